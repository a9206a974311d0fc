/*
 * Shows the signed-in user's circles in a two-column paged list with a pinned "create" card, and
 * lets the user start creating a circle. getMyCreateCircle sends the shared page counter to the
 * server. A page-1 reply clears the adapter before appending, and later pages append. onRefresh,
 * the "circle_refresh" event and onResume (after the "have_new_circle" broadcast set isRefresh)
 * all reset page to 1 before fetching, while onLoadMore increments it. The create card and the
 * empty-view button both open a popup offering a plain circle or a merchant circle; the merchant
 * choice queries the pay status and then opens an edit, certification or payment screen.
 */
package com.garmeza.app.circle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterFragmentCircleContentNew;
import com.garmeza.app.circle.ActivityCreateAndEditCircles;
import com.garmeza.app.circle.ActivityMerchantcertification;
import com.garmeza.app.circle.ActivityPersonalCertification;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.circle.Bean.EncirclePayStatusBran;
import com.garmeza.app.circle.activity.BusinessCirclePaymentActivity;
import com.garmeza.app.circle.activity.EditCircleActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.http.circle.BeanMyCirecleNew;
import com.garmeza.bean.http.home.CertifiedBean;
import com.garmeza.common.Constant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequest;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentCircleContentNew extends BaseContentFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private AdapterFragmentCircleContentNew adapter;
    private EasyRecyclerView recyclerView;
    /**
     * 1-based page number sent with every list request; a reply is treated as a replacement or an
     * addition according to the value page holds when that reply arrives.
     */
    private int page = 1;
    private Context mContext;
    /**
     * Set by the HaveNewCircle receiver and reset by onResume, so one broadcast becomes a single
     * reload when the screen returns.
     */
    private boolean isRefresh = false;
    private HaveNewCircle haveNewCircle;
    private RelativeLayout rl_root;
    /**
     * Kept to tell whether a chooser popup is already showing; a new one is built each time the
     * chooser opens while none is showing.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * Created empty in onCreate and not filled anywhere in this class; its applying-info getters
     * supply the extras handed to the certification screens.
     */
    private CertifiedBean.DataBean contentBean;
    /**
     * Copied from Constant.mUserinfor when a create button is clicked, then read later when the
     * pay-status reply arrives.
     */
    private int personal_business_status;
    private int enterprise_business_status;
    private VolleyRequest<BeanMyCreateCircle> cancelVolleyRequest;

    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Only "circle_refresh" acts: it
     * resets to page 1 so the reply replaces the list. Events arrive only between registration in
     * initAdapter and unregistration in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventNotice(GarmeZaEventBusBean event) {
        String type = event.getType();
        Log.e("tag", "GarmeZaEventBusBean--------" + type);
        switch (type) {
            case "circle_refresh":
                page = 1;
                getMyCreateCircle();
                break;
            default:
                break;
        }
    }

    /**
     * Attaches an empty arguments Bundle; onCreate reads the arguments but uses nothing from them.
     */
    public static FragmentCircleContentNew newInstance() {
        FragmentCircleContentNew fragment = new FragmentCircleContentNew();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle bundle = getArguments();
        // The receiver is registered on the host activity here and unregistered in onDestroy, so
        // it listens for the fragment's whole life, not just while its view exists.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("have_new_circle");
        haveNewCircle = new HaveNewCircle();
        getActivity().registerReceiver(haveNewCircle, intentFilter);

        contentBean = new CertifiedBean.DataBean();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_content, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAdapter();
        // initView must run first because initAdapter configures recyclerView; the first page is
        // requested only after both have run.
        getMyCreateCircle();

    }

    private void initView(View view) {
        rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.fragment_circle_content_rv);
        recyclerView.setVerticalScrollBarEnabled(false);
    }

    private void initAdapter() {
        EventBus.getDefault().register(this);
        adapter = new AdapterFragmentCircleContentNew(mContext, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore, which advances page.
        adapter.setMore(R.layout.view_more, this);
        recyclerView.setRefreshListener(this);
        recyclerView.setProgressView(R.layout.layout_recyclerview_loading);
        // The loading view stays up until a reply or failure calls showRecycler.
        recyclerView.showProgress();
        recyclerView.getSwipeToRefresh().setColorSchemeColors(Color.parseColor("#00a69a"));

        // HTML with a font tag so Html.fromHtml on the title can colour one word of the prompt.
        String recommentd = "也可以找找灵感，看看“" + "<font color = '#333333' > 推荐 </font >" + "”页内容";
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.circle_nodata, null);
        TextView title = (TextView) emptyView.findViewById(R.id.circle_nodata_title);
        TextView view = (TextView) emptyView.findViewById(R.id.circle_nodata_message);
        TextView button = (TextView) emptyView.findViewById(R.id.circle_nodata_button);
        title.setText(Html.fromHtml(recommentd));
        // The create card is an adapter header, so it takes the first grid cell ahead of the
        // circles. A click opens the chooser only when Constant.mUserinfor is set; otherwise
        // nothing happens.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_circle_content_creat, null);
                CardView cardView = (CardView) headerView.findViewById(R.id.item_circle_content_creat);
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Constant.mUserinfor != null) {
                            enterprise_business_status = Constant.mUserinfor.getData().getEnterprise_business_status();
                            personal_business_status = Constant.mUserinfor.getData().getPersonal_business_status();
                            showChooseCreateCircle(rl_root);
                        }
                    }
                });
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // Shown by the failure callbacks through showEmpty when the adapter holds no data.
        recyclerView.setEmptyView(emptyView);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.mUserinfor != null) {
                    enterprise_business_status = Constant.mUserinfor.getData().getEnterprise_business_status();
                    personal_business_status = Constant.mUserinfor.getData().getPersonal_business_status();
                    showChooseCreateCircle(rl_root);
                }
            }
        });
    }

    /**
     * 创建拼圈类型
     */
    public void showChooseCreateCircle(View parent) {
        // A popup is built and shown only if none exists or the previous one was dismissed; a tap
        // while one is showing does nothing.
        if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
            View upView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_choose_circle_state, null);
            LinearLayout ll_interest_circle = (LinearLayout) upView.findViewById(R.id.ll_interest_circle);
            LinearLayout ll_merchant_circle = (LinearLayout) upView.findViewById(R.id.ll_merchant_circle);
            // Measured first so the popup can be sized to exactly the content's measured width and
            // height.
            CommonUtils.measureWidthAndHeight(upView);
            commonPopupWindow = new CommonPopupWindow.Builder(getActivity())
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .create();
            //单拼圈
            ll_interest_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCreateAndEditCircles.startCreateCircle(getActivity());
                    commonPopupWindow.dismiss();
                }
            });
            //商家圈
            ll_merchant_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup stays open while the pay-status request runs; it is dismissed only
                    // in onSuccessResponse for a non-null reply.
                    getcompanyEncirclePayStatus();
                }
            });

            commonPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        }
    }

    /**
     * 商家拼圈身份支付状态
     */
    private void getcompanyEncirclePayStatus() {
        VolleyResponseListener<EncirclePayStatusBran> encirclePayStatusBranVolleyResponseListener = new VolleyResponseListener<EncirclePayStatusBran>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                // Asks about the merchant circle type; the user id is read from
                // Constant.mUserData.
                params.put("encircle_type", "1");

            }

            @Override
            public void onSuccessResponse(Context context, EncirclePayStatusBran encirclePayStatusBran) {
                if (encirclePayStatusBran != null) {
                    // When is_complete is "0", opens EditCircleActivity for the circle in
                    // encircle_info, passing its id, banner, image and show_pay_message "1".
                    if (encirclePayStatusBran.getData().getIs_complete().equals("0")) {
                        Intent intent = new Intent();
                        intent.putExtra("encircle_id", String.valueOf(encirclePayStatusBran.getData().getEncircle_info().getEncircle_id()));
                        intent.putExtra("img_background", encirclePayStatusBran.getData().getEncircle_info().getBanner_image());
                        intent.putExtra("img_avatar", encirclePayStatusBran.getData().getEncircle_info().getImage());
                        intent.putExtra("show_pay_message", "1");
                        EditCircleActivity.JumpTo(getActivity(),intent);
                    } else {
                        // The checks run in this order: personal status 0 leads to personal
                        // certification; otherwise enterprise status 0 or 2 leads to merchant
                        // certification; otherwise enterprise status 1 or 3 leads to payment. Any
                        // other combination opens nothing. For example, personal 1 with enterprise
                        // 2 leads to merchant certification.
                        if (personal_business_status == 0) {
                            //0未认证
                            Intent intent = new Intent(mContext, ActivityPersonalCertification.class);
                            intent.putExtra("personalBean", contentBean.getPersonal_businesses_apply_info());
                            startActivity(intent);
                        } else if (enterprise_business_status == 0 || enterprise_business_status == 2) {
                            //0未认证
                            Intent intent = new Intent(mContext, ActivityMerchantcertification.class);
                            intent.putExtra("merchantBean", contentBean.getMerchant_businesses_apply_info());
                            startActivity(intent);
                        } else if (enterprise_business_status == 1 || enterprise_business_status == 3) {
                            BusinessCirclePaymentActivity.JumpTo(getActivity(),null);
                        }
                    }
                    // Runs for every non-null reply, whichever branch was taken; on a failure or
                    // network error the popup stays open and only a toast is shown.
                    commonPopupWindow.dismiss();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        };
        VolleyRequestManager.add(getActivity(), EncirclePayStatusBran.class, encirclePayStatusBranVolleyResponseListener).setTag(this);

    }

    public void getMyCreateCircle() {
        VolleyResponseListener<BeanMyCirecleNew> mResponseListener = new VolleyResponseListener<BeanMyCirecleNew>() {

            @Override
            public void configParams(Map<String, String> params) {
                // login_user_id is sent only when signed in; page is always sent.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("page", String.valueOf(page));
                Log.e("wqq", "Fellow---pamars ----- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCirecleNew response) {
                // Ends the footer's loading state and swaps the progress view for the list before
                // the data is merged.
                adapter.stopMore();
                recyclerView.showRecycler();
                // A null response or null data leaves the list untouched. Otherwise page 1 clears
                // first. For example, after a pull refresh page is 1, so the list is replaced;
                // after two load-mores page is 3, so the items are appended.
                if (response != null && response.getData() != null) {
                    if (page == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(response.getData());
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // page is not changed here, so a later onLoadMore asks for the page after the one
                // that failed. The empty view appears only if nothing is loaded.
                adapter.stopMore();
                recyclerView.showRecycler();
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                if (adapter.getAllData().size() == 0) {
                    recyclerView.showEmpty();
                }
                Log.e("tag", "Fellow---fff--getCircleRecommend-" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Handles a network error the same way as a server failure: it stops both spinners
                // and shows the empty view when the list is empty.
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                adapter.stopMore();
                recyclerView.showRecycler();
                if (adapter.getAllData().size() == 0) {
                    recyclerView.showEmpty();
                }
                Log.e("tag", "Fellow---error---getCircleRecommend---" + error);
            }
        };
        VolleyRequestManager.add(getActivity(), BeanMyCirecleNew.class, mResponseListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the flag set by HaveNewCircle, reloading from page 1 once per broadcast.
        if (isRefresh) {
            Log.e("tag", "------3333--------");
            page = 1;
            isRefresh = false;
            getMyCreateCircle();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getMyCreateCircle();
    }

    @Override
    public void onLoadMore() {
        // Advances page before fetching; onSuccessResponse appends the reply because page is no
        // longer 1.
        page++;
        getMyCreateCircle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag", "---------result--------" + requestCode + "--------" + resultCode);
        // Result 1002 carries "removeCircle" and 1003 carries "exitCircle"; either position is
        // removed from the adapter. A missing extra yields -1 and leaves the list as it is.
        if (requestCode == 1001 && resultCode == 1002) {
            int position = data.getIntExtra("removeCircle", -1);
            Log.e("tag", "-----result----position--------" + position);
            if (position != -1) {
                adapter.remove(position);
                // Redraws every row after the removal.
                adapter.notifyDataSetChanged();
                Log.e("tag", "-----result--11--position--------" + position);
            }
        }
        if (requestCode == 1001 && resultCode == 1003) {
            int position = data.getIntExtra("exitCircle", -1);
            Log.e("tag", "-----result----position--------" + position);
            if (position != -1) {
                adapter.remove(position);
                adapter.notifyDataSetChanged();
                Log.e("tag", "-----result--11--position--------" + position);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when registered, matching the registration made in initAdapter.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (haveNewCircle != null) {
            getActivity().unregisterReceiver(haveNewCircle);
        }
    }

    /**
     * Only raises isRefresh for the "have_new_circle" action; the actual reload waits for
     * onResume.
     */
    class HaveNewCircle extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("tag", "------111--------");
            if (action.equals("have_new_circle")) {
                isRefresh = true;
                Log.e("tag", "------222--------");
            }
        }
    }
}
