/*
 * Submits a wallet withdrawal and parses the returned JSON object into DataBean, which has the
 * fields of PaymentClearingBean.DataBean plus deduction_point_amount.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.Map;

/**
 * 钱包提现申请，返回到账信息
 */
public class WalletWithDrawBean extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_WALLET_WITHDRAW;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // A body of [] leaves data null instead of Gson failing on an array, so getData can return
        // null.
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    /**
     * Serializable so the result can be stored as a Serializable extra; every field is a String.
     */
    public static class DataBean implements Serializable {

        private String withdrawal_amount;
        /**
         * Kept separately from withdrawal_amount; nothing here derives one from the other.
         */
        private String deduction_point_amount;
        private String bank_name;
        /**
         * Only the last four card digits, as sent.
         */
        private String extra_card_number_last_four;
        private String estimated_arrival_time;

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

        public String getEstimated_arrival_time() {
            return estimated_arrival_time;
        }
    }
}
