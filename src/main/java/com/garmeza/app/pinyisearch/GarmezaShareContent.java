/*
 * Shows a share popup for one item and sends that item to a social platform through UMeng's
 * ShareAction, or to the in-app friends screen. share(View) must run first, because it inflates
 * the popup and binds the buttons that the click listener relies on. Each platform share uses the
 * preset shareUrl when one is set. Otherwise it builds a link from URLConstant.DOMAIN, a base
 * path, the id and the user id, taking the base path from ShareUrl's stored values or fetching it
 * from the server first. The popup lives in the static UtilsShowWindow.mPopupWindow, and mContext
 * is cast to Activity, so it must be one.
 */
package com.garmeza.app.pinyisearch;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

public class GarmezaShareContent {


    /**
     * Chooses the goods base path when true and the more_image path when false.
     */
    private final boolean isGood;
    private String id;
    private Context mContext;
    private String title;
    private String description;
    /**
     * Set in share1 before any link is built, so the asynchronous fetch path also uses it.
     */
    private UMImage umImage;
    private LinearLayout wx_share;
    private LinearLayout qq_share;
    private LinearLayout friends_surise_share;
    private LinearLayout qq_zoon_share;
    private LinearLayout sina_share;
    private TextView garmezaCancle;
    private LinearLayout garmezaShare;
    private String avatar;
    /**
     * When this is non-empty, share1 shares it as is and skips building a link.
     */
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * An avatar that is null or empty makes the share use the app icon instead.
     */
    public GarmezaShareContent(Context mContext, String title, String description, String id, String avatar, boolean isGood) {
        this.mContext = mContext;
        this.title = title;
        this.description = description;
        this.id = id;
        this.avatar = avatar;
        this.isGood = isGood;
    }

