/*
 * Shows the logged-in user's invited friends as a paged list. inint sets up a RecyclerView over a
 * shared list, requests page 1, and hooks pull-to-refresh and load-more to getInviteData. Refresh
 * resets the page to 1, and load-more advances it. Each request remembers the page it asked for: a
 * success applies only while that page is still current, replacing the list on page 1 and
 * appending otherwise, and a failure steps the page back. followAndCancle posts a follow or
 * unfollow and then updates the stored invited-user record and the header's follow button to
 * match.
 */
package com.garmeza.app.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.adapter.AdapterInvateRecyler;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.bean.BeanInvite;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityInviteFriendsList extends Activity {
    @Bind(R.id.return_invate)
    ImageView returnInvate;
    @Bind(R.id.topright)
    TextView topright;
    @Bind(R.id.shoppingtop)
    RelativeLayout shoppingtop;

    @Bind(R.id.invateRecycler)
    RecyclerView invateRecycler;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.emptyList)
    TextView emptyList;
    private AdapterInvateRecyler adapter;
    /**
     * The same instance is handed to the adapter, so it is cleared and filled in place, followed
     * by notifyDataSetChanged; assigning a new list would detach it from the adapter.
     */
    private List<BeanInvite.DataBean.InivteListBean> list;
    private BeanInvite.DataBean.BeInvitedUserBean beInvitedUser;
    private BeanInvite.DataBean data;
    private SwipeRefreshLayout srl_invite;
    Context mContext;
    private boolean refresh = false;
    /**
     * The page currently wanted. It starts at 1, is reset by refresh, raised by load-more and
     * lowered again when a load fails.
     */
    private int page = 1;//加载的页数
    private Button head_foucus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friendslist);
        ButterKnife.bind(this);
        mContext = this;
        inint();
    }

    private void inint() {
        list = new ArrayList<>();
        // Looked up directly rather than through ButterKnife, so it is not cleared by unbind.
        srl_invite = (SwipeRefreshLayout) findViewById(R.id.srl_invite);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext);
        invateRecycler.setLayoutManager(manager);
        adapter = new AdapterInvateRecyler(R.layout.item_invate_recycler, list, mContext);
        invateRecycler.setAdapter(adapter);
        //开始请求数据
        getInviteData();
        // Shown once the first request is queued. Every getInviteData callback hides it again.
        progress.setVisibility(View.VISIBLE);
        //刷新监听
        srl_invite.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success handler clear the list before adding the fresh
                // rows.
                page = 1;
                getInviteData();
            }
        });
        //加载更多监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so the request captures the new page number.
                page++;
                getInviteData();
            }
        });
    }

    public void getInviteData() {
        // Snapshot of the page this request is for. For example, load-more sets page to 3 and
        // sends 3; if a refresh resets page to 1 before that reply arrives, 3 != 1 and the reply
        // is dropped.
        final int requestPage = page;
        VolleyResponseListener<BeanInvite> mResponseListener = new VolleyResponseListener<BeanInvite>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", requestPage + "");
            }

            @Override
            public void onSuccessResponse(Context context, BeanInvite bean) {
                progress.setVisibility(View.GONE);
                // The spinner is hidden before this check, so even a stale reply hides it.
                if (requestPage != page) {
                    return;
                }
                if (page == 1) {
                    list.clear();
                }
                list.addAll(bean.getData().getInivteList());
                adapter.loadMoreComplete();
                // An empty page marks the end, so the adapter stops requesting more; for example,
                // page 4 returning 0 items ends loading.
                if (bean.getData().getInivteList().size() <= 0) {
                    adapter.loadMoreEnd();
                }
                // Stops the pull-to-refresh spinner only if a refresh is showing it.
                if (null != srl_invite && srl_invite.isRefreshing()) {
                    srl_invite.setRefreshing(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("tag", "获取邀请好友失败" + failMsg);
                // Rolls back only the page this request raised. For example, page 3 failing sets
                // page to 2, so the next load-more asks for 3 again. Page 1 is never lowered, and
                // a stale failure leaves a newer page alone.
                if (requestPage == page && page > 1) page--;
                // Called for page 1 and refresh failures too, and not only for load-more.
                adapter.loadMoreFail();
                progress.setVisibility(View.GONE);
                srl_invite.setRefreshing(false);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("tag", "获取邀请好友错误" + error);
                if (requestPage == page && page > 1) page--;
                adapter.loadMoreFail();
                progress.setVisibility(View.GONE);
                srl_invite.setRefreshing(false);
            }
        };
        VolleyRequestManager.add(mContext, BeanInvite.class, mResponseListener);
    }

    /**
     * Builds a header showing the logged-in user's name and a 50 dp avatar, and tapping the "me"
     * row opens ActivitySelf. It also keeps the follow button and the inviting user for
     * followAndCancle.
     */
    private void addheader(BeanInvite.DataBean data) {
        beInvitedUser = data.getBeInvitedUser();
        View headerView = View.inflate(mContext, R.layout.item_invate_recycler_header, null);
        ImageView head_header = (ImageView) headerView.findViewById(R.id.itemheader_invate_header);
        TextView head_name = (TextView) headerView.findViewById(R.id.itemheader_invate_name);
        head_foucus = (Button) headerView.findViewById(R.id.itemheader_invate_foucus);
        RelativeLayout head_me = (RelativeLayout) headerView.findViewById(R.id.invate_me);
        TextView view = (TextView) headerView.findViewById(R.id.invate_me_text);
        TextView view1 = (TextView) headerView.findViewById(R.id.me_invate);
        head_name.setText(Constant.mUserData.user_name);

        GlideUtils.loadImage(mContext, Constant.mUserData.user_avatar, head_header, "", UtilDpOrPx.dip2px(mContext, 50.0F), UtilDpOrPx.dip2px(mContext, 50.0F));
        head_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySelf.start(mContext);
            }
        });
    }

    /**
     * Only the return button is routed here, and it finishes the activity.
     */
    @OnClick({R.id.return_invate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_invate:
                finish();
                break;
        }
    }

    //关注和取消关注方法
    public void followAndCancle(final String user_id, final String status) {
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", status);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                // A status of "0" means follow: on success the record becomes isFollow 1 with the
                // followed icon, and any other status gives 0 with the unfollowed icon. Both
                // beInvitedUser and head_foucus are assigned only in addheader.
                if (TextUtils.equals("0", status)) {
                    beInvitedUser.setIsFollow(1);
                    head_foucus.setBackgroundResource(R.drawable.ic_activity_personal_follow);
                } else {
                    beInvitedUser.setIsFollow(0);
                    head_foucus.setBackgroundResource(R.drawable.ic_activity_personal_nofollow);
                }
                Log.e("tag", "onSuccessResponse: ********");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures are only logged, leaving the record and the button unchanged.
                Log.e("tag", "-------关注/取消关注失败-------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "-------关注/取消关注错误-------" + error);

            }
        };
        // Sent through the jsonreader VolleyRequestManager, a different class from the one
        // getInviteData uses.
        com.rentarex.jsonreader.VolleyRequestManager.add(mContext, BeanAttentionUser.class, mResponseListener);
    }
}
