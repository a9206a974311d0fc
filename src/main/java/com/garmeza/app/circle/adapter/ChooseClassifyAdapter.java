/*
 * Displays classification titles as a single-choice list in which only the row whose position
 * equals choose_index shows the check image and a selected title. Tapping a row's container
 * records the tapped position, passes it to the registered ItItemOnClicklsitener, and redraws
 * every row so the old mark disappears. Callers can swap the data with setList, and can read or
 * preset the chosen index. setChoose_index does not redraw anything on its own.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.ChooseClassifyBean;

import java.util.ArrayList;

/**
 * 选择分类适配器
 */
public class ChooseClassifyAdapter extends RecyclerView.Adapter<ChooseClassifyAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ChooseClassifyBean.DataBean> mlist;
    private ItItemOnClicklsitener itemOnClicklsitener;
    /**
     * Position of the chosen row. -1 matches no position, so at first no row is marked. setList
     * does not reset it when a new list arrives.
     */
    private int choose_index = -1;
    public ChooseClassifyAdapter(Context mContext, ArrayList<ChooseClassifyBean.DataBean> list) {
        this.mContext =mContext;
        this.mlist = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_classify,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set visibility and selection, so a recycled holder does not keep the mark
        // from a row it showed before.
        if(position==choose_index) {
            holder.im_choose.setVisibility(View.VISIBLE);
            holder.tx_type.setSelected(true);
        }else {
            holder.im_choose.setVisibility(View.GONE);
            holder.tx_type.setSelected(false);
        }
        holder.tx_type.setText(mlist.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so onBindViewHolder is not reached
        // with a null list.
        return mlist!=null&&!mlist.isEmpty()?mlist.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tx_type;
        private ImageView im_choose;
        private RelativeLayout rl_all;
        public ViewHolder(View itemView) {
            super(itemView);
            tx_type=(TextView) itemView.findViewById(R.id.tx_type);
            im_choose=(ImageView) itemView.findViewById(R.id.im_choose);
            rl_all=(RelativeLayout) itemView.findViewById(R.id.rl_all);
            rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, a tap changes nothing, not even the mark.
                    if (itemOnClicklsitener!=null){
                        // getAdapterPosition gives the holder's position at the moment of the tap,
                        // not the position it was bound at.
                        choose_index=getAdapterPosition();
                        itemOnClicklsitener.itemOnclcklistener(getAdapterPosition());
                        // A full refresh is needed because two rows change: the newly chosen one
                        // and the one chosen before.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
    public void setList(ArrayList<ChooseClassifyBean.DataBean> list){
        this.mlist = list;
        notifyDataSetChanged();
    }
    public interface ItItemOnClicklsitener{
      void itemOnclcklistener(int position);
    }
    public void setItItemOnClicklsitener(ItItemOnClicklsitener itItemOnClicklsitener){
        itemOnClicklsitener=itItemOnClicklsitener;
    }

    public int getChoose_index() {
        return choose_index;
    }

    /**
     * Only stores the index. The mark appears on rows bound after this call, for example after
     * setList.
     */
    public void setChoose_index(int choose_index) {
        this.choose_index = choose_index;
    }
}
