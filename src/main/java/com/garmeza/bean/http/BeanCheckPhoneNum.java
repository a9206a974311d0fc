/*
 * Asks the server whether a phone number is already registered: decodeJSON maps any reply other
 * than "[]" into DataBean with Gson, and getData returns it.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 第三方登录绑定手机时检查手机号是否已注册
 */
public class BeanCheckPhoneNum extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.CHECK_PHONE_NUMBER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // An exact "[]" body leaves data null, or keeps an earlier value if this instance is
        // reused. Callers of getData must check for null, and json itself must not be null.
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        /**
         * Gson sets this by reflection from the key of the same name, and it is 0 when the key is
         * absent.
         */
        private int whether_register;

        public int getWhether_register() {
            return whether_register;
        }
    }
}