    /**
     * The popup is anchored to mLove. Listeners are attached after showing because the view
     * references are filled in by findViewById just before.
     */
    public void share(View mLove) {
        final View popupView = View.inflate(mContext, R.layout.garmeza_share_content, null);
        findViewById(popupView);
        UtilsShowWindow.showNoticePop(mContext, popupView, mLove, "#F8F8F8", ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wx_share.setOnClickListener(MyOnClickListener);
        qq_share.setOnClickListener(MyOnClickListener);
        friends_surise_share.setOnClickListener(MyOnClickListener);
        qq_zoon_share.setOnClickListener(MyOnClickListener);
        sina_share.setOnClickListener(MyOnClickListener);
        garmezaCancle.setOnClickListener(MyOnClickListener);
        garmezaShare.setOnClickListener(MyOnClickListener);
        // Registers on the shared static popup, which has to be set by this point. Closing the
        // popup removes the mask view.
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });
    }


    /**
     * Reads the button views from the inflated popup, not from an Activity.
     */
    private void findViewById(View popupView) {
        wx_share = (LinearLayout) popupView.findViewById(R.id.share_content_wx);
        qq_share = (LinearLayout) popupView.findViewById(R.id.share_content_qq);
        friends_surise_share = (LinearLayout) popupView.findViewById(R.id.share_content_wx_circle);
        qq_zoon_share = (LinearLayout) popupView.findViewById(R.id.share_content_qq_zoon);
        sina_share = (LinearLayout) popupView.findViewById(R.id.share_content_sina);
        garmezaCancle = (TextView) popupView.findViewById(R.id.garmeza_share_cancle);
        garmezaShare = (LinearLayout) popupView.findViewById(R.id.garmeza_share);
    }

    /**
     * One listener serves every button. Platform buttons share the constructor's title and
     * description; "garmeza_share" closes the popup before opening the in-app friends screen with
     * id.
     */
    View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.garmeza_share_cancle:
                    // The popup is a static field, so it is checked for null before dismissing.
                    if (UtilsShowWindow.mPopupWindow != null) {
                        UtilsShowWindow.mPopupWindow.dismiss();
                    }
                    break;
                case R.id.share_content_wx://微信好友
                    share1(SHARE_MEDIA.WEIXIN,title,description);
                    break;
                case R.id.share_content_wx_circle://微信朋友圈
                    share1(SHARE_MEDIA.WEIXIN_CIRCLE,title,description);
                    break;
                case R.id.share_content_qq://qq好友
                    share1(SHARE_MEDIA.QQ,title,description);
                    break;
                case R.id.share_content_qq_zoon://qq空间
                    share1(SHARE_MEDIA.QZONE,title,description);
                    break;
                case R.id.share_content_sina://新浪
                    share1(SHARE_MEDIA.SINA,title,description);
                    break;
                case R.id.garmeza_share:
                    if (UtilsShowWindow.mPopupWindow != null) {
                        UtilsShowWindow.mPopupWindow.dismiss();
                    }
                    GarmezaSearchShareFriendsActivity.start(mContext,id);
                    break;
            }
        }
    };
    /**
     * Only a completed share records a count through ShareStatistics for this id and platform and
     * closes the popup. Errors and cancels only show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
            ShareStatistics.statisticsShareCount(mContext, id, platform);
            if (UtilsShowWindow.mPopupWindow != null) {
                UtilsShowWindow.mPopupWindow.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Closes the popup, picks the image and then shares directly or through getUrlAndShare. An
     * empty name falls back to the description as the title, and an empty description falls back
     * to a fixed text.
     */
    public void share1(SHARE_MEDIA display, String name, String describing) {

        if (UtilsShowWindow.mPopupWindow != null) {
            UtilsShowWindow.mPopupWindow.dismiss();
        }

        if (avatar != null && !avatar.equals("")){
            umImage = new UMImage(mContext, avatar);
        }else {
            umImage = new UMImage(mContext, R.drawable.ic_app);
        }
        if (!TextUtils.isEmpty(getShareUrl())) {

            // The cast needs mContext to be an Activity, or a ClassCastException follows.
            new ShareAction((Activity) mContext).setPlatform(display)
                    .withTargetUrl(getShareUrl())
                    .withTitle(TextUtils.isEmpty(name) ? description : name)
                    .withText(TextUtils.isEmpty(description) ? "来自品圈平台" : description)
                    .withMedia(umImage)
                    .setCallback(umShareListener).share();
        } else {
            getUrlAndShare(display, name, describing);
        }
    }

    /**
     * Builds the link locally when ShareUrl already holds both base paths; otherwise it fetches
     * them first and shares inside the callback.
     */
    private void getUrlAndShare(final SHARE_MEDIA display, String name, final String describing) {
        // Both stored values must be non-null even though only one is used.
        if (ShareUrl.getMore_image()!=null&&ShareUrl.getGoods()!=null){
            String baseId;
            if (isGood) {
                baseId = ShareUrl.getGoods();
            } else {
                baseId = ShareUrl.getMore_image();
            }
            String shareId;
            // The user_id suffix is added only for a logged-in user. For example, base B, id "42"
            // and user "7" give DOMAIN + B + "42&user_id=7".
            if (Constant.mUserData==null){
                shareId="";
            }else {
                shareId="&user_id="+Constant.mUserData.id;
            }
            new ShareAction((Activity) mContext).setPlatform(display)
                    .withTargetUrl(URLConstant.DOMAIN  + baseId+id+shareId)
                    .withTitle(TextUtils.isEmpty(name) ? description : name)
                    .withText(TextUtils.isEmpty(description) ? "来自品圈平台" : description)
                    .withMedia(umImage)
                    .setCallback(umShareListener).share();
            Log.e("tag","--------shareUrl------------"+URLConstant.DOMAIN + baseId+id+shareId);
        } else {
            // A final copy that the anonymous listener can read.
            final String titleName = name;
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {

                @Override
                public void configParams(Map<String, String> params) {

                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    String baseId;
                    if (isGood) {
                        String goods = bean.getData().getShare().getGoods().getUrl();
                        // Keeps only the text before the first "{", so a URL "a/b?x={y}" yields
                        // "a/b?x=".
                        baseId = goods.split("\\{")[0];
                    } else {
                        String Larger = bean.getData().getShare().getMore_image().getUrl();
                        baseId = Larger.split("\\{")[0];
                    }
                    String shareId;
                    if (Constant.mUserData==null){
                        shareId="";
                    }else {
                        shareId="&user_id="+Constant.mUserData.id;
                    }
                    // This casts the callback's own context rather than mContext.
                    new ShareAction((Activity) context).setPlatform(display)
                            .withTargetUrl(URLConstant.DOMAIN + baseId+id+shareId)
                            .withTitle(TextUtils.isEmpty(titleName) ? describing : titleName)
                            .withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
                            .withMedia(umImage)
                            .setCallback(umShareListener).share();
                }

                // A failed fetch shares nothing and shows a toast.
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
            VolleyRequestManager.add(mContext, BeanGetShareUrl.class, mResponseListener);
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing the attributes object alone has no effect; it takes effect only when it is
        // written back with setAttributes.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
