/*
 * Shows a paged list of recommended friends with pull-to-refresh at both ends. A pull in mode 1
 * reloads the first page, and any other mode asks for the page after mPageIndex. Both go through
 * requestHttp, which lets only one request run at a time through isRequesting. Successful
 * non-empty pages advance mPageIndex and either replace the adapter's items (first page) or extend
 * them. Failures end the refresh animation and show the error page.
 */
package com.garmeza.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.base.log.Logger;
import com.garmeza.R;
import com.garmeza.adapter.AdapterRecommendFriend;
import com.garmeza.bean.http.BeanRecommendFriend;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnim;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.widget.pullrefresh.PullLoading;
import com.widget.pullrefresh.PullRefreshLayout;

import java.util.Map;

/**
 * 推荐好友
 */
public class FragmentRecommendFriend extends BaseContentFragment
{
  private static final int FIRST_PAGE_INDEX = 1;
  /**
   * Highest page shown so far. It moves only on a non-empty reply, so an empty page 3 after page 2
   * leaves it at 2, and the next pull asks for page 3 again.
   */
  private int mPageIndex = FIRST_PAGE_INDEX;
  /**
   * True from queuing a request until one of its three callbacks runs; calls made in between are
   * dropped, not queued.
   */
  private boolean isRequesting = false;

  private PullRefreshLayout mPullRefreshLayout;
  private PullLoading mPullLoading;
  private PullLoading getmPullLoadingFooter;
  private ListView mListView;
  private AdapterRecommendFriend mAdapter;
  private LayoutInflater mInflater;


  @Override
  public View onCreateView(LayoutInflater inflater, Bundle savedInstanceState)
  {
    mInflater = inflater;
    return inflater.inflate(R.layout.fragment_recommend_friend, null);
  }


  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    mPullRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.pull_layout);
    mPullLoading = (PullLoading) view.findViewById(R.id.pull_loading);
    /*下拉变换风格*/
    mPullLoading.createPullStyle(view.getContext(), new GarmezaViewAnim(view.getContext(), mPullLoading));
    getmPullLoadingFooter = (PullLoading) view.findViewById(R.id.pull_loading_footer);
    /*上拉变换风格*/
    getmPullLoadingFooter.createPullStyle(view.getContext(), new GarmezaViewAnim(view.getContext(), getmPullLoadingFooter));
    mListView = (ListView) view.findViewById(R.id.lv);
    /*消除listview头部空白*/
    View tmpView = new View(view.getContext());
    mListView.addHeaderView(tmpView);
    /*添加适配器*/
    mAdapter = new AdapterRecommendFriend(view.getContext());
    mListView.setAdapter(mAdapter);
    mListView.removeHeaderView(tmpView);

    mPullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener()
    {
      @Override
      public void onRefresh(int mode)
      {
        // Mode 1 is treated as a pull-down reload; every other mode loads the next page.
        if (1 == mode)
        {
          requestHttp(view.getContext(), FIRST_PAGE_INDEX);
        } else
        {
          requestHttp(view.getContext(), mPageIndex + 1);
        }
      }
    });

    requestHttp(view.getContext(), FIRST_PAGE_INDEX);
  }

  /*
   * @param pageIndex 查第几页的数据
   * */
  private void requestHttp(Context context, final int pageIndex)
  {
    if (!isRequesting)
    {
      VolleyResponseListener<BeanRecommendFriend> mResponseListener = new VolleyResponseListener<BeanRecommendFriend>() {
        @Override
        public void configParams(Map<String, String> params)
        {
          params.put("page", String.valueOf(pageIndex));
        }

        @Override
        public void onSuccessResponse(Context context, BeanRecommendFriend bean)
        {
          // Every callback ends the pull animation and clears isRequesting. Otherwise the layout
          // would stay refreshing and every later requestHttp call would be ignored.
          mPullRefreshLayout.onRefreshComplete();
          /*关闭提示页面*/
          closePromptPage();
          if (bean != null && bean.mBeanList != null && bean.mBeanList.size() > 0) {
            mPageIndex = pageIndex;
            // A first-page reply clears the old items so that a reload replaces the list; later
            // pages append.
            if (FIRST_PAGE_INDEX == pageIndex)
              mAdapter.clear();
            mAdapter.addAll(bean.mBeanList);
            mAdapter.notifyDataSetChanged();
          } else if (mAdapter.getCount() == 0) {
            showEmptyPage();
          }
          isRequesting = false;
        }

        @Override
        public void onFailResponse(Context context, String failMsg)
        {
          mPullRefreshLayout.onRefreshComplete();
                    /*请求失败页面*/
          showErrorPage();
          Logger.e(failMsg);
          isRequesting = false;
        }

        @Override
        public void onErrorResponse(Context context, VolleyError error)
        {
          mPullRefreshLayout.onRefreshComplete();
                    /*请求失败页面*/
          showErrorPage();
          isRequesting = false;
        }
      };
      VolleyRequestManager.add(
              context,
              BeanRecommendFriend.class,
              mResponseListener
      );
      isRequesting = true;
    }
  }

  /**
   * ListView的OnScrollListener
   */
  private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener()
  {

    // Whether the last adapter item was visible at the latest scroll callback.
    boolean isScollToFoot;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
      if (scrollState == SCROLL_STATE_IDLE && isScollToFoot)
      {
        // Loading on reaching the bottom happens only once a page beyond the first has loaded.
        if (mPageIndex > FIRST_PAGE_INDEX)
        {
          requestHttp(view.getContext(), mPageIndex + 1);
        }
      }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
      // Example: first visible 5, 10 visible, 15 total gives 5 + 10 = 15, so the list counts as
      // scrolled to the foot.
      isScollToFoot = firstVisibleItem + visibleItemCount == totalItemCount;
    }
  };
}
