/*
 * Shows the current user's notice screen. One request fetches the newest official notice, the
 * newest activity notice and a list of single notices; these fill two summary rows and a
 * RecyclerView. A tap on a list item picks its action from the notice's push URL or business type.
 * Plain types mark the notice read locally and on the server, broadcast whether anything unread
 * remains, and open another screen. Circle, partner, profit and goods-sale types open a popup
 * whose choice is posted as a reply request. The field beanNotice carries the tapped notice from
 * itemClick into those popups and request builders, so it is set before any popup is shown.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.adapter.GarmeZaNoticeAdapter;
import com.garmeza.app.circle.OfficialNoticeActivity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivityOtherGoods;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.personal.ActivityPersonalResponse;
import com.garmeza.app.personal.ActivityGarmeZaWallet;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.AgreePartnerBean;
import com.garmeza.bean.NoticeBean;
import com.garmeza.bean.UpdateProfitBean;
import com.garmeza.bean.http.BeanAgreeGoodSell;
import com.garmeza.bean.http.BeanNoticeHandleCircleInvatation;
import com.garmeza.bean.http.BeanNoticeHandleRequestJoinCircle;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.NoticeManager;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.AllOrdersActivity;
import com.garmeza.recycler.itemdecoration.FullyLinearLayoutManager;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.TimeUtilsMine;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for two sources. Adapter rows arrive through itemClick; plain views
 * arrive through onClick, which covers the back button, the two summary rows and the three buttons
 * of the goods-sale popup built in showHandleNoticePop.
 */
public class GarmeZaNoticeActivity extends BaseActivity implements GarmeZaNoticeAdapter.RecycleClickListener, View.OnClickListener {

    private ImageView back;
    private RelativeLayout officialRelativeLayout;
    private RelativeLayout activityRelativeLayout;
    private RecyclerView noticeRecycle;
    private GarmeZaNoticeAdapter noticeAdapter;
    private ProgressBar noticeProgressbar;
    private TextView officialTimeTextView;
    private TextView activityTimeTextView;
    private TextView officialTitleTextView;
    private TextView activityTitleTextView;
    /**
     * Starts as an empty list, so itemClick's size check ignores taps before data arrives.
     * requestData replaces it with the server's list, and the same list is handed to the adapter,
     * so a row index points at the same notice here.
     */
    private List<NoticeBean.DataBean.NoticeListBean> noticeList = new ArrayList<>();
    /**
     * Set to this activity in initView; the popups and the reply requests use it as their Context.
     */
    private Context context;
    private TextView officialContentTextView;
    private TextView activityContentTextView;
    private View officialDotView;
    private View activityDotView;
    /**
     * The notice currently being acted on. itemClick sets it before any popup is shown. onClick,
     * handleJoinCircle, handleCircleInvatation, agreePartner and updataProfit read it later, when
     * the user answers or a request is built. A tap on another item before answering therefore
     * changes which notice those calls use.
     */
    private NoticeBean.DataBean.NoticeListBean beanNotice;

    /**
     * Launches this screen with no extras; all shown data comes from requestData.
     */
    public static void startGarmeZaNoticeActivity(Context context) {
        Intent intent = new Intent(context, GarmeZaNoticeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_yi_notice);
        // Must run before the network check, because both branches of that check touch
        // noticeProgressbar.
        initView();
        // Without a network only a toast is shown and no request is made. The list then stays
        // empty and every item tap is dropped by itemClick's size check.
        if (CommonUtils.isNetworkAvaliable(this)) {
            noticeProgressbar.setVisibility(View.VISIBLE);
            requestData();
        } else {
            UtilsToast.showToast(this, "无可用网络");
            noticeProgressbar.setVisibility(View.GONE);
        }
    }


