/*
 * Sends the request for the authentication kinds offered to the user and decodes a JSON array
 * reply into image and title pairs. getData returns null until decodeJSON has run.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Authentication kinds offered to the user.
 */
public class BeanPersonAuth extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GEI_USER_AUTH;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken keeps the List<DataBean> type, so each array element becomes a DataBean;
        // the reply must be a top-level array.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String title;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

    }
}
