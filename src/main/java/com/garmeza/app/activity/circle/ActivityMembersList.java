/*
 * Shows the paged member list of one circle, whose id arrives in the intent extra encircle_id.
 * onCreate binds the views, shows a progress dialog and requests page 1. After that, the
 * pull-refresh listener drives requestBeanFollowers, either reloading page 1 or fetching the next
 * page. The listener and the response callbacks share mSize and listData: success replaces or
 * extends listData and rebuilds the adapter, and every outcome ends the refresh animation and
 * cancels the dialog.
 */
package com.garmeza.app.activity.circle;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.app.activity.circle.Bean.BeanMycircleManagerPeople;
import com.garmeza.app.activity.circle.adapter.AdapterMemberList;
import com.garmeza.common.Constant;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnim;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnimLoadMore;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.widget.pullrefresh.PullLoading;
import com.widget.pullrefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 成员列表
 */
public class ActivityMembersList extends BaseContentActivity {

    private RecyclerView mFollowers;
    private ImageView mBack;
    public TextView mCount;
    private String encircle_id;
    private AdapterMemberList adapter;
    /**
     * Page number of the last request, starting at 1; load-more raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int mSize = 1;
    private ProgressDialog progressDialog;
    /**
     * Rows handed to the adapter; replaced on a first-page load and appended to on later pages.
     */
    private List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> listData = new ArrayList<>();
    @Bind(R.id.circle_member_loading)
    PullLoading circleMemberLoading;
    @Bind(R.id.circle_member_loading_footer)
    PullLoading circleMemberLoadingFooter;
    @Bind(R.id.circle_member_pullrefresh)
    PullRefreshLayout circleMemberPullrefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_list);
        // Binding must come before the pull widgets below are styled and given a listener, because
        // it fills those three fields.
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.status_bar_color));
        initview();
        encircle_id = getIntent().getStringExtra("encircle_id");
        // The dialog is created before the first request because every callback of
        // requestBeanFollowers cancels it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading···");
        progressDialog.show();
        requestBeanFollowers(encircle_id, mSize, 0);
        // initOnclick relies on initview having already looked up mBack.
        initOnclick();
        // 刷新样式
        circleMemberLoading.createPullStyle(this, new GarmezaViewAnim(this, circleMemberLoading));
        circleMemberLoadingFooter.createPullStyle(this, new GarmezaViewAnimLoadMore(this, circleMemberLoadingFooter));
        //上拉下拉
        circleMemberPullrefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Mode 1 resets to page 1 with status 0, so the list is replaced; any other mode
                // loads the next page with status 1, so rows are appended. For example, after
                // pages 1 and 2 have loaded, the next load-more sets mSize to 3 and requests page
                // 3.
                if (1 == mode) {
                    mSize = 1;
                    requestBeanFollowers(encircle_id, 1, 0);
                } else {
                    mSize += 1;
                    requestBeanFollowers(encircle_id, mSize, 1);
                }
            }
        });
    }

    private void initview() {
        mCount = (TextView) findViewById(R.id.tv_count);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mFollowers = (RecyclerView) findViewById(R.id.lv_members_list);
        mCount = (TextView) findViewById(R.id.tv_count);
    }

    private void initOnclick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();  //关闭此页面
            }
        });
    }

    /**
     * 获取圈子成员列表
     */
    private void requestBeanFollowers(final String encircle_id, final int size, final int status) {
        // Queues one request for a page of members; size is the page number and status picks
        // replacing (0) or appending (1) in the callbacks. configParams fills the parameters only
        // when a map is supplied.
        VolleyRequestManager.add(this,
                BeanMycircleManagerPeople.class,
                new VolleyResponseListener<BeanMycircleManagerPeople>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if (params != null) {
                            params.put("token", "YOUR_API_TOKEN");
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("page", size + "");
                            params.put("type", "4");
                            params.put("encircle_id", encircle_id);
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanMycircleManagerPeople response) {
                        circleMemberPullrefresh.onRefreshComplete();
                        closePromptPage();
                        // The total comes from the response rather than listData.size(), so the
                        // label shows the full member count even while only some pages are loaded.
                        mCount.setText("所有成员(" + response.getData().getEncircle_user_count() + "人)");
                        progressDialog.cancel();
                        if (status == 1) {
                            // An empty page while appending means there is nothing more to load,
                            // so listData stays as it is and a short toast is shown.
                            if (response.getData().getEncircle_user_info().size() != 0) {
                                for (int i = 0; i < response.getData().getEncircle_user_info().size(); i++) {
                                    listData.add(response.getData().getEncircle_user_info().get(i));
                                }
                            } else {
                                Toast.makeText(ActivityMembersList.this, "已经到底了", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // On a first-page load, listData becomes the response's list itself,
                            // and later pages are appended to that list.
                            listData = response.getData().getEncircle_user_info();
                        }
                        // A new layout manager and adapter are attached on every success, so the
                        // adapter always wraps the current listData reference, including after the
                        // replacement above.
                        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(ActivityMembersList.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mFollowers.setLayoutManager(linearLayoutManager);
                        adapter = new AdapterMemberList(ActivityMembersList.this, listData);
                        mFollowers.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        circleMemberPullrefresh.onRefreshComplete();
                        closePromptPage();
                        progressDialog.cancel();
                        // Undoing the load-more increment makes the next load-more ask for the
                        // same page. For example, a failed request for page 3 leaves mSize at 2,
                        // so the retry requests page 3 again.
                        if (status == 1) mSize -= 1;
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        circleMemberPullrefresh.onRefreshComplete();
                        closePromptPage();
                        progressDialog.cancel();
                        // Same recovery as onFailResponse, applied to Volley transport errors.
                        if (status == 1) mSize -= 1;
                    }
                });
    }
}
