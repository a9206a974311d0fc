/*
 * Shows one category of the user's notifications, chosen by the int "type" extra, in a
 * pull-to-refresh list. Pages are fetched from the server into mList and shown through
 * OfficialNoticeAdapter. Tapping a row either opens its push URL or switches on the notice's
 * business type id: it opens another screen, or shows a popup whose choice is sent to the server
 * in a separate request. The field beanNotice ties these steps together: itemClick sets it before
 * a popup opens, and later button handlers and request callbacks read it. Read state is kept in
 * three places: the bean's is_read flag, NoticeManager.changeNoticeReadStatus, and the broadcasts
 * that checkAllRead sends.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.OfficialNoticeAdapter;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.CircleLetterActivity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivityOtherGoods;
import com.garmeza.app.home.UserCertifiedActivity;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.personal.ActivityDesireTopicDetailPerson;
import com.garmeza.app.personal.ActivityPersonalResponse;
import com.garmeza.app.personal.ActivityGarmeZaWallet;
import com.garmeza.app.personal.ActivitySelfPublishList;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.app.shop.ActivityNewGoodsDetials_Check;
import com.garmeza.bean.AgreePartnerBean;
import com.garmeza.bean.BeanAgreteOrResultRelation;
import com.garmeza.bean.BeanGetInvate;
import com.garmeza.bean.BeanNoticeEventBus;
import com.garmeza.bean.OfficaialNoticeBean;
import com.garmeza.bean.UpdateProfitBean;
import com.garmeza.bean.http.BeanAgreeGoodSell;
import com.garmeza.bean.http.BeanNoticeAddFriend;
import com.garmeza.bean.http.BeanNoticeAllRead;
import com.garmeza.bean.http.BeanNoticeHandleApplyCircleManager;
import com.garmeza.bean.http.BeanNoticeHandleCircleInvatation;
import com.garmeza.bean.http.BeanNoticeHandleRequestJoinCircle;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.NoticeManager;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.AllOrdersActivity;
import com.garmeza.pay.PayMoneyToCircleActivity;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.wallet.GarmeZaWalletActivity;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the back and read-all buttons and for the buttons of the
 * layout_popu_notice popup, which onClick tells apart by view id. It is also the adapter's row
 * listener through itemClick.
 */
public class OfficialNoticeActivity extends BaseActivity implements View.OnClickListener, OfficialNoticeAdapter.RecycleClickListener {

    private ImageView back;
    private TextView title, tv_readAll;

    private RelativeLayout noDataRl;
    private ProgressBar progressBar;
    private XRecyclerView noticeRecyclerView;

    private OfficialNoticeAdapter officialNoticeAdapter;
    /**
     * Backing list for the adapter. A refresh clears it, load more appends to it, and
     * onActivityResult can remove one entry. The positions passed to itemClick index into this
     * list.
     */
    private List<OfficaialNoticeBean.DataBean.NoticeListBean> mList = new ArrayList<>();
    /**
     * The notice the current action refers to. It is assigned in itemClick before any popup opens
     * and is read later by the popup handlers and the request callbacks. If another row is tapped
     * before a callback returns, that callback updates the newer notice instead.
     */
    private OfficaialNoticeBean.DataBean.NoticeListBean beanNotice;

    private Context context;
    /**
     * Also sent as the "type" request parameter. The value 4 keeps the read-all button hidden in
     * checkAllRead.
     */
    private int type;              //1:活动通知  2：官方通知 3：互动通知 4：申请通知 5：今日通知 6：品圈小助手
    /**
     * Page number of the latest list request. onRefresh resets it to 1, onLoadMore raises it
     * before requesting, and a failed request above page 1 lowers it again.
     */
    private int page = 1;
    /**
     * Kept so that showJoinNotice does not open a second fee popup while one is already showing.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * Invitation popup; showInvaitPop replaces it each time an invitation is fetched.
     */
    private GetInviteFriendsPopup getInviteFriendsPopup;

    /**
     * Launches this screen for one notice category. getBundle reads the int back under the same
     * "type" key.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, OfficialNoticeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * If the extra is missing, type stays 0. That value matches none of the title branches in init
     * and is sent as "0" in requests.
     */
    private void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init runs findViewById. getBundle must run before init,
        // because init picks the title from type. initRecyclerView needs the view that init looks
        // up.
        setContentView(R.layout.activity_official_notice);
        context = this;
        getBundle();
        init();
        initRecyclerView();

