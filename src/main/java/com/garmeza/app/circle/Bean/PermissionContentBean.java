/*
 * Fetches a circle's permission items as a two-level JSON array. Each top-level DataBean is a
 * named group whose child list holds the items. Every item carries its own id, name, encircle_id
 * and permission string.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Permission items of a circle, grouped.
 */
public class PermissionContentBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_ENCIRCLE_PERMISSION_CONTENT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken keeps the outer List<DataBean> type; Gson reads the inner List<ChildBean>
        // from the child field's declared generic type.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when a group omits child; an empty JSON array gives an empty list instead.
         */
        private List<ChildBean> child;
        private String name;

        public List<ChildBean> getChild() {
            return child;
        }

        public String getName() {
            return name;
        }

        public static class ChildBean {
            private String encircle_id;
            private String id;
            private String name;
            /**
             * Kept as the raw string value; this class assigns it no meaning.
             */
            private String permission;

            public String getEncircle_id() {
                return encircle_id;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPermission() {
                return permission;
            }

        }

    }
}
