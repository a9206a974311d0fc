/*
 * Shows the user's name, area and avatar from the shared user data, together with a QR code that
 * links to that user's detail page, and lets the user share or save the code. onCreate binds the
 * views and then calls initData, which fills in the text, starts an asynchronous avatar load and
 * wires the more button. The load callback builds the QR bitmap into mBitmap. The more button
 * opens a share popup only after mBitmap exists. Umeng share results come back through
 * onActivityResult and are reported by toasts.
 */
package com.garmeza.zxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.base.util.UtilToast;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmeza.R;
import com.garmeza.bean.BeanUserInfoInstance;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.BitmapUtils;
import com.garmeza.util.DataAreaUtil;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class MyQRCodeActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.more)
    ImageView mMore;
    @Bind(R.id.avatar_iv)
    ImageView mAvatarIv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.area_tv)
    TextView mAreaTv;
    @Bind(R.id.qr_code_iv)
    ImageView mQrCodeIv;
    @Bind(R.id.pro)
    ProgressBar mPro;
    @Bind(R.id.qr_code_total)
    LinearLayout mQrCodeTotal;
    /**
     * Supplies the province, city and area ids used for the area text.
     */
    private BeanUserinformation mBean;
    private Context mContext;
    /**
     * Stays null until the avatar load succeeds, and the more button checks it to decide whether
     * the popup may open.
     */
    public Bitmap mBitmap = null;

    /**
     * Holds the item container of the most recently opened popup; each call to initPopup replaces
     * it.
     */
    private LinearLayout total;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myqrcode);
        // Binding must happen before initData, because initData writes to the bound fields at
        // once.
        ButterKnife.bind(this);
        mBean = BeanUserInfoInstance.getInstance().getData();
        mContext = this;
        initData();
    }

    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                break;
        }
    }

    private void initData() {
        mNameTv.setText(Constant.mUserData.user_name);
        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Hidden here and in onLoadFailed, so a failed load does not leave the spinner
                // running.
                mPro.setVisibility(View.GONE);
                if (resource != null) {
                    mAvatarIv.setImageBitmap(resource);
                    // The QR payload is the domain plus the user detail path with the user id
                    // appended as a query parameter.
                    String assess = URLConstant.DOMAIN + "wap/users/w_user_detail/index?user_id=" + Constant.mUserData.id;
                    Bitmap logoBitmap = BitmapFactory.decodeResource(MyQRCodeActivity.this.getResources(), R.drawable.ic_round_app);
                    // Encodes the link into a 400 by 400 bitmap, also passing the loaded avatar
                    // and the app icon after it has gone through getCircleBitmap.
                    mBitmap = CodeUtils.createImage(assess, 400, 400, resource, BitmapUtils.getCircleBitmap(logoBitmap));
                    mQrCodeIv.setImageBitmap(mBitmap);
                } else {
                    UtilToast.showToast(mContext, "生成二维码失败");
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                mPro.setVisibility(View.GONE);
                UtilToast.showToast(mContext, "生成二维码失败");
            }
        };
        // Requests the avatar at 64dp by 64dp. The result arrives later through simpleTarget, so
        // mBitmap is still null when this method returns.
        GlideUtils.loadCircleImage(mContext, Constant.mUserData.user_avatar, simpleTarget, UtilDpOrPx.dip2px(mContext, 64), UtilDpOrPx.dip2px(mContext, 64));
        // Converts the three region ids from the user bean into the text shown in mAreaTv.
        DataAreaUtil dataAreaUtil = new DataAreaUtil(this, mBean.getData().getProvince_id(), mBean.getData().getCity_id(), mBean.getData().getArea_id());
        mAreaTv.setText(dataAreaUtil.getDataLocal());
        // Replaces the listener installed during binding, so taps on mMore run this code instead
        // of onViewClicked.
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBitmap != null) {
                    initPopup();
                } else {
                    UtilToast.showToast(mContext, "生成二维码失败");
                }
            }
        });
    }

    private void initPopup() {
        // A new layout is inflated on every open, which means the listeners below are attached to
        // fresh views each time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_share_myqr, null);
        UtilsShowWindow.showNoticePop(mContext, view, mMore, "#F8F8F8", ViewGroup.LayoutParams.WRAP_CONTENT, true);
        total = (LinearLayout) view.findViewById(R.id.total);
        initPopupOnclick();
    }

    private void initPopupOnclick() {
        // Attaches one shared switch to every direct child, and the clicked id picks the action; a
        // child with any other id does nothing.
        for (int i = 0; i < total.getChildCount(); i++) {
            total.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.wechat_friends:
                            shareQr(SHARE_MEDIA.WEIXIN);
                            break;
                        case R.id.wechat_circle:
                            shareQr(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case R.id.qq_friends:
                            shareQr(SHARE_MEDIA.QQ);
                            break;
                        case R.id.qq_circle:
                            shareQr(SHARE_MEDIA.QZONE);
                            break;
                        case R.id.sina:
                            shareQr(SHARE_MEDIA.SINA);
                            break;
                        case R.id.save:
                            // Saves mBitmap, the bare QR image, to the device gallery. It then
                            // dismisses the popup, clears the static reference and closes the
                            // activity.
                            MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, "myqr", "myqr");
                            UtilsShowWindow.dismissPop();
                            UtilsShowWindow.mPopupWindow = null;
                            finish();
                            break;
                        case R.id.cancle:
                            // The static popup reference may already have been cleared, which is
                            // why it is checked before dismissing.
                            if (UtilsShowWindow.mPopupWindow != null) {
                                UtilsShowWindow.mPopupWindow.dismiss();
                            }
                            break;
                    }
                }
            });
        }
    }

    private void shareQr(SHARE_MEDIA platform) {
        // The popup is dismissed before sharing begins, so it is not left open behind the share
        // screen.
        if (UtilsShowWindow.mPopupWindow != null) {
            UtilsShowWindow.mPopupWindow.dismiss();
        }
        // Shares a snapshot of the whole mQrCodeTotal layout rather than mBitmap, so the image
        // includes whatever that layout currently draws.
        UMImage image = new UMImage(mContext, BitmapUtils.getViewBitmap(mQrCodeTotal));
        new ShareAction(this).setPlatform(platform)
                .withMedia(image)
                .setCallback(mUMShareListener).share();
    }



    /**
     * Reports the outcome of each share as a toast for success, error or cancellation.
     */
    UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            UtilToast.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            UtilToast.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            UtilToast.showToast(mContext, "分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng SDK, so share flows that return through an activity
        // result can finish and reach mUMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
