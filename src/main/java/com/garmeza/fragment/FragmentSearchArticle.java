/*
 * Searches articles by the text in the host activity's shared search box and shows the results as
 * a paged list. The text watcher, the Enter key and the list's load-more callback all lead into
 * getArticleData, which posts a request and fills the list shared with the adapter when the reply
 * arrives. mPage tracks the page last asked for. mSearchSeq numbers each new search so that
 * replies from an older search are dropped. Text that contains a space sends no request and shows
 * the no-results view instead.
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
 * 搜索文章
 */

public class FragmentSearchArticle extends BaseContentFragment {


    private Context mContext;
    private AdapterSearchArticle adapterSearchArticle;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same object.
     */
    private List<BeanSearchContent.DataBean.ContentInfoBean> list;
    private EditText mSearch;
    private TextWatcher mTextWatcher;
    /**
     * Page of the latest request. Load-more raises it before sending, a new search resets it to 1,
     * and a failed load-more can lower it again.
     */
    private int mPage = 1;
    /**
     * Counts new searches. Each reply compares the value captured when it was sent with this one
     * to tell whether it is still current.
     */
    private int mSearchSeq;
    //xRecyclerView
    @Bind(R.id.frament_search_article)
    XRecyclerView framentSearchArticle;
    @Bind(R.id.search_nodata)
    LinearLayout searchNodata;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_article, null);
        mContext = getContext();
        // Binding must come before initAdapter, which sets the adapter on the bound list view.
        // initListener fires the first search, so the list and adapter must already exist.
        ButterKnife.bind(this, view);
        initAdapter();
        initListener();
        refresh();
        return view;
    }

    private void refresh() {
        framentSearchArticle.setLoadingMoreProgressStyle(2);
        // Pull-to-refresh is off, so only reaching the end of the list starts a load, through
        // onLoadMore.
        framentSearchArticle.setPullRefreshEnabled(false);
        framentSearchArticle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The pre-increment means that with page 1 shown, this asks for page 2. The true
                // flag keeps the current rows and the current search sequence.
                getArticleData(mSearch.getText().toString(), ++mPage, true);
            }
        });

    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Runs before onCreateView, so mSearch is set when initListener reads it. The cast
        // requires the host to be ActivitySearch.
        mSearch = ((ActivitySearch) context).getSearch();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again re-runs the search for the box's current text and
        // re-registers its listeners.
        if (hidden == false) {
            initListener();
        }
    }

    public void initAdapter() {
        list = new ArrayList<>();
        adapterSearchArticle = new AdapterSearchArticle(mContext, list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        framentSearchArticle.setLayoutManager(manager);
        framentSearchArticle.setAdapter(adapterSearchArticle);
    }

    public void initListener() {
        String search = mSearch.getText().toString();
        // Text that contains a space shows the no-results view and sends no request. Any other
        // text, empty included, is searched from page 1.
        if (! search.contains(" ")) {
            searchNodata.setVisibility(View.INVISIBLE);
            getArticleData(search, 1, false);
        } else {
            searchNodata.setVisibility(View.VISIBLE);
        }
        // Removing the previously stored watcher first stops repeated calls, such as those from
        // onHiddenChanged, from stacking watchers on the shared box.
        mSearch.removeTextChangedListener(mTextWatcher);
        mSearch.addTextChangedListener(mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (! s.toString().contains(" ")) {
                    searchNodata.setVisibility(View.INVISIBLE);
                    getArticleData(s.toString(), 1, false);
                } else {
                    searchNodata.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    getArticleData(mSearch.getText().toString(), 1, false);
                }
                // Returning false leaves the key event unconsumed, so the box still handles Enter
                // itself.
                return false;
            }
        });
    }

    public void getArticleData(final String keywords, final int page, final boolean isload) {
        // A new search restarts at page 1 and bumps the sequence. A load-more keeps both, so it
        // belongs to the search already under way.
        if (!isload) {
            mPage = 1;
            mSearchSeq++;
        }
        // Example: searching tea sends seq 1, page 1, and scrolling sends page 2 with seq 1.
        // Typing teak then makes mSearchSeq 2, so the late page-2 reply fails the check below and
        // is dropped.
        final int seq = mSearchSeq;

        VolleyResponseListener<BeanSearchContent> mResponseListener = new VolleyResponseListener<BeanSearchContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("keywords", keywords);
                params.put("page", page + "");

                Log.i("log", "----------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchContent response) {
                // A newer search has been sent since this one: its results are stale.
                if (seq != mSearchSeq) {
                    // The load-more spinner is still stopped, so the list does not stay in its
                    // loading state.
                    framentSearchArticle.loadMoreComplete();
                    return;
                }
                if (isload == false) {
                    list.clear();
                }
                list.addAll(response.getData().getContent_info());
                // Load-more never sends page 1, so this block runs only for a fresh search, where
                // the list holds just this reply. An empty reply shows the no-results view, and
                // otherwise it is hidden.
                if (page == 1) {
                    if (response.getData().getContent_info().size() == 0) {
                        searchNodata.setVisibility(View.VISIBLE);
                    }
                    if (list.size() != 0) {
                        searchNodata.setVisibility(View.INVISIBLE);
                    }
                }
                adapterSearchArticle.notifyDataSetChanged();
                framentSearchArticle.loadMoreComplete();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Example: with mPage at 3, a failed page 3 drops mPage to 2, so the next scroll
                // asks for page 3 again. If a new search has already reset mPage to 1, the check
                // fails and nothing changes.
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
        // Detaching the watcher stops edits in the activity's box from reaching the views that are
        // unbound next.
        mSearch.removeTextChangedListener(mTextWatcher);
        ButterKnife.unbind(this);
        VolleyManager.INSTANCE.cancleAllRequest();
    }
}
