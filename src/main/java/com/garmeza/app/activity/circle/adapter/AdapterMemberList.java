/*
 * Lists a circle's members with name, signature and an avatar passed through GlideCircleTransform,
 * and marks the first entry with a red bracketed label. Tapping anywhere on a row opens
 * ActivityPersonalNew with that member's user_id. The list is held by reference in the public
 * dataBean field, so callers that change it must notify the adapter.
 */
package com.garmeza.app.activity.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.activity.circle.Bean.BeanMycircleManagerPeople;
import com.garmeza.app.personal.ActivityPersonalNew;
import com.garmeza.util.GlideCircleTransform;

import java.util.List;

public class AdapterMemberList extends RecyclerView.Adapter<AdapterMemberList.ViewHolder> {


    private Context context;
    public List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> dataBean;


    public AdapterMemberList(Context context, List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public AdapterMemberList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_members_list, null);
        return new AdapterMemberList.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Only position 0 gets the label, so the member who should carry it must come first in the
        // list. Every other row shows the plain name.
        if (position == 0) {
            holder.mName.setText("[ 圈主 ] " + dataBean.get(position).getEncircle_user_name());
            // The span is built on a copy of the text just set. The label is seven characters
            // including its trailing space, so the range 0 to 6 colors the six characters up to
            // the closing bracket. The space and the name keep the default color, and 0xffff0000
            // is opaque red in ARGB.
            SpannableStringBuilder style = new SpannableStringBuilder(holder.mName.getText().toString());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffff0000);
            style.setSpan(redSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mName.setText(style);
        } else {
            holder.mName.setText(dataBean.get(position).getEncircle_user_name());
        }
        holder.mSignature.setText(dataBean.get(position).getSignature());
        Glide.with(context).load(dataBean.get(position).getEncircle_user_avatar()).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mHeader);

        // The listener covers the whole row layout, not just the avatar. The position is captured
        // at bind time and looked up in the list on tap.
        holder.rl_item_members_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent personal = new Intent(v.getContext(), ActivityPersonalNew.class);
                String user_id = dataBean.get(position).getUser_id();
                personal.putExtra("user_id", user_id);
                v.getContext().startActivity(personal);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBean.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mName;
        public ImageView mHeader;
        public TextView mSignature;
        private RelativeLayout rl_item_members_list;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mHeader = (ImageView) itemView.findViewById(R.id.iv_header);
            mSignature = (TextView) itemView.findViewById(R.id.tv_signature);
            rl_item_members_list = (RelativeLayout) itemView.findViewById(R.id.rl_item_members_list);
        }
    }

}
