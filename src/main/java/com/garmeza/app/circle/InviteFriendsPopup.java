/*
 * Shows a bottom popup where the user invites followed friends into a circle or picks an external
 * platform to share it to, and builds the share links. showPopup stores the circle id, name,
 * context and share callback in static fields, starts the friend request, inflates the layout and
 * wires every listener. The friend response refills the static list mInviewData that the adapter
 * also holds, checkbox events mark items selected, and confirming joins the selected ids and sends
 * them through createInvitationEncircle. shareTo and shareCircle read myName, encircleName and
 * mEncircleId from the last showPopup call, so only one popup's state is live at a time.
 */
package com.garmeza.app.circle;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterInviteFriend;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.circle.BeanCreateInvitationEncircle;
import com.garmeza.bean.http.circle.BeanFriends;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 邀请发布圈子邀请好友
 */

public class InviteFriendsPopup implements DialogInterface.OnClickListener {
    /**
     * Set on each showPopup call and read by umShareListener, so share result toasts use the
     * context of the most recently shown popup.
     */
    static private Context mContext;//上下文
    static private RecyclerView inviteRv;//邀请列表
    static private TextView inviteCancle, inviteYes;//取消,确认
    private static String mEncircleId;//圈子id
    /**
     * The same list instance is handed to the adapter, so clearing or refilling it and calling
     * notifyDataSetChanged is how the list view updates; selection flags are kept on the items
     * themselves.
     */
    private static List<BeanFriends.DataBean.FriendListBean> mInviewData = new ArrayList<>();
    private static AdapterInviteFriend adapterInviteFriend;

    private static String encircleName;//圈子名
    private static RelativeLayout search;//搜索框
    private static LinearLayout wx_share, qq_share, friends_surise_share, qq_zoon_share, sina_share;//微信，qq，微信朋友圈，qq空间，微博
    /**
     * Unicode-unescaped user name used in share titles and texts; it stays at its previous value
     * when no user data is present at showPopup.
     */
    private static String myName;//我的昵称

    /**
     * Receives the platform picked in the popup; the button handler skips the call when this is
     * null.
     */
    private static ThreeShare mThreeShare;

    public InviteFriendsPopup() throws UnsupportedEncodingException {
    }

