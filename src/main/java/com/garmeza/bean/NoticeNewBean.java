/*
 * Requests the notice endpoint and parses its reply with Gson into a tree of typed objects, like
 * NoticeBean but with more newest-notice slots. getURL and getParams describe the request, and
 * decodeJSON fills data from the reply string unless that string is exactly "[]". DataBean holds
 * six newest-notice records, all of one shared type, plus two counts and a list of entries with
 * optional image records. Keys that NoticeBean's narrower DataBean lacks are still read here,
 * because Gson skips only keys with no matching field.
 */
package com.garmeza.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 新系统公告
 */
public class NoticeNewBean extends BaseNormalHttpBean {

    /**
     * Defaults to 0. decodeJSON never assigns it, so only setErrorCode changes it.
     */
    private int errorCode;
    /**
     * Null until decodeJSON parses a string other than "[]", or until setData is called.
     */
    private DataBean data;
    /**
     * Null unless setMessage is called, because decoding does not touch it.
     */
    private String message;

    /**
     * Returns the same constant as NoticeBean.getURL, so both beans read replies from one
     * endpoint.
     */
    @Override
    public String getURL() {
        return URLConstant.REQUEST_SYSYTEM_NOTICE;
    }

    /**
     * Sends no request parameters, shown by returning null instead of an empty map.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Treats the entire string as the DataBean object, so the six newest_* keys, the totals and
     * notice_list must be top-level keys of jsonString. Parse errors from Gson propagate through
     * the declared throws Exception.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        // Skips the exact text "[]", because Gson throws when mapping an array onto an object
        // type. The previous data value (null for a new bean) is then kept. Any other spelling of
        // an empty array still goes to Gson and throws.
        if (!TextUtils.equals("[]", jsonString)) {
            // Fields are filled by reflection using the field names as keys, matched
            // case-sensitively. Absent keys leave null or 0, and extra keys are ignored.
            data = gson.fromJson(jsonString, NoticeNewBean.DataBean.class);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the same DataBean instance that is held here, not a copy.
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
     * Root of the parsed reply. All six newest_* slots share NewestNoticeBean, so code handling
     * one kind of newest notice works for the others.
     */
    public static class DataBean {

        private NewestNoticeBean newest_official_notice;
        private NewestNoticeBean newest_activity_notice;
        private NewestNoticeBean newest_interaction_notice;
        private NewestNoticeBean newest_apply_notice;
        /**
         * Read from the key newest_topic_notice, and null when that key is absent.
         */
        private NewestNoticeBean newest_topic_notice;
        /**
         * The capital A is part of the JSON key Gson matches, so a reply using
         * newest_assistant_notice would leave this null.
         */
        private NewestNoticeBean newest_Assistant_notice;
        private int notice_total;
        /**
         * Both totals stay 0 when their keys are missing. For example, {"unread_notice_total":2}
         * yields 2 unread and 0 total.
         */
        private int unread_notice_total;
        /**
         * Null when absent, and an empty ArrayList for [].
         */
        private List<NoticeListBean> notice_list;

        /**
         * Builds a debug string from the official, activity, interaction and apply slots, the two
         * totals and notice_list. NewestNoticeBean and NoticeListBean do not override toString, so
         * their entries print as class name plus hash code.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "newest_official_notice=" + newest_official_notice +
                    ", newest_activity_notice=" + newest_activity_notice +
                    ", newest_interaction_notice=" + newest_interaction_notice +
                    ", newest_apply_notice=" + newest_apply_notice +
                    ", notice_total=" + notice_total +
                    ", unread_notice_total=" + unread_notice_total +
                    ", notice_list=" + notice_list +
                    '}';
        }

        /**
         * Returns null if the reply had no newest_apply_notice.
         */
        public NewestNoticeBean getNewest_apply_notice() {
            return newest_apply_notice;
        }

        public void setNewest_apply_notice(NewestNoticeBean newest_apply_notice) {
            this.newest_apply_notice = newest_apply_notice;
        }

        public int getNotice_total() {
            return notice_total;
        }

        public void setNotice_total(int notice_total) {
            this.notice_total = notice_total;
        }

        /**
         * Returns the count read from the top-level key, and 0 if the key was missing.
         */
        public int getUnread_notice_total() {
            return unread_notice_total;
        }

