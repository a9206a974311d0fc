/*
 * RecyclerView adapter that shows circle members' avatars, one chat_item per entry in the list
 * given to the constructor. The list is kept by reference, and getItemCount reports its current
 * size.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanMycircleManagerPeople;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

/**
 * 展示chat头像圖片
 */

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, so later changes to the caller's list show up after a notify call. A null
     * list makes getItemCount throw.
     */
    private List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> friends;

    public ChatAdapter(List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> list, Context context) {
        this.friends = list;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout_ attributes of chat_item's root view;
        // RecyclerView gives the item default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

            // Only positions 0 to 3 load an avatar, at 10×10 dp. A later position, or a null
            // avatar, shows no image; the recycled view is cleared first.
            holder.im_chat.setImageDrawable(null);
            // The four branches are identical except for the position they match.
            if (position==0) {
                if(friends.get(position).getEncircle_user_avatar()!=null){
                        GlideUtils.loadCircleImage(mContext, friends.get(position).getEncircle_user_avatar(), holder.im_chat, "", UtilDpOrPx.dip2px(mContext,10), UtilDpOrPx.dip2px(mContext,10));
                }


            }
            if (position==1) {
                if(friends.get(position).getEncircle_user_avatar()!=null){
                    GlideUtils.loadCircleImage(mContext, friends.get(position).getEncircle_user_avatar(), holder.im_chat, "", UtilDpOrPx.dip2px(mContext,10), UtilDpOrPx.dip2px(mContext,10));

                }

            }
            if (position==2) {
                if(friends.get(position).getEncircle_user_avatar()!=null){
                    GlideUtils.loadCircleImage(mContext, friends.get(position).getEncircle_user_avatar(), holder.im_chat, "", UtilDpOrPx.dip2px(mContext,10), UtilDpOrPx.dip2px(mContext,10));

                }

            }
            if (position==3) {
                if(friends.get(position).getEncircle_user_avatar()!=null){
                    GlideUtils.loadCircleImage(mContext, friends.get(position).getEncircle_user_avatar(), holder.im_chat, "", UtilDpOrPx.dip2px(mContext,10), UtilDpOrPx.dip2px(mContext,10));
                }

            }
    }

    @Override
    public int getItemCount() {
        // Every entry gets a row, even though only the first four load an avatar.
        return friends.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView im_chat;

        public ViewHolder(View itemView) {
            super(itemView);
            // Found once when the holder is created and reused on each bind.
            im_chat = (ImageView) itemView.findViewById(R.id.im_chat);
        }
    }
}
