/*
 * Requests the FANS_AND_ATTENTION endpoint and uses Gson to turn the response into a list of
 * BeanFansFollowsItem stored in data. decodeJSON reads the JSON it receives as a bare array.
 * errorCode and message change only through their setters, because decodeJSON never fills them.
 */
package com.garmeza.bean.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.bean.BeanFansFollowsItem;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class BeanFansAndAttention extends  BaseNormalHttpBean {
    /**
     * getParams returns null, so neither of these parameter names is added here.
     */
    public static final String LOGIN_USER_ID="login_user_id";
    public static final String SEARCH_NAME="search_name";
    private int errorCode;
    private String message;
    private List<BeanFansFollowsItem> data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BeanFansFollowsItem> getData() {
        return data;
    }

    public void setData(List<BeanFansFollowsItem> data) {
        this.data = data;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        Log.e("wqq","decodeJSON:+++++++++++"+json);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<BeanFansFollowsItem> type, which
        // a plain class literal would lose to erasure.
        Type type = new TypeToken<List<BeanFansFollowsItem>>(){}.getType();
        // If json is an object rather than an array, Gson throws a JsonSyntaxException, which
        // propagates out of decodeJSON.
        data = gson.fromJson(json, type);
        Log.e("lwx","decodeJSON: "+data.size());
    }

    @Override
    public String getURL() {
        return URLConstant.FANS_AND_ATTENTION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
