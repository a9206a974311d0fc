/*
 * Feeds a RecyclerView of swipeable cart rows, taking only the row count from mDatas (0 when it is
 * null). Each bound row's root is treated as a CstSwipeDelMenu with iOS mode off and left swipe
 * on, and its buttons share MyonClickListener. That listener maps the clicked view's id to one
 * method of the registered onSwipeListener; the callbacks carry no position, so the receiver
 * cannot tell which row was clicked.
 */
package com.garmeza.recycler.adapter.shoppingcartadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.item.CstSwipeDelMenu;

import java.util.List;

public class FullDelDemoAdapter extends RecyclerView.Adapter<FullDelDemoAdapter.FullDelDemoVH> {

    private Context mContext;
    private List<String> mDatas;
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInfalter;

    public FullDelDemoAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mInfalter = LayoutInflater.from(context);
        this.mDatas = datas;
    }

    @Override
    public FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the layout's params apply while
        // leaving attachment to the RecyclerView.
        return new FullDelDemoVH(mInfalter.inflate(R.layout.itemgoodscar, parent, false));
    }

    @Override
    public void onBindViewHolder(FullDelDemoVH holder, int position) {
        // The cast requires the root of itemgoodscar to be a CstSwipeDelMenu, otherwise it throws
        // ClassCastException; setIos returns the menu itself, which is why the result can be kept.
        CstSwipeDelMenu swipeDelMenu = ((CstSwipeDelMenu) holder.itemView).setIos(false);
        if (position % 2 == 0) {
        }
        //左侧是否可以侧滑
        swipeDelMenu.setLeftSwipe(true);

        // Listeners are set again on every bind, all to the same shared instance, so a recycled
        // holder never keeps a stale one.
        holder.btnDelete.setOnClickListener(MyonClickListener);
        holder.numberadd.setOnClickListener(MyonClickListener);
        holder.numberless.setOnClickListener(MyonClickListener);
        holder.shareGoods.setOnClickListener(MyonClickListener);
        holder.lickunselected.setOnClickListener(MyonClickListener);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up each row's views once when the holder is created, so binding does no further
     * findViewById calls.
     */
    class FullDelDemoVH extends RecyclerView.ViewHolder {
        public Button btnDelete;
        public CheckBox lickunselected;
        public ImageView commodity;
        public TextView commodityname;
        public TextView commoditysize;
        public TextView commoditymoney;
        public ImageButton numberadd;
        public TextView commoditynumber;
        public ImageButton numberless;
        public Button shareGoods;
        public Button shoucang;

        public FullDelDemoVH(View itemView) {
            super(itemView);
            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
            // Here the select control is a CheckBox, so it toggles its own checked state before
            // the click reaches MyonClickListener.
            lickunselected = (CheckBox) itemView.findViewById(R.id.lickunselected);
            commodity = (ImageView) itemView.findViewById(R.id.commodity);
            commodityname = (TextView) itemView.findViewById(R.id.commodityname);
            commoditysize = (TextView) itemView.findViewById(R.id.commoditysize);
            commoditymoney = (TextView) itemView.findViewById(R.id.commoditymoney);
            numberadd = (ImageButton) itemView.findViewById(R.id.numberadd);
            commoditynumber = (TextView) itemView.findViewById(R.id.commoditynumber);
            numberless = (ImageButton) itemView.findViewById(R.id.numberless);
            shareGoods = (Button) itemView.findViewById(R.id.btnTop);
        }
    }

    /**
     * 设置Item点击监听
     */
    public void setOnDelListener(FullDelDemoAdapter.onSwipeListener listener) {
        // May be called at any time, also with null; until a listener is set, clicks are dropped
        // because every case checks for null.
        this.mOnSwipeListener = listener;
    }

    public FullDelDemoAdapter.onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    private FullDelDemoAdapter.onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onDel();

        void lickunselected();

        void numberadd();

        void numberless();

        void shareGoods();

        void shoucang();
    }

    View.OnClickListener MyonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Routes by view id rather than by listener instance, since every button of every row
            // shares this one listener.
            switch (v.getId()) {

                case R.id.lickunselected:
                    if (mOnSwipeListener != null)
                        mOnSwipeListener.lickunselected();
                    break;
                case R.id.btnDelete:
                    if (mOnSwipeListener != null)
                        mOnSwipeListener.onDel();
                    break;
                case R.id.numberless:
                    if (mOnSwipeListener != null)
                        mOnSwipeListener.numberless();
                    break;
                case R.id.numberadd:
                    if (mOnSwipeListener != null)
                        mOnSwipeListener.numberadd();
                    break;
            }
        }
    };
}
