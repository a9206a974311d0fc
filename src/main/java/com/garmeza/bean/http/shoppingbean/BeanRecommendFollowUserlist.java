/*
 * Loads the users recommended for following. The reply is read as a JSON array, and each object
 * element becomes a BeanRecommendFollowUserlistItem in mBeanList.
 */
package com.garmeza.bean.http.shoppingbean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐的用户列表
 */
public class BeanRecommendFollowUserlist extends BaseNormalHttpBean {

	public static final String PAGE_SIZE = "page_size";//每页分页数量
	public static final String LOGIN_USER_ID = "login_user_id";//登录Id

	/**
	 * Starts empty so readers never see null. A reply with an empty array leaves the previous
	 * contents in place.
	 */
	public List<BeanRecommendFollowUserlistItem> mBeanList = new ArrayList<BeanRecommendFollowUserlistItem>();
	
	@Override
	public String getURL() {
		return URLConstant.GET_USER_RECOMMEND_FOLLOW_USERLIST;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public void decodeJSON(String json) throws Exception {
		// A reply that is not a JSON array throws JSONException to the caller.
		JSONArray jsonArray = new JSONArray(json);
		if (jsonArray.length() > 0) {
			// A fresh list replaces the old one rather than being appended to, so decoding twice
			// does not duplicate rows.
			mBeanList = new ArrayList<BeanRecommendFollowUserlistItem>();
			for (int i = 0, s = jsonArray.length(); i < s; i++) {
				JSONObject item = jsonArray.optJSONObject(i);
				// Elements that are not objects, such as a bare number, come back null here and
				// are skipped.
				if (item != null) {
					BeanRecommendFollowUserlistItem bean = new BeanRecommendFollowUserlistItem();
					bean.decodeJSON(item);
					mBeanList.add(bean);
				}
			}
		}
	}

}
