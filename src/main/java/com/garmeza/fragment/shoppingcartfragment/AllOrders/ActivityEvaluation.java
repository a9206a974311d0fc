/*
 * Lets the user rate and comment on each item of an order and sends all ratings in one request.
 * onStart reads the goods list and order number from the intent and binds AdapterEvaluation to
 * that list. When commit is tapped, createJson reads each bean's goods_id, comment and star, and
 * orderEvaluation sends the result. On success it notifies AllOrdersActivity and EventBus
 * subscribers and closes.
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
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.adapter.AdapterEvaluation;
import com.garmeza.bean.OrderEvaluatedEventBus;
import com.garmeza.bean.http.BeanAllOrderList;
import com.garmeza.bean.http.shoppingbean.BeanorderEvaluation;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityEvaluation extends Activity {
    private TextView commit;
    private RecyclerView evaluation_recycleview;
    private ImageView return_order;
    private List<BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean> datas1;
    private String orderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        evaluation_recycleview = (RecyclerView) findViewById(R.id.evaluation_recycleview);
        commit = (TextView) findViewById(R.id.commit);
        return_order = (ImageView) findViewById(R.id.return_order);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this activity re-reads the extras and replaces the
        // adapter. The goodsList extra must be present, since toString is called on it right away.
        Intent intent = getIntent();
        datas1 = (List<BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean>) intent.getSerializableExtra("goodsList");
        Log.e("wqq", "onStart: " + datas1.toString());
        orderSn = intent.getStringExtra("orderSn");


        AdapterEvaluation adapterEvaluation = new AdapterEvaluation(this, datas1);
        evaluation_recycleview.setAdapter(adapterEvaluation);
        evaluation_recycleview.setLayoutManager(new LinearLayoutManager(this));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are set in onResume, so each resume replaces them with equivalent ones.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络请求
                String json = createJson(datas1);
                // The order id comes from the first goods item, so the list must hold at least one
                // entry.
                orderEvaluation(ActivityEvaluation.this, datas1.get(0).getOrder_id(), json);

            }
        });
        return_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void orderEvaluation(Context context, final String order_id, final String comment_date) {
        VolleyResponseListener<BeanorderEvaluation> mResponseListener = new VolleyResponseListener<BeanorderEvaluation>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without user data, no parameters are added at all.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_id", order_id);
                    params.put("comment_data", comment_date);
                    Log.e("wqq", "configParams: " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanorderEvaluation response) {
                if (response != null) {
                    UtilsToast.showToast(context, "评价成功");
                    // Passes the order number to AllOrdersActivity, posts an
                    // OrderEvaluatedEventBus so subscribers can refresh, then closes this screen.
                    AllOrdersActivity.goEvaluation(orderSn);
                    EventBus.getDefault().post(new OrderEvaluatedEventBus("评价数据改变"));
                    finish();


                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, "评价失败");
                Log.e("TAG", "评论失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // A Volley error shows the message that the evaluation content must not be empty,
                // while a fail response shows a general failure toast.
                UtilsToast.showToast(ActivityEvaluation.this, "评价内容不能为空滴~");
                Log.e("TAG", "评论链接出现错误" + error);
            }
        };

        VolleyRequestManager.add(context, BeanorderEvaluation.class, mResponseListener);
    }

    /**
     * Builds a JSON array with one object per item holding goods_id, comment and star, so two
     * items give [{...},{...}]. jsonString is assigned only after the loop, so if any put throws,
     * the result is the empty string.
     */
    public String createJson(List<BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean> datas1) {
        String jsonString = "";
        JSONObject jsonObject;
        JSONArray jsonarray;
        try {
            jsonarray = new JSONArray();
            for (int i = 0; i < datas1.size(); i++) {
                jsonObject = new JSONObject();
                jsonObject.put("goods_id", datas1.get(i).getGoods_id());
                jsonObject.put("comment", datas1.get(i).getComment());
                jsonObject.put("star", datas1.get(i).getStar());
                jsonarray.put(jsonObject);

            }
            jsonString = jsonarray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonString;

    }


}
