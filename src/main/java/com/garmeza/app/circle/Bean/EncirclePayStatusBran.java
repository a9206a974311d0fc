/*
 * Requests the company circle payment status and decodes one object. It holds is_complete as a
 * string, plus a nested encircle_info object with the circle's id, image and banner_image.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Payment status of the login user's company circle.
 */
public class EncirclePayStatusBran extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.COMPANY_ENCIRCLE_PAY_STATUS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Gson builds the nested EncircleInfoBean from the encircle_info key; if that key is
        // absent, getEncircle_info returns null.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private EncircleInfoBean encircle_info;
        /**
         * A string flag taken verbatim; this class gives it no meaning.
         */
        private String is_complete;

        public EncircleInfoBean getEncircle_info() {
            return encircle_info;
        }

        public String getIs_complete() {
            return is_complete;
        }

        /**
         * Static nested, so Gson can create it without an enclosing DataBean instance.
         */
        public static class EncircleInfoBean {
            private String banner_image;
            private String encircle_id;
            private String image;

            public String getBanner_image() {
                return banner_image;
            }

            public String getEncircle_id() {
                return encircle_id;
            }

            public String getImage() {
                return image;
            }

        }

    }
}
