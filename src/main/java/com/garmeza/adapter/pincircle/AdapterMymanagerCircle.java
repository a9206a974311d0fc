/*
 * Lists the circles the user manages in a RecyclerView, with each row showing a name and a 36dp
 * avatar. Tapping a row opens CircleHomeActivity with the circle's id and type 1. The list can be
 * swapped later through setList, which redraws every row; unlike the joined-circle adapter, rows
 * have no long-press action.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

/**
 * 展示管理的圈子
 */

public class AdapterMymanagerCircle extends RecyclerView.Adapter<AdapterMymanagerCircle.MymanagerCircleViewHolder> {

    private Context context;
    private List<BeanMyCreateCircle.DataBeancreator> list;

    public AdapterMymanagerCircle(Context context, List<BeanMyCreateCircle.DataBeancreator> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MymanagerCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MymanagerCircleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_home_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(MymanagerCircleViewHolder holder, final int position) {

        holder.name.setText(list.get(position).getName());
        GlideUtils.loadImage(context, list.get(position).getImage(), holder.avatar, "", UtilDpOrPx.dip2px(context, 36), UtilDpOrPx.dip2px(context, 36));

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CircleHomeActivity.class);
                intent.putExtra("id", list.get(position).getId());
                // Type 1 marks the managed-circle entry point; the joined-circle adapter passes 2
                // to the same activity.
                intent.putExtra("type",1);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives and
        // filled later through setList.
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the list reference (null shows no rows) and rebinds all rows, since no per-item
     * change is worked out.
     */
    public void setList(List<BeanMyCreateCircle.DataBeancreator> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MymanagerCircleViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView avatar;
        LinearLayout item;

        public MymanagerCircleViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_circle_home_popup_tv);
            avatar = (ImageView) itemView.findViewById(R.id.item_circle_home_popup_iv);
            item = (LinearLayout) itemView.findViewById(R.id.mycircle_item);
        }
    }
}
