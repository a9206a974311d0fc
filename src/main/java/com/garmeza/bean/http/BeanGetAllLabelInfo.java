/*
 * Fetches all permission labels of a circle, split into a manager list and a worker list. Gson
 * reads one JSON object into DataBean. The keys are camelCase, so the field names must keep that
 * form for Gson to match them.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 圈子所有权限标签（键名为驼峰，同 getter）
 */
public class BeanGetAllLabelInfo extends BaseNormalHttpBean {

    /**
     * Null until a body other than "[]" is parsed; read through getdataBean.
     */
    private DataBean dataBean;

    @Override
    public String getURL() {
        return URLConstant.GET_ALL_ENCIRCLE_LABEL_INFO;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // An exact "[]" leaves dataBean null. Any other body that is not an object, such as "[ ]"
        // with a space, reaches Gson, which throws.
        if (!json.equals("[]")) {
            dataBean = new Gson().fromJson(json, DataBean.class);
        }
    }

    public DataBean getdataBean() {
        return dataBean;
    }

    public static class DataBean {

        private List<EncircleManagerLabelInfoBean> encircleManagerLabelInfo;
        private List<EncircleWorkerLabelInfoBean> encircleWorkerLabelInfo;

        public List<EncircleManagerLabelInfoBean> getEncircleManagerLabelInfo() {
            return encircleManagerLabelInfo;
        }

        public List<EncircleWorkerLabelInfoBean> getEncircleWorkerLabelInfo() {
            return encircleWorkerLabelInfo;
        }

        /**
         * Manager and worker entries share the same id and title shape but are separate classes,
         * so they are not interchangeable in code.
         */
        public static class EncircleManagerLabelInfoBean {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class EncircleWorkerLabelInfoBean {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
