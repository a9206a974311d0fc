/*
 * Describes the request that sets a user folder. getParams sends the logged-in user's id, and the
 * annotated fields receive the folder record from the reply, each defaulting to an empty string.
 */
package com.garmeza.bean.http;

import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.HashMap;
import java.util.Map;

public class BeanSetFolder extends BeanBaseAPPHttp {
    /**
     * user_id : 10000000003
     * folder_name : 你的名字
     * description : 也是学生的动人故事
     * is_system : 0
     * is_private : 0
     * id : 8
     */
    @JsonReaderField
    public String user_id = "";
    @JsonReaderField
    public String folder_name = "";
    @JsonReaderField
    public String description = "";
    @JsonReaderField
    public String is_system = "";
    @JsonReaderField
    public String is_private = "";
    /**
     * Read as well, though the sample record above leaves it out.
     */
    @JsonReaderField
    public String add_time = "";
    @JsonReaderField
    public String id = "";


    @Override
    public String getURL() {
        return URLConstant.SET_USER_FOLDER;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (Constant.mUserData != null) {
            // The id goes under "user_id" here, where the other requests use "login_user_id", and
            // it is left out when nobody is logged in.
            params.put("user_id", Constant.mUserData.id);
        }
        return params;
    }

}
