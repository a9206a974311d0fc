/*
 * Describes an HTTP call to URLConstant.GET_NEW_GOODS_LIST whose reply is a JSON array, decoded by
 * Gson into a list of DataBean items. Each DataBean nests a MainImageBean, a UserInfoBean and a
 * list of AttributeListBean. One decode therefore fills the whole tree in a single pass by
 * matching JSON keys to field names. decodeJSON sets only data; errorCode and message change only
 * through their setters, and toString prints all three.
 */
package com.garmeza.bean.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Each decode replaces data with a new list, so a caller still holding the old list keeps it
 * unchanged.
 */
public class BeanShopRecommend extends BaseNormalHttpBean {

	private int errorCode;
	private String message;

	/**
	 * Null until decodeJSON runs, and null afterwards if the reply is a JSON null.
	 */
	private List<DataBean> data;

	@Override
	public String getURL() {
		return URLConstant.GET_NEW_GOODS_LIST;
	}

	@Override
	public Map<String, String> getParams() {
		// Returns null, so this bean adds no request parameters.
		return null;
	}

	@Override
	public void decodeJSON(String backData) throws Exception {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the element type List<DataBean> at runtime.
		// Passing List.class instead would lose that type, and Gson would build generic maps
		// rather than DataBean objects.
		Type type = new TypeToken<List<DataBean>>() {
		}.getType();
		// The reply must start with a JSON array. A top-level object makes Gson throw
		// JsonSyntaxException, which skips this assignment, leaves data as it was and passes out
		// of decodeJSON.
		data = gson.fromJson(backData, type);
	}



	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * Prints errorCode, message and data. The list's own toString calls DataBean.toString for each
	 * item.
	 */
	@Override
	public String toString() {
		return "BeanShopRecommend{" +
				"errorCode=" + errorCode +
				", message='" + message + '\'' +
				", data=" + data +
				'}';
	}

	/**
	 * One list entry. As a static nested class with an implicit no-arg constructor, Gson can
	 * create it without an outer instance.
	 */
	public static class DataBean {
		private String id;
		/**
		 * Read from a JSON boolean. If the key is absent it stays false rather than null, since
		 * the field is primitive.
		 */
		private boolean is_goods;

		/**
		 * Returns the same field as isIs_goods; neither reader changes the value.
		 */
		public boolean is_goods() {
			return is_goods;
		}

		/**
		 * Returns the same value as isIs_sell. is_sell is declared further down, but a Java field
		 * is usable anywhere in its class, so the order has no effect.
		 */
		public boolean is_sell() {
			return is_sell;
		}

		private String title;
		private String description;
		private String send_user;

		private MainImageBean main_image;
		/**
		 * Kept as Strings, so any numeric use needs parsing by the caller, which must also handle
		 * null when the key is absent.
		 */
		private String main_image_height;
		private String main_image_width;
		private String rgb_image;
		private String praise;
		private String count_collect;
		private String type;

		private UserInfoBean user_info;
		/**
		 * Primitive, so a missing key yields false. Gson fills it by field name wherever it is
		 * declared in the class.
		 */
		private boolean is_sell;
		private String encircle_id;
		private String encircle_name;
		private String content_price;
		private String content_format_price;
		/**
		 * Unlike is_goods and is_sell this is a String, so its value stays in whatever text form
		 * the reply uses.
		 */
		private String is_praised;
		private String recommend_reason;
		private String promotional_price;

		public String getRecommend_reason() {
			return recommend_reason;
		}

		public void setRecommend_reason(String recommend_reason) {
			this.recommend_reason = recommend_reason;
		}

		public String getPromotional_price() {
			return promotional_price;
		}

		public void setPromotional_price(String promotional_price) {
			this.promotional_price = promotional_price;
		}

		/**
		 * Lists every field except recommend_reason and promotional_price. Nested beans and the
		 * attribute list print through their own toString methods.
		 */
		@Override
		public String toString() {
			return "DataBean{" +
					"id='" + id + '\'' +
					", title='" + title + '\'' +
					", description='" + description + '\'' +
					", send_user='" + send_user + '\'' +
					", main_image=" + main_image +
					", main_image_height='" + main_image_height + '\'' +
					", main_image_width='" + main_image_width + '\'' +
					", rgb_image='" + rgb_image + '\'' +
					", praise='" + praise + '\'' +
					", count_collect='" + count_collect + '\'' +
					", type='" + type + '\'' +
					", user_info=" + user_info +
					", is_goods=" + is_goods +
					", is_sell=" + is_sell +
					", encircle_id='" + encircle_id + '\'' +
					", encircle_name='" + encircle_name + '\'' +
					", content_price='" + content_price + '\'' +
					", content_format_price='" + content_format_price + '\'' +
					", is_praised='" + is_praised + '\'' +
					", attribute_list=" + attribute_list +
					'}';
		}

		/**
		 * Declared after toString yet mapped like any other field. A missing key leaves it null,
		 * not an empty list.
		 */
		private List<AttributeListBean> attribute_list;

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

		public String getSend_user() {
			return send_user;
		}

		public void setSend_user(String send_user) {
			this.send_user = send_user;
		}

		public MainImageBean getMain_image() {
			return main_image;
		}

		public void setMain_image(MainImageBean main_image) {
			this.main_image = main_image;
		}

		public String getMain_image_height() {
			return main_image_height;
		}

