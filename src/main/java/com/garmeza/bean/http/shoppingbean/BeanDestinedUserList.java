/*
 * Request bean for a list of users: getParams sends the signed-in user's id when there is one, and
 * decodeJSON reads a top-level JSON array, building one BeanDestinedUserListItem per object
 * element into mBeanList.
 */
package com.garmeza.bean.http.shoppingbean;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 橱窗达人的部分达人信息列表数据处理
 */
public class BeanDestinedUserList extends BaseNormalHttpBean {
    public static final String CONTENT_ID = "content_id";
    // 页码
    public static final String PAGE = "page";
    /**
     * Starts empty and is replaced only when the decoded array has elements; an empty array leaves
     * the previous list in place.
     */
    public List<BeanDestinedUserListItem> mBeanList = new ArrayList<BeanDestinedUserListItem>();

    @Override
    public String getURL() {
        return URLConstant.GET_DESTINED_USER_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> param = new HashMap<String, String>();
        // With no signed-in user the map is returned empty rather than null.
        if (Constant.mUserData != null) {
            param.put("login_user_id", Constant.mUserData.id);// 用户id
        }
        return param;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        JSONArray mErrorCode = new JSONArray(jsonString);
        if (mErrorCode.length() > 0) {
            mBeanList = new ArrayList<BeanDestinedUserListItem>();
            int length = mErrorCode.length();
            for (int i = 0; i < length; i++) {
                // optJSONObject gives null for elements that are not objects, so those entries are
                // skipped instead of failing the decode.
                JSONObject obj = mErrorCode.optJSONObject(i);
                if (obj != null) {
                    BeanDestinedUserListItem itemBean = new BeanDestinedUserListItem();
                    itemBean.decodeJSON(obj);
                    mBeanList.add(itemBean);
                }
            }
        }
    }

}
