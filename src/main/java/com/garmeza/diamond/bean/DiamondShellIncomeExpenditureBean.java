/*
 * Request bean for shell income or expenditure records. It gives the endpoint URL, adds no
 * parameters of its own and parses the response as a JSON array of records, each with a time,
 * message, type and value.
 */
package com.garmeza.diamond.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Shell (pinbei) income or expenditure records.
 */
public class DiamondShellIncomeExpenditureBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.PINZUAN_PINBI_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The anonymous TypeToken subclass carries List<DataBean> to Gson at runtime. A JSON
        // object where an array is expected makes fromJson throw, and decodeJSON passes that on.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String format_time;
        private String message;
        private String type;
        private String value;

        public String getFormat_time() {
            return format_time;
        }

        public String getMessage() {
            return message;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

    }
}
