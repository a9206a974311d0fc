/*
 * Binds each cart item to a row for editing: a selection checkbox, an image loaded through Glide,
 * the title and the item count, with the size view hidden. The minus and plus buttons get their
 * "one" icons when the shown count is "1" and their normal icons otherwise. A click on a row's
 * checkbox writes the new state into that item in the shared list. It then scans the whole list
 * and passes whether every item is now selected to the listener's chckedListener.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart.shooppingcarDetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.bean.http.shoppingbean.BeanCartGoodsList;

import java.util.List;

public class AdapterShoppingCartGoodsEditCarryOut extends RecyclerView.Adapter<AdapterShoppingCartGoodsEditCarryOut.ViewHolder> {
    private List<BeanCartGoodsList.CartGoodsBean> datas;
    private Context context;
    /**
     * Reassigned on every bind, so it holds only the item most recently bound, not the item of any
     * particular row.
     */
    private BeanCartGoodsList.CartGoodsBean cartGoodsBean;
    /**
     * Stays null until setAdapterShoppingCarGoodsEditListener is called; checkbox clicks before
     * then still update the list but notify nobody.
     */
    public AdapterShoppingCarGoodsEditListener adapterShoppingCarGoodsEditListener;
    private int position;
    ViewHolder holder = null;

    public AdapterShoppingCartGoodsEditCarryOut(Context context, List<BeanCartGoodsList.CartGoodsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_cart_goods_edit_carry_out, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        cartGoodsBean = datas.get(position);
        holder.lickunselected.setChecked(cartGoodsBean.isSelected);
        // Loads at a fixed 200 by 200 size and keeps both the source and the resized image in the
        // disk cache (DiskCacheStrategy.ALL).
        Glide.with(context).load(cartGoodsBean.main_image).override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.commodity);
        holder.commodityname.setText(cartGoodsBean.title);
        holder.commoditynumber.setText(cartGoodsBean.number);
        // Both branches set both buttons, so a recycled row never keeps another item's icons. A
        // count of "1" gives both buttons their "one" drawables; a count of "3" gives the minus
        // its normal icon and gives the plus back the drawable saved from the layout.
        if ("1".equals(holder.commoditynumber.getText().toString())) {
            holder.numberless.setImageResource(R.drawable.numberlessone);
            holder.numberadd.setImageResource(R.drawable.numberaddone);
        } else {
            holder.numberless.setImageResource(R.drawable.numberless);
            holder.numberadd.setImageDrawable(holder.numberaddDefault);
        }
        holder.commoditysize.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return datas == null ? 0 : datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox lickunselected;
        private ImageView commodity;
        private TextView commodityname;
        private ImageButton numberless;
        private ImageButton numberadd;
        private TextView commoditynumber;
        private TextView commoditymoney;
        private TextView commoditysize;
        /**
         * The plus button's drawable as inflated, saved before any swap so onBindViewHolder can
         * restore it.
         */
        private Drawable numberaddDefault;

        public ViewHolder(View itemView) {
            super(itemView);
            lickunselected = (CheckBox) itemView.findViewById(R.id.lickunselected);

            commodity = (ImageView) itemView.findViewById(R.id.commodity);
            commodityname = (TextView) itemView.findViewById(R.id.commodityname);
            numberless = (ImageButton) itemView.findViewById(R.id.numberless);
            numberadd = (ImageButton) itemView.findViewById(R.id.numberadd);
            commoditynumber = (TextView) itemView.findViewById(R.id.commoditynumber);
            commoditymoney = (TextView) itemView.findViewById(R.id.commoditymoney);
            commoditysize = (TextView) itemView.findViewById(R.id.commoditysize);
            numberaddDefault = numberadd.getDrawable();
            // Runs before any bind, so it sees the text from the layout, not an item's count;
            // onBindViewHolder sets the icons again for each item.
            if (commoditynumber.getText().equals("1")) {
                numberless.setImageResource(R.drawable.numberlessone);
                numberadd.setImageResource(R.drawable.numberaddone);
            } else {
                numberless.setImageResource(R.drawable.numberless);
            }
            //每个商品的复选框
            lickunselected.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    boolean ischecked = lickunselected.isChecked();
                    // getAdapterPosition is read at click time, so it names the row's current item
                    // even after the holder was rebound to another position.
                    datas.get(getAdapterPosition()).setSelected(ischecked);
                    boolean isAllCheck = isALLCheck();
                    if (adapterShoppingCarGoodsEditListener != null)
                        adapterShoppingCarGoodsEditListener.chckedListener(isAllCheck);
                }
            });

        }
    }


    public void setAdapterShoppingCarGoodsEditListener(AdapterShoppingCarGoodsEditListener adapterShoppingCarGoodsEditListener) {
        this.adapterShoppingCarGoodsEditListener = adapterShoppingCarGoodsEditListener;
    }


    public interface AdapterShoppingCarGoodsEditListener {

        /**
         * Reports a requested new count for the item at position; the activity forwards it to the
         * server.
         */
        void numberChange(int position, String num);

        void chckedListener(boolean isAllSelected);

    }


    /**
     * Returns true only when every item is selected, stopping at the first unselected one; an
     * empty list returns true.
     */
    private boolean isALLCheck() {

        boolean isAllCheck = true;

        for (int i = 0; i < datas.size(); i++) {
            isAllCheck = datas.get(i).isSelected();
            if (!isAllCheck) {
                isAllCheck = false;
                break;
            }
        }
        return isAllCheck;

    }
}
