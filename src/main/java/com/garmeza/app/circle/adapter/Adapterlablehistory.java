/*
 * Shows a list of plain strings, writing each one into the tv_view text of an item_lablehistory
 * row.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.bean.BeanUserHistory;

/**
 * 浏览历史页
 */

public class Adapterlablehistory extends RecyclerArrayAdapter<String> {

    private Context context;

    public Adapterlablehistory(Context contexts) {
        super(contexts);
        context = contexts;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root view is cast to LinearLayout because LableHolder takes a ViewGroup; a
        // different root type would throw ClassCastException.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_lablehistory, parent, false);
        return new LableHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        LableHolder detailsHolder = (LableHolder) holder;

        String bean = mObjects.get(position);
        // A null entry shows as empty text instead of reaching setText as null.
        detailsHolder.tv_view.setText(bean == null ? "" : mObjects.get(position));

    }


    public static class LableHolder extends BaseViewHolder<BeanUserHistory.DataBean> {
        private TextView tv_view;

        public LableHolder(ViewGroup parent) {
            super(parent);
            // The text view is found once per holder and reused on every bind.
            tv_view = $(R.id.tv_view);
        }
    }
}
