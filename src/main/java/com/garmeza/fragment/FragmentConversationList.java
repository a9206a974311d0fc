/*
 * Shows the signed-in user's RongCloud conversations in a RecyclerView, with each conversation
 * paired with user details fetched from the backend. onCreateView shows a progress dialog and runs
 * handleConnection with CREATE, and onActivityCreated registers a broadcast receiver that runs it
 * again with REFRESH. handleConnection fetches the conversations and stores them in
 * conversationList. getTargetUserInfo joins their target ids with "|", and requestUserListInfo
 * sends those ids through Volley, then either builds the adapter or refreshes it from the
 * response. The dialog is cancelled only on CREATE paths, and onDestroy removes the receiver.
 */
package com.garmeza.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.adapter.AdapterConversationList;
import com.garmeza.bean.http.BeanUserListInfo;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.BroadcastEvent;
import com.garmeza.fragment.RongCloud.BroadcastManager;
import com.garmeza.fragment.shoppingcartfragment.RecepitAddress.NewReceiptActivity;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentConversationList extends Fragment {
    /**
     * Saved in onAttach, which runs before onCreateView, so the dialog and the empty adapter can
     * be built before any response supplies its own context.
     */
    private Context context;
    private RecyclerView recycleConversationList;
    private AdapterConversationList adapter;
    /**
     * Static, so it holds the empty-state layout of the most recently created view. This file
     * makes it visible and never hides it.
     */
    public static LinearLayout listEmpty;
    private RongIMClient rongIMClient;
    /**
     * Latest non-empty conversation list. It is read later in the user-info response, so it must
     * be assigned before getTargetUserInfo sends the request.
     */
    List<Conversation> conversationList;
   /**
    * CREATE marks the first load, which owns the progress dialog and builds the adapter. REFRESH
    * marks a broadcast-driven reload, which updates the existing adapter through refreshItem.
    */
   final private int CREATE =1;
    final private int REFRESH=2;
private ProgressDialog progressDialog;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root.
        view = View.inflate(getActivity(), R.layout.fragment_conversation_list, null);
        recycleConversationList = (RecyclerView) view.findViewById(R.id.recycleConversationList);
        listEmpty = (LinearLayout) view.findViewById(R.id.list_empty);
        listEmpty.setVisibility(View.VISIBLE);
        //为首次加载时添加进度条
        progressDialog=new ProgressDialog(context);
        progressDialog.setMessage("Loading···");
        progressDialog.show();
        //获取IM客户端实例
        if (rongIMClient == null) {
            rongIMClient = RongIMClient.getInstance();
        }
        // An empty id or "-1" skips the IM request, and handleConnection then only cancels the
        // dialog.
        handleConnection(Constant.mUserData.id,CREATE);

        return view;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
//监听注册当前类绑定到事件队列
        BroadcastManager.getInstance(getActivity()).addAction(BroadcastEvent.REFRESH_CONVERSATION_LIST, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String command = intent.getAction();
                if (!TextUtils.isEmpty(command) && BroadcastEvent.REFRESH_CONVERSATION_LIST.equals(command)) {
                    handleConnection(Constant.mUserData.id,REFRESH);
                    // When FragmentMain's notice flag is set, each refresh broadcast also shows
                    // its message indicator image.
                    if(FragmentMain.msgImgNotice){
                        FragmentMain.msgImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Runs only for a non-empty user id other than "-1" (compared case-insensitively) and a
     * present client. If the checks fail on CREATE, the dialog is cancelled so it does not stay on
     * screen.
     */
    private void handleConnection(String userId,final int flag) {
        if (!TextUtils.isEmpty(userId) && !"-1".equalsIgnoreCase(userId) && null != rongIMClient) {

            // Asynchronous, so the callbacks pick their path from the captured flag, not from the
            // current state.
            rongIMClient.getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // On an IM error, the first load gets no adapter and a refresh leaves the
                    // current list as it is.
                    if (flag == CREATE) {
                        progressDialog.cancel();
                    }
                }

                @Override
                public void onSuccess(List<Conversation> conversation) {
                    /**
                     * CREATE=1；第一次进入当前界面
                     */
                    if(flag==CREATE){
                        progressDialog.cancel();
                        // A null or empty list on first load still gets an empty adapter and a
                        // layout manager, so the list view is fully set up.
                        if (conversation != null && !conversation.isEmpty()) {
                            // 从服务器获取会话列表数据
                            conversationList = conversation;
                            // The list is not empty here, because getTargetUserInfo reads get(0)
                            // before its loop.
                            getTargetUserInfo(conversationList, flag);
                        } else {
                            adapter = new AdapterConversationList(context, new ArrayList<Conversation>(), new ArrayList<BeanUserListInfo.DataBean>());
                            recycleConversationList.setAdapter(adapter);
                            recycleConversationList.setLayoutManager(new LinearLayoutManager(context));
                        }
                    }else if(flag==REFRESH){
                        // A null or empty list on refresh leaves the current adapter and data
                        // unchanged, as refreshItem does.
                        if(conversation!=null && !conversation.isEmpty()){
                            conversationList = conversation;
                            getTargetUserInfo(conversationList, flag);

                        }

                    }
                }
            });
        } else if (flag == CREATE) {
            progressDialog.cancel();
        }
    }

    //拼接会话列表中的用户id,调用后台接口获取用户详情
    private void getTargetUserInfo(List<Conversation> conversations, int flag) {
        // The first id seeds the builder and every later id is prefixed with "|". Example: targets
        // a, b, c give "a|b|c", and a single conversation gives just "a".
        String userId = conversations.get(0).getTargetId();
        StringBuilder stringBuilder = new StringBuilder(userId);
        for (int i = 0; i < conversations.size(); i++) {
            if (i != 0) {
                stringBuilder.append("|" + conversations.get(i).getTargetId());
            }
            // Reassigned on every pass, so after the loop it holds the full joined string.
            userId = stringBuilder.toString();
        }
        requestUserListInfo(userId, flag);
    }

    //请求后台，获取会话列表每一项中与之会话的对方用户的信息
    private void requestUserListInfo(final String userIds, final int flag) {
        // The response is parsed into BeanUserListInfo, and the callbacks below run against this
        // fragment's fields.
        VolleyRequestManager.add(context, BeanUserListInfo.class, new VolleyResponseListener<BeanUserListInfo>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no user data, no parameters are added and the request is sent without them.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("match_user", userIds);
                }
            }

            @Override
            public void onSuccessResponse(Context ctx, BeanUserListInfo response) {
                if (response != null) {
                    List<BeanUserListInfo.DataBean> dataBean = response.getDataBean();
                        // A first load, or a refresh that arrives before any adapter exists,
                        // builds a new adapter pairing conversationList with the returned user
                        // data. Otherwise the existing adapter is updated in place.
                        if (flag == CREATE || adapter == null) {
                            adapter = new AdapterConversationList(ctx, conversationList, dataBean);
                            recycleConversationList.setAdapter(adapter);
                            recycleConversationList.setLayoutManager(new LinearLayoutManager(ctx));
                        } else {

                            // Relies on the adapter built by an earlier response; the branch
                            // above builds it while adapter is still null.
                            adapter.refreshItem(conversationList, dataBean);

                    }

                }
            }

            @Override
            public void onFailResponse(Context ctx, String failMsg) {
                System.out.println(failMsg);
                Log.e("TAG","获取会话列表用户消息失败"+failMsg);
                // A failed first load with no adapter gets the same empty adapter as an empty IM
                // result, so the view is still set up. A failed refresh keeps the current adapter
                // and data.
                if (flag == CREATE && adapter == null) {
                    adapter = new AdapterConversationList(ctx, new ArrayList<Conversation>(), new ArrayList<BeanUserListInfo.DataBean>());
                    recycleConversationList.setAdapter(adapter);
                    recycleConversationList.setLayoutManager(new LinearLayoutManager(ctx));
                }
            }

            @Override
            public void onErrorResponse(Context ctx, VolleyError error) {
                // A network error only logs, so a first load that hits one is left without an
                // adapter.
                Log.e("TAG","用户默认地址获取数据错误"+error);
            }
        });

    }

//解除当前界面的广播消息的绑定
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in onActivityCreated, so refresh broadcasts stop reaching
        // this fragment once it is destroyed.
        BroadcastManager.getInstance(getActivity()).destroy(BroadcastEvent.REFRESH_CONVERSATION_LIST);
    }
}