        public NewestNoticeBean getNewest_official_notice() {
            return newest_official_notice;
        }

        public void setNewest_official_notice(NewestNoticeBean newest_official_notice) {
            this.newest_official_notice = newest_official_notice;
        }

        public NewestNoticeBean getNewest_activity_notice() {
            return newest_activity_notice;
        }

        public void setNewest_activity_notice(NewestNoticeBean newest_activity_notice) {
            this.newest_activity_notice = newest_activity_notice;
        }

        public NewestNoticeBean getNewest_interaction_notice() {
            return newest_interaction_notice;
        }

        public void setNewest_interaction_notice(NewestNoticeBean newest_interaction_notice) {
            this.newest_interaction_notice = newest_interaction_notice;
        }

        /**
         * The setter for unread_notice_total sits apart from its getter, but it writes the same
         * field.
         */
        public void setUnread_notice_total(int unread_notice_total) {
            this.unread_notice_total = unread_notice_total;
        }

        public NewestNoticeBean getNewest_topic_notice() {
            return newest_topic_notice;
        }

        public void setNewest_topic_notice(NewestNoticeBean newest_topic_notice) {
            this.newest_topic_notice = newest_topic_notice;
        }

        /**
         * The getter name keeps the field's capital A, so it matches the JSON key exactly.
         */
        public NewestNoticeBean getNewest_Assistant_notice() {
            return newest_Assistant_notice;
        }

        public void setNewest_Assistant_notice(NewestNoticeBean newest_Assistant_notice) {
            this.newest_Assistant_notice = newest_Assistant_notice;
        }

        public List<NoticeListBean> getNotice_list() {
            return notice_list;
        }

        public void setNotice_list(List<NoticeListBean> notice_list) {
            this.notice_list = notice_list;
        }

        /**
         * Shared shape for every newest-notice slot: id, content, add_time and title as strings,
         * plus two counts. A missing count key leaves 0.
         */
        public static class NewestNoticeBean {
            private String id;
            private String content;
            private String add_time;
            private String title;
            /**
             * Per-notice counts, filled independently of DataBean's totals. No code here keeps
             * them consistent.
             */
            private int notice_total;
            private int unread_notice_total;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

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
        }


        /**
         * One element of notice_list. All fields except main_image are Strings, and Gson turns
         * JSON numbers or booleans into their text form, so an id of 12 arrives as "12".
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
            private String shopping_cart_user_id;
            private String shopping_order_user_id;
            private String invitees_user_id;
            private String encircle_id;
            private String apply_user_id;
            private String folder_id;
            private String order_id;
            /**
             * Compared as text, so checks must use the reply's string form, such as "0" or "1".
             */
            private String is_read;
            private String invitees_to_encircle_id;
            private String invitation_type;
            private String invitees_to_encircle_user_id;
            private String registered_to_encircle_user_id;
            private String encircle_letter_id;
            /**
             * Stored exactly as received. format_date is a separate field and is not computed from
             * add_time here.
             */
            private String add_time;
            private String format_date;
            private String login_user_name;
            /**
             * Null when main_image is missing from the entry.
             */
            private MainImageBean main_image;
            private String login_user_avatar;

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

            /**
             * Returns the raw string, which may be null.
             */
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

            /**
             * May return null, so check before reading image fields.
             */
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
             * Image record inside a list entry. Its width and height are strings that need parsing
             * before any arithmetic.
             */
            public static class MainImageBean {

                private String absolute_path;
                private String width;
                private String height;
                private String rgb_image;

                /**
                 * Parses a standalone JSON object string into a MainImageBean with a new Gson
                 * instance. Malformed input makes Gson throw. decodeJSON does not call this,
                 * because Gson fills main_image directly through the field.
                 */
                public static MainImageBean objectFromData(String str) {
                    return new Gson().fromJson(str, MainImageBean.class);
                }

                public String getAbsolute_path() {
                    return absolute_path;
                }

                public void setAbsolute_path(String absolute_path) {
                    this.absolute_path = absolute_path;
                }

                /**
                 * Returns text, so Integer.parseInt is required for math, and it throws on null or
                 * non-numeric values.
                 */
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

                /**
                 * Returns the string as parsed, with no conversion.
                 */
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
