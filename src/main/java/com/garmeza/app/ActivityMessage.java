package com.garmeza.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.AdapterMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表页面
 */
public class ActivityMessage extends BaseActivity {
    private Context mContext;
    /**
     * The adapter is built on this same list. Filling it in place and calling notifyDataSetChanged
     * is how new rows appear.
     */
    private List<Conversation> messData = new ArrayList<>();
    private AdapterMessage adapterMessage;
    @Bind(R.id.message_back)
    ImageView messageBack;
    @Bind(R.id.message_recyclerview)
    XRecyclerView messageRecyclerview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must come before initAdapter, which uses messageRecyclerview.
        ButterKnife.bind(this);
        mContext = this;
        initAdapter();
        initData();

    }



    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageRecyclerview.setLayoutManager(linearLayoutManager);
        adapterMessage = new AdapterMessage(mContext, messData);
        messageRecyclerview.setAdapter(adapterMessage);
    }

    private void initData() {
        View messview = LayoutInflater.from(mContext).inflate(R.layout.message_headview, null);
        // The header is added after the adapter has been set in initAdapter.
        messageRecyclerview.addHeaderView(messview);

        // 获取当前未读消息数
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                int totalUnreadCount = integer;
                Log.e("log", "------totalUnreadCount-----" + totalUnreadCount);


            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });


        //获取当前聊天列表
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) {
                    // Conversations are appended, not replacing earlier rows. initData runs once,
                    // from onCreate.
                    messData.addAll(conversations);
                    adapterMessage.notifyDataSetChanged();

                    for (int i = 0; i < conversations.size(); i++) {

                        String user_url = conversations.get(i).getLatestMessage().getUserInfo().getPortraitUri().toString();//头像

                        String time = conversations.get(i).getSentTime() + "";  //消息时间
                        String senderUserName = conversations.get(i).getSenderUserName(); //发送者昵称
                        String portraitUrl = conversations.get(i).getPortraitUrl(); //发送者头像
                        String objectName = conversations.get(i).getObjectName();
                        String Id = conversations.get(i).getSenderUserId();
                        String Title = conversations.get(i).getConversationTitle();

                        Log.e("log", "------time-----" + time + "-----conversationTitle-----" + Title + "---url--" + portraitUrl + "----name-----" + objectName + "====id==" + Id);

                    }

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });


    }


    @OnClick(R.id.message_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_back:
                finish();
                break;
        }
    }
}
