/*
 * Shows a paged, refreshable topic list in one of two modes chosen by the "mode" extra: mode 1
 * loads a circle's hot topics by circle id, and mode 2 loads the latest topics. onCreate reads the
 * extras, builds the adapter for that mode and requests page 1. Load more increments mPage and
 * refresh resets it to 1 before repeating the same request. The callbacks replace the list on page
 * 1 and append on later pages, and a failed request steps mPage back. EventBus events remove a
 * deleted topic or reload the list.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.app.circle.adapter.AdapterhotTopic;
import com.garmeza.app.circle.adapter.AdapterhotTopicByHome;
import com.garmeza.bean.TopicDeleteEventBus;
import com.garmeza.bean.http.circle.BeanHotTopic;
import com.garmeza.bean.http.circle.BeanHotTopicByHome;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题列表：圈子热门话题或最新话题
 */
public class ActivityHotTopic extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.activity_topic_back)
    ImageView activityTopicBack;
    @Bind(R.id.activity_topic_title)
    TextView activityTopicTitle;
    @Bind(R.id.activity_topic_recycler)
    EasyRecyclerView activityTopicRecycler;
    private Context mContext;
    private String mEncircleId;
    private int mIdentity;
    /**
     * One-based page number shared by both requests, by their callbacks and by the paging
     * handlers.
     */
    private int mPage = 1;
    private AdapterhotTopic adapterhotTopic;
    private AdapterhotTopicByHome adapterhotTopicbyhome;
    /**
     * Screen width in pixels, passed to either adapter as an int.
     */
    private float mWith;
    /**
     * Sent only by the latest-topics request.
     */
    private int page_size = 12;
    private int mode;  //1为圈子热门话题 2为最新话题


    /**
     * Opens mode 1 for the given circle and identity.
     */
    public static void start(Context context, String encircleId, int identity) {
        Intent starter = new Intent(context, ActivityHotTopic.class);
        starter.putExtra("encircleId", encircleId);
        starter.putExtra("mode", 1);
        starter.putExtra("identity", identity);
        context.startActivity(starter);
    }

    /**
     * 获取最新话题
     * @param context
     */
    public static void start(Context context) {
        // Carries no circle id or identity, so initIntent leaves them as null and 0.
        Intent starter = new Intent(context, ActivityHotTopic.class);
        starter.putExtra("mode", 2);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        // getScreen and initIntent must run before initRecyclerView, because the adapter needs the
        // width and mode decides which adapter is built. initIntent also needs the bound title
        // view.
        getScreen();
        initIntent();
        initRecyclerView();
        if (mode == 1) {
            getHopTopicData();
        } else {
            getNewHopTopicData();
        }
        activityTopicRecycler.showProgress();
    }


    private void initRecyclerView() {
        activityTopicRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        activityTopicRecycler.setRefreshListener(this);
        if (mode == 1) {
            // Only one of the two adapters is ever created, and the other stays null. Each
            // callback and handler therefore touches only the adapter of the current mode.
            adapterhotTopic = new AdapterhotTopic(mContext, 2, (int) mWith, getWindow(),mIdentity, mEncircleId);
            // Reaching the more view at the end of the list calls onLoadMore on this activity.
            adapterhotTopic.setMore(R.layout.view_more, this);
            activityTopicRecycler.setAdapter(adapterhotTopic);
        } else {
            adapterhotTopicbyhome = new AdapterhotTopicByHome(mContext, (int) mWith, getWindow(), 2);
            adapterhotTopicbyhome.setMore(R.layout.view_more, this);
            activityTopicRecycler.setAdapter(adapterhotTopicbyhome);
        }
    }

    private void initIntent() {
        mEncircleId = getIntent().getStringExtra("encircleId");
        mIdentity= getIntent().getIntExtra("identity",0);
        // A missing mode defaults to 1, and mode 1 keeps the layout's own title.
        mode = getIntent().getIntExtra("mode", 1);
        if (mode == 2) {
            activityTopicTitle.setText("最新话题");
        }
    }

    @OnClick(R.id.activity_topic_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_topic_back:
                finish();
                break;
        }
    }

    /**
     * 请求圈子热门话题
     */
    public void getHopTopicData() {
        VolleyResponseListener<BeanHotTopic> mResponseListener = new VolleyResponseListener<BeanHotTopic>() {
            @Override
            public void configParams(Map<String, String> params) {
                // When no user is signed in, an empty id is sent.
                if (Constant.mUserData == null) {
                    params.put("login_user_id", "");
                } else {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("encircle_id", mEncircleId);
                params.put("hot_topic", String.valueOf(1));
                // Reads mPage as it stands when the params are built, so it reflects any change
                // onLoadMore or onRefresh made just before.
                params.put("page", String.valueOf(mPage));
                params.put("is_phone", "1");
                Log.e("wqq", "-----hotTopicparams------" + params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanHotTopic bean) {
                // Page 1 replaces the list, and later pages append to it. For example, a refresh
                // sets mPage to 1, so the old items are cleared first.
                if (mPage == 1) {
                    adapterhotTopic.clear();
                }
                // pauseMore runs on success, failure and error alike; on success before addAll,
                // which shows the more view again.
                adapterhotTopic.pauseMore();
                adapterhotTopic.addAll(bean.getData());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "========fffff==details===========: " + failMsg);
                adapterhotTopic.pauseMore();
                // The guard keeps mPage at least 1. For example, if page 3 fails, mPage drops to
                // 2, and the next load more asks for page 3 again.
                if (mPage > 1) mPage--;
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "=======eeee===details===========: " + error);
                adapterhotTopic.pauseMore();
                if (mPage > 1) mPage--;
            }

        };
        // The request is tagged with this activity.
        VolleyRequestManager.add(mContext, BeanHotTopic.class, mResponseListener).setTag(this);
    }


    /**
     * 获取最新话题
     */
    public void getNewHopTopicData() {
        VolleyResponseListener<BeanHotTopicByHome> mResponseListener = new VolleyResponseListener<BeanHotTopicByHome>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData == null) {
                    params.put("login_user_id", "");
                } else {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("page", String.valueOf(mPage));
                params.put("page_size", String.valueOf(page_size));
                Log.e("wqq", "-----getNewHopTopicData---configParams---" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHotTopicByHome bean) {
                // Unlike mode 1, more loading is paused here before the list is cleared.
                adapterhotTopicbyhome.pauseMore();
                if (mPage == 1) {
                    adapterhotTopicbyhome.clear();
                }
                Log.e("wqq", "-----getNewHopTopicData---onSuccessResponse---" + bean);
                adapterhotTopicbyhome.addAll(bean.getData());
                // Swaps the progress view shown in onCreate for the list. The failure paths do the
                // same, so the spinner does not stay up.
                activityTopicRecycler.showRecycler();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                adapterhotTopicbyhome.pauseMore();
                // Steps back to the page before the failed one, as in mode 1.
                if (mPage > 1) mPage--;
                activityTopicRecycler.showRecycler();
                Log.e("wqq", "-----getNewHopTopicData---onFailResponse---" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                adapterhotTopicbyhome.pauseMore();
                if (mPage > 1) mPage--;
                activityTopicRecycler.showRecycler();
                Log.e("wqq", "-----getNewHopTopicData---onErrorResponse---" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanHotTopicByHome.class, mResponseListener).setTag(this);
    }

    /**
     * 获取屏幕宽度
     */
    public void getScreen() {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels.
        mWith = wm.getDefaultDisplay().getWidth();
    }


    @Override
    public void onLoadMore() {
        // Incremented before the request so the request asks for the next page.
        mPage++;
        if (mode == 1) {
            getHopTopicData();
        } else {
            getNewHopTopicData();
        }
    }

    @Override
    public void onRefresh() {
        // Reset to 1 so the success callback clears the old list before adding the new one.
        mPage = 1;
        if (mode == 1) {
            getHopTopicData();
        } else {
            getNewHopTopicData();
        }
    }

    /**
     * Bound to the same back-button id as the other overload, so the binder calls it right after
     * that one.
     */
    @OnClick(R.id.activity_topic_back)
    public void onViewClicked() {

    }

    /**
     * 接收 eventbus 传递的 position 下标，移除对应的话题
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDeleteEventBus event) {
        final int msg = event.getPosition();
        // Returns without change when there is no hot-topic adapter (mode 2), the list is empty,
        // the position is larger than the item count, or the event's source is not "6".
        if (adapterhotTopic == null || adapterhotTopic.getAllData().size() == 0 || adapterhotTopic.getAllData().size() < msg || !event.getFrome().equals("6")) {
            return;
        } else {
            adapterhotTopic.remove(msg);
            Log.e("tag", "----------event---------" + event.getFrome().equals("6"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(BeanContentPublish event) {
        // Only the hot-topic mode reloads after a publish, restarting from page 1 so the list is
        // replaced.
        if (mode == 1) {
            mPage = 1;
            getHopTopicData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
