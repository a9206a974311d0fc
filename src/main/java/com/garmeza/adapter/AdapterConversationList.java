package com.garmeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.rong.AtySingleChat;
import com.garmeza.bean.http.BeanUserListInfo;
import com.garmeza.common.Constant;
import com.garmeza.fragment.FragmentConversationList;
import com.garmeza.fragment.RongCloud.RongUtil;
import com.garmeza.fragment.RongCloud.utils.TimeUtils;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.item.CstSwipeDelMenu;
import com.garmeza.fragment.tabmain.FragmentMsg;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Binds conversations to swipe-to-delete rows. list and dataBean are parallel lists: the user info
 * for a conversation sits at the same index as the conversation.
 */
public class AdapterConversationList extends RecyclerView.Adapter<AdapterConversationList.ViewHolder> {

    Context context;
    public List<Conversation> list;
    List<BeanUserListInfo.DataBean> dataBean;

    /**
     * Both lists are kept by reference, and every method assumes they have the same length and
     * order.
     */
    public AdapterConversationList(Context context, List<Conversation> list,List<BeanUserListInfo.DataBean> dataBean) {

        this.context = context;
        this.list = list;
        this.dataBean = dataBean;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.item_conversation_edit, null);
        return new ViewHolder(view);
    }

    /**
     * The row root must be a CstSwipeDelMenu, or the cast on the first line fails. Binding a row
     * also sets the shared conversationImg on FragmentMsg from that row's count, so it ends up
     * following whichever row was bound last.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((CstSwipeDelMenu) holder.itemView).setIos(false).setLeftSwipe(true);

        Conversation conversation = list.get(position);
        int count= conversation.getUnreadMessageCount();
        Conversation.ConversationType type = conversation.getConversationType();
        // One or more unread messages shows the row dot; zero hides it.
        if(count >=1){
            FragmentMsg.conversationImg.setVisibility(View.VISIBLE);
            holder.messImg.setVisibility(View.VISIBLE);
        }else{
            holder.messImg.setVisibility(View.GONE);
            FragmentMsg.conversationImg.setVisibility(View.GONE);
        }
        // A conversation type value of 1 takes its avatar from dataBean at the same position and
        // crops it to a circle. Other types take the portrait from RongUtil, uncropped, with a
        // different placeholder.
        if(type.getValue() ==1) {
            Glide.with(context).load(dataBean.get(position).getUser_avatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.drawable.ic_default_header).error(R.drawable.ic_default_header)
                    .into(holder.userImg);
        } else {

            Glide.with(context).load(RongUtil.getPortraitUri(conversation))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_boy_header).error(R.drawable.ic_default_header)
                    .into(holder.userImg);
        }

        // The name always comes from dataBean, whatever the conversation type.
        holder.userName.setText(dataBean.get(position).getUser_name());
        MessageContent messageContent = conversation.getLatestMessage();

        // A null latest message fails every instanceof check, so no branch sets userSign.
        if (messageContent instanceof VoiceMessage) {
            //语音消息
            holder.userSign.setText("[语音]");
        } else if (messageContent instanceof ImageMessage) {
            //图片消息
            holder.userSign.setText("[图片]");
        } else if (messageContent instanceof TextMessage) {
            //文字消息
            TextMessage textMessage = (TextMessage) messageContent;
            holder.userSign.setText(textMessage.getContent());

        }

        holder.userTime.setText(TimeUtils.getTimeLable(conversation.getReceivedTime(), "MM月dd日 HH:mm:ss"));


    }

    /**
     * Besides returning the count, this shows or hides the empty view on FragmentConversationList,
     * and RecyclerView calls it often.
     */
    @Override
    public int getItemCount() {
        if(list!=null && list.size() >0){

            FragmentConversationList.listEmpty.setVisibility(View.GONE);
        }else{
            FragmentConversationList.listEmpty.setVisibility(View.VISIBLE);

        }
        return list == null ? 0 : list.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final RelativeLayout itemClick;
        private final ImageView userImg;
        private final ImageView messImg;
        private final TextView userTime;
        private final TextView userName;
        private final TextView userSign;
        private final Button noticeRead;
        private final Button noticeDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            userImg = (ImageView) itemView.findViewById(R.id.user_img);
            userTime = (TextView) itemView.findViewById(R.id.user_time);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            userSign = (TextView) itemView.findViewById(R.id.user_sign);
            messImg = (ImageView)itemView.findViewById(R.id.messimg);
            noticeRead = (Button) itemView.findViewById(R.id.noticeRead);
            noticeDelete = (Button)itemView.findViewById(R.id.noticeDelete);
            itemClick = (RelativeLayout)itemView.findViewById(R.id.item_click);

            noticeRead.setOnClickListener(this);
            noticeDelete.setOnClickListener(this);
            itemClick.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.noticeRead:
                    readItem(getAdapterPosition());
                    break;
                case R.id.noticeDelete:
                    removeItem(getAdapterPosition());
                    break;
                case R.id.item_click:
                    // Opens the chat with the peer from dataBean and the current user from
                    // Constant.mUserData, then clears this row's unread count.
                    AtySingleChat.actionStart(context, "group",
                            dataBean.get(getAdapterPosition()).getUser_id(),
                            dataBean.get(getAdapterPosition()).getUser_name(),
                            dataBean.get(getAdapterPosition()).getUser_avatar(),
                            Constant.mUserData.id,
                            Constant.mUserData.user_name,
                            Constant.mUserData.user_avatar);
                    readItem(getAdapterPosition());
                    break;

            }
        }
    }


    /**
     * Replaces both lists in place only when s is non-empty. A null or empty s keeps the current
     * rows. data is copied alongside s with no length check.
     */
    public void refreshItem(List<Conversation> s,List<BeanUserListInfo.DataBean> data) {

        if (list != null && s !=null && s.size() >0) {
            list.clear();
            dataBean.clear();
            list.addAll(s);
            dataBean.addAll(data);
            notifyDataSetChanged();
        }

    }
    /**
     * Removes the same index from both lists so they stay aligned. A position at or past the end
     * is ignored. Emptying the list hides the FragmentMsg indicator.
     */
    public void removeItem(int poisition) {

        if(list!=null && list.size()>poisition) {
            list.remove(poisition);
            dataBean.remove(poisition);
            if(list.size() <=0){
                FragmentMsg.conversationImg.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }

    }
    /**
     * Zeroes only the local unread count and rebinds. A position at or past the end is ignored.
     */
    public void readItem(int poisition) {

        if(list!=null && list.size()>poisition) {
            list.get(poisition).setUnreadMessageCount(0);
            notifyDataSetChanged();
        }

    }
}
