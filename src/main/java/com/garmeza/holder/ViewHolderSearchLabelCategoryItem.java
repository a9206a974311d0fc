/*
 * Shows one search category as an image loaded by ImageUtil.load from the item's image URL, plus
 * its title.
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
import com.base.util.ImageUtil;
import com.garmeza.R;
import com.garmeza.bean.http.BeanCategoryItem;

public class ViewHolderSearchLabelCategoryItem extends BaseHolder<BeanCategoryItem> {
    private ImageView header;
    private TextView title;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        return inflater.inflate(R.layout.holder_search_label_category, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle arguments) {
        header = (ImageView) view.findViewById(R.id.iv_header);
        title = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void show(Context context, Bundle arguments, BeanCategoryItem data, OnViewHolderCallbackListener listener) {
        // A null item changes nothing, so a reused row keeps the previous category's image and
        // title.
        if (data != null) {
            ImageUtil.load(data.image, header);
            title.setText(data.title);
        }
    }
}
