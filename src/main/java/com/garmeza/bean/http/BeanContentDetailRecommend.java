/*
 * Describes the request for content recommended alongside a detail page and parses its response
 * into a list of BeanContentDetailRecommendItem. The response must be a top-level JSON array.
 * getParams returns null, so the caller supplies the content_id and page keys.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanContentDetailRecommend extends BaseNormalHttpBean {

	public final static String CONTENT_ID = "content_id";// [必传] 寻品ID
	public final static String PAGE = "page";// [必传] 分页数

	@Override
	public String getURL() {
		return URLConstant.GET_CONTENT_DETAIL_RECOMMEND_LIST;
	}

	public List<BeanContentDetailRecommendItem> mBeanList;

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public void decodeJSON(String detailJSON) throws Exception {

		JSONArray jsonArr = new JSONArray(detailJSON);
		// An empty array leaves mBeanList null, and non-object entries are skipped.
		if(jsonArr.length()>0){
			mBeanList = new ArrayList<BeanContentDetailRecommendItem>();
			for (int i = 0, s = jsonArr.length(); i < s; i++) {
				JSONObject job = jsonArr.optJSONObject(i);
				if (job != null) {
					BeanContentDetailRecommendItem beanItem = new BeanContentDetailRecommendItem();
					beanItem.decodeJSON(job);
					mBeanList.add(beanItem);

				}
			}
		}
	}

}
