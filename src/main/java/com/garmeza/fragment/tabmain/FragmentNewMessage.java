/*
 * Shows the message tab: six notice-category rows (official, activity, interaction, join, topic,
 * assistant) filled from a server summary, with a RongIM conversation list embedded below them.
 * onViewCreated binds every view, adds the conversation fragment and requests the summary.
 * onResume requests it again. Each success runs setData, which fills the rows and then calls
 * getList to reach the conversation fragment's private ListView by reflection. EventBus
 * subscribers hide unread dots and toggle the version marker; initView registers the fragment and
 * onDestroy unregisters it. Top-bar buttons open search, the scanner, the drawer and a popup menu.
 */
package com.garmeza.fragment.tabmain;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.app.ActivitySet;
import com.garmeza.app.circle.OfficialNoticeActivity;
import com.garmeza.app.pinyisearch.GarmezaSearchChatFriendsActivity;
import com.garmeza.bean.BeanNoticeEventBus;
import com.garmeza.bean.NoticeBean;
import com.garmeza.bean.NoticeNewBean;
import com.garmeza.bean.VersionShowBean;
import com.garmeza.common.Constant;
import com.garmeza.fragment.FragmentMain;
import com.garmeza.pinyiim.adapter.GarmeZaConversationListAdapter;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.ListViewUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.TimeUtilsMine;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.zxing.CustomizeCaptureActivity;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.CancelVolleyRequest;
import com.rentarex.normal.VolleyRequestManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息
 */

public class FragmentNewMessage extends BaseFragment implements View.OnClickListener, CommonPopupWindow.ViewInterface {

    /**
     * Root view inflated in onCreateView. Every lookup in initView goes through it, so initView
     * only works after onCreateView has run.
     */
    private View footview;
    private List<NoticeBean.DataBean.NoticeListBean> noticeList = new ArrayList<>();
    private LinearLayout total;
    private TextView activityTitleTextView;
    private TextView activityTimeTextView;
    private TextView activityContentTextView;
    private RelativeLayout activityRelativeLayout;
    private TextView hudongTitleTextView;
    private TextView hudongTimeTextView;
    private TextView hudongContentTextView;
    private TextView officialTitleTextView;
    private TextView officialTimeTextView;
    private TextView officialContentTextView;
    private RelativeLayout hudongRelativeLayout;
    private RelativeLayout officialRelativeLayout;
    private TextView topicTitle, topicTime, topicContent;
    private TextView joinTitleTextView;
    private TextView joinTimeTextView;
    private TextView joinContentTextView;
    private RelativeLayout joinRelativeLayout, topic, assistant;
    /**
     * Unread markers, one per notice row. setData shows a marker when that row's unread total is
     * above 0, and onEventMainThread hides the first four by type code.
     */
    private View officialDotView, activityDotView, hudongDotView, joinDotView, topicDotView, assistantDotView;
    private TextView assistantTitle, assisitantTime, assiastantContent;
    /**
     * requestData checks this to skip a new request while the tracked one has not delivered;
     * onDestroy marks it cancelled.
     */
    private CancelVolleyRequest cancle_request;

