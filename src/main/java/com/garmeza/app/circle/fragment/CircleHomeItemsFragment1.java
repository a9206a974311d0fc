/*
 * Shows one tab of a circle's posts as a paged list, fetching each page over Volley and appending
 * it to content_list, the list the adapter displays. Every reload path (first view, pull to
 * refresh, event bus notices, topic tag taps) calls loadData with page 1, and loadData records
 * that request's tab and topic so load-more pages keep the same filter. When itemType is "0", a
 * topic list is also fetched and added once as a single-select tag header whose taps reload page 1
 * by topic. Tapping a post's more button fetches the user's permissions for that post and opens a
 * bottom popup whose entries pin, delete, mark as essence, change topic or report, and the first
 * three update the in-memory list and redraw it. onDestroyView cancels requests tagged with the
 * fragment itself and drops the event bus subscription made in onViewCreated.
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

/**
 * 圈子详情
 */

public class CircleHomeItemsFragment1 extends GarmeZaBaseFragment {
    private Context mContext;
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private CircleHomeItemsAdapter adapter;
    /**
     * Page number of the most recent list request: every fresh load resets it to 1 and each
     * load-more request adds one.
     */
    private int mPage = 1;
    private AppBarLayout appBarLayout;
    /**
     * Taken from the host activity only when this tab becomes visible, so it can still be null
     * when a response arrives; every callback checks it first.
     */
    private VpSwipeRefreshLayout swipeRefreshLayout;
    /**
     * The same list object is passed to the adapter in initAdapter, so it is always cleared and
     * filled in place and never replaced.
     */
    private List<CircleItemsBean.DataBean.ContentListBean> content_list;
    private String circleId;
    /**
     * The value "0" turns on the topic tag header and the topic refetch after a post is published.
     */
    private String itemType;
    /**
     * Inflated once in initAdapter and handed to the adapter whenever the list ends up empty.
     */
    private View empty;
    private CommonPopupWindow commonPopupWindow;
    private String tab_id;
    /**
     * Backs tagFlowAdapter by reference; when the server returns any topics, the last entry is a
     * locally added one with an empty id that clears the topic filter.
     */
    private List<CircleTopicBean.DataBean> dataTopList;
    private TagAdapter<CircleTopicBean.DataBean> tagFlowAdapter;
    /**
     * Set once the tag header has been added, so later topic results only refresh the existing
     * header instead of adding a second one.
     */
    private boolean flowAdapterFlag = false;
    /**
     * One list shared by every popup; it is cleared before each fill, so a popup shows only the
     * permissions of the post it was opened for.
     */
    private List<CircleUserPermissionBean.DataBean> permissionList;
    private UserPermissionListItemAdapter permissionListItemAdapter;
    private int type;
    /**
     * Tab and topic of the latest page-1 request, reused by load-more so that page 2 and later
     * continue the same filter.
     */
    private String loadTabId;
    private String loadTopicId = "";
    /**
     * Built once and kept, so the remove-then-add in initAppBar can find and drop the earlier
     * registration.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * The keys written here are the ones init reads back; the string type is stored under
     * "itemType" while frag_type goes under "type".
     */
    public static CircleHomeItemsFragment1 getCircleHomeItemFragment(String circleId, String type, String tab_id, int frag_type) {
        CircleHomeItemsFragment1 instance = new CircleHomeItemsFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putString("itemType", type);
        bundle.putString("tab_id", tab_id);
        bundle.putInt("type", frag_type);
        instance.setArguments(bundle);
        Log.e("tag", "-------newfrag-------" + circleId + "---------" + type);
        return instance;
    }

