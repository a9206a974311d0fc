/*
 * Shows one tab of a circle's posts as a paged RecyclerView list and, when itemType is "0", a
 * header of topic tags that filters that list. Every list request goes through loadData, which
 * records the tab and topic it used so that load-more can repeat them; page 1 replaces the list
 * and later pages append to it. Pull-to-refresh, event-bus notices, tag clicks and onViewCreated
 * all restart at page 1. A post's more button first fetches the user's permissions for that post,
 * then opens a bottom popup whose rows pin, delete, toggle essence or change the topic, each
 * editing the local bean and redrawing the adapter. The swipe-refresh and app-bar views come from
 * CircleHomeActivity's static getters only when the fragment becomes visible, so pull-to-refresh
 * stays unbound until setUserVisibleHint(true) runs.
 */
package com.garmeza.app.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.circle.Bean.CircleItemsBean;
import com.garmeza.app.circle.Bean.CircleTopicBean;
import com.garmeza.app.circle.Bean.CircleUserPermissionBean;
import com.garmeza.app.circle.Bean.EssenceTopicBean;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.circle.activity.CircleModifyTopicActivity;
import com.garmeza.app.circle.adapter.CircleHomeItemsAdapter;
import com.garmeza.app.circle.adapter.UserPermissionListItemAdapter;
import com.garmeza.base.GarmeZaBaseFragment;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.http.circle.BeanTopCircleArtile;
import com.garmeza.bean.http.personal.BeanDeleteArticle;
import com.garmeza.common.Constant;
import com.garmeza.customview.VpSwipeRefreshLayout;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.widget.flowlayout.FlowLayout;
import com.garmeza.widget.flowlayout.TagAdapter;
import com.garmeza.widget.flowlayout.TagFlowLayout;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleHomeItemsFragment extends GarmeZaBaseFragment {

    private RecyclerView recyclerView;
    private Context mContext;
    private CircleHomeItemsAdapter adapter;
    private View empty;
    private LinearLayoutManager manager;
    /**
     * Rows shown by the adapter, which is built from this list in initAdapter. loadData and
     * deleteArticle change it in place and then call notifyDataSetChanged, so it is never
     * reassigned after init.
     */
    private List<CircleItemsBean.DataBean.ContentListBean> content_list;
    /**
     * One-based page index. Every fresh load resets it to 1, and load-more increments it before
     * sending. A failed load-more does not decrement it.
     */
    private int mPage = 1;
    private String circleId;
    /**
     * Only the value "0" turns on the topic header and makes the topic_list_change event refetch
     * topics.
     */
    private String itemType;
    private int type;
    private UserPermissionListItemAdapter permissionListItemAdapter;
    private CommonPopupWindow commonPopupWindow; //弹窗
    /**
     * Filled from the permission response before each popup opens, and cleared when that request
     * fails, so the popup then lists no permission rows.
     */
    private List<CircleUserPermissionBean.DataBean> permissionList;
    private AppBarLayout appBarLayout;
    /**
     * Owned by the hosting activity and null until the fragment first becomes visible; every
     * request callback checks it for null before touching it.
     */
    private VpSwipeRefreshLayout swipeRefreshLayout;
    /**
     * The tab from the arguments. Fresh loads use this value rather than curTabId, so they drop
     * any topic filter.
     */
    private String tab_id;
    private TagAdapter<CircleTopicBean.DataBean> tagFlowAdapter;
    /**
     * Set once the tag header has been added. Later topic responses then only notify the existing
     * adapter, so the header is never added twice.
     */
    private boolean flowAdapterFlag = false;
    /**
     * Topics from the server plus a trailing entry with an empty id. The tag adapter holds this
     * list, so it is cleared and refilled in place.
     */
    private List<CircleTopicBean.DataBean> dataTopList;
    /**
     * Tab and topic of the most recent loadData call, which load-more repeats. Example: after a
     * tap on a topic with id "7", curTabId is "4" and curTopicId is "7", so page 2 is requested
     * with both values.
     */
    private String curTabId;
    private String curTopicId = "";
    /**
     * Kept so it can be removed before a new one is attached in initAppBar and again in onDestroy.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    public CircleHomeItemsFragment() {
    }

    /**
     * Stores the arguments in a Bundle under the keys that init reads back. The int argument is
     * stored as "type" and the string type as "itemType".
     */
    public static CircleHomeItemsFragment getCircleHomeItemFragment(String id, String type, String tab_id, int intytpe) {
        CircleHomeItemsFragment fragment = new CircleHomeItemsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("circleId", id);
        bundle.putString("itemType", type);
        bundle.putString("tab_id", tab_id);
        bundle.putInt("type", intytpe);
        fragment.setArguments(bundle);
        Log.e("tag", "-------newfrag-------" + id + "---------" + type);
        return fragment;
    }

    /**
     * Delivered on the main thread while registered, which is from onViewCreated until
     * onDestroyView. topic_list_change refetches the topic header for itemType "0" only.
     * modify_topic_change reloads page 1 with the original tab and no topic, so any selected topic
     * filter is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventNotice(GarmeZaEventBusBean event) {
        String type = event.getType();
        Log.e("tag", "GarmeZaEventBusBean--------" + type);
        switch (type) {
            case "topic_list_change":
                if (itemType.equals("0")) {
                    getCircleTopic("1");
                }
                break;
            case "modify_topic_change":
                mPage = 1;
                loadData(mPage, tab_id, "");
                break;
        }
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.fragment_circle_home_items;
    }

    /**
     * The lists are created before initAdapter because the adapter is built from content_list and
     * the tag adapter later wraps dataTopList. initView must run first so that recyclerView exists
     * when the adapter is attached.
     */
    @Override
    protected void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            circleId = arguments.getString("circleId");
            itemType = arguments.getString("itemType");
            tab_id = arguments.getString("tab_id");
            type = arguments.getInt("type");
        }
        content_list = new ArrayList<>();
        dataTopList = new ArrayList<>();
        flowAdapterFlag = false;
        permissionList = new ArrayList<>();
        mContext = getActivity();
        initView(mView);

        initAdapter();
    }

    @Override
    protected void setListener() {

        // Load-more fires when the list is scrolled to its end, and it keeps paging until
        // loadMoreEnd is called in loadData.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page number is taken before the request and uses the tab_id and topic
                // of the latest load.
                mPage++;
                loadData(mPage, curTabId, curTopicId);
            }
        }, recyclerView);
        // Only taps on a post's more button are handled. The position indexes the adapter's data,
        // which is the same list as content_list.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.circle_detail_more:
                        showMoreList(view, (CircleItemsBean.DataBean.ContentListBean) adapter.getData().get(position), position);
                        break;
                }

            }
        });

    }

    @Override
    protected void getNetworkData() {

    }

    /**
     * The isRegistered check avoids registering twice when the view is recreated. onDestroyView
     * unregisters. The first page is loaded with the tab from the arguments and no topic.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPage = 1;
        loadData(mPage, tab_id, "");
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_recyclerview);
    }

    /**
     * Builds the list adapter and inflates the empty view once; loadData reuses that view whenever
     * a result leaves the list empty.
     */
    private void initAdapter() {
        adapter = new CircleHomeItemsAdapter(R.layout.item_newhome, content_list, mContext, this, getActivity().getWindow(), type, circleId, itemType);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        //头部话题处理
        adapter.setHeaderAndEmpty(true);
        empty = LayoutInflater.from(getActivity()).inflate(R.layout.itemcirclehome_nodata, null);
        TextView tv_empty = empty.findViewById(R.id.tv_empty_mes);
        TextView tv_empty_desc = (TextView) empty.findViewById(R.id.tv_empty_desc);
        // The topic header is requested only for itemType "0". It is added to the adapter later,
        // when getCircleTopic's response arrives.
        if (itemType.equals("0")) {
            getCircleTopic("1");
        }
        tv_empty.setText("没有更多数据。");
    }

    /**
     * On the first call, creates a single-select TagFlowLayout with its adapter and click handler
     * and adds it as the list header. Later calls only refresh the existing tag adapter from the
     * updated dataTopList.
     */
    private void setTagFlowAdapter() {

        if (!flowAdapterFlag) {
            flowAdapterFlag = true;
            TagFlowLayout tagFlowLayout = new TagFlowLayout(mContext);
            tagFlowLayout.setLineNum(0);
            tagFlowLayout.setMaxSelectCount(1);
            tagFlowAdapter = new TagAdapter<CircleTopicBean.DataBean>(dataTopList) {
                @Override
                public View getView(FlowLayout parent, int position, CircleTopicBean.DataBean dataBean) {
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_frame_label, tagFlowLayout, false);
                    String id = dataBean.getId();
                    // Entries with an empty id, such as the one getCircleTopic appends at the end,
                    // are drawn with grey text and a grey frame. All other tags keep the item
                    // layout's default look.
                    if (TextUtils.isEmpty(id) && id.equals("")) {
                        textView.setTextColor(getResources().getColor(R.color.content_text_5b5b5b));
                        Drawable dw = getResources().getDrawable(R.drawable.bg_frame_line_5b5b5b);
                        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                        textView.setBackground(dw);
                    }
                    String content = dataBean.getName();
                    textView.setText(content);
                    return textView;
                }
            };
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The empty-id entry returns to the unfiltered tab. Any other tag sends tab
                    // "4" together with its topic id, and in both cases the load starts again at
                    // page 1.
                    String topicId = dataTopList.get(position).getId();
                    mPage = 1;
                    if (TextUtils.isEmpty(topicId)) {
                        loadData(mPage, tab_id, "");
                    } else {
                        loadData(mPage, "4", topicId);
                    }
                    return true;
                }
            });
            tagFlowLayout.setAdapter(tagFlowAdapter);
            adapter.addHeaderView(tagFlowLayout);
        } else {
            tagFlowAdapter.notifyDataChanged();
        }
    }

    /**
     * Records tab_id and topicId before the request goes out, so a load-more started while this
     * page is still pending uses the same filter. Each callback keeps its own page value.
     */
    protected void loadData(int page, String tab_id, String topicId) {
        curTabId = tab_id;
        curTopicId = topicId;
        VolleyResponseListener<CircleItemsBean> mResponseListener = new VolleyResponseListener<CircleItemsBean>() {


            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("page", String.valueOf(page));
                params.put("tab_id", tab_id);
                params.put("topic_id", topicId);
                Log.e("log", "initOneCircle-----parrrrrrr----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, CircleItemsBean response) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Log.e("tag", "--------parrrrrrr-------" + response.getData().getContent_list().size());
                // Page 1 replaces the rows and later pages append to them. Example: page 1 returns
                // 10 posts, so the list holds 10; page 2 returns 0, so the list keeps 10 and
                // loadMoreEnd stops further paging.
                if (page == 1) {
                    content_list.clear();
                }
                content_list.addAll(response.getData().getContent_list());
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                if (response.getData().getContent_list().size() <= 0)
                    adapter.loadMoreEnd();
                // The empty view is set only when no rows are left at all, not merely when one
                // page comes back empty.
                if (content_list.size() <= 0)
                    adapter.setEmptyView(empty);


            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A failed first page shows the empty view. A failed later page ends load-more, so
                // scrolling does not keep retrying that page.
                if (page == 1)
                    adapter.setEmptyView(empty);
                else
                    adapter.loadMoreEnd();
                Log.e("tag", "--------fa-------" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (page == 1)
                    adapter.setEmptyView(empty);
                else
                    adapter.loadMoreEnd();
                Log.e("tag", "--------ee-------" + error);

            }
        };
        // Tagged with the fragment so that onDestroyView's cancel-by-tag drops it.
        VolleyRequestManager.add(getActivity(), CircleItemsBean.class, mResponseListener)
                .setTag(this);
    }

    /**
     * The refresh and app-bar views belong to the activity and are shared by its tabs. Each time
     * this tab becomes visible it takes them again and binds its own listeners, so the tab shown
     * most recently receives pull-to-refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            swipeRefreshLayout = CircleHomeActivity.getSwipeRefreshLayout();
            appBarLayout = CircleHomeActivity.getAppBarLayout();
            if (appBarLayout != null)
                initAppBar();
            Log.e("tag", "-----bu-fellow---kejian------");
        } else {
            Log.e("tag", "------fellow---kejian------");
        }
    }

    /**
     * Removes this fragment's previous offset listener first, so repeated visibility changes do
     * not stack listeners on the shared app bar.
     */
    private void initAppBar() {
        if (offsetChangedListener != null)
            appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and negative as it collapses.
                // Refresh is enabled only at 0; at an offset of -120, for example, the swipe
                // gesture is disabled.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);

        // setOnRefreshListener replaces any listener another tab set earlier. A refresh reloads
        // page 1 with the original tab and no topic.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                loadData(mPage, tab_id, "");
            }
        });
    }

    /**
     * The type argument is sent as the request's type parameter, and both callers pass "1".
     * Failure and error responses are ignored, which leaves the current header untouched.
     */
    private void getCircleTopic(String type) {
        VolleyResponseListener<CircleTopicBean> mResponseListener = new VolleyResponseListener<CircleTopicBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("type", type);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, CircleTopicBean response) {
                dataTopList.clear();
                dataTopList.addAll(response.getData());
                // The extra empty-id entry is appended only when the server returned at least one
                // topic. setTagFlowAdapter still runs for an empty result, so the header is then
                // added with no tags.
                if (dataTopList.size() > 0) {
                    CircleTopicBean.DataBean e = new CircleTopicBean.DataBean();
                    e.setName("取消选中");
                    e.setId("");
                    dataTopList.add(e);
                }
                setTagFlowAdapter();
                Log.i("log", "-------homesurprise--success----" + response.getData());

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(mContext, CircleTopicBean.class, mResponseListener)
                .setTag(this);
    }

    /**
     * Each tap makes a new permission request for that post and opens the popup in all three
     * outcomes.
     */
    private void showMoreList(View view, CircleItemsBean.DataBean.ContentListBean bean, int position) {
        VolleyResponseListener<CircleUserPermissionBean> responseListener = new VolleyResponseListener<CircleUserPermissionBean>() {
            @Override
            public void configParams(Map<String, String> params) {

                params.put("content_id", bean.getId());
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
            }

            @Override
            public void onSuccessResponse(Context context, CircleUserPermissionBean response) {
                permissionList.clear();
                // Null data leaves the list empty, so the popup then shows only report and cancel.
                if (response.getData() != null)
                    permissionList.addAll(response.getData());
                showMorePopup(view, bean, permissionList, position);
            }

            // The popup opens with an empty permission list even when the permission request
            // fails, so report and cancel stay reachable.
            @Override
            public void onFailResponse(Context context, String failMsg) {
                permissionList.clear();
                showMorePopup(view, bean, permissionList, position);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                permissionList.clear();
                showMorePopup(view, bean, permissionList, position);
            }
        };

        VolleyRequestManager.add(mContext, CircleUserPermissionBean.class, responseListener).setTag(this);
    }

    /**
     * Builds a new adapter and popup on every call and stores the popup in commonPopupWindow. The
     * click handlers below dismiss it through that field.
     */
    private void showMorePopup(View parentaView, CircleItemsBean.DataBean.ContentListBean bean, List<CircleUserPermissionBean.DataBean> permissionList, int positions) {

        //底部弹窗
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_circle_items_tool, null);
        permissionListItemAdapter = new UserPermissionListItemAdapter(mContext, R.layout.item_user_permission, permissionList, circleId);
        RecyclerView rv_recyclerview = view.findViewById(R.id.rv_recyclerview);
        LinearLayout report = view.findViewById(R.id.ll_report_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        rv_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        rv_recyclerview.setHasFixedSize(true);
        rv_recyclerview.setNestedScrollingEnabled(false);
        rv_recyclerview.setAdapter(permissionListItemAdapter);
        // The post's current topic name and id are read now so they can go to the topic-change
        // screen as its old values.
        String topicName = bean.getTopic().getName();
        String topicId = bean.getTopic().getId();
        commonPopupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();
        commonPopupWindow.showAtLocation(parentaView, Gravity.BOTTOM, 0, 0);
        rv_recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the permission_id string: "15" pins, "6" deletes, "4" toggles
                // essence and "5" opens the topic-change screen. Rows with any other id do nothing
                // except close the popup.
                String permissionId = permissionList.get(position).getPermission_id();
                switch (permissionId) {
                    case "15":
                        topContent(parentaView, bean, circleId, positions);
                        break;
                    case "6":
                        deleteArticle(parentaView, bean.getId(), positions);
                        break;
                    case "4":
                        addEssence(parentaView, bean, circleId);
                        break;
                    case "5":

                        Intent intent = new Intent(mContext, CircleModifyTopicActivity.class);
                        intent.putExtra("encircle_id", circleId);
                        intent.putExtra("contentId", bean.getId());
                        intent.putExtra("old_topic_name", topicName);
                        intent.putExtra("old_topic_id", topicId);
                        intent.putExtra("encircle_position", bean.getEncircle_position());
                        intent.putExtra("position", positions);
                        // Opened through the fragment, so the result comes back to
                        // onActivityResult here.
                        startActivityForResult(intent, 1001);
                        break;
                }

                // Runs after every row tap, including ids that match no case.
                commonPopupWindow.dismiss();
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started from the context rather than the fragment, so no result from the report
                // screen returns here.
                Intent intent = new Intent(mContext, ActivityCircleReport.class);
                intent.putExtra("contentId", bean.getId());
                mContext.startActivity(intent);
                commonPopupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonPopupWindow.dismiss();
            }
        });


    }

    /**
     * After the server accepts the request, toggles is_essence locally and redraws the list: 0
     * becomes 1, and any other value becomes 0 (for example 1 becomes 0, and so does 2). The
     * success message comes from the response.
     */
    public void addEssence(View view, CircleItemsBean.DataBean.ContentListBean bean, String encircleId) {
        VolleyResponseListener<EssenceTopicBean> responseListener = new VolleyResponseListener<EssenceTopicBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", bean.getId());
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, EssenceTopicBean response) {
                if ((bean.getIs_essence()) == 0) {
                    bean.setIs_essence(1);
                } else {
                    bean.setIs_essence(0);
                }
                adapter.notifyDataSetChanged();
                SnackBarUtils.showSuccessSnackBar(view, response.mResponseMsg);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                SnackBarUtils.showErrorSnackBar(view, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                SnackBarUtils.showErrorSnackBar(view, error.getMessage());
            }
        };

        // This request is tagged with the context, not the fragment, so the cancel in
        // onDestroyView does not cover it.
        VolleyRequestManager.add(mContext, EssenceTopicBean.class, responseListener).setTag(mContext);
    }

    /**
     * After the server accepts the request, flips is_top between "1" and "0" on the bean and
     * redraws the list. The snackbar text depends on which way the flag moved.
     */
    public void topContent(View view, CircleItemsBean.DataBean.ContentListBean bean, String encircleId, int position) {

        VolleyResponseListener<BeanTopCircleArtile> responseListener = new VolleyResponseListener<BeanTopCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", bean.getId());
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {
                String msg = null;
                if (bean.getIs_top().equals("1")) {
                    bean.setIs_top("0");
                    msg = "取消置顶成功";
                } else {
                    bean.setIs_top("1");
                    msg = "置顶成功";
                }
                adapter.notifyDataSetChanged();
                SnackBarUtils.showSuccessSnackBar(view, msg);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                SnackBarUtils.showErrorSnackBar(view, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                SnackBarUtils.showErrorSnackBar(view, error.getMessage());
            }
        };
        VolleyRequestManager.add(mContext, BeanTopCircleArtile.class, responseListener).setTag(mContext);

    }

    /**
     * Sends user_id and content_id only. On success, the first row with a matching id is removed
     * from content_list; the position argument plays no part in this.
     */
    public void deleteArticle(View view, String id, int position) {

        VolleyResponseListener<BeanDeleteArticle> responseListener = new VolleyResponseListener<BeanDeleteArticle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {

                // The item is located by id, so a reload in between does not remove a different
                // post.
                for (int i = 0; i < content_list.size(); i++) {
                    if (TextUtils.equals(id, content_list.get(i).getId())) {
                        content_list.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                SnackBarUtils.showSuccessSnackBar(view, "删除成功");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                SnackBarUtils.showErrorSnackBar(view, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                SnackBarUtils.showErrorSnackBar(view, error.getMessage());
            }
        };
        VolleyRequestManager.add(mContext, BeanDeleteArticle.class, responseListener).setTag(mContext);
    }

    /**
     * Reacts only to request code 1 with result code 12. It reloads the first page, with no topic,
     * only when the list has become empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == 12) {
            data.getIntExtra("position", 0);
            if (content_list.size() == 0)
                loadData(1, tab_id,"");
            Log.e("tag", "--------delete---------");

        }
    }

    /**
     * Pairs with onViewCreated: it cancels requests tagged with this fragment and unregisters from
     * the event bus, so no callbacks reach a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The offset listener sits on the activity's app bar and refers to this fragment, so it is
     * removed when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appBarLayout != null && offsetChangedListener != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        }
    }

    @Override
    public void onClick(View view) {

    }

}
