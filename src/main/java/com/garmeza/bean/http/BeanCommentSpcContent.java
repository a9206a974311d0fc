/*
 * Describes the request for commenting on ordered goods: it supplies the endpoint and the
 * parameter key names, while getParams returns null and decodeJSON ignores the response, so the
 * caller assembles parameters itself. The nested CommentDataBean serializes a goods id and comment
 * text into a JSON string.
 */
package com.garmeza.bean.http;

import android.util.Log;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.Map;

public class BeanCommentSpcContent extends BaseNormalHttpBean {
	
	public static final String ORDER_ID = "order_id";
	public static final String LOGIN_USER_ID = "login_user_id";
	public static final String REPLY_TO_USER_ID= "reply_to_user_id";
	public static final String PARENT_ID= "parent_id";
	public static final String COMMENT_DATA= "comment_data";

	@Override
	public String getURL() {
		return URLConstant.COMMENT_TO_ORDER_GOODS;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}
	@Override
	public void decodeJSON(String arg0) throws Exception {
		
	}
	
/**
 *
 * @action 封装评论Bean类，转换成json字符串，传给服务器
 */
	public static class CommentDataBean{
		private int goods_id;
		private String comment="";
		private int star = 0;

		public CommentDataBean(int goods_id, String comment) {
			super();
			this.goods_id = goods_id;
			this.comment = comment;
			this.star = 0;
		}

		/**
		 * Builds a fresh one-element list copying goods_id and comment, with star set to 0, and
		 * lets Gson serialize it; goods_id 5 and comment "ok" give
		 * [{"goods_id":5,"comment":"ok","star":0}].
		 */
		public String toJson(){
			Gson g = new Gson();
			ArrayList<CommentDataBean> mListTemp = new ArrayList<CommentDataBean>();
			mListTemp.add(new CommentDataBean(goods_id, comment));
			String str = g.toJson(mListTemp);

			Log.e("wqq", "获取到的json数据："+str);
			return str;
		}
	}
	
}
