/*
 * Shows a popup of five social-platform buttons and sends the configured title, description, link
 * and image through the Umeng ShareAction API. Callers must set the activity and the content
 * through the setters before calling share, because the popup and every share read those fields. A
 * click maps the button id to a platform and calls share1. Its callback shows a toast, and on
 * success it also records the share and dismisses the popup held statically by UtilsShowWindow.
 */
package com.garmeza.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.garmeza.R;
import com.garmeza.bean.ShareStatistics;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareContent {
    private Activity mActivity;
    private String title;      //分享标题
    private String description;//分享内容
    private UMImage umImage;
    private String url;
    private String avatar;    //分享的图片连接
    private String id;     //返回的 id
    /**
     * These five buttons are reassigned from the newly inflated popup on every share call, before
     * their listeners are attached.
     */
    private LinearLayout  wx_share , friends_surise_share,qq_share,qq_zoon_share,sina_share;  //微信好友   微信朋友圈    qq好友   qq空间  新浪微博

    public void setUrl(String url) {
        this.url = url;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    //显示分享弹框
    public void share(View mLove) {
        // Inflating a new layout on each call means the listeners below are set on the buttons of
        // the popup being shown now.
        View popupView = View.inflate(mActivity, R.layout.surprise_popu, null);
        findViewById(popupView);
        UtilsShowWindow.showNoticePop(mActivity, popupView, mLove, "#F8F8F8", ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wx_share.setOnClickListener(MyOnClickListener);
        qq_share.setOnClickListener(MyOnClickListener);
        friends_surise_share.setOnClickListener(MyOnClickListener);
        qq_zoon_share.setOnClickListener(MyOnClickListener);
        sina_share.setOnClickListener(MyOnClickListener);
        // This reads the static popup only after showNoticePop has run. Dismissing it, by a
        // successful share or otherwise, removes the mask view through UtilsShowWindow.
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });
    }

    private void findViewById(View popupView) {
        wx_share = (LinearLayout) popupView.findViewById(R.id.wx_share);
        qq_share = (LinearLayout) popupView.findViewById(R.id.qq_share);
        friends_surise_share = (LinearLayout) popupView.findViewById(R.id.friends_surise_share);
        qq_zoon_share = (LinearLayout) popupView.findViewById(R.id.qq_zoon_share);
        sina_share = (LinearLayout) popupView.findViewById(R.id.sina_share);

    }

    View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The button id picks the platform: wx_share is WEIXIN, friends_surise_share is
            // WEIXIN_CIRCLE, qq_share is QQ, qq_zoon_share is QZONE and sina_share is SINA. Any
            // other id does nothing, and title and description are read at click time.
            switch (v.getId()) {
                case R.id.wx_share:
                    share1(SHARE_MEDIA.WEIXIN,title,description);
                    break;
                case R.id.qq_share:
                    share1(SHARE_MEDIA.QQ,title,description);
                    break;
                case R.id.friends_surise_share:
                    share1(SHARE_MEDIA.WEIXIN_CIRCLE,title,description);
                    break;
                case R.id.qq_zoon_share:
                    share1(SHARE_MEDIA.QZONE,title,description);
                    break;
                case R.id.sina_share:
                    share1(SHARE_MEDIA.SINA,title,description);
                    break;

            }
        }
    };


    public void share1(SHARE_MEDIA display, String name, String describing) {
        // This restores full window opacity and clears the dim flag before handing off to the
        // share.
        backgroundAlpha(1);
        // A non-empty avatar URL becomes the share image, while null or an empty string falls back
        // to the app icon drawable.
        if (avatar != null && !avatar.equals("")) {
            umImage = new UMImage(mActivity, avatar);
        } else {
            umImage = new UMImage(mActivity, R.drawable.ic_app);
            Log.e("tag", "-----umimage---1111----");

        }
        // An empty name falls back to the description field for the title, and the text comes from
        // the description field or a fixed default when it is empty. For example, name "" with
        // description "Sale" gives title "Sale" and text "Sale".
        ShareAction shareAction = new ShareAction(mActivity).setPlatform(display)
                .withTargetUrl(url)
                .withTitle(TextUtils.isEmpty(name)?description:name)
                .withText(TextUtils.isEmpty(description) ? "来自品圈平台" : description)
                .withMedia(umImage)
                .setCallback(umShareListener);
        shareAction.share();
    }



    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, " 分享成功啦", Toast.LENGTH_SHORT).show();
            // Only a successful share is counted and closes the popup; the null check skips the
            // dismiss when no popup exists.
            ShareStatistics.statisticsShareCount(mActivity,id,platform);
            if(UtilsShowWindow.mPopupWindow != null){
                UtilsShowWindow.mPopupWindow.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors and cancels only show a toast and leave the popup open, so the user can pick
            // another platform.
            Toast.makeText(mActivity, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };



    public void backgroundAlpha(float bgAlpha) {
        // The alpha runs from 0.0 to 1.0. Exactly 1 clears FLAG_DIM_BEHIND and any other value
        // adds it, so 0.5 gives a half-transparent, dimmed window once setAttributes applies the
        // params.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mActivity.getWindow().setAttributes(lp);
    }


}
