package com.garmeza.bean.http;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（结算页、评价页使用）
 */
public class BeanGetOrderDetail {

    public static class DataBean implements Serializable {

        private String order_total_price;
        private List<OrderGoodsListBean> order_goods_list;

        public String getOrder_total_price() {
            return order_total_price;
        }

        public List<OrderGoodsListBean> getOrder_goods_list() {
            return order_goods_list;
        }

        public static class OrderGoodsListBean implements Serializable {

            private String goods_id;
            private String order_id;
            private String title;
            private String description;
            private String main_image;
            private String attribute;
            private String price;
            private int number;
            private String star;
            private String comment;

            public String getGoods_id() {
                return goods_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getMain_image() {
                return main_image;
            }

            public String getAttribute() {
                return attribute;
            }

            public String getPrice() {
                return price;
            }

            public int getNumber() {
                return number;
            }

            public String getStar() {
                return star;
            }


            public void setStar(String star) {

                this.star = star;

            }


            public void setComment(String comment) {

                this.comment = comment;

            }

            public String getComment() {
                return comment;
            }
        }
    }
}
