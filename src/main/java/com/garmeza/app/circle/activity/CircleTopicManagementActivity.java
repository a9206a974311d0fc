/*
 * Screen for managing one circle's topics, split into a pinned list (type "1") and an unpinned
 * list (type "2"). data() creates the two backing lists and reads the circle id, init() builds one
 * adapter and RecyclerView per list, and getNetworkData() fetches both lists. Each request method
 * builds a VolleyResponseListener whose configParams fills the request parameters and whose
 * success callback updates the shared lists, adapters, progress bar and empty-state labels. A pin
 * toggle reloads both lists, creating a topic reloads only the unpinned list, and deleting removes
 * the row locally. The add and delete dialogs share one popup field, so only one of them can be
 * open at a time.
 */
package com.garmeza.app.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.CircleTopicBean;
import com.garmeza.app.circle.Bean.CreateTopicBean;
import com.garmeza.app.circle.Bean.DelTopicBean;
import com.garmeza.app.circle.Bean.ToppingTopicBean;
import com.garmeza.app.circle.adapter.TopicListItemAdapter;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.common.Constant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CircleTopicManagementActivity extends GarmeZaBaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_edit)
    TextView tvTitleEdit;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    @Bind(R.id.tv_add_topic)
    TextView tvAddTopic;

    @Bind(R.id.rv_topping)
    RecyclerView rvTopping;

    @Bind(R.id.tv_noTopic_show)
    TextView tvNoTopicShow;

    @Bind(R.id.tv_no_topping)
    TextView tvNoTopping;

    @Bind(R.id.rv_no_topping)
    RecyclerView rvNoTopping;

    @Bind(R.id.tv_no_topping_show)
    TextView tvNoToppingShow;

    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;


    /**
     * Adapter for the pinned list. A child click on a row's tv_cancel_top view starts a pin toggle
     * for that topic.
     */
    private TopicListItemAdapter listTopItemAdapter;

    /**
     * Adapter for the unpinned list. It handles the same child click as the pinned adapter and
     * also opens the delete confirmation on a long press.
     */
    private TopicListItemAdapter listNoTopItemAdapter;

    /**
     * The one popup shared by isDel and addTopic. Its isShowing state decides whether a new dialog
     * may open.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * Backing list for listTopItemAdapter. It is always refilled in place and never reassigned, so
     * it stays the object given to the adapter in setInit.
     */
    private List<CircleTopicBean.DataBean> dataTopList;

    private List<CircleTopicBean.DataBean> dataNoTopList;
    /**
     * Circle id read from the launching intent. Every request sends it as encircle_id.
     */
    private String circleId;

    /**
     * Copies all extras from the given intent into a fresh intent for this screen. A caller must
     * put the circle id under "ENCIRCLE_ID". With a null intent no extras are copied, and data()
     * then reads a null circle id.
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent i = new Intent(context, CircleTopicManagementActivity.class);
        if (intent != null)
            i.putExtras(intent);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_circle_topic_management;
    }


    /**
     * This must run before setInit, because the adapters are built around these two lists and this
     * circle id.
     */
    @Override
    protected void data() {
        dataTopList = new ArrayList<>();
        dataNoTopList = new ArrayList<>();
        circleId = getIntent().getStringExtra("ENCIRCLE_ID");
    }

    @Override
    protected void init() {
        setInit();

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getNetworkData() {

        // The two fetches run independently, and each success fills only its own list, so they may
        // complete in either order.
        getCircleTopic("1");
        getCircleTopic("2");
    }


    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back, R.id.tv_title_edit, R.id.tv_add_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_edit:
                // The label text doubles as the edit-mode state. If it reads "编辑", both adapters
                // enter edit mode and the label changes to "完成"; any other text switches edit mode
                // off and restores "编辑".
                if (tvTitleEdit.getText().toString().trim().equals("编辑")) {
                    listTopItemAdapter.setEdit(true);
                    listNoTopItemAdapter.setEdit(true);
                    tvTitleEdit.setText("完成");

                } else {
                    listTopItemAdapter.setEdit(false);
                    listNoTopItemAdapter.setEdit(false);
                    tvTitleEdit.setText("编辑");


                }
                // Both lists are redrawn so every row reflects the new edit flag.
                listTopItemAdapter.notifyDataSetChanged();
                listNoTopItemAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_add_topic:
                addTopic(rlRoot);
                break;
        }
    }

    /**
     * Expects dataTopList, dataNoTopList and circleId to be set already. Each adapter gets its own
     * list, and both use the item_topic_manage row layout.
     */
    private void setInit() {
        listTopItemAdapter = new TopicListItemAdapter(mContext, R.layout.item_topic_manage, dataTopList, circleId);
        listNoTopItemAdapter = new TopicListItemAdapter(mContext, R.layout.item_topic_manage, dataNoTopList, circleId);
        listTopItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The topic id is read from dataTopList at the clicked position before the switch.
                // Only tv_cancel_top clicks start a request, and the progress bar stays visible
                // until the toggle request finishes.
                String topicId = dataTopList.get(position).getId();
                switch (view.getId()) {
                    case R.id.tv_cancel_top:
                        progressbar.setVisibility(View.VISIBLE);
                        toppingCircleTopic(topicId, "1", position);
                        break;

                }
            }
        });

        listNoTopItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press after the delete dialog has been
                // requested.
                isDel(view, position);
                return true;
            }
        });

        listNoTopItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String topicId = dataNoTopList.get(position).getId();
                switch (view.getId()) {
                    case R.id.tv_cancel_top:
                        progressbar.setVisibility(View.VISIBLE);
                        // Uses the same toggle request as the pinned list. The request sends only
                        // the topic id, so the server decides which way the pin state flips.
                        toppingCircleTopic(topicId, "2", position);
                        break;

                }
            }
        });


        rvTopping.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off on both lists, so they don't take part in nested
        // scrolling with an enclosing scrolling parent.
        rvTopping.setHasFixedSize(true);
        rvTopping.setNestedScrollingEnabled(false);
        rvTopping.setAdapter(listTopItemAdapter);


        rvNoTopping.setLayoutManager(new LinearLayoutManager(mContext));
        rvNoTopping.setHasFixedSize(true);
        rvNoTopping.setNestedScrollingEnabled(false);
        rvNoTopping.setAdapter(listNoTopItemAdapter);
    }

    /**
     * 1置顶话题 2非置顶话题
     *
     * @param type
     */
    private void getCircleTopic(final String type) {
        // One method serves both lists. The type captured here goes into the request and also
        // picks which list, adapter and labels the success callback updates.
        VolleyResponseListener<CircleTopicBean> mResponseListener = new VolleyResponseListener<CircleTopicBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                /**
                 * type
                 * 1置顶话题 2非置顶话题
                 */
                params.put("type", type);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, CircleTopicBean response) {
                /**
                 * type=1置顶的话题
                 */
                if (type.equals("1")) {
                    // The list is cleared and refilled instead of replaced, so the list object
                    // held since setInit receives the new data.
                    dataTopList.clear();
                    dataTopList.addAll(response.getData());
                    listTopItemAdapter.notifyDataSetChanged();

                    // An empty pinned list shows the no-topic label; a non-empty one hides it.
                    if (dataTopList.size() <= 0) {
                        tvNoTopicShow.setVisibility(View.VISIBLE);
                    } else {
                        tvNoTopicShow.setVisibility(View.GONE);
                    }

                    // Other screens are told through EventBus only when the pinned list reloads.
                    // An unpinned reload posts nothing.
                    EventBus.getDefault().post(new GarmeZaEventBusBean("topic_list_change"));

                    /**
                     * type=2未置顶的话题
                     */
                } else if (type.equals("2")) {
                    dataNoTopList.clear();
                    dataNoTopList.addAll(response.getData());
                    listNoTopItemAdapter.notifyDataSetChanged();

                    // For the unpinned list, both the header and its label are hidden when the
                    // list is empty and shown when it has topics.
                    if (dataNoTopList.size() <= 0) {
                        tvNoTopping.setVisibility(View.GONE);
                        tvNoToppingShow.setVisibility(View.GONE);

                    } else {
                        tvNoTopping.setVisibility(View.VISIBLE);
                        tvNoToppingShow.setVisibility(View.VISIBLE);
                    }

                }
                // This runs for either type, ending the spinner turned on by a row click. The fail
                // and error callbacks leave the UI untouched.
                progressbar.setVisibility(View.GONE);
                Log.i("log", "-------homesurprise--success----" + response.getData());

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };

        // The listener is queued with the response type CircleTopicBean, and the request is tagged
        // with this activity.
        VolleyRequestManager.add(mContext, CircleTopicBean.class, mResponseListener).setTag(this);

    }

    /**
     * 创建话题
     */
    private void createCircleTopic(final String topicName) {
        VolleyResponseListener<CreateTopicBean> mResponseListener = new VolleyResponseListener<CreateTopicBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                /**
                 * 话题名称
                 */
                params.put("topic_name", topicName);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, CreateTopicBean response) {
                progressbar.setVisibility(View.GONE);
                // A new topic is expected in the unpinned list, so only type "2" is fetched again.
                getCircleTopic("2");
                Log.i("log", "-------homesurprise--success----" + response.getData());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On a failure or a network error, only the progress bar is hidden and no list
                // changes.
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
            }
        };

        VolleyRequestManager.add(mContext, CreateTopicBean.class, mResponseListener).setTag(this);

    }

    /**
     * 删除话题
     *
     * @param position
     */
    private void delCircleTopic(final int position) {
        VolleyResponseListener<DelTopicBean> mResponseListener = new VolleyResponseListener<DelTopicBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("topic_id", dataNoTopList.get(position).getId());
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, DelTopicBean response) {
                progressbar.setVisibility(View.GONE);
                // The row is removed locally with no reload. For example, a delete at position 2
                // of 5 removes index 2 and leaves four rows, with the later rows moving up one
                // place.
                dataNoTopList.remove(position);
                listNoTopItemAdapter.notifyDataSetChanged();
                Log.i("log", "-------homesurprise--success----" + response.getData());


            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
            }
        };

        VolleyRequestManager.add(mContext, DelTopicBean.class, mResponseListener).setTag(this);


    }


    /**
     * 切换话题的置顶状态，成功后刷新两个列表
     *
     * @param topicId
     * @param type
     * @param position
     */
    private void toppingCircleTopic(final String topicId, final String type, final int position) {
        VolleyResponseListener<ToppingTopicBean> mResponseListener = new VolleyResponseListener<ToppingTopicBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("topic_id", topicId);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, ToppingTopicBean response) {
                progressbar.setVisibility(View.GONE);
                // A toggle moves a topic from one list to the other, so both lists are reloaded.
                getCircleTopic("1");
                getCircleTopic("2");
                Log.i("log", "-------homesurprise--success----" + response.getData());

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);

            }
        };

        VolleyRequestManager.add(mContext, ToppingTopicBean.class, mResponseListener).setTag(this);
    }


    public void isDel(View view, final int position) {
        // A dialog is built only when no popup exists or the current one is closed. While a dialog
        // is showing, further long presses do nothing.
        if (null == commonPopupWindow || !commonPopupWindow.isShowing()) {
            /**
             * 显示删除框
             */
            View upView = LayoutInflater.from(this).inflate(R.layout.pop_confirm_show, null);
            TextView tv_show_message = (TextView) upView.findViewById(R.id.tv_show_message);
            TextView tv_back = (TextView) upView.findViewById(R.id.tv_back);
            TextView tv_ok = (TextView) upView.findViewById(R.id.tv_ok);
            tv_back.setText("取消");
            tv_ok.setText("确认");
            tv_show_message.setText("移除话题同时移除\n该话题下的所有动态");
            // The inflated view is measured before the builder runs, because its measured width
            // and height become the popup's size.
            CommonUtils.measureWidthAndHeight(upView);

            // A background level of 0.5 dims what is behind the dialog, and AnimUp supplies the
            // show and hide animation.
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f).setAnimationStyle(R.style.AnimUp).create();

            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonPopupWindow.dismiss();
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                // Confirming starts the delete request for the captured position and closes the
                // dialog right away, without waiting for the response.
                @Override
                public void onClick(View v) {
                    /**
                     * 删除话题
                     */
                    delCircleTopic(position);

                    commonPopupWindow.dismiss();
                }
            });
            commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        }

    }


    public void addTopic(View view) {
        // Uses the same guard as isDel, so the add dialog cannot open while the delete dialog, or
        // another add dialog, is showing.
        if (null == commonPopupWindow || !commonPopupWindow.isShowing()) {
            /**
             * 显示添加话题框
             */
            View upView = LayoutInflater.from(this).inflate(R.layout.pop_add_show, null);
            TextView view1 = (TextView) upView.findViewById(R.id.tv_show_message);
            final EditText et_add = (EditText) upView.findViewById(R.id.et_add);
            TextView tv_back = (TextView) upView.findViewById(R.id.tv_back);
            TextView tv_ok = (TextView) upView.findViewById(R.id.tv_ok);
            tv_back.setText("取消");
            tv_ok.setText("确认");
            CommonUtils.measureWidthAndHeight(upView);

            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f).setAnimationStyle(R.style.AnimUp).create();

            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonPopupWindow.dismiss();
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 添加新话题
                     */
                    String topicStr = et_add.getText().toString().trim();
                    if (!TextUtils.isEmpty(topicStr)) {
                        createCircleTopic(topicStr);
                        commonPopupWindow.dismiss();
                    } else {
                        UtilsToast.showToast(mContext, "话题不能为空");
                    }


                }
            });
            // The dialog is centred on the window that holds rlRoot.
            commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing when the activity is destroyed is dismissed here, so it does not
        // stay attached after the activity's window is gone.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            commonPopupWindow.dismiss();
        }
    }
}
