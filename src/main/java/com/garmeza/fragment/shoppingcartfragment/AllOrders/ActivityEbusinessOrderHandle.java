/*
 * Shows the shipping progress of one order as a single vertical list. onCreate reads the order
 * number, state, order id and source from the launching intent, then binds AdapterEbusiness to
 * lists held by this activity. For states "1" and "3" it requests the logistics data.
 * synthesisBean flattens the response into header rows and progress rows in mLogistics, and the
 * adapter is then told to redraw.
 */
package com.garmeza.fragment.shoppingcartfragment.AllOrders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.adapter.AdapterEbusiness;
import com.garmeza.bean.http.shoppingbean.BeanCartGoodsExpress;
import com.garmeza.common.Constant;
import com.garmeza.util.TimeUtilsMine;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityEbusinessOrderHandle extends Activity {
    private RecyclerView expree_recyclerview;
    private List<BeanCartGoodsExpress.DataBean.OrderSpeedOfProgressBean> mSpeedList = new ArrayList<>();
    private List<BeanCartGoodsExpress.Synthesis> mLogistics = new ArrayList<>();
    private String state;
    private String order_sn;
    private ImageView return_order;
    private AdapterEbusiness adapterEbusiness;
    private String order_id;
    private String order_sn_time;
    /**
     * Set from the "from" extra; a value of 1 adds type=1 to the request.
     */
    private int frome = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebusiness_order_handle);
        // initView must run before initIntent, because initIntent sets a listener on the return
        // button that initView finds.
        initView();
        initIntent();

        // The adapter keeps these list references, so later changes go into the same lists and
        // need only a notify.
        adapterEbusiness = new AdapterEbusiness(this, mLogistics, mSpeedList);
        expree_recyclerview.setAdapter(adapterEbusiness);
        expree_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //网络请求
        if (state.equals("3") || state.equals("1")) {
            // Other states send no request and leave the list empty.
            requestGetcartGoodsList(this, order_sn);
        }

    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            order_sn = intent.getStringExtra("order_sn");
            state = intent.getStringExtra("State");
            order_id = intent.getStringExtra("order_id");
            frome = intent.getIntExtra("from", 0);

        }
        return_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void initView() {
        expree_recyclerview = (RecyclerView) findViewById(R.id.expree_recyclerview);
        return_order = (ImageView) findViewById(R.id.return_order);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void requestGetcartGoodsList(Context context, final String order_sn) {
        VolleyResponseListener<BeanCartGoodsExpress> mResponseListener = new VolleyResponseListener<BeanCartGoodsExpress>() {
            @Override
            public void configParams(Map<String, String> params) {
                // User id, order number and the optional type are added only when user data
                // exists; order_id is added either way.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_sn", order_sn);
                    if (frome == 1) {
                        params.put("type", 1 + "");
                    }
                }
                params.put("order_id", order_id);
                Log.e("TAG", "--------parrr-----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCartGoodsExpress response) {
                if (response != null) {
                    // Cleared first so that a second response does not append duplicate rows.
                    mLogistics.clear();
                    synthesisBean(response.getData());
                    adapterEbusiness.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "物流获取数据失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "物流获取数据错误" + error);
            }
        };
        VolleyRequestManager.add(context, BeanCartGoodsExpress.class, mResponseListener);
    }

    /**
     * Each logistics entry becomes a header row (speed false) with code, state, goods image and
     * business id. It is followed by the entry's traces in reverse list order, then by the whole
     * order progress list, also reversed, as rows with speed true.
     */
    private void synthesisBean(BeanCartGoodsExpress.DataBean dateBean) {

        for (int i = 0; i < dateBean.getLogistics_info().size(); i++) {
            BeanCartGoodsExpress.Synthesis bean = new BeanCartGoodsExpress.Synthesis();
            bean.setSpeed(false);
            bean.setLogisticCode(dateBean.getLogistics_info().get(i).getLogisticCode());
            bean.setState(dateBean.getLogistics_info().get(i).getState());
            bean.setGoods_image(dateBean.getLogistics_info().get(i).getGoods_image());
            bean.setEBusinessID(dateBean.getLogistics_info().get(i).getEBusinessID());
            mLogistics.add(bean);
            if (dateBean.getLogistics_info().get(i).getTraces()!=null){
                // Traces may be null, in which case the entry gets only its header and the
                // progress rows.
                for (int j = dateBean.getLogistics_info().get(i).getTraces().size()-1; j >=0 ; j--) {
                    BeanCartGoodsExpress.Synthesis beanProgress = new BeanCartGoodsExpress.Synthesis();
                    beanProgress.setAcceptTime(dateBean.getLogistics_info().get(i).getTraces().get(j).getAcceptTime());
                    beanProgress.setAcceptStation(dateBean.getLogistics_info().get(i).getTraces().get(j).getAcceptStation());
                    beanProgress.setSpeed(true);
                    mLogistics.add(beanProgress);
                }
            }
            // The order progress is appended inside the outer loop, once per logistics entry.
            // Example: 2 entries with 2 traces each and 3 progress records give 2 × (1 + 2 + 3) =
            // 12 rows. With no logistics entries, no progress rows appear.
            for (int k = dateBean.getOrder_speed_of_progress().size() - 1; k >= 0; k--){
                BeanCartGoodsExpress.Synthesis base = new BeanCartGoodsExpress.Synthesis();
                // Progress times are formatted by TimeUtilsMine.time, while trace times are kept
                // as received.
                base.setAcceptTime(TimeUtilsMine.time(dateBean.getOrder_speed_of_progress().get(k).getTime()));
                base.setAcceptStation(dateBean.getOrder_speed_of_progress().get(k).getMessage());
                base.setSpeed(true);
                mLogistics.add(base);
            }

        }


    }
}
