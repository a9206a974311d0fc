/*
 * Edits a variable-length list of goods attribute rows, each with attribute, price and old-price
 * fields. Binding copies each BeanPublishGoodsAttribute's values into its row's EditTexts, then
 * attaches fresh TextWatchers that write every edit straight back into the bean at that position,
 * so mObjects follows what the user types. The first row has no delete control; a delete tap on
 * any other row is reported to the OnItemClickLitener, which must be set before such a tap. Row
 * 0's type is recomputed on every bind and decides whether a row's prompt label shows.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.bean.BeanPublishGoodsAttribute;

/**
 * 发布商品需求
 */

public class AdapterPublishGoods extends RecyclerArrayAdapter<BeanPublishGoodsAttribute> {

    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public AdapterPublishGoods(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_publish_attribute,parent,false);
        return new PublishGoodsViewHolder(view);
    }


    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, final int position) {
        // The base binding runs first; everything below then sets the row's state for this
        // position on top of it.
        super.OnBindViewHolder(holder, position);
        final PublishGoodsViewHolder viewHolder= (PublishGoodsViewHolder) holder;
        // The first row never shows a delete button, so it can't be removed from this view.
        if (position==0){
            viewHolder.delete.setVisibility(View.GONE);
        }else {
            viewHolder.delete.setVisibility(View.VISIBLE);
        }
        // Row 0 becomes type 2 once a second row exists and type 1 while it is alone. For example,
        // with one row its prompt is visible; after a second row is added and row 0 is rebound,
        // its prompt hides. Other rows keep whatever type their bean already holds.
        if (mObjects.size()>1){
            mObjects.get(0).setType(2);
        }else {
            mObjects.get(0).setType(1);
        }

        if (mObjects.get(position).getType()==1){
            viewHolder.prompt.setVisibility(View.VISIBLE);
        }else {
            viewHolder.prompt.setVisibility(View.INVISIBLE);
        }

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time; what removal means is left to the
                // listener.
                mOnItemClickLitener.onItemClick(position);
            }
        });

        // The watchers from a previous bind captured an older position, so they must be detached
        // before setText below; otherwise this row's text would be copied into that other bean.
        viewHolder.attribute.removeTextChangedListener(viewHolder.attributeWatcher);
        viewHolder.price.removeTextChangedListener(viewHolder.priceWatcher);
        viewHolder.oldPrice.removeTextChangedListener(viewHolder.oldPriceWatcher);

        // Empty or null values clear the field, so text left from a recycled row never stays
        // visible.
        if (!TextUtils.isEmpty(mObjects.get(position).getAttribute())){
            viewHolder.attribute.setText(mObjects.get(position).getAttribute());
        }else {
            viewHolder.attribute.setText("");
        }

        if (!TextUtils.isEmpty(mObjects.get(position).getPrice())){
            viewHolder.price.setText(mObjects.get(position).getPrice());
        }else {
            viewHolder.price.setText("");
        }

        if (!TextUtils.isEmpty(mObjects.get(position).getOldPrice())){
            viewHolder.oldPrice.setText(mObjects.get(position).getOldPrice());
        }else {
            viewHolder.oldPrice.setText("");
        }

        // The watcher is stored on the holder so the next bind can remove it. It captures this
        // position, so each edit lands in the bean bound here.
        viewHolder.attribute.addTextChangedListener(viewHolder.attributeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
              mObjects.get(position).setAttribute(s.toString());
            }
        });

        viewHolder.price.addTextChangedListener(viewHolder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mObjects.get(position).setPrice(s.toString());
            }
        });

        viewHolder.oldPrice.addTextChangedListener(viewHolder.oldPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mObjects.get(position).setOldPrice(s.toString());
            }
        });

    }


    class PublishGoodsViewHolder extends BaseViewHolder<BeanPublishGoodsAttribute>{

        RelativeLayout delete;
        EditText attribute;
        EditText price;
        EditText oldPrice;
        EditText num;
        TextView prompt;
        /**
         * The watchers last attached by OnBindViewHolder, kept so they can be detached before the
         * holder is rebound; null until the first bind.
         */
        TextWatcher attributeWatcher;
        TextWatcher priceWatcher;
        TextWatcher oldPriceWatcher;


        public PublishGoodsViewHolder(View itemView) {
            super(itemView);

            delete= (RelativeLayout) itemView.findViewById(R.id.item_publish_attribute_delete);
            attribute= (EditText) itemView.findViewById(R.id.item_publish_attribute_attribute);
            price= (EditText) itemView.findViewById(R.id.item_publish_attribute_price);
            oldPrice= (EditText) itemView.findViewById(R.id.item_publish_attribute_oldprice);
            num= (EditText) itemView.findViewById(R.id.item_publish_attribute_num);
            prompt= (TextView) itemView.findViewById(R.id.item_publish_attribute_xuan);
        }
    }

    /**
     * 设置点击事件接口
     */

    public interface OnItemClickLitener {

        /**
         * Receives the bound position of a row whose delete area was tapped; row 0 never triggers
         * it.
         */
        void onItemClick(int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
