/*
 * Request bean that fetches the list of circle label types. It sends no request parameters, and
 * decodeJSON reads a JSON array into a list of DataBean, each holding one integer type.
 */
package com.garmeza.bean.http.shoppingbean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Label types offered when creating a circle.
 */
public class GetEncircleConfigLabel extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_ENCIRCLE_CONFIG_LABEL;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the generic List<DataBean> type at runtime, which
        // a plain class literal can't express; with List.class alone Gson would build untyped
        // maps. A JSON null body leaves the list null.
        labelTypeList = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> labelTypeList;

    public List<DataBean> getLabelTypeList() {
        return labelTypeList;
    }

    public static class DataBean {
        private int type;

        public int getType() {
            return type;
        }

    }
}
