/*
 * Gives a RecyclerView one item_membermanage row per BeanCircleFriends bean. The row count is the
 * list size, or zero when the list is null. dataBeen is public, so callers can swap or edit the
 * list directly and must notify the adapter themselves.
 */
package com.garmeza.app.activity.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.http.circle.BeanCircleFriends;
import com.garmeza.view.shoppingview.CircleImageView;

import java.util.List;

public class AdaptermemberManage extends RecyclerView.Adapter<AdaptermemberManage.Viewholder> {

    private Context     context;
    public  List<BeanCircleFriends.DataBean> dataBeen;

    public AdaptermemberManage(Context context, List<BeanCircleFriends.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the layout_ attributes on the item layout's root are ignored, and
        // the RecyclerView assigns default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_membermanage, null);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dataBeen == null?0:dataBeen.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This just defers to the base class, which gives 0 for every position, so all rows share
        // one view type and one holder layout.
        return super.getItemViewType(position);
    }

    class Viewholder extends RecyclerView.ViewHolder{

        public CircleImageView managerImg;
        public TextView     managerName;
        public TextView     managerSign;

        public Viewholder(View itemView) {
            super(itemView);

            // The avatar view comes from the inflated row by the same id that the member popup
            // layout uses.
            managerImg  = (CircleImageView) itemView.findViewById(R.id.managerImg);
        }
    }

}