		public void setMain_image_height(String main_image_height) {
			this.main_image_height = main_image_height;
		}

		public String getMain_image_width() {
			return main_image_width;
		}

		public void setMain_image_width(String main_image_width) {
			this.main_image_width = main_image_width;
		}

		public String getRgb_image() {
			return rgb_image;
		}

		public void setRgb_image(String rgb_image) {
			this.rgb_image = rgb_image;
		}

		public String getPraise() {
			return praise;
		}

		public void setPraise(String praise) {
			this.praise = praise;
		}

		public String getCount_collect() {
			return count_collect;
		}

		public void setCount_collect(String count_collect) {
			this.count_collect = count_collect;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public UserInfoBean getUser_info() {
			return user_info;
		}

		public void setUser_info(UserInfoBean user_info) {
			this.user_info = user_info;
		}

		/**
		 * Bean-style reader for is_goods, returning the same value as is_goods().
		 */
		public boolean isIs_goods() {
			return is_goods;
		}

		public void setIs_goods(boolean is_goods) {
			this.is_goods = is_goods;
		}

		public boolean isIs_sell() {
			return is_sell;
		}

		public void setIs_sell(boolean is_sell) {
			this.is_sell = is_sell;
		}

		public String getEncircle_id() {
			return encircle_id;
		}

		public void setEncircle_id(String encircle_id) {
			this.encircle_id = encircle_id;
		}

		public String getEncircle_name() {
			return encircle_name;
		}

		public void setEncircle_name(String encircle_name) {
			this.encircle_name = encircle_name;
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

		public String getIs_praised() {
			return is_praised;
		}

		public void setIs_praised(String is_praised) {
			this.is_praised = is_praised;
		}

		public List<AttributeListBean> getAttribute_list() {
			return attribute_list;
		}

		public void setAttribute_list(List<AttributeListBean> attribute_list) {
			this.attribute_list = attribute_list;
		}

		/**
		 * Filled from the JSON object under main_image; all four values are Strings and stay null
		 * when their keys are missing.
		 */
		public static class MainImageBean {
			private String absolute_path;
			private String width;
			private String height;
			private String rgb_image;

			@Override
			public String toString() {
				return "MainImageBean{" +
						"absolute_path='" + absolute_path + '\'' +
						", width='" + width + '\'' +
						", height='" + height + '\'' +
						", rgb_image='" + rgb_image + '\'' +
						'}';
			}

			public String getAbsolute_path() {
				return absolute_path;
			}

			public void setAbsolute_path(String absolute_path) {
				this.absolute_path = absolute_path;
			}

			public String getWidth() {
				return width;
			}

			public void setWidth(String width) {
				this.width = width;
			}

			public String getHeight() {
				return height;
			}

			public void setHeight(String height) {
				this.height = height;
			}

			public String getRgb_image() {
				return rgb_image;
			}

			public void setRgb_image(String rgb_image) {
				this.rgb_image = rgb_image;
			}
		}

		/**
		 * Filled from user_info. follow_status and send_content_total are ints, so absent keys
		 * read as 0, and a value that cannot be read as an int makes the whole decode throw.
		 */
		public static class UserInfoBean {
			
			private String id;
			private String user_name;
			private String user_avatar;
			private int follow_status;
			private int send_content_total;

			@Override
			public String toString() {
				return "UserInfoBean{" +
						"id='" + id + '\'' +
						", user_name='" + user_name + '\'' +
						", user_avatar='" + user_avatar + '\'' +
						", follow_status=" + follow_status +
						", send_content_total=" + send_content_total +
						'}';
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getUser_name() {
				return user_name;
			}

			public void setUser_name(String user_name) {
				this.user_name = user_name;
			}

			public String getUser_avatar() {
				return user_avatar;
			}

			public void setUser_avatar(String user_avatar) {
				this.user_avatar = user_avatar;
			}

			public int getFollow_status() {
				return follow_status;
			}

			public void setFollow_status(int follow_status) {
				this.follow_status = follow_status;
			}

			public int getSend_content_total() {
				return send_content_total;
			}

			public void setSend_content_total(int send_content_total) {
				this.send_content_total = send_content_total;
			}
		}

		/**
		 * One attribute entry. Every field, including price, promotional_price and select, is a
		 * String read straight from the reply.
		 */
		public static class AttributeListBean {
			private String id;
			private String attribute_key;


			/***子属性的数据****/
			private String price;
			private String promotional_price;
			private String select;

			public String getPrice() {
				return price;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public String getPromotional_price() {
				return promotional_price;
			}

			public void setPromotional_price(String promotional_price) {
				this.promotional_price = promotional_price;
			}

			public String getSelect() {
				return select;
			}

			public void setSelect(String select) {
				this.select = select;
			}

			/**
			 * Prints only id and attribute_key; price, promotional_price and select are left out
			 * of the text.
			 */
			@Override
			public String toString() {
				return "AttributeListBean{" +
						"id='" + id + '\'' +
						", attribute_key='" + attribute_key + '\'' +
						'}';
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			/**
			 * Last accessor. Like the others, it returns the stored value as is, or null when the
			 * key was missing.
			 */
			public String getAttribute_key() {
				return attribute_key;
			}

			public void setAttribute_key(String attribute_key) {
				this.attribute_key = attribute_key;
			}
		}
	}
}
