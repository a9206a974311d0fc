/*
 * Shows user search results for the search box owned by the host ActivitySearch, optionally
 * narrowed by a label id passed in the fragment arguments. onCreateView reads the label id, builds
 * the list and adapter, runs a first search for the current box text, then hooks load-more paging.
 * Edits, Enter presses and scrolls to the list end all go through requestSearchUser, which sends a
 * paged request and either replaces or extends the shared beanSearchUser list. The mSearchSeq
 * counter and mPage are shared by these callbacks, so answers from superseded searches are dropped
 * and failed pages can be retried.
 */
package com.garmeza.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.adapter.home.AdapterSearchUser;
import com.garmeza.bean.http.home.BeanSearchUser;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @type 搜索界面底下滑块的fragment
 */

public class FragmentSearchUser extends BaseContentFragment {
    /**
     * Host activity, used as the Context for the adapter, the layout manager and the Volley
     * request.
     */
    private ActivitySearch context;
    /**
     * Backing list handed to the adapter; it is changed in place and then announced with
     * notifyDataSetChanged, so the adapter keeps seeing the same list object.
     */
    private List<BeanSearchUser.DataBean.SearchUserListBean> beanSearchUser;
    private XRecyclerView fragmentSearchUser;
    private AdapterSearchUser adapterSearchUser;
    @Bind(R.id.search_nodata_user)
    LinearLayout searchNodataUser;
    /**
     * Label filter from the arguments; when null or empty, no label_id parameter is sent.
     */
    private String userLableId;
    /**
     * Search box owned by the activity, taken in onAttach so it is already set when onCreateView
     * uses it.
     */
    private EditText mSearch;
    /**
     * Page last asked for; reset to 1 by each new search and advanced by load-more.
     */
    private int mPage =1;
    /**
     * Increased by each new search (not by load-more); a response whose captured value no longer
     * matches this is ignored.
     */
    private int mSearchSeq;
    /**
     * Kept so onDestroyView can detach exactly this watcher from the activity's search box.
     */
    private TextWatcher mSearchWatcher;

