/*
 * Fetches seller settlement entries as a JSON array of DataBean records.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 卖家结算明细（type 0 收益，1 提现，2 在途货款）
 */
public class IncomeClearingBean extends BaseNormalHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_REVENUE_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken keeps List<DataBean> so Gson builds typed records; [] gives an empty list.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    public static class DataBean {

        /**
         * type is a String, so matching it against the codes in the class comment needs a string
         * comparison such as "0".equals(type), not an int test.
         */
        private String type;
        private String message;
        /**
         * money, status and add_time are all strings as sent; any numeric or date use needs
         * parsing by the caller.
         */
        private String money;
        private String status;
        private String add_time;

        public String getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
