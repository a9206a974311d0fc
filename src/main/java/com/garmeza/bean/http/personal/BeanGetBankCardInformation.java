/*
 * Points at the bound-bank-card endpoint and decodes its reply, one JSON object, with Gson into a
 * Serializable DataBean of string fields for the card, its holder and its bank. getData stays null
 * until decodeJSON runs.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.Map;

/**
 * Bank card bound by the user.
 */
public class BeanGetBankCardInformation extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_USER_BANK_INFORMATION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable so the decoded card can be passed on through Java serialization; every field is
     * a String, so no further types need to implement it.
     */
    public static class DataBean implements Serializable {
        /**
         * The full card number and its last four digits are separate fields taken as sent; neither
         * one is derived from the other here.
         */
        private String bank_card_number;
        private String bank_card_number_last_four;
        private String bank_id;
        private String bank_name;
        private String full_name;
        private String id;
        private String opening_bank;

        public String getBank_card_number() {
            return bank_card_number;
        }

        public String getBank_card_number_last_four() {
            return bank_card_number_last_four;
        }

        public String getBank_id() {
            return bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getId() {
            return id;
        }

        public String getOpening_bank() {
            return opening_bank;
        }

    }
}
