/*
 * Fetches the feedback configuration list. getURL gives the endpoint, getParams adds nothing, and
 * the JSON reader fills mFeedbackConfigList with id and title pairs.
 */
package com.garmeza.bean.http;

import com.base.bean.BaseBean;
import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderClass;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.List;
import java.util.Map;

/**
 * desc:反馈配置
 */
public class BeanFeedbackConfig extends BeanBaseAPPHttp{

    @JsonReaderField
    public List<BeanFeedbackConfigItem> mFeedbackConfigList;

    @Override
    public String getURL() {
        return URLConstant.GET_FEEDBACK_CONFIG_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * An inner class tied to an enclosing instance; both fields stay as empty strings until the
     * reader fills them.
     */
    @JsonReaderClass()
    public class BeanFeedbackConfigItem extends BaseBean{

        @JsonReaderField
        public String id = "";
        @JsonReaderField
        public String title = "";
    }
}
