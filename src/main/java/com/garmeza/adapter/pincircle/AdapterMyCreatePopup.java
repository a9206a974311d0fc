/*
 * Lists the circles the user created, each as a name and image, and opens CircleHomeActivity for a
 * result when one is tapped. The list arrives only through setList, so the adapter shows nothing
 * until that call.
 */
package com.garmeza.adapter.pincircle;

import android.app.Activity;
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

public class AdapterMyCreatePopup extends RecyclerView.Adapter<AdapterMyCreatePopup.CircleHomePopupViewHolder> {
    private Context context;
    /**
     * Null until setList is called, and getItemCount reports 0 meanwhile.
     */
    private List<BeanMyCreateCircle.DataBeancreator> list;

    public AdapterMyCreatePopup(Context context) {
        this.context = context;
    }

    @Override
    public CircleHomePopupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleHomePopupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_home_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(final CircleHomePopupViewHolder holder, final int position) {
        holder.name.setText(list.get(position).getName());
        GlideUtils.loadImage(context, list.get(position).getImage(), holder.avatar, "", UtilDpOrPx.dip2px(context,  36), UtilDpOrPx.dip2px(context,  36));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launch carries the circle id, type 4 and the row position. Request code 1001
                // lets the calling Activity match the result in onActivityResult. context must be
                // an Activity, or the cast throws ClassCastException.
                Intent intent = new Intent(context, CircleHomeActivity.class);
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("type",4);
                intent.putExtra("position",position);
                ((Activity)context).startActivityForResult(intent,1001);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<BeanMyCreateCircle.DataBeancreator> mList) {
        // Replaces the whole list and redraws every row. Passing null empties the view.
        this.list = mList;
        this.notifyDataSetChanged();
    }

    class CircleHomePopupViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView avatar;
        LinearLayout item;
        public CircleHomePopupViewHolder(View itemView) {
            super(itemView);
            name= (TextView) itemView.findViewById(R.id.item_circle_home_popup_tv);
            avatar= (ImageView) itemView.findViewById(R.id.item_circle_home_popup_iv);
            item= (LinearLayout) itemView.findViewById(R.id.mycircle_item);
        }
    }
}