    /**
     * 用于接收标签的id参数
     */
    public static FragmentSearchUser newInstance(String lableid) {
        // Stores the label id under "lableId", the same key initBundle reads back.
        FragmentSearchUser befragment = new FragmentSearchUser();
        Bundle bundle = new Bundle();
        bundle.putString("lableId", lableid);
        befragment.setArguments(bundle);
        return befragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_user, null);
        ButterKnife.bind(this, view);
        // The cast holds only while this fragment is hosted by ActivitySearch.
        context = (ActivitySearch) getContext();
        fragmentSearchUser = (XRecyclerView) view.findViewById(R.id.fragment_search_user);
        // Runs before initListener so the first search already carries the label.
        initBundle();//==获取传递过来的参数
        // The list and adapter must exist before any request can answer into them.
        initAdapter();
        initListener();
        refresh();
        return view;
    }

    private void initBundle() {
        Bundle arg = getArguments();
        if (arg != null) {
            userLableId = arg.getString("lableId");
        }

    }

    private void refresh() {
        // Pull-to-refresh is turned off, so only onLoadMore does work and onRefresh stays empty.
        fragmentSearchUser.setLoadingMoreProgressStyle(2);
        fragmentSearchUser.setPullRefreshEnabled(false);
        fragmentSearchUser.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Advance first, then ask for that page with isLoad true so results are appended
                // under the same sequence, e.g. mPage 1 becomes 2 and page 2 is added to the list.
                mPage = mPage+1;
                requestSearchUser(mSearch.getText().toString(),mPage,true);

            }
        });

    }


    private void initListener() {
        // Text containing a space shows the no-data view and sends nothing; any other text, even
        // empty, requests page 1.
        String mySearchOne = mSearch.getText().toString();
        if (!mySearchOne.contains(" ")) {
            searchNodataUser.setVisibility(View.INVISIBLE);
            requestSearchUser(mySearchOne, 1,false);
        } else {
            searchNodataUser.setVisibility(View.VISIBLE);
        }

        // Repeats the same check on every edit; each edit without a space starts a fresh page-1
        // search and bumps mSearchSeq.
        mSearch.addTextChangedListener(mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().contains(" ")) {
                    searchNodataUser.setVisibility(View.INVISIBLE);
                    requestSearchUser(editable.toString(), 1,false);
                } else {
                    searchNodataUser.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Key code 66 is KeyEvent.KEYCODE_ENTER; on its key-down the soft keyboard is
                // hidden and page 1 is searched without the space check.
                if (i == 66 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    requestSearchUser(mSearch.getText().toString(), 1,false);
                }
                // Returning false leaves the key event to the box's own handling.
                return false;
            }
        });
    }


    /***
     * 初始化列表和适配器
     */
    private void initAdapter() {
        beanSearchUser = new ArrayList<>();
        adapterSearchUser = new AdapterSearchUser(context, beanSearchUser);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentSearchUser.setLayoutManager(mLayoutManager);
        fragmentSearchUser.setAdapter(adapterSearchUser);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to ActivitySearch as its host.
        mSearch = ((ActivitySearch) activity).getSearch();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /***
     * 向网络请求数据的主要方法
     */
    private void requestSearchUser(final String keywords, final int page, final boolean isLoad) {
        // A new search resets paging to the given page and bumps the sequence; a load-more keeps
        // both, so its answer still counts for the current search.
        if (!isLoad) {
            mPage = page;
            mSearchSeq++;
        }
        // Captured per request for the staleness check, e.g. typing "a" then "ab" makes seq 1 and
        // 2, and a late answer for "a" is dropped.
        final int seq = mSearchSeq;
        VolleyResponseListener<BeanSearchUser> mResponseListener = new VolleyResponseListener<BeanSearchUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                // login_user_id is sent only when a user is logged in.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("keywords", keywords);

                if (!TextUtils.isEmpty(userLableId)) {
                    params.put("label_id", userLableId);
                }
                params.put("page", page + "");
                Log.e("wqq", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchUser bean) {
                // A newer search has been sent since this one: its results are stale.
                if (seq != mSearchSeq) {
                    // The load-more footer is still stopped for an ignored answer.
                    fragmentSearchUser.loadMoreComplete();
                    return;
                }
                // New searches replace the list; load-more pages append to it.
                if(!isLoad){
                    beanSearchUser.clear();
                }
                beanSearchUser.addAll(bean.getData().getSearch_user_list());
                // Only the first page decides the no-data view; later empty pages leave it as it
                // is.
                if(page ==1){
                    if( bean.getData().getSearch_user_list().size()==0){
                        searchNodataUser.setVisibility(View.VISIBLE);
                    }else{
                        searchNodataUser.setVisibility(View.INVISIBLE);
                    }
                }
                adapterSearchUser.notifyDataSetChanged();
                fragmentSearchUser.loadMoreComplete();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Rolls back a failed load-more page so the next scroll asks for it again, e.g.
                // page 3 failing sets mPage to 2; once a newer search has reset mPage to 1, the
                // test leaves it alone.
                if (page > 1 && page == mPage) mPage--;
                fragmentSearchUser.loadMoreComplete();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1 && page == mPage) mPage--;
                fragmentSearchUser.loadMoreComplete();
            }
        };
        // Queues the request; the listener supplies its parameters and handles each outcome.
        VolleyRequestManager.add(context, BeanSearchUser.class, mResponseListener);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The search box belongs to the activity and outlives this view, so the watcher is removed
        // to stop edits from reaching released views.
        mSearch.removeTextChangedListener(mSearchWatcher);
        ButterKnife.unbind(this);
        VolleyManager.INSTANCE.cancleAllRequest();
    }
}
