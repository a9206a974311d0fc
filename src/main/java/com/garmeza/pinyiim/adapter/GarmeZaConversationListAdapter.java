/*
 * Extends RongCloud's conversation list adapter so that every bound row gets a long-press handler
 * passing its conversation to the delete listener. Each data refresh is reported to the change
 * listener once the base class has updated. Both listeners are optional.
 */
package com.garmeza.pinyiim.adapter;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * Conversation list rows with a long-press to delete; tells its host when the data changes.
 */
public class GarmeZaConversationListAdapter extends ConversationListAdapter {

    public interface DelateConversationListener {
        void delete(UIConversation data);
    }

    public interface NotifaListener {
        void change();
    }

    private DelateConversationListener delateConversationListener;
    private NotifaListener notifaListener;

    public GarmeZaConversationListAdapter(Context context) {
        super(context);
    }

    public void setDelateConversationListener(DelateConversationListener listener) {
        this.delateConversationListener = listener;
    }

    public void setNotifaListener(NotifaListener listener) {
        this.notifaListener = listener;
    }

    @Override
    protected void bindView(View v, int position, final UIConversation data) {
        super.bindView(v, position, data);
        // Set on each bind because rows are reused, so the handler must capture the conversation
        // the row shows now.
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (delateConversationListener != null) {
                    delateConversationListener.delete(data);
                }
                // The long press is consumed even when no listener is set.
                return true;
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the list refresh, so the host sees the updated data.
        if (notifaListener != null) {
            notifaListener.change();
        }
    }
}
