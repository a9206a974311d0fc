/*
 * Request bean for submitting feedback. It returns the feedback endpoint and a map with the
 * logged-in user's id, and it defines key names for the message text and the chosen feedback
 * option.
 */
package com.garmeza.bean.http;

import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布意见
 */
public class BeanSendFeedback  extends BeanBaseAPPHttp{

    @Override
    public String getURL() {
        return URLConstant.SEND_FEEDBACK;
    }
    
    /**
     * Key names for the feedback fields. getParams does not fill them itself.
     */
    public final static String REMARK_MESSAGE="remark_message";
    public final static String FEEDBACK_CONFIG_ID = "feedback_config_id";
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // If nobody is logged in, the returned map is empty.
        if (Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }


}
