/*
 * Binds one post from a user's dynamic list. The avatar and name come from user_info, a follow
 * label comes from is_praise, and the content and add_time are shown as given. Up to three
 * thumbnails come from more_images. The avatar loads through ImageLoader with the circular
 * options. The thumbnails load with mImageLoadingListener, which switches each thumbnail to
 * CENTER_CROP and sets the bitmap once its load completes. onCreateView and onViewCreated cache
 * the views that show later writes into.
 */
package com.garmeza.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garmeza.R;
import com.garmeza.bean.http.BeanHttpUserDynamicList;

public class ViewHolderPersonalDynamicContent extends BaseHolder<BeanHttpUserDynamicList.BeanDynamic> {

    private ImageView mHeaderIV;
    private ImageView mMoreIV;
    private TextView mNameTV;
    private TextView mAttentionTV;
    private TextView mContentTV;
    private TextView mTimeTV;
    private LinearLayout mImageLayout;
    private ImageView mImage1;
    private ImageView mImage2;
    private ImageView mImage3;

    /**
     * Avatar-only options: memory and disk caching, and the default header drawable while loading,
     * on failure and for an empty URI. CircleBitmapDisplayer draws the result as a circle.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .showImageOnLoading(R.drawable.ic_default_header).showImageOnFail(R.drawable.ic_default_header)
            .showImageForEmptyUri(R.drawable.ic_default_header).displayer(new CircleBitmapDisplayer()).build();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        // A null parent means the layout's root layout_* attributes are not applied at inflation.
        return inflater.inflate(R.layout.holder_personal_dynamic_content, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle arguments) {

        mHeaderIV = (ImageView) view.findViewById(R.id.iv_header);
        mMoreIV = (ImageView) view.findViewById(R.id.iv_more);
        mNameTV = (TextView) view.findViewById(R.id.tv_name);
        mAttentionTV = (TextView) view.findViewById(R.id.tv_attention);
        mContentTV = (TextView) view.findViewById(R.id.tv_content);
        mTimeTV = (TextView) view.findViewById(R.id.tv_time);

        mImageLayout = (LinearLayout) view.findViewById(R.id.ll_image_container);
        mImage1 = (ImageView) view.findViewById(R.id.iv_image1);
        mImage2 = (ImageView) view.findViewById(R.id.iv_image2);
        mImage3 = (ImageView) view.findViewById(R.id.iv_image3);

    }

    @Override
    public void show(Context context, Bundle arguments, BeanHttpUserDynamicList.BeanDynamic bean, OnViewHolderCallbackListener callback) {

        // A null bean leaves all views as an earlier bind left them.
        if(bean != null) {
            // user info
            if(bean.user_info != null) {
                if(!TextUtils.isEmpty(bean.user_info.user_avatar)) {
                    ImageLoader.getInstance().displayImage(bean.user_info.user_avatar, mHeaderIV, options);
                } else {
                    // A null URI makes ImageLoader show the showImageForEmptyUri drawable, which
                    // resets the avatar instead of leaving a previous user's picture.
                    ImageLoader.getInstance().displayImage(null, mHeaderIV, options);
                }
                mNameTV.setText(bean.user_info.user_name);
            }
            // "0".equals tolerates a null is_praise: only "0" selects "√关注", and any other value,
            // including null, selects "+关注".
            if("0".equals(bean.is_praise)) {

                mAttentionTV.setText("√关注");
            } else {

                mAttentionTV.setText("+关注");
            }

            // dynamic info
            mContentTV.setText(bean.content);
            // add_time is displayed exactly as received, with no date formatting.
            mTimeTV.setText(bean.add_time);

            // image
            if(bean.more_images != null && bean.more_images.size()>0) {

                mImageLayout.setVisibility(View.VISIBLE);

                // Unused slots are INVISIBLE, not GONE, so they still take their layout space. A
                // list of more than three entries shows its first three.
                if(1 == bean.more_images.size()) {

                    mImage1.setVisibility(View.VISIBLE);
                    mImage2.setVisibility(View.INVISIBLE);
                    mImage3.setVisibility(View.INVISIBLE);

                    BeanHttpUserDynamicList.Image bi = bean.more_images.get(0);
                    // A null entry, null image or empty path skips the load, so that slot keeps
                    // whatever drawable it held before.
                    if(bi != null && bi.image != null && !TextUtils.isEmpty(bi.image.absolute_path)) {
                        // This overload passes the listener and no DisplayImageOptions, so the
                        // avatar's placeholder and circle settings do not apply to thumbnails.
                        ImageLoader.getInstance().displayImage(bi.image.absolute_path, mImage1, mImageLoadingListener);
                    }
                } else if(2 == bean.more_images.size()) {

                    mImage1.setVisibility(View.VISIBLE);
                    mImage2.setVisibility(View.VISIBLE);
                    mImage3.setVisibility(View.INVISIBLE);

                    BeanHttpUserDynamicList.Image bi = bean.more_images.get(0);
                    if(bi != null && bi.image != null && !TextUtils.isEmpty(bi.image.absolute_path)) {
                        ImageLoader.getInstance().displayImage(bi.image.absolute_path, mImage1, mImageLoadingListener);
                    }
                    // Each entry is checked on its own, so one unusable entry does not stop the
                    // others from loading.
                    bi = bean.more_images.get(1);
                    if(bi != null && bi.image != null && !TextUtils.isEmpty(bi.image.absolute_path)) {
                        ImageLoader.getInstance().displayImage(bi.image.absolute_path, mImage2, mImageLoadingListener);
                    }
                } else if(3 <= bean.more_images.size()) {

                    mImage1.setVisibility(View.VISIBLE);
                    mImage2.setVisibility(View.VISIBLE);
                    mImage3.setVisibility(View.VISIBLE);

                    // With more than three entries, only indexes 0 to 2 are read.
                    BeanHttpUserDynamicList.Image bi = bean.more_images.get(0);
                    if(bi != null && bi.image != null && !TextUtils.isEmpty(bi.image.absolute_path)) {
                        ImageLoader.getInstance().displayImage(bi.image.absolute_path, mImage1, mImageLoadingListener);
                    }
                    bi = bean.more_images.get(1);
                    if(bi != null && bi.image != null && !TextUtils.isEmpty(bi.image.absolute_path)) {
                        ImageLoader.getInstance().displayImage(bi.image.absolute_path, mImage2, mImageLoadingListener);
                    }
                    bi = bean.more_images.get(2);
                    if(bi != null && bi.image != null && !TextUtils.isEmpty(bi.image.absolute_path)) {
                        ImageLoader.getInstance().displayImage(bi.image.absolute_path, mImage3, mImageLoadingListener);
                    }
                }

            } else {
                mImageLayout.setVisibility(View.GONE);
            }


        }
    }

    /**
     * One listener is shared by all three thumbnail views, and the view argument tells them apart.
     * Only completion does any work.
     */
    private ImageLoadingListener mImageLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

            // NOTHING TO DO
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            // NOTHING TO DO
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            // instanceof is false for null, and the cast is limited to ImageView targets. The
            // scale type changes only after a successful load, so placeholders or failed slots
            // keep the layout's scale type.
            if(view != null && view instanceof ImageView) {
                ImageView iv = (ImageView) view;

                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Sets the loaded bitmap on the view directly, after the loader has delivered it.
                iv.setImageBitmap(loadedImage);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

            // NOTHING TO DO
        }
    };
}
