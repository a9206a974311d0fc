/*
 * Holds one recommended content entry decoded from a JSON object, with optional nested main-image
 * and author objects. decodeJSON fills the flat fields, then builds MainImage and UserInfo only
 * when their objects are present, leaving them null otherwise. isLike is never set by decoding: it
 * is local state changed through setLike. setIs_praised lets the caller replace the decoded praise
 * value.
 */
package com.garmeza.bean.http;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

public class BeanContentDetailRecommendItem extends BaseParserItemBean {
	public class MainImage extends BaseParserItemBean {
		public String absolute_path = "";
		public String rgb_image = "";
		/**
		 * optInt gives 0 when width or height is missing or not numeric.
		 */
		public int width, height;

		public MainImage() {
		}


		@Override
		public void decodeJSON(JSONObject jsonObjData) throws Exception {
			absolute_path = jsonObjData.optString("absolute_path");
			rgb_image = jsonObjData.optString("rgb_image");
			width = jsonObjData.optInt("width");
			height = jsonObjData.optInt("height");
		}
	}

	public class UserInfo extends BaseParserItemBean {
		public String id = "";
		public String user_name = "";
		public String user_avatar = "";

		@Override
		public void decodeJSON(JSONObject jsonObjData) throws Exception {
			id = jsonObjData.optString("id");
			user_name = jsonObjData.optString("user_name");
			user_avatar = jsonObjData.optString("user_avatar");
		}

	}

	public String send_user = "";
	public String main_image_height = "";
	/**
	 * Kept as the raw string from the response, unlike the int used for the same key in
	 * BeanContentDetail.
	 */
	public String is_praised = "";
	public String content_price = "";
	public String count_collect = "";
	public String id = "";
	public String title = "";
	public String main_image_width = "";
	public String description = "";
	public String content_format_price = "";
	public String praise = "";
	public String rgb_image = "";

	/**
	 * Read with optBoolean, so each is false when missing.
	 */
	public boolean is_sell, is_goods;
	public String encircle_name = "";
	public String encircle_id = "";
	public MainImage mainImage;
	public UserInfo userInfo;
	/**
	 * Starts false and is changed only through setLike.
	 */
	public boolean isLike;

	public boolean isLike() {
		return isLike;
	}

	public void setLike(boolean like) {
		isLike = like;
	}

	/**
	 * Replaces the value read by decodeJSON, and a later decodeJSON overwrites it again.
	 */
	public void setIs_praised(String is_praised) {
		this.is_praised = is_praised;
	}

	@Override
	public void decodeJSON(JSONObject jsonObjData) throws Exception {
		send_user = jsonObjData.optString("send_user");
		main_image_height = jsonObjData.optString("main_image_height");
		is_praised = jsonObjData.optString("is_praised");
		content_price = jsonObjData.optString("content_price");
		count_collect = jsonObjData.optString("count_collect");
		id = jsonObjData.optString("id");
		title = jsonObjData.optString("title");
		main_image_width = jsonObjData.optString("main_image_width");
		description = jsonObjData.optString("description");
		content_format_price = jsonObjData.optString("content_format_price");
		praise = jsonObjData.optString("praise");
		rgb_image = jsonObjData.optString("rgb_image");
		is_sell = jsonObjData.optBoolean("is_sell");
		is_goods = jsonObjData.optBoolean("is_goods");
		encircle_name = jsonObjData.optString("encircle_name");
		encircle_id = jsonObjData.optString("encircle_id");

		// A main_image that is missing or not an object leaves mainImage null, and user_info is
		// handled the same way for userInfo below.
		JSONObject mainImageJSON = jsonObjData.optJSONObject("main_image");
		if (mainImageJSON != null) {
			mainImage = new MainImage();
			mainImage.decodeJSON(mainImageJSON);
		}

		JSONObject userInfoJSON = jsonObjData.optJSONObject("user_info");
		if (userInfoJSON != null) {
			userInfo = new UserInfo();
			userInfo.decodeJSON(userInfoJSON);
		}
	}

}
