/*
 * Points at the certification-status endpoint and decodes its reply, one JSON object, with Gson
 * into a DataBean that holds up to four application records: merchant, personal business, seeker
 * and taster. Each record carries its own int status and rejection reason, and the taster record
 * gets the seeker fields by inheritance. DataBean and each nested record implement Serializable,
 * so the decoded result can be passed on through Java serialization. getData stays null until
 * decodeJSON succeeds.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.Map;

/**
 * Status of the user's certification applications.
 */
public class CertifiedBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_CERTIFIED_STATUS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Gson matches JSON keys to the snake_case field names; a record whose key is absent or
        // null stays null, so each of the four getters needs a null check before its record is
        // read.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable is needed here and on every nested record together, because serializing
     * DataBean throws NotSerializableException at the first field whose type does not implement
     * it.
     */
    public static class DataBean implements Serializable {
        private MerchantBusinessesApplyInfoBean merchant_businesses_apply_info;
        private PersonalBusinessesApplyInfoBean personal_businesses_apply_info;
        private SeekerApplyInfoBean seeker_apply_info;
        private TasterApplyInfoBean taster_apply_info;

        public MerchantBusinessesApplyInfoBean getMerchant_businesses_apply_info() {
            return merchant_businesses_apply_info;
        }

        public PersonalBusinessesApplyInfoBean getPersonal_businesses_apply_info() {
            return personal_businesses_apply_info;
        }

        public SeekerApplyInfoBean getSeeker_apply_info() {
            return seeker_apply_info;
        }

        public TasterApplyInfoBean getTaster_apply_info() {
            return taster_apply_info;
        }

        public static class MerchantBusinessesApplyInfoBean implements Serializable {
            private String business_license;
            private String fullname;
            private String organization_code_prove;
            private String rejection_reason;
            /**
             * Parsed as a JSON number or numeric string; a missing key leaves 0, and non-numeric
             * text makes fromJson, and so decodeJSON, throw.
             */
            private int status;
            private String tax_registration_prove;

            public String getBusiness_license() {
                return business_license;
            }

            public String getFullname() {
                return fullname;
            }

            public String getOrganization_code_prove() {
                return organization_code_prove;
            }

            public String getRejection_reason() {
                return rejection_reason;
            }

            public int getStatus() {
                return status;
            }

            public String getTax_registration_prove() {
                return tax_registration_prove;
            }

        }

        /**
         * Shares the fullname, rejection_reason and status names with the merchant record but is a
         * separate class, so one record cannot stand in for the other.
         */
        public static class PersonalBusinessesApplyInfoBean implements Serializable {
            private String fullname;
            private String id_number;
            private String rejection_reason;
            /**
             * Same parsing as the merchant status: an absent key gives 0 and non-numeric text
             * throws.
             */
            private int status;

            public String getFullname() {
                return fullname;
            }

            public String getId_number() {
                return id_number;
            }

            public String getRejection_reason() {
                return rejection_reason;
            }

            public int getStatus() {
                return status;
            }

        }

        public static class SeekerApplyInfoBean implements Serializable {
            /**
             * Province, city and area each come as separate id and name strings; nothing here
             * checks that an id and its name agree.
             */
            private String area_id;
            private String area_name;
            private String city_id;
            private String city_name;
            private String contact_way;
            private String name;
            private String network_identity;
            private String province_id;
            private String province_name;
            private String rejection_reason;
            /**
             * An absent key reads as 0 and non-numeric text throws, as for the other records.
             */
            private int status;
            private String why_become;

            public String getArea_id() {
                return area_id;
            }

            public String getArea_name() {
                return area_name;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getContact_way() {
                return contact_way;
            }

            public String getName() {
                return name;
            }

            public String getNetwork_identity() {
                return network_identity;
            }

            public String getProvince_id() {
                return province_id;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getRejection_reason() {
                return rejection_reason;
            }

            public int getStatus() {
                return status;
            }

            public String getWhy_become() {
                return why_become;
            }

        }

        /** The same fields as the seeker application. */
        public static class TasterApplyInfoBean extends SeekerApplyInfoBean {
        }

    }
}
