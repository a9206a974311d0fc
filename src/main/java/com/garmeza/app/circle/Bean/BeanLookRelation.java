/*
 * Requests URLConstant.LOOK_RELATION and decodes one object made of an information text and an int
 * status.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Partner relationship between the login user and a circle.
 */
public class BeanLookRelation extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.LOOK_RELATION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String information;
        /**
         * An int, so Gson leaves it 0 when the key is missing; a returned 0 and an absent status
         * then look the same.
         */
        private int status;

        public String getInformation() {
            return information;
        }

        public int getStatus() {
            return status;
        }

    }
}
