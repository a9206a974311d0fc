/*
 * Shows circles as a rounded image plus a name. Tapping a row opens ActivityLookPartnerCircle with
 * two ids: the circle this screen was opened for, and the tapped circle. setList swaps in a new
 * list and redraws all rows.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garmeza.R;
import com.garmeza.app.ActivityLookPartnerCircle;
import com.garmeza.bean.http.home.BeanSearchCircle;
import com.garmeza.util.GlideRoundTransform;

import java.util.List;

public class AdapterInvitePartner extends RecyclerView.Adapter<AdapterInvitePartner.MyViewHolder> {
    private Context context;
    private List<BeanSearchCircle.DataBean> list;

    public AdapterInvitePartner(Context context, List<BeanSearchCircle.DataBean> list, String circle_id) {
        this.context = context;
        this.list = list;
        this.circle_id = circle_id;
    }

    /**
     * Id of the circle this list belongs to. It is sent as "from_circle_id" with every row tap.
     */
    private String circle_id;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_invitepartner_recycler, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView circle_avar;
        TextView tv_fenxiaoshu;
        LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            circle_avar = (ImageView) itemView.findViewById(R.id.circle_member_iv);
            tv_fenxiaoshu = (TextView) itemView.findViewById(R.id.circle_name);
            item= (LinearLayout) itemView.findViewById(R.id.circle_member_item);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final BeanSearchCircle.DataBean bean = list.get(position);
        // A null entry skips binding entirely, so the holder keeps whatever image, name and
        // listener it last showed.
        if (bean != null) {
            // A null image URL becomes an empty string, with ic_default as both placeholder and
            // error image. The image is center-cropped first and then given GlideRoundTransform
            // with 5, in that order.
            Glide.with(context).load(bean.getImage() == null ? "" : bean.getImage()).error(R.drawable.ic_default).placeholder(R.drawable.ic_default)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).crossFade().into(holder.circle_avar);
            holder.tv_fenxiaoshu.setText(bean.getName() == null ? "" : bean.getName());
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, ActivityLookPartnerCircle.class);
                    // The receiving activity reads "from_circle_id" and "circle_id" under these
                    // keys.
                    intent.putExtra("from_circle_id",circle_id);
                    intent.putExtra("circle_id",bean.getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickLisenter {
        void onItemClick(int pos);
    }

    public OnItemClickLisenter onItemClickLisenter;

    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    public void setList(List<BeanSearchCircle.DataBean> list) {
        // Keeps the given list reference as it is, and notifyDataSetChanged rebinds every row.
        this.list = list;
        notifyDataSetChanged();
    }
}
