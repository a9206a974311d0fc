/*
 * Shows goods matching the text in the host ActivitySearch's search box as a paged vertical list,
 * with a no-data view. onAttach takes the EditText from the activity, and onCreateView binds
 * views, builds the adapter over a shared list, searches the current text, installs a watcher and
 * sets up load-more, so mSearch must exist before the views are created. Each new search (text
 * change, Enter key or the fragment shown again) calls requestSearchGoods for page 1, which bumps
 * mSearchSeq so late answers to older searches are dropped, while load-more keeps the sequence and
 * appends the next page. onDestroyView removes the watcher, unbinds views and cancels pending
 * requests.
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
import com.garmeza.adapter.home.AdapterSearchGoodsRv;
import com.garmeza.bean.http.home.BeanSearchContent;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 根据关键字搜索商品列表
 */
public class FragmentSearchGoods extends BaseContentFragment {

    /**
     * Assigned directly by FragmentSearchGoods$$ViewBinder in the same package, so these fields
     * cannot be private.
     */
    @Bind(R.id.search_nodata_goods)
    LinearLayout searchNodataGoods;
    @Bind(R.id.fragment_search_goods)
    XRecyclerView fragmentSearchGoods;
    private AdapterSearchGoodsRv adapterSearchGoodsRv;
    /**
     * The adapter is built over this same list, so clearing or adding here and then calling
     * notifyDataSetChanged is how the rows change.
     */
    private List<BeanSearchContent.DataBean.ContentInfoBean> beanSerachContent;
    /**
     * Host activity, used as the Context for the adapter, the layout manager and the Volley
     * requests.
     */
    private ActivitySearch context;
    /**
     * Search box owned by ActivitySearch, set in onAttach before onCreateView first reads it.
     */
    private EditText mSearch;
    /**
     * Page of the latest request in the current search; load-more increments it before asking, and
     * a failed later page rolls it back.
     */
    private int mPage = 1;
    /**
     * Identifies the current search: each request with isLoad false increments it, and each
     * response compares the value it captured against it.
     */
    private int mSearchSeq;
    /**
     * Kept so initListener, which runs again each time the fragment is shown, can remove the
     * previous watcher before adding a new one.
     */
    private TextWatcher mWatcher;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_goods, null);
        context = (ActivitySearch) getContext();
        // Binding must precede initAdapter and initListener, which use fragmentSearchGoods and
        // searchNodataGoods.
        ButterKnife.bind(this, view);
        initAdapter();
        initListener();
        refresh();
        return view;
    }

    /**
     * Sets the list up for load-more only: pull-to-refresh is off, and reaching the bottom asks
     * for the next page of the current text.
     */
    private void refresh() {
        fragmentSearchGoods.setLoadingMoreProgressStyle(2);

        fragmentSearchGoods.setPullRefreshEnabled(false);
        fragmentSearchGoods.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

                // Example: with page 1 shown, mPage becomes 2 and page 2 is requested with isLoad
                // true, so mSearchSeq is unchanged and the results are appended.
                ++mPage;
                requestSearchGoods(mSearch.getText().toString(), mPage, true);

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initAdapter() {
        beanSerachContent = new ArrayList<>();
        adapterSearchGoodsRv = new AdapterSearchGoodsRv(context, beanSerachContent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentSearchGoods.setLayoutManager(layoutManager);
        fragmentSearchGoods.setAdapter(adapterSearchGoodsRv);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again re-runs initListener, which searches the current text afresh and
        // replaces the watcher.
        if (!hidden) {
            initListener();
        }
    }

    private void initListener() {
        String mySearchOne = mSearch.getText().toString();
        // Text containing a space is not sent and the no-data view is shown instead: "red shoe"
        // shows it, while "red" requests page 1; empty text has no space, so it is sent too.
        if (!mySearchOne.contains(" ")) {
            searchNodataGoods.setVisibility(View.INVISIBLE);
            requestSearchGoods(mySearchOne, 1, false);
        } else {
            searchNodataGoods.setVisibility(View.VISIBLE);
        }

        // Without this removal the old watcher would stay attached and each edit would send the
        // same search twice.
        if (mWatcher != null) {
            mSearch.removeTextChangedListener(mWatcher);
        }
        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the first search: a space shows the no-data view, any other text
                // starts a page-1 search.
                if (!s.toString().contains(" ")) {
                    searchNodataGoods.setVisibility(View.INVISIBLE);
                    requestSearchGoods(s.toString(), 1, false);
                } else {
                    searchNodataGoods.setVisibility(View.VISIBLE);
                }
            }
        };
        mSearch.addTextChangedListener(mWatcher);

        // setOnKeyListener replaces any earlier key listener, so repeated initListener calls do
        // not stack listeners.
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down hides the soft keyboard and repeats the search from page 1;
                // returning false leaves the key to the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(FragmentSearchGoods.this.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    requestSearchGoods(mSearch.getText().toString(), 1, false);
                }
                return false;
            }
        });
    }

    /**
     * For a new search (isLoad false) it resets mPage to the given page and opens a new sequence
     * number; load-more reuses the current number, so its answer is kept only while no new search
     * has started since.
     */
    private void requestSearchGoods(final String keywords, final int page, final boolean isLoad) {
        if (!isLoad) {
            mPage = page;
            mSearchSeq++;
        }
        final int seq = mSearchSeq;

        VolleyResponseListener<BeanSearchContent> mResponseListener = new VolleyResponseListener<BeanSearchContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The user id is sent only when a user is logged in.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("keywords", keywords);
                params.put("type", "1");
                params.put("page", "" + page);
                Log.e("wqq", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchContent bean) {
                // A newer search has been sent since this one: its results are stale.
                if (seq != mSearchSeq) {
                    fragmentSearchGoods.loadMoreComplete();
                    return;
                }
                Log.e("wqq", "onSuccessResponse: 成功了");
                // A new search replaces the list contents; a load-more page is appended after
                // them.
                if (!isLoad) {
                    beanSerachContent.clear();
                }
                beanSerachContent.addAll(bean.getData().getContent_info());
                // The no-data view is decided only on page 1, so a later page with no items leaves
                // it as it is; e.g. page 1 returning zero items shows it.
                if (page == 1) {
                    if (beanSerachContent.size() == 0) {
                        searchNodataGoods.setVisibility(View.VISIBLE);
                    } else {
                        searchNodataGoods.setVisibility(View.INVISIBLE);
                    }
                }

                adapterSearchGoodsRv.notifyDataSetChanged();
                // loadMoreComplete runs on every outcome, stale answers included, so the list's
                // load-more state always ends.
                fragmentSearchGoods.loadMoreComplete();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Rolls back only if this failed request is still the latest page: with mPage 3
                // and page 3 failing, mPage becomes 2, so the next load-more asks for page 3
                // again; page 1 failures leave it alone.
                if (page > 1 && page == mPage) mPage--;
                fragmentSearchGoods.loadMoreComplete();
                Log.e("wqq", "onFailResponse: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1 && page == mPage) mPage--;
                fragmentSearchGoods.loadMoreComplete();
                Log.e("wqq", "onErrorResponse: " + error);

            }
        };
        VolleyRequestManager.add(context, BeanSearchContent.class, mResponseListener);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken here because onAttach runs before onCreateView, where mSearch is first read.
        mSearch = ((ActivitySearch) activity).getSearch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the watcher stops edits in the activity's search box from sending requests once
        // the views are gone.
        mSearch.removeTextChangedListener(mWatcher);
        ButterKnife.unbind(this);
        VolleyManager.INSTANCE.cancleAllRequest();
    }
}
