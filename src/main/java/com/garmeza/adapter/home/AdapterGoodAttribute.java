/*
 * Shows a product's attribute keys as tappable chips, one per bean in mObjects. A chip is
 * highlighted only when its bean's select field is "yes". A tap only reports the row position to
 * the listener given to setOnListener. The adapter itself never changes select, so a chip's look
 * changes only when the beans change and the rows are bound again.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;

import java.util.List;

public class AdapterGoodAttribute extends RecyclerArrayAdapter<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> {

    private Context mContext;
    /**
     * Receives chip taps; it is set through setOnListener and used at click time without a null
     * check.
     */
    private onListener mOnListener;

    public AdapterGoodAttribute(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_good_attribute, parent, false);
        return new AttributeViewHolder(view);
    }

    /**
     * Overrides the payload form of onBindViewHolder; the super call keeps the base adapter's own
     * binding.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        AttributeViewHolder attributeViewHolder = (AttributeViewHolder) holder;
        attributeViewHolder.name.setText(mObjects.get(position).getAttribute_key());
        // A null select is treated like any value other than "yes": the outlined
        // frame_stroke_dfe3e9 style with #777777 text.
        if (mObjects.get(position).getSelect() != null) {
            if (mObjects.get(position).getSelect().equals("yes")) {
                // A selected chip gets the filled frame_19084b background with white text.
                attributeViewHolder.name.setBackgroundResource(R.drawable.frame_19084b);
                attributeViewHolder.name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                attributeViewHolder.name.setBackgroundResource(R.drawable.frame_stroke_dfe3e9);
                attributeViewHolder.name.setTextColor(Color.parseColor("#777777"));
            }
        } else {
            attributeViewHolder.name.setBackgroundResource(R.drawable.frame_stroke_dfe3e9);
            attributeViewHolder.name.setTextColor(Color.parseColor("#777777"));
        }
        // The position captured at bind is passed on, so setOnListener must be called before a
        // chip can be tapped.
        attributeViewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnListener.onClick(position);
                Log.e("tag","--------adapterclick--------");
            }
        });

    }

    class AttributeViewHolder extends BaseViewHolder {

        TextView name;

        public AttributeViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_good_attribute_name);
        }
    }

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }

    /**
     * Callback for chip taps, given the adapter position of the tapped attribute.
     */
    public interface onListener {

        void onClick(int position);
    }
}
