/*
 * Requests the system notices for the signed-in user and turns the JSON reply into a DataBean tree
 * with Gson. getParams sends login_user_id when Constant.mUserData is set, decodeJSON maps the
 * body onto DataBean, and callers read the result through getParsedData. DataBean holds the notice
 * count and list, each NoticeListBean holds one notice, and MainImageBean holds that notice's
 * image details. Every class in the tree is Serializable, while the Gson instance is transient and
 * rebuilt on demand.
 */
package com.garmeza.bean.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统通知
 *
 */

public class BeanUserNoticeSystem extends BaseNormalHttpBean implements
		Serializable {

	/**
	 * These three are set only through their setters; decodeJSON writes its result to dataBean
	 * instead.
	 */
	private int errorCode;
	private String message;
	private DataBean data;

	/**
	 * Key under which getParams sends the signed-in user's id.
	 */
	public static final String LOGIN_USER_ID = "login_user_id";
	/**
	 * Holds what decodeJSON parsed. It stays null on a fresh bean until a body other than "[]" is
	 * decoded.
	 */
	private DataBean dataBean;
	/**
	 * Transient, so Java serialization skips it and it is null again in a deserialized copy;
	 * decodeJSON recreates it before use.
	 */
	private transient com.google.gson.Gson gson;

	@Override
	public void decodeJSON(String jsonstring) throws Exception {
		// Lazy creation keeps one Gson per bean across repeated decodes and also covers the null
		// left by deserialization.
		if (gson == null) {
            gson = new Gson();
        }
		// TextUtils.equals accepts a null body without throwing. A body of "[]" is a JSON array,
		// which Gson cannot map onto the DataBean object, so it is skipped and dataBean keeps its
		// previous value.
		if (!TextUtils.equals("[]", jsonstring)) {
			// Gson fills fields by matching JSON key names to field names, so notice_list and
			// notice_total must keep these exact names; keys with no matching field are ignored.
			dataBean = gson.fromJson(jsonstring, DataBean.class);
		}
	}

	@Override
	public String getURL() {
		return URLConstant.REQUEST_SYSYTEM_NOTICE;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> param = new HashMap<String, String>();
		// With no user data held, the map is returned empty and login_user_id is not sent.
		if (Constant.mUserData != null) {
            param.put(LOGIN_USER_ID, Constant.mUserData.id);
        }
		return param;
	}

	/**
	 * Returns the decoded tree, not the data field behind getData.
	 */
	public DataBean getParsedData() {
		return dataBean;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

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
	 * Static nested, so Gson can create it without an enclosing instance. It is Serializable so
	 * that the whole parsed tree can be serialized.
	 */
	public static class DataBean implements Serializable {

		private List<NoticeListBean> notice_list;
		/**
		 * Read straight from the reply, separately from notice_list, so it need not equal that
		 * list's size.
		 */
		private int notice_total;

		public int getNotice_total() {
			return notice_total;
		}

		public void setNotice_total(int notice_total) {
			this.notice_total = notice_total;
		}

		public List<NoticeListBean> getNotice_list() {
			return notice_list;
		}

		public void setNotice_list(List<NoticeListBean> notice_list) {
			this.notice_list = notice_list;
		}

		/**
		 * One notice. Gson writes these fields directly by reflection, so the setters are not
		 * called during parsing. Every id and flag is kept as a String, including is_read.
		 */
		public static class NoticeListBean implements Serializable {

			private String shopping_cart_user_id;
			private String shopping_order_user_id;
			private String invitees_user_id;
			// 推送的地址（跳转）
			private String push_url;

			public String getPush_url() {
				return push_url;
			}

			public void setPush_url(String push_url) {
				this.push_url = push_url;
			}

			private String folder_id;
			private String order_id;
			private String is_read;
			private String invitees_to_encircle_id;
			private String invitation_type;
			private String invitees_to_encircle_user_id;// 邀请加入我的圈子的用户id
			private String registered_to_encircle_user_id;// 注册成功入驻我的圈子的用户id

			private String add_time;

			private String content;
			private String push_content;
			private String content_id;
			private String content_type;

			private String business_type_id;

			private String format_date;
			private String id;

			private String login_user_name;
			private String login_user_avatar;

			/**
			 * A nested JSON object under main_image becomes a MainImageBean; the field is null
			 * when the key is absent.
			 */
			private MainImageBean main_image;
			private String login_user_id;
			private String to_user_id;

			private String object_id;
			private String msg_type_id;
			private  String encircle_id;
			private  String apply_user_id;

			public String getMsg_type_id() {
				return msg_type_id;
			}

			public void setMsg_type_id(String msg_type_id) {
				this.msg_type_id = msg_type_id;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getLogin_user_id() {
				return login_user_id;
			}

			public void setLogin_user_id(String login_user_id) {
				this.login_user_id = login_user_id;
			}

			public String getTo_user_id() {
				return to_user_id;
			}

			public void setTo_user_id(String to_user_id) {
				this.to_user_id = to_user_id;
			}

			public String getObject_id() {
				return object_id;
			}

			public void setObject_id(String object_id) {
				this.object_id = object_id;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public String getPush_content() {
				return push_content;
			}

			public void setPush_content(String push_content) {
				this.push_content = push_content;
			}

			public String getContent_id() {
				return content_id;
			}

			public void setContent_id(String content_id) {
				this.content_id = content_id;
			}

			public String getContent_type() {
				return content_type;
			}

			public void setContent_type(String content_type) {
				this.content_type = content_type;
			}

			public String getBusiness_type_id() {
				return business_type_id;
			}

			public void setBusiness_type_id(String business_type_id) {
				this.business_type_id = business_type_id;
			}

			public String getShopping_cart_user_id() {
				return shopping_cart_user_id;
			}

			public void setShopping_cart_user_id(String shopping_cart_user_id) {
				this.shopping_cart_user_id = shopping_cart_user_id;
			}

			public String getShopping_order_user_id() {
				return shopping_order_user_id;
			}

			public void setShopping_order_user_id(String shopping_order_user_id) {
				this.shopping_order_user_id = shopping_order_user_id;
			}

			public String getInvitees_user_id() {
				return invitees_user_id;
			}

			public void setInvitees_user_id(String invitees_user_id) {
				this.invitees_user_id = invitees_user_id;
			}

			public String getEncircle_id() {
				return encircle_id;
			}

			public void setEncircle_id(String encircle_id) {
				this.encircle_id = encircle_id;
			}

			public String getApply_user_id() {
				return apply_user_id;
			}

			public void setApply_user_id(String apply_user_id) {
				this.apply_user_id = apply_user_id;
			}

			public String getFolder_id() {
				return folder_id;
			}

			public void setFolder_id(String folder_id) {
				this.folder_id = folder_id;
			}

			public String getOrder_id() {
				return order_id;
			}

			public void setOrder_id(String order_id) {
				this.order_id = order_id;
			}

			public String getIs_read() {
				return is_read;
			}

			public void setIs_read(String is_read) {
				this.is_read = is_read;
			}

			public String getInvitees_to_encircle_id() {
				return invitees_to_encircle_id;
			}

			public void setInvitees_to_encircle_id(String invitees_to_encircle_id) {
				this.invitees_to_encircle_id = invitees_to_encircle_id;
			}

			public String getInvitation_type() {
				return invitation_type;
			}

			public void setInvitation_type(String invitation_type) {
				this.invitation_type = invitation_type;
			}

			public String getInvitees_to_encircle_user_id() {
				return invitees_to_encircle_user_id;
			}

			public void setInvitees_to_encircle_user_id(String invitees_to_encircle_user_id) {
				this.invitees_to_encircle_user_id = invitees_to_encircle_user_id;
			}

			public String getRegistered_to_encircle_user_id() {
				return registered_to_encircle_user_id;
			}

			public void setRegistered_to_encircle_user_id(String registered_to_encircle_user_id) {
				this.registered_to_encircle_user_id = registered_to_encircle_user_id;
			}

			public String getAdd_time() {
				return add_time;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}

			public String getFormat_date() {
				return format_date;
			}

			public void setFormat_date(String format_date) {
				this.format_date = format_date;
			}

			public String getLogin_user_name() {
				return login_user_name;
			}

			public void setLogin_user_name(String login_user_name) {
				this.login_user_name = login_user_name;
			}

			public MainImageBean getMain_image() {
				return main_image;
			}

			public void setMain_image(MainImageBean main_image) {
				this.main_image = main_image;
			}

			public String getLogin_user_avatar() {
				return login_user_avatar;
			}

			public void setLogin_user_avatar(String login_user_avatar) {
				this.login_user_avatar = login_user_avatar;
			}

			/**
			 * Image details for a notice. The size fields are Strings here, unlike the int width
			 * and height in BeanUserPutContentItem.MainImage, so callers must parse them before
			 * doing arithmetic with them.
			 */
			public static class MainImageBean implements Serializable {
				/*
				 * absolute_path: 这张图在服务器的绝对路径， rgb_image: 这张图的主色调， width: 原图的宽，
				 * height: 原图的高
				 */

				private String absolute_path;
				private String height;

				private String rgb_image;
				private String width;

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
		}
	}

}
