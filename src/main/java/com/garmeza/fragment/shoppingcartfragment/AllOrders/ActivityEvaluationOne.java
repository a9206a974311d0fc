/*
 * Lets the user rate each item of one order and sends those ratings to the server. onStart reads
 * the goods list and order number from the intent extras and binds the list to an adapter.
 * createJson reads whatever comment and star values the item beans hold when commit is tapped, and
 * the result is posted with the order id. On success the order number goes back to
 * AllOrdersActivity and the screen closes.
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
import com.garmeza.adapter.shoppingadapter.AdapterEvaluationOne;
import com.garmeza.bean.http.BeanGetOrderDetail;
import com.garmeza.bean.http.shoppingbean.BeanorderEvaluation;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityEvaluationOne extends Activity {
    private RecyclerView evaluation_recycleview;
    private TextView commit;
    private ImageView return_order;
    /**
     * Items of the order being rated, read from the "goodsList" extra and given to the adapter;
     * createJson later serializes this same list.
     */
    private List<BeanGetOrderDetail.DataBean.OrderGoodsListBean> datas1;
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
        Intent intent = getIntent();
        // Because the extras are read in onStart, the list and adapter are rebuilt each time the
        // activity becomes visible again. The unchecked cast expects the extra to be a
        // serializable List of item beans; if the extra is absent, datas1 is null.
        datas1 = (List) intent.getSerializableExtra("goodsList");
        orderSn = intent.getStringExtra("orderSn");

        AdapterEvaluationOne evaluation = new AdapterEvaluationOne(this,datas1);
        evaluation_recycleview.setAdapter(evaluation);
        evaluation_recycleview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are set again on every resume; each call replaces the previous listener, so a
        // tap is handled once.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commject = createJson(datas1);
                // The order id comes from the first item, so the list must hold at least one item,
                // and every item is treated as part of that one order.
                orderEvaluation(ActivityEvaluationOne.this,datas1.get(0).getOrder_id(),commject);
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

    /**
     * 提交订单评价
     */
    private void orderEvaluation(Context context, final String order_id, final String comment_date) {
        VolleyRequestManager.add(context, BeanorderEvaluation.class, new VolleyResponseListener<BeanorderEvaluation>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without logged-in user data the request carries no parameters at all.
                if(Constant.mUserData!=null){
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_id", order_id);
                    params.put("comment_data",comment_date);
                }
            }
            @Override
            public void onSuccessResponse(Context context, final BeanorderEvaluation response) {
                if(response!=null){
                    UtilsToast.showToast(context,"评价成功");
                    // Hands the order number back to AllOrdersActivity before this screen closes.
                    AllOrdersActivity.goEvaluation(orderSn);
                    finish();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context,"评价失败");
                Log.e("TAG","评论失败"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(ActivityEvaluationOne.this,"评价内容不能为空滴~");
                Log.e("TAG","评论链接出现错误"+error);
            }
        });
    }

    /**
     * Builds one JSON object per item, in list order, with goods_id, comment and star; two items
     * give a two-element array. An empty list gives "[]". If any put throws, the method returns an
     * empty string, because result is only assigned after the loop finishes.
     */
    public String createJson(List<BeanGetOrderDetail.DataBean.OrderGoodsListBean> datas1) {
        String result = "";
        try {
            JSONArray jsonarray = new JSONArray();
            for (int i = 0; i < datas1.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("goods_id", datas1.get(i).getGoods_id());
                jsonObject.put("comment", datas1.get(i).getComment());
                jsonObject.put("star", datas1.get(i).getStar());
                jsonarray.put(jsonObject);
            }
            result = jsonarray.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
