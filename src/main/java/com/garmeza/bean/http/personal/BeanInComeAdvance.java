/*
 * Points at the projected-income endpoint and decodes its reply, a top-level JSON array, into a
 * list of records. Each of the five fields, the times and the pinbi amount included, is kept as
 * the string sent, so any date or number conversion falls to the caller.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Projected pinbi income records.
 */
public class BeanInComeAdvance extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.INCOME_ADVANCE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // TypeToken keeps List<DataBean> at runtime so the elements decode as DataBean; a JSON
        // object reply makes fromJson throw.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String add_time;
        private String message;
        private String payment_time;
        private String pinbi;
        private String status;

        public String getAdd_time() {
            return add_time;
        }

        public String getMessage() {
            return message;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public String getPinbi() {
            return pinbi;
        }

        public String getStatus() {
            return status;
        }

    }
}
