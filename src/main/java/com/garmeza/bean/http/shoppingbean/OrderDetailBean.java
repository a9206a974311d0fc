/*
 * Request bean for an order's details. It returns the ORDER_DETAIL URL with no parameters, and
 * decodeJSON parses the response into one DataBean graph. DataBean holds the order totals, status
 * fields and delivery address, plus a list of per-seller order goods rows, each with its own list
 * of goods lines. Every nested bean implements Serializable, so the whole graph can be written
 * with Java serialization.
 */
package com.garmeza.bean.http.shoppingbean;

import com.google.gson.Gson;
import com.garmeza.bean.http.BeanGetOrderDetail;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Order detail.
 */
public class OrderDetailBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.ORDER_DETAIL;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Gson maps each JSON key to the same-named field, here and in the nested beans. Prices,
        // counts and status values all arrive as strings, so callers must parse them themselves.
        // Keys absent from the response leave their fields null.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Java serialization fails with NotSerializableException on any non-serializable field it
     * reaches from here. That is why AddressInfoBean, OrderGoodsListBean and GoodsInfoBean
     * implement Serializable too, and any new nested type added as a field must as well.
     */
    public static class DataBean implements Serializable {
        private String actual_payment_price;
        private String add_time;
        private AddressInfoBean address_info;
        private String format_order_base_price;
        private String format_order_total_price;
        private String freight_count;
        private String id;
        private String is_comment;
        /**
         * Gson builds the nested OrderGoodsListBean subclass for each element because it is the
         * declared element type. Fields inherited from the BeanGetOrderDetail row type are filled
         * too when their keys are present.
         */
        private List<OrderGoodsListBean> order_goods_list;
        private String order_sn;
        private String pay_status;
        private String pay_type_id;
        private String pinbi_price;
        private String status;
        private String user_id;
        private String user_name;

        public String getActual_payment_price() {
            return actual_payment_price;
        }

        public String getAdd_time() {
            return add_time;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public String getFormat_order_base_price() {
            return format_order_base_price;
        }

        public String getFormat_order_total_price() {
            return format_order_total_price;
        }

        public String getFreight_count() {
            return freight_count;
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

        public String getPay_status() {
            return pay_status;
        }

        public String getPay_type_id() {
            return pay_type_id;
        }

        public String getPinbi_price() {
            return pinbi_price;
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
         * One goods of the order with its seller's part; ActivityOrdersDetails hands these to the evaluation screen,
         * which rates them as goods rows (BeanGetOrderDetail).
         */
        public static class OrderGoodsListBean extends BeanGetOrderDetail.DataBean.OrderGoodsListBean implements Serializable {
            /**
             * Seller-level part of one row: business name and message, freight, shipping and the
             * seller's goods price. These sit beside the goods_info lines below.
             */
            private String business_message;
            private String business_name;
            private String freight;
            /**
             * One order goods row can hold several goods lines. This list is null if the response
             * omits goods_info, so check for null before iterating.
             */
            private List<GoodsInfoBean> goods_info;
            private String goods_price;
            private String shipping;

            public String getBusiness_message() {
                return business_message;
            }

            public String getBusiness_name() {
                return business_name;
            }

            public String getFreight() {
                return freight;
            }

            public List<GoodsInfoBean> getGoods_info() {
                return goods_info;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getShipping() {
                return shipping;
            }

            /**
             * One purchased item: attribute id, formatted price, quantity as a string in number,
             * owning order id, and display data such as title, image and recommend reason.
             */
            public static class GoodsInfoBean implements Serializable {
                private String attribute_id;
                private String format_price;
                private String goods_id;
                private String main_image;
                private String number;
                private String order_id;
                private String recommend_reason;
                private String title;

                public String getAttribute_id() {
                    return attribute_id;
                }

                public String getFormat_price() {
                    return format_price;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getMain_image() {
                    return main_image;
                }

                public String getNumber() {
                    return number;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public String getRecommend_reason() {
                    return recommend_reason;
                }

                public String getTitle() {
                    return title;
                }

            }

        }

        /**
         * Delivery address kept as separate province, city and area names plus the street line.
         * Joining them into one display string is left to the caller.
         */
        public static class AddressInfoBean implements Serializable {
            private String user_name;
            private String user_mobile;
            private String user_province_name;
            private String user_city_name;
            private String user_area_name;
            private String user_address;

            public String getUser_name() {
                return user_name;
            }

            public String getUser_mobile() {
                return user_mobile;
            }

            public String getUser_province_name() {
                return user_province_name;
            }

            public String getUser_city_name() {
                return user_city_name;
            }

            public String getUser_area_name() {
                return user_area_name;
            }

            public String getUser_address() {
                return user_address;
            }

        }

    }
}
