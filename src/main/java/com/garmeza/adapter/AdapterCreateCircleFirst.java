/*
 * A RecyclerView adapter that lists circle-guide entries, each showing a rounded cover image, a
 * label name and an introduction. Tapping a row's jump text opens CircleHomeActivity for that
 * entry. Tapping anywhere else on the row toggles a single selection held in choose_Item, where -1
 * means nothing is selected. Callers read the selection through getChoose_Item, and setmlist swaps
 * in new data and redraws.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.BeanCreateCircleGuide;
import com.garmeza.util.GlideRoundTransform;

import java.util.List;

public class AdapterCreateCircleFirst extends RecyclerView.Adapter<AdapterCreateCircleFirst.CreateViewHolder> {

    Context context;
    List<BeanCreateCircleGuide.Bean> mlist;

    public int getChoose_Item() {
        return choose_Item;
    }

    /**
     * Index of the one selected row, or -1 when none is selected; at most one row can be selected
     * at a time.
     */
    private int choose_Item = -1;


    public AdapterCreateCircleFirst(Context context, List<BeanCreateCircleGuide.Bean> list) {

        this.context = context;
        mlist = list;
    }

    /**
     * Replaces the list reference and redraws every row; choose_Item is kept as it is, so it keeps
     * pointing at the same index in the new list.
     */
    public void setmlist(List<BeanCreateCircleGuide.Bean> mylist){
        this.mlist = mylist;
        this.notifyDataSetChanged();
    }

    @Override
    public CreateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the item root's layout params are not taken from the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_createcircle_first, null);

        return new CreateViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CreateViewHolder holder, final int position) {

        final BeanCreateCircleGuide.Bean bean = mlist.get(position);

        // A null image is passed to Glide as an empty string; the placeholder and the error
        // drawable are both ic_default, so a row whose load fails shows the default icon.
        Glide.with(context).load(bean.getImage() == null ? "" : bean.getImage())
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 2))
                .crossFade()
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .into(holder.im_circle_heared);

        holder.tv_circle_type.setText(bean.getLabel_name());
        holder.tv_circle_des.setText(bean.getEncircle_introduce());
        holder.tv_circle_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jump_circle = new Intent(context, CircleHomeActivity.class);
                // The id is sent as a String extra, so CircleHomeActivity must read "id" as a
                // string.
                jump_circle.putExtra("id",String.valueOf(bean.getEncircle_recommend_id()));
                context.startActivity(jump_circle);
            }
        });

        holder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChoose_Item(position);
            }
        });

        // Selected state is set on every bind because holders are reused, and a recycled view
        // would otherwise keep the previous row's state.
        if(position == choose_Item){
            holder.im_sele.setSelected(true);
        }else {
            holder.im_sele.setSelected(false);
        }

    }

    /**
     * Tapping the already-selected row clears the selection, and tapping any other row moves it:
     * with choose_Item 3, tapping 3 gives -1 and tapping 5 gives 5. A full refresh rebinds every
     * row so the old one is drawn unselected.
     */
    public void setChoose_Item(int cItem){

        if(cItem == choose_Item){
            choose_Item = -1;
        }else {
            choose_Item = cItem;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mlist == null ? 0 : mlist.size();
    }

    public class CreateViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rl_all;
        private final ImageView im_circle_heared;
        private final ImageView im_sele;
        private final TextView tv_circle_type;
        private final TextView tv_circle_des;
        private final TextView tv_circle_jump;


        public CreateViewHolder(View itemView) {
            super(itemView);
            rl_all = (RelativeLayout)itemView.findViewById(R.id.rl_all);
            tv_circle_jump = (TextView) itemView.findViewById(R.id.tv_circle_jump);
            tv_circle_des = (TextView)itemView.findViewById(R.id.tv_circle_des);
            tv_circle_type = (TextView)itemView.findViewById(R.id.tv_circle_type);
            im_sele = (ImageView)itemView.findViewById(R.id.im_sele);
            im_circle_heared = (ImageView)itemView.findViewById(R.id.im_circle_heared);

        }
    }
}
