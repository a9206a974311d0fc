/*
 * Shows the list of circles that the logged-in user manages. Each resume posts a delayed message
 * to a Handler, and the Handler calls getMyManages. That method sends one Volley request, refills
 * the shared managerList in place and passes it to the adapter. An empty, failed or errored
 * response shows the no-data label instead. Pull-to-refresh and load-more are turned off, so the
 * list only reloads through onResume. onDestroy drops any reload that is still queued.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterMymanagerCircle;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityMyManagerCircle extends BaseActivity {


    @Bind(R.id.mycircie_new_back)
    ImageView mycircieNewBack;
    @Bind(R.id.mycircle_new_title)
    TextView mycircleNewTitle;
    @Bind(R.id.mycircle_new_rv)
    XRecyclerView mycircleNewRv;
    @Bind(R.id.mymanager_circle_nodata)
    TextView mymanagerCircleNodata;
    private Context mContext;
    private AdapterMymanagerCircle adapterMymanagerCircle;
    /**
     * The same list instance is given to the adapter in initAdapter and again through setList. It
     * is cleared and refilled, never replaced.
     */
    private List<BeanMyCreateCircle.DataBeancreator> managerList = new ArrayList<>();
    private String type;
    private Handler mHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymanager_circle);
        ButterKnife.bind(this);
        mContext = this;
        // The no-argument Handler is bound to the looper of the thread running onCreate, the main
        // thread. It ignores the message code, so any message triggers a reload.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                getMyManages();
            }
        };
        // Must run after ButterKnife.bind, because initAdapter uses the bound mycircleNewRv.
        initAdapter();


        initRefresh();

    }

    private void initRefresh() {
        // Both pull-to-refresh and load-more end up disabled. That leaves the empty
        // LoadingListener callbacks below with nothing to respond to.
        mycircleNewRv.setPullRefreshEnabled(false);
        mycircleNewRv.setLoadingMoreEnabled(false);
        mycircleNewRv.setLoadingMoreProgressStyle(2);
        mycircleNewRv.setLoadingMoreEnabled(false);
        mycircleNewRv.setPullRefreshEnabled(false);
        mycircleNewRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    private void initAdapter() {
        adapterMymanagerCircle = new AdapterMymanagerCircle(mContext, managerList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mycircleNewRv.setLayoutManager(manager);
        mycircleNewRv.setAdapter(adapterMymanagerCircle);
    }

    @OnClick({R.id.mycircie_new_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mycircie_new_back:
                finish();
                break;
        }
    }

    public void getMyManages() {
        VolleyResponseListener<BeanMyCreateCircle> responseListener = new VolleyResponseListener<BeanMyCreateCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // If no user is logged in, no parameters are added, but the request is still sent
                // without them.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    // A single page of up to 100 entries is requested. No later pages are fetched.
                    params.put("page_size", "100");
                    params.put("type", "1");


                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCreateCircle response) {
                // INVISIBLE hides the label but keeps its layout space; GONE would remove it from
                // the layout.
                if (response.getData().size() == 0) {
                    mymanagerCircleNodata.setVisibility(View.VISIBLE);
                } else {
                    mymanagerCircleNodata.setVisibility(View.INVISIBLE);
                }
                managerList.clear();
                managerList.addAll(response.getData()
                );
                // Passes the same refilled list to the adapter.
                if (adapterMymanagerCircle != null)
                    adapterMymanagerCircle.setList(managerList);

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                mymanagerCircleNodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                mymanagerCircleNodata.setVisibility(View.VISIBLE);
            }
        };
        VolleyRequestManager.add(this, BeanMyCreateCircle.class, responseListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is built in onCreate, so every resume, the first included, schedules a
        // reload 500 ms later. The code 101 is never read by handleMessage.
        if (adapterMymanagerCircle != null) {
            mHandler.sendEmptyMessageDelayed(101, 500);
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message, so a reload queued by onResume cannot run
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }
}
