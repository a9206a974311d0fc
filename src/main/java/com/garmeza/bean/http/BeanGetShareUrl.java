/*
 * Fetches share-page addresses: decodeJSON maps a JSON object into DataBean, whose share object
 * holds one UrlBean per share target. Each UrlBean wraps a single url string. Reading an address
 * is therefore getData().getShare().getX().getUrl(), and any level can be null when the reply or a
 * key is missing.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 各类分享页地址（url 中“{”之后为占位参数）
 */
public class BeanGetShareUrl extends BaseNormalHttpBean {

    /**
     * Null until a body other than "[]" is parsed, so callers check it before walking into share.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GETSHAREURL;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Only the exact text "[]" is skipped. Anything else goes to Gson, which needs a JSON
        // object here or throws.
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        private ShareBean share;

        public ShareBean getShare() {
            return share;
        }

        public static class ShareBean {

            /**
             * Each field name is the JSON key it reads. A key absent from the reply leaves its
             * field null rather than an empty UrlBean.
             */
            private UrlBean more_image;
            private UrlBean goods;
            private UrlBean invite_friends;
            private UrlBean personal_homepage;
            private UrlBean personal_collection;
            private UrlBean personal_release;
            private UrlBean personal_favorite_folder;
            private UrlBean personal_want_folder;
            private UrlBean personal_custom_folder;
            private UrlBean shopping_cart_check_list;
            private UrlBean shopping_cart_list;
            private UrlBean next_introduce;
            private UrlBean encircle_invite_administrators;
            private UrlBean encircle_info_share;
            private UrlBean help_center;
            /**
             * The only camelCase key in this list. It must stay spelled as encircleInvitation to
             * keep matching its JSON key.
             */
            private UrlBean encircleInvitation;

            public UrlBean getMore_image() {
                return more_image;
            }

            public UrlBean getGoods() {
                return goods;
            }

            public UrlBean getInvite_friends() {
                return invite_friends;
            }

            public UrlBean getPersonal_homepage() {
                return personal_homepage;
            }

            public UrlBean getPersonal_collection() {
                return personal_collection;
            }

            public UrlBean getPersonal_release() {
                return personal_release;
            }

            public UrlBean getPersonal_favorite_folder() {
                return personal_favorite_folder;
            }

            public UrlBean getPersonal_want_folder() {
                return personal_want_folder;
            }

            public UrlBean getPersonal_custom_folder() {
                return personal_custom_folder;
            }

            public UrlBean getShopping_cart_check_list() {
                return shopping_cart_check_list;
            }

            public UrlBean getShopping_cart_list() {
                return shopping_cart_list;
            }

            public UrlBean getNext_introduce() {
                return next_introduce;
            }

            public UrlBean getEncircle_invite_administrators() {
                return encircle_invite_administrators;
            }

            public UrlBean getEncircle_info_share() {
                return encircle_info_share;
            }

            public UrlBean getHelp_center() {
                return help_center;
            }

            public UrlBean getEncircleInvitation() {
                return encircleInvitation;
            }

            /**
             * Shared by every share target, so all addresses are read the same way. Filling the
             * placeholder part is left to the caller.
             */
            public static class UrlBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
