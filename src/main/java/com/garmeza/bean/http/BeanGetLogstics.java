/*
 * Fetches a shipping cost from GET_SHOPPING_LOGISTICS. decodeJSON parses the response into
 * dataBean with a lazily created Gson, and getParsed returns that result. The @SerializedName
 * fields errorCode, data and message change only through their setters, because decodeJSON writes
 * to dataBean, not data. When the response is exactly "[]", dataBean is left as it was: null on a
 * fresh bean, or the previous result if the bean is reused.
 */
package com.garmeza.bean.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanGetLogstics extends BaseNormalHttpBean {
    /**
     * getParams returns null, so these parameter names are not added here.
     */
    public static final String LOGIN_USER_ID = "login_user_id";
    public static final String ADDRESS_ID = "address_id";

    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("data")
    private DataBean data;
    @SerializedName("message")
    private String message;

    private Gson gson;
    private DataBean dataBean;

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

    @Override
    public String getURL() {
        return URLConstant.GET_SHOPPING_LOGISTICS;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        Log.e("tag", "decodeJSON: " + json);
        // Gson is created on the first decode and reused on later ones.
        if (gson == null)
            gson = new Gson();
        // Only the exact text "[]" is skipped, because Gson would reject an array where DataBean
        // expects an object; "[ ]" with a space still reaches Gson. For example,
        // {"address_price":"10","is_deductible":1} gives addressPrice "10" and isDeductible 1.
        if (!TextUtils.equals("[]", json))
            dataBean = gson.fromJson(json, DataBean.class);
    }

    /**
     * 返回解析后的json对象
     */
    public DataBean getParsed() {
        // Returns dataBean as it stands, which is null when nothing has been parsed.
        if (dataBean != null)
            return dataBean;
        else
            return null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Static, so Gson can construct it without an enclosing instance.
     */
    public static class DataBean {
        @SerializedName("address_price")
        private String addressPrice;
        /**
         * A missing is_deductible leaves 0.
         */
        @SerializedName("is_deductible")
        private int isDeductible;

        public String getAddressPrice() {
            return addressPrice;
        }

        public void setAddressPrice(String addressPrice) {
            this.addressPrice = addressPrice;
        }

        public int getIsDeductible() {
            return isDeductible;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "addressPrice='" + addressPrice + '\'' +
                    ", isDeductible=" + isDeductible +
                    '}';
        }

        public void setIsDeductible(int isDeductible) {
            this.isDeductible = isDeductible;
        }
    }
}
