/*
 * Describes one request for the notice endpoint and turns its reply into typed objects. getURL and
 * getParams give the request's address and its (absent) parameters. decodeJSON uses Gson to parse
 * a reply string into a DataBean tree: two newest-notice records, two counts and a list of notice
 * entries, each of which can carry an image record. Only decodeJSON and setData write the data
 * field, and callers read the result through getData. errorCode and message are set only by their
 * setters.
 */
package com.garmeza.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 系统公告
 */
public class NoticeBean extends BaseNormalHttpBean {

    /**
     * Defaults to 0. decodeJSON never writes it, so it holds a value only if some caller uses
     * setErrorCode.
     */
    private int errorCode;
    /**
     * Parsed reply tree. It stays null until decodeJSON gets a string other than the literal "[]"
     * or setData is called, so readers of getData must handle null.
     */
    private DataBean data;
    /**
     * Like errorCode, only setMessage assigns it, so it stays null after a plain decodeJSON call.
     */
    private String message;

    /**
     * Returns the shared notice endpoint constant. NoticeNewBean returns the same constant, so
     * both beans address one endpoint and differ only in which reply fields they map.
     */
    @Override
    public String getURL() {
        return URLConstant.REQUEST_SYSYTEM_NOTICE;
    }

    /**
     * Gives no request parameters, and signals that with null rather than an empty map.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * The whole string is parsed as a DataBean, not as a wrapper holding errorCode or message.
     * Keys such as notice_total must therefore sit at the top level of jsonString, and this method
     * assigns only the data field.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // A new Gson is built on every call, so decoding keeps no state between calls.
        Gson gson = new Gson();
        // Gson throws when asked to read a JSON array into an object class, so an empty-array
        // reply is skipped here. In that case data keeps its earlier value, which is null on a
        // fresh bean. The test is an exact string match, so "[ ]" or "[]" with a trailing newline
        // still reaches Gson and throws.
        if (!TextUtils.equals("[]", jsonString)) {
            // Gson matches JSON keys to field names exactly by reflection, because no naming
            // annotations are used. Renaming a field such as notice_list would leave it null
            // without any error. Keys missing from the reply leave defaults: null for objects,
            // strings and lists, and 0 for ints. Unknown keys are ignored. Malformed JSON makes
            // Gson throw, and the exception leaves this method unchanged.
            data = gson.fromJson(jsonString, NoticeBean.DataBean.class);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored reference itself, not a copy, so edits made through the DataBean setters
     * are seen by everyone holding this bean.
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
     * Root of the parsed reply. The field names below are the exact JSON keys read from the top
     * level of the decoded string.
     */
    public static class DataBean {

        /**
         * Null when the key is missing or its value is JSON null.
         */
        private NewestOfficialNoticeBean newest_official_notice;

        private NewestActivityNoticeBean newest_activity_notice;
        /**
         * A missing key leaves 0. For example, {"notice_total":3} gives notice_total 3 and
         * unread_notice_total 0. Nothing here checks that unread is no greater than total.
         */
        private int notice_total;
        private int unread_notice_total;
        /**
         * Null if the key is absent, and an empty list if the reply holds []. Gson fills this
         * List-typed field with an ArrayList.
         */
        private List<NoticeListBean> notice_list;

        /**
         * May return null, as described for the field.
         */
        public NewestOfficialNoticeBean getNewest_official_notice() {
            return newest_official_notice;
        }

        public void setNewest_official_notice(NewestOfficialNoticeBean newest_official_notice) {
            this.newest_official_notice = newest_official_notice;
        }

        public NewestActivityNoticeBean getNewest_activity_notice() {
            return newest_activity_notice;
        }

        public void setNewest_activity_notice(NewestActivityNoticeBean newest_activity_notice) {
            this.newest_activity_notice = newest_activity_notice;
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

        /**
         * Returns the parsed list directly, so a null check is needed before iterating.
         */
        public List<NoticeListBean> getNotice_list() {
            return notice_list;
        }

        public void setNotice_list(List<NoticeListBean> notice_list) {
            this.notice_list = notice_list;
        }

        /**
         * Same six fields as NewestActivityNoticeBean. Because the two are separate types, a value
         * parsed into one cannot be placed in the other's slot without copying fields.
         */
        public static class NewestOfficialNoticeBean {
            private String id;
            private String content;
            /**
             * Kept as the raw string from the reply; this class does no date parsing.
             */
            private String add_time;
            private String title;
            /**
             * Per-notice counts that Gson fills separately from DataBean's own totals. Nothing
             * here links the two sets of numbers.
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
         * Filled from the newest_activity_notice key. Its fields follow the same defaults: null
         * strings and 0 counts when keys are missing.
         */
        public static class NewestActivityNoticeBean {
            private String id;
            private String content;
            private String add_time;
            private String title;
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
         * One element of notice_list. Every field except main_image is a String. Gson also reads
         * JSON numbers and booleans into String fields, so "is_read":1 arrives as "1" and true
         * arrives as "true".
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
             * Compared as text. Code that checks read state must match the string form the reply
             * uses, for example "1" rather than the int 1.
             */
            private String is_read;
            private String invitees_to_encircle_id;
            private String invitation_type;
            private String invitees_to_encircle_user_id;
            private String registered_to_encircle_user_id;
            private String encircle_letter_id;
            /**
             * Both add_time and format_date are stored as given. This class does not derive one
             * from the other.
             */
            private String add_time;
            private String format_date;
            private String login_user_name;
            /**
             * Nested object read from the main_image key. It is null when the key is absent or
             * null.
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
             * Returns the raw string, which may be null when the key was missing.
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
             * Image record. width and height are Strings, so Integer.parseInt is needed before any
             * arithmetic, and that call throws on null or non-numeric text.
             */
            public static class MainImageBean {
               private String absolute_path;
               private  String width;
               private String height;
               /**
                * Stored as whatever string the reply sends, with no conversion here.
                */
               private String rgb_image;

                /**
                 * Returns the path exactly as parsed, null if the key was absent.
                 */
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

                /**
                 * Returns the raw string; interpreting its contents is left to the caller.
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
