/*
 * Fetches the user's shipping addresses and uses Gson to map the JSON object reply onto DataBean,
 * whose address_list field holds the entries. A reply of exactly "[]" is treated as no data and
 * leaves addressList untouched.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 用户收货地址列表
 */
public class BeanUserAddressList extends BaseNormalHttpBean {

    /**
     * Stays null on a fresh instance when the reply was "[]", so callers of getAddressList must
     * handle null.
     */
    private DataBean addressList;

    public DataBean getAddressList() {
        return addressList;
    }

    @Override
    public String getURL() {
        return URLConstant.USER_ADDRESS_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // json must be non-null. Only the exact text "[]" is skipped; any other array, such as "[
        // ]", reaches Gson, which expects an object here and throws.
        if (!json.equals("[]")) {
            addressList = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        /**
         * Gson matches JSON keys to field names, so these snake_case names must stay as they are;
         * a renamed field is left null.
         */
        private List<AddressListBean> address_list;

        public List<AddressListBean> getAddress_list() {
            return address_list;
        }

        /**
         * Serializable on its own, so a single address can be serialized even though the enclosing
         * DataBean is not.
         */
        public static class AddressListBean implements Serializable {

            private String id;
            private String user_name;
            private String user_mobile;
            private String user_province_id;
            private String user_province_name;
            private String user_city_id;
            private String user_city_name;
            private String user_area_id;
            private String user_area_name;
            private String user_address;
            private String is_default;

            public String getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_mobile() {
                return user_mobile;
            }

            public String getUser_province_id() {
                return user_province_id;
            }

            public String getUser_province_name() {
                return user_province_name;
            }

            public String getUser_city_id() {
                return user_city_id;
            }

            public String getUser_city_name() {
                return user_city_name;
            }

            public String getUser_area_id() {
                return user_area_id;
            }

            public String getUser_area_name() {
                return user_area_name;
            }

            public String getUser_address() {
                return user_address;
            }

            public String getIs_default() {
                return is_default;
            }
        }
    }
}
