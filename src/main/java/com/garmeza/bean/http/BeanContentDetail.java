/*
 * Describes the content-detail request and parses its response into this object. decodeJSON reads
 * the top-level fields, then uses the inner classes to build the author, goods info, related
 * content, detail paragraphs, multi-angle pictures, main image, extra image groups and praising
 * users. getParams only adds the current user's id. Lists and nested objects other than the author
 * are assigned only when their part of the response is present and non-empty. Otherwise they keep
 * null, or whatever an earlier decode into the same instance left there.
 */
package com.garmeza.bean.http;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;
import com.rentarex.normal.BaseParserItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanContentDetail extends BaseNormalHttpBean {
	public final static String CONTENT_ID = "content_id";
	public final static String LOGIN_USER_ID = "login_user_id";// [登录状态下必传]
																// 用户ID
	public String main_image_width = "";
	public String main_image_height = "";
	public String id = "";
	public String title = "";
	public String description = "";
	public String want_count = "";
	public String original_url = "";
	public String keywords = "";
	public String send_user = "";
	/**
	 * Read with optInt, so a missing or non-numeric value gives 0.
	 */
	public int is_praised;
	public String count_collect = "";
	public String is_original = "";
	public String estimated_value = "";
	/**
	 * Read with optBoolean: false when missing, and either a JSON boolean or the string true or
	 * false is accepted.
	 */
	public boolean is_sell;
	public boolean is_goods;
	public String add_time = "";
	public String praise = "";
	public String view_count = "";
	/**
	 * Null unless the response has a non-empty labelId array; each entry is converted to its
	 * string form.
	 */
	public String[] labelIdArray;
	// 赞论用户信息
	public List<PraiseUserInfo> mPraiseUserInfoArray;
	// more images
	public List<MoreImageItem> mMoreImageArray;

	/**
	 * One praising user from praise_user_info; missing keys leave empty strings.
	 */
	public class PraiseUserInfo extends BaseParserItemBean {
		public String id = "";
		public String user_avatar = "";
		public String user_name = "";

		@Override
		public void decodeJSON(JSONObject jsonObjData) throws Exception {
			id = jsonObjData.optString("id");
			user_avatar = jsonObjData.optString("user_avatar");
			user_name = jsonObjData.optString("user_name");
		}
	}

	/**
	 * 用户信息
	 */
	public class UserInfo extends BaseParserItemBean {
		public String id = "";
		public String user_name = "";
		public String user_avatar = "";
		public int follow_count;
		public int collect_count;
		public int content_count;
		public int fans_count;

		@Override
		public void decodeJSON(JSONObject jsonObjData) throws Exception {
			id = jsonObjData.optString("id");
			user_name = jsonObjData.optString("user_name");
			user_avatar = jsonObjData.optString("user_avatar");
			// Each count uses optInt, so it is 0 when missing or not numeric.
			follow_count = jsonObjData.optInt("follow_count");
			collect_count = jsonObjData.optInt("collect_count");
			content_count = jsonObjData.optInt("content_count");
			fans_count = jsonObjData.optInt("fans_count");
		}
	}

	/**
	 * An image group: a description plus its own image list, which stays null when
	 * more_images_list is absent or empty.
	 */
	public class MoreImageItem extends BaseParserItemBean {
		public String id = "";
		public String description = "";
		public List<ImageItem> mMoreImageArray;

		@Override
		public void decodeJSON(JSONObject jsonObjData) throws Exception {
			id = jsonObjData.optString("id");
			description = jsonObjData.optString("description");
			// 图片数组
			JSONArray jsonImageArray = jsonObjData.optJSONArray("more_images_list");
			if (jsonImageArray != null && jsonImageArray.length() > 0) {
				mMoreImageArray = new ArrayList<ImageItem>();
				for (int i = 0, s = jsonImageArray.length(); i < s; i++) {
					// optJSONObject returns null for a non-object entry, and that null goes
					// straight into ImageItem.decodeJSON, so every entry of more_images_list must
					// be an object.
					JSONObject imgItemJson = jsonImageArray.optJSONObject(i);
					ImageItem imageItem = new ImageItem();
					imageItem.decodeJSON(imgItemJson);
					mMoreImageArray.add(imageItem);
				}
			}
		}
	}

	/**
	 * A related item from relation_content_info; its string fields start null, unlike most beans
	 * here, but decodeJSON sets each of them from optString.
	 */
	public class RelationContentInfo extends BaseParserItemBean {
		public String send_user;
		public String id;
		public String title;
		public String main_image;
		public String content_format_price;
		public boolean is_goods;
		public boolean is_sell;
		public String description;

		@Override
		public void decodeJSON(JSONObject jsonObjData) throws Exception {
			send_user = jsonObjData.optString("send_user");
			id = jsonObjData.optString("id");
			title = jsonObjData.optString("title");
			main_image = jsonObjData.optString("main_image");
			content_format_price = jsonObjData.optString("content_format_price");
			is_goods = jsonObjData.optBoolean("is_goods");
			is_sell = jsonObjData.optBoolean("is_sell");
			description = jsonObjData.optString("description");

		}
	}

	/**
	 * Goods data for the content; every value, including stock_number and is_sell, is kept as a
	 * string.
	 */
	public class ContentGoodsInfo extends BaseParserItemBean {
		public String stock_number = "";
		public String not_format_price = "";
		public String price = "";
		public String content_id = "";
		public String is_sell = "";

		@Override
		public void decodeJSON(JSONObject jsonObjData) throws Exception {
			stock_number = jsonObjData.optString("stock_number");
			not_format_price = jsonObjData.optString("not_format_price");
			price = jsonObjData.optString("price");
			content_id = jsonObjData.optString("content_id");
			is_sell = jsonObjData.optString("is_sell");
		}
	}

	/**
	 * Static, unlike the other nested beans, so it can be created without an enclosing
	 * BeanContentDetail; it is reused for the main image, the multi-angle pictures and the image
	 * groups.
	 */
	public static class ImageItem extends BaseParserItemBean {
		public String absolute_path = "";
		public String width = "";
		public String height = "";

		@Override
		public void decodeJSON(JSONObject jsonObjData) throws Exception {
			absolute_path = jsonObjData.optString("absolute_path");
			width = jsonObjData.optString("width");
			height = jsonObjData.optString("height");
		}
	}

	// UserInfo
	public UserInfo mUserInfo;
	// mainImage
	public ImageItem mMainImage;
	// MultianglePictures
	public List<ImageItem> mMultianglePictures;

	public ContentGoodsInfo mContentGoodsInfo;

	public List<String> details;

	public int comment_total;

	public List<RelationContentInfo> relationContentInfos;

	@Override
	public void decodeJSON(String detailJSON) throws Exception {
		// Malformed text makes this constructor throw JSONException.
		JSONObject jsonGson = new JSONObject(detailJSON);
		JSONObject userInfoJob = jsonGson.optJSONObject("user_info");
		// user_info is decoded without a null check, so the response must contain it as an object.
		mUserInfo = new UserInfo();
		mUserInfo.decodeJSON(userInfoJob);

		main_image_width = jsonGson.optString("main_image_width");
		main_image_height = jsonGson.optString("main_image_height");
		id = jsonGson.optString("id");
		title = jsonGson.optString("title");
		description = jsonGson.optString("description");
		want_count = jsonGson.optString("want_count");
		comment_total = jsonGson.optInt("comment_total");
		original_url = jsonGson.optString("original_url");
		keywords = jsonGson.optString("keywords");
		send_user = jsonGson.optString("send_user");
		is_praised = jsonGson.optInt("is_praised");
		count_collect =jsonGson.optString("count_collect");
		is_original = jsonGson.optString("is_original");
		estimated_value = jsonGson.optString("estimated_value");
		is_sell = jsonGson.optBoolean("is_sell");
		is_goods = jsonGson.optBoolean("is_goods");
		add_time = jsonGson.optString("add_time");
		praise = jsonGson.optString("praise");
		view_count = jsonGson.optString("view_count");

		JSONArray jsonArray = jsonGson.optJSONArray("labelId");
		if (jsonArray != null && jsonArray.length() > 0) {
			// The array is sized to match the JSON array, for example ["3","7"] gives a
			// two-element array.
			labelIdArray = new String[jsonArray.length()];
			for (int i = 0, s = jsonArray.length(); i < s; i++) {
				labelIdArray[i]= jsonArray.optString(i);
			}
		}

		JSONObject contentGoodsInfoJob = jsonGson.optJSONObject("content_goods_info");
		if (contentGoodsInfoJob != null) {
			mContentGoodsInfo = new ContentGoodsInfo();
			mContentGoodsInfo.decodeJSON(contentGoodsInfoJob);
		}
		JSONArray relation_content_info = jsonGson.optJSONArray("relation_content_info");
		// Entries here must be objects, since a null from optJSONObject is passed straight to
		// decodeJSON.
		int rcontentinfolength = relation_content_info != null ? relation_content_info.length() : 0;
		if (relation_content_info != null && rcontentinfolength > 0) {
			relationContentInfos = new ArrayList<BeanContentDetail.RelationContentInfo>();
			for (int i = 0; i < rcontentinfolength; i++) {
				RelationContentInfo rci = new RelationContentInfo();
				JSONObject rjob = relation_content_info.optJSONObject(i);
				rci.decodeJSON(rjob);
				relationContentInfos.add(rci);
			}
		}

		/**
		 * details 解析
		 */
		JSONArray detail = jsonGson.optJSONArray("detail");
		if (detail != null && detail.length() > 0) {
			details = new ArrayList<String>();
			for (int i = 0, s = detail.length(); i < s; i++) {
				String detailess = "";
				// Each detail entry is either a string, used as is, or a nested array whose first
				// element is taken; for ["a", ["b", "c"]] details becomes ["a", "b"]. Entries of
				// any other type are not supported, because optJSONArray then returns null.
				Class<? extends Object> aClass = detail.get(i).getClass();
				if (aClass == String.class) {
					detailess = (String) detail.get(i);
				} else {
					JSONArray jsonArraySon = detail.optJSONArray(i);
					// An empty nested array yields an empty string here.
					detailess = jsonArraySon.optString(0);
				}
				details.add(detailess);
			}

		}
		// multiangle pictures
		JSONArray multanpictureArray = jsonGson.optJSONArray("multiangle_pictures");
		if (multanpictureArray != null && multanpictureArray.length() > 0) {
			mMultianglePictures = new ArrayList<BeanContentDetail.ImageItem>();
			for (int i = 0, s = multanpictureArray.length(); i < s; i++) {
				JSONObject multipuserItemjsson = multanpictureArray.optJSONObject(i);
				// The ImageItem is created before the null check, so a non-object entry is simply
				// skipped.
				ImageItem mImageItem = new ImageItem();
				if (multipuserItemjsson != null) {
					mImageItem.decodeJSON(multipuserItemjsson);
					mMultianglePictures.add(mImageItem);
				}
			}
		}
		// main image
		JSONObject main_image = jsonGson.optJSONObject("main_image");
		// mMainImage is left as it was when main_image is absent or not an object.
		if (main_image != null) {
			mMainImage = new ImageItem();
			mMainImage.decodeJSON(main_image);
		}
		// more_images
		JSONArray moreImageItemJarray = jsonGson.optJSONArray("more_images");
		if (moreImageItemJarray != null && moreImageItemJarray.length() > 0) {
			mMoreImageArray = new ArrayList<MoreImageItem>();
			for (int i = 0, s = moreImageItemJarray.length(); i < s; i++) {
				JSONObject moreImageItemJSON = moreImageItemJarray.optJSONObject(i);
				if (moreImageItemJSON != null) {
					MoreImageItem moreImageItem = new MoreImageItem();
					moreImageItem.decodeJSON(moreImageItemJSON);
					mMoreImageArray.add(moreImageItem);
				}
			}
		}

		// 点赞用户
		JSONArray praiseUserInfoJArray = jsonGson.optJSONArray("praise_user_info");
		if (praiseUserInfoJArray != null && praiseUserInfoJArray.length() > 0) {
			mPraiseUserInfoArray = new ArrayList<BeanContentDetail.PraiseUserInfo>();
			for (int i = 0, s = praiseUserInfoJArray.length(); i < s; i++) {
				JSONObject popjson = praiseUserInfoJArray.optJSONObject(i);
				if (popjson != null) {
					PraiseUserInfo praiseUserInfo = new PraiseUserInfo();
					praiseUserInfo.decodeJSON(popjson);
					mPraiseUserInfoArray.add(praiseUserInfo);
				}
			}
		}

	}

	@Override
	public String getURL() {
		return URLConstant.CONTENT_DETAIL;
	}

	@Override
	public Map<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only login_user_id is added, and only when a current user exists; CONTENT_ID is left to
		// the caller.
		if (Constant.mUserData != null) {
			params.put(LOGIN_USER_ID, Constant.mUserData.id);
		}
		return params;
	}
}
