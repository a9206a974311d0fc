/*
 * Binds each picked photo path to a centre-cropped Glide image with a default placeholder, and
 * registers the cancel view as a child-click target, so removal is handled by whoever sets the
 * adapter's child-click listener.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;

import java.util.List;

/**
 * Picked detail photos of a product being published; each has a cancel button (child click).
 */
public class AdapterFillProductDetails extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context context;

    public AdapterFillProductDetails(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        ImageView image = helper.getView(R.id.set_product_details_image);
        Glide.with(context).load(path).placeholder(R.drawable.ic_default).centerCrop().into(image);
        // Without this registration, taps on the cancel view would not reach the child-click
        // listener.
        helper.addOnClickListener(R.id.set_product_details_cancel);
    }
}
