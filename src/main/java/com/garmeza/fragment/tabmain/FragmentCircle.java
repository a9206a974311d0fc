package com.garmeza.fragment.tabmain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.adapter.pincircle.AdapterCircleHomeHot;
import com.garmeza.adapter.pincircle.AdapterHomeVRecycler;
import com.garmeza.adapter.pincircle.AdapterMyCreatePopup;
import com.garmeza.app.GarmeZaSystemNoticeActivity;
import com.garmeza.app.circle.ActivityCreateAndEditCircles;
import com.garmeza.app.circle.ActivityMyFellowCircle;
import com.garmeza.app.circle.ActivityMyJoinCircle;
import com.garmeza.app.circle.ActivityMyManagerCircle;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.bean.BeanCollectionCircleList;
import com.garmeza.bean.BeanHasNoticeMessage;
import com.garmeza.bean.BeanMessageInstance;
import com.garmeza.bean.http.circle.BeanMyCircle;
import com.garmeza.common.Constant;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowPopup;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  发现
 */
public class FragmentCircle extends BaseContentFragment {

    //分类
    private RecyclerView recommend;
    private List<BeanMyCircle.DataBean> myCircle = new ArrayList<>();
    private List<BeanMyCreateCircle.DataBeancreator> myCreateCircle = new ArrayList<>();
    private List<BeanCollectionCircleList.DataBean> fellowList = new ArrayList<>();
    private AdapterHomeVRecycler adapterHomeVRecycler;
    private int recommendIsRefresh;
    private LinearLayout noData;
    //头布局
    private TextView createCircle;
    private ImageView more;
    @Bind(R.id.fragment_circle_pro)
    RelativeLayout fragmentCirclePro;
    private EditText mSearchCircle;
    private Context mContext;
    private Window window;
    //Popup
    private AdapterMyCreatePopup adapterMyCreatePopup;
    @Bind(R.id.circle_home_hot)  /******根view是热门*****/
    XRecyclerView circleHomeHot;
    private AdapterCircleHomeHot adapterCircleHomeHot;
    private int hotIsrefresh;
    private ImageView search_cancle;
    private ImageView ic_lanuch;
    private BroadcastReceiver broadcastReceiver;
    private Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_circle, null);
        mContext = getActivity();
        window = getActivity().getWindow();
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSearchCircle = (EditText) view.findViewById(R.id.input_search);
        search_cancle = (ImageView) view.findViewById(R.id.search_cancle);
        ic_lanuch = (ImageView) view.findViewById(R.id.ic_lanuch);
        // initView must run before initAdapter and recommendLisenter, because it inflates the
        // header that holds the recommend list they use.
        initView();
        // Any message, whatever its what value, reloads the circles the user created. The handler
        // is built on the main thread, so the reload starts there.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                getMyCreateCircle();
            }
        };
        initAdapter();
        // This loads page 1 without a refresh flag, so the results are appended to myCircle.
        initVerticalData(1, false);
		getFellowCircle(false);
        initFresh();
        recommendLisenter();
        //写一个点击事件
        search_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GarmeZaSystemNoticeActivity.start(mContext);
            }
        });
        mSearchCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivitySearch.class);
                intent.putExtra("from","circle");
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Set by the recommend list's onScrolled. It is true only when the last horizontal scroll step
     * had dx > 0.
     */
    private boolean isSlidingToLast = false;
    private  void circleHomeHotLisrenter(){
        circleHomeHot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The current page of the horizontal recommend list. It starts at 1 and is reset to 1 on
     * pull-to-refresh.
     */
    private int pageSize = 1;

    /**
     * Loads the next page once the horizontal list settles with its last item fully visible, after
     * a rightward scroll.
     */
    private void recommendLisenter() {
        recommend.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because initAdapter gives this list a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向右滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        pageSize++;
                        // This appends rather than replaces. For example, after the first load
                        // pageSize goes from 1 to 2, and the next 12 items are added after the
                        // existing ones.
                        initVerticalData(pageSize,false);
                    }

                    // 判断是否滚动到底部，并且是向右滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        pageSize++;
                        initVerticalData(pageSize,false);
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dx > 0) {
                    //大于0表示,正在向右滚动
                     isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向左滚动
                     isSlidingToLast = false;
                }
            }
        });
    }
    /**
     * The two flags are only ever set to true, never cleared. The first pull refresh waits for
     * both requests, but after that either response alone ends the spinner.
     */
    private boolean myCircleRefresh,fellowRefresh;
    /**
     * Stops the pull-to-refresh indicator only after both the followed-circle request and the
     * recommend request have answered.
     */
    private void closeRefresh(){
          if(myCircleRefresh && fellowRefresh){
              circleHomeHot.refreshComplete();
          }
    }
    //刷新
    private void initFresh() {
        circleHomeHot.setRefreshProgressStyle(2); //设置下拉刷新样式
        circleHomeHot.setPullRefreshEnabled(true);
        // The outer list never loads more. Paging happens only in the horizontal header list,
        // through recommendLisenter.
        circleHomeHot.setLoadingMoreEnabled(false);
        circleHomeHot.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //加载热门数据
                getFellowCircle(true);
                // Reset before the page-1 request, so the next load-more asks for page 2.
                pageSize = 1;
                //加载分类数据
                initVerticalData(1, true);
            }
            @Override
            public void onLoadMore() {
            }
        });
    }
    /**
     * Builds the header of circleHomeHot from circle_home_top. The header holds the recommend
     * list, the create and more buttons, and the empty-state view.
     */
    private void initView() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.circle_home_top, null);
        View footView = new RelativeLayout(mContext);
        // 20 dp, converted to pixels for this screen's density.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilDpOrPx.dip2px(mContext, 20));
        footView.setBackgroundColor(Color.parseColor("#EAEDF3"));
        footView.setLayoutParams(params);
        circleHomeHot.addHeaderView(view);
        recommend = (RecyclerView) view.findViewById(R.id.circle_home_recommendRv);
        createCircle = (TextView) view.findViewById(R.id.circle_home_creat);
        more = (ImageView) view.findViewById(R.id.circle_home_more);
        noData = (LinearLayout) view.findViewById(R.id.my_circle_nodata);
        createCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and nothing else happens.
                if (Constant.mUserData == null){
                    LoginUtils.goToLogin(mContext);
                    return;
                }
                //先判断用户是否有创建圈子的权限
                if(!GetUserInformation.blacklistAuthority(mContext)) {
                    // The create screen opens only when blacklistAuthority returns false.
                    ActivityCreateAndEditCircles.startCreateCircle(getContext());
                }
            }
        });

        //点击更多，需要拉取用户的分类
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.mUserData == null) {
                    LoginUtils.goToLogin(mContext);
                    return;
                }


                // The popup view and its adapter are rebuilt on every tap. adapterMyCreatePopup
                // always points at the newest popup's adapter.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.circle_home_popuview, null);
                UtilsShowPopup.showNormalPopup(mContext, window, inflate, more, false);

                //控件
                TextView manager = (TextView) inflate.findViewById(R.id.circle_home_popup_manager);
                TextView join = (TextView) inflate.findViewById(R.id.circle_home_popup_join);
                TextView fellow = (TextView) inflate.findViewById(R.id.circle_home_popup_fellow);
                TextView creat = (TextView) inflate.findViewById(R.id.circle_home_popup_creatcircle);
                RecyclerView myCreate = (RecyclerView) inflate.findViewById(R.id.circle_home_popup_rv);
                //设置RecyclerView的属性
                FullyLinearLayoutManager manager1 = new FullyLinearLayoutManager(mContext);
                adapterMyCreatePopup = new AdapterMyCreatePopup(mContext);
                manager1.setOrientation(LinearLayoutManager.VERTICAL);
                myCreate.setLayoutManager(manager1);
                myCreate.setAdapter(adapterMyCreatePopup);
                // The request is asynchronous and fills adapterMyCreatePopup when it succeeds.
                getMyCreateCircle();   //获取我创建的圈子

                manager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //我管理的
                        Intent intent = new Intent(mContext, ActivityMyManagerCircle.class);
                        intent.putExtra("type", "manager");
                        mContext.startActivity(intent);
                    }
                });

                join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //我加入的
                        Intent intent = new Intent(mContext, ActivityMyJoinCircle.class);
                        intent.putExtra("type", "join");
                        mContext.startActivity(intent);
                    }
                });

                fellow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //我关注的
                        Intent intent = new Intent(mContext, ActivityMyFellowCircle.class);
                        intent.putExtra("type", "fellow");
                        mContext.startActivity(intent);
                    }
                });

                // No login check is needed here, since opening this popup already required a
                // logged-in user.
                creat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!GetUserInformation.blacklistAuthority(mContext)) {
                            ActivityCreateAndEditCircles.startCreateCircle(getActivity());
                        }
                    }
                });
            }
        });
    }

    //添加分类
    private void initAdapter() {
        // The adapter is given myCircle itself. Later clear/addAll calls plus notifyDataSetChanged
        // update it, so myCircle must never be reassigned.
        LinearLayoutManager recommendManager = new LinearLayoutManager(mContext);
        recommendManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommend.setLayoutManager(recommendManager);
        adapterHomeVRecycler = new AdapterHomeVRecycler(mContext,myCircle,this);
        recommend.setAdapter(adapterHomeVRecycler);
    }

	//获取我关注的
    private void getFellowCircle(final boolean isFresh){

        VolleyResponseListener<BeanCollectionCircleList> mResponseListener = new VolleyResponseListener<BeanCollectionCircleList>() {
            @Override
            public void configParams(Map<String, String> params) {
                // When logged out, the request goes out with no parameters at all.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("type",String.valueOf(2));
                    params.put("page",String.valueOf(1));
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCollectionCircleList response) {
				// Set before closeRefresh so the check can see that this request has finished.
				fellowRefresh = true;
                closeRefresh();
                if(isFresh){
                    fellowList.clear();
                }
                // Every response installs a new layout manager and adapter on circleHomeHot. Both
                // wrap fellowList, which is filled afterwards and then announced with
                // notifyDataSetChanged.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                adapterCircleHomeHot = new AdapterCircleHomeHot(mContext, fellowList);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                circleHomeHot.setLayoutManager(manager);
                circleHomeHot.setAdapter(adapterCircleHomeHot);
                fellowList.addAll(response.getData());
                adapterCircleHomeHot.notifyDataSetChanged();
                Log.e("tag", "----Fellow---ssss------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
				fellowRefresh = true;
                closeRefresh();
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                adapterCircleHomeHot = new AdapterCircleHomeHot(mContext, fellowList);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                circleHomeHot.setLayoutManager(manager);
                circleHomeHot.setAdapter(adapterCircleHomeHot);
                adapterCircleHomeHot.notifyDataSetChanged();
                Log.e("tag", "-------Fellow---fff---" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
				fellowRefresh = true;
                closeRefresh();
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                adapterCircleHomeHot = new AdapterCircleHomeHot(mContext, fellowList);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                circleHomeHot.setLayoutManager(manager);
                circleHomeHot.setAdapter(adapterCircleHomeHot);
                adapterCircleHomeHot.notifyDataSetChanged();
                Log.e("tag", "----Fellow---error------" + error);
            }
        };
        VolleyRequestManager.add(getActivity(), BeanCollectionCircleList.class, mResponseListener);

	}


    /**
     * Fetches a page of 12 circles into myCircle. When isRefresh is true the list is cleared
     * first.
     */
    public void initVerticalData(final int page, final  boolean isRefresh){
        VolleyResponseListener<BeanMyCircle> mResponseListener = new VolleyResponseListener<BeanMyCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                // At 12 per page, page 3 covers items 25 to 36.
                params.put("size", "12");
                params.put("page", "" + page);
                Log.e("tag", "-------pinquan----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCircle response) {
				                myCircleRefresh = true;
                closeRefresh();
                if(isRefresh){
                    myCircle.clear();
                }
                myCircle.addAll(response.getData());
                // The empty-state view depends on the merged list, not on this response. An empty
                // later page still hides it.
                if (myCircle.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
                adapterHomeVRecycler.notifyDataSetChanged();
                // The progress overlay is hidden after success, failure and error alike.
                fragmentCirclePro.setVisibility(View.INVISIBLE);
                Log.e("tag", "-------sssssss------" + myCircle.size());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                myCircleRefresh = true;
                closeRefresh();
                if (pageSize > 1) pageSize--;
                // On failure, only a refresh clears the list. A failed load-more keeps the items
                // already shown.
                if(isRefresh){
                    myCircle.clear();
                    adapterHomeVRecycler.notifyDataSetChanged();
                }

                if (myCircle.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                }
                fragmentCirclePro.setVisibility(View.INVISIBLE);
                Log.e("tag", "-------recommendfail------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // A transport error never clears the list, even during a refresh.
                myCircleRefresh = true;
                closeRefresh();
                if (pageSize > 1) pageSize--;
                if (myCircle.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                }
                fragmentCirclePro.setVisibility(View.INVISIBLE);
                Log.e("tag", "-------recommenderror------" + error);
            }
        };
        VolleyRequestManager.add(getActivity(), BeanMyCircle.class, mResponseListener);
    }

    @Override
    public void onDestroyView() {
        // Drops pending reload messages posted by onResume, so getMyCreateCircle is not started
        // after the view is gone. onViewCreated creates a new handler when the view is rebuilt.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroyView();
        // Runs ButterKnife unbinding, which nulls circleHomeHot and fragmentCirclePro. Callbacks
        // that arrive later find these fields null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(broadcastReceiver != null ){
            getActivity().unregisterReceiver(broadcastReceiver);
        }
        System.gc();
    }

    /**
     * When the tab is shown again, the badge appears if there are unread notices or unread IM
     * messages. With no notice bean, the badge is left as it was.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            BeanMessageInstance.getInstance().getDataBean();
            if (BeanMessageInstance.getInstance().getDataBean() != null) {
                if(BeanMessageInstance.getInstance().getDataBean().getData().getNotice_total() != 0 || RongIMClient.getInstance().getTotalUnreadCount() != 0){
                    ic_lanuch.setVisibility(View.VISIBLE);
                }else{
                    ic_lanuch.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    //获取我创建的圈子
    public void getMyCreateCircle() {

        VolleyRequestManager.add(mContext, BeanMyCreateCircle.class, new VolleyResponseListener<BeanMyCreateCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    // Up to 100 circles in one request. The popup list has no paging.
                    params.put("page_size", "100");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCreateCircle response) {
                // Replaces the whole list instead of appending, so repeated reloads don't pile up
                // entries.
                myCreateCircle.clear();
                myCreateCircle.addAll(response.getData());
                if(adapterMyCreatePopup != null){
                    adapterMyCreatePopup.setList(myCreateCircle);
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "error===" + error);
            }
        });
    }


    public void initBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("circle_edite")) {
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("circle_edite");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    public void initBroadcastCreate() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("circle_create")) {
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("circle_create");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Registers both receivers on every resume. A popup already opened before the pause is
     * refreshed 500 ms later. The handler ignores the value 102.
     */
    @Override
    public void onResume() {
        super.onResume();
        initBroadcast();
        initBroadcastCreate();
        if(adapterMyCreatePopup != null){
            mHandler.sendEmptyMessageDelayed(102,500);
        }

        if (BeanMessageInstance.getInstance().getDataBean() != null) {
            if(BeanMessageInstance.getInstance().getDataBean().getData().getNotice_total() != 0 || RongIMClient.getInstance().getTotalUnreadCount() != 0){
                ic_lanuch.setVisibility(View.VISIBLE);
            }else{
                ic_lanuch.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && requestCode == 2) {
            getMyCreateCircle();
        }

        // A 1001/1002 result carries the index of a circle to drop. -1 means no index was given,
        // and any other value must be a valid position in myCircle.
        if (requestCode == 1001 && resultCode == 1002) {
            int removeCircle = data.getIntExtra("removeCircle", -1);
            if (removeCircle != -1) {
                myCircle.remove(removeCircle);
                adapterHomeVRecycler.notifyDataSetChanged();
            }
        }

    }

    /**
     * Applies the same badge rule as onResume to a notice bean passed in from outside. A null bean
     * leaves the badge unchanged.
     */
    public void setMessage(BeanHasNoticeMessage dataBean) {
        if (dataBean != null) {
            {
                if(dataBean.getData().getNotice_total() != 0 || RongIMClient.getInstance().getTotalUnreadCount() != 0){
                    ic_lanuch.setVisibility(View.VISIBLE);
                }else{
                    ic_lanuch.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
