/*
 * Fetches a plain JSON array of strings and stores it as data; getParams supplies no map of its
 * own.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Robot account numbers that skip the phone check at login.
 */
public class BeanRobot extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_ROOT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // TypeToken keeps the List<String> element type through erasure for Gson.
        data = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    private List<String> data;

    public List<String> getData() {
        // Null until decodeJSON runs; returns the list itself, not a copy.
        return data;
    }
}
