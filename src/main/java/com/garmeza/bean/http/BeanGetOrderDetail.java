/*
 * Models an order's detail: a total price string and its goods rows, with no request or parsing
 * code here.
 */
package com.garmeza.bean.http;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（结算页、评价页使用）
 */
public class BeanGetOrderDetail {

    /**
     * Serializable so a whole order can pass through Java serialization. Goods rows reuse the
     * order-list row type through the empty subclass below.
     */
    public static class DataBean implements Serializable {

        private String order_total_price;
        private List<OrderGoodsListBean> order_goods_list;

        public String getOrder_total_price() {
            return order_total_price;
        }

        public List<OrderGoodsListBean> getOrder_goods_list() {
            return order_goods_list;
        }

        /** A goods row as the order list gives it. */
        public static class OrderGoodsListBean extends BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean {
        }
    }
}