    /**
     * 邀请好友popup
     *
     * @param anchor         参考view
     * @param encircle_id    圈子id
     * @param encircle_name  圈子名称
     * @param context        上下文
     * @param is_send_invitation
     * @param inviter_name
     * @param invitation
     * @param banner_color
     */
    public static void showPopup(View anchor, String encircle_id, String encircle_name, Context context, Activity act, String is_send_invitation, String inviter_name, String invitation, String banner_color, final Fragment mFragment, ThreeShare threeShare) {
        // The cast here and the startActivityForResult fallback below both require context to be
        // an Activity.
        UtilsPhoneAuthority.isGrantExternalRW((Activity) context);//作用是打开读写權限

        // The success handler of this request calls adapterInviteFriend.notifyDataSetChanged, so
        // it relies on the adapter that this same call assigns a few lines below.
        getInviewData(context);
        Log.e("tag", "邀请好友成为圈子加入者-------showPopup-------" + is_send_invitation + " , inviter_name:" + inviter_name + ",invitation :" + invitation + ",banner_color :" + banner_color);

        mContext = context;
        mEncircleId = encircle_id;
        encircleName = encircle_name;
        mThreeShare = threeShare;
        if (Constant.mUserData != null) {
            // decode turns escapes of the form backslash-u plus four hex digits back into
            // characters, leaving all other text as is.
            myName = decode(Constant.mUserData.user_name);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.activity_member_list_share, null);
        inviteRv = (RecyclerView) view.findViewById(R.id.invite_rv);
        inviteCancle = (TextView) view.findViewById(R.id.invite_cancle);
        inviteYes = (TextView) view.findViewById(R.id.invite_yes);
        search = (RelativeLayout) view.findViewById(R.id.search_user);
        wx_share = (LinearLayout) view.findViewById(R.id.wx_share);
        qq_share = (LinearLayout) view.findViewById(R.id.qq_share);
        friends_surise_share = (LinearLayout) view.findViewById(R.id.friends_surise_share);
        qq_zoon_share = (LinearLayout) view.findViewById(R.id.qq_zoon_share);
        sina_share = (LinearLayout) view.findViewById(R.id.sina_share);
        // All five platform buttons share one listener that tells them apart by view id.
        wx_share.setOnClickListener(MyOnClickListener);
        qq_share.setOnClickListener(MyOnClickListener);
        friends_surise_share.setOnClickListener(MyOnClickListener);
        qq_zoon_share.setOnClickListener(MyOnClickListener);
        sina_share.setOnClickListener(MyOnClickListener);

        // Horizontal orientation makes the invited-friend avatars scroll sideways in the popup.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inviteRv.setLayoutManager(fullyLinearLayoutManager);//设置底部谈起view列表
        adapterInviteFriend = new AdapterInviteFriend(context, mInviewData);
        inviteRv.setAdapter(adapterInviteFriend);


        //显示底部popupWindow
        UtilsShowWindow.showNoticePop(context, view, anchor, "#ffffff", ViewGroup.LayoutParams.WRAP_CONTENT, true);


        // The next lines dereference UtilsShowWindow.mPopupWindow, so showNoticePop must have set
        // it; because that popup is shared, every dismissal path here (cancel, search, share
        // button, successful invite) also removes the mask view.
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });

        /**
         * 搜索框点击事件
         */
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before SelectFriend opens, and the circle id and all four
                // invitation values are forwarded unchanged as extras.
                UtilsShowWindow.mPopupWindow.dismiss();
                Intent intent = new Intent(context, SelectFriend.class);
                intent.putExtra("circleId", encircle_id);
                intent.putExtra("is_send_invitation", is_send_invitation);
                intent.putExtra("inviter_name", inviter_name);
                intent.putExtra("invitation", invitation);
                intent.putExtra("banner_color", banner_color);
                // With a fragment the result is delivered to the fragment's onActivityResult under
                // request code 4006, otherwise to the hosting activity's.
                if (mFragment != null) {
                    mFragment.startActivityForResult(intent, 4006);
                } else {
                    ((Activity) context).startActivityForResult(intent, 4006);
                }
            }
        });

        /*
         * 选择邀请的好友
         * */
        adapterInviteFriend.setOnMyCheckBoxListener(new AdapterInviteFriend.OnMyCheckBoxListener() {
            @Override
            public void itemCheckBoxListener(int position, boolean ischecked) {

                // The position indexes mInviewData directly, which works because the adapter
                // displays that very list.
                if (ischecked) {
                    mInviewData.get(position).setSelected(true);
                } else {
                    mInviewData.get(position).setSelected(false);
                }
            }
        });
        /**
         * 完成邀请
         */
        inviteYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected friends are gathered in list order, which fixes the order of ids in the
                // request.
                List<BeanFriends.DataBean.FriendListBean> invitationList = new ArrayList<>();
                for (int i = 0; i < mInviewData.size(); i++) {
                    if (mInviewData.get(i).isSelected()) {
                        invitationList.add(mInviewData.get(i));
                    }
                }
                String userId = null;
                // Ids are joined with "|": ids 7, 9 and 12 give "7|9|12", two ids 7 and 9 give
                // "7|9", and a single id 7 gives "7" with no separator.
                if (invitationList.size() > 0) {
                    StringBuffer s = new StringBuffer();
                    if (invitationList.size() > 1) {
                        if (invitationList.size() == 2) {
                            s.append(invitationList.get(0).getId());
                            s.append("|");
                            s.append(invitationList.get(1).getId());
                        } else {
                            // 以"|"连接所有选中好友的id
                            for (int j = 0; j < invitationList.size() - 1; j++) {
                                s.append(invitationList.get(j).getId());
                                s.append("|");
                            }
                            s.append(invitationList.get(invitationList.size() - 1).getId());
                        }
                        userId = s.toString();
                    } else if (invitationList.size() != 0) {
                        userId = invitationList.get(0).getId().toString();
                    }
                    // The shared popup is passed along so the success handler can dismiss it.
                    createInvitationEncircle(context, userId, encircle_id, UtilsShowWindow.mPopupWindow, is_send_invitation, inviter_name, invitation, banner_color);
                } else {
                    // With no friend selected only a toast appears and the popup stays open.
                    UtilsToast.showToast(context, "请选择邀请的好友");
                }
            }
        });

        /**
         * 取消邀请
         */
        inviteCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilsShowWindow.mPopupWindow != null)
                    UtilsShowWindow.mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Dismisses only when the shared popup exists and is currently showing, so it can be called at
     * any time.
     */
    public static void dissmissPop() {
        if (UtilsShowWindow.mPopupWindow != null && UtilsShowWindow.mPopupWindow.isShowing()) {
            UtilsShowWindow.mPopupWindow.dismiss();
        }
    }
    /*
    * 圈子我的关注的好友的网络请求
    * */
    private static void getInviewData(final Context context) {

        // Requests page 1 with a page size of 12 of the friends for this circle; the parameters
        // are added only when user data is present.
        VolleyRequestManager.add(context, BeanFriends.class, new VolleyResponseListener<BeanFriends>() {
            @Override
            public void configParams(Map<String, String> mapParams) {
                if (Constant.mUserData != null) {
                    mapParams.put("login_user_id", Constant.mUserData.id);
                    mapParams.put("page_size", String.valueOf(12));
                    mapParams.put("page", String.valueOf(1));
                    mapParams.put("encircle_id", mEncircleId);
                }
                Log.i("log", "-------圈子好友请求------" + mapParams);
            }

            @Override
            public void onSuccessResponse(Context context, BeanFriends response) {
                // Clearing before adding keeps repeated showPopup calls from duplicating entries,
                // and earlier selections are dropped with the old items.
                mInviewData.clear();

                mInviewData.addAll(response.getData().getFriend_list());
                adapterInviteFriend.notifyDataSetChanged();
                Log.e("tag", "------------我关注的---sssss------------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "------------我关注的---ffff------------" + failMsg);
                // On failure the list keeps whatever it held before and the server message is
                // shown.
                UtilsToast.showToast(context, failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "------------我关注的---eeeeee------------" + error);
                UtilsToast.showToast(context, "未请求到推荐列表");
            }
        });
    }

    //实例化接口常量
    static View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        // A platform is forwarded only when a callback is set, but the popup is dismissed after
        // any click, matched or not.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wx_share:   //分享到微信聊天
                    if (mThreeShare != null) {
                        mThreeShare.join(SHARE_MEDIA.WEIXIN);
                    }
                    break;
                case R.id.qq_share:    //分享到QQ
                    if (mThreeShare != null) {
                        mThreeShare.join(SHARE_MEDIA.QQ);
                    }
                    break;
                case R.id.friends_surise_share:    //分享到朋友圈
                    if (mThreeShare != null) {
                        mThreeShare.join(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                case R.id.qq_zoon_share:   //分享到QQ空间
                    if (mThreeShare != null) {
                        mThreeShare.join(SHARE_MEDIA.QZONE);
                    }
                    break;
                case R.id.sina_share:   //分享到新浪微博
                    if (mThreeShare != null) {
                        mThreeShare.join(SHARE_MEDIA.SINA);
                    }

                    break;
            }
            UtilsShowWindow.dismissPop();
        }
    };

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    /**
     * 确认邀请
     */
    private static void createInvitationEncircle(final Context context, final String userId, final String encircleId, final PopupWindow mPopupWindow, final String is_send_invitation, final String inviter_name, final String invitation, final String banner_color) {

        // Sends the invitation with type "0"; is_send_invitation must be non-null because equals
        // is called on it below.
        VolleyRequestManager.add(context, BeanCreateInvitationEncircle.class, new VolleyResponseListener<BeanCreateInvitationEncircle>() {
            @Override
            public void configParams(Map<String, String> mapParams) {
                // When no user data is present no parameters are added at all.
                if (Constant.mUserData != null) {
                    mapParams.put("user_id", userId);
                    mapParams.put("login_user_id", Constant.mUserData.id);
                    mapParams.put("encircle_id", encircleId);
                    mapParams.put("type", "0");
                    // The inviter name, invitation text and banner color are sent only when
                    // is_send_invitation is exactly "1".
                    if (is_send_invitation.equals("1")) {
                        mapParams.put("is_send_invitation", is_send_invitation);
                        mapParams.put("inviter_name", inviter_name);
                        mapParams.put("invitation", invitation);
                        mapParams.put("banner_color", banner_color);
                    }
                    Log.e("tag", "邀请好友成为圈子加入者-------configParams-------" + mapParams);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCreateInvitationEncircle response) {
                Log.e("tag", "邀请好友成为圈子加入者-------onSuccessResponse-------" + response);
                // Only a non-null response closes the popup and shows the waiting-for-consent
                // toast.
                if (response != null) {
                    Log.e("TAG", "成功了");
                    mPopupWindow.dismiss();
                    UtilsToast.showToast(context, "邀请成功,等待对方同意");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "邀请好友成为圈子加入者-------onFailResponse-------" + failMsg);
                // On failure or error the popup stays open and only a toast is shown.
                UtilsToast.showToast(context, failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "邀请好友成为圈子加入者-------onErrorResponse-------" + error);
                UtilsToast.showToast(context, "操作失败");

            }
        });

    }

    /**
     * Rebuilt from the current user's avatar before each share and attached as the share image.
     */
    private static UMImage umImage;

    // 分享结果提示
    private static UMShareListener umShareListener = new UMShareListener() {
        // All three results toast with mContext, the context stored by the last showPopup, not the
        // context passed to shareTo or shareCircle.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 分享圈子邀请
     *
     * @param dispay
     * @param context
     * @param invate_id
     */
    public static void shareTo(final SHARE_MEDIA dispay, final Context context, final String invate_id) {
        // Without a stored invitation URL the share config is fetched first and the link is built
        // from the response; otherwise the stored ShareUrl value is used directly.
        if (ShareUrl.encircle_invitation == null) { // 尚无分享地址时先请求
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {

                @Override
                public void configParams(Map<String, String> mapParams) {


                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    // The title depends on the platform: WEIXIN_CIRCLE gets the full invite
                    // sentence, other platforms get myName, or the fallback message when myName is
                    // null or empty.
                    umImage = new UMImage(context, Constant.mUserData.user_avatar);
                    String s = "";
                    if (dispay.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        s = "亲，和\"" + myName + "\"一起打理\"" + encircleName + "\"这个圈子吧~";
                    } else {
                        if (TextUtils.isEmpty(myName)) {
                            s = "您有消息哦";
                        } else {
                            s = myName;
                        }
                    }
                    // The server URL template is cut at its first "{" and the circle id and
                    // invitation id are appended; for a template "/c/inv/{id}", circle "42" and
                    // invitation "5" this gives DOMAIN + "/c/inv/42?invitation_id=5", and a
                    // template without "{" is used whole.
                    String targetUrl = URLConstant.DOMAIN + bean.getData().getShare().getEncircleInvitation().getUrl().split("\\{")[0] + mEncircleId + "?invitation_id=" + invate_id;
                    Log.e("wqq", "-----000-------ssssss -- targetUrl :" + targetUrl);
                    Log.e("canshu", "ccccccc" + String.valueOf(dispay));
                    // The context is cast to Activity for ShareAction; the text is always the full
                    // invite sentence while only the title varies.
                    new ShareAction((Activity) context).setPlatform(dispay).withTargetUrl(targetUrl).withText("亲，和\"" + myName + "\"一起打理\"" + encircleName + "\"这个圈子吧~").withTitle(s).withMedia(umImage).setCallback(umShareListener).share();
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    UtilsToast.showToast(context, failMsg);
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    UtilsToast.showToast(context, "操作失败");
                }
            };
            // configParams adds nothing, so this request carries no parameters of its own.
            VolleyRequestManager.add(context, BeanGetShareUrl.class, mResponseListener);

        } else {
            Log.e("wqq", "shareTo: 在这里");
            umImage = new UMImage(context, Constant.mUserData.user_avatar);
            String s = "";
            if (dispay.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                s = "亲，和\"" + myName + "\"一起打理\"" + encircleName + "\"这个圈子吧~";
            } else {
                if (TextUtils.isEmpty(myName)) {
                    s = "您有消息哦";
                } else {
                    s = myName;
                }
            }
            // The stored value is appended as is, without the "{" trimming of the fetched branch,
            // so it must already end where the circle id belongs.
            String targetUrl = URLConstant.DOMAIN + ShareUrl.getEncircle_invitation() + mEncircleId + "?invitation_id=" + invate_id;
            Log.e("wqq", "-----1111-------ssssss -- targetUrl :" + targetUrl);
            umImage = new UMImage(context, Constant.mUserData.user_avatar);
            new ShareAction((Activity) context).setPlatform(dispay).withTargetUrl(targetUrl).withText("亲，和\"" + myName + "\"一起打理\"" + encircleName + "\"这个圈子吧~").withTitle(s).withMedia(umImage).setCallback(umShareListener).share();

        }
    }

    /**
     * 分享圈子
     *
     * @param dispay
     * @param context
     */

    public static void shareCircle(final SHARE_MEDIA dispay, final Context context) {
        // Same flow as shareTo, but it uses the circle info share URL and appends the logged-in
        // user's id instead of an invitation id.
        if (ShareUrl.encircle_info_share == null) { // 尚无分享地址时先请求
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {

                @Override
                public void configParams(Map<String, String> mapParams) {


                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    umImage = new UMImage(context, Constant.mUserData.user_avatar);
                    String s = "";
                    if (dispay.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        s = "亲，和\"" + myName + "\"一起打理\"" + encircleName + "\"这个圈子吧~";
                    } else {
                        if (TextUtils.isEmpty(myName)) {
                            s = "您有消息哦";
                        } else {
                            s = myName;
                        }
                    }
                    // For a template "/c/info/{id}", circle "42" and user "3" this yields DOMAIN +
                    // "/c/info/42?login_user_id=3".
                    String targetUrl = URLConstant.DOMAIN + bean.getData().getShare().getEncircle_info_share().getUrl().split("\\{")[0] + mEncircleId + "?login_user_id=" + Constant.mUserData.id;
                    Log.e("wqq", "-----000-------ssssss -- targetUrl :" + targetUrl);
                    Log.e("canshu", "ccccccc" + String.valueOf(dispay));
                    new ShareAction((Activity) context).setPlatform(dispay).withTargetUrl(targetUrl).withText("亲，和\"" + myName + "\"一起打理\"" + encircleName + "\"这个圈子吧~").withTitle(s).withMedia(umImage).setCallback(umShareListener).share();
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    UtilsToast.showToast(context, failMsg);
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    UtilsToast.showToast(context, "操作失败");
                }
            };
            VolleyRequestManager.add(context, BeanGetShareUrl.class, mResponseListener);

        } else {
            Log.e("wqq", "shareTo: 在这里");
            umImage = new UMImage(context, Constant.mUserData.user_avatar);
            String s = "";
            if (dispay.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                s = "亲，和\"" + myName + "\"一起打理\"" + encircleName + "\"这个圈子吧~";
            } else {
                if (TextUtils.isEmpty(myName)) {
                    s = "您有消息哦";
                } else {
                    s = myName;
                }
            }
            // Reads the field directly, with no placeholder trimming, so the stored value must
            // already be the URL prefix.
            String targetUrl = URLConstant.DOMAIN + ShareUrl.encircle_info_share + mEncircleId + "?login_user_id=" + Constant.mUserData.id;
            Log.e("wqq", "-----1111-------ssssss -- targetUrl :" + targetUrl);
            umImage = new UMImage(context, Constant.mUserData.user_avatar);
            new ShareAction((Activity) context).setPlatform(dispay).withTargetUrl(targetUrl).withText("亲，和\"" + myName + "\"一起打理\"" + encircleName + "\"这个圈子吧~").withTitle(s).withMedia(umImage).setCallback(umShareListener).share();

        }
    }

    //防止快速点击
    private static long lastClickTime;

    /**
     * Reports a fast click when less than clickIntervalTime ms has passed since the last accepted
     * click; with an interval of 500 and a last accepted click at 1000, a click at 1300 returns
     * true and leaves lastClickTime at 1000, while a click at 1600 returns false and moves it to
     * 1600.
     */
    public static boolean isFastClicl(long clickIntervalTime) {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick;
        if (currentTime - lastClickTime < clickIntervalTime) {
            isFastClick = true;
        } else {
            lastClickTime = currentTime;
            isFastClick = false;
        }
        return isFastClick;
    }


    public static String encode(String orgTxt) {
        char[] c = orgTxt.toCharArray();
        StringBuilder encoded = new StringBuilder(orgTxt.length() * 3);
        for (char value : c) {
            if (value < 256) {
                encoded.append(value);
            } else {
                encoded.append("\\u");
                encoded.append(Character.forDigit((value >>> 12 & 0x000f), 16));
                encoded.append(Character.forDigit((value >>> 8 & 0x000f), 16));
                encoded.append(Character.forDigit((value >>> 4 & 0x000f), 16));
                encoded.append(Character.forDigit((value & 0x000f), 16));
            }
        }
        return encoded.toString();
    }

    // 解码 Unicode 字符串
    private static final Pattern reUnicode = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    public static String decode(String encoded) {
        Matcher m = reUnicode.matcher(encoded);
        StringBuffer decoded = new StringBuffer(encoded.length());
        while (m.find())
            m.appendReplacement(decoded, Matcher.quoteReplacement(Character.toString((char) Integer.parseInt(m.group(1), 16))));
        m.appendTail(decoded);
        return decoded.toString();
    }


    /**
     * 用于事件的传递
     */
    public interface ThreeShare {
        /**
         * Called with the platform picked in the popup.
         */
        public void join(SHARE_MEDIA share);
    }

}
