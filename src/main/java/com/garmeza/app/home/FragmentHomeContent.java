/*
 * Shows a vertically scrolling home feed in an XRecyclerView whose adapter also receives a
 * separate recommendation list and the screen width. When the view is created, the fragment
 * measures the screen, builds the adapter over the shared lists and wires pull-to-refresh and
 * load-more. It then requests the first feed page and the recommendations. Pull-to-refresh resets
 * the page counter to 1 and replaces the feed, while load-more requests the next page and appends
 * it; a failed load-more steps the counter back. Callbacks that touch the list view check it for
 * null, because onDestroyView unbinds it while requests may still be in flight.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.home.AdapterHomeContent;
import com.garmeza.bean.http.home.BeanHomeContent;
import com.garmeza.bean.http.home.BeanHomeFeatured;
import com.garmeza.bean.http.home.BeanHomeFirst;
import com.garmeza.bean.http.home.BeanHomeRecommend;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentHomeContent extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.home_content_rv)
    XRecyclerView homeContentRv;
    @Bind(R.id.home_pro)
    ProgressBar homePro;
    private Context mContext;
    private int pageOther = 1;
    private int pageNew = 1;
    /**
     * Page counter for feed requests: set to 1 on refresh, incremented before each load-more, and
     * decremented when that load-more fails.
     */
    private int pageFeature = 1;
    private Window window;
    /**
     * The adapter is constructed over this same list object, so the list is only cleared and
     * appended to, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<BeanHomeContent.DataBean> list = new ArrayList<>();
    private AdapterHomeContent adapterHomeContent;
    /**
     * Read from the arguments in onCreate; it stays null when there are no arguments or no
     * "labelId" entry.
     */
    private String labelId;
    /**
     * Shared with the adapter in the same way as list; each successful recommendation response
     * replaces its whole contents.
     */
    private List<BeanHomeRecommend.DataBean> recommendList = new ArrayList<>();
    /**
     * Screen width in pixels, set by getScreen and passed into the adapter's constructor, so
     * getScreen must run before the adapter is built.
     */
    private int mWith;
    private int mHeight;


    /**
     * Stores the label id in the argument bundle under the same "labelId" key that onCreate reads,
     * so the value comes back when the fragment is recreated from its arguments.
     */
    public static FragmentHomeContent newInstance(String labelId) {
        FragmentHomeContent fragment = new FragmentHomeContent();
        Bundle args = new Bundle();
        args.putString("labelId", labelId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            labelId = bundle.getString("labelId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_content, null);
        // Fills homeContentRv and homePro from the inflated view; everything from onViewCreated on
        // relies on them being non-null until onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext and window must be set before initAdapter, which measures the screen through
        // mContext and hands both values to the adapter.
        mContext = getActivity();
        window = getActivity().getWindow();
        //适配器
        initAdapter();
        //加载和刷新
        loadAndRefresh();
        // Loads the first feed page with refresh set to 1, so the success callback clears any
        // existing items before adding the response.
        getFeatured(1, 1);
        getRecommendData();
        Log.e("wqq", "---------jx111-------");

    }

    private void loadAndRefresh() {
        homeContentRv.setLoadingMoreProgressStyle(2);
        homeContentRv.setPullRefreshEnabled(true);
        homeContentRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and passes 1 so the list is replaced. Load-more
                // pre-increments the counter, for example from 1 to 2, and passes 0 so page 2 is
                // appended.
                pageFeature = 1;
                getFeatured(pageFeature, 1);

            }

            @Override
            public void onLoadMore() {
                getFeatured(++pageFeature, 0);

            }
        });
    }

    private void initAdapter() {
        // Runs first because mWith is an argument to the adapter's constructor.
        getScreen();
        homeContentRv.setPullRefreshEnabled(true);
        homeContentRv.setLoadingMoreEnabled(true);
        adapterHomeContent = new AdapterHomeContent(window, mContext, list, mWith, recommendList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        homeContentRv.setLayoutManager(manager);
        homeContentRv.setAdapter(adapterHomeContent);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Requests one feed page. A refresh value of 1 makes the result replace the list instead of
     * being appended. The listener captures page and refresh, so each callback sees the page it
     * asked for even if pageFeature has moved on since.
     */
    private void getFeatured(int page, int refresh) {
        VolleyResponseListener<BeanHomeFirst> mResponseListener = new VolleyResponseListener<BeanHomeFirst>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The user id is sent only when Constant.mUserData is set; otherwise the request
                // carries only the page.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("page", page + "");
                Log.e("wqq", "------home params--------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeFirst response) {
                // The list is cleared only once the response has arrived, so during a refresh the
                // old items stay visible until they are replaced.
                if (refresh == 1) {
                    list.clear();
                }
                // Both loading states are ended whichever gesture started the request. The null
                // check covers a response that arrives after onDestroyView has unbound the views.
                if (homeContentRv != null) {
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }

                list.addAll(response.getData());
                adapterHomeContent.notifyDataSetChanged();
                Log.e("wqq", "---zuixin--aaasssssss------");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Rolls back a failed load-more so the next one asks for the same page again: if
                // pageFeature is 3 after a load-more and page 3 fails, it returns to 2. If a
                // refresh has since reset the counter, page no longer equals pageFeature and
                // nothing changes.
                if (refresh != 1 && page == pageFeature) {
                    pageFeature = page - 1;
                }
                if (homeContentRv != null) {
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }
                Log.e("wqq", "--zuixin---22222222------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Applies the same rollback as a failed response when the request ends in a
                // VolleyError.
                if (refresh != 1 && page == pageFeature) {
                    pageFeature = page - 1;
                }
                if (homeContentRv != null) {
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }
                Log.e("wqq", "---zuixin--3333333333------" + error);
            }
        };
        // The listener is passed to VolleyRequestManager together with the response class it is
        // typed on; configParams supplies the page and user parameters.
        VolleyRequestManager.add(mContext, BeanHomeFirst.class, mResponseListener);
    }

    /**
     * Requests a BeanHomeFeatured page. On success it ends both loading states and notifies the
     * adapter, but does not add the response to any list.
     */
    private void getNew(int page) {
        VolleyResponseListener<BeanHomeFeatured> mResponseListener = new VolleyResponseListener<BeanHomeFeatured>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("page", page + "");
                Log.e("tag", "------home params--------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeFeatured response) {
                if (homeContentRv != null) {
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }
                adapterHomeContent.notifyDataSetChanged();
                Log.i("log", "---jinxuan--aaasssssss------");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (homeContentRv != null) {
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }
                Log.i("log", "--jinxuan---22222222------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (homeContentRv != null) {
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }
                Log.i("log", "---jinxuan--3333333333------" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanHomeFeatured.class, mResponseListener);
    }

    /**
     * 获取界面内容数据
     */
    public void getContentData(final String labelId, final int page) {
        // Requests one page of content for a label. The parameters use the labelId argument rather
        // than the field. Results are always appended without clearing the list, and both loading
        // states end on every outcome.
        VolleyResponseListener<BeanHomeContent> mResponseListener = new VolleyResponseListener<BeanHomeContent>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("label_id", labelId);
                params.put("page", page + "");
                Log.i("log", "-------111111111111111111111-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeContent response) {
                if (homeContentRv != null) {
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }
                list.addAll(response.getData());
                adapterHomeContent.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (homeContentRv != null) {
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (homeContentRv != null) {
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }
            }
        };
        VolleyRequestManager.add(mContext, BeanHomeContent.class, mResponseListener);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Reads the default display's width and height in pixels into mWith and mHeight. It depends on
     * mContext, which onViewCreated sets before calling initAdapter.
     */
    public void getScreen() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mWith = wm.getDefaultDisplay().getWidth();
        mHeight = wm.getDefaultDisplay().getHeight();

    }

    /**
     * Fetches the recommendation list, sending the user id when one is set. On success it replaces
     * recommendList and notifies the adapter that shares it. Failures and errors only log, which
     * leaves the previous recommendations in place.
     */
    public void getRecommendData() {
        VolleyResponseListener<BeanHomeRecommend> mResponseListener = new VolleyResponseListener<BeanHomeRecommend>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);

                }
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeRecommend response) {
                recommendList.clear();
                recommendList.addAll(response.getData());
                adapterHomeContent.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------homesurprise--fail----");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------homesurprise--ee----" + error);

            }
        };
        VolleyRequestManager.add(mContext, BeanHomeRecommend.class, mResponseListener);
    }

}
