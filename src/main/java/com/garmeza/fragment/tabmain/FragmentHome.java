/*
 * Shows the home feed as a paged vertical list fetched over Volley, with pull-to-refresh,
 * load-more paging and a drop-down menu that switches among three topic categories. Refresh,
 * load-more and menu choices each set page and topicFlag and then call getHomeData, which captures
 * both for its request and its reply handlers. Replies are dropped by isStale once the category or
 * page has moved on since they were sent. A successful reply fills mList and records the category,
 * page and title it belongs to; a failed one steps the page back and returns to that recorded
 * state through restoreCategory. EventBus registration and requests tagged with the fragment are
 * released in onDestroy.
 */
package com.garmeza.fragment.tabmain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.adapter.AdapterHome;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivityGoodsTopicDetail;
import com.garmeza.app.home.TopicDetailActivity;
import com.garmeza.bean.VersionShowBean;
import com.garmeza.bean.http.home.BeanHomeBanner;
import com.garmeza.common.Constant;
import com.garmeza.fragment.FragmentMain;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.WindowUtils;
import com.garmeza.zxing.CustomizeCaptureActivity;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fields page, topicFlag, currentFlag, currentPage and currentTitle together describe what the
 * list holds and what the next request will ask for, so any new entry point that loads data must
 * set page and topicFlag before calling getHomeData.
 */
public class FragmentHome extends BaseContentFragment
{
    private Context mContext;
    private RecyclerView mRecyclerView;
    private AdapterHome mAdapterHome;

    private TextView tv_home_title;

    private int mywidth;  //屏幕的宽
    private int mheight;

    private RelativeLayout rl_drawer;
    private ImageView iv_home_menu;
    private SwipeRefreshLayout srl_home;
    private View v_version_show;

    private ProgressBar progressBar;      // 加载进度条

    private Button refuseUpdate;
    private Button agreeUpdate;
    private int mVersionCode;

    private ImageView iv_scan; //扫二维码
    private PopupWindow window;
    private CommonPopupWindow popupWindow;

    private List<String> updateMessage = new ArrayList<>();  //升级的信息

    private TextView sTopicsquare;          //话题广场
    private TextView sCircleRecommend;      //圈主推荐
    private TextView sTotalTopic;           //所有话题
    private String topicFlag = "0";           //话题类型,当前的轴0为话题广场，1为圈主推荐，2为所有话题
    /**
     * Category of the last successful load, compared with topicFlag when an empty page arrives.
     * A failed switch goes back to it, with the page and title of that load.
     */
    private String currentFlag = "0";         //上次加载完成时的话题类型
    private int page = 1;                   //首页的页码
    private int currentPage = 1;            //上次加载完成时的页码
    private CharSequence currentTitle = ""; //上次加载完成时的标题
    private String pageSize = "12";        //请求的数据条数

    /**
     * Backing list handed to AdapterHome when it is created; the reply handler edits this list in
     * place and then calls notifyDataSetChanged rather than giving the adapter a new list.
     */
    private List<BeanHomeBanner.DataBean> mList = new ArrayList<>();

