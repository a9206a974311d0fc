/*
 * Binds one row of a label picker whose item is either a parent label (BeanLabelChooseItem) or a
 * child label (BeanLabelChooseChildItem). show picks the method by runtime type. Both methods size
 * the image and title to a 750:192 banner spanning the screen width, blank the old image, load the
 * new one through ImageUtil with a listener that applies center-crop on completion, and then set
 * the title and the selection mark. Parents choose the mark from mBeanHolderType, children from
 * status.
 */
package com.garmeza.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.log.Logger;
import com.base.util.DeviceUtil;
import com.base.util.ImageUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garmeza.R;
import com.garmeza.bean.http.BeanLabelChooseItem;
import com.rentarex.normal.BaseParserItemBean;

/**
 *说明：当前控制几个ui显示情况
 */
public class ViewHolderLabel  extends BaseHolder<BaseParserItemBean>{
    private ImageView imageView;
    private TextView textView;
    private ImageView checkStatus;
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        return inflater.inflate(R.layout.holder_label_choose,null);
    }

    @Override
    protected void onViewCreated(View view, Bundle arguments) {
       imageView= (ImageView) view.findViewById(R.id.iv_label_image);
        textView= (TextView) view.findViewById(R.id.tv_label_name);
        checkStatus= (ImageView) view.findViewById(R.id.iv_label_status);
    }

    @Override
    public void show(Context context, Bundle arguments, BaseParserItemBean data, OnViewHolderCallbackListener listener) {
        // Any other BaseParserItemBean type matches neither branch, so the row keeps whatever it
        // showed for its previous item.
        if(data instanceof BeanLabelChooseItem)
         showItem((BeanLabelChooseItem)data);
        else if(data instanceof BeanLabelChooseItem.BeanLabelChooseChildItem)
         showChildItem((BeanLabelChooseItem.BeanLabelChooseChildItem)data);
    }

    /**
     * 显示父类
     * @param data
     */
    private void showItem(BeanLabelChooseItem data){
        // Banner aspect ratio of the label artwork; only the ratio matters for the computed
        // height.
        int picWidth = 750;
        int picHeight =192;// 750*192
        try{
            int viewW =  DeviceUtil.getScreenWidth(imageView.getResources());
            // Multiplying before dividing keeps integer precision: on a 1080-pixel-wide screen,
            // 1080*192/750 = 207360/750 = 276 (276.48 truncated).
            int viewH = viewW*picHeight/picWidth;
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = viewH;
            imageView.setLayoutParams(lp);
            // The title gets the same height as the image so its background covers the whole
            // banner area.
            lp = textView.getLayoutParams();
            lp.height = viewH;
            textView.setLayoutParams(lp);

        }catch (Exception e){
            Logger.e(e.getMessage());
        }
        // Blank drawable first so a recycled row does not show the previous label's picture while
        // the new one loads.
        imageView.setImageDrawable(new BitmapDrawable());
        ImageUtil.load(data.image, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if(view !=null && view instanceof ImageView){
                    ((ImageView)view).setImageDrawable(new BitmapDrawable());
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Center-crop is applied only when a bitmap arrives; failed or cancelled loads
                // keep the blank drawable.
                if(view!=null && view instanceof ImageView){
                    ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ImageView)view).setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        },null);
        textView.setText(data.title);
        textView.setBackgroundResource(R.color.transparent);
        checkStatus.setImageDrawable(new BitmapDrawable());
        // Type 1 hides the mark over a transparent title; type 0 shows the checked icon over a
        // half-transparent title. Any other value leaves the mark's visibility as the previous
        // bind set it.
        if(data.mBeanHolderType ==1){
            checkStatus.setVisibility(View.GONE);
            textView.setBackgroundResource(R.color.transparent);
        }else if(data.mBeanHolderType ==0){
            checkStatus.setVisibility(View.VISIBLE);
            checkStatus.setImageResource(R.drawable.ic_checked);
            textView.setBackgroundResource(R.color.transparent_half);
        }
    }

    /**
     * 显示 子类
     * @param data
     */
    private void showChildItem(BeanLabelChooseItem.BeanLabelChooseChildItem data){
        // Same sizing and loading steps as showItem; only the title and mark logic differ.
        int picWidth = 750;
        int picHeight =192;// 750*192
        try{
            int viewW =  DeviceUtil.getScreenWidth(imageView.getResources());
            int viewH = viewW*picHeight/picWidth;
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = viewH;
            imageView.setLayoutParams(lp);
            lp = textView.getLayoutParams();
            lp.height = viewH;
            textView.setLayoutParams(lp);

        }catch (Exception e){
            Logger.e(e.getMessage());
        }
        imageView.setImageDrawable(new BitmapDrawable());
        ImageUtil.load(data.image, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if(view !=null && view instanceof ImageView){
                    ((ImageView)view).setImageDrawable(new BitmapDrawable());
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(view!=null && view instanceof ImageView){
                    ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ImageView)view).setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        },null);
        textView.setText(data.title);
        // Children always show a mark. Only 0 counts as unselected, so any other status value is
        // drawn as selected.
        checkStatus.setVisibility(View.VISIBLE);
        //0 未选中 1选中
        if(data.status ==0){
            checkStatus.setImageResource(R.drawable.ic_not_checked);
            textView.setBackgroundResource(R.color.transparent);
        }else{
            checkStatus.setImageResource(R.drawable.ic_checked);
            textView.setBackgroundResource(R.color.transparent_half);
        }
    }
}
