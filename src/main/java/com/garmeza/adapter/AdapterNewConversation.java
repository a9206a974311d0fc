/*
 * Lists fans or followed users as rows, each showing a name and a circle-cropped avatar. The
 * constructor stores the data list and an inflater. onCreateViewHolder inflates the row layout,
 * and onBindViewHolder fills it from mDatas. refurbishAdapter swaps in a new list and redraws all
 * rows.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.bean.BeanFansFollowsItem;
import com.garmeza.util.GlideCircleTransform;

import java.util.List;

public class AdapterNewConversation extends RecyclerView.Adapter<AdapterNewConversation.MyViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<BeanFansFollowsItem > mDatas;
    private SetOnItemListener  setOnItemListener;


    public AdapterNewConversation(Context context, List<BeanFansFollowsItem> data){
        this.mContext=context;
        this.mDatas=data;
        // The inflater is created once here and reused for every row.
        inflater=LayoutInflater.from(mContext);

    }

    @Override
    public int getItemCount() {
        // A null data list is treated as empty, so the adapter can be built before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.mName.setText(mDatas.get(position).getUser_name());
        // The default header drawable shows while the avatar loads, and the avatar is then cropped
        // to a circle and cached on disk.
        Glide.with(mContext).load(mDatas.get(position).getUser_avatar()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.default_header).into(holder.mHeader);


        holder.mMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_open_new_conversation,parent,false);
        return new MyViewHolder(view);
    }

    class  MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mName;
        private ImageView mHeader;
        private RelativeLayout mMine;

        /**
         * Looks up the name, avatar and clickable row container once, so binding can skip repeated
         * searches.
         */
        public MyViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.tv_name);
            mHeader = (ImageView) view.findViewById(R.id.iv_header);
            mMine = (RelativeLayout) view.findViewById(R.id.rl_mine);
        }
    }

    public void setOnItemListener( SetOnItemListener setOnItemListener) {
        this.setOnItemListener = setOnItemListener;
    }


    /**
     * Takes a raw List, which is assigned unchecked. Its elements must be BeanFansFollowsItem, or
     * binding fails with a ClassCastException.
     */
    public  void refurbishAdapter(List mDatas){
        this.mDatas=mDatas;
        notifyDataSetChanged();
    }
    public interface  SetOnItemListener{

    }
}
