/*
 * Binds cart items into editable rows showing a selection checkbox, image, title, quantity and
 * price, and lets the user change selection and quantity in place. Each row's listeners are set
 * once in the ViewHolder and find their item through getAdapterPosition. Ticking a box writes
 * isSelected back into the item in datas and reports whether all items are now selected. The minus
 * and plus buttons change only the shown number and report the new text with the row position; the
 * adapter does not write the quantity back into the item. The listener is optional and set through
 * setAdapterShoppingCarGoodsEditListener.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart;

import android.content.Context;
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

public class AdapterShoppingCartGoodsEdit
        extends RecyclerView.Adapter<AdapterShoppingCartGoodsEdit.ViewHolder> {
    ViewHolder holder = null;
    private Context context;
    private List<BeanCartGoodsList.CartGoodsBean> datas;
    /**
     * Scratch field overwritten by every bind, so it holds whichever item was bound last.
     */
    private BeanCartGoodsList.CartGoodsBean cartGoodsBean;
    private int position;
    /**
     * May stay null; every call through it is null-checked first.
     */
    public AdapterShoppingCarGoodsEditListener adapterShoppingCarGoodsEditListener;

    public AdapterShoppingCartGoodsEdit(Context context, List<BeanCartGoodsList.CartGoodsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_cart_goods_edit, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        cartGoodsBean = datas.get(position);

        // Set from the model on every bind because recycled holders still carry the previous row's
        // check state.
        holder.lickunselected.setChecked(cartGoodsBean.isSelected);
        Glide.with(context)
                .load(cartGoodsBean.main_image)
                .override(200, 200)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.commodity);
        holder.commodityname.setText(cartGoodsBean.title);
        holder.commoditynumber.setText(cartGoodsBean.number);
        // The check reads back the text just set, so only a quantity shown exactly as "1" gets the
        // quantity-one minus icon.
        if (holder.commoditynumber.getText().toString().equals("1")) {
            holder.numberless.setImageResource(R.drawable.numberlessone);
        } else {
            holder.numberless.setImageResource(R.drawable.numberless);
        }
        holder.commoditymoney.setText(cartGoodsBean.price + "");
        // The size line is hidden in every row.
        holder.commoditysize.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox lickunselected;
        private ImageView commodity;
        private TextView commodityname;
        private ImageButton numberless, numberadd;
        private TextView commoditynumber, commoditymoney, commoditysize;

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
            lickunselected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the box has already toggled, so isChecked gives the
                    // new state.
                    boolean checked = lickunselected.isChecked();
                    datas.get(getAdapterPosition()).setSelected(checked);
                    boolean allCheck = isALLCheck();
                    if (adapterShoppingCarGoodsEditListener != null) {
                        adapterShoppingCarGoodsEditListener.chckedListener(allCheck);
                    }
                }
            });
            numberless.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = commoditynumber.getText().toString();
                    int i = Integer.parseInt(s);
                    // Example: "3" becomes "2"; at "1" the text stays "1", the quantity-one icon
                    // is set, and the listener is still told "1".
                    if (i > 1) {
                        commoditynumber.setText((i - 1) + "");
                    } else {
                        commoditynumber.setText("1");
                        numberless.setImageResource(R.drawable.numberlessone);
                    }
                    if (adapterShoppingCarGoodsEditListener != null) {
                        adapterShoppingCarGoodsEditListener.numberChange(getAdapterPosition(), commoditynumber.getText().toString());
                    }
                }
            });
            numberadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = commoditynumber.getText().toString();
                    int i = Integer.parseInt(s);
                    // No upper limit: "9" becomes "10", and the minus icon switches back to its
                    // normal look.
                    commoditynumber.setText((i + 1) + "");
                    numberless.setImageResource(R.drawable.numberless);
                    if (adapterShoppingCarGoodsEditListener != null) {
                        adapterShoppingCarGoodsEditListener.numberChange(getAdapterPosition(), commoditynumber.getText().toString());
                    }
                }
            });
            // Runs once when the holder is created, before any bind, so it reflects only the
            // layout's initial text; onBindViewHolder sets the icon again for the bound quantity.
            if (commoditynumber.getText().equals("1")) {
                numberless.setImageResource(R.drawable.numberlessone);
            } else {
                numberless.setImageResource(R.drawable.numberless);
            }
        }
    }

    public void setAdapterShoppingCarGoodsEditListener(AdapterShoppingCarGoodsEditListener adapterShoppingCarGoodsEditListener) {
        this.adapterShoppingCarGoodsEditListener = adapterShoppingCarGoodsEditListener;
    }


    /**
     * Scans datas in order and stops at the first unselected item; for [true, false, true] it
     * returns false after the second, and for an empty list it returns true.
     */
    private boolean isALLCheck() {
        boolean isAllSelected = true;
        for (int i = 0; i < datas.size(); i++) {
            isAllSelected = datas.get(i).isSelected();
            if (!isAllSelected) {
                isAllSelected = false;
                break;
            }
        }
        return isAllSelected;
    }

    /**
     * chckedListener fires after each checkbox tap, and numberChange after each minus or plus tap,
     * with the adapter position and the new quantity text.
     */
    public interface AdapterShoppingCarGoodsEditListener {
        void chckedListener(boolean isAllSelected);

        void numberChange(int position, String number);
    }
}
