/*
 * Searches content by keyword for the host ActivitySearch's search box and pages the results into
 * an XRecyclerView, sending type 2 with each request. onCreateView builds the list, runs a first
 * search and hooks load-more; onHiddenChanged repeats the search and listener setup whenever the
 * fragment is shown again. Edits, Enter presses and scrolls all go through getArticleData, which
 * uses mSearchSeq to drop answers from superseded searches and mPage to track and roll back
 * paging. The activity's search box is shared, so the watcher is swapped out rather than stacked.
 */
package com.garmeza.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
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
import com.garmeza.app.home.AdapterSearchArticle;
import com.garmeza.bean.http.home.BeanSearchContent;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @type 搜索文章
 */

public class FragmentSearchVideo extends BaseContentFragment {

    @Bind(R.id.frament_search_article)
    XRecyclerView framentSearchArticle;
    @Bind(R.id.search_nodata)
    LinearLayout searchNodata;
    /**
     * Adapter's backing list; changed in place, then announced with notifyDataSetChanged.
     */
    private List<BeanSearchContent.DataBean.ContentInfoBean> list;
    private AdapterSearchArticle adapterSearchArticle;
    private EditText mSearch;
    /**
     * Bumped by each new search; responses carrying an older value are ignored.
     */
    private int mSearchSeq;
    private Context mContext;
    /**
     * Page last asked for; 1 for each new search, increased by load-more.
     */
    private  int mPage = 1;
    /**
     * Current watcher on the shared box, kept so it can be removed before a replacement is added
     * and on destroy.
     */
    private TextWatcher mTextWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_article, null);
        // Read before initAdapter, which passes it to the adapter and the layout manager.
        mContext = getContext();
        ButterKnife.bind(this, view);
        initAdapter();
        initListener();
        refresh();
        return view;
    }

    private void refresh() {
        // Only load-more is used: pull-to-refresh is off and onRefresh does nothing.
        framentSearchArticle.setLoadingMoreProgressStyle(2);
        framentSearchArticle.setPullRefreshEnabled(false);
        framentSearchArticle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // E.g. mPage 1 becomes 2 and page 2 is requested with isload true, so it is
                // appended under the same sequence.
                mPage = mPage+1;
                getArticleData(mSearch.getText().toString(), mPage,true);

            }
        });

    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken in onAttach so initListener in onCreateView already has it; the cast ties this
        // fragment to ActivitySearch.
        mSearch = ((ActivitySearch) activity).getSearch();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, the current box text is searched again and the
        // listeners are reinstalled.
        if (hidden == false) {
            initListener();
        }
    }

    //==初始化列表和适配器
    public void initAdapter() {
        list = new ArrayList<>();
        adapterSearchArticle = new AdapterSearchArticle(mContext, list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        framentSearchArticle.setLayoutManager(manager);
        framentSearchArticle.setAdapter(adapterSearchArticle);
    }

    //==按当前搜索词请求，并监听搜索框的输入和回车
    public void initListener() {
        // Text with a space shows the no-data view and sends nothing; other text, including empty,
        // searches page 1.
        String search = mSearch.getText().toString();
        if (!search.contains(" ")) {
            searchNodata.setVisibility(View.INVISIBLE);
            getArticleData(search, 1,false);
        } else {
            searchNodata.setVisibility(View.VISIBLE);
        }
        // Drops the previous watcher first; initListener also runs from onHiddenChanged, and
        // without this several watchers would each send a request per edit.
        mSearch.removeTextChangedListener(mTextWatcher);
        mSearch.addTextChangedListener(mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().contains(" ")) {
                    searchNodata.setVisibility(View.INVISIBLE);
                    getArticleData(editable.toString(), 1,false);
                } else {
                    searchNodata.setVisibility(View.VISIBLE);
                }
            }
        });
        // setOnKeyListener replaces any earlier key listener on the shared box, so whichever
        // fragment set it last handles Enter.
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // 66 is KeyEvent.KEYCODE_ENTER: on key-down the keyboard is hidden and page 1 is
                // searched without the space check; returning false lets the box handle the key
                // too.
                if (i == 66 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    getArticleData(mSearch.getText().toString(), 1,false);
                }
                return false;
            }
        });
    }


    //=============网络请求
    public void getArticleData(final String keywords, final int page,final boolean isload) {
        // A new search resets paging and bumps the sequence; load-more leaves both, so its page
        // joins the current results.
        if (!isload) {
            mPage = page;
            mSearchSeq++;
        }
        // E.g. searching "a" then "ab" gives seq 1 and 2; if the answer for "a" arrives last, seq
        // 1 differs from 2 and that answer is discarded.
        final int seq = mSearchSeq;
        VolleyResponseListener<BeanSearchContent> mResponseListener = new VolleyResponseListener<BeanSearchContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("keywords", keywords);
                params.put("page", page + "");
                params.put("type", "2");
                Log.i("log", "----------parmas---------------"+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchContent response) {
                // A newer search has been sent since this one: its results are stale.
                if (seq != mSearchSeq) {
                    // The footer is still stopped for a discarded answer.
                    framentSearchArticle.loadMoreComplete();
                    return;
                }
                if(!isload){
                    list.clear();
                }
                list.addAll(response.getData().getContent_info());
                // Only page 1 decides the no-data view; after clearing, the list holds just this
                // page, so an empty page shows the view and any results hide it.
                if(page ==1){
                    if(response.getData().getContent_info().size()==0) {
                        searchNodata.setVisibility(View.VISIBLE);
                    }
                    if (list.size() !=0) {
                        searchNodata.setVisibility(View.INVISIBLE);
                    }
                }

                adapterSearchArticle.notifyDataSetChanged();
                framentSearchArticle.loadMoreComplete();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Rolls back a failed load-more page so the next scroll retries it, e.g. page 3
                // failing returns mPage to 2; after a newer search has reset mPage to 1, the test
                // leaves that alone.
                if (page > 1 && page == mPage) mPage--;
                framentSearchArticle.loadMoreComplete();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1 && page == mPage) mPage--;
                framentSearchArticle.loadMoreComplete();
            }
        };
        VolleyRequestManager.add(mContext, BeanSearchContent.class, mResponseListener);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the current watcher so edits in the activity's box stop reaching this fragment
        // once its views are unbound.
        mSearch.removeTextChangedListener(mTextWatcher);
        ButterKnife.unbind(this);
        VolleyManager.INSTANCE.cancleAllRequest();
    }
}
