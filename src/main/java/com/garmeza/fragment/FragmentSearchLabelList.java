/*
 * Shows a paged list of items for one label, whose id and title come in as the fragment arguments
 * "label_id" and "label_title". onCreateView finds the views and sets the title, and onViewCreated
 * wires the list, adapter and pull layout and requests the first page. Pulling at the top reloads
 * page 1 and pulling at the bottom asks for the page after mPageIndex; page 1 results replace the
 * list and may add a horizontal header of keyword labels. Back and item taps go to the host
 * through callbackActivity, and a "refresh_find_surprise" broadcast, registered from onAttach to
 * onDetach, scrolls to the top and starts a refresh.
 */
package com.garmeza.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.adapter.OnScrollFlingListener;
import com.base.app.BaseContentFragment;
import com.base.log.Logger;
import com.garmeza.R;
import com.garmeza.adapter.AdapterSearchLabelCategory;
import com.garmeza.adapter.AdapterSurprise;
import com.garmeza.bean.BeanFloatImage;
import com.garmeza.bean.http.BeanCategoryItem;
import com.garmeza.bean.http.BeanSearchLabelList;
import com.garmeza.bean.http.BeanSurpriseItem;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnim;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;
import com.widget.pullrefresh.PullLoading;
import com.widget.pullrefresh.PullRefreshLayout;

import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * 标签列表
 */
public class FragmentSearchLabelList extends BaseContentFragment {
    /**
     * Pages are numbered from 1; this value both starts mPageIndex and marks a full reload in the
     * response handler.
     */
    private static final int FIRST_PAGE_INDEX = 1;
    /**
     * Set in onViewCreated to the adapter itself, which then hears whether the list is flinging.
     */
    private OnScrollFlingListener scrollFlingListener;

    public void setOnScrollFlingListener(OnScrollFlingListener mScrollFlingListener) {
        this.scrollFlingListener = mScrollFlingListener;
    }

    private ListView mListView;
    private AdapterSurprise mAdapter;
    private boolean isRequesting;
    /**
     * Last page that came back with items; only a non-empty response changes it, so after an empty
     * or failed load the next bottom pull asks for the same page again.
     */
    private int mPageIndex = FIRST_PAGE_INDEX;
    private PullRefreshLayout mPullRefreshLayout;
    private PullLoading mPullLoadingFooter, mPullLoadingHeader;
    /**
     * The keyword-label header now in the list, kept so a later page-1 reload can remove it.
     */
    private View mHeaderView;
    /**
     * Kept from onCreateView because the header is built later, inside the response callback.
     */
    private LayoutInflater mInflater;
    private MyBroadcastReceiver myBroadcastReceiver;

    /**
     * 必须参数
     */
    private String labelId = ""; // 标签类型id
    private String labelTitle = ""; // 标签类型标题

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both values stay "", so the title is blank and the request sends an
        // empty label_id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            labelId = arguments.getString("label_id");
            labelTitle = arguments.getString("label_title");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Registered on the activity here and unregistered in onDetach, so the receiver is active
        // only while the fragment is attached.
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_find_surprise");
        activity.registerReceiver(myBroadcastReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (myBroadcastReceiver != null) {
            getActivity().unregisterReceiver(myBroadcastReceiver);
            myBroadcastReceiver = null;
        }
    }

