/*
 * Shows the user's invite page: their invite code, a count of invited users fetched from the
 * server, and entry points to bind a code, list invited friends, or share an invite link. The
 * share button opens a popup of five platforms. Each choice passes through the shared isFastClicl
 * throttle and then share(), which builds the target URL from a cached path or fetches it first. A
 * broadcast receiver registered in onCreate and released in onDestroy hides the bind-code entry
 * once a code is bound elsewhere. onActivityResult hands results to the share SDK so platform
 * callbacks reach umShareListener.
 */
package com.garmeza.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.personal.ActivityBindInviteCode;
import com.garmeza.app.personal.ActivityInviteFriendsList;
import com.garmeza.bean.BeanInvite;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

public class ActivityInviteFriend extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_invite_center)
    TextView tvInviteCenter;
    @Bind(R.id.button)
    Button button;
    @Bind(R.id.tv_invite_one)
    TextView tvInviteOne;
    @Bind(R.id.pinbi_limit)
    TextView pinbiLimit;
    @Bind(R.id.invite_value)
    TextView inviteValue;
    @Bind(R.id.bind_code)
    TextView bindCode;
    @Bind(R.id.invite_friends)
    LinearLayout inviteFriends;
     /**
      * These hold views from the most recent share popup and are reassigned each time showPopup
      * inflates it.
      */
     private LinearLayout wx_share;
    private LinearLayout qq_share;

    private LinearLayout friends_surise_share;
    private LinearLayout qq_zoon_share;
    private LinearLayout sina_share;
    /**
     * Static, so one timestamp is shared by all five share buttons and by every instance of this
     * activity.
     */
    private static long lastClickTime;
    private UMImage umImage;
    private Context mContext;
    private BroadcastReceiver receiver;
    /**
     * Read from the launching intent's "inviteCode" extra and shown as-is. Without the extra it is
     * null.
     */
    private String mInviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        mContext = this;
        // Built before any share so both share paths can attach the same logo image.
        umImage = new UMImage(this, R.drawable.ic_invite_logo);
        // Must run after setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initView();
        register();
    }

    private void register() {
        // Any intent with action "bindCode" makes the bind-code entry invisible. The same view is
        // also toggled by the invite-data response.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("bindCode")) {
                    bindCode.setVisibility(View.INVISIBLE);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("bindCode");
        // Registered on this activity, and unregistered in onDestroy when receiver is set.
        mContext.registerReceiver(receiver, filter);
    }

    private void initView() {

        // Starts the request for invite data. The response later sets bindCode visibility and
        // tvSize, independent of the invite code set next.
        getInviteData();
        mInviteCode = this.getIntent().getStringExtra("inviteCode");
        tvInviteCenter.setText(mInviteCode);
    }

    /**
     * One handler serves all four bound clickable views, routed by view id.
     */
    @OnClick({R.id.iv_back, R.id.bind_code, R.id.invite_friends, R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bind_code:
                Intent intent = new Intent(this, ActivityBindInviteCode.class);
                startActivity(intent);
                break;
            case R.id.invite_friends:
                Intent inviteFriend = new Intent(this, ActivityInviteFriendsList.class);
                startActivity(inviteFriend);
                break;
            // showPopup repeats the isGrantExternalRW call on this activity.
            case R.id.button:
                UtilsPhoneAuthority.isGrantExternalRW((Activity) mContext);
                showPopup(view);
                break;
        }
    }

    /**
     * Inflates a fresh share layout on every call and attaches the one shared MyOnClickListener to
     * all five platform rows.
     */
    public void showPopup(View view) {
        UtilsPhoneAuthority.isGrantExternalRW(this);
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.home_share, null);
        wx_share = (LinearLayout) popupView.findViewById(R.id.wx_share);
         qq_share = (LinearLayout) popupView.findViewById(R.id.qq_share);

        //朋友圈
        friends_surise_share = (LinearLayout) popupView.findViewById(R.id.friends_surise_share);
        qq_zoon_share = (LinearLayout) popupView.findViewById(R.id.qq_zoon_share);
        sina_share = (LinearLayout) popupView.findViewById(R.id.sina_share);


        wx_share.setOnClickListener(MyOnClickListener);
         qq_share.setOnClickListener(MyOnClickListener);
        friends_surise_share.setOnClickListener(MyOnClickListener);
        qq_zoon_share.setOnClickListener(MyOnClickListener);
        sina_share.setOnClickListener(MyOnClickListener);

        UtilsShowWindow.showNoticePop(mContext, popupView, view, "#ffffff", WindowManager.LayoutParams.WRAP_CONTENT, true);
        // The listener is attached to UtilsShowWindow.mPopupWindow as read right after
        // showNoticePop. On dismiss it clears that static reference and removes the mask view.
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.mPopupWindow.dismiss();
                UtilsShowWindow.mPopupWindow = null;
                UtilsShowWindow.removeMaskView();
            }
        });
    }

    /**
     * Maps each popup row to a share platform. A click within 1000 ms of the last accepted one is
     * ignored, whichever button it came from.
     */
    View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wx_share:
                    if (!isFastClicl(1000)) {
                        share(SHARE_MEDIA.WEIXIN);
                    }
                    break;
                case R.id.qq_share:
                    if (!isFastClicl(1000)) {
                        share(SHARE_MEDIA.QQ);
                    }
                    break;
                case R.id.friends_surise_share:
                    if (!isFastClicl(1000)) {
                        share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                case R.id.qq_zoon_share:
                    if (!isFastClicl(1000)) {
                        share(SHARE_MEDIA.QZONE);
                    }
                    break;
                case R.id.sina_share:
                    if (!isFastClicl(1000)) {
                        share(SHARE_MEDIA.SINA);
                    }
                    break;
            }
        }
    };
    /**
     * Shares right away when ShareUrl already holds the invite path. Otherwise the path is fetched
     * first and the share starts from the success callback. On error or failure a toast is shown
     * and nothing is shared.
     */
    public void share(final SHARE_MEDIA display) {
        if (ShareUrl.getInvite_friends() == null) {

            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "------------eeeeeeeeeeeeeeee" + error);
                    UtilsToast.showToast(mContext, "操作失败");
                }

                @Override
                public void configParams(Map<String, String> params) {

                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------------fffffffffff" + failMsg);
                    UtilsToast.showToast(mContext, failMsg);
                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    // The target URL is DOMAIN, then the returned path cut at the first "{", then
                    // the user id. For example, "/invite?uid={id}" becomes "/invite?uid=" followed
                    // by the id.
                    new ShareAction((Activity) mContext).setPlatform(display)
                            .withTargetUrl(URLConstant.DOMAIN + bean.getData().getShare().getInvite_friends().getUrl().split("\\{")[0] + Constant.mUserData.id)
                            .withTitle("我在品圈，你也来吧")
                            .withText("发现惊喜，汇集所爱，轻松获取，只在这里。")
                            .withMedia(umImage)
                            .setCallback(umShareListener)
                            .share();
                }
            };
            // The share happens only if this request succeeds. Nothing here writes the fetched
            // path to ShareUrl, so the next share fetches it again unless ShareUrl is filled
            // elsewhere.
            VolleyRequestManager.add(this, BeanGetShareUrl.class, mResponseListener);
        } else {
            // The cached path is used whole here, with no split on "{", before the user id is
            // appended.
            new ShareAction((Activity) mContext).setPlatform(display)
                    .withTargetUrl(URLConstant.DOMAIN + ShareUrl.getInvite_friends() + Constant.mUserData.id)
                    .withTitle("我在品圈，你也来吧")
                    .withText("发现惊喜，汇集所爱，轻松获取，只在这里。")
                    .withMedia(umImage)
                    .setCallback(umShareListener)
                    .share();
        }

    }

    /**
     * Reports success, error or cancel of a share with a short toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "邀请发送成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 邀请发送失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 邀请发送取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Returns true to reject a click closer than ClickIntervalTime ms to the last accepted one,
     * and records the time only when it accepts. For example, with lastClickTime 4500 and an
     * interval of 1000, a click at 5000 gives 500 and is rejected. One at 5600 gives 1100, is
     * accepted and sets lastClickTime to 5600. The initial value is 0, so the first click passes.
     */
    public static boolean isFastClicl(long ClickIntervalTime) {
        long ClickingTime = System.currentTimeMillis();
        if ((ClickingTime - lastClickTime) < ClickIntervalTime) {
            return true;
        }
        lastClickTime = ClickingTime;
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the share popup when the user comes back to this screen, for example after a
        // share app returns.
        if (UtilsShowWindow.mPopupWindow != null && UtilsShowWindow.mPopupWindow.isShowing()) {
            UtilsShowWindow.dismissPop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so it can finish a share and call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts login_user_id and fills the page from the response. Error and fail responses are only
     * logged and leave the views unchanged.
     */
    public void getInviteData() {
        VolleyResponseListener<BeanInvite> mResponseListener = new VolleyResponseListener<BeanInvite>() {
            @Override
            public void onErrorResponse(Context mContext, VolleyError error) {
                Log.i("log", "------------eeeeeeeeeeeeeeee" + "=====" + error);
            }

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("tag", "======id==========" + params);
            }

            @Override
            public void onFailResponse(Context mContext, String failMsg) {
                Log.i("log", "------------fffffffffff");
            }

            @Override
            public void onSuccessResponse(Context mContext, BeanInvite bean) {
                // An empty invited-by user name means no code is bound yet, so the bind-code entry
                // shows. Any other name hides it.
                if (bean.getData().getBeInvitedUser().getUserName().equals("")) {
                    Log.i("log", "-----bindcode------" + bean.getData().getBeInvitedUser().getUserName());
                    bindCode.setVisibility(View.VISIBLE);
                } else {
                    Log.i("log", "-----2222222------");
                    bindCode.setVisibility(View.INVISIBLE);
                }
                // Concatenating with "" turns the total into text for setText.
                tvSize.setText("" + bean.getData().getInviteUserTotal());
                Log.i("log", "------------ssssss");
            }
        };
        VolleyRequestManager.add(mContext, BeanInvite.class, mResponseListener);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is set in onCreate, so this check only skips unregistering if that never ran.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
    }
}