    private ImageView noData;
    private RelativeLayout rl_drawer;
    private ImageView search;
    private ImageView iv_scan, iv_message;
    /**
     * Version marker. It is set from Constant.mUserData in initView and later toggled by
     * VersionShowBean events.
     */
    private View v_version_show;
    private ScrollView scroll_view;
    /**
     * ll_loadings is the loading indicator: shown before the first request and hidden on every
     * response path of requestData.
     */
    private LinearLayout ll_scroll_child,ll_loadings;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        footview = inflater.inflate(R.layout.fragment_newmessage, container, false);
        return footview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first, because both branches below and the request callbacks use
        // ll_loadings, which initView looks up.
        initView();
        // Without a network connection only a toast is shown and the loader is hidden here;
        // onResume, which follows, still calls requestData.
        if (CommonUtils.isNetworkAvaliable(getActivity())) {
            ll_loadings.setVisibility(View.VISIBLE);
            requestData();
        } else {
            UtilsToast.showToast(getActivity(), "无可用网络");
            ll_loadings.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void initView() {
        // EventBus throws if the same subscriber registers twice, and initView runs again whenever
        // the view is recreated while the fragment instance stays registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册eventbus
        }
        rl_drawer = (RelativeLayout) footview.findViewById(R.id.rl_drawer);
        rl_drawer.setOnClickListener(this);
        search = (ImageView) footview.findViewById(R.id.message_search);
        iv_scan = (ImageView) footview.findViewById(R.id.iv_scan);
        iv_message = (ImageView) footview.findViewById(R.id.iv_message);
        total = (LinearLayout) footview.findViewById(R.id.message_total);
        search.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        // 获得小红点 根据数据来做判断
        v_version_show = footview.findViewById(R.id.v_version_show);
        // The marker shows only when the value is exactly "1"; null, empty or any other value
        // hides it. The isEmpty check keeps equals from being called on null.
        if (!TextUtils.isEmpty(Constant.mUserData.getIsNewVersion())) {
            if (Constant.mUserData.getIsNewVersion().equals("1")) {
                v_version_show.setVisibility(View.VISIBLE);
            } else {
                v_version_show.setVisibility(View.GONE);
            }
        } else {
            v_version_show.setVisibility(View.GONE);
        }
        officialContentTextView = (TextView) footview.findViewById(R.id.notice_official_content);
        activityContentTextView = (TextView) footview.findViewById(R.id.notice_activity_content);
        hudongContentTextView = (TextView) footview.findViewById(R.id.notice_hudong_content);
        joinContentTextView = (TextView) footview.findViewById(R.id.notice_join_content);
        topicContent = (TextView) footview.findViewById(R.id.notice_topic_content);
        assiastantContent = (TextView) footview.findViewById(R.id.notice_assistant_content);
        officialDotView = footview.findViewById(R.id.notice_official_dot);
        activityDotView = footview.findViewById(R.id.notice_activity_dot);
        hudongDotView = footview.findViewById(R.id.notice_hudong_dot);
        joinDotView = footview.findViewById(R.id.notice_join_dot);
        topicDotView = footview.findViewById(R.id.notice_topic_dot);
        assistantDotView = footview.findViewById(R.id.notice_assistant_dot);

        officialRelativeLayout = (RelativeLayout) footview.findViewById(R.id.notice_official_all);
        officialRelativeLayout.setOnClickListener(this);
        activityRelativeLayout = (RelativeLayout) footview.findViewById(R.id.notice_activity_all);
        activityRelativeLayout.setOnClickListener(this);
        hudongRelativeLayout = (RelativeLayout) footview.findViewById(R.id.notice_hudong_all);
        hudongRelativeLayout.setOnClickListener(this);
        joinRelativeLayout = (RelativeLayout) footview.findViewById(R.id.notice_join_all);
        joinRelativeLayout.setOnClickListener(this);
        topic = (RelativeLayout) footview.findViewById(R.id.notice_topic_all);
        topic.setOnClickListener(this);
        assistant = (RelativeLayout) footview.findViewById(R.id.notice_assistant_all);
        assistant.setOnClickListener(this);
        officialTimeTextView = (TextView) footview.findViewById(R.id.notice_official_time);
        activityTimeTextView = (TextView) footview.findViewById(R.id.notice_activity_time);
        hudongTimeTextView = (TextView) footview.findViewById(R.id.notice_hudong_time);
        joinTimeTextView = (TextView) footview.findViewById(R.id.notice_join_time);
        topicTime = (TextView) footview.findViewById(R.id.notice_topic_time);
        assisitantTime = (TextView) footview.findViewById(R.id.notice_assistant_time);
        officialTitleTextView = (TextView) footview.findViewById(R.id.notice_official_title);
        activityTitleTextView = (TextView) footview.findViewById(R.id.notice_activity_title);
        hudongTitleTextView = (TextView) footview.findViewById(R.id.notice_hudong_title);
        joinTitleTextView = (TextView) footview.findViewById(R.id.notice_join_title);
        topicTitle = (TextView) footview.findViewById(R.id.notice_topic_title);
        assistantTitle = (TextView) footview.findViewById(R.id.notice_assistant_title);
        ll_loadings = (LinearLayout) footview.findViewById(R.id.ll_loadings);
        ll_scroll_child = (LinearLayout)footview.findViewById(R.id.ll_scroll_child);
        scroll_view = (ScrollView)footview.findViewById(R.id.scroll_view);
        noData = (ImageView) footview.findViewById(R.id.message_nodata);

        // Called last, once all views are bound; it adds the conversation fragment into this
        // layout.
        setConversationFragment();
    }

