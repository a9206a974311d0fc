/*
 * Lists the users who praised an item, showing each as a circular avatar with a name below.
 * RecyclerArrayAdapter holds the entries in mObjects. Each bind loads the avatar with Glide, crops
 * it to a circle, and falls back to ic_default while loading or on failure.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.bean.BeanFindRecommoneContent;
import com.garmeza.bean.http.circle.BeanCommentPraiseList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class AdapterSupportMan extends RecyclerArrayAdapter<BeanCommentPraiseList.DataBean.UserListBean> {

    private Context context;
    public AdapterSupportMan(Context context) {
        super(context);
        this.context=context;

    }

    @Override
    public SupportManViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_circle_supportman, parent, false);
        return new SupportManViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        SupportManViewHolder supportManViewHolder = (SupportManViewHolder) holder;
        // Entries come from RecyclerArrayAdapter's backing list, filled through that class's add
        // methods.
        BeanCommentPraiseList.DataBean.UserListBean bean = mObjects.get(position);
        // A null avatar URL is swapped out before loading, and CropCircleTransformation crops the
        // loaded image into a circle.
        Glide.with(context).load(bean.getUser_avatar() == null ? "" : bean.getUser_avatar()).crossFade().placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default).bitmapTransform(new CropCircleTransformation(context)).into(supportManViewHolder.im_heared);
        // A null user name is shown as blank text instead of being passed to setText.
        supportManViewHolder.tx_name.setText(bean.getUser_name()==null?"":bean.getUser_name());
    }

    public static class SupportManViewHolder extends BaseViewHolder<BeanFindRecommoneContent> {

        TextView tx_name;
        ImageView im_heared;
        public SupportManViewHolder(ViewGroup itemView) {
            super(itemView);
            // Views are looked up on the item view passed in, which must be the inflated
            // item_circle_supportman layout.
            tx_name = (TextView) itemView.findViewById(R.id.tx_name);
            im_heared = (ImageView) itemView.findViewById(R.id.im_heared);
        }
    }
}
