/*
 * Shows a share popup that sends content to Umeng share platforms or as a text message to one of
 * the user's friends. shareMyLove must run first: it inflates the layout, caches the views, shows
 * the popup through UtilsShowWindow, wires the listeners and starts the friend-list request. That
 * request's success callback builds the horizontal friend adapter, which the search box filters by
 * pinyin and whose item taps select the message recipient. Each platform button calls share1,
 * which builds the target URL from one of three sources: a goods-share prefix, a cached ShareUrl
 * template, or a template fetched with Volley. The share result listener closes the popup on
 * success.
 */
package com.garmeza.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.adapter.AdapterSurprisePopu;
import com.garmeza.app.circle.indexRecycle.Utils;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.shoppingbean.BeanGetFriendsList;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.customview.RoundedImageView;
import com.garmeza.fragment.RongCloud.RongUtil;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 分享弹窗（PopupWindow）封装
 */
public class ShareMyLove {
    private String title;//title
    private String description;//描述
    private Context mContext;//context
    private EditText edit_text_surprise;//搜索输入框
    private RecyclerView recycle_surprise_popu;//好友展示
    private LinearLayout wx_share, qq_share, friends_surise_share, qq_zoon_share, sina_share;//分享到平台
    private AdapterSurprisePopu adapterSurisePopu;//popu中好友列表的adapter
    /**
     * Stays null until the friend-list request succeeds; the search watcher checks it before
     * filtering.
     */
    private List<BeanGetFriendsList.DataBean.FriendListBean> friend_list;//好友列表
    private RoundedImageView my_self_head;//自己的头像
    private LinearLayout send_surprise_popu;//发送消息的容器
    private EditText write_send_message;//发送消息的EditText
    private ImageView im_send_message;//发送给好友的按钮
    private String friendsName;//选择好友的名字
    private String friendsId;//选择好友的id
    /**
     * Rebuilt on every share1 call from avatar, or from the app icon when avatar is null or empty.
     */
    private UMImage umImage;
    private int page = 1;//好友列表页码
    /**
     * Set to false while a friend is selected, so that writing that friend's name into the search
     * box does not filter the list.
     */
    private boolean canSearch = true;//能否边写边搜索
    private String avatar; // 分享的图片
    /**
     * Appended to the end of every share URL and passed to the share statistics on success.
     */
    private String id;//更多图片 详情的id
    private boolean isFromFirstpager, isGoodsShare; //isFromFirstpager,是否为首页频道, isGoodsShare:是否为好物分享
    /**
     * Outside goods sharing, chooses the goods template (true) over the more_image template
     * (false) when share1 builds the URL.
     */
    private final boolean isGood; // 是否分享好评链接

    /**
     * Main constructor: it only stores the values, and no view or request exists until shareMyLove
     * is called.
     */
    public ShareMyLove(Context mContext, String title, String description, String id, String avatar, boolean isFromFirstpager, boolean isGood, boolean isGoodsShare) {
        this.mContext = mContext;
        this.title = title;
        this.description = description;
        this.id = id;
        this.isFromFirstpager = isFromFirstpager;
        this.avatar = avatar;
        this.isGood = isGood;
        this.isGoodsShare = isGoodsShare;
    }

    /**
     * Same as the main constructor with isGoodsShare false.
     */
    public ShareMyLove(Context mContext, String title, String description, String id, String avatar, boolean isFromFirstpager, boolean isGood) {
        this(mContext, title, description, id, avatar, isFromFirstpager, isGood, false);
    }

    /**
     * Same as the main constructor with both isGood and isGoodsShare false.
     */
    public ShareMyLove(Context mContext, String title, String description, String id, String avatar, boolean isFromFirstpager) {
        this(mContext, title, description, id, avatar, isFromFirstpager, false);
    }

