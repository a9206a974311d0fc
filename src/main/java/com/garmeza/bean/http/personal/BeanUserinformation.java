/*
 * Binds a user's profile response into DataBean through Gson and exposes it through getData.
 * DataBean and each nested list item type implement Serializable, so the decoded profile graph can
 * go through Java serialization. Adding a nested type without Serializable would make that throw
 * NotSerializableException. Counters mix int and String fields, following the declared types: int
 * fields default to 0 when a key is missing, and a non-numeric value in one makes decoding throw.
 * A few setters let callers patch counts, status values and label texts on the decoded object.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Profile of a user.
 */
public class BeanUserinformation extends BaseNormalHttpBean implements Serializable {
    @Override
    public String getURL() {
        return URLConstant.BASE_INFORMATION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Replaces data with a new DataBean on each call. If Gson throws, the previous profile
        // stays.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    /**
     * Returns the instance decodeJSON created, so setters called on it change what later getData
     * calls see.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Serializable together with every nested item type. The lists Gson creates for List fields
     * are ArrayLists, which are serializable too.
     */
    public static class DataBean implements Serializable {
        private String area_id;
        private String banner_image;
        private String birthday;
        private String city_id;
        private String city_name;
        private String cooperation_resources;
        /**
         * Like the other int fields, this holds 0 when the key is absent, so zero and missing read
         * the same.
         */
        private int distributiongoods_count;
        private int enterprise_business_status;
        private int experience_lv;
        private int fans_total;
        /**
         * follow_total is a String while fans_total is an int. Each follows its declared type, so
         * totals cannot be compared or summed without parsing.
         */
        private String follow_total;
        private int follow_user_relationship;
        private int goodthings_count;
        private List<HobbyInfoBean> hobby_info;
        private String id;
        private String invitation_code;
        private String is_certification;
        private int is_enable_pinzuan;
        private int is_enterprise_business;
        private String is_first_login;
        /**
         * A boolean, while is_enable_pinzuan is an int, so the JSON must send true or false for
         * this key. A number here makes decoding throw.
         */
        private boolean is_open_pinzuan;
        private int is_personal_business;
        private int is_seeker;
        private int is_taster;
        private String master_introduce;
        private String master_label;
        private String obtain_praise_total;
        private int personal_business_status;
        private String pinbi;
        private String pinzuan_number;
        private String praise_content_total;
        private String province_id;
        private String province_name;
        private List<PublicWelfareInfoBean> public_welfare_info;
        private List<ResourcesInfoBean> resources_info;
        private String send_content_total;
        /**
         * send_goods_content_total and send_image_content_total are ints, but send_content_total
         * above is a String. Sums across them need parsing first.
         */
        private int send_goods_content_total;
        private int send_image_content_total;
        private String sex_name;
        private String share_url;
        private String signature;
        private List<SkillInfoBean> skill_info;
        private String user_avatar;
        private int user_contact;
        private String user_label;
        private String user_name;
        private int user_relevant_encircle_total;
        /**
         * Nested label rows. Like every list here, this is null when the key is missing.
         */
        private List<RelevantLabel> user_relevant_label_list;
        private String user_to_collect_content_total;
        private List<WorkInfoBean> work_info;
        /**
         * These five strings have setters but no getter in this class. Gson still fills them from
         * matching keys, and the setters overwrite them on the decoded object.
         */
        private String hobby_label;
        private String public_welfare;
        private String resources;
        private String skill;
        private String work;

        public String getArea_id() {
            return area_id;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCooperation_resources() {
            return cooperation_resources;
        }

        public int getDistributiongoods_count() {
            return distributiongoods_count;
        }

        /**
         * Setters on counts and status fields let callers update the decoded profile in place. The
         * change lives only in this object.
         */
        public void setDistributiongoods_count(int distributiongoods_count) {
            this.distributiongoods_count = distributiongoods_count;
        }

        public int getEnterprise_business_status() {
            return enterprise_business_status;
        }

        public void setEnterprise_business_status(int enterprise_business_status) {
            this.enterprise_business_status = enterprise_business_status;
        }

        public int getExperience_lv() {
            return experience_lv;
        }

        public int getFans_total() {
            return fans_total;
        }

        public String getFollow_total() {
            return follow_total;
        }

        public int getFollow_user_relationship() {
            return follow_user_relationship;
        }

        public int getGoodthings_count() {
            return goodthings_count;
        }

        public void setGoodthings_count(int goodthings_count) {
            this.goodthings_count = goodthings_count;
        }

        public List<HobbyInfoBean> getHobby_info() {
            return hobby_info;
        }

        public String getId() {
            return id;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public String getIs_certification() {
            return is_certification;
        }

        public int getIs_enable_pinzuan() {
            return is_enable_pinzuan;
        }

        public void setIs_enable_pinzuan(int is_enable_pinzuan) {
            this.is_enable_pinzuan = is_enable_pinzuan;
        }

        public int getIs_enterprise_business() {
            return is_enterprise_business;
        }

        public String getIs_first_login() {
            return is_first_login;
        }

        /**
         * Named get rather than is, though the field is boolean. Gson reads fields, not accessors,
         * so only the field name matters for decoding.
         */
        public boolean getIs_open_pinzuan() {
            return is_open_pinzuan;
        }

        public int getIs_personal_business() {
            return is_personal_business;
        }

        public int getIs_seeker() {
            return is_seeker;
        }

        public int getIs_taster() {
            return is_taster;
        }

        public String getMaster_introduce() {
            return master_introduce;
        }

        public String getMaster_label() {
            return master_label;
        }

        public String getObtain_praise_total() {
            return obtain_praise_total;
        }

        public int getPersonal_business_status() {
            return personal_business_status;
        }

        public void setPersonal_business_status(int personal_business_status) {
            this.personal_business_status = personal_business_status;
        }

        public String getPinbi() {
            return pinbi;
        }

        public String getPinzuan_number() {
            return pinzuan_number;
        }

        public String getPraise_content_total() {
            return praise_content_total;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public List<PublicWelfareInfoBean> getPublic_welfare_info() {
            return public_welfare_info;
        }

        public List<ResourcesInfoBean> getResources_info() {
            return resources_info;
        }

        public String getSend_content_total() {
            return send_content_total;
        }

        public int getSend_goods_content_total() {
            return send_goods_content_total;
        }

        public int getSend_image_content_total() {
            return send_image_content_total;
        }

        public String getSex_name() {
            return sex_name;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getSignature() {
            return signature;
        }

        public List<SkillInfoBean> getSkill_info() {
            return skill_info;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public int getUser_contact() {
            return user_contact;
        }

        public String getUser_label() {
            return user_label;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getUser_relevant_encircle_total() {
            return user_relevant_encircle_total;
        }

        public List<RelevantLabel> getUser_relevant_label_list() {
            return user_relevant_label_list;
        }

        public String getUser_to_collect_content_total() {
            return user_to_collect_content_total;
        }

        public List<WorkInfoBean> getWork_info() {
            return work_info;
        }

        /**
         * Only hobby_label changes here. hobby_info keeps the server's list, and nothing in this
         * class keeps the two in step.
         */
        public void setHobby_label(String hobby_label) {
            this.hobby_label = hobby_label;
        }

        public void setPublic_welfare(String public_welfare) {
            this.public_welfare = public_welfare;
        }

        public void setResources(String resources) {
            this.resources = resources;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public void setWork(String work) {
            this.work = work;
        }

        /**
         * Each of these nested item types holds one display name and implements Serializable
         * because it sits inside DataBean's lists.
         */
        public static class HobbyInfoBean implements Serializable {
            private String hobby_name;

            public String getHobby_name() {
                return hobby_name;
            }

        }

        public static class PublicWelfareInfoBean implements Serializable {
            private String public_welfare_name;

            public String getPublic_welfare_name() {
                return public_welfare_name;
            }

        }

        /**
         * Pairs an id with a title, unlike the single-name items around it.
         */
        public static class RelevantLabel implements Serializable {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

        }

        public static class ResourcesInfoBean implements Serializable {
            private String resources_name;

            public String getResources_name() {
                return resources_name;
            }

        }

        public static class SkillInfoBean implements Serializable {
            private String skill;

            public String getSkill() {
                return skill;
            }

        }

        public static class WorkInfoBean implements Serializable {
            private String work_name;

            public String getWork_name() {
                return work_name;
            }

        }

    }
}
