/*
 * Shows only a circular user avatar for a behaviour-log item, loaded with Universal Image Loader.
 * The view is inflated once, the ImageView is cached in onViewCreated, and show loads each item's
 * avatar URL into it with fixed options.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.garmeza.R;
import com.garmeza.bean.http.BeanContentHot;

public class ViewHolderContentHotUser extends BaseHolder<BeanContentHot.ContentBehaviorLog> {

    private ImageView header;
    /**
     * Built once per holder and reused on every show call. It caches in memory and on disk, shows
     * the default header while loading, on failure and for an empty URI, and crops the bitmap to a
     * circle.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.ic_default_header)
            .showImageOnFail(R.drawable.ic_default_header).showImageForEmptyUri(R.drawable.ic_default_header)
            .displayer(new CircleBitmapDisplayer()).build();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.holder_content_hot_user, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        header = (ImageView) view.findViewById(R.id.iv_header);
    }

    @Override
    public void show(Context context, Bundle bundle, BeanContentHot.ContentBehaviorLog data, OnViewHolderCallbackListener onViewHolderCallbackListener) {
        // A null or empty user_avatar falls back to the default header because of
        // showImageForEmptyUri.
        ImageLoader.getInstance().displayImage(data.user_avatar, header, options);
    }
}
