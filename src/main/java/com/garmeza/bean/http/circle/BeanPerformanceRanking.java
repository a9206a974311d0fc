/*
 * Request bean for URLConstant.PERFORMANCE_RANKING that decodes a response body made of a
 * top-level JSON array into a list of DataBean rows held in data. Each row mixes String fields and
 * int counters, which Gson fills by matching field names. decodeJSON leaves errorCode and message
 * alone, so they are ordinary properties, and getParams returns null.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

//圈子绩效排行
public class BeanPerformanceRanking extends BaseNormalHttpBean {

    /**
     * These keep their defaults, 0 and null, after decodeJSON, since only the setters assign them.
     */
    private int errorCode;
    private String message;
    private List<DataBean> data;

    @Override
    public String getURL() {
        return URLConstant.PERFORMANCE_RANKING;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Parses the body through a TypeToken so the elements become DataBean objects. An empty array
     * gives an empty list and a JSON null body gives null. A top-level object makes Gson throw
     * before data is touched.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson=new Gson();
        Type listType = new TypeToken<List<DataBean>>() {
        }.getType();
        List<DataBean> beanList=gson.fromJson(jsonString, listType);
        this.data=beanList;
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

    /**
     * Returns the list built by the last decodeJSON, or null if none ran or the body was JSON
     * null.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The markers is_manager, is_moderator, is_worker and is_vice_moderator are Strings while
     * is_follow is an int. A JSON 1 in the String fields arrives as the text "1" and compares with
     * equals, while is_follow compares as a number.
     */
    public static class DataBean {

        private String id;
        private String user_name;
        private String user_avatar;
        private String is_manager; //管理员
        private String is_moderator; //版主
        private String is_worker; //斑竹
        private String remark;
        private int is_follow;
        private int total;
        private int invitation_count;
        private int put_count;
        /**
         * Gson matches this key case-sensitively, so the JSON must say Interaction_count with a
         * capital I. The getter and setter names play no part in the mapping.
         */
        private int Interaction_count;
        private int praise_count;//赞数
        private int common_count;//评论数
        /**
         * Held as a String, so a value such as 12 sent as a number arrives as the text "12" and
         * must be parsed before any sums.
         */
        private String pinbi_numbers;//拼币数量
        private String user_rights_interests;//权益币
        private String is_vice_moderator;//副版

        public int getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public int getCommon_count() {
            return common_count;
        }

        public void setCommon_count(int common_count) {
            this.common_count = common_count;
        }

        public String getPinbi_numbers() {
            return pinbi_numbers;
        }

        public void setPinbi_numbers(String pinbi_numbers) {
            this.pinbi_numbers = pinbi_numbers;
        }

        public String getUser_rights_interests() {
            return user_rights_interests;
        }

        public void setUser_rights_interests(String user_rights_interests) {
            this.user_rights_interests = user_rights_interests;
        }
        /**
         * Declared among the accessors but still an ordinary instance field, so Gson maps a
         * sell_count key into it like the fields above.
         */
        private int sell_count;

        public String getIs_vice_moderator() {
            return is_vice_moderator;
        }

        public void setIs_vice_moderator(String is_vice_moderator) {
            this.is_vice_moderator = is_vice_moderator;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getInvitation_count() {
            return invitation_count;
        }

        public void setInvitation_count(int invitation_count) {
            this.invitation_count = invitation_count;
        }

        public int getPut_count() {
            return put_count;
        }

        public void setPut_count(int put_count) {
            this.put_count = put_count;
        }

        public int getInteraction_count() {
            return Interaction_count;
        }

        public void setInteraction_count(int Interaction_count) {
            this.Interaction_count = Interaction_count;
        }

        public int getSell_count() {
            return sell_count;
        }

        public void setSell_count(int sell_count) {
            this.sell_count = sell_count;
        }
    }
}
