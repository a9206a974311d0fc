/*
 * Shows a paged feed of surprise items in a pull-to-refresh list and, on creation, checks whether
 * the server publishes a newer app package. onCreate reads the installed version code and requests
 * the server version; a higher server value opens an update popup. onViewCreated wires the list,
 * adapter and refresh listener, then asks for page 1. The callbacks of requestHttp update the
 * adapter, mPageIndex and the isLoading flag, which gates pulls so that a new page request starts
 * only after the previous one has answered. A broadcast with action "refresh_find_surprise" is
 * registered in onAttach(Activity) and unregistered in onDetach; it scrolls to the top and starts
 * the refresh indicator.
 */
package com.garmeza.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.adapter.OnScrollFlingListener;
import com.base.app.BaseContentFragment;
import com.base.log.Logger;
import com.garmeza.R;
import com.garmeza.adapter.AdapterSurprise;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.BeanSurprise;
import com.garmeza.bean.http.BeanSurpriseItem;
import com.garmeza.bean.http.home.BeanGetVersion;
import com.garmeza.bean.viewholder.BeanContentToShield;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.UpdateApp;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsToast;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnim;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.widget.pullrefresh.PullLoading;
import com.widget.pullrefresh.PullRefreshLayout;

import java.util.Map;

/**
 * 发现惊喜主fragment
 *
 */
public class FragmentFindSurprise extends BaseContentFragment {
    private PullRefreshLayout mPullRefreshLayout;
    private PullLoading mPullLoadingHeader;
    private PullLoading mPullLoadingFooter;
    private ListView mListView;
    private AdapterSurprise mAdapter;
    private LayoutInflater mInflater;//头部视图填充器
    private View mHeaderView;//头部视图

    private int is_create;
    private int is_manger;
    private MyBroadcastReceiver myBroadcastReceiver;
    /**
     * Page numbering starts at 1; a page-1 response replaces the adapter content, later pages
     * append to it.
     */
    private static final int FIRST_PAGE_INDEX = 1;//首页page索引
    /**
     * Last page that returned items; load more asks for mPageIndex + 1, so after pages 1 and 2
     * have loaded the next pull requests page 3.
     */
    private int mPageIndex = FIRST_PAGE_INDEX;//页索引
    private String bannnerImage;

    /**
     * True only while no page request is pending and a pull may start one; it starts false, so
     * pulls made before the first response do nothing.
     */
    private boolean isLoading = false;
    /**
     * Set right after a page request is queued and cleared by each of its callbacks.
     */
    private boolean isRequesting;//是否正在请求数据
    private String describing;
    private String avatar;
    private int is_encircle_user;
    private int is_encircle_worker;
    private String name;
    private int type;
    private String contentId;
    private String id;
    /**
     * Receives fling state from mScrollListener; onViewCreated points it at the adapter.
     */
    private OnScrollFlingListener scrollFlingListener;
    private ImageView mDelete;
    private ImageView mMeetingPlace;
    private Button agreeUpdate;
    private Button refuseUpdate;
    /**
     * Installed versionCode, compared with the server's copy_package_version in getUpdate.
     */
    private int mVersionCode;
    /**
     * Captured in onAttach(Context), which runs before onCreate, because onCreate already needs it
     * for package info and the version request.
     */
    private Context context;



