/*
 * Lists circle goods with their profit-sharing settings in a RecyclerView, with one shared header
 * view above the first row showing the circle's avatar. The header is inflated once and moved
 * between holders during binding, because RecyclerView recycles holders and a view can have only
 * one parent. Each row shows the goods title, a status-dependent percentage or "设置" button, and
 * optional sales and partner rows. Tapping the button reports the position through
 * OnItemClickLisenter only when the item may be edited. setList swaps the data and, optionally,
 * the avatar URL.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanCircleSetProfit;
import com.garmeza.util.GlideRoundTransform;
import com.garmeza.util.UtilsToast;

import java.util.List;

public class AdapterSetProfit extends RecyclerView.Adapter<AdapterSetProfit.MyViewHolder> {
    private static final String TAG = "AdapterSetProfit";
    private Context context;
    private List<BeanCircleSetProfit.DataBean.EncircleGoodsListBean> list;

    /**
     * Avatar URL loaded into the header. setList changes it only when given a non-null value.
     */
    private String cur_circle_heared;
    /**
     * The single header view for the whole adapter, inflated with no parent so it can be added
     * into any row.
     */
    private View first_item_heared;
    /**
     * Set once position 0 has been bound. The header moves to whichever holder binds position 0
     * and is taken out of a holder that is rebound to another position.
     */
    private boolean isFirst = true;

    public AdapterSetProfit(Context context, List<BeanCircleSetProfit.DataBean.EncircleGoodsListBean> list, String cur_circle_heared) {
        this.context = context;
        this.list = list;
        this.cur_circle_heared = cur_circle_heared;
        this.first_item_heared = LayoutInflater.from(context).inflate(R.layout.item_circle_heared_setprofit_recycler
                , null);
        isFirst = true;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_circle_setprofit_recycler, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so any holder may be rebound to position 0. That is why
        // the header must follow position 0 from holder to holder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("wqq", "这是第-       ------- " + position + "个：" + String.valueOf(list.get(position)));
        final BeanCircleSetProfit.DataBean.EncircleGoodsListBean data = list.get(position);

        ViewGroup headerParent = (ViewGroup) first_item_heared.getParent();
        // Detaches the header when it sits in the wrong place. If holder A showed position 0 and
        // is rebound to position 7, the header is removed from A. If holder B now binds position 0
        // while A still holds it, it is removed from A before B takes it. A holder that already
        // holds it at position 0 keeps it.
        if (headerParent != null && (position == 0) != (headerParent == holder.item)) {
            headerParent.removeView(first_item_heared);
        }

        if (position == 0) {
            // 首项上方加入圈子头像
            if (first_item_heared.getParent() == null) {
                // Index 0 puts the header above the row's own content inside circle_member_item.
                holder.item.addView(first_item_heared, 0);
            }

            // The avatar reloads each time position 0 binds. It is center-cropped first and then
            // rounded with radius 5 through GlideRoundTransform.
            Glide.with(context).load(cur_circle_heared)
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .transform(new BitmapTransformation[]{new CenterCrop(context)
                            , new GlideRoundTransform(context, 5)})
                    .crossFade()
                    .into((ImageView) first_item_heared.findViewById(R.id.im_heared));

            isFirst = false;
        }

        holder.tv_goods_name.setText(data.getContent_title() == null ? "" : data.getContent_title());
        // Status 0 means not set: the button reads "设置" at 17sp in the theme colour, and the
        // sales, partner and divider rows are hidden.
        if (data.getStatus() == 0) {
            // 未设置   设置

            holder.ll_partner.setVisibility(View.GONE);
            holder.ll_sell.setVisibility(View.GONE);
            holder.v_line.setVisibility(View.GONE);

            if (data.getStatus() == 0) {
                holder.tv_setting_percent.setText("设置");
                holder.tv_setting_percent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                holder.tv_setting_percent.setTextColor(context.getResources().getColor(R.color.default_theme_background));
            } else {
                holder.tv_setting_percent.setText("确认中" + (data.getGoods_profit_proportion() == null ? "" : data.getGoods_profit_proportion()));
                holder.tv_setting_percent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.tv_setting_percent.setTextColor(context.getResources().getColor(R.color.text_gary));
            }

        } else {
            // 等待确认 status：1
            if (data.getStatus() == 1) {
                holder.tv_setting_percent.setText("确认中" + (data.getGoods_profit_proportion() == null ? "" : data.getGoods_profit_proportion()));
                holder.tv_setting_percent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.tv_setting_percent.setTextColor(context.getResources().getColor(R.color.text_gary));
            } else {
                holder.tv_setting_percent.setText(data.getGoods_profit_proportion() == null ? "" : data.getGoods_profit_proportion());
                holder.tv_setting_percent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                holder.tv_setting_percent.setTextColor(context.getResources().getColor(R.color.default_theme_background));
            }

            // A goods profit of "0" hides the sales and partner rows. Otherwise they show the
            // sales proportion and the profit prefixed with ￥, so "25" shows as "￥25".
            if (data.getGoods_profit().equals("0")) {
                holder.ll_partner.setVisibility(View.GONE);
                holder.ll_sell.setVisibility(View.GONE);
                holder.v_line.setVisibility(View.GONE);
            } else {
                holder.ll_partner.setVisibility(View.VISIBLE);
                holder.ll_sell.setVisibility(View.VISIBLE);
                holder.v_line.setVisibility(View.VISIBLE);
                holder.tv_sell.setText(data.getSales_proportion());
                holder.tv_partner.setText("￥" + data.getGoods_profit());

            }
        }


        holder.tv_setting_percent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 0 or 2 counts as editable, and only then does the bound position
                // reach the listener. Any other status, such as 1, shows a toast saying the item
                // is waiting for confirmation.
                if (data.getStatus() == 0 || data.getStatus() == 2) {

                    if (null != onItemClickLisenter) {
                        onItemClickLisenter.onItemClick(position);
                    }
                } else {
                    UtilsToast.showToast(context, "正在等待确认中，无法修改");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    /**
     * Set through setOnItemClickLisenter; taps are dropped while it is null.
     */
    public OnItemClickLisenter onItemClickLisenter;


    public interface OnItemClickLisenter {
        void onItemClick(int position);
    }


    /**
     * item is the LinearLayout that receives the header when this holder binds position 0.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item;
        TextView tv_goods_name;
        TextView tv_setting_percent, tv_sell, tv_partner;
        View v_line;
        LinearLayout ll_sell, ll_partner;


        public MyViewHolder(View itemView) {
            super(itemView);
            item = ((LinearLayout) itemView.findViewById(R.id.circle_member_item));
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_setting_percent = (TextView) itemView.findViewById(R.id.tv_setting_percent);
            tv_sell = (TextView) itemView.findViewById(R.id.tv_sell);
            tv_partner = (TextView) itemView.findViewById(R.id.tv_partner);
            v_line = itemView.findViewById(R.id.v_line);
            ll_sell = (LinearLayout) itemView.findViewById(R.id.ll_sell);
            ll_partner = (LinearLayout) itemView.findViewById(R.id.ll_partner);

        }
    }

    public void setList(List<BeanCircleSetProfit.DataBean.EncircleGoodsListBean> list, String cur_circle_heared) {
        // An empty or null list is only logged. It still replaces the data, which leaves zero
        // rows.
        if (list == null || list.isEmpty()) {
            Log.e(TAG, "对应的list没有item---");
        }
        if (cur_circle_heared != null) {
            this.cur_circle_heared = cur_circle_heared;
        }

        this.list = list;
        // The full refresh rebinds position 0, which re-attaches the header and reloads the avatar
        // from the possibly new URL.
        notifyDataSetChanged();
    }
}
