/*
 * Describes one HTTP request for a user's encircle lists and holds its parsed reply. getURL gives
 * the endpoint from URLConstant, and decodeJSON uses Gson to turn the response text into a
 * DataBean. DataBean keeps four totals and four lists (create, manage, join and follow), each list
 * made of EncircleListBean entries. The rest of the class is plain getters and setters over the
 * stored fields.
 */
package com.garmeza.app.other.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OtherPeopleThreeCircleBean extends BaseNormalHttpBean {

    /**
     * decodeJSON never sets errorCode or message, so they keep their defaults (0 and null) unless
     * a setter is called.
     */
    private int errorCode;
    private DataBean data;
    private String message;

    @Override
    public String getURL() {
        return URLConstant.GET_USER_INFO_ENCIRCLE_LIST;
    }

    /**
     * Returns null, so this bean adds no parameters of its own; the fragment's listener puts
     * user_id and login_user_id in configParams instead.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Parses the whole response string as a DataBean, not as this outer class, so the DataBean
     * keys must sit at the top level of the JSON; malformed text makes Gson throw, and the
     * exception leaves through the declared throws clause.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        data = gson.fromJson(jsonString,DataBean.class);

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
     * Gson matches fields to JSON keys by their exact names because no SerializedName is used, so
     * renaming a field such as create_encircle_total stops it being filled; an absent key leaves a
     * total at 0 and a list null.
     */
    public static class DataBean implements Serializable{

        /**
         * Each total is stored as sent, and nothing here compares it with the size of its list.
         */
        private int create_encircle_total;
        private int manage_encircle_total;
        private int join_encircle_total;
        private int follow_encircle_total;
        /**
         * The getters return the list objects themselves, so a caller that changes a returned list
         * changes this bean's contents.
         */
        private List<EncircleListBean> create_encircle_list;
        private List<EncircleListBean> manage_encircle_list;
        private List<EncircleListBean> join_encircle_list;
        private List<EncircleListBean> follow_encircle_list;

        public int getCreate_encircle_total() {
            return create_encircle_total;
        }

        public void setCreate_encircle_total(int create_encircle_total) {
            this.create_encircle_total = create_encircle_total;
        }

        public int getManage_encircle_total() {
            return manage_encircle_total;
        }

        public void setManage_encircle_total(int manage_encircle_total) {
            this.manage_encircle_total = manage_encircle_total;
        }

        public int getJoin_encircle_total() {
            return join_encircle_total;
        }

        public void setJoin_encircle_total(int join_encircle_total) {
            this.join_encircle_total = join_encircle_total;
        }

        public int getFollow_encircle_total() {
            return follow_encircle_total;
        }

        public void setFollow_encircle_total(int follow_encircle_total) {
            this.follow_encircle_total = follow_encircle_total;
        }

        public List<EncircleListBean> getCreate_encircle_list() {
            return create_encircle_list;
        }

        public void setCreate_encircle_list(List<EncircleListBean> create_encircle_list) {
            this.create_encircle_list = create_encircle_list;
        }

        public List<EncircleListBean> getManage_encircle_list() {
            return manage_encircle_list;
        }

        public void setManage_encircle_list(List<EncircleListBean> manage_encircle_list) {
            this.manage_encircle_list = manage_encircle_list;
        }

        public List<EncircleListBean> getJoin_encircle_list() {
            return join_encircle_list;
        }

        public void setJoin_encircle_list(List<EncircleListBean> join_encircle_list) {
            this.join_encircle_list = join_encircle_list;
        }

        public List<EncircleListBean> getFollow_encircle_list() {
            return follow_encircle_list;
        }

        public void setFollow_encircle_list(List<EncircleListBean> follow_encircle_list) {
            this.follow_encircle_list = follow_encircle_list;
        }

        /**
         * One list entry; like DataBean it is Serializable, so any field added here must also be
         * serializable for the object to be written out.
         */
        public static class EncircleListBean implements Serializable{

            private String id;
            private String name;
            /**
             * The spelling dscribing_content must match the JSON key exactly, or Gson leaves this
             * field null.
             */
            private String dscribing_content;
            private String image;
            /**
             * Kept as the raw int from the reply; a missing key reads as 0.
             */
            private int is_follow_encircle;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDscribing_content() {
                return dscribing_content;
            }

            public void setDscribing_content(String dscribing_content) {
                this.dscribing_content = dscribing_content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getIs_follow_encircle() {
                return is_follow_encircle;
            }

            public void setIs_follow_encircle(int is_follow_encircle) {
                this.is_follow_encircle = is_follow_encircle;
            }
        }
    }
}