    private void initView() {
        // Assigned before anything else so every later use of context sees this activity.
        context = GarmeZaNoticeActivity.this;
        officialContentTextView = (TextView) findViewById(R.id.notice_official_content);
        activityContentTextView = (TextView) findViewById(R.id.notice_activity_content);
        officialDotView = findViewById(R.id.notice_official_dot);
        activityDotView = findViewById(R.id.notice_activity_dot);
        back = (ImageView) findViewById(R.id.notice_back);
        // The back button and both summary rows share onClick, which tells them apart by view id.
        back.setOnClickListener(this);
        officialRelativeLayout = (RelativeLayout) findViewById(R.id.notice_official_all);
        officialRelativeLayout.setOnClickListener(this);
        activityRelativeLayout = (RelativeLayout) findViewById(R.id.notice_activity_all);
        activityRelativeLayout.setOnClickListener(this);
        noticeProgressbar = (ProgressBar) findViewById(R.id.notice_progressbar);
        officialTimeTextView = (TextView) findViewById(R.id.notice_official_time);
        activityTimeTextView = (TextView) findViewById(R.id.notice_activity_time);
        officialTitleTextView = (TextView) findViewById(R.id.notice_official_title);
        activityTitleTextView = (TextView) findViewById(R.id.notice_activity_title);
        noticeRecycle = (RecyclerView) findViewById(R.id.notice_recycler_view);
        // Called last so that noticeRecycle has already been looked up.
        initRecyclerView();
    }


    private void initRecyclerView() {
        noticeAdapter = new GarmeZaNoticeAdapter(this);
        noticeRecycle.setLayoutManager(new FullyLinearLayoutManager(this));
        noticeRecycle.setAdapter(noticeAdapter);
        // Registers this activity so that row taps reach itemClick with the row's index.
        noticeAdapter.setItemClick(this);
    }

    /**
     * Fills both summary rows and passes the list to the adapter. Both summary beans are
     * dereferenced directly, so callers pass non-null ones.
     */
    private void setData(NoticeBean.DataBean.NewestOfficialNoticeBean beanOfficial,
                         NoticeBean.DataBean.NewestActivityNoticeBean beanActivity,
                         List<NoticeBean.DataBean.NoticeListBean> listBean) {
        officialContentTextView.setText(beanOfficial.getContent());
        activityContentTextView.setText(beanActivity.getContent());
        noticeAdapter.setList(listBean);
        int activityTotal = beanActivity.getUnread_notice_total();
        int officialTotal = beanOfficial.getUnread_notice_total();
        // A dot shows only when its unread total is above zero. Example: a total of 3 gives
        // VISIBLE, while 0 or a negative value gives INVISIBLE, which keeps the dot's space in the
        // layout.
        if (activityTotal <= 0) {
            activityDotView.setVisibility(View.INVISIBLE);
        } else {
            activityDotView.setVisibility(View.VISIBLE);
        }
        if (officialTotal <= 0) {
            officialDotView.setVisibility(View.INVISIBLE);
        } else {
            officialDotView.setVisibility(View.VISIBLE);
        }
        String officialTime = beanOfficial.getAdd_time();
        String activityTime = beanActivity.getAdd_time();
        // A null or empty time leaves the time view's current text untouched instead of passing it
        // to TimeUtilsMine.timeslashData.
        if (!TextUtils.isEmpty(officialTime)) {
            officialTimeTextView.setText(TimeUtilsMine.timeslashData(officialTime));
        }
        if (!TextUtils.isEmpty(activityTime)) {
            activityTimeTextView.setText(TimeUtilsMine.timeslashData(activityTime));
        }
        officialTitleTextView.setText(beanOfficial.getTitle());
        activityTitleTextView.setText(beanActivity.getTitle());

    }


