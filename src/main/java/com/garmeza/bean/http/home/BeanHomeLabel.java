/*
 * Describes the home-label request and maps its JSON object into two lists: the user's home
 * keyword labels and the recommended ones. Both element classes have the same three string fields
 * but are distinct types, so one list cannot hold the other's elements without copying. Gson fills
 * them by field name, and decodeJSON must run before getData returns anything but null.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Home keyword labels of the user and the recommended ones.
 */
public class BeanHomeLabel extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_HOME_LABEL;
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

    public static class DataBean {
        private List<HomeKeywordLabelBean> home_keyword_label;
        /**
         * A missing key gives a null list, not an empty one.
         */
        private List<RecommendKeywordLabelBean> recommend_keyword_label;

        public List<HomeKeywordLabelBean> getHome_keyword_label() {
            return home_keyword_label;
        }

        public List<RecommendKeywordLabelBean> getRecommend_keyword_label() {
            return recommend_keyword_label;
        }

        public static class HomeKeywordLabelBean {
            /**
             * display_order is a string, so sorting it as text puts "10" before "2"; parse it
             * first to order numerically.
             */
            private String display_order;
            private String id;
            private String title;

            public String getDisplay_order() {
                return display_order;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

        }

        public static class RecommendKeywordLabelBean {
            private String display_order;
            private String id;
            private String title;

            public String getDisplay_order() {
                return display_order;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

        }

    }
}
