/*
 * Shows the posts of one topic inside a circle as a paged list, with pull-to-refresh and
 * load-more. Each post has a "more" popup whose actions depend on permissions fetched from the
 * server for that post. The extras read in data() fix circleId, topicId, topicName and type, and
 * init() needs them, together with content_list, to build the adapter. Refresh, load-more and the
 * first load all call loadData with tab "4" and the page held in mPage. The popup actions change
 * entries of content_list and then redraw the adapter; a topic change comes back through
 * onActivityResult with code 1001.
 */
package com.garmeza.app.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.circle.Bean.CircleItemsBean;
import com.garmeza.app.circle.Bean.CircleUserPermissionBean;
import com.garmeza.app.circle.Bean.EssenceTopicBean;
import com.garmeza.app.circle.adapter.CircleTopicItemsAdapter;
import com.garmeza.app.circle.adapter.UserPermissionListItemAdapter;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.http.circle.BeanTopCircleArtile;
import com.garmeza.bean.http.personal.BeanDeleteArticle;
import com.garmeza.common.Constant;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.SnackBarUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 *圈子中某个话题下的动态列表
 */
public class CircleTopicListActivity extends GarmeZaBaseActivity {


    /**
     * These view fields are filled by the generated view binder, and its unbind sets them back to
     * null.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * A new popup is built on each showMorePopup call, and every listener dismisses whichever
     * popup is stored here.
     */
    private CommonPopupWindow commonPopupWindow;
    private CircleTopicItemsAdapter adapter;
    /**
     * Replaced each time the popup opens, always over the same permissionList instance.
     */
    private UserPermissionListItemAdapter permissionListItemAdapter;
    /**
     * circleId, topicId and topicName come from the launching Intent and are null when an extra is
     * missing; topicName only sets the title.
     */
    private String topicId, tab_id, topicName, circleId;
    /**
     * Handed to the adapter at construction; 0 when the "type" extra is absent.
     */
    private int type;
    /**
     * The page is 1-based. Refresh resets it to 1, and load-more increments it before requesting,
     * so the second scroll to the end asks for page 2.
     */
    private int mPage = 1;
    //帖子动态数据
    private List<CircleItemsBean.DataBean.ContentListBean> content_list;
    /**
     * Cleared on each permission response before new entries are added, so rows from a previously
     * opened post never carry over.
     */
    private List<CircleUserPermissionBean.DataBean> permissionList;

