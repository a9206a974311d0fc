/*
 * Holds one circle matter row, an id plus its text, with no request or decoding logic of its own.
 */
package com.garmeza.bean.http.circle;

/**
 * Matter rows of a circle.
 */
public class BeanCircleMatter {
    public static class DataBean {
        private String encircle_matter;
        private String id;

        public String getEncircle_matter() {
            return encircle_matter;
        }

        public String getId() {
            return id;
        }

    }
}
