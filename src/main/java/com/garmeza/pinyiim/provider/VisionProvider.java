/*
 * Shows a circle vision message as a single text row. newView inflates the layout and keeps its
 * TextView in a ViewHolder tag, and bindView copies the VisionMessage text into it.
 */
package com.garmeza.pinyiim.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.pinyiim.groupmessage.VisionMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Rows carry no portrait and leave the sender name out of the summary.
 */
@ProviderTag(messageContent = VisionMessage.class, showPortrait = false, showReadState = true, showSummaryWithName = false)
public class VisionProvider extends IContainerItemProvider.MessageProvider<VisionMessage> {
    private Context mContext;

    class ViewHolder {

        /**
         * 圆景
         */
        TextView content;

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_conversation_group_message_vision_provider, group, false);

        ViewHolder holder = new ViewHolder();

        holder.content = (TextView) view.findViewById(R.id.group_message_vision_content);


        view.setTag(holder);
        return view;
    }

    @SuppressWarnings("brawer")
    @Override
    public void bindView(View v, int position, final VisionMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (content != null) {
            String text = content.getContent();
            // Null or empty text skips setText, leaving the TextView's current text in place.
            if (!TextUtils.isEmpty(text)) {
                holder.content.setText(text);
            }
        }
    }

    @Override
    public Spannable getContentSummary(VisionMessage data) {
        // No summary text is supplied for vision messages.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, VisionMessage content, UIMessage message) {
    }


}
