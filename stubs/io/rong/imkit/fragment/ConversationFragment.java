// Stand-in for RongCloud IMKit 2.x ConversationFragment: the messages of the conversation named by its Uri
// (rong://{package}/conversation/{type}?targetId=x, set with setUri) and an input bar, built in code. Custom messages
// are drawn by their registered provider.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Uri mUri;
    private Conversation.ConversationType mType;
    private String mTargetId;
    private ListView mList;
    private TextView mUnreadBar;
    private final List<Message> mMessages = new ArrayList<>();
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return messageView(position, parent);
        }
    };

    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        if (mUri != null) {
            mTargetId = mUri.getQueryParameter("targetId");
            for (Conversation.ConversationType t : Conversation.ConversationType.values())
                if (t.getName().equals(mUri.getLastPathSegment())) mType = t;
        }
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        mUnreadBar = new TextView(ctx);
        mUnreadBar.setVisibility(View.GONE);
        mUnreadBar.setOnClickListener(v -> v.setVisibility(View.GONE));
        root.addView(mUnreadBar);
        mList = new ListView(ctx);
        mList.setAdapter(mAdapter);
        if (RongIM.getInstance().isNewComingMessageIconEnabled()) mList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        RongExtension bar = new RongExtension(ctx);
        int id = ctx.getResources().getIdentifier("rc_extension", "id", ctx.getPackageName());
        if (id != 0) bar.setId(id);
        // The bar holds only a text box and a send button; IMKit's RongExtension also has voice,
        // emoji and plugin panels, and none of them exist here.
        final EditText input = new EditText(ctx);
        Button send = new Button(ctx);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            RongIM.getInstance().sendMessage(mType, mTargetId, TextMessage.obtain(text), null, null, null, null);
            input.setText("");
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mType != null && RongIM.getInstance().isUnreadMessageIconEnabled())
            RongIMClient.getInstance().getUnreadCount(mType, mTargetId, new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer n) {
                    mUnreadBar.setText(n + "条新消息");
                    mUnreadBar.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        RongIMClient.addObserver(mRefresh);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.removeObserver(mRefresh);
        super.onPause();
    }

    private void refresh() {
        if (mType == null || TextUtils.isEmpty(mTargetId)) return;
        // Loads the whole history in one call (count Integer.MAX_VALUE) on every refresh, rather
        // than a page at a time as IMKit does, then reverses it so the list runs oldest to newest.
        RongIMClient.getInstance().getHistoryMessages(mType, mTargetId, -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                mMessages.clear();
                for (int i = messages.size() - 1; i >= 0; i--) mMessages.add(messages.get(i));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIMClient.getInstance().clearMessagesUnreadStatus(mType, mTargetId, null);
    }

    @SuppressWarnings("unchecked")
    private View messageView(final int position, ViewGroup parent) {
        final Context ctx = parent.getContext();
        final Message m = mMessages.get(position);
        final MessageContent c = m.getContent();
        final IContainerItemProvider.MessageProvider p = RongIM.getMessageTemplate(c.getClass());
        final RongIM.ConversationBehaviorListener behavior = RongIM.getConversationBehaviorListener();
        ProviderTag tag = p == null ? null : p.getClass().getAnnotation(ProviderTag.class);
        boolean mine = m.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId());

        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (8 * ctx.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(tag != null && tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL : mine ? Gravity.END : Gravity.START);
        // Shows the sender's name as text, not a portrait image as IMKit does, and forwards only
        // the click; onUserPortraitLongClick is never called.
        if (tag == null || tag.showPortrait()) {
            UserInfo u = RongUserInfoManager.getInstance().getUserInfo(m.getSenderUserId());
            final UserInfo sender = u != null ? u : new UserInfo(m.getSenderUserId(), null, null);
            TextView name = new TextView(ctx);
            name.setText(sender.getName() != null ? sender.getName() : sender.getUserId());
            name.setOnClickListener(v -> {
                if (behavior != null) behavior.onUserPortraitClick(ctx, mType, sender);
            });
            row.addView(name);
        }
        View body = null;
        if (p != null) try {
            body = p.newView(ctx, row);
            // Providers get an empty UIMessage here; in IMKit it wraps the message, so a provider
            // that reads sender or direction from it gets nothing in this stub.
            p.bindView(body, position, c, new UIMessage());
        } catch (RuntimeException e) {
            Log.w("ConversationFragment", "provider " + p.getClass().getName() + " failed", e);
            body = null;
        }
        if (body == null) {
            TextView t = new TextView(ctx);
            t.setText(ConversationListFragment.summary(c));
            body = t;
        }
        row.addView(body);
        row.setOnClickListener(v -> {
            if ((behavior == null || !behavior.onMessageClick(ctx, v, m)) && p != null) p.onItemClick(v, position, c, new UIMessage());
        });
        row.setOnLongClickListener(v -> behavior != null && behavior.onMessageLongClick(ctx, v, m));
        return row;
    }
}
