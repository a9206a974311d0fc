/*
 * Shows the signed-in user's friends in a ListView and opens a private RongIM chat when a row is
 * tapped. onCreateView inflates the layout and wires the row click, and onActivityCreated then
 * loads data and wires the other listeners, so it depends on the views already being found.
 * getFriendsData calls requestFriendsList, which sends a Volley request; on success, the
 * GetFriendsListener callback replaces friendList and builds a new adapter. The row click reads
 * friendList by position, so friendList must stay the same list the adapter shows. The page
 * counter is shared between the first load and every pull-to-refresh.
 */
package com.garmeza.fragment.RongCloud;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.adapter.AdapterFriendList;
import com.garmeza.app.ActivityInviteFriend;
import com.garmeza.bean.http.shoppingbean.BeanGetFriendsList;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * 会话消息页面中的好友页面
 */

public class FragmentFriends extends Fragment
{
    /**
     * Empty-state label; it is shown, together with addFriend, only when the server's failure
     * message says the user has no friends.
     */
    private TextView noFriend;
    private SwipeRefreshLayout swipe_refresh;
    private ListView friends;
    private TextView addFriend;
    /**
     * Page sent with each request; it starts at 1 and is raised before each pull-to-refresh, and
     * it is never reset.
     */
    private int page = 1;
    private AdapterFriendList adapterFriendList;
    /**
     * Holds only the most recent page received. The row click indexes into it, so it is null until
     * the first successful response.
     */
    List<BeanGetFriendsList.DataBean.FriendListBean> friendList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View inflate = View.inflate(getActivity(), R.layout.fragment_friend, null);
        noFriend = (TextView) inflate.findViewById(R.id.no_friend);
        swipe_refresh = (SwipeRefreshLayout) inflate.findViewById(R.id.swipe_refresh);
        addFriend = (TextView) inflate.findViewById(R.id.add_friend);
        friends = (ListView) inflate.findViewById(R.id.friends);
        friends.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
            {
                // Captured once per click so that the provider below answers for this friend even
                // after friendList is replaced.
                final BeanGetFriendsList.DataBean.FriendListBean clickedFriend = friendList.get(position);
                // The provider is set on each click and replaces the previous one. The true flag
                // asks RongIM to cache the UserInfo it returns.
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider()
                {
                    @Override
                    public UserInfo getUserInfo(String s)
                    {
                        // Uses the friend taken at click time and answers only for that friend's id.
                        if (!TextUtils.equals(s, clickedFriend.getId()))
                        {
                            return null;
                        }
                        BeanGetFriendsList.DataBean.FriendListBean friendListBean = clickedFriend;
                        return new UserInfo(friendListBean.getId(), friendListBean.getUser_name(), Uri.parse(friendListBean.getUser_avatar()));
                    }
                }, true);
                // Skips opening the chat when RongIM has no instance. The friend id becomes the
                // target id and the user name becomes the chat title.
                if (RongIM.getInstance() != null)
                {
                    RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, friendList.get(position).getId(), friendList.get(position).getUser_name());
                }
            }
        });
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The first load uses page 1, because page has not yet been increased at this point.
        getFriendsData();
        addFriend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), ActivityInviteFriend.class);
                getActivity().startActivity(intent);
            }
        });
        friends.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Pull-to-refresh is only allowed while the list is scrolled to the very top
                boolean enable = true;
                // getChildAt(0) is read only when at least one row exists. An empty list leaves
                // refresh enabled, so the user can still pull to reload. For example, if the first
                // position is 0 but its top is -12 px, refresh is disabled.
                if (friends != null && friends.getChildCount() > 0)
                {
                    boolean firstItemVisible = friends.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = friends.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                swipe_refresh.setEnabled(enable);
            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The increase happens before the fetch, so the first pull asks for page 2, the
                // next for page 3, and so on.
                page++;
                getFriendsData();
            }
        });
        friends.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Returning false marks the long press as not handled, so the list's default
                // handling continues.
                return false;
            }
        });
    }

    /**
     * Requests the current page. On success, friendList is replaced with the returned page rather
     * than appended to, and a new adapter is set.
     */
    private void getFriendsData()
    {
        requestFriendsList(page, new GetFriendsListener()
        {
            @Override
            public void callBack(List<BeanGetFriendsList.DataBean.FriendListBean> friend_list)
            {
                friendList = friend_list;
                adapterFriendList = new AdapterFriendList(getActivity(), friendList);
                friends.setAdapter(adapterFriendList);
                // The spinner is cleared here and on the failure paths.
                swipe_refresh.setRefreshing(false);
            }
        });
    }


    /**
     * The page is passed in and captured as final because configParams runs later, when the
     * request is built.
     */
    private void requestFriendsList(final int page, final GetFriendsListener getFriendsListener)
    {
        VolleyRequestManager.add(getActivity(), BeanGetFriendsList.class, new VolleyResponseListener<BeanGetFriendsList>()
        {
            @Override
            public void configParams(Map<String, String> params)
            {
                // With no signed-in user, no parameters are added at all.
                if (Constant.mUserData != null)
                {
                    params.put("user_id", Constant.mUserData.id);
                    params.put("page", page + "");
                    params.put("is_page", "0");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetFriendsList response)
            {
                // The callback runs only when both the response and its data bean are non-null.
                // Otherwise nothing else happens, and the spinner is not cleared on this path.
                if (response != null)
                {
                    BeanGetFriendsList.DataBean dataBean = response.getDataBean();
                    if (dataBean != null)
                    {
                        List<BeanGetFriendsList.DataBean.FriendListBean> friend_list = dataBean.getFriend_list();
                        getFriendsListener.callBack(friend_list);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg)
            {
                System.out.println(failMsg);
                Log.e("TAG", "获取用户好友列表数据失败" + failMsg);
                swipe_refresh.setRefreshing(false);
                // Only this exact server message switches the screen to the empty state. Other
                // failures leave the list as it was.
                if (TextUtils.equals("用户没有好友", failMsg))
                {
                    noFriend.setVisibility(View.VISIBLE);
                    addFriend.setVisibility(View.VISIBLE);
                    friends.setVisibility(View.GONE);
                }
            }

            // Network or parse errors are only logged, and the spinner is stopped.
            @Override
            public void onErrorResponse(Context context, VolleyError error)
            {
                Log.e("TAG", "获取用户好友列表数据错误" + error);
                swipe_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * A single-method callback that carries one page of friends from requestFriendsList back to
     * getFriendsData.
     */
    public interface GetFriendsListener
    {
        void callBack(List<BeanGetFriendsList.DataBean.FriendListBean> friendList);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the HANDLE_ADD_FRIEND key in BroadcastManager. It uses getActivity() as the
        // context at destroy time.
        BroadcastManager.getInstance(getActivity()).destroy(BroadcastEvent.HANDLE_ADD_FRIEND);
    }
}
