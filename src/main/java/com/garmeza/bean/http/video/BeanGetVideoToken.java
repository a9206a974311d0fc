/*
 * Request bean that fetches temporary credentials. It sends no parameters, and decodeJSON parses
 * the response into a DataBean holding a request id and a CredentialsBean. That CredentialsBean
 * carries a security token and an expiration, both read as strings.
 */
package com.garmeza.bean.http.video;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Temporary credentials for the video upload.
 */
public class BeanGetVideoToken extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_VIDEO_TOKEN;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // getData and the nested credentials are null until this runs, or when the response lacks
        // those keys. Callers should check both before reading
        // getCredentials().getSecurityToken().
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CredentialsBean credentials;
        private String requestId;

        public CredentialsBean getCredentials() {
            return credentials;
        }

        public String getRequestId() {
            return requestId;
        }

        /**
         * expiration is kept as the raw string from the response; nothing here parses it or
         * compares it with the clock.
         */
        public static class CredentialsBean {
            private String expiration;
            private String securityToken;

            public String getExpiration() {
                return expiration;
            }

            public String getSecurityToken() {
                return securityToken;
            }

        }

    }
}
