/*
 * Sets up a related-goods row in a content detail list. onCreateView inflates the row layout and
 * onViewCreated finds its image, title, description and menu button. show does not touch these
 * views, so the row shows whatever the layout itself holds.
 */
package com.garmeza.recycler.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.garmeza.R;
import com.garmeza.bean.http.BeanContentDetail;

public class ViewHolderArticleRelateGoods extends BaseHolder<BeanContentDetail.ContentGoodsInfo> {

    private ImageView image;
    private TextView title;
    private TextView description;
    private Button menu;

    /**
     * Ignores all its arguments; no field of the ContentGoodsInfo reaches the views.
     */
    @Override
    public void show(Context context, Bundle args, BeanContentDetail.ContentGoodsInfo bean, OnViewHolderCallbackListener listener) {

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.holder_content_detail_article_relate_goods, null);
    }

    @Override
    protected void onViewCreated(View rootView, Bundle savedInstanceState) {
        image = (ImageView) rootView.findViewById(R.id.iv_image);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        description = (TextView) rootView.findViewById(R.id.tv_description);
        menu = (Button) rootView.findViewById(R.id.btn_menu);
    }
}