        // Only page 1 is requested, with refresh flag 1. Without a network connection no request
        // is made, a toast is shown and the progress bar is hidden.
        if (CommonUtils.isNetworkAvaliable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            getNoticeData(1, 1);
        } else {
            UtilsToast.showToast(this, "无可用网络");
            progressBar.setVisibility(View.GONE);
        }
    }

    private void init() {
        noDataRl = (RelativeLayout) findViewById(R.id.official_notice_no_data);
        progressBar = (ProgressBar) findViewById(R.id.official_notice_progress);
        back = (ImageView) findViewById(R.id.official_notice_back);
        title = (TextView) findViewById(R.id.official_notice_title);
        tv_readAll = (TextView) findViewById(R.id.tv_readAll);

        back.setOnClickListener(this);
        tv_readAll.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.official_notice_progress);
        noticeRecyclerView = (XRecyclerView) findViewById(R.id.official_notice_recycler_view);

        // Any type outside 1 to 6 leaves the title with whatever text the layout sets.
        if (type == 1) {
            title.setText("活动通知");
        } else if (type == 2) {
            title.setText("官方通知");
        } else if (type == 3) {
            title.setText("互动通知");
        } else if (type == 4) {
            title.setText("申请通知");
        } else if (type == 5) {
            title.setText("今日通知");
        } else if (type == 6) {
            title.setText("品圈小助手");
        }
    }

    private void initRecyclerView() {
        officialNoticeAdapter = new OfficialNoticeAdapter(this);
        officialNoticeAdapter.setItemClick(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        noticeRecyclerView.setLayoutManager(manager);
        noticeRecyclerView.setLoadingMoreProgressStyle(1);
        noticeRecyclerView.setPullRefreshEnabled(true);

        // Both callbacks go through getNoticeData, which ends both the refresh and the load-more
        // indicators whatever the outcome.
        noticeRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1 with flag 1, so getNoticeData clears mList
                // before adding the new rows.
                page = 1;
                getNoticeData(1, 1);
            }

            @Override
            public void onLoadMore() {
                // The field is raised before the call, so after page 2 a load more asks for page
                // 3. If that request fails, the error callbacks set the field back to 2, and the
                // next load more asks for 3 again.
                getNoticeData(++page, 0);
            }
        });
        noticeRecyclerView.setAdapter(officialNoticeAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.official_notice_back:
                finish();
                break;
            case R.id.tv_readAll:
                // The progress bar is shown here; every callback of setAllMesHasRead hides it
                // again.
                progressBar.setVisibility(View.VISIBLE);
                setAllMesHasRead();
                break;
            // Agree button of the layout_popu_notice popup. The branch is chosen by the business
            // type id of beanNotice, and every branch sends status "1". beanNotice was set by
            // itemClick before the popup opened.
            case R.id.pop_notice_agree:
                if (TextUtils.equals("5", beanNotice.getBusiness_type_id())) {
                    handleAddFriend("1");
                } else if (TextUtils.equals("13", beanNotice.getBusiness_type_id())) {
                    handleJoinCircle("1", beanNotice.getId());
                } else if (TextUtils.equals("18", beanNotice.getBusiness_type_id())) {
                    handleApplyCircleManager("1");
                } else if (TextUtils.equals("36", beanNotice.getBusiness_type_id())) {
                    handleCircleInvatation("1", beanNotice.getInvitation_type(), false, null);
                } else if (TextUtils.equals("54", beanNotice.getBusiness_type_id())) {
                    agreeSellGood(beanNotice.getEncircle_id(), beanNotice.getContent_id(), String.valueOf(1));
                }
                // The local flag and the stored read status change at once, before any of the
                // requests above has answered. The row therefore shows as read even if that
                // request fails.
                beanNotice.setIs_read("1");
                NoticeManager.changeNoticeReadStatus(context, beanNotice.getId());
                officialNoticeAdapter.notifyDataSetChanged();
                checkAllRead();
                UtilsShowWindow.dismissPop();
                break;
            // Refusal runs the same branches as agree, with status "0".
            case R.id.pop_notice_refuse:

                if (TextUtils.equals("5", beanNotice.getBusiness_type_id())) {
                    handleAddFriend("0");
                } else if (TextUtils.equals("13", beanNotice.getBusiness_type_id())) {
                    handleJoinCircle("0", beanNotice.getId());
                } else if (TextUtils.equals("18", beanNotice.getBusiness_type_id())) {
                    handleApplyCircleManager("0");
                } else if (TextUtils.equals("36", beanNotice.getBusiness_type_id())) {
                    // On refusal the invitation type sent is the fixed "1", while agreeing passes
                    // the notice's own invitation type. Neither path sends a postcard id.
                    handleCircleInvatation("0", "1", false, null);
                } else if (TextUtils.equals("54", beanNotice.getBusiness_type_id())) {
                    agreeSellGood(beanNotice.getEncircle_id(), beanNotice.getContent_id(), String.valueOf(0));
                }
                beanNotice.setIs_read("1");
                NoticeManager.changeNoticeReadStatus(context, beanNotice.getId());
                officialNoticeAdapter.notifyDataSetChanged();
                checkAllRead();
                UtilsShowWindow.dismissPop();
                break;
            // Only closes the popup. The notice keeps its unread state, so tapping the row again
            // reopens the popup.
            case R.id.pop_notice_back:
                UtilsShowWindow.dismissPop();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the agree ("1") or refuse ("0") choice for the item identified by circle id and
     * content id. All callbacks are empty, so the user gets no feedback either way.
     */
    private void agreeSellGood(final String encircleId, final String contentId, final String isAgree) {
        VolleyRequestManager.add(context, BeanAgreeGoodSell.class, new VolleyResponseListener<BeanAgreeGoodSell>() {
            @Override
            public void configParams(Map<String, String> params) {
                // If no user data is present, no parameters are added.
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

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        });
    }

    /**
     * Answers a circle invitation with status "1" or "0", using the circle id and invitation id
     * stored on beanNotice. Only when isJump is true does it add a postcard id and later open the
     * circle circleId.
     */
    private void handleCircleInvatation(final String status, final String type, final boolean isJump, final String circleId) {
        progressBar.setVisibility(View.VISIBLE);
        VolleyRequestManager.add(context, BeanNoticeHandleCircleInvatation.class, new VolleyResponseListener<BeanNoticeHandleCircleInvatation>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id", beanNotice.getEncircle_id());
                    params.put("status", status);
                    params.put("invitation_id", beanNotice.getInvitees_to_encircle_id());
                    params.put("type", type);
                    // The postcard id is taken from the notice's invitation id, and only on the
                    // jump path, which showInvaitPop uses.
                    if (isJump) {
                        params.put("postcard_id", String.valueOf(beanNotice.getInvitation_id()));
                    }
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanNoticeHandleCircleInvatation response) {
                progressBar.setVisibility(View.GONE);
                // If status is "1" and isJump is true, CircleHomeActivity is started twice: first
                // for the notice's circle, then for circleId.
                if (status.equals("1")) {
                    CircleHomeActivity.start(context, beanNotice.getEncircle_id());
                }
                UtilsToast.showToast(context, response.getResponseMsg());

                if (isJump) {
                    CircleHomeActivity.start(OfficialNoticeActivity.this,circleId);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, "操作失败");
            }
        });
    }

    /**
     * Accepts ("1") or declines ("0") the request from the user whose id is in beanNotice's
     * login_user_id. Its callbacks are empty, so the outcome is not shown.
     */
    private void handleAddFriend(final String status) {
        VolleyRequestManager.add(context, BeanNoticeAddFriend.class, new VolleyResponseListener<BeanNoticeAddFriend>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("check_user_id", beanNotice.getLogin_user_id());
                    params.put("status", status);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanNoticeAddFriend response) {
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        });
    }

    //全部已读
    public void setAllMesHasRead() {
        // Unlike the request handlers, this reads Constant.mUserData without a null check, so it
        // requires user data to be set.
        VolleyRequestManager.add(this, BeanNoticeAllRead.class, new VolleyResponseListener<BeanNoticeAllRead>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", String.valueOf(type));
            }

            @Override
            public void onSuccessResponse(Context context, BeanNoticeAllRead response) {
                if (response == null) {
                    progressBar.setVisibility(View.GONE);
                    UtilsToast.showToast(context, "操作失败");
                } else {
                    // The call counts as success only when the server reports zero unread notices.
                    // For example, if unReadTotal comes back as 3, a failure toast is shown and no
                    // local row changes.
                    if (response.getData().getUnReadTotal() == 0) {
                        // Only the pages already loaded into mList are marked read here.
                        int len = mList.size();
                        for (int i = 0; i < len; i++) {
                            mList.get(i).setIs_read(String.valueOf(1));
                        }
                        officialNoticeAdapter.notifyDataSetChanged();
                        checkAllRead();
                        // Posts this screen's type on the default EventBus for any subscribers.
                        EventBus.getDefault().post(new BeanNoticeEventBus(type));
                        UtilsToast.showToast(context, "操作成功");
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        UtilsToast.showToast(context, "操作失败");
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, "操作失败");
            }
        });
    }

    /**
     * Accepts or declines the applicant in beanNotice's login_user_id for the circle in
     * beanNotice's encircle_id. Its callbacks are empty, so the user gets no feedback.
     */
    private void handleApplyCircleManager(final String status) {
        VolleyRequestManager.add(context, BeanNoticeHandleApplyCircleManager.class, new VolleyResponseListener<BeanNoticeHandleApplyCircleManager>() {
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
            public void onSuccessResponse(Context context, BeanNoticeHandleApplyCircleManager response) {
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        });
    }

    /**
     * The page parameter hides the field of the same name; callbacks reach the field through
     * OfficialNoticeActivity.this. A refresh value of 1 replaces mList, and any other value
     * appends to it.
     */
    private void getNoticeData(final int page, final int refresh) {
        VolleyRequestManager.add(this, OfficaialNoticeBean.class, new VolleyResponseListener<OfficaialNoticeBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", String.valueOf(type));
                params.put("page", String.valueOf(page));
                Log.e("wqq", "请求的参数： - " + params);
            }

            @Override
            public void onSuccessResponse(Context context, OfficaialNoticeBean response) {
                progressBar.setVisibility(View.GONE);
                // A null response changes no list data. It shows the empty view only when it
                // answers the first page.
                if (response != null) {
                    noDataRl.setVisibility(View.GONE);
                    noticeRecyclerView.setVisibility(View.VISIBLE);
                    List<OfficaialNoticeBean.DataBean.NoticeListBean> list = response.getData().getNotice_list();

                    // Clearing happens only after the response arrives, so the old rows stay on
                    // screen while a refresh is loading.
                    if (refresh == 1) {                                             //1表示下拉刷新
                        mList.clear();
                    }
                    int count = list.size();
                    // Both indicators are ended on every success, because this method serves both
                    // refresh and load more.
                    noticeRecyclerView.loadMoreComplete();
                    noticeRecyclerView.refreshComplete();
                    mList.addAll(list);
                    // The adapter always receives the whole mList together with the type, not only
                    // the new page.
                    officialNoticeAdapter.setList(mList, type);                      //1:活动通知  2：官方通知 3：互动通知 4：申请通知 5：今日通知 6：品圈小助手

                    // The empty view is shown only when page 1 comes back with no rows. An empty
                    // later page just adds nothing, and the rows already loaded stay visible.
                    if (count == 0 && page == 1) {
                        noticeRecyclerView.setVisibility(View.GONE);
                        noDataRl.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (page == 1) {                                       //当第一次请求无数据的时候，显示错误提示界面
                        noticeRecyclerView.setVisibility(View.GONE);
                        noDataRl.setVisibility(View.VISIBLE);
                    }
                }
                // Runs after every successful fetch so that the read-all button and the broadcast
                // match the rows just loaded.
                checkAllRead();
                Log.e("tag", "------notice-----sss---");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                // The empty view is made visible on failure even when mList already holds rows
                // from earlier pages.
                noDataRl.setVisibility(View.VISIBLE);
                Log.e("tag", "------notice-----eee---" + failMsg);
                // Lowers the field only for pages above 1. Example: a failed page 3 sets the field
                // to 2, while a failed page 1 leaves it at 1.
                if (page > 1) OfficialNoticeActivity.this.page = page - 1;
                if (noticeRecyclerView != null) {
                    noticeRecyclerView.loadMoreComplete();
                    noticeRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                noDataRl.setVisibility(View.VISIBLE);
                Log.e("tag", "------notice-----eee---" + error);
                if (page > 1) OfficialNoticeActivity.this.page = page - 1;
                if (noticeRecyclerView != null) {
                    noticeRecyclerView.loadMoreComplete();
                    noticeRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Rows with a push URL all open ActivityOtherGoods. Otherwise the business type id picks the
     * action. Most cases mark the notice read only if is_read is "0" and then open a screen. Some
     * cases defer marking until a popup choice succeeds.
     */
    @Override
    public void itemClick(int position) {
        OfficaialNoticeBean.DataBean.NoticeListBean bean = mList.get(position);
        // A non-empty push URL wins over the business type, whatever the type.
        if (!TextUtils.isEmpty(bean.getPush_url())) {
            if (bean.getIs_read().equals("0")) {
                beanNotice = mList.get(position);
                beanNotice.setIs_read("1");
                NoticeManager.changeNoticeReadStatus(context, bean.getId());
            }
            // This branch does not reach the notifyDataSetChanged at the end of the method; only
            // checkAllRead runs.
            checkAllRead();
            Intent urlDetail = new Intent(context, ActivityOtherGoods.class);
            urlDetail.putExtra("goodUrl", bean.getPush_url());
            startActivity(urlDetail);
        } else {
            switch (bean.getBusiness_type_id()) {

                // 自己跳转到自己的发布列表，否则跳转到他人主页
                case "2":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    // Compares the notice's sender with the current user. The user's own notices
                    // open their publish list, and anyone else's open that person's profile page.
                    if (bean.getLogin_user_id().equals(Constant.mUserData.id)) {
                        Intent intent = new Intent(context, ActivitySelfPublishList.class);
                        intent.putExtra("user_id", bean.getLogin_user_id());
                        context.startActivity(intent);
                    } else {
                        OtherPeopleActivity.startOtherPeopleActivity(context, bean.getLogin_user_id());
                    }
                    break;

                // Unlike the other cases, this one marks the notice read without checking is_read
                // first.
                case "12":
                    beanNotice = mList.get(position);
                    beanNotice.setIs_read("1");
                    NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    String circleId = bean.getEncircle_id();
                    Intent toCircle = new Intent(context, CircleHomeActivity.class);
                    toCircle.putExtra("id", circleId);
                    startActivity(toCircle);
                    break;
                case "76":
                    // beanNotice is assigned even for notices already read, because the
                    // agreeInvate callback later reads its invitation type.
                    beanNotice = mList.get(position);
                    if (bean.getIs_read().equals("0")) {
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    showInvatePop(bean.getInvitation_id());
                    break;
                case "78":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    // Content type "1" or "8" opens ActivityDetails, "2" opens the goods page, and
                    // "3", "4" and "5" open ActivityDesireTopicDetailPerson with "topic", "replay"
                    // and "desire". Any other value opens nothing. The row position is passed
                    // along with the content id.
                    if (bean.getContent_type().equals("1") || bean.getContent_type().equals("8")) {
                        ActivityDetails.start(context, bean.getContent_id(), position);
                    } else if (bean.getContent_type().equals("2")) {
                        ActivityNewGoodsDetial.startPosition(context, bean.getContent_id(), position, String.valueOf(0), null, null);
                    } else if (bean.getContent_type().equals("3")) {
                        ActivityDesireTopicDetailPerson.start(context, "topic", bean.getContent_id(), position);
                    } else if (bean.getContent_type().equals("4")) {
                        ActivityDesireTopicDetailPerson.start(context, "replay", bean.getContent_id(), position);
                    } else if (bean.getContent_type().equals("5")) {
                        ActivityDesireTopicDetailPerson.start(context, "desire", bean.getContent_id(), position);
                    }
                    break;
                case "72":   //是否建立好友关系
                    // Only an unread notice opens the popup; a read one does nothing. The notice
                    // is marked read only after relatetionship gets a non-null response.
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        updataRelationShipPopup(bean.getId(), bean);
                    }
                    break;
                case "14":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    Intent intent_mian = new Intent(this, ActivityMain.class);
                    // The "showhome" extra is set to true for ActivityMain.
                    intent_mian.putExtra("showhome", true);
                    startActivity(intent_mian);
                    break;
                case "22":
                case "15":
                case "4":
                case "3":
                case "1":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    if (bean.getContent_type().equals("1") || bean.getContent_type().equals("8")) {
                        ActivityDetails.start(context, bean.getContent_id(), position);
                    } else if (bean.getContent_type().equals("2")) {
                        ActivityNewGoodsDetial.startPosition(context, bean.getContent_id(), position, String.valueOf(0), null, null);
                    } else if (bean.getContent_type().equals("3")) {
                        ActivityDesireTopicDetailPerson.start(context, "topic", bean.getContent_id(), position);
                    } else if (bean.getContent_type().equals("4")) {
                        ActivityDesireTopicDetailPerson.start(context, "replay", bean.getContent_id(), position);
                    } else if (bean.getContent_type().equals("5")) {
                        ActivityDesireTopicDetailPerson.start(context, "desire", bean.getContent_id(), position);
                    }
                    break;
                case "5":
                case "18":
                case "36":
                    // These three types share the same popup title. The stored read status changes
                    // at once, but the local is_read flag is only set when agree or refuse is
                    // pressed in onClick. A read notice opens nothing.
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        showHandleNoticePop("邀请你加入圈子");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    break;
                case "13":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        // The notice is marked read only after handleJoinCircle gets a non-null
                        // response. A read notice does nothing.
                        showJoinPopup(beanNotice);
                    }
                    break;
                case "19":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }

                    CircleHomeActivity.start(context, bean.getEncircle_id());

                    break;
                case "60":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    Intent response = new Intent(this, ActivityPersonalResponse.class);
                    startActivity(response);
                    break;
                case "10":
                case "40":
                case "41":
                case "42":
                case "43":
                case "44":
                case "46":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    startActivity(new Intent(context, ActivityGarmeZaWallet.class));
                    break;
                case "48":
                    Intent intent;
                    // The target screen is chosen by content type before any extras are added. The
                    // main image must be non-null, because its path, size and rgb value are all
                    // copied into the intent.
                    if (TextUtils.equals("1", bean.getContent_type()) || bean.getContent_type().equals("8")) {
                        intent = new Intent(context, ActivityDetails.class);
                    } else {
                        intent = new Intent(context, ActivityNewGoodsDetial.class);
                    }
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    intent.putExtra("contentId", bean.getContent_id());
                    OfficaialNoticeBean.DataBean.NoticeListBean.MainImageBean mainImage = bean.getMain_image();
                    intent.putExtra("mainImageAbsolute", mainImage.getAbsolute_path());
                    intent.putExtra("mainImageWidth", mainImage.getWidth());
                    intent.putExtra("mainImageHeight", mainImage.getHeight());
                    intent.putExtra("mainImageRgbImage", mainImage.getRgb_image());
                    startActivity(intent);
                    break;
                case "51":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    CircleLetterActivity.startCircleLetterActivity(this, bean.getEncircle_id());
                    break;
                case "64":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        // Partner popup. The read state changes only after agreePartner gets a
                        // non-null response.
                        joinPartner(bean.getId(), bean);
                    }
                    break;
                case "67":
                    if (bean.getIs_read().equals("0")) {  //修改分润比例
                        // As with the partner notice, the read flag waits until updataProfit gets
                        // a non-null response.
                        beanNotice = mList.get(position);
                        Log.e("wqq", "修改分润比例 -- ");
                        updataProfitPopup(bean.getId(), bean);
                    }
                    break;
                case "45":
                case "23":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    AllOrdersActivity.start(context);
                    break;
                case "57":
                    // The stored read status is updated, but the local is_read flag is not. The
                    // row keeps "0" in mList, and checkAllRead still counts it as unread.
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    if (bean.getContent_type().equals("1") || bean.getContent_type().equals("8")) {
                        ActivityDetails.start(this, bean.getContent_id());
                    } else {
                        ActivityNewGoodsDetial.start(this, bean.getContent_id(), String.valueOf(0), null, null);
                    }
                    break;
                case "75":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    Intent wallet = new Intent(context, GarmeZaWalletActivity.class);
                    wallet.putExtra("from", "income");
                    startActivity(wallet);
                    break;
                case "61":
                case "62":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    Intent dividedInto = new Intent(this, ActivityGarmeZaWallet.class);
                    startActivity(dividedInto);
                    break;
                case "54":
                    // The read state is not changed here. The agree/refuse branch for this type
                    // lives in onClick.
                    Intent intent1 = new Intent(context, ActivityNewGoodsDetials_Check.class);
                    intent1.putExtra("content_id", bean.getContent_id());
                    startActivity(intent1);
                    break;
                case "63":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    Intent dividedIncome = new Intent(this, ActivityGarmeZaWallet.class);
                    dividedIncome.putExtra("from", "income");
                    startActivity(dividedIncome);
                    break;
                case "79":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    CircleHomeActivity.start(context, bean.getEncircle_id());
                    break;
                case "80":
                    // Only marks the notice read; nothing is opened.
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    break;
                case "81":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    ActivityNewGoodsDetial.startPosition(context, bean.getContent_id(), position, String.valueOf(0), null, null);
                    break;
                case "82":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    ActivityNewGoodsDetial.startPosition(context, bean.getContent_id(), position, String.valueOf(0), null, null);
                    break;
                case "83":
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    Intent certifite = new Intent(context, UserCertifiedActivity.class);
                    startActivity(certifite);
                    break;
                default:
                    // Business types not listed above are only marked read.
                    if (bean.getIs_read().equals("0")) {
                        beanNotice = mList.get(position);
                        beanNotice.setIs_read("1");
                        NoticeManager.changeNoticeReadStatus(context, bean.getId());
                    }
                    break;
            }

            // Runs after every case of the switch so that the read-all button, the broadcasts and
            // the rows reflect any flag the case changed.
            checkAllRead();
            officialNoticeAdapter.notifyDataSetChanged();
        }
    }

    //检索是否全部已读
    private void checkAllRead() {
        // Returns at the first unread row. For type 4 the loop never stops early, so that screen
        // always hides the button and sends "messge_readed". Example: rows [read, unread] on type
        // 2 show the button and send "have_new_messge". An empty list hides the button and sends
        // "messge_readed".
        for (OfficaialNoticeBean.DataBean.NoticeListBean bean : mList) {
            if (TextUtils.equals("0", bean.getIs_read()) && type != 4) {
                tv_readAll.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                intent.setAction("have_new_messge");
                sendBroadcast(intent);
                return;
            }
        }
        // Reached when no row is unread, when the list is empty, or when the type is 4.
        tv_readAll.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.setAction("messge_readed");
        Log.e("wqq", "告诉你没有新的信息啦 ----- ");
        sendBroadcast(intent);
    }

    private void showJoinPopup(final OfficaialNoticeBean.DataBean.NoticeListBean beanNotice) {

        // The beanNotice parameter hides the field. The buttons read the notice id from the
        // parameter, while handleJoinCircle reads the field. Both refer to the same object here,
        // because itemClick assigns the field just before this call.
        final View view = View.inflate(context, R.layout.join_circle_popup, null);
        TextView agree = (TextView) view.findViewById(R.id.circle_join_popup_agree);
        TextView no = (TextView) view.findViewById(R.id.circle_join_popup_no);
        TextView cancle = (TextView) view.findViewById(R.id.circle_join_popup_cancle);
        UtilsShowWindow.showNoticePop(context, view, noticeRecyclerView, "#4d545e", UtilGroupChat.DensityUtil.dip2px(context, 190f), false);
        // UtilsShowWindow.mPopupWindow is expected to be set by the showNoticePop call just above,
        // so these two calls must stay in this order.
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
                // The popup closes before the decline request is sent. The result shows up only as
                // a toast and, on success, as a changed read state.
                handleJoinCircle(String.valueOf(0), beanNotice.getId());
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
                handleJoinCircle(String.valueOf(1), beanNotice.getId());
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
    }

    /**
     * Sends the decision on a join request, using beanNotice's sender as the applicant and
     * beanNotice's circle. The id parameter is only used to update the stored read status.
     */
    private void handleJoinCircle(final String status, final String id) {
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
                // A non-null response marks the notice read in storage and on the local bean. A
                // null response does nothing, so the row stays unread and the popup can be opened
                // again.
                if (response != null) {
                    NoticeManager.changeNoticeReadStatus(context, id);
                    beanNotice.setIs_read("1");
                    officialNoticeAdapter.notifyDataSetChanged();
                    UtilsToast.showToast(OfficialNoticeActivity.this, "操作成功");
                    Log.e("tag", "处理加入圈子成功" + status);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "处理加入圈子请求失败" + failMsg);
                UtilsToast.showToast(OfficialNoticeActivity.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "处理加入圈子请求错误" + error);
                UtilsToast.showToast(OfficialNoticeActivity.this, "操作失败");
            }
        });
    }

    /**
     * The agree, refuse and back buttons use the activity as their listener, so their actions live
     * in onClick, keyed by view id and by beanNotice's business type.
     */
    private void showHandleNoticePop(String title) {
        View view = View.inflate(context, R.layout.layout_popu_notice, null);
        TextView aggree = (TextView) view.findViewById(R.id.pop_notice_agree);
        TextView refuse = (TextView) view.findViewById(R.id.pop_notice_refuse);
        TextView cancel = (TextView) view.findViewById(R.id.pop_notice_back);
        TextView popupTitle = (TextView) view.findViewById(R.id.pop_notice_title);
        popupTitle.setText(title);

        UtilsShowWindow.showNoticePop(context, view, noticeRecyclerView, "#4d545e", UtilGroupChat.DensityUtil.dip2px(context, 190f), false);
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });

        aggree.setOnClickListener(this);
        refuse.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private void joinPartner(final String id, final OfficaialNoticeBean.DataBean.NoticeListBean beanNotice) {

        // The outer id and beanNotice arguments are captured for the buttons, and the success
        // callback in agreePartner updates the beanNotice field.
        final View view = View.inflate(context, R.layout.join_partner_popup, null);
        TextView agree = (TextView) view.findViewById(R.id.circle_join_partner_popup_agree);
        TextView no = (TextView) view.findViewById(R.id.circle_join_partner_popup_no);
        TextView cancle = (TextView) view.findViewById(R.id.circle_join_partner_popup_cancle);
        UtilsShowWindow.showNoticePop(context, view, noticeRecyclerView, "#4d545e", UtilGroupChat.DensityUtil.dip2px(context, 190f), true);
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
                // The notice's invitee circle id becomes the sendee circle, and the notice's own
                // circle id becomes the initiator.
                agreePartner(beanNotice.getInvitees_to_encircle_id(), beanNotice.getEncircle_id(), String.valueOf(0), id);
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreePartner(beanNotice.getInvitees_to_encircle_id(), beanNotice.getEncircle_id(), String.valueOf(1), id);
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
    }

    /**
     * Sends status "1" to accept or "0" to refuse the partnership between the sendee and initiator
     * circles. On a non-null response it shows a matching toast and marks the notice read.
     */
    private void agreePartner(final String sendId, final String initatorId, final String status, final String ids) {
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
                    if (status.equals("1")) {
                        UtilsToast.showToast(OfficialNoticeActivity.this, "加入成功");
                    } else {
                        UtilsToast.showToast(OfficialNoticeActivity.this, "拒绝加入");
                    }
                    // The stored status uses the ids argument, while the local flag goes to the
                    // beanNotice field, which itemClick assigned before opening the popup.
                    NoticeManager.changeNoticeReadStatus(context, ids);
                    beanNotice.setIs_read("1");
                    officialNoticeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(OfficialNoticeActivity.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(OfficialNoticeActivity.this, "操作失败");
            }
        });
    }

    /*******************修改分润通知********************/
    private void updataProfitPopup(final String id, final OfficaialNoticeBean.DataBean.NoticeListBean beanNotice) {

        // Shows agree, refuse and cancel for a profit-share change notice. Cancel only closes the
        // popup and leaves the notice unread.
        final View view = View.inflate(context, R.layout.updata_profit_popup, null);
        TextView agree = (TextView) view.findViewById(R.id.circle_update_profit_popup_agree);
        TextView no = (TextView) view.findViewById(R.id.circle_update_profit_popup_no);
        TextView cancle = (TextView) view.findViewById(R.id.circle_update_profit_popup_cancle);
        UtilsShowWindow.showNoticePop(context, view, noticeRecyclerView, "#4d545e", UtilGroupChat.DensityUtil.dip2px(context, 190f), true);
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
                // Argument order for updataProfit: the invitee circle id becomes encircle_id, the
                // notice's circle id becomes applay_encircle_id, and the content id becomes
                // goods_id.
                updataProfit(beanNotice.getInvitees_to_encircle_id(), beanNotice.getEncircle_id(), beanNotice.getContent_id(), String.valueOf(0), id);
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataProfit(beanNotice.getInvitees_to_encircle_id(), beanNotice.getEncircle_id(), beanNotice.getContent_id(), String.valueOf(1), id);
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
    }

    /**
     * Sends status "1" to accept or "0" to refuse a profit-share change for one item between two
     * circles. On a non-null response it shows a toast and marks the notice read.
     */
    private void updataProfit(final String encircleId, final String applyEncircleId, final String goodsId, final String status, final String ids) {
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
                    if (status.equals("1")) {
                        UtilsToast.showToast(OfficialNoticeActivity.this, "同意修改");
                    } else {
                        UtilsToast.showToast(OfficialNoticeActivity.this, "拒绝修改");
                    }
                    NoticeManager.changeNoticeReadStatus(context, ids);
                    beanNotice.setIs_read("1");
                    officialNoticeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(OfficialNoticeActivity.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(OfficialNoticeActivity.this, "操作失败");
            }
        });
    }

    /*******************是建立关系通知********************/
    private void updataRelationShipPopup(final String id, final OfficaialNoticeBean.DataBean.NoticeListBean beanNotice) {

        // Popup with agree, refuse, view-profile and cancel choices for a request from another
        // user.
        final View view = View.inflate(context, R.layout.updata_relationship_popup, null);
        TextView title = (TextView) view.findViewById(R.id.circle_update_profit_popup_title);
        TextView agree = (TextView) view.findViewById(R.id.circle_update_profit_popup_agree);
        TextView no = (TextView) view.findViewById(R.id.circle_update_profit_popup_no);
        TextView ta = (TextView) view.findViewById(R.id.circle_update_profit_popup_ta);
        TextView cancle = (TextView) view.findViewById(R.id.circle_update_profit_popup_cancle);
        // Without a sender name, the title keeps the text set in the layout.
        if (beanNotice.getLogin_user_name() != null && !TextUtils.isEmpty(beanNotice.getLogin_user_name()))
            title.setText("是否同意" + beanNotice.getLogin_user_name() + "跟你建立联系");
        UtilsShowWindow.showNoticePop(context, view, noticeRecyclerView, "#4d545e", UtilGroupChat.DensityUtil.dip2px(context, 190f), true);
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relatetionship(beanNotice.getLogin_user_id(), String.valueOf(0), id, beanNotice.getLogin_user_name());
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relatetionship(beanNotice.getLogin_user_id(), String.valueOf(1), id, beanNotice.getLogin_user_name());
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
        // Only opens the sender's profile; no request is sent and the notice stays unread.
        ta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.startOtherPeopleActivity(OfficialNoticeActivity.this, beanNotice.getLogin_user_id());
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
    }

    /**
     * Sends the decision on the request from apply_user_id. On success, agreeing also opens a chat
     * with that user under the given name. A null response shows a failure toast and leaves the
     * notice unread.
     */
    private void relatetionship(final String apply_user_id, final String status, final String ids, final String names) {
        VolleyRequestManager.add(context, BeanAgreteOrResultRelation.class, new VolleyResponseListener<BeanAgreteOrResultRelation>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("apply_user_id", apply_user_id);
                    params.put("status", status);
                    Log.e("wqq", "是否建立联系 -- configParams -- " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAgreteOrResultRelation response) {
                Log.e("wqq", "是否建立联系 -- onSuccessResponse -- ");
                if (response == null) {
                    UtilsToast.showToast(OfficialNoticeActivity.this, "操作失败");
                } else {
                    UtilsToast.showToast(OfficialNoticeActivity.this, "操作成功");
                    NoticeManager.changeNoticeReadStatus(context, ids);
                    beanNotice.setIs_read("1");
                    officialNoticeAdapter.notifyDataSetChanged();
                    // Only an agree ("1") opens the conversation; a refusal just updates the read
                    // state.
                    if (status.equals("1")) {
                        GarmeZaConversationActivity.startConverstaion(OfficialNoticeActivity.this, apply_user_id, 0, names);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "是否建立联系 -- onFailResponse -- " + failMsg);
                UtilsToast.showToast(OfficialNoticeActivity.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "是否建立联系 -- onErrorResponse -- " + error);
                UtilsToast.showToast(OfficialNoticeActivity.this, "操作失败");
            }
        });
    }

    /**
     * Fetches the invitation by id, with the progress bar shown while waiting. The popup opens
     * only once the data has arrived.
     */
    private void showInvatePop(final int invitation_id) {
        progressBar.setVisibility(View.VISIBLE);
        VolleyRequestManager.add(context, BeanGetInvate.class, new VolleyResponseListener<BeanGetInvate>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("invitation_id", String.valueOf(invitation_id));
                Log.e("wqq", "邀请函展示 -- showInvatePop -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetInvate response) {
                Log.e("wqq", "邀请函展示 -- onSuccessResponse -- ");
                progressBar.setVisibility(View.GONE);
                // A response with no data hides the progress bar without any message.
                if (response != null && response.getData() != null) {
                    showInvaitPop(response);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "邀请函展示 -- onFailResponse -- " + failMsg);
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(OfficialNoticeActivity.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "邀请函展示 -- onErrorResponse -- " + error);
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(OfficialNoticeActivity.this, "操作失败");
            }
        });
    }


    private void showInvaitPop(final BeanGetInvate response) {
        if (response.getData().getEncircle_id() != null) {
            Log.e("wqq", "是否展示圈子 - getEncircle_id :" + response.getData());
        }
        if (beanNotice != null) {
            Log.e("wqq", "是否展示圈子 - beanNotice :" + beanNotice.toString());
        }
        // The popup is built again on every call, so its banner flag and listener read this response.
        getInviteFriendsPopup = null;
        if (getInviteFriendsPopup == null) {
            // The banner flag is true only when the server's banner_color is "1".
            getInviteFriendsPopup = new GetInviteFriendsPopup(this, response.getData().getBanner_color().equals("1"), response);
            getInviteFriendsPopup.setInvateListener(new GetInviteFriendsPopup.InvateListener() {
                @Override
                public void agreeInvate() {      //类型为3时需付费加入圈子
                    getInviteFriendsPopup.dismiss();
                    // Invitation type 3 goes through the paid-join popup instead of answering the
                    // invitation at once. The price passed is the fixed "10", which showJoinNotice
                    // renders as "¥10/加入圈子".
                    if (response.getData().getType() == 3) {
                        showJoinNotice("10", response.getData().getEncircle_id(), "1.此圈子需付费加入，付费成功后，您的圈内互动都将计入圈贡献统计，并有机会获得圈主打赏。 \n\n" +
                                "2.付费后，虚拟商品原则上不予退款。\n\n" +
                                "3.发现违反法律法规的圈子，请勿加入，并举报。");
                    } else {
                        // Other invitation types are accepted at once, on the jump path, using
                        // beanNotice's invitation type, which case "76" in itemClick assigned.
                        handleCircleInvatation("1", beanNotice.getInvitation_type(), true, response.getData().getEncircle_id());
                    }
                }

                @Override
                public void LookCircle() {      //跳转到圈子首页
                    // Opens the invited circle without answering the invitation.
                    CircleHomeActivity.start(OfficialNoticeActivity.this, response.getData().getEncircle_id());
                }
            });
        }
        getInviteFriendsPopup.showPop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removes the row whose position comes back in the "remove" extra. Example: with 5 rows, 4
        // is removed, while 5 and the default -1 are ignored.
        if (requestCode == 3000 && resultCode == 3001) {
            int pos = data.getIntExtra("remove", -1);
            if (pos >= 0 && mList != null && mList.size() > pos) {
                mList.remove(pos);
                // Only the adapter is refreshed. checkAllRead is not called, so the read-all
                // button keeps its current state.
                officialNoticeAdapter.notifyDataSetChanged();
            }
        }

        // Result of the payment screen started from showJoinNotice with request code 1009. It
        // opens the circle of beanNotice and closes this screen.
        if(requestCode==1009&& resultCode==1010){
            CircleHomeActivity.start(this,beanNotice.getEncircle_id());
            finish();
        }
    }

    public void showJoinNotice(String price,final String id,String youcan) {
        // A call made while the fee popup is showing does nothing. Otherwise a new popup is built
        // each time.
        if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
            View upView = LayoutInflater.from(this).inflate(R.layout.pop_circle_join_notice, null);
           TextView tvJoin=(TextView)upView.findViewById(R.id.tv_join);
           final TextView tvYouCan=(TextView)upView.findViewById(R.id.tv_you_can);

            // The view is measured before the builder runs, because the popup's width and height
            // are taken from the measured size.
            CommonUtils.measureWidthAndHeight(upView);
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .create();
           {
               // An empty youcan keeps the text from the layout; the join label is always set from
               // the price.
               if(!TextUtils.isEmpty(youcan)){
                   tvYouCan.setText(youcan);
               }
               tvJoin.setText("¥"+price+"/加入圈子");
           }
            upView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonPopupWindow.dismiss();
                }
            });
            upView.findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the payment screen for the circle with request code 1009, which
                    // onActivityResult handles.
                    Intent intent=new Intent(OfficialNoticeActivity.this, PayMoneyToCircleActivity.class);
                    intent.putExtra("circle_id",id);
                    startActivityForResult(intent,1009);
                    commonPopupWindow.dismiss();
                }
            });

            commonPopupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        }
    }
}
