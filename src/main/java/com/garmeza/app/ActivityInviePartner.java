/*
 * Searches circles by keyword and shows the results as pages in a pull-to-refresh list; circle_id
 * from the Intent is passed on to the list adapter. Typing non-empty text, or pressing search or
 * enter, goes through checkEditContent, which starts a new search at page 1 only when the text
 * differs from old_search_str. Pull-to-refresh and load-more reuse old_search_str, resetting or
 * advancing cur_page. requestSearchCircle captures the page and keyword for each request, and its
 * callbacks drop responses that are out of date and step cur_page back after a failed load-more.
 * Volley requests are cancelled in onDestroy.
 */
package com.garmeza.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.AdapterInvitePartner;
import com.garmeza.bean.http.home.BeanSearchCircle;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.Map;

public class ActivityInviePartner extends BaseActivity implements View.OnClickListener {

    private EditText mSearchEdit;
    private XRecyclerView mXRecyclerView;
    private AdapterInvitePartner mAdapterInvitePartner;
    private ArrayList<BeanSearchCircle.DataBean> circle_list;
    /**
     * Page of the latest request. Page 1 replaces the list and higher pages append to it.
     */
    private int cur_page = 1;
    private TextView mAllFind;
    private TextView tv_cancel;
    private ProgressBar progress_bar;
    /**
     * Keyword of the current search. It starts empty, and refresh and load-more always send this
     * value, never the live field text.
     */
    private String old_search_str = "";
    private String circle_id;
    private LinearLayout ll_default;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitepartner);
        circle_id = getIntent().getStringExtra("circle_id");
        initView();
    }

    private void initView() {
        mSearchEdit = (EditText) findViewById(R.id.editText2);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.xrv_circlelist);
        mAllFind = (TextView) findViewById(R.id.tv_allfind);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        ll_default = (LinearLayout) findViewById(R.id.ll_default);
        tv_cancel.setOnClickListener(this);
        initAdapter();
        setEdit();
    }

    private void initAdapter() {
        //设置线性布局
        circle_list = new ArrayList<>();
        // The adapter shares circle_list, and setList is called after each accepted response.
        mAdapterInvitePartner = new AdapterInvitePartner(this, circle_list,circle_id);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setAdapter(mAdapterInvitePartner);
        //设置加载刷新
        loadAndRefresh();
    }

    private void loadAndRefresh() {
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingMoreProgressStyle(2);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the success handler clears the list before adding
                // results.
                cur_page = 1;
                requestSearchCircle(old_search_str);
            }

            @Override
            public void onLoadMore() {
                // cur_page is raised before the request is sent. The failure callbacks step it
                // back if this page is still the current one.
                cur_page = cur_page + 1;
                requestSearchCircle(old_search_str);
            }
        });
    }


    private void setEdit() {
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field triggers nothing here: the "find all" view is hidden only
                // when there is text, and the earlier results stay.
                if (!TextUtils.isEmpty(s.toString())) {
                    mAllFind.setVisibility(View.GONE);
                    checkEditContent();
                }
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean action_down = false;

                // A null event skips this branch and returns false. Only ACTION_DOWN is handled,
                // and returning true consumes the key.
                if (event != null && (actionId == EditorInfo.IME_ACTION_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        checkEditContent();
                        action_down = true;
                    }
                }
                return action_down;
            }
        });
    }

    private void checkEditContent() {
        String search = mSearchEdit.getText().toString();
        Log.e(TAG, "需要搜索的 - " + search);
        // The same text is never sent twice. For example, typing "ab" searches "a" and then "ab";
        // pressing enter afterwards on "ab" only shows a toast.
        if (!old_search_str.equals(mSearchEdit.getText().toString())) {
            progress_bar.setVisibility(View.VISIBLE);
            old_search_str = mSearchEdit.getText().toString();
            // Resetting the page and keyword here makes the success check ignore any response
            // still in flight for the old search.
            cur_page = 1;
            requestSearchCircle(old_search_str);
        } else {
            UtilsToast.showToast(this, "正在搜索，请稍后");
        }
    }

    private void requestSearchCircle(final String keywords) {

        Log.e(TAG, "需要调用一次requestSearchCircle ：keywords - " + keywords + ",curpage - " + cur_page);
        // page and keywords are fixed when the request is made so that the callbacks can compare
        // them with the current fields.
        final int page = cur_page;
        VolleyResponseListener<BeanSearchCircle> mResponseListener = new VolleyResponseListener<BeanSearchCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The login id is sent only when user data is present.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("page", String.valueOf(page));
                params.put("keywords", keywords);
                Log.e(TAG, "configParams: "+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchCircle bean) {
                // Drops out-of-date responses. If the user searched "a" and then "ab", the "a"
                // response has keywords "a", which differs from old_search_str "ab", so it returns
                // early and never mixes into the list. The progress bar and list indicators are
                // left unchanged in this case.
                if (page != cur_page || !keywords.equals(old_search_str)) {
                    return;
                }
                progress_bar.setVisibility(View.INVISIBLE);
                if (cur_page == 1) {
                    circle_list.clear();
                }
                circle_list.addAll(bean.getData());
                // The empty view depends on the whole list, so an empty later page keeps the
                // existing items on screen.
                if (circle_list.size() == 0){
                    ll_default.setVisibility(View.VISIBLE);
                }else {
                    ll_default.setVisibility(View.INVISIBLE);
                }
                mAdapterInvitePartner.setList(circle_list);
                mXRecyclerView.loadMoreComplete();
                mXRecyclerView.refreshComplete();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progress_bar.setVisibility(View.INVISIBLE);
                // A failed load-more is rolled back so the next load-more asks for the same page.
                // For example, if page 3 fails while it is current, cur_page becomes 2 and the
                // next load-more requests 3 again. Page 1 is never rolled back, and cur_page is
                // left alone if a newer request has already changed it.
                if (page > 1 && page == cur_page) {
                    cur_page = page - 1;
                }
                // Both completion calls run, which stops whichever indicator was showing, refresh
                // or load-more.
                mXRecyclerView.loadMoreComplete();
                mXRecyclerView.refreshComplete();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progress_bar.setVisibility(View.INVISIBLE);
                if (page > 1 && page == cur_page) {
                    cur_page = page - 1;
                }
                mXRecyclerView.loadMoreComplete();
                mXRecyclerView.refreshComplete();
            }
        };
        VolleyRequestManager.add(this, BeanSearchCircle.class, mResponseListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                hideInputWindow();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled through VolleyManager.INSTANCE before the superclass tears the
        // activity down.
        VolleyManager.INSTANCE.cancleAllRequest();
        super.onDestroy();
    }

    /**
     * Uses the search field's window token. The cancel view calls this before finish so the
     * keyboard closes with the screen.
     */
    public void hideInputWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0);
    }
}
