/*
 * Shows circle members as a row of round avatars and passes avatar taps to an optional listener.
 * One constructor takes this package's member bean directly. The other accepts the older bean type
 * and converts it first. The click callback carries no position, so the listener can't tell which
 * avatar was tapped.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanMycircleManagerPeople;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterCircleMemberRecycler extends RecyclerView.Adapter<AdapterCircleMemberRecycler.MyViewHolder> {

    private Context context;
    private List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean>list;
    private String id;
    private String name;
    private int type;
    /**
     * Optional; taps are ignored while it is null.
     */
    public OnItemClickLisenter onItemClickLisenter;

    public interface OnItemClickLisenter {
        void onItemClick();

    }

    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    public AdapterCircleMemberRecycler(Context context, List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> list,String id,String name ,int type) {
        this.context = context;
        this.list = list;
        this.id=id;
        this.name=name;
        this.type=type;
    }

    /** Members in the old circle bean (same JSON keys), converted to this adapter's bean. */
    public AdapterCircleMemberRecycler(Context context, List<com.garmeza.app.activity.circle.Bean.BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> list, String id) {
        // Converts by a Gson round trip: serialize the old list to JSON, then parse it as this
        // adapter's bean list; fields without a matching key keep their defaults. A null list
        // becomes JSON null and parses back to null, which getItemCount treats as zero items. name
        // is null and type is 0 here.
        this(context, new Gson().<List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean>>fromJson(new Gson().toJson(list),
                new TypeToken<List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean>>() {}.getType()), id, null, 0);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_member_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (list.get(position).getEncircle_user_avatar() != null) {
            // Draws the avatar through GlideUtils with two sizes converted from 30dp and 40dp to
            // pixels for this device.
            GlideUtils.loadCircleImage(context, list.get(position).getEncircle_user_avatar(), holder.avar, "", UtilDpOrPx.dip2px(context, 30), UtilDpOrPx.dip2px(context, 40));

        } else {
            // Clearing the drawable keeps a recycled view from showing the previous member's
            // avatar.
            holder.avar.setImageDrawable(null);
        }
        holder.avar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (null != onItemClickLisenter) {
                        onItemClickLisenter.onItemClick();
                    }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView avar;
        LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            avar=itemView.findViewById(R.id.circle_member_iv);
            item=itemView.findViewById(R.id.circle_member_item);
        }
    }
}
