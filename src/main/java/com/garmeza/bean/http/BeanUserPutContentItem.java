/*
 * Holds one piece of user content from the list reply, with its image and author, and fills itself
 * from a JSON object with org.json. decodeJSON reads the flat fields, then builds a MainImage and
 * a UserInfo from the nested main_image and user_info objects when they are present. Both nested
 * types are inner classes that parse their own fields the same way.
 */
package com.garmeza.bean.http;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

public class BeanUserPutContentItem extends BaseParserItemBean {

	//主题id
	public String id = "";
	//主题
	public String title = "";
	//主题描述
	public String description = "";
	//主题点赞数
	public String count_collect = "";
	//发送人
	public String send_user = "";
	//添加时间
	public String add_time = "";
	//主题价格
	public String content_price = "";
	//主题格式化后的价格
	public String content_format_price = "";
	//是否是优品
	public boolean is_good;
	//是否出卖
	public boolean is_sell;
	//内容图片
	public MainImage mMainImage;
	//内容用户信息
	public UserInfo mUserInfo;
	//是否点赞
	public String is_praised;
	//点赞数
	public String praise;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCount_collect() {
		return count_collect;
	}

	public void setCount_collect(String count_collect) {
		this.count_collect = count_collect;
	}

	public String getSend_user() {
		return send_user;
	}

	public void setSend_user(String send_user) {
		this.send_user = send_user;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public boolean is_good() {
		return is_good;
	}

	public void setIs_good(boolean is_good) {
		this.is_good = is_good;
	}

	public String getContent_price() {
		return content_price;
	}

	public void setContent_price(String content_price) {
		this.content_price = content_price;
	}

	public String getContent_format_price() {
		return content_format_price;
	}

	public void setContent_format_price(String content_format_price) {
		this.content_format_price = content_format_price;
	}

	public MainImage getmMainImage() {
		return mMainImage;
	}

	public void setmMainImage(MainImage mMainImage) {
		this.mMainImage = mMainImage;
	}

	public UserInfo getmUserInfo() {
		return mUserInfo;
	}

	public void setmUserInfo(UserInfo mUserInfo) {
		this.mUserInfo = mUserInfo;
	}

	public boolean is_sell() {
		return is_sell;
	}

	public void setIs_sell(boolean is_sell) {
		this.is_sell = is_sell;
	}

	public String getIs_praised() {
		return is_praised;
	}

	public void setIs_praised(String is_praised) {
		this.is_praised = is_praised;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}


	@Override
	public void decodeJSON(JSONObject jobj) throws Exception {
		// optString turns a missing key into "", so is_praised and praise, which start null,
		// become "" after a decode even when the reply lacks them.
		id = jobj.optString("id");
		title = jobj.optString("title");
		description = jobj.optString("description");
		count_collect = jobj.optString("count_collect");
		send_user = jobj.optString("send_user");
		add_time = jobj.optString("add_time");
		content_price = jobj.optString("content_price");
		content_format_price = jobj.optString("content_format_price");
		// optBoolean gives false for a missing key and also accepts the strings "true" and
		// "false"; any other value, such as the number 1, reads as false.
		is_good = jobj.optBoolean("is_goods");
		is_sell = jobj.optBoolean("is_sell");
		is_praised = jobj.optString("is_praised");
		praise = jobj.optString("praise");


		// optJSONObject returns null when main_image is absent or is not an object, and mMainImage
		// then keeps its earlier value, which is null on a fresh item.
		JSONObject object = jobj.optJSONObject("main_image");
		if (object != null) {
			// Created inside an instance method, so this item becomes the outer instance that the
			// inner class needs.
			mMainImage = new MainImage();
			mMainImage.decodeJSON(object);
		}

		JSONObject object1 = jobj.optJSONObject("user_info");
		if (object1 != null) {
			mUserInfo = new UserInfo();
			mUserInfo.decodeJSON(object1);
		}
	}

	/**
	 * Non-static inner class; code outside this item must create it as item.new MainImage().
	 */
	public class MainImage extends BaseParserItemBean{

		//图片地址
		public String absolute_path = "";
		//图片颜色
		public String rgb_image = "";
		//宽
		public int width;
		//高
		public int height;

		public String getAbsolute_path() {
			return absolute_path;
		}

		public void setAbsolute_path(String absolute_path) {
			this.absolute_path = absolute_path;
		}

		public int getWidth() {
			return width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getHeight() {
			return height;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public String getRgb_image() {
			return rgb_image;
		}

		public void setRgb_image(String rgb_image) {
			this.rgb_image = rgb_image;
		}

		@Override
		public void decodeJSON(JSONObject jobj) throws Exception {
			absolute_path = jobj.optString("absolute_path");
			rgb_image = jobj.optString("rgb_image");
			// optInt gives 0 for a missing or non-numeric width or height, so a ratio taken from
			// them needs a check for 0.
			width = jobj.optInt("width");
			height = jobj.optInt("height");
		}

	}

	/**
	 * Author of the content, filled from user_info. Like MainImage, it is a non-static inner class
	 * tied to its item.
	 */
	public class UserInfo extends BaseParserItemBean {

		public String id = "";
		public String user_name = "";
		public String user_avatar = "";

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUser_avatar() {
			return user_avatar;
		}

		public void setUser_avatar(String user_avatar) {
			this.user_avatar = user_avatar;
		}

		@Override
		public void decodeJSON(JSONObject jobj) throws Exception {
			// Missing keys give "" through optString, the same as the field defaults.
			id = jobj.optString("id");
			user_name = jobj.optString("user_name");
			user_avatar = jobj.optString("user_avatar");
		}
	}

}