    @Override
    public void onClick(View v) {
        // Notice rows open OfficialNoticeActivity with a category code: activity 1, official 2,
        // interaction 3, join 4, topic 5, assistant 6. The same codes come back as
        // BeanNoticeEventBus types in onEventMainThread.
        switch (v.getId()) {
            case R.id.notice_official_all:    // 官方通知
                OfficialNoticeActivity.start(getActivity(), 2);
                break;
            case R.id.notice_activity_all:    // 活动通知
                OfficialNoticeActivity.start(getActivity(), 1);
                break;
            case R.id.notice_hudong_all:        // 互动通知
                OfficialNoticeActivity.start(getActivity(), 3);
                break;
            case R.id.rl_drawer://移动菜单
                ((FragmentMain) getParentFragment()).initDrawer();
                break;
            case R.id.iv_scan:
                Intent customizeCapture = new Intent(getActivity(), CustomizeCaptureActivity.class);
                startActivity(customizeCapture);
                break;
            case R.id.iv_message:
                showMsgPopup(v);

                break;
            case R.id.message_search://搜索
                Intent intent = new Intent(getActivity(), ActivitySearch.class);
                intent.putExtra("from", "home");
                getActivity().startActivity(intent);
                break;
            case R.id.notice_join_all://邀请入职

                OfficialNoticeActivity.start(getActivity(), 4);
                break;
            case R.id.notice_topic_all:      //专题通知
                OfficialNoticeActivity.start(getActivity(), 5);
                break;
            case R.id.notice_assistant_all:     //小助手
                OfficialNoticeActivity.start(getActivity(), 6);
                break;
        }
    }


    /**
     * With no threadMode, EventBus delivers on the posting thread, so these visibility changes
     * rely on the event being posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(BeanNoticeEventBus data) {
        if (data != null) {
            Log.e("Wqq", "有类型消息被职位全部已读-- " + data.getType());
            // Types 1 to 4 match the codes onClick passes for activity, official, interaction and
            // join. Types 5, 6 and any other value leave every dot unchanged.
            switch (data.getType()) {
                case 1:
                    if (activityDotView.getVisibility() == View.VISIBLE) {
                        activityDotView.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (officialDotView.getVisibility() == View.VISIBLE) {
                        officialDotView.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (hudongDotView.getVisibility() == View.VISIBLE) {
                        hudongDotView.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    if (joinDotView.getVisibility() == View.VISIBLE) {
                        joinDotView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, for example on return from OfficialNoticeActivity, so the
        // rows and dots pick up reads made there.
        requestData();
        Log.e("wqq", "是否调用啦消息的onresume");
    }

    /**
     * The ListView inside the RongIM conversation fragment. It stays null until getList succeeds,
     * and the adapter's change listener and showRongMesFirst both read it.
     */
    private ListView rong_List;

