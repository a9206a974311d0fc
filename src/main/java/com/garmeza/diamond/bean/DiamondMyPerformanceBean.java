/*
 * Request bean for the user's performance in two areas; the response is parsed as one JSON object
 * holding area_a and area_b.
 */
package com.garmeza.diamond.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Performance of the user's two areas.
 */
public class DiamondMyPerformanceBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.PINZUAN_USER_PERFORMANCE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Gson maps the keys area_a and area_b by field name, and a missing key leaves its field
        // null.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String area_a;
        private String area_b;

        public String getArea_a() {
            return area_a;
        }

        public String getArea_b() {
            return area_b;
        }

    }
}
