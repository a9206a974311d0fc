/*
 * Keeps the messages of one chat in a list owned by the adapter and shows them in a RecyclerView,
 * choosing side, portrait, name and content for each row from its MessageBean. Callers append with
 * addItem and later replace a row through updateItemByMillisTime, matched on the millisTime
 * string, for example once a send finishes. Voice rows play through one shared MediaPlayer that
 * each new playback and release() free, so only the latest clip plays; the owning screen should
 * call release() when done.
 */
package com.garmeza.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.rong.MessageBean;
import com.garmeza.app.rong.MessageType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Chat rows of AtySingleTaolunChat: even message types are received (left), odd ones sent
 * (right); text, image, location and voice. Sent rows show a spinner until isFinished.
 */
public class AdapterSingleChat extends RecyclerView.Adapter<AdapterSingleChat.ViewHolder> {
    private final Activity mContext;
    private final String targetName;
    private final String userPortraitUri;
    /**
     * getList returns this same list, so callers who change it directly must notify the adapter
     * themselves.
     */
    private final List<MessageBean> list = new ArrayList<>();
    /**
     * The single player for voice clips; null when nothing is playing, after a failure, or after
     * release.
     */
    private MediaPlayer mediaPlayer;

    public AdapterSingleChat(Activity context, String targetName, String userPortraitUri) {
        this.mContext = context;
        this.targetName = targetName;
        this.userPortraitUri = userPortraitUri;
    }

    public List<MessageBean> getList() {
        return list;
    }

    public void addItem(MessageBean messageBean) {
        list.add(messageBean);
        // A new message is always appended last, so only that one position is announced.
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Replaces the row with the same millisTime key (e.g. after a send succeeded).
     */
    public void updateItemByMillisTime(MessageBean messageBean) {
        // Searches from the newest row backwards and replaces only the first match found; nothing
        // happens when no row has the key. TextUtils.equals also treats two null keys as equal.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).millisTime, messageBean.millisTime)) {
                list.set(i, messageBean);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MessageBean bean = list.get(position);
        // An odd type marks a sent row: type 3 gives 3 % 2 == 1, sent; type 2 gives 0, received.
        boolean sent = bean.messageType % 2 == 1;
        // Sent rows are mirrored: avatar on the right.
        holder.itemView.setLayoutDirection(sent ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // A sent row falls back to the user's own portrait when the message carries none; a
        // received row uses only the sender's portrait.
        String portrait = sent ? (bean.senderPortraitUri != null ? bean.senderPortraitUri : userPortraitUri) : bean.senderPortraitUri;
        Glide.with(mContext).load(portrait).placeholder(R.drawable.default_header)
                .bitmapTransform(new CropCircleTransformation(mContext)).into(holder.avatar);
        // An empty or null sender name falls back to the chat target's name.
        holder.name.setText(TextUtils.isEmpty(bean.senderUserName) ? targetName : bean.senderUserName);
        // The spinner shows only on sent rows whose send has not finished.
        holder.progress.setVisibility(sent && !bean.isFinished ? View.VISIBLE : View.GONE);
        // Every content view and the voice listener are reset first, because a recycled holder may
        // still show a previous row's views or handler; the switch then turns on only what this
        // type needs, and a type it doesn't list shows no content.
        holder.text.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
        holder.voice.setVisibility(View.GONE);
        holder.voice.setOnClickListener(null);
        switch (bean.messageType) {
            case MessageType.textLeft:
            case MessageType.textRight:
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(bean.text);
                break;
            case MessageType.imageLeft:
            case MessageType.imageRight:
            case MessageType.locationLeft:
            case MessageType.locationRight:
                holder.image.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(bean.imageUri).placeholder(R.drawable.ic_default).into(holder.image);
                // Image and location rows add a text line only when an address is present.
                if (!TextUtils.isEmpty(bean.address)) {
                    holder.text.setVisibility(View.VISIBLE);
                    holder.text.setText(bean.address);
                }
                break;
            case MessageType.voiceLeft:
            case MessageType.voiceRight:
                holder.voice.setVisibility(View.VISIBLE);
                // The duration is followed by two apostrophes, so 5 becomes 5''.
                holder.voice.setText(bean.duration + "''");
                holder.voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVoice(bean);
                    }
                });
                break;
        }
    }

    /**
     * A null voiceUri does nothing. Otherwise the current player is released before a new one is
     * built, so starting a clip stops the previous one. prepare() runs synchronously on the
     * calling thread. On completion the finished player releases itself and clears the field only
     * if it is still the current one, so a newer player started meanwhile is kept. Any exception
     * while setting the source, preparing or starting releases the new player and clears the
     * field.
     */
    private void playVoice(MessageBean bean) {
        if (bean.voiceUri == null) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(mContext, bean.voiceUri);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Frees the current player and stops any clip; calling it again does nothing because the field
     * is cleared.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView text;
        ImageView image;
        TextView voice;
        ProgressBar progress;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.chat_item_avatar);
            name = (TextView) itemView.findViewById(R.id.chat_item_name);
            text = (TextView) itemView.findViewById(R.id.chat_item_text);
            image = (ImageView) itemView.findViewById(R.id.chat_item_image);
            voice = (TextView) itemView.findViewById(R.id.chat_item_voice);
            progress = (ProgressBar) itemView.findViewById(R.id.chat_item_progress);
        }
    }
}
