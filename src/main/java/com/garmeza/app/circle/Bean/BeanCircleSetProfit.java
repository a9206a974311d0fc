/*
 * Maps a circle profit response onto plain Java fields. decodeJSON hands the whole response text
 * to Gson and stores the result as one DataBean, matching JSON keys to the snake_case field names.
 * errorCode and message are not touched by decodeJSON, so they stay at 0 and null unless a caller
 * uses the setters. DataBean carries circle totals, paging values and a list of
 * EncircleGoodsListBean rows, one per goods entry. getURL supplies the endpoint constant and
 * getParams returns null, so no parameter map comes from this class.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Overrides the three hooks of BaseNormalHttpBean: the endpoint, the parameter map and the
 * response decoder.
 */
public class BeanCircleSetProfit extends BaseNormalHttpBean implements Serializable {

    /**
     * Stays 0 after decodeJSON, since only data is assigned there; set it through setErrorCode
     * when a caller needs a value.
     */
    private int errorCode;
    /**
     * Null until the first decodeJSON call, then replaced by a new DataBean on every call.
     */
    private DataBean data;
    private String message;

    @Override
    public String getURL() {
        return URLConstant.SET_PROFIT_CIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // Gson builds a new DataBean through its implicit no-arg constructor and fills the fields
        // whose names equal JSON keys. Keys with no matching field are skipped, and missing keys
        // leave fields at 0 or null. Malformed JSON makes Gson throw before the assignment runs,
        // so data keeps its previous value and the exception leaves decodeJSON.
        data = new Gson().fromJson(jsonString, DataBean.class);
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

    /**
     * Builds a debug string by concatenation, and null fields print as the word null. With
     * errorCode 0 and no message, the text reads BeanCircleSetProfit{errorCode=0, data=...,
     * message='null'}, where data prints through DataBean.toString and that in turn prints each
     * goods row.
     */
    @Override
    public String toString() {
        return "BeanCircleSetProfit{" +
                "errorCode=" + errorCode +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Static, so Gson can create it without an enclosing BeanCircleSetProfit instance. Profit,
     * ratio and income values are held as String, so callers parse them before doing arithmetic.
     */
    public static class DataBean {
        /**
         * Read from the encircle_id key; 0 when the key is absent.
         */
        private int encircle_id;
        //	合伙人圈子id
        private int partner_encircle_id;
        //	合伙圈子标题
        private String partner_encircle_title;
        //	合伙圈子图片
        private String partner_encircle_image;

        /**
         * 平均利润
         */
        private String average_profit;
        /**
         * 销售比
         */
        private String sales_ratio;
        /**
         * 总收益
         */
        private String total_income;

        /**
         * Page and total are stored as received. Nothing in this class derives one from the other
         * or checks them against the size of encircle_goods_list.
         */
        private int page;
        private int total;
        /**
         * Gson fills this with an ArrayList of rows. It is null when the key is absent or holds
         * JSON null, so check it before iterating.
         */
        private List<EncircleGoodsListBean> encircle_goods_list;

        public int getTotal() {
            return total;
        }
        public void setTotal(int total) {
            this.total = total;
        }
        public int getEncircle_id() {
            return encircle_id;
        }

        public void setEncircle_id(int encircle_id) {
            this.encircle_id = encircle_id;
        }

        public int getPartner_encircle_id() {
            return partner_encircle_id;
        }

        public void setPartner_encircle_id(int partner_encircle_id) {
            this.partner_encircle_id = partner_encircle_id;
        }

        public String getPartner_encircle_title() {
            return partner_encircle_title;
        }

        public void setPartner_encircle_title(String partner_encircle_title) {
            this.partner_encircle_title = partner_encircle_title;
        }

        public String getPartner_encircle_image() {
            return partner_encircle_image;
        }

        public void setPartner_encircle_image(String partner_encircle_image) {
            this.partner_encircle_image = partner_encircle_image;
        }

        public String getAverage_profit() {
            return average_profit;
        }

        public void setAverage_profit(String average_profit) {
            this.average_profit = average_profit;
        }

        public String getSales_ratio() {
            return sales_ratio;
        }

        public void setSales_ratio(String sales_ratio) {
            this.sales_ratio = sales_ratio;
        }

        public String getTotal_income() {
            return total_income;
        }

        public void setTotal_income(String total_income) {
            this.total_income = total_income;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<EncircleGoodsListBean> getEncircle_goods_list() {
            return encircle_goods_list;
        }

        public void setEncircle_goods_list(List<EncircleGoodsListBean> encircle_goods_list) {
            this.encircle_goods_list = encircle_goods_list;
        }

        /**
         * Prints all ten fields. The goods list prints through List.toString, giving
         * [EncircleGoodsListBean{...}, ...], or null when unset.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "encircle_id=" + encircle_id +
                    ", partner_encircle_id=" + partner_encircle_id +
                    ", partner_encircle_title='" + partner_encircle_title + '\'' +
                    ", partner_encircle_image='" + partner_encircle_image + '\'' +
                    ", average_profit='" + average_profit + '\'' +
                    ", sales_ratio='" + sales_ratio + '\'' +
                    ", total_income='" + total_income + '\'' +
                    ", page=" + page +
                    ", total=" + total +
                    ", encircle_goods_list=" + encircle_goods_list +
                    '}';
        }

        /**
         * One goods row. Every value except status is a String field, and Gson stores a JSON
         * number such as 12 in a String field as the text 12, so numeric use needs parsing.
         */
        public static class EncircleGoodsListBean {

            //商品id
            private String content_id;
            //商品名字
            private String content_title;
            //销售量
            private String sales_volume;
            /**
             * Matched only by the exact key goods_profit_proportion; no unit or scale is applied
             * here.
             */
            private String goods_profit_proportion;
            /**
             * The only int field of the row; 0 when the key is absent, and this class gives its
             * values no meaning.
             */
            private int status;
            //销售额占比
            private String sales_proportion;
            //销售利润
            private String goods_profit;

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

            public String getSales_volume() {
                return sales_volume;
            }

            public void setSales_volume(String sales_volume) {
                this.sales_volume = sales_volume;
            }

            public String getGoods_profit_proportion() {
                return goods_profit_proportion;
            }

            public void setGoods_profit_proportion(String goods_profit_proportion) {
                this.goods_profit_proportion = goods_profit_proportion;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSales_proportion() {
                return sales_proportion;
            }

            public void setSales_proportion(String sales_proportion) {
                this.sales_proportion = sales_proportion;
            }

            public String getGoods_profit() {
                return goods_profit;
            }

            public void setGoods_profit(String goods_profit) {
                this.goods_profit = goods_profit;
            }

            /**
             * Same concatenation style; each row's text appears inside the list printed by
             * DataBean.toString.
             */
            @Override
            public String toString() {
                return "EncircleGoodsListBean{" +
                        "content_id='" + content_id + '\'' +
                        ", content_title='" + content_title + '\'' +
                        ", sales_volume='" + sales_volume + '\'' +
                        ", goods_profit_proportion='" + goods_profit_proportion + '\'' +
                        ", status=" + status +
                        ", sales_proportion='" + sales_proportion + '\'' +
                        ", goods_profit='" + goods_profit + '\'' +
                        '}';
            }
        }
    }
}
