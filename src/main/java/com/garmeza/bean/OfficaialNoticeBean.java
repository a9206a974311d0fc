/*
 * Models the notice-list response. getURL names a fixed endpoint constant, getParams supplies
 * nothing, and decodeJSON turns the body into a DataBean. That DataBean holds the totals and a
 * list of NoticeListBean entries, each of which may carry a MainImageBean. Gson fills every nested
 * class by reflection, matching JSON keys to field names, so the field names here are the wire
 * format. decodeJSON never touches errorCode or message; they keep 0 and null unless their setters
 * are called. When the body is exactly "[]", data keeps its prior value, so on a fresh instance
 * getData returns null and readers must check for null.
 */
package com.garmeza.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * The three overrides below give the endpoint, the request parameters and the parsing step for
 * this one request.
 */
public class OfficaialNoticeBean extends BaseNormalHttpBean {

    /**
     * Not set by decodeJSON; stays 0 on a parsed instance unless setErrorCode is called.
     */
    private int errorCode;
    /**
     * Null until decodeJSON parses a body other than "[]", and still null afterwards if the body
     * was "[]".
     */
    private DataBean data;
    /**
     * Like errorCode, only assigned through its setter; decodeJSON never fills it.
     */
    private String message;


    /**
     * Returns the same constant every time, so every instance targets one endpoint whatever its
     * state.
     */
    @Override
    public String getURL() {
        return URLConstant.REQUEST_SYSYTEM_NOTICE;
    }

    /**
     * Adds no request parameters; the value is null rather than an empty map, so any code reading
     * it must allow for null.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Parses the whole body as one JSON object into DataBean, building a new Gson per call so no
     * parser state is shared. A malformed body makes fromJson throw before the assignment, so the
     * exception propagates and data keeps its earlier value.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // The guard below is needed because Gson rejects a JSON array where an object is expected.
        // The match is exact, so a body such as "[ ]" with inner whitespace is not caught and
        // still goes to fromJson.
        Gson gson = new Gson();
        // An empty array response means there is no notice data
        if (!TextUtils.equals("[]", jsonString))
            data = gson.fromJson(jsonString, DataBean.class);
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
     * Top-level object of the response. Gson fills these fields from the keys notice_total,
     * unread_notice_total and notice_list by name, so renaming a field silently stops it being
     * filled.
     */
    public static class DataBean {

        /**
         * Stays 0 if the key is missing, so a 0 here can't tell an absent total from a real zero.
         */
        private int notice_total;
        /**
         * Taken from the response as given; nothing in this class recomputes it from the is_read
         * values of the entries.
         */
        private int unread_notice_total;
        /**
         * Null when the key is absent or null in the JSON; an empty JSON array gives an empty list
         * instead.
         */
        private List<NoticeListBean> notice_list;

        public int getNotice_total() {
            return notice_total;
        }

        public void setNotice_total(int notice_total) {
            this.notice_total = notice_total;
        }

        public int getUnread_notice_total() {
            return unread_notice_total;
        }

        public void setUnread_notice_total(int unread_notice_total) {
            this.unread_notice_total = unread_notice_total;
        }

        public List<NoticeListBean> getNotice_list() {
            return notice_list;
        }

        public void setNotice_list(List<NoticeListBean> notice_list) {
            this.notice_list = notice_list;
        }

        /**
         * One entry of notice_list. Every field except main_image and invitation_id is a String,
         * so numeric ids and flags arrive as text and must be parsed or compared as strings by
         * whoever reads them.
         */
        public static class NoticeListBean {

