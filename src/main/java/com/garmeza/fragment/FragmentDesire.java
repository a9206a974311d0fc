/*
 * Shows a paged list of desired items in a pull-to-refresh ListView. onCreateView inflates the
 * layout and styles the header and footer loaders, and onViewCreated wires the refresh listener
 * and adapter and then requests page 1. requestHttp sends one Volley request per page. Pulling
 * down reloads page 1 and pulling up asks for the page after mPageIndex. The success callback
 * moves mPageIndex only when a page brings rows.
 */
package com.garmeza.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.base.log.Logger;
import com.garmeza.R;
import com.garmeza.adapter.AdapterDesire;
import com.garmeza.bean.http.BeanDesireList;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnim;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.widget.pullrefresh.PullLoading;
import com.widget.pullrefresh.PullRefreshLayout;

import java.util.Map;

/*
   想要
* */
public class FragmentDesire extends BaseContentFragment {

    /**
     * Pages are numbered from 1. This value both starts the list and marks a reply that must clear
     * the adapter before adding rows.
     */
    private static final int FIRST_PAGE_INDEX = 1;

    private PullRefreshLayout mPullRefreshLayout;
    private PullLoading mPullLoadingHeader;
    private PullLoading mPullLoadingFooter;
    private ListView mListView;
    private AdapterDesire mAdapter;

    /**
     * The last page that returned rows. It changes only on a non-empty success, so a failed or
     * empty load-more asks for the same next page again.
     */
    private int mPageIndex = FIRST_PAGE_INDEX;//请求的页数


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the root's layout params from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_desire, null);

        mPullRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.pull_layout);
        mPullLoadingHeader = (PullLoading) view.findViewById(R.id.pull_loading_header);
        //设置header动画样式
        mPullLoadingHeader.createPullStyle(view.getContext(), new GarmezaViewAnim(view.getContext(), mPullLoadingHeader));
        mPullLoadingFooter = (PullLoading) view.findViewById(R.id.pull_loading_footer);
        //设置footer动画样式
        mPullLoadingFooter.createPullStyle(view.getContext(), new GarmezaViewAnim(view.getContext(), mPullLoadingFooter));
        mListView = (ListView) view.findViewById(R.id.lv);

        return view;
    }


    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Mode 1 restarts from the first page; any other mode asks for the page after the
                // last one loaded, for example page 3 once page 2 has loaded.
                if (1 == mode) {//下拉
                    requestHttp(view.getContext(), FIRST_PAGE_INDEX);
                } else { //上拉
                    requestHttp(view.getContext(), mPageIndex + 1);
                }
            }
        });
        // Looked up again from the view that onCreateView returned, so this is the same ListView.
        mListView = (ListView) view.findViewById(R.id.lv);
        mListView.setOnScrollListener(mScrollListener);
        mAdapter = new AdapterDesire(view.getContext());
        mListView.setAdapter(mAdapter);

        // The initial load; closing the prompt page and filling the adapter happen later, in the
        // callback.
        requestHttp(view.getContext(), FIRST_PAGE_INDEX);


    }

    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        boolean isScollToFoot;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                if (isScollToFoot) {
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // True when the last item is on screen, for example with first visible 10, visible
            // count 5 and total 15.
            isScollToFoot = (firstVisibleItem + visibleItemCount == totalItemCount);
        }
    };


    /**
     * Builds a listener bound to pageIndex and queues a BeanDesireList request. The callbacks
     * compare this captured pageIndex, not mPageIndex, to decide whether to clear or append.
     */
    private void requestHttp(Context context, final int pageIndex) {

        Class c = BeanDesireList.class;
        VolleyResponseListener<BeanDesireList> mResponseListener = new VolleyResponseListener<BeanDesireList>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Only the page number is set here, sent as a string.
                params.put("page", String.valueOf(pageIndex));
            }

            @Override
            public void onSuccessResponse(Context context, BeanDesireList bean) {
                // Every callback ends the refresh state first, whatever the outcome.
                mPullRefreshLayout.onRefreshComplete();
                closePromptPage();

                // Only a reply with at least one row changes the list or mPageIndex.
                if (null != bean && null != bean.mBeanList && bean.mBeanList.size() > 0) {

                    mPageIndex = pageIndex;
                    // A first-page reply replaces the rows, as in a pull-down refresh; later pages
                    // append.
                    if (FIRST_PAGE_INDEX == pageIndex) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(bean.mBeanList);
                    mAdapter.notifyDataSetChanged();
                } else if (FIRST_PAGE_INDEX == pageIndex) {
                    // An empty first-page reply shows the empty page. An empty load-more past the
                    // last page keeps the rows already loaded.
                    showEmptyPage();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                mPullRefreshLayout.onRefreshComplete();
                // Any failure shows the error page, even when rows from earlier pages are already
                // listed.
                showErrorPage();
                Logger.e(failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                mPullRefreshLayout.onRefreshComplete();
                showErrorPage();
                Logger.e(error.getMessage());
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);

    }


}