    /**
     * Posts one request for the notice page. Constant.mUserData.id is read without a null check
     * here, so a logged-in user is a precondition.
     */
    private void requestData() {
        VolleyRequestManager.add(this, NoticeBean.class, new VolleyResponseListener<NoticeBean>() {
            @Override
            public void configParams(Map<String, String> params) {

                params.put("login_user_id", Constant.mUserData.id);
                // The type parameter is always sent as the string "0".
                params.put("type", String.valueOf("0"));

            }

            @Override
            public void onSuccessResponse(Context context, NoticeBean response) {
                // The spinner is hidden in every callback (success, fail and error), so it never
                // stays up after a reply.
                noticeProgressbar.setVisibility(View.GONE);
                // A null response leaves the screen as it was. A non-null one replaces noticeList
                // before setData, so later taps index the new list.
                if (response != null) {
                    NoticeBean.DataBean.NewestOfficialNoticeBean officialNoticeBean = response.getData().getNewest_official_notice();
                    NoticeBean.DataBean.NewestActivityNoticeBean activityNoticeBean = response.getData().getNewest_activity_notice();
                    // If the response carries no list, noticeList becomes null and itemClick's
                    // null check then ignores taps.
                    noticeList = response.getData().getNotice_list();
                    setData(officialNoticeBean, activityNoticeBean, noticeList);
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                noticeProgressbar.setVisibility(View.GONE);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                noticeProgressbar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * tag is used directly as an index into noticeList. Negative tags, an empty list and a null
     * list are all ignored.
     */
    @Override
    public void itemClick(int tag) {

        if (noticeList != null && noticeList.size() > 0) {
            if (tag >= 0) {

                // bean and beanNotice both come from noticeList.get(tag), so in every branch they
                // refer to the same object.
                NoticeBean.DataBean.NoticeListBean bean = noticeList.get(tag);

                // A non-empty push URL takes precedence over the business type. This branch runs
                // even for notices already read: it marks the notice read only if its flag is "0",
                // reports the remaining state through checkAllRead, and opens ActivityOtherGoods
                // with the URL under "goodUrl".
                if (!TextUtils.isEmpty(bean.getPush_url())) {
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = noticeList.get(tag);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    checkAllRead();
                    //点击后跳转到其它商品详情页
                    Intent urlDetail = new Intent(context, ActivityOtherGoods.class);
                    urlDetail.putExtra("goodUrl", bean.getPush_url());
                    startActivity(urlDetail);
                } else if (!bean.getIs_read().equals("1")) {
                    // Most non-popup cases below keep the same order. They mark read locally and
                    // on the server when is_read is "0", call checkAllRead so the broadcast
                    // reflects that change, and then navigate. Example: type "63" with is_read "0"
                    // becomes "1", a broadcast goes out, and the wallet activity opens with
                    // from=income.
                    switch (bean.getBusiness_type_id()) {
                        case "1":
                        case "4":
                        case "3":
                        case "22":
                        case "15":
                            // 关注该商品
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                beanNotice.setIs_read("1");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            checkAllRead();
                            // content_type "1" opens ActivityDetails, and "2" opens
                            // ActivityNewGoodsDetial with "0" and two nulls. Any other content
                            // type only marks the notice read.
                            if (bean.getContent_type().equals("1")) {
                                ActivityDetails.start(context, bean.getContent_id());
                            } else if (bean.getContent_type().equals("2")) {
                                ActivityNewGoodsDetial.start(context, bean.getContent_id(), String.valueOf(0), null, null);
                            }
                            break;
                        // Circle invitations open the join popup in "invite" mode. The server read
                        // call goes out at once, but the local flag stays "0" until the user
                        // agrees or refuses, and checkAllRead is not called here.
                        case "5":
                        case "18":
                        case "36":
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                showJoinPopup(bean.getId(), beanNotice, "invite");
                                Log.e("tag", "============"+bean.getId()+"--------"+beanNotice);
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }

                            break;
                        case "2":
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                beanNotice.setIs_read("1");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            checkAllRead();
                            // Compares the notice's login_user_id with the current user's id. A
                            // match opens ActivitySelf; otherwise that user's page opens through
                            // OtherPeopleActivity.
                            if (bean.getLogin_user_id().equals(Constant.mUserData.id)) {
                                Intent edite = new Intent(context, ActivitySelf.class);
                                startActivity(edite);
                            } else {
                                OtherPeopleActivity.startOtherPeopleActivity(context, bean.getLogin_user_id());
                            }
                            break;

                        case "63":
                            //分配收益
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                beanNotice.setIs_read("1");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            checkAllRead();
                            Intent dividedIncome = new Intent(this, ActivityGarmeZaWallet.class);
                            // The from=income extra is the only difference between this case and
                            // the other cases that open the wallet activity.
                            dividedIncome.putExtra("from", "income");
                            startActivity(dividedIncome);
                            break;
                        // "62" has no statements of its own and falls through to "61", so both
                        // open the wallet activity without extras.
                        case "62":
                            //设置角色权限
                        case "61":
                            //  操作员分配收益
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                beanNotice.setIs_read("1");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            checkAllRead();
                            Intent dividedInto = new Intent(this, ActivityGarmeZaWallet.class);
                            startActivity(dividedInto);
                            break;
                        case "60":
                            //自己的商品购买
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                beanNotice.setIs_read("1");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            checkAllRead();
                            Intent response = new Intent(this, ActivityPersonalResponse.class);
                            startActivity(response);
                            break;
                        case "46":
                            //新订单
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                beanNotice.setIs_read("1");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            checkAllRead();
                            startActivity(new Intent(context, ActivityGarmeZaWallet.class));
                            break;
                        // Unlike the other cases, this one sets is_read to "1" and calls the
                        // server without first checking for "0". It then opens CircleHomeActivity
                        // with the notice's encircle_id under "id".
                        case "12":
                            //圈子被邀请入圈成功
                            beanNotice = noticeList.get(tag);
                            beanNotice.setIs_read("1");
                            NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            checkAllRead();
                            String circleId = bean.getEncircle_id();
                            Intent toCircle = new Intent(context, CircleHomeActivity.class);
                            toCircle.putExtra("id", circleId);
                            startActivity(toCircle);
                            break;
                        // Join requests use the same popup as invitations, but in "application"
                        // mode, so agreeing calls handleJoinCircle instead of
                        // handleCircleInvatation.
                        case "13":
                            //申请加入
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                showJoinPopup(bean.getId(), beanNotice, "application");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            break;

                        // All of these types mark the notice read and then open the wallet
                        // activity with no extras.
                        case "10":
                        case "40"://订单评论成功
                        case "41"://订单确认收货打钱
                        case "42"://货没到试用期
                        case "43"://自己售后审核通过
                        case "44":
                        case "75":
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                beanNotice.setIs_read("1");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            checkAllRead();
                            Intent wallet = new Intent(this, ActivityGarmeZaWallet.class);
                            startActivity(wallet);
                            break;
                        case "19":
                            //创建圈子
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                beanNotice.setIs_read("1");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            checkAllRead();
                            CircleHomeActivity.start(context, bean.getEncircle_id());
                            break;
                        // Only marks the notice read and updates the broadcast; no screen opens.
                        case "14":
                            //退出圈子
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                beanNotice.setIs_read("1");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            checkAllRead();
                            break;
                        // "45" falls through to "23", so both open AllOrdersActivity after marking
                        // the notice read.
                        case "45":
                            //圈子留言
                        case "23":
                            //发货成功 、到货提醒
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                beanNotice.setIs_read("1");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            checkAllRead();
                            AllOrdersActivity.start(context);
                            break;
                        // Opens the agree/refuse popup whose buttons land in onClick, which sends
                        // this beanNotice to agreeSellGood. The server read call goes out now,
                        // while the local flag changes only when a button is pressed.
                        case "54":
                            //商品入驻
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);

                                showHandleNoticePop("是否同意该商品被销售");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            break;
                        // Partner invitations are marked read, locally and on the server, only
                        // after agreePartner succeeds. Cancelling, or a failed request, keeps the
                        // notice unread and tappable.
                        case "64":
                            //"被邀请加入共享合作圈子"
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                joinPartner(bean.getId(), bean);

                            }

                            break;
                        // Follows the same flow as "64", but through updataProfitPopup and
                        // updataProfit.
                        case "67":
                            //"分润商品被动调整"
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                Log.e("wqq", "修改分润比例 -- ");
                                updataProfitPopup(bean.getId(), bean);

                            }

                            break;
                        // The target is chosen before the notice is marked read. content_type "1"
                        // opens ActivityDetails and any other value opens ActivityNewGoodsDetial.
                        case "48":
                            //"私聊，跳转到新商品或活动页"
                            Intent intent;
                            if (TextUtils.equals("1", bean.getContent_type())) {
                                intent = new Intent(context, ActivityDetails.class);
                            } else {
                                intent = new Intent(context, ActivityNewGoodsDetial.class);
                            }
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                beanNotice.setIs_read("1");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            checkAllRead();
                            // Both targets receive the content id and the main image's path,
                            // width, height and rgb_image as extras.
                            intent.putExtra("contentId", bean.getContent_id());
                            NoticeBean.DataBean.NoticeListBean.MainImageBean main_image = bean.getMain_image();
                            intent.putExtra("mainImageAbsolute", main_image.getAbsolute_path());
                            intent.putExtra("mainImageWidth", main_image.getWidth());
                            intent.putExtra("mainImageHeight", main_image.getHeight());
                            intent.putExtra("mainImageRgbImage", main_image.getRgb_image());

                            startActivity(intent);
                            break;
                        // Types not listed above are only marked read, with the broadcast updated.
                        default:
                            if (bean.getIs_read().equals("0")) {
                                beanNotice = noticeList.get(tag);
                                beanNotice.setIs_read("1");
                                NoticeManager.changeNoticeReadStatus(context, bean.getId());
                            }
                            checkAllRead();
                            break;
                    }
                }


            }

        }

    }

    /**
     * Handles the back button, the two summary rows and the buttons of the goods-sale popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_back:
                finish();
                break;
            case R.id.notice_official_all:
                // OfficialNoticeActivity receives 2 for the official row and 1 for the activity
                // row.
                OfficialNoticeActivity.start(this, 2);
                break;
            case R.id.notice_activity_all:
                OfficialNoticeActivity.start(this, 1);
                break;
            case R.id.pop_notice_agree:
            case R.id.pop_notice_refuse:
                // The type 54 popup: agree sends "1" and refuse sends "0" for the goods.
                agreeSellGood(beanNotice.getEncircle_id(), beanNotice.getContent_id(), v.getId() == R.id.pop_notice_agree ? "1" : "0");
                // The local flag is set and the list is redrawn right after the request is queued,
                // without waiting for its reply.
                beanNotice.setIs_read("1");
                noticeAdapter.notifyDataSetChanged();
                // Closes the popup once the choice has been handed to agreeSellGood.
                UtilsShowWindow.dismissPop();
                break;
            // The popup's back button only closes it, leaving the local flag unchanged.
            case R.id.pop_notice_back:
                UtilsShowWindow.dismissPop();
                break;
        }
    }

    /**
     * 同意或拒绝商品在圈子中销售
     */
    private void agreeSellGood(final String encircleId, final String contentId, final String isAgree) {
        // Posts the agree/refuse choice for a goods sale. Success does nothing further, because
        // onClick has already updated the row; fail and error only show a toast.
        VolleyRequestManager.add(context, BeanAgreeGoodSell.class, new VolleyResponseListener<BeanAgreeGoodSell>() {
            @Override
            public void configParams(Map<String, String> params) {
                // When Constant.mUserData is null the request is still queued, but with no
                // parameters.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id", encircleId);
                    params.put("content_id", contentId);
                    params.put("is_agerr", isAgree);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAgreeGoodSell response) {
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(GarmeZaNoticeActivity.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(GarmeZaNoticeActivity.this, "操作失败");
            }
        });
    }

    /**
     * 申请加入弹出对话框
     */
    private void showJoinPopup(final String id, final NoticeBean.DataBean.NoticeListBean beanNotice, final String mFrom) {
        // Builds the three-button popup for both circle invitations and join requests; mFrom
        // decides which reply request the agree button sends. The beanNotice parameter shadows the
        // field, but both hold the same item because itemClick sets the field just before calling
        // this.
        View view = View.inflate(context, R.layout.join_circle_popup, null);
        TextView agree = (TextView) view.findViewById(R.id.circle_join_popup_agree);
        TextView no = (TextView) view.findViewById(R.id.circle_join_popup_no);
        TextView cancle = (TextView) view.findViewById(R.id.circle_join_popup_cancle);
        UtilsShowWindow.showNoticePop(context, view, noticeRecycle, "#4d545e",
                UtilGroupChat.DensityUtil.dip2px(context, 190), true);
        // removeMaskView runs on every dismissal path, including cancel.
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                UtilsShowWindow.removeMaskView();

            }
        });
        // Refusing sends no reply request. It only marks the notice read locally and on the server
        // and redraws the list.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
                beanNotice.setIs_read("1");
                NoticeManager.changeNoticeReadStatus(context, id);
                noticeAdapter.notifyDataSetChanged();
            }
        });
        // Agreeing marks the notice read before queuing the reply. "application" sends
        // handleJoinCircle("1"); any other mode sends handleCircleInvatation("1", "1").
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeManager.changeNoticeReadStatus(context, id);
                beanNotice.setIs_read("1");
                noticeAdapter.notifyDataSetChanged();
                if (mFrom.equals("application")) {
                    handleJoinCircle("1");
                } else {
                    handleCircleInvatation("1", "1");
                }
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
        // Cancel only closes the popup. The local flag stays "0", so the notice can be tapped
        // again, although the server read call has already been sent.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
    }

    /**
     * 处理申请加入圈子
     */
    private void handleJoinCircle(final String status) {
        // apply_user_id and encircle_id come from the field beanNotice at the moment the
        // parameters are built, so that field must still hold the join-request notice. Each
        // outcome is only logged.
        VolleyRequestManager.add(context, BeanNoticeHandleRequestJoinCircle.class, new VolleyResponseListener<BeanNoticeHandleRequestJoinCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("apply_user_id", beanNotice.getLogin_user_id());
                    params.put("status", status);
                    params.put("encircle_id", beanNotice.getEncircle_id());
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanNoticeHandleRequestJoinCircle response) {
                if (response != null) {
                    Log.e("tag", "处理加入圈子成功");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "处理加入圈子请求失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "处理加入圈子请求错误" + error);
            }
        });
    }

    /**
     * 处理被邀请成为圈子管理员
     */
    private void handleCircleInvatation(final String status, final String type) {
        // Follows the same pattern for an invitation. invitation_id comes from the notice's
        // invitees_to_encircle_id, and both status and type come from the caller. Each outcome is
        // only logged.
        VolleyRequestManager.add(context, BeanNoticeHandleCircleInvatation.class, new VolleyResponseListener<BeanNoticeHandleCircleInvatation>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    // Read from the field beanNotice, not from a parameter, like the other values
                    // here.
                    params.put("encircle_id", beanNotice.getEncircle_id());
                    params.put("status", status);
                    params.put("invitation_id", beanNotice.getInvitees_to_encircle_id());
                    params.put("type", type);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanNoticeHandleCircleInvatation response) {
                if (response != null) {
                    Log.e("tag", "处理被邀请成为圈子管理员成功");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "处理被邀请成为圈子管理员请求失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "处理被邀请成为圈子管理员请求错误" + error);
            }
        });
    }

    /**
     * 根据是否还有未读消息发送对应的广播
     */
    private void checkAllRead() {
        // Scans the whole list. It broadcasts "messge_readed" when no item has is_read "0", and
        // "have_new_messge" otherwise. An empty list counts as all read, and a null flag does not
        // count as unread. Example: flags "1", "0", "1" stop the loop at the second item and send
        // "have_new_messge".
        boolean allRead = true;
        for (NoticeBean.DataBean.NoticeListBean bean : noticeList) {
            if (TextUtils.equals("0", bean.getIs_read())) {
                allRead = false;
                break;
            }
        }
        if (allRead) {
            Intent intent = new Intent();
            intent.setAction("messge_readed");
            sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("have_new_messge");
            sendBroadcast(intent);
        }

    }

    /**
     * Unlike the other popups, its buttons use this activity as the listener, so their taps are
     * handled in onClick by view id. No dismiss listener is attached here.
     */
    private void showHandleNoticePop(String title) {
        View view = View.inflate(context, R.layout.layout_popu_notice, null);
        TextView aggree = (TextView) view.findViewById(R.id.pop_notice_agree);
        TextView refuse = (TextView) view.findViewById(R.id.pop_notice_refuse);
        TextView cancel = (TextView) view.findViewById(R.id.pop_notice_back);
        TextView popupTitle = (TextView) view.findViewById(R.id.pop_notice_title);
        popupTitle.setText(title);
        UtilsShowWindow.showNoticePop(context, view, noticeRecycle, "#4d545e", UtilGroupChat.DensityUtil.dip2px(context, 190), true);
        aggree.setOnClickListener(this);
        refuse.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * 被邀请加入共享合作圈子
     */
    private void joinPartner(final String id, final NoticeBean.DataBean.NoticeListBean beanNotice) {
        // Builds the popup for an invitation to a partner circle. Refuse sends status "0" after
        // closing, agree sends "1" before closing, and cancel only closes.
        View view = View.inflate(context, R.layout.join_partner_popup, null);
        TextView agree = (TextView) view.findViewById(R.id.circle_join_partner_popup_agree);
        TextView no = (TextView) view.findViewById(R.id.circle_join_partner_popup_no);
        TextView cancle = (TextView) view.findViewById(R.id.circle_join_partner_popup_cancle);
        UtilsShowWindow.showNoticePop(context, view, noticeRecycle, "#4d545e",
                UtilGroupChat.DensityUtil.dip2px(context, 190), true);
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                UtilsShowWindow.removeMaskView();

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }

                // The notice's invitees_to_encircle_id goes in as sendId and its encircle_id as
                // initatorId. agreePartner posts them as sendee_encircle_id and
                // initiator_encircle_id.
                agreePartner(beanNotice.getInvitees_to_encircle_id(), beanNotice.getEncircle_id(), String.valueOf(0), id);

            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreePartner(beanNotice.getInvitees_to_encircle_id(), beanNotice.getEncircle_id(), String.valueOf(1), id);

                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
    }

    /**
     * 同意合作
     */
    private void agreePartner(final String sendId, final String initatorId, final String status, final String ids) {
        // ids is not posted; it is used only on success to mark the notice read on the server. The
        // local flag is set on the field beanNotice, which itemClick pointed at the same item.
        VolleyRequestManager.add(context, AgreePartnerBean.class, new VolleyResponseListener<AgreePartnerBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("initiator_encircle_id", initatorId);
                    params.put("sendee_encircle_id", sendId);
                    params.put("status", status);
                    Log.e(TAG, "------------params -----------" + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, AgreePartnerBean response) {
                if (response != null) {
                    // The toast text depends only on whether status is "1".
                    if (status.equals("1")) {
                        UtilsToast.showToast(GarmeZaNoticeActivity.this, "加入成功");

                    } else {
                        UtilsToast.showToast(GarmeZaNoticeActivity.this, "拒绝加入");
                    }
                    // These updates run only on a non-null success. A null response, a fail or an
                    // error leaves the notice unread, so the popup can be opened again.
                    NoticeManager.changeNoticeReadStatus(context, ids);
                    beanNotice.setIs_read("1");
                    noticeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(GarmeZaNoticeActivity.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(GarmeZaNoticeActivity.this, "操作失败");
            }
        });
    }

    /**
     * 修改分润
     */
    private void updataProfitPopup(final String id, final NoticeBean.DataBean.NoticeListBean beanNotice) {
        // Builds the same three-button layout as joinPartner, for the type handled in case "67".
        // Refuse posts status "0" after closing, agree posts "1" before closing, and cancel only
        // closes.
        View view = View.inflate(context, R.layout.updata_profit_popup, null);
        TextView agree = (TextView) view.findViewById(R.id.circle_update_profit_popup_agree);
        TextView no = (TextView) view.findViewById(R.id.circle_update_profit_popup_no);
        TextView cancle = (TextView) view.findViewById(R.id.circle_update_profit_popup_cancle);
        UtilsShowWindow.showNoticePop(context, view, noticeRecycle, "#4d545e",
                UtilGroupChat.DensityUtil.dip2px(context, 190), true);
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                UtilsShowWindow.removeMaskView();

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }

                // invitees_to_encircle_id becomes encircle_id, the notice's encircle_id becomes
                // applay_encircle_id, and content_id becomes goods_id.
                updataProfit(beanNotice.getInvitees_to_encircle_id(), beanNotice.getEncircle_id(), beanNotice.getContent_id(), String.valueOf(0), id);

            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updataProfit(beanNotice.getInvitees_to_encircle_id(), beanNotice.getEncircle_id(), beanNotice.getContent_id(), String.valueOf(1), id);

                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
    }

    /**
     * 提交是否同意修改分润
     */
    private void updataProfit(final String encircleId, final String applyEncircleId,
                              final String goodsId, final String status, final String ids) {
        // As in agreePartner, ids is not posted. The notice is marked read locally and on the
        // server only after a non-null success.
        VolleyRequestManager.add(context, UpdateProfitBean.class, new VolleyResponseListener<UpdateProfitBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id", encircleId);
                    params.put("applay_encircle_id", applyEncircleId);
                    params.put("goods_id", goodsId);
                    params.put("status", status);
                }
            }

            @Override
            public void onSuccessResponse(Context context, UpdateProfitBean response) {
                if (response != null) {
                    // The toast wording follows the status sent: "1" confirms the change, and any
                    // other value reports the refusal.
                    if (status.equals("1")) {
                        UtilsToast.showToast(GarmeZaNoticeActivity.this, "同意修改");

                    } else {
                        UtilsToast.showToast(GarmeZaNoticeActivity.this, "拒绝修改");
                    }
                    NoticeManager.changeNoticeReadStatus(context, ids);
                    beanNotice.setIs_read("1");
                    noticeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(GarmeZaNoticeActivity.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(GarmeZaNoticeActivity.this, "操作失败");
            }
        });
    }


}