            private String id;
            private String login_user_id;
            private String to_user_id;
            private String object_id;
            private String msg_type_id;
            private String push_url;
            private String content;
            private String push_content;
            private String content_id;
            private String content_type;
            private String business_type_id;
            private String shopping_cart_user_id;//当是购物车时，本件ID为操作的用户ID
            private String shopping_order_user_id;//当是商城订单生效或回款时，本件ID为该订单购买用户ID
            private String invitees_user_id;
            private String encircle_id;
            private String apply_user_id;
            private String folder_id;
            private String order_id;
            /**
             * Kept as text, so a read check is a string comparison; the values it can take aren't
             * defined in this class.
             */
            private String is_read;
            private String invitees_to_encircle_id;//圈子ID
            private String invitation_type;
            private String invitees_to_encircle_user_id;//被邀请人用户ID
            private String registered_to_encircle_user_id;//注册进行邀请的ID
            private String encircle_letter_id;
            /**
             * This and format_date are stored exactly as the response sends them; the class does
             * no date parsing or formatting of its own.
             */
            private String add_time;
            private String format_date;
            private String login_user_name;
            /**
             * Nested JSON object parsed into MainImageBean; null when the key is missing, so its
             * path and size can be read only after a null check.
             */
            private MainImageBean main_image;
            private String login_user_avatar;
            /**
             * The only numeric field in this class. Gson accepts a JSON number here and also a
             * quoted numeric string, but a non-numeric value makes decodeJSON throw; a missing key
             * leaves 0.
             */
            private int invitation_id;

            public int getInvitation_id() {
                return invitation_id;
            }

            public void setInvitation_id(int invitation_id) {
                this.invitation_id = invitation_id;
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

            public String getMsg_type_id() {
                return msg_type_id;
            }

            public void setMsg_type_id(String msg_type_id) {
                this.msg_type_id = msg_type_id;
            }

            public String getPush_url() {
                return push_url;
            }

            public void setPush_url(String push_url) {
                this.push_url = push_url;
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

            public String getEncircle_letter_id() {
                return encircle_letter_id;
            }

            public void setEncircle_letter_id(String encircle_letter_id) {
                this.encircle_letter_id = encircle_letter_id;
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
             * Builds a debug string of all fields in declaration order; null Strings print as
             * null. main_image is inserted through its own toString without quotes, or as null
             * when absent, and a newly added field has to be appended here to keep the output
             * complete.
             */
            @Override
            public String toString() {
                return "NoticeListBean{" +
                        "id='" + id + '\'' +
                        ", login_user_id='" + login_user_id + '\'' +
                        ", to_user_id='" + to_user_id + '\'' +
                        ", object_id='" + object_id + '\'' +
                        ", msg_type_id='" + msg_type_id + '\'' +
                        ", push_url='" + push_url + '\'' +
                        ", content='" + content + '\'' +
                        ", push_content='" + push_content + '\'' +
                        ", content_id='" + content_id + '\'' +
                        ", content_type='" + content_type + '\'' +
                        ", business_type_id='" + business_type_id + '\'' +
                        ", shopping_cart_user_id='" + shopping_cart_user_id + '\'' +
                        ", shopping_order_user_id='" + shopping_order_user_id + '\'' +
                        ", invitees_user_id='" + invitees_user_id + '\'' +
                        ", encircle_id='" + encircle_id + '\'' +
                        ", apply_user_id='" + apply_user_id + '\'' +
                        ", folder_id='" + folder_id + '\'' +
                        ", order_id='" + order_id + '\'' +
                        ", is_read='" + is_read + '\'' +
                        ", invitees_to_encircle_id='" + invitees_to_encircle_id + '\'' +
                        ", invitation_type='" + invitation_type + '\'' +
                        ", invitees_to_encircle_user_id='" + invitees_to_encircle_user_id + '\'' +
                        ", registered_to_encircle_user_id='" + registered_to_encircle_user_id + '\'' +
                        ", encircle_letter_id='" + encircle_letter_id + '\'' +
                        ", add_time='" + add_time + '\'' +
                        ", format_date='" + format_date + '\'' +
                        ", login_user_name='" + login_user_name + '\'' +
                        ", main_image=" + main_image +
                        ", login_user_avatar='" + login_user_avatar + '\'' +
                        ", invitation_id=" + invitation_id +
                        '}';
            }

            /**
             * Image descriptor nested in a notice. width and height are Strings, so layout code
             * has to parse them and handle a missing or non-numeric value at that point.
             */
            public static class MainImageBean {

                private String absolute_path;
                private String width;
                private String height;
                private String rgb_image;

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

                /**
                 * Same pattern as the outer toString; NoticeListBean.toString relies on this for
                 * its main_image part.
                 */
                @Override
                public String toString() {
                    return "MainImageBean{" +
                            "absolute_path='" + absolute_path + '\'' +
                            ", width='" + width + '\'' +
                            ", height='" + height + '\'' +
                            ", rgb_image='" + rgb_image + '\'' +
                            '}';
                }
            }
        }
    }
}
