/*
 * Request bean for diamond income or expenditure records. It supplies the endpoint URL, adds no
 * parameters of its own and parses the response as a JSON array of records.
 */
package com.garmeza.diamond.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Diamond income or expenditure records.
 */
public class DiamondIncomeExpenditureBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.PINZUAN_PINZUAN_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // TypeToken carries the generic List<DataBean> type, which DataBean.class alone cannot
        // express. Gson fills each field from the JSON key with the same name.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Field names match the JSON keys exactly, so renaming one stops Gson from filling it.
         */
        private String format_time;
        private String message;
        private String pinzuan_number;
        private String type;

        public String getFormat_time() {
            return format_time;
        }

        public String getMessage() {
            return message;
        }

        public String getPinzuan_number() {
            return pinzuan_number;
        }

        public String getType() {
            return type;
        }

    }
}
