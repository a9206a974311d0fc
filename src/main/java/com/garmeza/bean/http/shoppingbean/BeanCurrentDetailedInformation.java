/*
 * Builds the request URL for one endpoint and turns its JSON array reply into a list of
 * BeanCurrentDetailedInformationResponseItem objects, one per array element, each decoded by the
 * item's own decodeJSON. The string constants only hold parameter names, and their static getters
 * return them unchanged.
 */
package com.garmeza.bean.http.shoppingbean;

import android.text.TextUtils;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanCurrentDetailedInformation extends BaseNormalHttpBean {

    /**
     * Starts empty so callers can read it before any reply arrives; decodeJSON swaps in a new list
     * rather than appending to this one.
     */
    public List<BeanCurrentDetailedInformationResponseItem> mBeanList = new ArrayList<>();

    public static final String PAGE = "page";

    public static String getPAGE() {
        return PAGE;
    }

    public static final String PAGE_SIZE = "page_size";
    public static String getPageSize(){return PAGE_SIZE;}

    public static final String LOGIN_USER_ID = "login_user_id";
    public static String getLoginUserId(){return LOGIN_USER_ID;}

    public static final String SPECIAL_TOPICS_ID = "special_topics_id";
    public static String getSpecialTopicsId(){return SPECIAL_TOPICS_ID;}

    public static final String TOKEN = "token";

    public static String getTOKEN() {
        return TOKEN;
    }

    @Override
    public String getURL() {
        return URLConstant.GET_CURRENT_DETAILED_INFORMATION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public List<BeanCurrentDetailedInformationResponseItem> getmBeanList() {
        return mBeanList;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // An empty or null reply returns early and keeps the previous list.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        JSONArray jsonArray = new JSONArray(jsonString);
        if (jsonArray == null) {
            return;
        }
        // The new list is assigned before the loop. If an element fails to decode, the list keeps
        // only the items parsed up to that point. A reply of "[{...},{...}]" yields two items.
        mBeanList = new ArrayList<BeanCurrentDetailedInformationResponseItem>();
        int s = jsonArray.length();
        for (int i = 0; i < s; i++) {
            // getJSONObject throws JSONException when an element is not an object, and that
            // exception leaves decodeJSON.
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null) {
                BeanCurrentDetailedInformationResponseItem item = new BeanCurrentDetailedInformationResponseItem();
                item.decodeJSON(jsonObject);
                mBeanList.add(item);
            }
        }
    }
}
