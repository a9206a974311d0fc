/*
 * Models an order response whose endpoint is supplied at run time. setUrl stores the address in a
 * static field and getURL returns it, so the URL is shared by every OrderListBean and must be set
 * before getURL is read, or it returns null. decodeJSON parses the body as a single JSON object
 * into DataBean. DataBean holds the price totals and a list of GoodsBean groups, each with its own
 * GoodsInfoBean items. decodeJSON never assigns errorCode or message, and since Gson maps keys to
 * field names directly, the snake_case names are the wire contract.
 */
package com.garmeza.bean;

import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

public class OrderListBean extends BaseNormalHttpBean {

    private int errorCode;
    /**
     * Static, so the last setUrl call from any instance wins; two uses with different URLs at the
     * same time both see whichever was set most recently.
     */
    private static String url;
    private DataBean data;
    private String message;

    /**
     * Returns null until setUrl has been called on some instance.
     */
    @Override
    public String getURL() {
        return url;
    }

    /**
     * Writes the static field through the class name although it is an instance method, so one
     * call changes the URL for instances created both before and after it.
     */
    public void setUrl(String url) {
        OrderListBean.url = url;
    }

    /**
     * Sends no parameters; the result is null, not an empty map.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Unlike a guarded parser, an array body such as "[]" makes Gson throw here, and the exception
     * propagates with data unchanged, so the endpoint must answer with a JSON object.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        data = gson.fromJson(jsonString, DataBean.class);
    }


    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String cart_goods_id;
        /**
         * The totals arrive as text, so any arithmetic on them needs parsing, and nothing here
         * checks them against the per-group values below.
         */
        private String pay_count_price;
        private String goods_count_price;
        private String goods_count_freight_price;
        /**
         * Null when the key is absent; each entry carries its own business_name and
         * business_user_id together with the items under it.
         */
        private List<GoodsBean> goods;

        public String getCart_goods_id() {
            return cart_goods_id;
        }

        public void setCart_goods_id(String cart_goods_id) {
            this.cart_goods_id = cart_goods_id;
        }

        public String getPay_count_price() {
            return pay_count_price;
        }

        public void setPay_count_price(String pay_count_price) {
            this.pay_count_price = pay_count_price;
        }

        public String getGoods_count_price() {
            return goods_count_price;
        }

        public void setGoods_count_price(String goods_count_price) {
            this.goods_count_price = goods_count_price;
        }

        public String getGoods_count_freight_price() {
            return goods_count_freight_price;
        }

        public void setGoods_count_freight_price(String goods_count_freight_price) {
            this.goods_count_freight_price = goods_count_freight_price;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class GoodsBean {

            private String business_name;
            private String business_user_id;
            /**
             * These counts and prices are ints, unlike the String totals in DataBean, so a
             * fractional value such as 12.5 in the JSON makes Gson throw during decodeJSON.
             */
            private int goods_numbers;
            private int goods_price;
            private int freight;
            private int shipping;
            private String leave_message;

            public String getLeave_message() {
                return leave_message;
            }

            public void setLeave_message(String leave_message) {
                this.leave_message = leave_message;
            }

            public int getFreight() {
                return freight;
            }

            public void setFreight(int freight) {
                this.freight = freight;
            }

            public int getShipping() {
                return shipping;
            }

            public void setShipping(int shipping) {
                this.shipping = shipping;
            }

            /**
             * Declared after the accessors above, but Gson reads fields by reflection, so its
             * position doesn't matter; null when the key is missing.
             */
            private List<GoodsInfoBean> goods_info;

            public String getBusiness_name() {
                return business_name;
            }

            public void setBusiness_name(String business_name) {
                this.business_name = business_name;
            }

            public String getBusiness_user_id() {
                return business_user_id;
            }

            public void setBusiness_user_id(String business_user_id) {
                this.business_user_id = business_user_id;
            }

            public int getGoods_numbers() {
                return goods_numbers;
            }

            public void setGoods_numbers(int goods_numbers) {
                this.goods_numbers = goods_numbers;
            }

            public int getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(int goods_price) {
                this.goods_price = goods_price;
            }

            public List<GoodsInfoBean> getGoods_info() {
                return goods_info;
            }

            public void setGoods_info(List<GoodsInfoBean> goods_info) {
                this.goods_info = goods_info;
            }

            /**
             * One item line. price, promotional_price and number are Strings while
             * goods_price_count is an int, so the same value type can't be assumed across them.
             */
            public static class GoodsInfoBean {

                private String content_id;
                private String content_title;
                private String recommend_reason;
                private String price;
                /**
                 * Int, so the response must give a whole number here or the whole decodeJSON call
                 * fails.
                 */
                private int goods_price_count;
                private String promotional_price;
                private String goods_image;
                private String number;

                public String getContent_id() {
                    return content_id;
                }

                public void setContent_id(String content_id) {
                    this.content_id = content_id;
                }

                public String getContent_title() {
                    return content_title;
                }

                public void setContent_title(String content_title) {
                    this.content_title = content_title;
                }

                public String getRecommend_reason() {
                    return recommend_reason;
                }

                public void setRecommend_reason(String recommend_reason) {
                    this.recommend_reason = recommend_reason;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getGoods_price_count() {
                    return goods_price_count;
                }

                public void setGoods_price_count(int goods_price_count) {
                    this.goods_price_count = goods_price_count;
                }

                public String getPromotional_price() {
                    return promotional_price;
                }

                public void setPromotional_price(String promotional_price) {
                    this.promotional_price = promotional_price;
                }

                public String getGoods_image() {
                    return goods_image;
                }

                public void setGoods_image(String goods_image) {
                    this.goods_image = goods_image;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }
            }
        }


    }
}
