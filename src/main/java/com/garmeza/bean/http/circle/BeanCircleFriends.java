/*
 * Names the circle-friends address URLConstant.GETCIRCLEFRIENDS and decodes the response text with
 * Gson into a DataBean that holds two lists of member records. decodeJSON fills only data;
 * errorCode and message change only through their setters. Both record types start with the same
 * seven String fields, from id to add_time. The info type adds display fields after them.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

public class BeanCircleFriends extends BaseNormalHttpBean {

	/**
	 * Reads the whole text as a DataBean, so jsonData must be the data object, for example
	 * {"encircle_user_info":[...],"encircle_user_count":[...]}. An empty string makes data null,
	 * and malformed JSON throws and leaves data unchanged.
	 */
	@Override
	public void decodeJSON(String jsonData) throws Exception {
		Gson gson = new Gson();
		data = gson.fromJson(jsonData, DataBean.class);
		
	}

	@Override
	public String getURL() {
		return URLConstant.GETCIRCLEFRIENDS;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	/**
	 * decodeJSON does not touch this; it stays 0 unless setErrorCode is called.
	 */
	private int errorCode;
	/**
	 * Null before decodeJSON, and replaced by each decode.
	 */
	private DataBean data;
	private String message;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Check for null before walking either list.
	 */
	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Static, so Gson can create it without an outer instance. Each field name is the JSON key it
	 * is read from. A missing key leaves its list null, while [] gives an empty list.
	 */
	public static class DataBean {
		private List<EncircleUserInfoBean> encircle_user_info;
		/**
		 * Holds a list of EncircleUserCountBean records. A plain number under this key makes
		 * fromJson throw.
		 */
		private List<EncircleUserCountBean> encircle_user_count;

		public List<EncircleUserInfoBean> getEncircle_user_info() {
			return encircle_user_info;
		}

		public void setEncircle_user_info(List<EncircleUserInfoBean> encircle_user_info) {
			this.encircle_user_info = encircle_user_info;
		}

		public List<EncircleUserCountBean> getEncircle_user_count() {
			return encircle_user_count;
		}

		public void setEncircle_user_count(List<EncircleUserCountBean> encircle_user_count) {
			this.encircle_user_count = encircle_user_count;
		}
		
		/**
		 * All twelve fields are Strings, so flags such as is_manager arrive as text. Any JSON
		 * number is kept as its text, for example 1 becomes "1".
		 */
		public static class EncircleUserInfoBean {
			private String id;
			private String encircle_id;
			private String user_id;
			private String is_manager;
			private String is_moderator;
			private String is_worker;
			private String add_time;
			private String encircle_user_avatar;
			private String encircle_user_name;
			private String signature;
			private String encircle_user_avatar_rgb;
			private String match;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getEncircle_id() {
				return encircle_id;
			}

			public void setEncircle_id(String encircle_id) {
				this.encircle_id = encircle_id;
			}

			/**
			 * Null when the record had no user_id key.
			 */
			public String getUser_id() {
				return user_id;
			}

			public void setUser_id(String user_id) {
				this.user_id = user_id;
			}

			/**
			 * Text, not a boolean, so compare it as a string.
			 */
			public String getIs_manager() {
				return is_manager;
			}

			public void setIs_manager(String is_manager) {
				this.is_manager = is_manager;
			}

			public String getIs_moderator() {
				return is_moderator;
			}

			public void setIs_moderator(String is_moderator) {
				this.is_moderator = is_moderator;
			}

			public String getIs_worker() {
				return is_worker;
			}

			public void setIs_worker(String is_worker) {
				this.is_worker = is_worker;
			}

			public String getAdd_time() {
				return add_time;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}

			public String getEncircle_user_avatar() {
				return encircle_user_avatar;
			}

			public void setEncircle_user_avatar(String encircle_user_avatar) {
				this.encircle_user_avatar = encircle_user_avatar;
			}

			public String getEncircle_user_name() {
				return encircle_user_name;
			}

			public void setEncircle_user_name(String encircle_user_name) {
				this.encircle_user_name = encircle_user_name;
			}

			public String getSignature() {
				return signature;
			}

			public void setSignature(String signature) {
				this.signature = signature;
			}
			
			/**
			 * The server's text as sent; nothing here parses it.
			 */
			public String getEncircle_user_avatar_rgb() {
				return encircle_user_avatar_rgb;
			}

			public void setEncircle_user_avatar_rgb(String encircle_user_avatar_rgb) {
				this.encircle_user_avatar_rgb = encircle_user_avatar_rgb;
			}

			public String getMatch() {
				return match;
			}

			public void setMatch(String match) {
				this.match = match;
			}
		}

		/**
		 * Has the same seven String fields as the start of EncircleUserInfoBean, but the two types
		 * are unrelated. A record of one cannot be passed where the other is expected.
		 */
		public static class EncircleUserCountBean {
			private String id;
			private String encircle_id;
			private String user_id;
			private String is_manager;
			private String is_moderator;
			private String is_worker;
			private String add_time;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getEncircle_id() {
				return encircle_id;
			}

			public void setEncircle_id(String encircle_id) {
				this.encircle_id = encircle_id;
			}

			public String getUser_id() {
				return user_id;
			}

			public void setUser_id(String user_id) {
				this.user_id = user_id;
			}

			public String getIs_manager() {
				return is_manager;
			}

			public void setIs_manager(String is_manager) {
				this.is_manager = is_manager;
			}

			public String getIs_moderator() {
				return is_moderator;
			}

			public void setIs_moderator(String is_moderator) {
				this.is_moderator = is_moderator;
			}

			public String getIs_worker() {
				return is_worker;
			}

			public void setIs_worker(String is_worker) {
				this.is_worker = is_worker;
			}

			/**
			 * Returned as raw text from the response; no date parsing happens here.
			 */
			public String getAdd_time() {
				return add_time;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}
		}
	}
}