    /**
     * Only finds views and sets the title; the adapter, listeners and first request are set up in
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        mInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_search_label_detail, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title_content);
        tv_title.setText(labelTitle);

        // The left menu icon asks the host to close by sending a bundle with "finish" set to true.
        view.findViewById(R.id.iv_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("finish", true);
                callbackActivity(bundle);
            }
        });

        mPullRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.pull_layout);
        mPullLoadingHeader = (PullLoading) view.findViewById(R.id.pull_loading_header);
        // Header and footer loaders get the same animation style, each bound to its own view.
        mPullLoadingHeader.createPullStyle(view.getContext(), new GarmezaViewAnim(view.getContext(), mPullLoadingHeader));
        mPullLoadingFooter = (PullLoading) view.findViewById(R.id.pull_loading_footer);
        mPullLoadingFooter.createPullStyle(view.getContext(), new GarmezaViewAnim(view.getContext(), mPullLoadingFooter));
        mListView = (ListView) view.findViewById(R.id.lv);

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView.setOnScrollListener(mScrollListener);
        mListView.setOnItemClickListener(itemClickListener);

        // On older platforms ListView wraps its adapter for header support only if a header exists
        // when setAdapter is called, so adding and removing a placeholder lets mHeaderView be
        // added later.
        View tmpView = new View(view.getContext());
        mListView.addHeaderView(tmpView);
        mAdapter = new AdapterSurprise(view.getContext());
        mListView.setAdapter(mAdapter);
        setOnScrollFlingListener(mAdapter);
        mListView.removeHeaderView(tmpView);

        mPullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int type) {
                // Type 1 is a pull at the top and reloads page 1; any other type loads the next
                // page, e.g. mPageIndex 2 asks for page 3.
                if (type == 1) // 顶部刷新
                    requestHttp(view.getContext(), FIRST_PAGE_INDEX);
                else
                    requestHttp(view.getContext(), mPageIndex + 1);
            }
        });

        // 第一次拉取数据
        requestHttp(view.getContext(), FIRST_PAGE_INDEX);
    }

    /**
     * Every outcome ends the pull indicator: success with items updates mPageIndex and the list,
     * success with no items shows the empty page, and failures show the error page.
     */
    private void requestHttp(final Context context, final int pageIndex) {
        Class c;
        c = BeanSearchLabelList.class;

        final VolleyResponseListener<BeanSearchLabelList> mResponseListener = new VolleyResponseListener<BeanSearchLabelList>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("label_id", labelId);
                params.put("page", String.valueOf(pageIndex));
            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchLabelList bean) {
                mPullRefreshLayout.onRefreshComplete();
                closePromptPage();
                if (null != bean && null != bean.mBeanList && bean.mBeanList.size() > 0) {
                    mPageIndex = pageIndex;
                    // A page-1 answer starts over: the old header is removed and the adapter
                    // cleared, so a top refresh replaces the content rather than adding to it.
                    if (FIRST_PAGE_INDEX == mPageIndex) {
                        if (mListView.getHeaderViewsCount() > 0 && mHeaderView != null)
                            mListView.removeHeaderView(mHeaderView);
                        mAdapter.clear();
                    }

                    // The header is added only when page 1 brings keyword labels, and the count
                    // check keeps a second header from being added.
                    if (FIRST_PAGE_INDEX == mPageIndex && mListView.getHeaderViewsCount() == 0) {
                        if (bean.keywordsLabel != null && bean.keywordsLabel.size() > 0) {
                            mHeaderView = getHeaderView(mInflater, bean.keywordsLabel);
                            mListView.addHeaderView(mHeaderView);
                        }
                    }

                    mAdapter.addAll(bean.mBeanList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Also reached when a bottom pull returns no items; mPageIndex then stays, so
                    // the next bottom pull asks for that page again.
                    showEmptyPage();
                }
                isRequesting = false;


            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                mPullRefreshLayout.onRefreshComplete();
                showErrorPage();
                Logger.e(failMsg);
                isRequesting = false;
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                mPullRefreshLayout.onRefreshComplete();
                showErrorPage();
                Logger.e(error.getMessage());
                isRequesting = false;
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
        isRequesting = true;
    }

    // 根据传入的列表，动态生成 tab选项卡，headerView
    private View getHeaderView(LayoutInflater mInflater, List<BeanCategoryItem> mCategoryType) {
        View view = null;
        view = mInflater.inflate(R.layout.header_category_labels, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Keyword labels are laid out as one horizontal row above the list.
        rv.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        AdapterSearchLabelCategory adapter = new AdapterSearchLabelCategory(view.getContext());
        adapter.addAll(mCategoryType);
        rv.setAdapter(adapter);
        return view;
    }

    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        boolean isScollToFoot;

        // Fling reports true, touch scrolling and idle report false; on idle the adapter is also
        // refreshed, so rows drawn during the fling are bound again while the listener holds
        // false.
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollFlingListener != null) {
                if (scrollState == SCROLL_STATE_FLING) {
                    scrollFlingListener.isFling(true);
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    scrollFlingListener.isFling(false);
                    mAdapter.notifyDataSetChanged();
                } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    scrollFlingListener.isFling(false);
                }

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            isScollToFoot = (firstVisibleItem + visibleItemCount == totalItemCount);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions count header rows, so the header count is subtracted: with the keyword
            // header present, position 1 is adapter item 0.
            BeanSurpriseItem item = mAdapter.getItem(position - mListView.getHeaderViewsCount());
            GifImageView gifView = (GifImageView) view.findViewById(R.id.iv_pic);
            // Only rows holding an iv_pic GifImageView are reported; the row's top and the image's
            // width and height go with the item under "call_suprise_detail".
            if (gifView != null) {
                BeanFloatImage beanFloatImage = new BeanFloatImage();
                beanFloatImage.top = view.getTop();
                beanFloatImage.width = gifView.getWidth();
                beanFloatImage.height = gifView.getHeight();
                beanFloatImage.beanSurpriseItem = item;

                Bundle bundle = new Bundle();
                bundle.putSerializable("call_suprise_detail", beanFloatImage);
                callbackActivity(bundle);
            }
        }
    };

    /**
     * On "refresh_find_surprise" it jumps to the first row and puts the pull layout into its
     * refreshing state.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("refresh_find_surprise".equals(action)) {
                    mListView.setSelection(0);
                    mPullRefreshLayout.setRefreshing(true);
                }
            }
        }
    }
}