    /**
     * Copies every extra from the given Intent into a new one aimed at this activity. With null
     * extras the screen starts with null ids and a type of 0.
     */
    public static void JumpTo(Context context, Intent extras) {
        Intent intent = new Intent(context, CircleTopicListActivity.class);
        if (extras != null)
            intent.putExtras(extras);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void data() {
        // Both lists are created before init() runs, because the adapters keep a reference to
        // these instances rather than copies.
        content_list = new ArrayList<>();
        permissionList = new ArrayList<>();
        getDataIntent();
    }

    @Override
    protected void init() {
        // The adapter shares content_list, so the clear, addAll and remove calls made elsewhere
        // show up once notifyDataSetChanged runs.
        adapter = new CircleTopicItemsAdapter(R.layout.item_newhome, content_list, mContext, getWindow(), type, circleId);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecyclerview.setLayoutManager(manager);
        rvRecyclerview.setAdapter(adapter);
        tvTitle.setText(topicName);
    }

    @Override
    protected void setListener() {
        //下拉刷新
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success handler clear the list instead of appending to
                // it.
                mPage=1;
                loadData(mPage,"4",topicId);
            }
        });

        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The incremented page is captured by loadData's listener, so later changes to
                // mPage do not alter a request already queued.
                mPage++;
                loadData(mPage,"4",topicId);
            }
        },rvRecyclerview);

        // Only the more button inside an item is handled. The position indexes the adapter's data,
        // which is content_list.
        rvRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    //动态更多
                    case R.id.circle_detail_more:
                        CircleItemsBean.DataBean.ContentListBean bean = (CircleItemsBean.DataBean.ContentListBean) adapter.getData().get(position);
                        showMoreList(view,bean,position);
                        break;
                }
            }
        });
    }


    @Override
    protected void getNetworkData() {
        // The spinner stays visible until one of loadData's three handlers hides it.
        progressBar.setVisibility(View.VISIBLE);
        loadData(mPage,"4",topicId);
    }

    @Override
    public void onClick(View view) {

    }

    private void getDataIntent() {
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circleId");
        topicId = intent.getStringExtra("topic_id");
        topicName = intent.getStringExtra("topic_name");
        // getIntExtra falls back to 0 when the launcher did not supply "type".
        type = intent.getIntExtra("type", 0);
    }

    /**
     * Fetches what the current user may do with this post, and opens the popup once the request
     * ends, whatever the outcome.
     */
    private void showMoreList(final View parentaView, final CircleItemsBean.DataBean.ContentListBean bean, final int position) {
        VolleyResponseListener<CircleUserPermissionBean> responseListener=new VolleyResponseListener<CircleUserPermissionBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", bean.getId());
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
            }

            @Override
            public void onSuccessResponse(Context context, CircleUserPermissionBean response) {
                // Cleared before adding, and a null data field leaves the list empty, so the popup
                // then shows only report and cancel.
                permissionList.clear();
                if(response.getData()!=null){
                    permissionList.addAll(response.getData());
                }
                showMorePopup(parentaView,bean,permissionList,position);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure the popup still opens with an empty permission list. Report and
                // cancel stay usable either way.
                permissionList.clear();
                showMorePopup(parentaView,bean,permissionList,position);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // A network error is handled like a server failure: no permission rows, but the
                // popup still opens.
                permissionList.clear();
                showMorePopup(parentaView,bean,permissionList,position);
            }
        };
        VolleyRequestManager.add(mContext,CircleUserPermissionBean.class,responseListener).setTag(this);
    }

    /**
     * 显示moreU的弹框
     * @param parentaView
     * @param bean
     * @param permissionList
     */
    private void showMorePopup(final View parentaView, final CircleItemsBean.DataBean.ContentListBean bean, final List<CircleUserPermissionBean.DataBean> permissionList, final int positions) {
        // Inflated without a parent; the popup builder sets the width and height instead.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.pop_circle_items_tool, null);
        // A fresh adapter is made for every popup, bound to the permission list just filled by
        // showMoreList.
        permissionListItemAdapter = new UserPermissionListItemAdapter(mContext, R.layout.item_user_permission, permissionList, circleId);
        RecyclerView rv_recyclerview = (RecyclerView) view.findViewById(R.id.rv_recyclerview);
        LinearLayout report = (LinearLayout) view.findViewById(R.id.ll_report_content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        rv_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        rv_recyclerview.setHasFixedSize(true);
        rv_recyclerview.setNestedScrollingEnabled(false);
        rv_recyclerview.setAdapter(permissionListItemAdapter);

        // These locals shadow the fields of the same name and come from the post itself, so the
        // topic-change screen receives the post's current topic, not the screen's topic.
        final String topicName = bean.getTopic().getName();
        final String topicId = bean.getTopic().getId();
        commonPopupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小，背景越暗
                .setAnimationStyle(R.style.AnimUp)
                .create();
        // Shown at the bottom of the window that holds the clicked more button.
        commonPopupWindow.showAtLocation(parentaView, Gravity.BOTTOM, 0, 0);

        //操作列表监听
        rv_recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the popup row index into permissionList, while positions is the
                // post's index in content_list. Permission "15" pins, "6" deletes, "4" toggles
                // essence and "5" opens topic change; any other id only closes the popup.
                switch (permissionList.get(position).getPermission_id()) {
                    case "15":
                        topContent(parentaView, bean, circleId,positions);
                        break;
                    case "6":
                        deleteArticle(parentaView, bean.getId(),positions);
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
                        intent.putExtra("position",positions);
                        // onActivityResult acts only when both the request code and the result
                        // code are 1001. The position extra tells it which post to update.
                        startActivityForResult(intent,1001);
                        break;
                    default:
                        break;
                }
                // The popup closes after any row click, including one with an unhandled permission
                // id.
                commonPopupWindow.dismiss();
            }
        });
        //举报
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report screen is started without waiting for a result, so nothing in this
                // list changes afterwards.
                Intent intent = new Intent(mContext, ActivityCircleReport.class);
                intent.putExtra("contentId", bean.getId());
                mContext.startActivity(intent);
                commonPopupWindow.dismiss();

            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonPopupWindow.dismiss();
            }
        });
    }

    /**
     * 请求动态列表
     * @param page
     */
    protected void loadData(final int page, final String tab_id, final String topicId) {

        // page, tab_id and topicId are final parameters, so each request keeps the values it was
        // called with and does not read mPage or the fields later.
        VolleyResponseListener<CircleItemsBean> mResponseListener=new VolleyResponseListener<CircleItemsBean>() {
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
                // The spinner of the refresh layout is stopped in all three handlers, so a failed
                // refresh does not leave it running.
                if(srlRefresh!=null&&srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
                progressBar.setVisibility(View.GONE);
                Log.e("tag", "--------parrrrrrr-------" + response.getData().getContent_list().size());
                // Page 1 replaces the list, while later pages append to it. Both cases redraw the
                // list below.
                if (page == 1) {
                    content_list.clear();
                }
                content_list.addAll(response.getData().getContent_list());
                // loadMoreComplete re-arms the load-more trigger. An empty page then calls
                // loadMoreEnd, so page 3 returning 0 items appends nothing and stops further
                // loading; an empty page 1 clears the list and stops it too.
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                if (response.getData().getContent_list().size() <= 0) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if(srlRefresh!=null&&srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
                progressBar.setVisibility(View.GONE);
                // Any failure ends load-more for this list until a later success re-arms it.
                adapter.loadMoreEnd();
                Log.e("tag", "--------fa-------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if(srlRefresh!=null&&srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
                progressBar.setVisibility(View.GONE);
                adapter.loadMoreEnd();
                Log.e("tag", "--------ee-------" + error);
            }
        };
        VolleyRequestManager.add(mContext,CircleItemsBean.class,mResponseListener).setTag(this);
    }

    /**
     * Reached through the binder's debounced listeners. Back closes the screen, and a title tap
     * does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:

                break;
        }
    }

    /**
     * 加精/取消精华
     * @param view
     * @param bean
     */
    public void addEssence(final View view, final CircleItemsBean.DataBean.ContentListBean bean, final String encircleId) {
        // Marks or unmarks the post as essence. The server decides the outcome, and the local flag
        // is flipped only after it succeeds.
        VolleyResponseListener<EssenceTopicBean> mResponseListener=new VolleyResponseListener<EssenceTopicBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", bean.getId());
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);

            }

            @Override
            public void onSuccessResponse(Context context, EssenceTopicBean response) {
                // An essence flag of 0 becomes 1, and any other value becomes 0; the redraw below
                // then shows the new state.
                if (bean.getIs_essence() == 0) {
                    bean.setIs_essence(1);
                } else {
                    bean.setIs_essence(0);
                }
                adapter.notifyDataSetChanged();
                // The success text is the server's message rather than a fixed string.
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
        VolleyRequestManager.add(mContext,EssenceTopicBean.class,mResponseListener).setTag(this);
    }

    /**
     * 置顶
     * @param view
     * @param bean
     * @param encircleId
     * @param position
     */
    public void topContent(final View view, final CircleItemsBean.DataBean.ContentListBean bean, final String encircleId, final int position) {
        // Pins or unpins the post. The list order is not changed here; only the post's flag and
        // its redraw change.
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener=new VolleyResponseListener<BeanTopCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", bean.getId());
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {
                String str = "";
                // is_top is a string: "1" becomes "0" with the unpin message, and any other value
                // becomes "1" with the pin message.
                if (bean.getIs_top().equals("1")) {
                    bean.setIs_top("0");
                    str = "取消置顶成功";
                }else {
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
        VolleyRequestManager.add(mContext,BeanTopCircleArtile.class,mResponseListener).setTag(this);
    }

    /**
     * 删除动态
     * @param view
     * @param id
     * @param position
     */
    public void deleteArticle(final View view, final String id, final int position) {
        VolleyResponseListener<BeanDeleteArticle> mResponseListener=new VolleyResponseListener<BeanDeleteArticle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The delete request sends the user under "user_id", unlike the "login_user_id"
                // key of the other requests.
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {
                // The item is located by id, so a refresh or change in between does not remove a
                // different post.
                for (int i = 0; i < content_list.size(); i++) {
                    if (TextUtils.equals(id, content_list.get(i).getId())) {
                        content_list.remove(i);
                        // Only the first post with a matching id is removed. If none matches,
                        // nothing is removed, but the list still redraws and the success message
                        // still shows.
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
        VolleyRequestManager.add(mContext,BeanDeleteArticle.class,mResponseListener).setTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001; any other result, such as a cancel, leaves the list as it is.
        if(requestCode==1001&&resultCode==1001){
            // A missing position extra falls back to 0, which would update the first post.
            int position=data.getIntExtra("position",0);
            String topic_name=data.getStringExtra("topic_name");
            String topic_id=data.getStringExtra("topic_id");
            // Only the topic of the post at that index changes, and notifyItemChanged redraws just
            // that row.
            content_list.get(position).getTopic().setId(topic_id);
            content_list.get(position).getTopic().setName(topic_name);
            adapter.notifyItemChanged(position);
        }
    }
}
