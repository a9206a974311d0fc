/*
 * Shows circle members as a list of avatar images and reports which avatar was tapped. Each avatar
 * is loaded with Glide, cropped and rounded. A tap passes the row position to a listener the host
 * sets, and addList replaces the whole data set and redraws.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanPartnerList;
import com.garmeza.util.GlideRoundTransform;

import java.util.List;

/**
 * 圈子成员列表的适配器
 */
public class AdapterCirclePartnerRecycler extends RecyclerView.Adapter<AdapterCirclePartnerRecycler.MyViewHolder> {
    private List<BeanPartnerList.DataBean> list;
    private Context context;

    public AdapterCirclePartnerRecycler(Context context, List<BeanPartnerList.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_member_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        BeanPartnerList.DataBean item = list.get(position);
        // A null image is swapped for an empty string before loading; ic_default shows while
        // loading and replaces any image that fails.
        Glide.with(context).load(item.getImage() == null ? "" : item.getImage())
                .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 3)})
                .crossFade()
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .into(holder.avar);
        // The position is captured at bind time; with no listener set, taps on the avatar are
        // ignored.
        holder.avar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLisenter != null)
                    onItemClickLisenter.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        ImageView avar;

        public MyViewHolder(View itemView) {
            super(itemView);
            avar = (ImageView) itemView.findViewById(R.id.circle_member_iv);
            item = (LinearLayout) itemView.findViewById(R.id.circle_member_item);
        }

    }

    /**
     * 条目点击的回调
     */
    public interface OnItemClickLisenter {
        void onItemClick(int position);
    }

    /**
     * Public and null until set, either directly or through setOnItemClickLisenter.
     */
    public OnItemClickLisenter onItemClickLisenter;

    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    /**
     * 设置数据
     */
    public void addList(List<BeanPartnerList.DataBean> datas) {
        // The list reference is replaced, not merged, and notifyDataSetChanged redraws every row.
        this.list = datas;
        notifyDataSetChanged();
    }
}
