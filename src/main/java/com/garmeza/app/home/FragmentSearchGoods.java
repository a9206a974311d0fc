/*
 * Shows goods search results in a paged list tied to the search box of ActivitySearch; requests
 * carry type 1 with BeanSearchContent as the response type. onAttach takes the EditText, and
 * onCreateView binds views, builds the adapter over a shared list, fires a page-1 search and
 * installs load-more paging. Edits, the Enter key and becoming visible again restart at page 1 via
 * requestSearchGoods, whose search counter lets only responses from the newest search change the
 * list.
 */
package com.garmeza.app.home;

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
import com.garmeza.adapter.home.AdapterSearchGoodsRv;
import com.garmeza.bean.http.home.BeanSearchContent;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
* 搜索页-商品
* */
public class FragmentSearchGoods extends BaseContentFragment {

    private ActivitySearch context;
    private AdapterSearchGoodsRv adapterSearchGoodsRv;
    /**
     * Shared with the adapter by reference; callbacks clear and fill it in place, then notify.
     */
    private List<BeanSearchContent.DataBean.ContentInfoBean> beanSerachContent;
    private EditText mSearch;
    /**
     * The installed watcher, kept so it can be removed before re-adding and when the view is
     * destroyed.
     */
    private TextWatcher mTextWatcher;
    private int mPage = 1;
    /**
     * Bumped by each page-1 search; every request captures it, and a success whose copy no longer
     * matches is discarded.
     */
    private int mSearchSeq;
    @Bind(R.id.fragment_search_goods)
    XRecyclerView fragmentSearchGoods;
    @Bind(R.id.search_nodata_goods)
    LinearLayout searchNodataGoods;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_goods, null);
        // context must be set before initAdapter, which passes it to the adapter and layout
        // manager.
        context = (ActivitySearch) getContext();
        ButterKnife.bind(this, view);
        initAdapter();
        initListener();
        refresh();
        return view;
    }

    private void refresh() {
        fragmentSearchGoods.setPullRefreshEnabled(false);
        fragmentSearchGoods.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Pre-increments mPage and keeps the search counter, so this continues the current
                // search with the next page.
                requestSearchGoods(mSearch.getText().toString(), ++mPage, true);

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
        // Becoming visible re-runs the page-1 search for the current box text and re-installs the
        // listeners.
        if (!hidden) {
            initListener();
        }
    }

    private void initListener() {
        String mySearchOne = mSearch.getText().toString();
        requestSearchGoods(mySearchOne, 1, false);
        // Removes the previous watcher first so repeated initListener calls leave only one watcher
        // from this fragment on the box.
        mSearch.removeTextChangedListener(mTextWatcher);
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mySearch = s.toString();
                // Each edit, including clearing the box, starts a new page-1 search; earlier ones
                // still in flight become stale.
                requestSearchGoods(mySearch, 1, false);


            }
        };
        mSearch.addTextChangedListener(mTextWatcher);
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter on key-down hides the soft keyboard and searches page 1; returning false
                // lets the EditText handle the key as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    requestSearchGoods(mSearch.getText().toString(), 1, false);
                }
                return false;
            }
        });
    }

    private void requestSearchGoods(final String keywords, final int page, final boolean isLoad) {
        if (!isLoad) {
            mPage = page;
            // Only a page-1 search resets paging and starts a new generation; a load-more reuses
            // the current counter so its rows are still accepted.
            mSearchSeq++;
        }
        final int seq = mSearchSeq;
        VolleyResponseListener<BeanSearchContent> mResponseListener = new VolleyResponseListener<BeanSearchContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("keywords", keywords);
                params.put("type", "1");
                params.put("page", page + "");
                Log.e("wqq", "configParams: " + params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchContent bean) {
                // A newer search has been sent since this one: its results are stale.
                if (seq != mSearchSeq) {
                    // Ending the footer's loading state here too keeps paging usable even when the
                    // response is dropped.
                    fragmentSearchGoods.loadMoreComplete();
                    return;
                }
                Log.e("wqq", "onSuccessResponse: 成功了");
                if (!isLoad) {
                    // Page 1 replaces and later pages append; the no-data view then follows the
                    // whole list: an empty page 1 shows it, and an empty page 4 after 30 rows
                    // keeps it hidden.
                    beanSerachContent.clear();
                }
                beanSerachContent.addAll(bean.getData().getContent_info());
                if (beanSerachContent.size() == 0) {
                    searchNodataGoods.setVisibility(View.VISIBLE);
                } else {
                    searchNodataGoods.setVisibility(View.INVISIBLE);
                }
                adapterSearchGoodsRv.notifyDataSetChanged();
                fragmentSearchGoods.loadMoreComplete();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failed load-more undoes its pre-increment so the next scroll asks for the same
                // page again (mPage 2 becomes 1, and the next onLoadMore asks for 2); if a page-1
                // search has since set mPage to 1, page differs and mPage stays.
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
        mSearch = ((ActivitySearch) activity).getSearch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The EditText belongs to the activity and outlives this view, so both listeners are
        // detached; unbinding has nulled the views that pending callbacks use, hence the request
        // cancel.
        mSearch.removeTextChangedListener(mTextWatcher);
        mSearch.setOnKeyListener(null);
        VolleyManager.INSTANCE.cancleAllRequest();
    }
}
