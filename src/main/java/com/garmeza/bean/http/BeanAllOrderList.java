/*
 * Fetches the user's order list, parsing a single JSON object that holds an order_info block of
 * counts and an order_list array. Gson builds the nested OrderInfoBean, OrderListBean and
 * OrderGoodsListBean objects from keys that match their field names, so those names must keep
 * their spellings. getDataBean gives callers the counts and the orders; status, is_comment, star
 * and comment are the only values callers can change after parsing.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 我的订单列表（按状态分页）
 */
public class BeanAllOrderList extends BaseNormalHttpBean {

    /**
     * Named dataBean rather than data as in the other beans, and read through getDataBean; it
     * stays null when the body is [].
     */
    private DataBean dataBean;

    public DataBean getDataBean() {
        return dataBean;
    }

    @Override
    public String getURL() {
        return URLConstant.ALL_ORDEER_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // A body of [] carries no object, so dataBean stays null instead of Gson failing on an
        // array; callers must check getDataBean for null before reading counts or orders.
        if (!json.equals("[]")) {
            dataBean = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        /**
         * If the response has no order_info key, getOrder_info returns null rather than an object
         * of zero counts.
         */
        private OrderInfoBean order_info;
        /**
         * Gson builds one OrderListBean per array element; the list is null when the key is absent
         * and empty when it is [].
         */
        private List<OrderListBean> order_list;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderInfoBean {

            /**
             * Both counts are ints, so a key missing inside order_info reads as 0.
             */
            private int to_be_comment_order_count;
            private int to_be_received_order_count;

            public int getTo_be_comment_order_count() {
                return to_be_comment_order_count;
            }

            public int getTo_be_received_order_count() {
                return to_be_received_order_count;
            }
        }

        /**
         * Must stay Serializable with its nested goods type: serializing an order also serializes
         * every OrderGoodsListBean in order_goods_list.
         */
        public static class OrderListBean implements Serializable {

            private String id;
            private String order_sn;
            /**
             * status has a setter so callers can change a parsed order in place; it is a string
             * code, so comparisons are textual.
             */
            private String status;
            private String pay_status;
            private String pay_type_id;
            private String add_time;
            /**
             * Every price is kept as the server's string: order_total_price and
             * format_order_total_price are separate values kept side by side, and pinbi_price is
             * separate from actual_payment_price. No arithmetic among them happens here, so any
             * sum or difference must parse them first.
             */
            private String order_total_price;
            private String format_order_total_price;
            private String actual_payment_price;
            private String pinbi_price;
            /**
             * is_comment is a string flag, and its setter lets a parsed order record a change
             * without refetching the list.
             */
            private String is_comment;
            /**
             * Null when the key is absent; each element becomes an OrderGoodsListBean.
             */
            private List<OrderGoodsListBean> order_goods_list;

            public String getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getPay_type_id() {
                return pay_type_id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getOrder_total_price() {
                return order_total_price;
            }

            public String getFormat_order_total_price() {
                return format_order_total_price;
            }

            public String getActual_payment_price() {
                return actual_payment_price;
            }

            public String getPinbi_price() {
                return pinbi_price;
            }

            public String getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(String is_comment) {
                this.is_comment = is_comment;
            }

            public List<OrderGoodsListBean> getOrder_goods_list() {
                return order_goods_list;
            }

            /**
             * One goods line of an order; Serializable because its parent order is, and
             * serializing the order fails if this type stops being so.
             */
            public static class OrderGoodsListBean implements Serializable {

                private String goods_id;
                private String order_id;
                private String title;
                private String description;
                private String main_image;
                private String attribute;
                private String price;
                /**
                 * number is an int, so an absent key reads as 0.
                 */
                private int number;
                /**
                 * star and comment are the only mutable goods fields, so review data can be
                 * written onto a parsed item.
                 */
                private String star;
                private String comment;
                private String attribute_id;
                /**
                 * promotional_price and price are both kept as strings; this class does not choose
                 * which one applies.
                 */
                private String promotional_price;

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

                public String getAttribute_id() {
                    return attribute_id;
                }

                public String getPromotional_price() {
                    return promotional_price;
                }
            }
        }
    }
}