    /**
     * On the first successful call, reads ConversationListFragment's private field "mList" by
     * reflection and hands the list to ListViewUtils.setListViewHeightBasedOnChildren. If the
     * field is missing or inaccessible, the stack trace is printed and rong_List stays null, so
     * the next setData tries again. Later calls only clear focusability and read item 0.
     */
    private void getList() {
        if (rong_List == null) {
            try {
                Field mList = ConversationListFragment.class.getDeclaredField("mList");
                mList.setAccessible(true); // 访问私有的字段
                // mConversationListFragment must already have created its list; if not, this
                // yields null and the null check in later branches keeps failing until a later
                // call.
                rong_List = (ListView) mList.get(mConversationListFragment);
                Log.e("wqq","发现的list-" + (rong_List == null));
                ListViewUtils.setListViewHeightBasedOnChildren(rong_List);

            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
        } else {
            // A focusable ListView inside a ScrollView can take focus and make the outer scroll
            // jump to it.
            rong_List.setFocusable(false);
            rong_List.getAdapter().getItem(0);
        }

    }


    /**
     * Posts the summary request with the user id and type "0" and routes a non-null success to
     * setData. Success, failure and error each hide the loading view; failure toasts the server
     * message and error toasts a fixed text.
     */
    public void requestData() {
        // Returns early while the tracked request is still pending, so repeated resumes don't
        // stack identical requests.
        if (cancle_request != null && !cancle_request.hasHadResponseDelivered()) {
            Log.e("wqq","这个请求还没有结束 ------ ");
            return;
        }
        VolleyRequestManager.add(getActivity(), NoticeNewBean.class, new VolleyResponseListener<NoticeNewBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", String.valueOf("0"));
                Log.e("wqq","请求列表的参数 -- -  "+ params);
            }

            @Override
            public void onSuccessResponse(Context context, NoticeNewBean response) {
                ll_loadings.setVisibility(View.GONE);
                // A null response only hides the loader; the rows keep their previous state.
                if (response!=null) {
                    Log.e("wqq","请求列表的onSuccessResponse -- " + response);
                    setData(response);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq","请求列表的onFailResponse -- " + failMsg);
                UtilsToast.showToast(context, failMsg);
                ll_loadings.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq","请求列表的onErrorResponse -- " + error);
                UtilsToast.showToast(context, "请求失败");
                ll_loadings.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Each category follows one rule. Its row is hidden when the summary object is null or
     * notice_total is 0. Otherwise the row is shown, its dot is visible only if
     * unread_notice_total > 0, its content falls back to "" when null, and its time is formatted
     * by TimeUtilsMine only when add_time is non-null. Example: total 3, unread 0 gives a visible
     * row with no dot. bean.getData() itself must be non-null.
     */
    @SuppressWarnings("ConstantConditions")
    private void setData(NoticeNewBean bean) {
        if (bean.getData().getNewest_official_notice() == null || bean.getData().getNewest_official_notice().getNotice_total() == 0) {
            officialRelativeLayout.setVisibility(View.GONE);
        } else {
            officialRelativeLayout.setVisibility(View.VISIBLE);
            if (bean.getData().getNewest_official_notice().getUnread_notice_total() > 0) {
                officialDotView.setVisibility(View.VISIBLE);
            } else {
                officialDotView.setVisibility(View.GONE);
            }
            officialContentTextView.setText(bean.getData().getNewest_official_notice().getContent() == null ? "" : bean.getData().getNewest_official_notice().getContent());
            officialTimeTextView.setText(bean.getData().getNewest_official_notice().getAdd_time() == null ? "" : TimeUtilsMine.timeslashData(bean.getData().getNewest_official_notice().getAdd_time()));
        }

        if (bean.getData().getNewest_activity_notice() == null || bean.getData().getNewest_activity_notice().getNotice_total() == 0) {
            activityRelativeLayout.setVisibility(View.GONE);
        } else {
            activityRelativeLayout.setVisibility(View.VISIBLE);
            activityContentTextView.setText(bean.getData().getNewest_activity_notice().getContent() == null ? "" : bean.getData().getNewest_activity_notice().getContent());
            activityTimeTextView.setText(bean.getData().getNewest_activity_notice().getAdd_time() == null ? "" : TimeUtilsMine.timeslashData(bean.getData().getNewest_activity_notice().getAdd_time()));
            if (bean.getData().getNewest_activity_notice().getUnread_notice_total() > 0) {
                activityDotView.setVisibility(View.VISIBLE);
            } else {
                activityDotView.setVisibility(View.GONE);
            }
        }

        if (bean.getData().getNewest_interaction_notice() == null || bean.getData().getNewest_interaction_notice().getNotice_total() == 0) {
            hudongRelativeLayout.setVisibility(View.GONE);
        } else {
            hudongRelativeLayout.setVisibility(View.VISIBLE);
            hudongContentTextView.setText(bean.getData().getNewest_interaction_notice().getContent() == null ? "" : bean.getData().getNewest_interaction_notice().getContent());
            hudongTimeTextView.setText(bean.getData().getNewest_interaction_notice().getAdd_time() == null ? "" : TimeUtilsMine.timeslashData(bean.getData().getNewest_interaction_notice().getAdd_time()));
            if (bean.getData().getNewest_interaction_notice().getUnread_notice_total() > 0) {
                hudongDotView.setVisibility(View.VISIBLE);
            } else {
                hudongDotView.setVisibility(View.GONE);
            }
        }
        if (bean.getData().getNewest_apply_notice() == null || bean.getData().getNewest_apply_notice().getNotice_total() == 0) {
            joinRelativeLayout.setVisibility(View.GONE);
        } else {
            joinRelativeLayout.setVisibility(View.VISIBLE);
            if (bean.getData().getNewest_apply_notice().getUnread_notice_total() > 0) {
                joinDotView.setVisibility(View.VISIBLE);
            } else {
                joinDotView.setVisibility(View.GONE);
            }
            Log.e("tag", "=============" + bean.getData().getNewest_apply_notice().getContent());
            joinContentTextView.setText(bean.getData().getNewest_apply_notice().getContent() == null ? "" : bean.getData().getNewest_apply_notice().getContent());
            joinTimeTextView.setText(bean.getData().getNewest_apply_notice().getAdd_time() == null ? "" : TimeUtilsMine.timeslashData(bean.getData().getNewest_apply_notice().getAdd_time()));
        }
        // The topic row sets only its content text; topicTime is not written here.
        if (bean.getData().getNewest_topic_notice() == null || bean.getData().getNewest_topic_notice().getNotice_total() == 0) {
            topic.setVisibility(View.GONE);
        } else {
            topic.setVisibility(View.VISIBLE);
            if (bean.getData().getNewest_topic_notice().getUnread_notice_total() > 0) {
                topicDotView.setVisibility(View.VISIBLE);
            } else {
                topicDotView.setVisibility(View.GONE);
            }
            topicContent.setText(bean.getData().getNewest_topic_notice().getContent() == null ? "" : bean.getData().getNewest_topic_notice().getContent());
        }
        if (bean.getData().getNewest_Assistant_notice() == null || bean.getData().getNewest_Assistant_notice().getNotice_total() == 0) {
            assistant.setVisibility(View.GONE);
        } else {
            assistant.setVisibility(View.VISIBLE);
            if (bean.getData().getNewest_Assistant_notice().getUnread_notice_total() > 0) {
                assistantDotView.setVisibility(View.VISIBLE);
            } else {
                assistantDotView.setVisibility(View.GONE);
            }
            Log.e("tag", "=============" + bean.getData().getNewest_Assistant_notice().getContent());
            assiastantContent.setText(bean.getData().getNewest_Assistant_notice().getContent() == null ? "" : bean.getData().getNewest_Assistant_notice().getContent());
            assisitantTime.setText(bean.getData().getNewest_Assistant_notice().getAdd_time() == null ? "" : TimeUtilsMine.timeslashData(bean.getData().getNewest_Assistant_notice().getAdd_time()));
        }
        // getList runs here rather than in initView because the fragment commit in
        // setConversationFragment is asynchronous, so its list may not exist while initView is
        // running.
        total.setVisibility(View.VISIBLE);
        getList();
    }

    /**
     * Child fragment built by initConversationFragment. getList reads its private list by
     * reflection.
     */
    private ConversationListFragment mConversationListFragment = null;
    private Uri uri;

    /**
     * 设置会话列表界面。
     */
    private void setConversationFragment() {
        // Uses the activity's support FragmentManager rather than a child manager, so the activity
        // owns the conversation fragment even though it sits in this fragment's
        // system_conversation_list container.
        mConversationListFragment = initConversationFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.system_conversation_list, mConversationListFragment);
        fragmentTransaction.commit();
    }

    private GarmeZaConversationListAdapter garmeZaConversationListAdapter;

    /**
     * 创建会话列表界面，设置显示的会话类型和适配器。
     */
    private ConversationListFragment initConversationFragment() {
        ConversationListFragment fragment = new ConversationListFragment();
        uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否显示。
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话是否聚合显示。
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统消息会话是否聚合显示。
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话是否聚合显示。
                .build();
        // The custom adapter reports two things: a delete request, which opens a confirm dialog,
        // and a content change, which resizes rong_List. A change that fires before getList has
        // set rong_List passes null.
        garmeZaConversationListAdapter = new GarmeZaConversationListAdapter(getActivity());
        garmeZaConversationListAdapter.setDelateConversationListener(new GarmeZaConversationListAdapter.DelateConversationListener() {
            @Override
            public void delete(UIConversation data) {
                // Stored because one shared dialog listener handles both buttons and reads the
                // target conversation from this field when the user confirms.
                mUIConversation = data;
                // 删除会话列表中的数据
                UtilsShowWindow.showDialog(getActivity(),
                        "提示", "是否要删除该会话", "取消", "确定",
                        listenerDeleteOrder, listenerDeleteOrder);
            }
        });
        garmeZaConversationListAdapter.setNotifaListener(new GarmeZaConversationListAdapter.NotifaListener() {
            @Override
            public void change() {
                ListViewUtils.setListViewHeightBasedOnChildren(rong_List);
            }
        });
        fragment.setAdapter(garmeZaConversationListAdapter);

        fragment.setUri(uri);
        return fragment;
    }

    private UIConversation mUIConversation;
    /**
     * Passed for both dialog buttons. Only BUTTON_POSITIVE acts: it removes the stored
     * conversation through RongIM and toasts the result, including the error code on failure.
     * Cancel and any other button do nothing.
     */
    DialogInterface.OnClickListener listenerDeleteOrder = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // 删除会话列表中的数据
                    RongIM.getInstance().removeConversation(mUIConversation.getConversationType(), mUIConversation.getConversationTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            UtilsToast.showToast(getActivity(), "删除成功");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            UtilsToast.showToast(getActivity(), "删除失败" + errorCode);

                        }
                    });
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView. The tracked request and every Volley request
        // tagged with TAG are cancelled, so no response callback touches this fragment's views
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (cancle_request != null) {
            cancle_request.setCancel(true);
        }
        VolleyManager.INSTANCE.cancleRequestByTag(TAG);
        super.onDestroy();
    }