    /**
     * topic_list_change refetches topics only on the tab with itemType "0"; modify_topic_change
     * reloads page 1 with this tab's own tab_id and an empty topic, which drops any selected topic
     * filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventNotice(GarmeZaEventBusBean event) {
        String type = event.getType();
        Log.e("tag", "GarmeZaEventBusBean--------" + type);
        switch (type) {
            case "topic_list_change":
                if (itemType.equals("0")) { //此用于  发表完话题 进行刷新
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

    @Override
    protected void init() {
        Bundle args = getArguments();
        if (args != null) {
            circleId = args.getString("circleId");
            itemType = args.getString("itemType");
            tab_id = args.getString("tab_id");
            type = args.getInt("type");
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
        // Load-more reuses the filter recorded by the last page-1 request: after a tap on a topic
        // whose id is "7", page 1 is requested with tab "4" and topic "7", and the next scroll to
        // the end requests page 2 with the same pair.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                loadData(mPage, loadTabId, loadTopicId);
            }
        }, recyclerView);

        // Only the more button reacts; the tapped post is read from the adapter's data at the
        // reported position and passed on with that position.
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

    private void initAdapter() {
        adapter = new CircleHomeItemsAdapter(R.layout.item_newhome, content_list, mContext,
                this, getActivity().getWindow(), type, circleId, itemType);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Keeps the topic tag header on screen while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        empty = LayoutInflater.from(getActivity()).inflate(R.layout.itemcirclehome_nodata, null);
        TextView tv_empty = (TextView) empty.findViewById(R.id.tv_empty_mes);
        TextView view = (TextView) empty.findViewById(R.id.tv_empty_desc);
        // The topic request is asynchronous, so the header is added later, in setTagFlowAdapter,
        // when the response arrives.
        if (itemType.equals("0")) {
            getCircleTopic("1");
        }
        tv_empty.setText("没有更多数据。");
    }

    /**
     * On the first call it builds the tag header, wires its taps and adds it to the list adapter;
     * on later calls it only tells the existing tag adapter that dataTopList changed.
     */
    private void setTagFlowAdapter() {
        if (!flowAdapterFlag) {
            flowAdapterFlag = true;
            final TagFlowLayout tagFlowLayout = new TagFlowLayout(mContext);
            tagFlowLayout.setLineNum(0);
            // At most one topic tag can be selected at a time.
            tagFlowLayout.setMaxSelectCount(1);
            tagFlowAdapter = new TagAdapter<CircleTopicBean.DataBean>(dataTopList) {
                @Override
                public View getView(FlowLayout parent, int position, CircleTopicBean.DataBean dataBean) {
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_frame_label, tagFlowLayout, false);
                    String id = dataBean.getId();
                    // An empty id marks the local clear-filter entry, which is drawn with the grey
                    // text colour and grey frame background.
                    if (TextUtils.isEmpty(id)) {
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
                    String topicId = dataTopList.get(position).getId();
                    mPage = 1;
                    // The clear entry reloads with the fragment's own tab_id and no topic; any
                    // real topic reloads page 1 with tab "4" and that topic's id.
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
     * The tab_id parameter shadows the field, so the request uses the value passed in; for
     * example, a topic tap passes "4" and not the fragment's own tab.
     */
    protected void loadData(final int page, final String tab_id, final String topicId) {
        // Only a fresh load changes the remembered filter; load-more pages pass the stored values
        // back in, so rewriting them there would have no effect.
        if (page == 1) {
            loadTabId = tab_id;
            loadTopicId = topicId;
        }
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
                // With 20 posts shown, a refresh that returns 20 leaves 20 rows instead of 40.
                if (page == 1) {//防止刷新后数据重复
                    content_list.clear();
                }
                content_list.addAll(response.getData().getContent_list());
                adapter.loadMoreComplete();
                // Every page redraws the list, because the clear or the append above changed the
                // rows the adapter was showing.
                adapter.notifyDataSetChanged();
                // An empty page ends load-more: if page 3 returns no posts, the list keeps the
                // posts of pages 1 and 2 and no further page is requested.
                if (response.getData().getContent_list().size() <= 0) {
                    adapter.loadMoreEnd();
                }
                // The empty view appears only when the whole list is empty, not when just the
                // latest page is.
                if (content_list.size() <= 0) {
                    adapter.setEmptyView(empty);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A failed first page shows the empty view; a failed later page stops load-more,
                // and mPage keeps its increased value.
                if (page == 1) {
                    adapter.setEmptyView(empty);
                } else {
                    adapter.loadMoreEnd();
                }
                Log.e("tag", "--------fa-------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (page == 1) {
                    adapter.setEmptyView(empty);
                } else {
                    adapter.loadMoreEnd();
                }
                Log.e("tag", "--------ee-------" + error);
            }
        };
        // The tag is the fragment itself, which is what onDestroyView cancels by.
        VolleyRequestManager.add(getActivity(), CircleItemsBean.class, mResponseListener).setTag(this);
    }

    /**
     * The refresh layout and app bar belong to the host activity and are shared by its tabs, so
     * each tab rebinds them to itself when it becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            swipeRefreshLayout = CircleHomeActivity.getSwipeRefreshLayout();
            appBarLayout = CircleHomeActivity.getAppBarLayout();
            if (appBarLayout != null) {
                initAppBar();
            }
            Log.e("tag", "-----bu-fellow---kejian------");
        } else {
            Log.e("tag", "------fellow---kejian------");
        }
    }

    private void initAppBar() {
        // The app bar's offset is 0 when it is fully expanded and negative once it starts to
        // collapse, so pull to refresh is only enabled while the bar is fully open.
        if (offsetListener == null) offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        };
        // Removing before adding keeps a single registration when this tab becomes visible more
        // than once.
        appBarLayout.removeOnOffsetChangedListener(offsetListener);
        appBarLayout.addOnOffsetChangedListener(offsetListener);

        // Each visible tab replaces the shared refresh listener with its own, so a pull reloads
        // page 1 of whichever tab set it last, with that tab's tab_id and no topic.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                loadData(mPage, tab_id, "");
            }
        });
    }

    /**
     * The type parameter shadows the field and is sent as the request's "type" value. A success
     * replaces the topic list and rebuilds or refreshes the header; a failure or error changes
     * nothing, so no header appears if the first fetch fails.
     */
    private void getCircleTopic(final String type) { //获取话题列表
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
                // The clear entry is added only when there are real topics: 3 topics from the
                // server give 4 tags, with the extra one last, while 0 topics give an empty tag
                // list.
                if (dataTopList.size() > 0) {
                    CircleTopicBean.DataBean dataBean = new CircleTopicBean.DataBean();
                    dataBean.setName("取消选中");
                    dataBean.setId("");
                    dataTopList.add(dataBean);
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
        VolleyRequestManager.add(mContext, CircleTopicBean.class, mResponseListener).setTag(this);
    }

    /**
     * Asks the server which actions the current user may take on this post, then opens the popup
     * with the answer.
     */
    private void showMoreList(final View parentaView, final CircleItemsBean.DataBean.ContentListBean bean, final int position) {
        final VolleyResponseListener<CircleUserPermissionBean> responseListener = new VolleyResponseListener<CircleUserPermissionBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", bean.getId());
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
            }

            @Override
            public void onSuccessResponse(Context context, CircleUserPermissionBean response) {
                // On failure the popup still opens, with an empty permission list.
                permissionList.clear();
                // Null data leaves the list empty, so the popup opens with no action rows.
                if (response.getData() != null) {
                    permissionList.addAll(response.getData());
                }
                showMorePopup(parentaView, bean, permissionList, position);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                permissionList.clear();
                showMorePopup(parentaView, bean, permissionList, position);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                permissionList.clear();
                showMorePopup(parentaView, bean, permissionList, position);
            }
        };
        VolleyRequestManager.add(mContext, CircleUserPermissionBean.class, responseListener).setTag(this);
    }

    /**
     * The permissionList parameter is the field's list, passed in by showMoreList, and the popup
     * adapter keeps a reference to it.
     */
    private void showMorePopup(final View parentaView, final CircleItemsBean.DataBean.ContentListBean bean, final List<CircleUserPermissionBean.DataBean> permissionList, final int positions) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_circle_items_tool, null);
        permissionListItemAdapter = new UserPermissionListItemAdapter(mContext, R.layout.item_user_permission, permissionList, circleId);
        RecyclerView rv_recyclerview = (RecyclerView) view.findViewById(R.id.rv_recyclerview);
        LinearLayout report = (LinearLayout) view.findViewById(R.id.ll_report_content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        rv_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        rv_recyclerview.setHasFixedSize(true);
        rv_recyclerview.setNestedScrollingEnabled(false);
        rv_recyclerview.setAdapter(permissionListItemAdapter);
        // The post's current topic name and id are read now and later passed to the topic editor
        // as its old values.
        final String topicName = bean.getTopic().getName();
        final String topicId = bean.getTopic().getId();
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
                // The tapped row's permission id selects the action: "15" pins or unpins, "6"
                // deletes, "4" toggles essence and "5" opens the topic editor. The popup closes
                // after any tap, including one whose id matches no case.
                switch (permissionList.get(position).getPermission_id()) {
                    case "15": //置顶
                        topContent(parentaView, bean, circleId, positions);
                        break;
                    case "6": //删除
                        deleteArticle(parentaView, bean.getId(), positions);
                        break;
                    case "4":  //设为精华
                        addEssence(parentaView, bean, circleId);
                        break;
                    case "5": //修改话题
                        Intent intent = new Intent(mContext, CircleModifyTopicActivity.class);
                        intent.putExtra("encircle_id", circleId);
                        intent.putExtra("contentId", bean.getId());
                        intent.putExtra("old_topic_name", topicName);
                        intent.putExtra("old_topic_id", topicId);
                        intent.putExtra("encircle_position", bean.getEncircle_position());
                        intent.putExtra("position", positions);
                        startActivityForResult(intent, 1001);
                        break;
                }
                commonPopupWindow.dismiss();
            }
        });


        // Reporting does not depend on the permission list; it is always offered and opens the
        // report screen for this post's id.
        report.setOnClickListener(new View.OnClickListener() { //举报
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityCircleReport.class);
                intent.putExtra("contentId", bean.getId());
                mContext.startActivity(intent);
                commonPopupWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
    }

    /**
     * The new essence state is not read from the response; the local flag is simply flipped after
     * a success, and the server's message is shown. The request is tagged with mContext instead of
     * the fragment, so onDestroyView's cancel by this fragment does not reach it.
     */
    public void addEssence(final View view, final CircleItemsBean.DataBean.ContentListBean bean, final String encircleId) { //添加精华
        VolleyResponseListener<EssenceTopicBean> mResponseListener = new VolleyResponseListener<EssenceTopicBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", bean.getId());
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, EssenceTopicBean response) {
                // 0 becomes 1, and any other value becomes 0.
                if (bean.getIs_essence() == 0) {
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
        VolleyRequestManager.add(mContext, EssenceTopicBean.class, mResponseListener).setTag(mContext);
    }

    /**
     * Like addEssence, success flips the local flag without reading the new state from the
     * response, and the request is tagged with mContext.
     */
    public void topContent(final View view, final CircleItemsBean.DataBean.ContentListBean bean, final String encircleId, final int position) { //置顶
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new VolleyResponseListener<BeanTopCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", bean.getId());
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {
                String str = "";
                // "1" means pinned, so it becomes "0" with the unpin message; any other value
                // becomes "1" with the pin message.
                if (bean.getIs_top().equals("1")) {
                    bean.setIs_top("0");
                    str = "取消置顶成功";

                } else {
                    bean.setIs_top("1");
                    str = "置顶成功";
                }
                adapter.notifyDataSetChanged();
                SnackBarUtils.showSuccessSnackBar(view, str);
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
        VolleyRequestManager.add(mContext, BeanTopCircleArtile.class, mResponseListener).setTag(mContext);
    }


    /**
     * The server request identifies the post by id together with the logged-in user's id.
     */
    public void deleteArticle(final View view, final String id, final int position) { //删除
        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {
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
                    // Only the first post with this id is removed; if none matches, for example
                    // after a reload that no longer contains it, the list is left unchanged but is
                    // still redrawn.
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
        VolleyRequestManager.add(mContext, BeanDeleteArticle.class, mResponseListener).setTag(mContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 with result 12; the list is reloaded from page 1 only when
        // it has become empty, otherwise nothing is fetched.
        if (requestCode == 1 && resultCode == 12) { //删除文章的
            int position = data.getIntExtra("position", 0);
            if (content_list.size() == 0) {
                loadData(1, tab_id, "");
            }
            Log.e("tag", "--------delete---------");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only the requests tagged with this fragment, which are the list, topic and
        // permission requests.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
