// Stand-in for RongCloud IMKit 2.x ConversationListFragment: lists the connected user's conversations of the types
// named in its Uri (rong://{package}/conversationlist?private=false&group=false..., set with setUri), built in code;
// a tap opens the conversation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationListFragment extends Fragment {
    private Uri mUri;
    private ConversationListAdapter mAdapter;
    private ListView mList;
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        mUri = uri;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mAdapter == null) mAdapter = new ConversationListAdapter(inflater.getContext());
        mList = new ListView(inflater.getContext());
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation c = mAdapter.getItem(position);
            RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getConversationTargetId(), c.getUIConversationTitle());
        });
        return mList;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.addObserver(mRefresh);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.removeObserver(mRefresh);
        super.onPause();
    }

    private void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<UIConversation> rows = new ArrayList<>();
                // IMKit reads each parameter's value, where false lists the type's conversations
                // one by one and true folds them into one row; this stub only checks that the
                // parameter is present and never folds.
                for (Conversation c : conversations)
                    if (mUri == null || mUri.getQueryParameter(c.getConversationType().getName()) != null)
                        rows.add(new UIConversation(c, summary(c.getLatestMessage())));
                mAdapter.clear();
                mAdapter.addCollection(rows);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /** One-line text of a message: the registered provider's summary, else by message type. */
    @SuppressWarnings("unchecked")
    static String summary(MessageContent c) {
        IContainerItemProvider.MessageProvider p = c == null ? null : RongIM.getMessageTemplate(c.getClass());
        Spannable s = p == null ? null : p.getContentSummary(c);
        if (s != null) return s.toString();
        if (c instanceof TextMessage) return ((TextMessage) c).getContent();
        if (c instanceof ImageMessage) return "[图片]";
        if (c instanceof VoiceMessage) return "[语音]";
        if (c instanceof FileMessage) return "[文件]";
        if (c instanceof LocationMessage) return "[位置]";
        if (c instanceof InformationNotificationMessage) return ((InformationNotificationMessage) c).getMessage();
        if (c instanceof ContactNotificationMessage) return ((ContactNotificationMessage) c).getMessage();
        return "[消息]";
    }
}
