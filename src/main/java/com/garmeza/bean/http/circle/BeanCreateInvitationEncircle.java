/*
 * Sends the request that invites users to a circle and decodes the reply as a plain JSON array of
 * strings. getData returns that list, or null before decoding.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Invites users to a circle; data holds the invitation ids.
 */
public class BeanCreateInvitationEncircle extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.CREATE_INVITATION_USER_TO_ENCIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken gives Gson the List<String> type, so the reply must be a top-level JSON
        // array of values read as strings.
        data = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
