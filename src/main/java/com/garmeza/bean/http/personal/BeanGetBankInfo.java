/*
 * Points at the bank-list endpoint and decodes its reply, a top-level JSON array, into a list of
 * bank entries, each with a string id and name. getData stays null until decodeJSON runs.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Banks to choose from.
 */
public class BeanGetBankInfo extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_BANK_INFORMATION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // TypeToken keeps the List<DataBean> element type at runtime so Gson builds DataBean
        // objects rather than maps.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String bank_name;
        private String id;

        public String getBank_name() {
            return bank_name;
        }

        public String getId() {
            return id;
        }

    }
}
