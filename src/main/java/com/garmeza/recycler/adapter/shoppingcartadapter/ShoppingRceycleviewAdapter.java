/*
 * Shows shopping-cart goods in a RecyclerView with one swipe-menu row layout, binding each
 * CartGoodsBean from the list it is given. Row clicks go through the onSwipeListener callbacks
 * with the goods id, adapter position, selection flag and price, and a tap on the image opens the
 * goods detail activity. getItemViewType sets the shared type field to 2, and both the holder
 * constructor and onBindViewHolder only set up views when type is 2. Rows are therefore only wired
 * if getItemViewType has run before the holders are built.
 */
package com.garmeza.recycler.adapter.shoppingcartadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.shoppingbean.BeanCartGoodsList;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.item.CstSwipeDelMenu;

import java.text.DecimalFormat;
import java.util.List;

public class ShoppingRceycleviewAdapter extends RecyclerView.Adapter<ShoppingRceycleviewAdapter.FullDelDemoVH>  {

    /**
     * Refreshed on every getItemCount call, so it holds the size seen at the last count rather
     * than a live value.
     */
    public int mDatasSize;
    private onSwipeListener mOnSwipeListener;//侧滑删除
    private Context mContext;
    public List<BeanCartGoodsList.CartGoodsBean> mDatas;
    private LayoutInflater mInfalter;
    private boolean idChecked = false;
    private int type;
    /**
     * Together with goods_id and curPosition, this is overwritten in each bind, so it holds the
     * most recently bound row and not any particular visible one.
     */
    private BeanCartGoodsList.CartGoodsBean cartGoodsBean ;
    private String goods_id;
    private Double mPrice;
    private int curPosition;
    /**
     * Formats prices with two decimals, for example 12.5 becomes "12.50".
     */
    private final DecimalFormat df;
    private Double prices;



    public ShoppingRceycleviewAdapter(Context context, List<BeanCartGoodsList.CartGoodsBean> data) {
        mContext = context;
        df = new DecimalFormat("0.00");
        mInfalter = LayoutInflater.from(context);
        if(this.mDatas!=null){
            this.mDatas.clear();
        }
        // The caller's list itself is stored, so removals and selection toggles made here change
        // that same list.
        this.mDatas = data;
    }

    /**
     * Removes the item from the list only, without a change notification, so the caller has to
     * notify the RecyclerView; a position outside the list throws IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        mDatas.remove(position);
    }

    //加载布局
    @Override
    public FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        FullDelDemoVH itemHolder = null;
        itemHolder = new FullDelDemoVH(mInfalter.inflate(R.layout.itemgoodscar, parent, false));
        return itemHolder;
    }


    @Override
    public int getItemViewType(int position) {
        // There is a single row type, and writing it into the field is what enables the type == 2
        // branches in holder creation and binding.
        type = 2;
        return type;

    }

    @Override
    public void onBindViewHolder(FullDelDemoVH holder, final int position) {
        if (type == 2) {
            //设置隐藏和显示菜单
            ((CstSwipeDelMenu) holder.itemView).setIos(false).setLeftSwipe(true);//拉开横向菜单
            cartGoodsBean = mDatas.get(position);
            goods_id = cartGoodsBean.goods_id;
            curPosition = position;
            Glide.with(mContext).load(cartGoodsBean.main_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.commodity);
            holder.commodityname.setText(cartGoodsBean.title);
            holder.attribute.setText(cartGoodsBean.getAttribute());
            holder.commoditysize.setText(cartGoodsBean.description);
            // For example, a price of 8 is shown as "￥8.00".
            holder.commoditymoney.setText("￥"+df.format(cartGoodsBean.price));
            // number is a String, both shown directly and compared with "1" below.
            holder.commoditynumber.setText(cartGoodsBean.number);
            holder.lickunselected.setChecked(cartGoodsBean.isSelected);
            // With a quantity of exactly "1", the minus button gets its quantity-one image; any
            // other value gets the normal image.
            if(cartGoodsBean.number.equals("1")){
                holder.numberless.setImageResource(R.drawable.numberlessone);
            }else{
                holder.numberless.setImageResource(R.drawable.numberless);
            }
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        mDatasSize = mDatas == null ? 0 : mDatas.size();
        return mDatasSize;
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Click callbacks: the index arguments are adapter positions, and the boolean and Double
     * arguments are the row's isSelected flag and price.
     */
    public interface onSwipeListener {
        void onDel(String goods_id,int index);

        void shoucang();

        void shareGoods();

        void lickunselected(int index,Boolean b);

        void numberadd(String goods_id,int index,boolean boo,Double mPrice);

        void numberless(String goods_id,int index,boolean boo,Double mPrice);
    }


    /**
     * Replaces the list reference and redraws all rows.
     */
    public void refreshData(List<BeanCartGoodsList.CartGoodsBean> datas) {//刷新数据
        mDatas = datas;
        notifyDataSetChanged();
    }