    public void setOnScrollFlingListener(OnScrollFlingListener listener) {
        this.scrollFlingListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // getVersionCode returns the code as text, e.g. 12 becomes "12", which is parsed back to
        // 12 here.
        mVersionCode = Integer.parseInt(getVersionCode(context));
        Log.i("log", "-----------------" + mVersionCode);
        // The update check runs once per fragment creation, independently of the view; the popup
        // appears whenever the response arrives.
        getUpdate();
    }
    private LinearLayout homell;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_find_surprise");
        activity.registerReceiver(myBroadcastReceiver, filter);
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
        // The null check and reset keep the receiver from being unregistered twice, which Android
        // rejects with IllegalArgumentException.
        if (myBroadcastReceiver != null) {
            getActivity().unregisterReceiver(myBroadcastReceiver);
            myBroadcastReceiver = null;
        }
    }
    //检查新版本，需要时弹出升级弹框

    public void getUpdate() {
        VolleyResponseListener<BeanGetVersion> mResponseListener = new    VolleyResponseListener<BeanGetVersion>() {
            @Override
            public void configParams(Map<String, String> jsonParams) {

            }

            @Override
            public void onSuccessResponse(Context context, BeanGetVersion bean) {
                // The popup opens only when the server number is strictly greater: installed 12
                // with server 13 shows it, 12 against 12 does not.
                if (mVersionCode < bean.getData().getCopy_package_version())
                    showUpdatePop();
                Log.i("log", "-=-=-=-=-=-=-=-=-=-=" + bean.getData().getCopy_package_version());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "----------ffff-----------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "----------eeee-----------------" + error);
            }
        };
        VolleyRequestManager.add(context, BeanGetVersion.class, mResponseListener );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        mInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_find_surprise, null);
        mPullRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.pull_layout);
        mPullLoadingHeader = (PullLoading) view.findViewById(R.id.pull_loading_header);
        // Header and footer each get their own GarmezaViewAnim, bound to the loader it animates.
        mPullLoadingHeader.createPullStyle(view.getContext(), new GarmezaViewAnim(view.getContext(), mPullLoadingHeader));
        mPullLoadingFooter = (PullLoading) view.findViewById(R.id.pull_loading_footer);
        mPullLoadingFooter.createPullStyle(view.getContext(), new GarmezaViewAnim(view.getContext(), mPullLoadingFooter));
        mListView = (ListView) view.findViewById(R.id.lv);
        homell = (LinearLayout) view.findViewById(R.id.homell);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView.setOnScrollListener(mScrollListener);
        mListView.setOnItemClickListener(itemClickListener);
        // Adding a throwaway header before setAdapter makes ListView wrap the adapter in a
        // HeaderViewListAdapter, which older Android versions need for headers added or removed
        // later; the placeholder is removed right after setAdapter.
        View tmpView = new View(view.getContext());
        mListView.addHeaderView(tmpView);
        mAdapter = new AdapterSurprise(context);
        mListView.setAdapter(mAdapter);
        // The adapter receives fling state through scrollFlingListener from this point on.
        setOnScrollFlingListener(mAdapter);
        mListView.removeHeaderView(tmpView);

        mPullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int refreshWay) {
                // refreshWay 1 is the pull-down gesture and reloads page 1; any other value loads
                // the next page. Clearing isLoading first means extra gestures made before the
                // response arrives start no duplicate request.
                if (refreshWay == 1) {//下拉刷新
                    if (isLoading) {
                        isLoading = false;
                        requestHttp(view.getContext(), FIRST_PAGE_INDEX);
                    }
                } else if (isLoading) {//加载更多
                    isLoading = false;
                    requestHttp(view.getContext(), mPageIndex + 1);
                }
            }
        });


        // The first page is requested directly, bypassing the isLoading gate, which is still false
        // at this point.
        requestHttp(view.getContext(), FIRST_PAGE_INDEX);
    }

    /**
     * 获取数据
     *
     * @param pageIndex
     */
    private void requestHttp(Context context, final int pageIndex) {

        VolleyResponseListener<BeanSurprise> mResponseListener = new VolleyResponseListener<BeanSurprise>() {
            @Override
            public void configParams(Map<String, String> jsonParams) {
                // The only request parameter is the page number being fetched.
                jsonParams.put("page", String.valueOf(pageIndex));
            }

            @Override
            public void onSuccessResponse(Context context, BeanSurprise bean) {
                // Every callback stops the refresh indicator, so a pull never stays spinning after
                // a response or an error.
                mPullRefreshLayout.onRefreshComplete();
                closePromptPage();
                if (bean != null && bean.mBeanList != null && bean.mBeanList.size() > 0) {
                    // mPageIndex advances only when the page held items. If pages 1 to 3 loaded
                    // and page 4 comes back empty, the empty page is shown, the index stays 3, and
                    // the next load more asks for page 4 again.
                    mPageIndex = pageIndex;
                    if (FIRST_PAGE_INDEX == pageIndex) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(bean.mBeanList);
                    // The head list is replaced by the one from each response, including appended
                    // pages.
                    mAdapter.headBeanList = bean.headBeanList;
                    mAdapter.notifyDataSetChanged();
                } else {
                    showEmptyPage();
                }
                isRequesting = false;
                // Reopens the gate so the next pull can request again.
                isLoading = true;
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                mPullRefreshLayout.onRefreshComplete();
                Logger.e(failMsg);
                isRequesting = false;
                isLoading = true;
                // The toast says there is no more content.
                UtilsToast.showToast(context, "没有更多内容");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                mPullRefreshLayout.onRefreshComplete();
                Logger.e(error.getMessage());
                isRequesting = false;
                // Network errors reset the flags like a failure but show no toast.
                isLoading = true;
            }
        };
        VolleyRequestManager.add(context, BeanSurprise.class, mResponseListener);
        isRequesting = true;
    }

    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        boolean isScollToFoot;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollFlingListener != null) {
                // Scroll states are forwarded only when a listener is set: fling reports true,
                // touch scroll and idle report false, and idle also refreshes the adapter so rows
                // rebind once scrolling stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    scrollFlingListener.isFling(true);
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    scrollFlingListener.isFling(false);
                    mAdapter.notifyDataSetChanged();
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrollFlingListener.isFling(false);
                }
            }
        }

        @Override
        public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
            // True when the last visible row is the last row, e.g. first 10 plus 5 visible equals
            // a total of 15.
            isScollToFoot = (firstVisibleItem + visibleItemCount) == totalItemCount;
            // Once the user scrolls past the first row, the greeting header is removed and the
            // list jumps back to the top; nulling mHeaderView makes this happen at most once.
            if (firstVisibleItem > 0 && mHeaderView != null) {
                mListView.removeHeaderView(mHeaderView);
                mListView.setSelection(0);
                mHeaderView = null;
            }
        }
    };

    /**
     * 加载头部视图
     */
    private View getHeaderView(LayoutInflater inflater, String userName) {
        View view = inflater.inflate(R.layout.header_find_surprise, null);
        TextView name = (TextView) view.findViewById(R.id.tv_hello);
        // Greets the given user by name in the header text.
        name.setText("你好，" + userName + "。");
        return view;
    }

    /**
     * 行点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position counts header rows, so the header count is subtracted to get the adapter
            // index.
            BeanSurpriseItem item = mAdapter.getItem(position - mListView.getHeaderViewsCount());
            ImageView view1 = (ImageView) view.findViewById(R.id.iv_pic);
            Log.e("wqq", "onItemClick: " + item.is_sell);
            // is_goods chooses the target screen: content details receive the id and main image
            // colour, goods details also get the owner id, main image size and path, and the
            // title.
            if (!item.is_goods) {
                Intent intent = new Intent(getContext(), ActivityDetails.class);
                intent.putExtra("contentId", mAdapter.getItem(position).id);
                intent.putExtra("mainRgb", item.mMainImage.rgb_image);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), ActivityNewGoodsDetial.class);
                intent.putExtra("contentId", mAdapter.getItem(position).id);
                intent.putExtra("userId", item.mUserInfo.id);
                intent.putExtra("mainImageWidth", item.mMainImage.width);
                intent.putExtra("mainImageHeight", item.mMainImage.height);
                intent.putExtra("mainImageAbsolute", item.mMainImage.absolute_path);
                intent.putExtra("mainImageRgbImage", item.mMainImage.rgb_image);
                intent.putExtra("mTitle", item.title);
                startActivity(intent);
            }
        }
    };

    /**
     * 刷新item图标显隐
     */

    public void refreshItemImageShow() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, e.g. 0.5f dims it by half and 1.0f makes
        // it fully opaque again.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Asks the server to hide the content at adapter row position1 for the logged-in user, so
     * Constant.mUserData must be set before calling. Success shows a toast saying it was blocked;
     * failure or error shows the error page.
     */
    private void contentToShield(Context context, String contentid, final int position1) {
        Class c = BeanContentToShield.class;
        VolleyResponseListener<BeanContentToShield> mResponseListener = new VolleyResponseListener<BeanContentToShield>() {
            @Override
            public void configParams(Map<String, String> jsonParams) {
                jsonParams.put("login_user_id", Constant.mUserData.id);
                jsonParams.put("content_id", mAdapter.getItem(position1).id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentToShield bean) {
                UtilsToast.showToast(context, "屏蔽成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                showErrorPage();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                showErrorPage();
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }
    /**
     * Reads the versionName of the running app package.
     */
    public static String getVesionName(Context context) {
        PackageInfo pi = null;
        String versionName;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = pi.versionName;
        }
        return versionName;
    }
    /**
     * Shows a full-screen update prompt over the activity's decor view; refuse only dismisses it,
     * agree checks storage permission, starts UpdateApp with URLConstant.UPAPP, then dismisses.
     */
    private void showUpdatePop() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.update_pop, null);

        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pop.setTouchable(true);
        pop.setOutsideTouchable(true);

        View home = getActivity().getWindow().getDecorView();
        pop.showAtLocation(home, Gravity.CENTER, 0, 0);

        refuseUpdate = (Button) popView.findViewById(R.id.refause_update);
        agreeUpdate = (Button) popView.findViewById(R.id.agree_update);
        refuseUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        pop.dismiss();

            }
        });
        agreeUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the attach context to Activity, so the fragment must be hosted by an
                // Activity.
                UtilsPhoneAuthority.isGrantExternalRW((Activity) context);

                UpdateApp updateApp = new UpdateApp("1.0.0.0", URLConstant.UPAPP, "gengxin", getActivity());
                updateApp.upDate();
                pop.dismiss();
            }
        });
    }
    /**
     * 获取版本号
     */
    public String getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionCode = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;

    }


    /**
     * Handles the "refresh_find_surprise" broadcast: jumps to the first row, sets mPageIndex to 0
     * and switches the pull layout into its refreshing state.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                if ("refresh_find_surprise".equals(action)) {
                    mListView.setSelection(0);
                    mPageIndex = 0;
                    mPullRefreshLayout.setRefreshing(true);
                }
            }
        }
    }
}
