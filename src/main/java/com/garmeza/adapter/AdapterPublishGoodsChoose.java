/*
 * Lists choice items in a RecyclerView from one of three lists, picked by the mode string lable:
 * "lable" binds user labels from datas, "goods" binds dataBeans, and "goodOne" binds
 * beanSearchContent. Each row shows a title and a 200×200 Glide image cached on disk, and a tap on
 * the row's root is reported through ItemOnClikListener. refurbishAdapter swaps the label list and
 * the mode together, so the mode always names the list that was just supplied.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.bean.http.BeanSearchLabelGoods;
import com.garmeza.bean.http.home.BeanSearchContent;
import com.garmeza.bean.http.home.BeanUserLabel;

import java.util.List;

public class AdapterPublishGoodsChoose extends RecyclerView.Adapter<AdapterPublishGoodsChoose.ViewHolder> {


    private Context context;
    /**
     * Rows shown in "lable" mode; refurbishAdapter replaces this list.
     */
    public List<BeanUserLabel.DataBean> datas;
    /**
     * Mode key. Binding, counting and clicks all call equals on it, so it must not be null.
     */
    public String lable;
    /**
     * Read in "goods" mode, and counted by getItemCount for any mode other than "lable" and
     * "goodOne".
     */
    public List<BeanSearchLabelGoods.DataBean> dataBeans;
    public ItemOnClikListener itemOnClikListener;
    public  List<BeanSearchContent.DataBean.ContentInfoBean>beanSearchContent;

    public AdapterPublishGoodsChoose(Context context, List<BeanUserLabel.DataBean> datas, String lable,
                                     List<BeanSearchContent.DataBean.ContentInfoBean> beanSearchContent) {
        this.context = context;
        this.datas = datas;
        this.lable = lable;
        this.beanSearchContent = beanSearchContent;
    }




    @Override
    public AdapterPublishGoodsChoose.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With no parent given, the row root gets no layout params from its XML.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_choose_goods, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(AdapterPublishGoodsChoose.ViewHolder holder, int position) {

        // The mode picks both the list and the image field. "goodOne" reads the URL through
        // getMain_image().getAbsolute_path(). An unknown mode binds nothing, so a recycled row
        // keeps its old content.
        if (lable.equals("lable")) {
            BeanUserLabel.DataBean beanLabelChooseItem = datas.get(position);
            String title = beanLabelChooseItem.getTitle();
            holder.goods_name.setText(title);
            Glide.with(context).load(beanLabelChooseItem.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).override(200, 200).into(holder.goods_image);
        } else if (lable.equals("goods")) {
            BeanSearchLabelGoods.DataBean dataBean = dataBeans.get(position);
            holder.goods_name.setText(dataBean.getTitle());
            Glide.with(context).load(dataBean.getMain_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).override(200, 200).into(holder.goods_image);
        } else if (lable.equals("goodOne")) {
            holder.goods_name.setText(beanSearchContent.get(position).getTitle());
            Glide.with(context).load(beanSearchContent.get(position).getMain_image().getAbsolute_path())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).override(200, 200).into(holder.goods_image);
        }
    }

    @Override
    public int getItemCount() {
        // Counting follows the same mode choice as binding; for example, "goodOne" with 5 search
        // results gives 5 rows bound from beanSearchContent. Any other mode, including "goods",
        // counts dataBeans, and a null list counts as 0.
        int size = 0;
        if (lable.equals("lable")) {
            size = datas != null ? datas.size() : 0;
        } else if (lable.equals("goodOne")) {
            size = beanSearchContent != null ? beanSearchContent.size() : 0;
        } else {
            size = dataBeans != null ? dataBeans.size() : 0;
        }
        return size;
    }

    /**
     * As an inner class, the click handler reads the adapter's current lable, datas and listener
     * at tap time, not at bind time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView goods_image;

        private TextView goods_name;
        private RelativeLayout item_root;

        public ViewHolder(View itemView) {
            super(itemView);
            goods_image = (ImageView) itemView.findViewById(R.id.goods_image);
            goods_name = (TextView) itemView.findViewById(R.id.goods_name);
            item_root = (RelativeLayout) itemView.findViewById(R.id.item_root);
            item_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps do nothing until setItemOnClikListener is called. In "lable" mode, the
                    // label's title and id go to itemOnClikListener. Every other mode passes only
                    // the adapter position to itemGoodsOnClikListener, and the caller looks the
                    // item up.
                    if (itemOnClikListener != null) {
                        if (lable.equals("lable")) {
                            BeanUserLabel.DataBean beanLabelChooseItem = datas.get(getAdapterPosition());
                            itemOnClikListener.itemOnClikListener(beanLabelChooseItem.getTitle(), beanLabelChooseItem.getId());
                        } else {
                            itemOnClikListener.itemGoodsOnClikListener(getAdapterPosition());
                        }
                    }

                }
            });
        }
    }

    public void setItemOnClikListener(ItemOnClikListener itemOnClikListener) {
        this.itemOnClikListener = itemOnClikListener;
    }

    public interface ItemOnClikListener {
        void itemOnClikListener(String title, String id);

        void itemGoodsOnClikListener(int position);
    }

    /**
     * Only datas and the mode change; dataBeans and beanSearchContent stay as they are, and
     * notifyDataSetChanged rebinds every row.
     */
    public void refurbishAdapter(List<BeanUserLabel.DataBean> list, String lable) {
        this.datas = list;
        this.lable = lable;
        this.notifyDataSetChanged();
    }
}
