/*
 * Binds an order's shipping response: logistics records, each with its trace events, plus a
 * separate list of order progress messages. decodeJSON builds DataBean with Gson. Synthesis is
 * never built by decoding and is filled only through its setters. It holds one flattened row that
 * mixes a logistics record's fields with a single trace's station and time.
 */
package com.garmeza.bean.http.shoppingbean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Express tracking and progress of an order; Synthesis is one row of the tracking list.
 */
public class BeanCartGoodsExpress extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_USER_EXPRESS;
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
         * Both lists are null when their keys are missing, and each keeps the order the JSON
         * gives.
         */
        private List<LogisticsInfoBean> logistics_info;
        private List<OrderSpeedOfProgressBean> order_speed_of_progress;

        public List<LogisticsInfoBean> getLogistics_info() {
            return logistics_info;
        }

        public List<OrderSpeedOfProgressBean> getOrder_speed_of_progress() {
            return order_speed_of_progress;
        }

        public static class OrderSpeedOfProgressBean {
            private String message;
            private String time;

            public String getMessage() {
                return message;
            }

            public String getTime() {
                return time;
            }

        }

        public static class LogisticsInfoBean {
            /**
             * Capitalised names such as EBusinessID, LogisticCode, State and Traces must match the
             * JSON keys letter for letter, since Gson maps by exact field name. Only goods_image
             * uses snake case.
             */
            private String EBusinessID;
            private String goods_image;
            private String LogisticCode;
            private String State;
            /**
             * Each logistics record carries its own list of trace events, kept in JSON order.
             */
            private List<TracesBean> Traces;

            public String getEBusinessID() {
                return EBusinessID;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getLogisticCode() {
                return LogisticCode;
            }

            public String getState() {
                return State;
            }

            public List<TracesBean> getTraces() {
                return Traces;
            }

            public static class TracesBean {
                private String AcceptStation;
                private String AcceptTime;

                public String getAcceptStation() {
                    return AcceptStation;
                }

                public String getAcceptTime() {
                    return AcceptTime;
                }

            }

        }

    }

    /**
     * Holds one LogisticsInfoBean's fields together with one TracesBean's station and time, so
     * traces from several records can sit in one flat list.
     */
    public static class Synthesis {
        /**
         * These fields are camelCase, unlike the capitalised JSON beans, so decoding JSON straight
         * into Synthesis would not pick up those keys.
         */
        private String acceptStation;
        private String acceptTime;
        private String EBusinessID;
        private String goods_image;
        private String logisticCode;
        private String state;
        /**
         * speed has no counterpart in the decoded JSON beans. It is set only through setSpeed and
         * defaults to false.
         */
        private boolean speed;

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getEBusinessID() {
            return EBusinessID;
        }

        public void setEBusinessID(String EBusinessID) {
            this.EBusinessID = EBusinessID;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public void setLogisticCode(String logisticCode) {
            this.logisticCode = logisticCode;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public boolean isSpeed() {
            return speed;
        }

        public void setSpeed(boolean speed) {
            this.speed = speed;
        }

    }
}
