/*
 * Request bean for the user's netting. It decodes one JSON object with inivte_list, the invited
 * users, and invite_user_total, their count. Every value about an invited user, including its id
 * and activation flag, is kept as the string Gson reads.
 */
package com.garmeza.diamond.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Users invited into the user's netting.
 */
public class DiamondNettingBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.PINZUAN_NETTING_INFO;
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
        /**
         * Gson fills this only when the JSON key is spelled inivte_list, the same as the field; a
         * missing key leaves it null.
         */
        private List<InivteListBean> inivte_list;
        /**
         * A missing key leaves this at 0, since an int cannot be null.
         */
        private int invite_user_total;

        public List<InivteListBean> getInivte_list() {
            return inivte_list;
        }

        public int getInvite_user_total() {
            return invite_user_total;
        }

        public static class InivteListBean {
            private String area;
            private String declaration_pinbei;
            private String id;
            /**
             * Raw string value from the response; no parsing happens here.
             */
            private String is_activation;
            private String mobile;
            private String user_avatar;
            private String user_name;

            public String getArea() {
                return area;
            }

            public String getDeclaration_pinbei() {
                return declaration_pinbei;
            }

            public String getId() {
                return id;
            }

            public String getIs_activation() {
                return is_activation;
            }

            public String getMobile() {
                return mobile;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

        }

    }
}
