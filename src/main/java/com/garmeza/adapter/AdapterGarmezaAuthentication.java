/*
 * Shows a list of picture-and-title items using the easyrecyclerview array adapter, with its
 * inherited list mObjects as the only data store. OnCreateViewHolder inflates each row and wraps
 * it in the nested holder, which looks up the text and image views once. OnBindViewHolder then
 * fills those views from the mObjects entry at the given position. addItem and removeLast change
 * mObjects directly and then redraw the whole list.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.bean.BeanFindRecommoneContent;
import com.garmeza.bean.http.circle.BeanPersonAuth;

public class AdapterGarmezaAuthentication extends RecyclerArrayAdapter<BeanPersonAuth.DataBean> {

    private Context context;

    public AdapterGarmezaAuthentication(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a LinearLayout, because the cast fails with a
        // ClassCastException otherwise.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_pinyiauth, parent, false);
        return new GarmezaAuthenticationViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holders, int position) {
        GarmezaAuthenticationViewHolder holder = (GarmezaAuthenticationViewHolder) holders;
        // Glide loads the image off the main thread and binds the request to the context's
        // lifecycle.
        Glide.with(context).load(mObjects.get(position).getImage()).into(holder.im_pic);
        holder.tv_text.setText(mObjects.get(position).getTitle());
    }

    public void addItem(BeanPersonAuth.DataBean mDataBean){
        mObjects.add(mDataBean);
        notifyDataSetChanged();
    }

    /**
     * Precondition: the list must not be empty, since with size 0 this calls remove(-1), which
     * throws IndexOutOfBoundsException.
     */
    public void removeLast(){ // 移除最后一项
        int len = mObjects.size();
        mObjects.remove(len-1);
        notifyDataSetChanged();
    }

    public static class GarmezaAuthenticationViewHolder extends BaseViewHolder<BeanFindRecommoneContent> {
        public TextView tv_text;
        public ImageView im_pic;

        /**
         * parent is the inflated row itself, so the view lookups search inside that one row.
         */
        public GarmezaAuthenticationViewHolder(ViewGroup parent) {
            super(parent);
            tv_text=(TextView)parent.findViewById(R.id.tv_text);
            im_pic=(ImageView)parent.findViewById(R.id.im_pic);
        }
    }
}
