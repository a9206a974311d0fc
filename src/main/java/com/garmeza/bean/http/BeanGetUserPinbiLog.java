/*
 * Loads a user's pinbi income and spending records, with Gson mapping one JSON object into
 * DataBean. Its assessment_list holds entries that each have a message, a numeric value and an add
 * time.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 品币收支记录
 */
public class BeanGetUserPinbiLog extends BaseNormalHttpBean {

    /**
     * Null until a body other than "[]" is parsed.
     */
    private DataBean dataBean;

    public DataBean getDataBean() {
        return dataBean;
    }

    @Override
    public String getURL() {
        return URLConstant.GET_USER_PINBI_LOG;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        if (!json.equals("[]")) {
            dataBean = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        private List<AssessmentListBean> assessment_list;

        public List<AssessmentListBean> getAssessment_list() {
            return assessment_list;
        }

        public static class AssessmentListBean {

            private String message;
            /**
             * A double, so fractional amounts come through. Gson leaves it at 0.0 when the key is
             * absent.
             */
            private double value;
            /**
             * Kept as the string from the reply; no date parsing happens here.
             */
            private String add_time;

            public String getMessage() {
                return message;
            }

            public double getValue() {
                return value;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
