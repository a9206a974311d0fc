/*
 * Shows one credit record: a circular content image, the title, the message, the add time, and a
 * small icon chosen by action type. The widgets are looked up once in onViewCreated; show then
 * fills them from each BeanCreditItem. The image goes through Universal Image Loader with shared
 * options, and the texts are set directly from the bean's string fields.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.garmeza.R;
import com.garmeza.bean.http.BeanCredit;

public class ViewHolderCreditItem extends BaseHolder<BeanCredit.BeanCreditItem> {

    private ImageView mHeader;
    private TextView mName;
    private TextView mTime;
    private TextView mContent;
    private ImageView mTypeIcon;
    /**
     * Held per holder and reused on every show call. It caches in memory and on disk, crops to a
     * circle, and uses the default header while loading, on failure and for an empty URI.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).
                    showImageOnFail(R.drawable.ic_default_header).showImageForEmptyUri(R.drawable.ic_default_header).
                    showImageOnLoading(R.drawable.ic_default_header).build();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.holder_credit_item, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        mHeader = (ImageView) view.findViewById(R.id.iv_header);
        // FIT_XY stretches the bitmap to the view's bounds instead of keeping its aspect ratio.
        mHeader.setScaleType(ImageView.ScaleType.FIT_XY);
        mName = (TextView) view.findViewById(R.id.tv_name);
        mTime = (TextView) view.findViewById(R.id.tv_time);
        mContent = (TextView) view.findViewById(R.id.tv_content);
        mTypeIcon = (ImageView) view.findViewById(R.id.iv_type);
    }

    @Override
    public void show(Context context, Bundle bundle, BeanCredit.BeanCreditItem data, OnViewHolderCallbackListener onViewHolderCallbackListener) {
        // The header image is content_image, not a user avatar; the name field likewise shows
        // content_title.
        ImageLoader.getInstance().displayImage(data.content_image, mHeader, options);
        mName.setText(data.content_title);
        mContent.setText(data.message);
        mTime.setText(data.add_time);
        // Only action_type "0" and "1" set an icon. Any other value, including null, leaves
        // whatever image mTypeIcon already shows. Using "0".equals(...) means a null action_type
        // does not throw.
        if ("0".equals(data.action_type)) {
            mTypeIcon.setImageResource(R.drawable.ic_shang_wu_small);
        } else if ("1".equals(data.action_type)) {
            mTypeIcon.setImageResource(R.drawable.ic_she_jiao_small);
        }
    }
}
