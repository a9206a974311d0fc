/*
 * Only scopes DataBean, a user label of string id, image and title that implements Serializable so
 * it can go through Java serialization.
 */
package com.garmeza.bean.http.home;

import java.io.Serializable;

/**
 * User label rows.
 */
public class BeanUserLabel {
    public static class DataBean implements Serializable {
        private String id;
        private String image;
        private String title;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

    }
}