    class FullDelDemoVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button btnDelete;
        public Button shareGoods;
        private TextView to_pinwu;

        public FullDelDemoVH(View itemView) {
            super(itemView);
            // Views and click listeners are only set up when type is 2; otherwise every view field
            // stays null.
            if (type == 2) {
                btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
                btnDelete.setOnClickListener(this);
                shareGoods = (Button) itemView.findViewById(R.id.btnTop);
                shareGoods.setOnClickListener(this);
                lickunselected = (CheckBox) itemView.findViewById(R.id.lickunselected);
                commodity = (ImageView) itemView.findViewById(R.id.commodity);
                commodityname = (TextView) itemView.findViewById(R.id.commodityname);
                commoditysize = (TextView) itemView.findViewById(R.id.commoditysize);
                commoditymoney = (TextView) itemView.findViewById(R.id.commoditymoney);
                attribute = (TextView) itemView.findViewById(R.id.commodityattr);
                numberadd = (ImageButton) itemView.findViewById(R.id.numberadd);
                commoditynumber = (TextView)itemView.findViewById(R.id.commoditynumber);
                numberless = (ImageButton)itemView.findViewById(R.id.numberless);

                numberadd.setOnClickListener(this);
                numberless.setOnClickListener(this);
                lickunselected.setOnClickListener(this);
                commodity.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.commodity:
                    // getAdapterPosition is negative when the holder has no current position, for
                    // example while it is being removed, so the click is ignored.
                    if (getAdapterPosition() < 0) break;
                    Intent intent = new Intent(mContext, ActivityNewGoodsDetial.class);
                    BeanCartGoodsList.CartGoodsBean cartGoodsBean = mDatas.get(getAdapterPosition());
                    intent.putExtra("contentId", cartGoodsBean.goods_id);
                    intent.putExtra("userId", cartGoodsBean.send_user);
                    intent.putExtra("mainImageWidth", cartGoodsBean.main_image_width);
                    intent.putExtra("mainImageHeight", cartGoodsBean.main_image_height);
                    intent.putExtra("mainImageAbsolute", cartGoodsBean.main_image);
                    intent.putExtra("mainImageRgbImage", cartGoodsBean.main_image_rgb);
                    intent.putExtra("mTitle", cartGoodsBean.title);
                    mContext.startActivity(intent);
                    break;

                // The flag is flipped on the bean before the callback, so the listener receives
                // the new value, for example false after a row was selected.
                case R.id.lickunselected:
                    if(mOnSwipeListener != null && getAdapterPosition()>=0){
                        if (!mDatas.get(getAdapterPosition()).isSelected){
                            mDatas.get(getAdapterPosition()).isSelected = true;
                        }else{
                            mDatas.get(getAdapterPosition()).isSelected = false;
                        }
                        mOnSwipeListener.lickunselected(getAdapterPosition(),mDatas.get(getAdapterPosition()).isSelected);
                    }
                    break;
                case R.id.btnDelete:
                    if (mOnSwipeListener != null && getAdapterPosition()>=0) {
                        mOnSwipeListener.onDel(mDatas.get(getAdapterPosition()).goods_id, getAdapterPosition());
                    }
                    break;

                case R.id.btnTop:
                    // Sharing takes no row arguments, so unlike the other buttons it needs no
                    // position check.
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.shareGoods();
                    }
                    break;
                case R.id.numberless:
                    if (mOnSwipeListener != null) {
                        if (getAdapterPosition()>=0){
                            mOnSwipeListener.numberless(mDatas.get(getAdapterPosition()).goods_id, getAdapterPosition(),mDatas.get(getAdapterPosition()).isSelected,mDatas.get(getAdapterPosition()).price);
                            // The icon is chosen from the bean's number as it stands once the
                            // numberless callback returns.
                            if(mDatas.get(getAdapterPosition()).number.equals("1")){
                                numberless.setImageResource(R.drawable.numberlessone);
                            }else{
                                numberless.setImageResource(R.drawable.numberless);
                            }

                        }
                    }
                    break;
                case R.id.numberadd:
                    if (mOnSwipeListener != null) {
                        if (getAdapterPosition()>=0){
                            mOnSwipeListener.numberadd(mDatas.get(getAdapterPosition()).goods_id, getAdapterPosition(),mDatas.get(getAdapterPosition()).isSelected,mDatas.get(getAdapterPosition()).price);
                            // After an add, the icon only changes to the normal minus image when
                            // the quantity is not "1"; this branch never sets the quantity-one
                            // image.
                            if(!mDatas.get(getAdapterPosition()).number.equals("1")){
                                numberless.setImageResource(R.drawable.numberless);
                            }
                        }
                    }
                    break;
            }
        }

        public ImageView commodity;
        public   CheckBox lickunselected;
        private  TextView attribute;
        public TextView commodityname;
        public TextView commoditysize;
        public TextView commoditymoney;
        public TextView commoditynumber;
        public ImageButton numberless;
        public ImageButton numberadd;
    }



}
