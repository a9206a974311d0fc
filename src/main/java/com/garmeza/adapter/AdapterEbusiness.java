/*
 * A RecyclerView adapter for a logistics screen, built from one list of Synthesis items. Each
 * item's isSpeed flag picks the row type. GOODS rows show the shipping state, the tracking number
 * and a goods image. SPEED rows show one tracking event's station text and time beside a circle
 * marker. Both the row count and the content of every row come from the logistics list.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.http.shoppingbean.BeanCartGoodsExpress;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterEbusiness extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int GOODS = 1;
    private final int SPEED = 2;
    private Context context;
    public List<BeanCartGoodsExpress.Synthesis> logistics;
    public List<BeanCartGoodsExpress.DataBean.OrderSpeedOfProgressBean> speedList;

    public AdapterEbusiness(Context context, List<BeanCartGoodsExpress.Synthesis> logistics,List<BeanCartGoodsExpress.DataBean.OrderSpeedOfProgressBean> speed) {
        this.context = context;
        this.logistics = logistics;
        this.speedList = speed;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only returns GOODS or SPEED, so one of the cases below always assigns
        // holder.
        RecyclerView.ViewHolder holder = null;
        View view;

        switch (viewType) {

            case GOODS:
                // Passing the parent with false keeps the parent's layout params without attaching
                // the view, since RecyclerView attaches it itself.
                view = LayoutInflater.from(context).inflate(R.layout.item_ebusiness_goods_info, parent, false);
                holder = new GoodInfoViewHolder(view);
                break;

            case SPEED:
                view = LayoutInflater.from(context).inflate(R.layout.item_ebusiness, parent, false);
                holder = new SpeedViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The type is worked out again from the position, so each cast matches the holder class
        // created for that same type.
        switch (getItemViewType(position)) {

            case GOODS:
                GoodInfoViewHolder goodInfoViewHolder = (GoodInfoViewHolder) holder;
                Log.e("tag", "----------------" + logistics.get(position).getState() + "---------");
                // The state text depends only on whether an EBusinessID is present, not on
                // getState: a non-null id shows "已发货" and a null id shows "正在揽货".
                if (logistics.get(position).getEBusinessID() != null) {
                    goodInfoViewHolder.state.setText("已发货");
                }else{
                    goodInfoViewHolder.state.setText("正在揽货");
                }

                // A null code clears the view so it shows no tracking number.
                if (logistics.get(position).getLogisticCode() != null) {
                    goodInfoViewHolder.num.setText(logistics.get(position).getLogisticCode());
                } else {
                    goodInfoViewHolder.num.setText("");
                }

                // The image is requested only for a non-null URL, sized to an 88dp square
                // converted to pixels for the device density.
                if (logistics.get(position).getGoods_image() != null) {
                    GlideUtils.loadImage(context, logistics.get(position).getGoods_image(), goodInfoViewHolder.image, "", UtilDpOrPx.dip2px(context, 88), UtilDpOrPx.dip2px(context, 88));
                }


                break;

            case SPEED:
                SpeedViewHolder speedViewHolder = (SpeedViewHolder) holder;

                // A null station or time leaves that TextView's current text unchanged.
                if (logistics.get(position).getAcceptStation() != null) {
                    speedViewHolder.ebusiness_mesge.setText(logistics.get(position).getAcceptStation());
                }
                if (logistics.get(position).getAcceptTime() != null) {
                    speedViewHolder.ebusiness_time.setText(logistics.get(position).getAcceptTime());
                }
                // Only the row at adapter position 1 gets the blue marker; every other SPEED row,
                // at position 2 or later for example, gets the gray one.
                if (position == 1) {
                    speedViewHolder.item_ebusiness_circle.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ebusiness_blue_circle));
                } else {
                    speedViewHolder.item_ebusiness_circle.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ebusiness_gray_circle));

                }


                break;
        }


    }

    @Override
    public int getItemViewType(int position) {
        // isSpeed false gives a GOODS row and true gives a SPEED row.
        if (!logistics.get(position).isSpeed()) {
            return GOODS;
        } else {
            return SPEED;
        }

    }

    @Override
    public int getItemCount() {
        // A null logistics list yields zero rows.
        int count1 = logistics == null ? 0 : logistics.size();
        int count2 = speedList == null ? 0 : speedList.size();

        return count1;
    }


    /**
     * Caches the image, state and tracking-number views of a GOODS row, looked up once per
     * inflated view.
     */
    class GoodInfoViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView state;
        private TextView num;


        public GoodInfoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.commodity);
            state = (TextView) itemView.findViewById(R.id.express_state);
            num = (TextView) itemView.findViewById(R.id.express_num);
        }
    }


    /**
     * Caches the time, message and marker views of a SPEED row.
     */
    class SpeedViewHolder extends RecyclerView.ViewHolder {
        private TextView ebusiness_time;
        private TextView ebusiness_mesge;
        private ImageView item_ebusiness_circle;

        public SpeedViewHolder(View itemView) {
            super(itemView);
            ebusiness_mesge = (TextView) itemView.findViewById(R.id.ebusiness_message);
            ebusiness_time = (TextView) itemView.findViewById(R.id.ebusiness_time);
            item_ebusiness_circle = (ImageView) itemView.findViewById(R.id.item_ebusiness_circle);

        }
    }

}
