/*
 * Requests the list of content a user has put up, sending the signed-in user's id as user_id, and
 * parses the reply into a total and a list of BeanUserPutContentItem.
 */
package com.garmeza.bean.http;

import android.util.Log;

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
 * 获取用户晒的内容
 *
 */
public class BeanUserPutContent extends BaseNormalHttpBean{
	
	public static final String PAGE = "page";
	public static final String USER_ID = "user_id";
	public static final String TYPE = "type";
	
	public int user_front_content_total;
	public List<BeanUserPutContentItem> mBeanList;

	@Override
	public String getURL() {
		return URLConstant.GET_USER_PUT_CONTENT_LIST;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> param = new HashMap<String, String>();
		if(Constant.mUserData != null){
			param.put(USER_ID, Constant.mUserData.id);
		}
		return param;
	}

	@Override
	public void decodeJSON(String jsonstring) throws Exception {
		Log.e("wqq", "decodeJSON: " + jsonstring );
		if(!"[]".equals(jsonstring)){
			JSONObject jobj = new JSONObject(jsonstring);
			
			user_front_content_total = jobj.optInt("user_front_content_total");
			
			JSONArray jobjArr = jobj.optJSONArray("user_front_content_list");
			// mBeanList is created only here, so it stays null, not empty, when the array is
			// missing or has no entries.
			if (jobjArr != null && jobjArr.length() > 0) {
				mBeanList = new ArrayList<BeanUserPutContentItem>();
				int s = jobjArr.length();
				for (int i = 0 ; i < s ; i++) {
					// optJSONObject skips entries that are not objects. A 3-entry array with one
					// string entry yields 2 items, while user_front_content_total still holds the
					// count from the reply.
					JSONObject sonJsonObject = jobjArr.optJSONObject(i);
					if (sonJsonObject != null) {
						BeanUserPutContentItem item = new BeanUserPutContentItem();
						item.decodeJSON(sonJsonObject);
						mBeanList.add(item);
					}
				}
			}
		}
	}

}