    private CommonPopupWindow popupWindow;

    /**
     * 右上加号弹出POPupwindow;
     *
     * @param view
     */
    private void showMsgPopup(View view) {
        // A new popup is built only when none exists or the last one has closed, so taps while it
        // is showing are ignored. setViewOnclickListener(this) makes the popup call getChildView
        // to wire its items.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new CommonPopupWindow.Builder(getActivity())
                    .setView(R.layout.pop_message_menu)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();
            popupWindow.showAsDropDown(view);
        }
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.pop_message_menu:
                //设置
                view.findViewById(R.id.message_menu_set).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActivitySet.class);
                        intent.putExtra("frome", "message");
                        startActivity(intent);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
                //发起群聊
                view.findViewById(R.id.message_menu_chat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        GarmezaSearchChatFriendsActivity.start(getActivity());
                    }
                });
                break;
        }
    }

    /**
     * 滚动到融云会话列表所在的位置
     */
    public void showRongMesFirst(){
        if (rong_List != null) {
            int hei = ll_scroll_child.getHeight();
            int top = rong_List.getHeight();
            scroll_view.smoothScrollTo(0, hei-top);
            Log.e("wqq","收到通知，将要展示融云的第一条信息-" + top + ",hei:"+hei+", chazhi :" + (hei-top));
        }
    }

    public void reFresh() {
    }

    // 收到版本更新事件时显示或隐藏小蓝点
    @Subscribe
    public void onEventHomeVersionShow(VersionShowBean showBean) {
        Log.e("tag", "------eventbus---find------" + showBean.getType());
        if (showBean.getType().equals("1")) {//有新版本更新显示小蓝点
            v_version_show.setVisibility(View.VISIBLE);
        } else {//没有就不显示
            v_version_show.setVisibility(View.GONE);
        }
    }
}