    /**
     * The order matters: the views must be looked up before any listener is set, and the dismiss
     * listener is set on the static UtilsShowWindow.mPopupWindow, which is read only after
     * showNoticePop has run.
     */
    public void shareMyLove(View mLove) {

        //初始化popu获得布局view
        View popupView = View.inflate(mContext, R.layout.surprise_popu, null);

        //获取popu控件
        findViewById(popupView);

        int with = -2;
        UtilsShowWindow.showNoticePop(mContext, popupView, mLove, "#F8F8F8", with, true);

        //添加分享平台的点击监听
        wx_share.setOnClickListener(MyOnClickListener);
        qq_share.setOnClickListener(MyOnClickListener);
        friends_surise_share.setOnClickListener(MyOnClickListener);
        qq_zoon_share.setOnClickListener(MyOnClickListener);
        sina_share.setOnClickListener(MyOnClickListener);
        //popu当中的搜索效果
        edit_text_surprise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the friend request has not succeeded, every keystroke shows the toast
                // instead of filtering.
                if (friend_list != null) {
                    // Clearing the box also clears the random colour that was set when a friend
                    // was selected.
                    if (TextUtils.isEmpty(s.toString())) {
                        setEdittextBackground("#ffffff");
                    }
                    if (canSearch) {
                        search();
                    }
                } else {
                    UtilsToast.showToast(mContext, "您还没有好友或网络连接失败");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //请求好友列表
        requestFriendsList(page);

        //设置popu的消散监听
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Removes the mask on every dismiss, whether it came from a successful share or
                // from the user, and resets the search box colour.
                UtilsShowWindow.removeMaskView();
                setEdittextBackground("#ffffff");
            }
        });
    }
    //点击响应
    View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The five platform ids call share1 with the stored title and description, and the
            // send button id sends the message text.
            switch (v.getId()) {
                case R.id.wx_share://第三方分享wx
                    share1(SHARE_MEDIA.WEIXIN, title, description);
                    break;
                case R.id.qq_share://第三方分享qq
                    share1(SHARE_MEDIA.QQ, title, description);
                    break;
                case R.id.friends_surise_share://第三方分享朋友圈
                    share1(SHARE_MEDIA.WEIXIN_CIRCLE, title, description);
                    break;
                case R.id.qq_zoon_share://第三方分享qqzoon
                    share1(SHARE_MEDIA.QZONE, title, description);
                    break;
                case R.id.sina_share://第三方分享新浪
                    share1(SHARE_MEDIA.SINA, title, description);
                    break;
                case R.id.im_send_message://发送消息给好友
                    // friendsId is null until a friend item has been tapped at least once.
                    sendManager(friendsId);
                    break;
            }
        }
    };

    /**
     * Trims the query first, so a box holding only spaces counts as empty and restores the full
     * friend list.
     */
    private void search() {
        //获取搜索内容
        String searchContext = edit_text_surprise.getText().toString().trim();

        //为空的话直接刷新adapter
        if (TextUtils.isEmpty(searchContext)) {
            adapterSurisePopu.refurbishAdapter(friend_list);
            return;
        }

        //不为空的话进行过滤数据
        if (!TextUtils.isEmpty(searchContext)) {
            searchUser(searchContext);
        }

    }

    /**
     * 在本地好友列表中按拼音过滤用户
     *
     * @param searchContext 查询用户的内容 汉字 或拼音
     */
    private void searchUser(String searchContext) {
        // Both the query and each friend's user name go through Utils.getPingYin, and a friend is
        // kept when its converted name contains the converted query. For example, a query
        // converted to "li" keeps a friend converted to "xiaoli". String.contains is
        // case-sensitive, and matches keep the original list order.
        if (friend_list == null) {
            return;
        }
        if (TextUtils.isEmpty(searchContext)) {
            return;
        }
        String pingYin = Utils.getPingYin(searchContext);

        int size = friend_list.size();

        List<BeanGetFriendsList.DataBean.FriendListBean> friendListbeen = new ArrayList<>();
        //按拼音匹配好友

        for (int i = 0; i < size; i++) {

            String friendPingYin = Utils.getPingYin(friend_list.get(i).getUser_name());
            if (friendPingYin.contains(pingYin)) {
                friendListbeen.add(friend_list.get(i));
            }
        }
        adapterSurisePopu.refurbishAdapter(friendListbeen);
    }

    /**
     * Besides caching every popup view, it also gives the send button the shared click listener,
     * because the button sits inside the popup layout.
     */
    private void findViewById(View popupView) {
        edit_text_surprise = (EditText) popupView.findViewById(R.id.edit_text_surprise);
        recycle_surprise_popu = (RecyclerView) popupView.findViewById(R.id.recycle_surprise_popu);
        wx_share = (LinearLayout) popupView.findViewById(R.id.wx_share);
        qq_share = (LinearLayout) popupView.findViewById(R.id.qq_share);
        friends_surise_share = (LinearLayout) popupView.findViewById(R.id.friends_surise_share);
        qq_zoon_share = (LinearLayout) popupView.findViewById(R.id.qq_zoon_share);
        sina_share = (LinearLayout) popupView.findViewById(R.id.sina_share);
        my_self_head = (RoundedImageView) popupView.findViewById(R.id.my_self_head);
        send_surprise_popu = (LinearLayout) popupView.findViewById(R.id.send_surprise_popu);
        write_send_message = (EditText) popupView.findViewById(R.id.write_send_message);
        im_send_message = (ImageView) popupView.findViewById(R.id.im_send_message);
        im_send_message.setOnClickListener(MyOnClickListener);
    }

    /*
           发送消息的方法
         */
    private void sendManager(String id) {


        // An empty message is skipped without any feedback, and the text is not cleared after
        // sending.
        Editable text = write_send_message.getText();

        //消息不为空时发送
        if (!TextUtils.isEmpty(text)) {

            RongUtil.sendTextMessage(text.toString(), id);
        }
    }

    /*
                显示ToasT
             */
    private void showMyToast(final Toast toast, final int cnt, final RadioGroup butten) {

        // This timer calls toast.show every 1 ms starting at once, which keeps the toast on screen
        // past its normal duration.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                toast.show();
            }
        }, 0, 1);
        // After cnt milliseconds it stops the toast and the repeating timer. It then restores the
        // RadioGroup's colour and makes every child fully opaque again on the UI thread, which
        // requires mContext to be an Activity.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        butten.setBackgroundColor(Color.parseColor("#36455a"));
                        int childCount = butten.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            butten.getChildAt(i).setAlpha(1f);
                        }
                    }
                });
            }
        }, cnt);
    }

    /**
     * Removes the mask before sharing, and chooses the image from the avatar URL or falls back to
     * the app icon.
     */
    public void share1(final SHARE_MEDIA meia, final String mTitle, final String describing) {
        //移除遮罩的view
        UtilsShowWindow.removeMaskView();
        if (avatar != null && !avatar.equals("")) {
            umImage = new UMImage(mContext, avatar);
        } else {
            umImage = new UMImage(mContext, R.drawable.ic_app);
            Log.e("tag", "-----umimage---1111----");
        }

        Log.e("tag", "-----umimage-------" + umImage);

        // 如果是 好物分享，就拼接 该链接
        if (isGoodsShare) {
            // With goods sharing, the URL is GOODS_SHARE_SHAREURL followed directly by id, and no
            // user_id is added. An empty title falls back to the description, and an empty
            // description falls back to the default platform text.
            new ShareAction((Activity) mContext)
                    .setPlatform(meia)
                    .withTargetUrl(URLConstant.GOODS_SHARE_SHAREURL + id)
                    .withTitle(TextUtils.isEmpty(mTitle) ? description : mTitle)//标题
                    .withText(TextUtils.isEmpty(description) ? "来自品圈平台" : this.description)//描述文字
                    .withMedia(umImage)//图片
                    .setCallback(umShareListener)//分享结果监听
                    .share();
            Log.e("wqq", "需要分享的好物分享 的链接：" + URLConstant.GOODS_SHARE_SHAREURL + id);
            return;
        }

        //非好物分享        首页分享         详情好评图片分享
        if (ShareUrl.getMore_image() == null || ShareUrl.getGoods() == null) {//没有share Url 的缓存那就走动态分享

            // Runs when either cached template is missing. The share then happens later, in
            // onSuccessResponse. On a fail or error response nothing is shared and a toast is
            // shown.
            final String finalMTitle = mTitle;
            // This runs when either cached template is missing. The share then happens later, in
            // onSuccessResponse. On a fail or error response nothing is shared and a toast is
            // shown.
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {

                @Override
                public void configParams(Map<String, String> params) {
                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {

                    String baseId;
                    if (isGood) {
                        // Keeps only the part of the template before the first "{". For example,
                        // "detail?id={id}" becomes "detail?id=", and id is then appended in its
                        // place.
                        baseId = bean.getData().getShare().getGoods().getUrl().split("\\{")[0];
                    } else {
                        baseId = bean.getData().getShare().getMore_image().getUrl().split("\\{")[0];
                    }

                    String shareId;
                    // The user_id query part is added only for a logged-in user. For example, base
                    // "detail?id=", id "42" and user 7 give DOMAIN + "detail?id=42&user_id=7".
                    if (Constant.mUserData == null) {
                        shareId = "";
                    } else {
                        shareId = "&user_id=" + Constant.mUserData.id;
                    }

                    new ShareAction((Activity) context)
                            .setPlatform(meia)
                            .withTargetUrl(URLConstant.DOMAIN + baseId + id + shareId)
                            .withTitle(TextUtils.isEmpty(finalMTitle) ? describing : finalMTitle)//标题
                            .withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)//描述文字
                            .withMedia(umImage)//图片
                            .setCallback(umShareListener)//分享结果监听
                            .share();
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------------fffffffffff" + failMsg);
                    UtilsToast.showToast(mContext, failMsg);
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "------------eeeeeeeeeeeeeeee" + error);
                    UtilsToast.showToast(mContext, "操作失败");
                }
            };
            // configParams adds no parameters, so this request carries none of the share data. id,
            // the title and the platform are applied only in the callback.
            VolleyRequestManager.add(mContext, BeanGetShareUrl.class, mResponseListener);


        } else {//走静态分享
            // Uses the cached template strings exactly as stored, without the "{" split applied to
            // a fetched template.
            String baseId;
            if (isGood) {
                baseId = ShareUrl.getGoods();
            } else {
                baseId = ShareUrl.getMore_image();
            }

            String shareId;
            if (Constant.mUserData == null) {
                shareId = "";
            } else {
                shareId = "&user_id=" + Constant.mUserData.id;
            }
            new ShareAction((Activity) mContext)
                    .setPlatform(meia)
                    .withTargetUrl(URLConstant.DOMAIN + baseId + id + shareId)
                    .withTitle(TextUtils.isEmpty(mTitle) ? description : mTitle)//标题
                    .withText(TextUtils.isEmpty(description) ? "来自品圈平台" : this.description)//描述文字
                    .withMedia(umImage)//图片
                    .setCallback(umShareListener)//分享结果监听
                    .share();
        }
    }

    //分享结果监听
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Runs only on success. It records the share for id and the platform, then closes the
            // popup, which also runs the dismiss listener that removes the mask.
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
            ShareStatistics.statisticsShareCount(mContext, id, share_media);

            // The popup is held in a static field, so it is checked for null before dismissing.
            if (UtilsShowWindow.mPopupWindow != null) {
                UtilsShowWindow.mPopupWindow.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }


        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 获取用户的好友列表
     */
    private void requestFriendsList(int page) {
        // The user_id and is_page parameters are added only when a user is logged in. Otherwise
        // the request is sent without them.
        VolleyResponseListener<BeanGetFriendsList> mResponseListener = new VolleyResponseListener<BeanGetFriendsList>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("user_id", Constant.mUserData.id);
                    params.put("is_page", "0");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetFriendsList response) {
                // A non-null response replaces friend_list and builds a new adapter, so every
                // success swaps out whatever list was shown before.
                if (response != null) {
                    BeanGetFriendsList.DataBean dataBean = response.getDataBean();

                    //获取返回的数据
                    friend_list = dataBean.getFriend_list();

                    //网络请求好了之后来设置adapter
                    setMyFriendsList(context, friend_list);
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "获取用户好友列表数据失败" + failMsg);

                if (TextUtils.equals("用户没有好友", failMsg)) {

                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "获取用户好友列表数据错误" + error);
            }

        };

        VolleyRequestManager.add(mContext, BeanGetFriendsList.class, mResponseListener);
    }

    /**
     * 设置好友列表
     */
    private void setMyFriendsList(final Context context, final List<BeanGetFriendsList.DataBean.FriendListBean> friend_list) {
        // The adapter and layout manager are created here and not in shareMyLove, so search and
        // searchUser can only work after this has run.
        adapterSurisePopu = new AdapterSurprisePopu(context, friend_list);
        recycle_surprise_popu.setAdapter(adapterSurisePopu);
        //水平方向的recycler
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycle_surprise_popu.setLayoutManager(linearLayoutManager);

        //给adapter设置监听
        adapterSurisePopu.setSetOnItemPopuLinstener(new AdapterSurprisePopu.SetOnItemPopuLinstener() {
            @Override
            public void onItemPopuLinstener(BeanGetFriendsList.DataBean.FriendListBean bean) {

                // Records the tapped friend as the recipient whether the item became selected or
                // deselected.
                friendsId = bean.getId();
                friendsName = bean.getUser_name();

                if (bean.isSlected()) {
                    // canSearch is cleared before setText, so the watcher does not filter the list
                    // down to this name. The box then gets white text on a random colour, and the
                    // send panel is shown.
                    canSearch = false;
                    edit_text_surprise.setText(friendsName);
                    edit_text_surprise.setTextColor(Color.WHITE);
                    setEdittextBackground(getColorString());
                    send_surprise_popu.setVisibility(View.VISIBLE);
                } else {
                    // canSearch is restored before the text is cleared. The watcher therefore sees
                    // empty text, resets the colour to white and shows the full list again through
                    // search.
                    canSearch = true;
                    edit_text_surprise.setText("");
                    send_surprise_popu.setVisibility(View.GONE);
                }

                //设置自己的头像
                Glide.with(context).load(Constant.mUserData.user_avatar).bitmapTransform(new CropCircleTransformation(context)).override(30, 30).diskCacheStrategy(DiskCacheStrategy.ALL).into(my_self_head);

                // The message box takes focus on both paths, but the soft keyboard is toggled only
                // on the deselect path, where canSearch is true again.
                write_send_message.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                //调用系统输入法
                if (canSearch) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    /**
     * 设置edittext的背景色
     *
     * @param colorString 颜色值
     */
    private void setEdittextBackground(String colorString) {
        // The search box's current background must be a GradientDrawable, otherwise this cast
        // throws ClassCastException. Afterwards, the drawable resource is set back as the
        // background.
        GradientDrawable background = (GradientDrawable) edit_text_surprise.getBackground();
        background.setColor(Color.parseColor(colorString));
        edit_text_surprise.setBackgroundResource(R.drawable.edtext_background);
    }

    /**
     * 得到一个随机的颜色
     *
     * @return 颜色值
     */
    public String getColorString() {
        //候选颜色
        String[] color = {"#d75f45", "#559fca", "#f0983c", "#5abb8b", "#a67fc0", "#748089"};
        // A new Random is made on each call, and nextInt(6) returns 0 to 5, so each of the six
        // colours is equally likely. Every one is a "#rrggbb" string that Color.parseColor
        // accepts.
        Random random = new Random();
        //生成0-5的随机数
        int i = random.nextInt(color.length);
        //取出数据中的颜色
        return color[i];
    }
}