    private LinearLayout tv_add;
    private ImageView iv_search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // mContext is taken from the hosting activity here and used later for intents, the layout
        // manager and the request queue, so it is only valid while the fragment is attached.
        View view = inflater.inflate(R.layout.fragment_home, null);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, and onViewCreated can run again
        // for a recreated view while the fragment lives on, hence the isRegistered guard; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Order matters: initView binds the views that initSwip and initClick use, and initAdapter
        // must create mAdapterHome before getHomeData, whose reply handlers call the adapter.
        initView(view);
        initSwip();
        initClick();
        initAdapter();
        getHomeData();
    }


    private void initSwip()
    {
        //设置下拉刷新
        srl_home.setColorSchemeColors(Color.parseColor("#00a69a"));
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    //接受广播
    @Subscribe
    public void onEventVersionShow(VersionShowBean showBean)
    {
        Log.e("tag", "------eventbus---------" + showBean.getType());
    }

    private void initView(View view)
    {
        tv_home_title = (TextView) view.findViewById(R.id.tv_home_title);
        rl_drawer = (RelativeLayout) view.findViewById(R.id.rl_drawer);
        srl_home = (SwipeRefreshLayout) view.findViewById(R.id.srl_home);
        progressBar = (ProgressBar) view.findViewById(R.id.home_progress);
        v_version_show = view.findViewById(R.id.v_version_show);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.home_recyclerview);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        iv_home_menu = (ImageView) view.findViewById(R.id.iv_home_menu);
        iv_scan = (ImageView) view.findViewById(R.id.iv_scan);

        //有新版本时显示提示
        if (!TextUtils.isEmpty(Constant.mUserData.getIsNewVersion()))
        {
            // The hint is shown only when the flag is exactly "1"; a null or empty value is caught
            // by TextUtils.isEmpty and, like any other value, hides it.
            if (Constant.mUserData.getIsNewVersion().equals("1"))
                v_version_show.setVisibility(View.VISIBLE);
            else
                v_version_show.setVisibility(View.GONE);
        }
        else
        {
            v_version_show.setVisibility(View.GONE);
        }

        // The spinner stays visible until the first reply or failure for this load hides it.
        progressBar.setVisibility(View.VISIBLE);

        //下拉刷新
        srl_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A pull-to-refresh reloads the first page of the current category; topicFlag is
                // left unchanged, and a reply for page 1 replaces the list instead of appending.
                page = 1;
                getHomeData();
            }
        });
    }

    private void initClick()
    {

        rl_drawer.setOnClickListener(new View.OnClickListener()
        {  //打开侧滑
            @Override
            public void onClick(View v)
            {
                ((FragmentMain) getParentFragment()).initDrawer();
            }
        });

        iv_home_menu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The menu is anchored below the menu icon.
                showDownPop(iv_home_menu);
            }
        });


        //搜索
        iv_search.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), ActivitySearch.class);
                intent.putExtra("from", "home");
                mContext.startActivity(intent);
            }
        });

        //扫一扫
        iv_scan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(mContext, CustomizeCaptureActivity.class);
                startActivity(intent);
            }
        });
    }

    //点击后显示下拉菜单
    public void showDownPop(View view)
    {
        Log.e("tag", "--------topicFlag-------" + topicFlag);

        // A second tap while the menu is open does nothing, so only one menu exists at a time.
        if (popupWindow != null && popupWindow.isShowing())
        {
            return;
        }


        // A new popup is built on every opening, so the three menu TextViews and their listeners
        // are looked up and attached again each time.
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.pop_home_menu)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .create();

        popupWindow.showAsDropDown(view);

        sTopicsquare = (TextView) popupWindow.getContentView().findViewById(R.id.tv_menu_one);
        sCircleRecommend = (TextView) popupWindow.getContentView().findViewById(R.id.tv_menu_two);
        sTotalTopic = (TextView) popupWindow.getContentView().findViewById(R.id.tv_menu_three);

        //设置默认选中的样式
        hidePopupTextColor();
        // Marks the current category as selected; any value other than "0", "1" or "2" leaves all
        // three unselected.
        switch (topicFlag)
        {
            case "0":
                sTopicsquare.setSelected(true);
                break;
            case "1":
                sCircleRecommend.setSelected(true);
                break;
            case "2":
                sTotalTopic.setSelected(true);
                break;
        }

        sTopicsquare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Choosing the category already shown only closes the menu. Choosing another does
                // not clear mList; the old items stay until the first reply for the new category,
                // which lets a failed switch fall back to them.
                hidePopupTextColor();
                if (!topicFlag.equals("0"))
                {
                    view.setSelected(true);
                    tv_home_title.setText("话题广场");
                    topicFlag = "0";
                    page = 1;
                    progressBar.setVisibility(View.VISIBLE);
                    getHomeData();
                }
                // The menu is dismissed in both branches, so the next opening rebuilds it with the
                // selection taken from topicFlag.
                popupWindow.dismiss();
            }
        });

        sCircleRecommend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hidePopupTextColor();
                if (!topicFlag.equals("1"))
                {
                    view.setSelected(true);
                    tv_home_title.setText("圈主推荐");
                    topicFlag = "1";
                    page = 1;
                    progressBar.setVisibility(View.VISIBLE);
                    getHomeData();
                }
                popupWindow.dismiss();
            }
        });

        sTotalTopic.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hidePopupTextColor();
                if (!topicFlag.equals("2"))
                {
                    view.setSelected(true);
                    tv_home_title.setText("全部话题");
                    topicFlag = "2";
                    page = 1;
                    progressBar.setVisibility(View.VISIBLE);
                    getHomeData();
                }
                popupWindow.dismiss();
            }
        });
    }


    private void hidePopupTextColor()
    {
        sTopicsquare.setSelected(false);
        sCircleRecommend.setSelected(false);
        sTotalTopic.setSelected(false);
    }


    /**
     * 初始化recyclerview的适配器
     */
    private void initAdapter()
    {
        // Items are laid out in a single vertical column, and the screen width is passed to the
        // adapter for sizing.
        mAdapterHome = new AdapterHome(R.layout.item_fragment_home, mList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapterHome);
        mAdapterHome.setScreenW(WindowUtils.getScreenWith(mContext));

        mAdapterHome.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                BeanHomeBanner.DataBean bean = (BeanHomeBanner.DataBean) adapter.getData().get(position);
                Log.e("tag", "----type-------" + bean.getType());
                // Dispatches on the item's type string: "2" opens its URL in a web view, "3" opens
                // a circle by encircle_id, "4" and "5" open topic pages by id, and every other
                // type opens the detail page by content_id.
                switch (bean.getType())
                {
                    case "2": //专题详情
                        WebViewActivtity.start(mContext, "专题详情", bean.getUrl());
                        break;
                    case "3":
                        CircleHomeActivity.start(mContext, bean.getEncircle_id());
                        break;
                    case "4": //话题专题
                        TopicDetailActivity.start(mContext, bean.getId());
                        break;
                    case "5": //商品话题
                        ActivityGoodsTopicDetail.start(mContext, bean.getId());
                        break;
                    default:
                        ActivityDetails.start(mContext, bean.getContent_id());
                        break;
                }
            }
        });

        // 设置加载
        mAdapterHome.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                // The page is advanced before the call, so getHomeData captures the new value; if
                // that load fails, the failure handlers step it back.
                page++;
                getHomeData();
            }
        }, mRecyclerView);
    }


    /**
     * 首页的接口
     */
    public void getHomeData()
    {
        // These snapshots tie each reply to the page and category it was sent for, even after the
        // fields change.
        final int requestPage = page;
        final String requestFlag = topicFlag;
        VolleyResponseListener<BeanHomeBanner> mResponseListener = new VolleyResponseListener<BeanHomeBanner>()
        {
            @Override
            public void configParams(Map<String, String> params) {
                // These values are taken when getHomeData is called, so the menu handlers set
                // topicFlag and page before calling it, and a reply is checked against them.
                params.put("type", String.valueOf(5));
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", String.valueOf(requestPage));
                params.put("page_size", pageSize);
                //参数：login_user_id用户id,page页码,page_size分页数量,category_id,类型0话题广场，1圈主推荐，2所有话题
                params.put("category_id", requestFlag);
                Log.i("log", "----------parmas----home-----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeBanner response)
            {
                // Discarded replies leave the list, spinner and recorded state untouched, because
                // a newer request owns them.
                if (isStale(requestPage, requestFlag))
                    return;

                // A non-empty page 1 replaces the list, while any later page is appended; for
                // example, 12 items for page 2 grow a 12-item list to 24.
                if (response.getData().size() > 0)
                {
                    if (requestPage == 1)
                        mList.clear();//page为1,代表刷新或者第一次进入,清空一下列表
                    mList.addAll(response.getData());
                }
                else
                {
                    // An empty reply for a newly chosen category clears the old category's items.
                    // For example, switching from "0" to "1" with no results empties the list
                    // instead of showing category 0 under the new title.
                    if (!topicFlag.equals(currentFlag))
                        mList.clear();  //与当前加载的不同,清空一下列表
                }

                // Finishes the adapter's load-more state; an empty page then marks the end, so no
                // further load-more is requested for this category.
                mAdapterHome.loadMoreComplete();

                if (response.getData().size() <= 0)
                    mAdapterHome.loadMoreEnd();

                mAdapterHome.notifyDataSetChanged();
                Log.i("log", "-=-=-=-=-=-rrrrr=-=-=-=-=");
                srl_home.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // Records the state the list now matches; restoreCategory falls back to exactly
                // these values when a later switch fails.
                currentFlag = topicFlag;
                currentPage = requestPage;
                currentTitle = tv_home_title.getText();
            }

            @Override
            public void onFailResponse(Context context, String failMsg)
            {
                Log.i("log", "----------ffff-----------------" + failMsg);
                if (isStale(requestPage, requestFlag))
                    return;
                // Undoes the load-more increment so the same page is asked for again; for example,
                // a failed page 3 leaves page at 2 and the next load-more retries 3. Page 1 is
                // never lowered.
                if (page > 1) page--;
                // Runs after the page step so that, on a failed switch, the page recorded with the
                // last successful load wins.
                restoreCategory();
                srl_home.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                mAdapterHome.loadMoreFail();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error)
            {
                // Same staleness rule as the other handlers, checked before page is touched so a
                // stale failure cannot move the current page.
                if (isStale(requestPage, requestFlag))
                    return;
                if (page > 1) page--;
                restoreCategory();
                srl_home.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                mAdapterHome.loadMoreFail();
                Log.i("log", "----------eeee-----------------" + error);
            }
        };
        // Tagging with the fragment lets onDestroy cancel every request still pending from it.
        VolleyRequestManager.add(mContext, BeanHomeBanner.class, mResponseListener).setTag(this);
    }

    /**
     * A reply is stale when the category changed after it was asked for, or when it answers a
     * load-more and a refresh or switch has since set the page back.
     */
    private boolean isStale(int requestPage, String requestFlag)
    {
        // For example, a load-more for page 3 is pending when the user refreshes and page becomes
        // 1: its reply has 3 > 1 and 3 != 1, so it is dropped. A page-1 reply is only dropped if
        // the category changed.
        return !requestFlag.equals(topicFlag) || (requestPage > 1 && requestPage != page);
    }

    private void restoreCategory()
    {
        // Nothing to undo when the failed request was for the category already shown.
        if (topicFlag.equals(currentFlag))
            return;
        topicFlag = currentFlag;
        // For example, with category "0" loaded up to page 2, a failed switch to "1" sets
        // topicFlag back to "0", page back to 2 and restores the title, which still matches the
        // items in the list, so the next load-more asks for page 3.
        page = currentPage;
        tv_home_title.setText(currentTitle);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests still queued under this fragment's tag, so their replies no longer
        // reach handlers that touch the fragment's views.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

}
