/*
 * Binds the seller's order list response. decodeJSON parses the body into DataBean, which holds
 * the count of orders not yet shipped and the order rows. Each order row nests its goods lines.
 * Gson fills fields by exact key name, so renaming any field leaves it null or zero. Status and
 * flags stay strings, so comparisons are made on the text the server sends.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Seller orders by status.
 */
public class BeanSellerCenterOrder extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SELLERCENTER_ORDER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Replaces data on each successful call. If Gson throws, the earlier result stays.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int count, so a missing key decodes as 0, the same as having no unshipped orders.
         */
        private int not_shipped_order_total;
        private List<OrderListBean> order_list;

        public int getNot_shipped_order_total() {
            return not_shipped_order_total;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderListBean {
            private String add_time;
            private String format_order_base_price;
            private String id;
            /**
             * is_comment and status are raw strings. Compare them with equals rather than ==,
             * because decoded text is not an interned constant.
             */
            private String is_comment;
            private List<OrderGoodsListBean> order_goods_list;
            private String order_sn;
            private String status;
            private String user_id;
            private String user_name;

            public String getAdd_time() {
                return add_time;
            }

            public String getFormat_order_base_price() {
                return format_order_base_price;
            }

            public String getId() {
                return id;
            }

            public String getIs_comment() {
                return is_comment;
            }

            public List<OrderGoodsListBean> getOrder_goods_list() {
                return order_goods_list;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getStatus() {
                return status;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            /**
             * One goods line inside an order, with its attribute text, image, quantity and price.
             */
            public static class OrderGoodsListBean {
                private String attribute;
                private String description;
                private String main_image;
                /**
                 * number, price and pin_proportion are strings. Parse them before multiplying
                 * quantity by price.
                 */
                private String number;
                private String pin_proportion;
                private String price;
                private String title;

                public String getAttribute() {
                    return attribute;
                }

                public String getDescription() {
                    return description;
                }

                public String getMain_image() {
                    return main_image;
                }

                public String getNumber() {
                    return number;
                }

                public String getPin_proportion() {
                    return pin_proportion;
                }

                public String getPrice() {
                    return price;
                }

                public String getTitle() {
                    return title;
                }

            }

        }

    }
}
