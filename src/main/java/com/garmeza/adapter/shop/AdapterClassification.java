/*
 * Binds each UserInterstSelectItem in the adapter's list (mObjects) into a row inflated from
 * item_classification, showing the item's title and loading its image through GlideUtils.
 * OnCreateViewHolder makes a ViewHolder that looks up the two views once, and OnBindViewHolder
 * casts the holder back to that type and fills it by position after the base bind.
 */
package com.garmeza.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.bean.http.UserInterstSelect;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

public class AdapterClassification extends RecyclerArrayAdapter<UserInterstSelect.UserInterstSelectItem> {

    private Context mContext;

    public AdapterClassification(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the row gets layout params from it; attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classification, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        // The base bind runs before the views are filled by hand, so the library's own binding is
        // kept.
        super.OnBindViewHolder(holder, position);
        final ViewHolder mHolder = (ViewHolder) holder;
        mHolder.textView.setText(mObjects.get(position).title);
        // Both 40dp bounds are turned into pixels for the screen density; at density 2 the image
        // is requested at 80 by 80 pixels.
        GlideUtils.loadImage(mContext,mObjects.get(position).image,mHolder.imageView,"", UtilDpOrPx.dip2px(mContext,40),UtilDpOrPx.dip2px(mContext,40));
    }

    class ViewHolder extends BaseViewHolder<UserInterstSelect.UserInterstSelectItem> {
        ImageView imageView;
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_classification_iv);
            textView = (TextView) itemView.findViewById(R.id.item_classification_tv);
        }
    }
}
