/*
 * Shows the signed-in user's name and avatar above a list of people to start a chat with, and lets
 * the user filter that list by typed name. The list is built by paging through the user's fans
 * first and then through the accounts the user follows. onCreate wires the views and the adapter,
 * sends the first fans request, then attaches the pull and text listeners. A fans page that comes
 * back empty, or a fans request that fails, chains into the follow request. Every row lands in the
 * shared list field, and the two page counters decide which page each endpoint is asked for next.
 */
package com.garmeza.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.adapter.AdapterNewConversation;
import com.garmeza.app.circle.indexRecycle.Utils;
import com.garmeza.bean.BeanFansFollowsItem;
import com.garmeza.bean.http.BeanFansAndAttention;
import com.garmeza.bean.http.BeanMineFollowList;
import com.garmeza.bean.http.BeanUserFansList;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.util.UtilsToast;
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
 * 发起聊天主页
 */
public class AtyOpenNewConversation extends BaseContentActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private EditText editText;
    private ImageView mBack;
    private PullRefreshLayout circleFansPullrefresh;
    private PullLoading circleFansLoading;
    private PullLoading circleFansLoadingFooter;
    private int mFollowListSize;//关注列表数量
    private int mFansListSize;//粉丝列表数量
    private TextView mName;
    private ImageView mHeader;
    /**
     * Next fans page to request, starting at 1. Pull-down refresh resets it, load-more and short
     * pages advance it, and a failed fans request moves it back one step but never below 1.
     */
    private int userFansList = 1;
    /**
     * Next follow-list page to request. It advances only after a successful follow response and is
     * reset to 1 by a pull-down refresh.
     */
    private int userFollow = 1;
    /**
     * Rows loaded from both endpoints, in arrival order. The list is handed to the adapter in
     * initAdapter and again by an empty search, and searches build filtered copies rather than
     * changing it.
     */
    private List<BeanFansFollowsItem> list = new ArrayList<>();
    private AdapterNewConversation recycleAdapter;
    /**
     * Trimmed search text. requestFansAndAttention reads it when it builds its parameters and
     * again when its response arrives, so an edit made in between changes what that search sends
     * or shows.
     */
    private String searchContext;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aty_open_new_conversation);
        // Keeps the soft keyboard closed when the screen opens, so the search field does not raise
        // it on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StatusBarCompat.compat(this, this.getResources().getColor( R.color.status_bar_color));
        initView();
        // The adapter has to exist before requestFansList runs, because every response handler
        // calls notifyDataSetChanged on it.
        initAdapter();
        requestFansList();
        loadAndRefresh();
        setonListener();
        // Constant.mUserData must already be set, since its id is also sent without a null check
        // in every request here.
        mName.setText(Constant.mUserData.user_name);
        //设置我的头像
        Glide.with(this).load(Constant.mUserData.user_avatar)
                .transform(
                        new GlideCircleTransform(this)
                ).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_header)
                .into(mHeader);
    }

    private void setonListener() {
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key code is tested, so this runs on both the key-down and the key-up of
                // Enter. Returning false lets the field handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();

                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs the search, so the list follows the field as the user types
                // and goes back to the full list once the field is cleared.
                search();

            }
        });


    }

    private void loadAndRefresh() {
        circleFansLoading.createPullStyle(this, new GarmezaViewAnim(this, circleFansLoading));
        circleFansLoadingFooter.createPullStyle(this, new GarmezaViewAnimLoadMore(this, circleFansLoadingFooter));
        circleFansPullrefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Mode 1 empties the list and resets both counters, so loading restarts from fans
                // page 1. Any other mode asks for the next fans page; once the fans run out, that
                // page comes back empty and the chain moves on to the next follow page.
                if (1 == mode) { //下拉刷新的动作
                    list.clear();
                    userFansList = 1;
                    userFollow = 1;
                    requestFansList();
                } else {//加载更多的动作
                    userFansList++;
                    requestFansList();
                }

            }
        });
    }

    //请求粉丝列表
    private void requestFansList() {
        BeanUserFansList beanUserFansList = new BeanUserFansList();
        beanUserFansList.setUrl(URLConstant.OBTAIN_USET_FANS_LIST);
        VolleyResponseListener<BeanUserFansList> mResponseListener = new VolleyResponseListener<BeanUserFansList>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", userFansList + "");
                params.put("user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserFansList bean) {
                // 粉丝列表
                list.addAll(bean.getData().getFans_list());
                mFansListSize = bean.getData().getFans_list().size();
                // A page of 1 to 11 rows immediately requests the following fans page, and an
                // empty page switches to the follow list. A page of 12 or more rows waits for
                // load-more. Example: page 1 returns 5 rows, so page 2 is requested; page 2
                // returns 0 rows, so follow page 1 is requested next.
                if (bean.getData().getFans_list().size() < 12 && bean.getData().getFans_list().size() != 0) {
                    userFansList++;
                    requestFansList();
                } else if (bean.getData().getFans_list().size() == 0) {
                    requestMineFollowList();
                }

                // These lines run after every fans response, so the refresh indicator and the
                // prompt page close even while a chained request is still pending.
                circleFansPullrefresh.onRefreshComplete();
                closePromptPage();
                recycleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Steps the fans page back so the next attempt retries the same page, then falls
                // through to the follow list so the screen still gets rows.
                if (userFansList > 1) userFansList--;
                requestMineFollowList();

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (userFansList > 1) userFansList--;
                requestMineFollowList();
            }
        };
        VolleyRequestManager.add(this, BeanUserFansList.class, mResponseListener);
    }

    private void initAdapter() {
        // The adapter is built on the shared list, so rows appended later show up after
        // notifyDataSetChanged.
        recycleAdapter = new AdapterNewConversation(this, list);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recycleAdapter);

    }

    private void initView() {
        recyclerView = findViewById(R.id.my_recyclerView);
        editText = findViewById(R.id.et_edit);
        mBack = findViewById(R.id.iv_back);
        circleFansPullrefresh = findViewById(R.id.circle_fans_pullrefresh);
        circleFansLoading = findViewById(R.id.circle_fans_loading);
        circleFansLoadingFooter = findViewById(R.id.circle_fans_loading_footer); //自定义footer加载动画
        mName = findViewById(R.id.tv_name);
        mHeader = findViewById(R.id.iv_mine);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void search() {
        // Trimming makes input of only spaces count as empty, which shows the full list again.
        searchContext = editText.getText().toString().trim();
        if (TextUtils.isEmpty(searchContext)) {
            //不搜索的话应该显示出来之前的adapter的样子。
            recycleAdapter.refurbishAdapter(list);
        } else {
            searchUser(searchContext);
        }
    }


    private void searchUser(String searchContext) {
        // Both the query and each loaded name pass through Utils.getPingYin before a substring
        // test, so the match compares the converted forms rather than the raw text.
        String search = Utils.getPingYin(searchContext);
        int S = list.size();
        String user_name;
        List<BeanFansFollowsItem> DataBeanMyAttention;
        DataBeanMyAttention = new ArrayList<>();
        for (int i = 0; i < S; i++) {
            user_name = list.get(i).getUser_name();
            String pingYin = Utils.getPingYin(user_name);
            // Matching rows are collected for display. Each row that does not match fires one
            // server search, so a query that matches none of 10 loaded rows sends 10 requests, and
            // any successful reply replaces the local result on screen.
            if(pingYin.contains(search)) {
                DataBeanMyAttention.add(list.get(i));
            }else{
                requestFansAndAttention();
            }

        }
        //只显示筛选出来的结果
        recycleAdapter.refurbishAdapter(DataBeanMyAttention);

    }

    /**
     * Loads one page of the accounts the user follows and appends it to the shared list. It is
     * reached only from the fans request, when a fans page is empty or that request fails.
     */
    private void requestMineFollowList() {
        VolleyResponseListener<BeanMineFollowList> mResponseListener = new VolleyResponseListener<BeanMineFollowList>() {
            @Override
            public void configParams(Map<String, String> params) {
                //                本地用户信息
                params.put("login_user_id", Constant.mUserData.id);
                params.put("user_id", Constant.mUserData.id);
                params.put("page", userFollow + "");
            }

            @Override
            public void onSuccessResponse(Context context, BeanMineFollowList bean) {
                list.addAll(bean.getData().getFollow_list());
                circleFansPullrefresh.onRefreshComplete();
                closePromptPage();
                recycleAdapter.notifyDataSetChanged();
                // The counter moves on only after a success, so a page that failed is requested
                // again by the next load-more once the fans page comes back empty.
                userFollow++;
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                circleFansPullrefresh.onRefreshComplete();
                closePromptPage();
                recycleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // An error response closes the indicators but does not notify the adapter, unlike
                // a failure response.
                circleFansPullrefresh.onRefreshComplete();
                closePromptPage();


            }
        };
        VolleyRequestManager.add(this, BeanMineFollowList.class, mResponseListener);

    }
    // 请求搜索好友
    private void requestFansAndAttention() {
        // Asks the server for fans and followed users whose names match the current search text.
        VolleyResponseListener<BeanFansAndAttention> mResponseListener = new VolleyResponseListener<BeanFansAndAttention>() {
            @Override
            public void configParams(Map<String, String> params) {
                //                本地用户信息
                params.put("login_user_id", Constant.mUserData.id);
                params.put("search_name", searchContext);
            }

            @Override
            public void onSuccessResponse(Context context, BeanFansAndAttention bean) {
                // If the field was cleared before this reply arrived, the full list that search
                // already restored is left in place.
                if (TextUtils.isEmpty(searchContext)) {
                    return;
                }
                List<BeanFansFollowsItem> DataBeanMyAttention;
                // The server results go to the adapter in a new list, so the shared list of loaded
                // rows stays intact for an empty query to restore.
                DataBeanMyAttention = new ArrayList<>();
                DataBeanMyAttention.addAll(bean.getData());
                recycleAdapter.refurbishAdapter(DataBeanMyAttention);


            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failure response tells the user no such friend was found, while a network
                // error is silent.
                UtilsToast.showToast(AtyOpenNewConversation.this,"抱歉，您没有此好友，请重新输入~");

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(this, BeanFansAndAttention.class, mResponseListener);
    }
}
