/*
 * Shows the logged-in user's performance figures for areas a and b, the number of invited users
 * and a horizontal strip of invite entries. getNetworkData shows the progress bar and starts two
 * Volley requests, each sending login_user_id from Constant.mUserData. The performance response
 * fills the two area texts and hides the bar, and the netting response replaces the shared
 * nettingList contents and refreshes the adapter. While started, the activity also listens for
 * type "8" EventBus events, which reload the performance figures alone. Both requests are tagged
 * with mContext so onDestroy can cancel any still pending.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.common.Constant;
import com.garmeza.diamond.adapter.DiamondNettingAdapter;
import com.garmeza.diamond.bean.DiamondMyPerformanceBean;
import com.garmeza.diamond.bean.DiamondNettingBean;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiamondMyPerformanceActivity extends DarkBaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_performance_a_num)
    TextView tvPerformanceANum;
    @Bind(R.id.tv_performance_b_num)
    TextView tvPerformanceBNum;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.tv_netting_num)
    TextView tvNettingNum;
    @Bind(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @Bind(R.id.tv_netting)
    TextView tvNetting;
    private DiamondNettingAdapter nettingAdapter;
    /**
     * The same instance is given to the adapter in init; getNettingInfo refills it in place and
     * then calls notifyDataSetChanged.
     */
    private List<DiamondNettingBean.DataBean.InivteListBean> nettingList = new ArrayList<>();

    public static void JumpTo(Context context, Intent extras) {
        Intent it = new Intent(context, DiamondMyPerformanceActivity.class);
        if (extras != null) {
            it.putExtras(extras);
        }
        context.startActivity(it);
    }
    @Subscribe
    public void EventBusRefresh(GarmeZaEventBusBean message) {
        // Type "8" reloads only the area figures; the invite list and count are not refetched.
        if(message.getType().equals("8")){
            getPerformance();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop; a type "8" event posted while stopped
        // triggers no reload.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_diamond_my_performance;
    }

    @Override
    protected void data() {

    }

    @Override
    protected void init() {
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        // Invite entries scroll sideways in a single row.
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecyclerview.setLayoutManager(ms);
        nettingAdapter = new DiamondNettingAdapter(R.layout.item_netting_image, nettingList);
        rvRecyclerview.setAdapter(nettingAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getNetworkData() {
        // Only the performance request's callbacks hide this bar; the netting request never
        // touches it.
        progressBar.setVisibility(View.VISIBLE);
        getPerformance();
        getNettingInfo();
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back, R.id.tv_netting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_netting:
                // Opens the netting screen with no extras.
                DiamondPerformanceNettingActivity.JumpTo(mContext,null);
                break;
        }
    }
    private void getPerformance() {
        VolleyResponseListener<DiamondMyPerformanceBean> responseListener = new VolleyResponseListener<DiamondMyPerformanceBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Requires Constant.mUserData to be set to the logged-in user before the request
                // runs.
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, DiamondMyPerformanceBean response) {
                // A null response changes nothing, and the progress bar stays visible.
                if (response != null) {
                    tvPerformanceANum.setText(response.getData().getArea_a());
                    tvPerformanceBNum.setText(response.getData().getArea_b());
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        };
        // Tagging with mContext lets onDestroy cancel this request if it is still pending.
        VolleyRequestManager.add(mContext, DiamondMyPerformanceBean.class, responseListener).setTag(mContext);
    }
    private void getNettingInfo() {
        VolleyResponseListener<DiamondNettingBean> responseListener = new VolleyResponseListener<DiamondNettingBean>() {
            // Holds the invite count as text; a total of 12 becomes "12".
            private String invite_user_total;

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, DiamondNettingBean response) {
                if (response != null) {

                    // Clearing before addAll makes a reload replace the entries instead of
                    // appending to them.
                    nettingList.clear();
                    nettingList.addAll(response.getData().getInivte_list());
                    invite_user_total = String.valueOf(response.getData().getInvite_user_total());
                    tvNettingNum.setText(invite_user_total);
                    // Needed because the list was changed in place after the adapter received it.
                    nettingAdapter.notifyDataSetChanged();

                }
            }

            // On failure the previous list and count stay on screen.
            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(mContext, DiamondNettingBean.class, responseListener).setTag(mContext);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both tagged requests so their callbacks do not update views after the screen is
        // destroyed.
        VolleyManager.INSTANCE.cancleRequestByTag(mContext);
    }

}
