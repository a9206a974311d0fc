/*
 * Fetches withdrawal history as a JSON array of DataBean records, each with the bank fields of a
 * withdrawal result plus an order number, status and display time.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 提现记录
 */
public class WithdrawRecordBean extends BaseNormalHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_WALLET_WITHDRAW_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Unlike the single-object beans, there is no [] check: an empty array fits the List type,
        // and Gson returns an empty list.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    /**
     * Serializable, so one record can be stored on its own as a Serializable extra.
     */
    public static class DataBean implements Serializable {

        private String order_no;
        private String withdrawal_amount;
        private String deduction_point_amount;
        private String bank_name;
        private String extra_card_number_last_four;
        /**
         * status is a string code, so tests on it compare text.
         */
        private String status;
        /**
         * format_time arrives already formatted for display.
         */
        private String format_time;

        public String getOrder_no() {
            return order_no;
        }

        public String getWithdrawal_amount() {
            return withdrawal_amount;
        }

        public String getDeduction_point_amount() {
            return deduction_point_amount;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getExtra_card_number_last_four() {
            return extra_card_number_last_four;
        }

        public String getStatus() {
            return status;
        }

        public String getFormat_time() {
            return format_time;
        }
    }
}
