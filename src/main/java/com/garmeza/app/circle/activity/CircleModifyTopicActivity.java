/*
 * Lets the user add, change or remove the topic attached to one piece of circle content. The
 * launching Intent supplies the circle id, the content id and the current topic. getNetworkData
 * loads the circle's topic list into dataTopList and the wheel adapter. The buttons open either a
 * wheel picker (showSelect) or a confirm dialog (isDel), and both end in modifyCircleTopic; its
 * success handler updates the shown topic and the old_topic_* fields, then posts a
 * "modify_topic_change" event. A "topic_list_change" event reloads the list, and onDestroy
 * unregisters from EventBus, cancels tagged requests and dismisses any open popup.
 */
package com.garmeza.app.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.CircleTopicBean;
import com.garmeza.app.circle.Bean.ModifyTopicBean;
import com.garmeza.app.circle.adapter.TopicWheelViewAdapter;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.common.Constant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.widget.wheelview.widget.WheelView;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleModifyTopicActivity extends GarmeZaBaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    // 话题列表
    private TopicWheelViewAdapter topicWheelViewAdapter;

    /**
     * Holds whichever popup was created last, either the picker or the delete confirmation; the
     * dialog buttons and onDestroy all dismiss through this single reference.
     */
    private CommonPopupWindow commonPopupWindow;
    //选择的id
    private String topicId;
    /**
     * topicId and topicName hold the picker's choice until the modify request succeeds, when they
     * are copied into old_topic_id and old_topic_name.
     */
    private String topicName;
    //进来原有Id
    private String old_topic_id;
    /**
     * old_topic_name decides the screen state: non-empty shows the topic with modify and delete,
     * empty or null shows the no-topic text with add. After a successful delete, both old_topic
     * fields become empty strings.
     */
    private String old_topic_name;

    //话题列表
    private List<CircleTopicBean.DataBean> dataTopList;
    private WheelView wv;

    /**
     * Sent as content_id with every modify request, alongside the old and new topic ids.
     */
    private String contentId;
    //圈子ID
    private String circleId;


    @Bind(R.id.tv_topic)
    TextView tvTopic;
    @Bind(R.id.tv_topic_modify)
    TextView tvTopicModify;
    @Bind(R.id.tv_topic_del)
    TextView tvTopicDel;
    @Bind(R.id.tv_topic_add)
    TextView tvTopicAdd;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    //从哪个界面进来的position
    private int position = 0;
    @Bind(R.id.tv_topic_management)
    TextView tv_topic_management;

    /**
     * Only the value 3 shows the topic management entry; any other value hides it, including the
     * default 0 used when the extra is absent.
     */
    private int encircle_position;

    /**
     * Copies all extras of the given Intent onto a new explicit Intent for this activity. With a
     * null intent the activity starts with no extras, so the string fields read by getIntents stay
     * null and the screen shows no topic.
     */
    public static void JumpTo(Context mContext, Intent intent) {
        Intent intent1 = new Intent(mContext, CircleModifyTopicActivity.class);
        if (intent != null) {
            intent1.putExtras(intent);
        }
        mContext.startActivity(intent1);
    }

    /**
     * Creates the list and adapter before reading the Intent, so the network callbacks and
     * showSelect always have them to fill or read.
     */
    @Override
    protected void data() {
        topicWheelViewAdapter = new TopicWheelViewAdapter(this);
        dataTopList = new ArrayList<>();

        getIntents();
    }

    @Override
    protected void init() {
        // mContext is registered with the default bus here; onDestroy unregisters it only if it is
        // still registered.
        EventBus.getDefault().register(mContext);

        // setData reads old_topic_name, which getIntents sets in data(), so data() has to run
        // before init() for the incoming topic to appear.
        setData();
        if (encircle_position == 3) {
            //显示
            tv_topic_management.setVisibility(View.VISIBLE);
        } else {
            tv_topic_management.setVisibility(View.GONE);
        }

    }


    /**
     * Delivered on the main thread. Only topic_list_change triggers a reload, using type "1", the
     * same request getNetworkData makes; every other type is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventNotice(GarmeZaEventBusBean eventBean) {
        Log.e("tag", "------------------eventNotice" + eventBean.getType());
        String type = eventBean.getType();
        if ("topic_list_change".equals(type)) {
            getCircleTopic("1");
        }

    }

    /**
     * Chooses one of two button states from old_topic_name alone. For example, "Sports" shows
     * "#Sports" with modify and delete visible, while null or "" shows 无话题 with only add visible.
     */
    private void setData() {
        if (!TextUtils.isEmpty(old_topic_name)) {
            tvTopic.setText("#" + old_topic_name);
            tvTopicAdd.setVisibility(View.GONE);
            tvTopicDel.setVisibility(View.VISIBLE);
            tvTopicModify.setVisibility(View.VISIBLE);
        } else {
            tvTopic.setText("无话题");
            tvTopicAdd.setVisibility(View.VISIBLE);
            tvTopicDel.setVisibility(View.GONE);
            tvTopicModify.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getNetworkData() {
        getCircleTopic("1");
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_circle_modify_topic;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * One handler serves all five bound views. The modify and add cases open the same picker and
     * differ only in the view id passed on, which later selects edit type 1 or 0.
     */
    @OnClick({R.id.iv_back, R.id.tv_topic_modify, R.id.tv_topic_del, R.id.tv_topic_add, R.id.tv_topic_management})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_topic_modify:
                showSelect(rlRoot, R.id.tv_topic_modify);
                break;
            case R.id.tv_topic_del:
                isDel(rlRoot);
                break;
            case R.id.tv_topic_add:
                showSelect(rlRoot, R.id.tv_topic_add);
                break;
            case R.id.tv_topic_management:
                // Passes circleId under the key ENCIRCLE_ID, which differs from the lower-case
                // encircle_id key this activity reads for itself.
                Intent topicIntent = new Intent();
                topicIntent.putExtra("ENCIRCLE_ID", circleId);
                CircleTopicManagementActivity.JumpTo(this, topicIntent);
                break;

        }
    }

    /**
     * Missing string extras come back null, and missing int extras fall back to 0.
     */
    private void getIntents() {
        Intent intent = getIntent();
        circleId = intent.getStringExtra("encircle_id");
        contentId = intent.getStringExtra("contentId");
        old_topic_name = intent.getStringExtra("old_topic_name");
        old_topic_id = intent.getStringExtra("old_topic_id");
        position = intent.getIntExtra("position", 0);
        encircle_position = intent.getIntExtra("encircle_position", 0);

    }

    public void isDel(View v) {
        // A new confirmation is only built when no popup is showing, so a second tap while one is
        // open does nothing.
        if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
            View upView = LayoutInflater.from(this).inflate(R.layout.pop_confirm_show, null);
            TextView tv_show_message = (TextView) upView.findViewById(R.id.tv_show_message);
            TextView tv_back = (TextView) upView.findViewById(R.id.tv_back);
            TextView tv_ok = (TextView) upView.findViewById(R.id.tv_ok);
            tv_show_message.setText("是否删除话题");

            // Measures the detached view so that its measured width and height can size the popup
            // exactly.
            CommonUtils.measureWidthAndHeight(upView);
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .create();
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonPopupWindow.dismiss();
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is a modify request that sends the stored old_topic_id with new id
                    // "0" and edit type 2; the popup closes before the response arrives.
                    modifyCircleTopic(old_topic_id, "0", 2);
                    commonPopupWindow.dismiss();
                }
            });
            commonPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }


    }

    /**
     * viewId is captured by the done listener to choose the edit type. A fresh layout and popup
     * are created on every call, replacing the previous commonPopupWindow reference.
     */
    public void showSelect(View v, final int viewId) {
        View upView = LayoutInflater.from(this).inflate(R.layout.alert_wheelview_select, null);
        ImageView iv_cancel = (ImageView) upView.findViewById(R.id.iv_cancel);
        //完成
        TextView tv_ok = (TextView) upView.findViewById(R.id.tv_ok);
        tv_ok.setText("完成");//完成
        LinearLayout ll_show_empty = (LinearLayout) upView.findViewById(R.id.ll_show_empty);

        ImageView iv_image_empty = (ImageView) upView.findViewById(R.id.iv_image_empty);
        TextView tv_empty_mes = (TextView) upView.findViewById(R.id.tv_empty_mes);
        iv_image_empty.setVisibility(View.GONE);
        tv_empty_mes.setVisibility(View.VISIBLE);
        tv_empty_mes.setText("暂无可用话题。");

        wv = (WheelView) upView.findViewById(R.id.wv_select);

        // With topics, the wheel shows five rows and starts at the first item. With an empty list,
        // the empty notice appears and the done button is hidden, so no selection can be confirmed
        // from an empty wheel.
        if (dataTopList != null) {
            if (dataTopList.size() > 0){
                ll_show_empty.setVisibility(View.INVISIBLE);
                tv_ok.setVisibility(View.VISIBLE);

                wv.setWheelSize(5);
                wv.setSkin(WheelView.Skin.Holo);
                wv.setWheelData(dataTopList);
                wv.setWheelAdapter(topicWheelViewAdapter);

                wv.setSelection(0);
                WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
                style.holoBorderColor = Color.parseColor("#eeeeee");
                style.textColor = Color.parseColor("#999999");
                style.selectedTextColor = Color.parseColor("#00a69a");
                wv.setStyle(style);

            }else {
                ll_show_empty.setVisibility(View.VISIBLE);
                tv_ok.setVisibility(View.GONE);

            }
        }

        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(upView)
                .setWidthAndHeight(-1, -2)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();

        // Anchored at the bottom of the window's content root, unlike the delete dialog, which is
        // centred on rlRoot.
        commonPopupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item the wheel currently shows as selected. The choice is only
                // committed to the old_topic fields once the server confirms it.
                CircleTopicBean.DataBean clickData = (CircleTopicBean.DataBean) wv.getSelectionItem();
                topicId = clickData.getId();
                topicName = clickData.getName();
                switch (viewId) {
                    case R.id.tv_topic_modify:
                        // Both modify and add send the current old_topic_id together with the
                        // chosen id; for an add this is whatever the Intent supplied, or "" after
                        // a delete.
                        modifyCircleTopic(old_topic_id, topicId, 1);
                        break;
                    case R.id.tv_topic_add:
                        modifyCircleTopic(old_topic_id, topicId, 0);
                        break;
                }
                // The popup closes immediately, while the screen itself only changes once the
                // request succeeds.
                commonPopupWindow.dismiss();
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });

    }

    /**
     * 选择话题
     */
    private void getCircleTopic(final String type) {
        // Request parameters are built at send time from the logged-in user, circleId and type.
        // Each success replaces the list rather than appending to it, so repeated reloads do not
        // duplicate topics.
        VolleyResponseListener<CircleTopicBean> mResponseListener = new
                VolleyResponseListener<CircleTopicBean>() {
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
                        // A non-empty result refreshes the adapter and reapplies setData, which
                        // may show add again. An empty result only hides the add button and leaves
                        // the adapter and the other buttons as they were.
                        if (dataTopList.size() > 0) {
                            topicWheelViewAdapter.setData(dataTopList);
                            setData();
                        } else {
                            //隐藏添加按钮
                            tvTopicAdd.setVisibility(View.GONE);
                        }
                        Log.i("log", "-------homesurprise--success----" + response.getData());
                    }

                    // Failures and network errors are ignored, so dataTopList keeps its previous
                    // contents, which is empty on the first load.
                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                    }
                };
        // Tagged with this activity so that onDestroy can cancel the request through
        // VolleyManager.
        VolleyRequestManager.add(
                mContext, CircleTopicBean.class, mResponseListener).setTag(this);

    }


    /**
     * 修改话题
     */
    private void modifyCircleTopic(final String old_id, final String new_id, final int editType) {
        // editType selects the local update applied after success: 0 for add, 1 for change, 2 for
        // delete.
        VolleyResponseListener<ModifyTopicBean> mResponseListener = new
                VolleyResponseListener<ModifyTopicBean>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("encircle_id", circleId);
                        params.put("old_topic_id", old_id);
                        params.put("content_id", contentId);
                        params.put("new_topic_id", new_id);
                        Log.i("log", "-------homesurprise--parmas----" + params);
                    }

                    @Override
                    public void onSuccessResponse(Context context, ModifyTopicBean response) {
                        // Cases 0 and 1 apply the same update, and case 2 resets to the no-topic
                        // state. Local state changes only here, so a failed request leaves the
                        // screen and the old_topic fields untouched.
                        switch (editType) {
                            case 0:
                                //添加话题
                                old_topic_name = topicName;
                                old_topic_id = topicId;
                                tvTopic.setText("#" + topicName);
                                tvTopicDel.setVisibility(View.VISIBLE);
                                tvTopicModify.setVisibility(View.VISIBLE);
                                tvTopicAdd.setVisibility(View.GONE);
                                break;
                            case 1:
                                //修改
                                old_topic_name = topicName;
                                old_topic_id = topicId;
                                tvTopic.setText("#" + topicName);
                                tvTopicDel.setVisibility(View.VISIBLE);
                                tvTopicModify.setVisibility(View.VISIBLE);
                                tvTopicAdd.setVisibility(View.GONE);
                                break;
                            case 2:
                                //删除
                                old_topic_name = "";
                                old_topic_id = "";
                                tvTopic.setText("无话题");
                                tvTopicDel.setVisibility(View.GONE);
                                tvTopicModify.setVisibility(View.GONE);
                                tvTopicAdd.setVisibility(View.VISIBLE);
                                break;
                        }
                        // Posted after every successful edit type. This activity only reacts to
                        // topic_list_change, so its own event does not trigger a reload here.
                        GarmeZaEventBusBean eventBean = new GarmeZaEventBusBean();
                        eventBean.setType("modify_topic_change");
                        EventBus.getDefault().post(eventBean);
                        Log.i("log", "-------homesurprise--success----" + response.getData());
                    }

                    // A failed modify shows nothing to the user, and the previous topic stays
                    // displayed.
                    @Override
                    public void onFailResponse(Context context, String failMsg) {

                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                    }
                };
        VolleyRequestManager.add(
                mContext, ModifyTopicBean.class, mResponseListener).setTag(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check prevents an unregister call for a subscriber that was never
        // registered or has already been removed.
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext);
        }
        // Cancels any pending list or modify request, so their callbacks do not touch views after
        // destruction.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        // Dismisses a popup still on screen so it does not outlive the finished activity's window.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            commonPopupWindow.dismiss();
        }

    }


}
