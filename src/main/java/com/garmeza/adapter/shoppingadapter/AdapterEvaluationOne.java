package com.garmeza.adapter.shoppingadapter;

import android.content.Context;

import com.garmeza.adapter.AdapterEvaluation;
import com.garmeza.bean.http.BeanGetOrderDetail;

import java.util.List;

/**
 * The evaluation rows of AdapterEvaluation, for the goods of one order's detail.
 */
public class AdapterEvaluationOne extends AdapterEvaluation {

    public AdapterEvaluationOne(Context context, List<BeanGetOrderDetail.DataBean.OrderGoodsListBean> list) {
        super(context, list);
    }
}
