/*
 * Shows RongIM Conversation objects in a RecyclerView, one row per conversation with its portrait,
 * title, a one-line preview of the latest message, the received time and an unread badge. Binding
 * reads each field straight from the Conversation at that position. A tap hands that
 * conversation's type, target id and title to RongIM to open the chat. The list is held by
 * reference, so the owner must notify the adapter after changing it.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.fragment.RongCloud.utils.TimeUtils;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Conversation rows (portrait, title, last message, time, unread count); a tap opens the chat.
 */
public class AdapterMessage extends RecyclerView.Adapter<AdapterMessage.ViewHolder> {
    private final Context mContext;
    private final List<Conversation> list;

    public AdapterMessage(Context context, List<Conversation> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Conversation conversation = list.get(position);
        holder.title.setText(conversation.getConversationTitle());
        Glide.with(mContext).load(conversation.getPortraitUrl()).placeholder(R.drawable.default_header)
                .bitmapTransform(new CropCircleTransformation(mContext)).into(holder.avatar);
        // The preview depends on the latest message's class: a text message shows its content, an
        // image or voice message shows a fixed bracketed label, and any other type or a null
        // message clears the field so a recycled row keeps no stale preview.
        MessageContent content = conversation.getLatestMessage();
        if (content instanceof TextMessage) {
            holder.content.setText(((TextMessage) content).getContent());
        } else if (content instanceof ImageMessage) {
            holder.content.setText("[图片]");
        } else if (content instanceof VoiceMessage) {
            holder.content.setText("[语音]");
        } else {
            holder.content.setText("");
        }
        // The received timestamp is passed to TimeUtils together with a month-day hour-minute
        // pattern.
        holder.time.setText(TimeUtils.getTimeLable(conversation.getReceivedTime(), "MM月dd日 HH:mm"));
        int unread = conversation.getUnreadMessageCount();
        // The badge is hidden at zero and capped above 99, so 5 unread shows 5 while 120 shows
        // 99+.
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        // The listener is set again on each bind and captures this position's conversation, so a
        // recycled row opens the right chat.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startConversation(mContext, conversation.getConversationType(),
                        conversation.getTargetId(), conversation.getConversationTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView title;
        TextView content;
        TextView time;
        TextView unread;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.message_item_avatar);
            title = (TextView) itemView.findViewById(R.id.message_item_title);
            content = (TextView) itemView.findViewById(R.id.message_item_content);
            time = (TextView) itemView.findViewById(R.id.message_item_time);
            unread = (TextView) itemView.findViewById(R.id.message_item_unread);
        }
    }
}
