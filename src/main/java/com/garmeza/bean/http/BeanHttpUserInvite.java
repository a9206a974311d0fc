/*
 * Fetches the invitation list from GET_USER_INVITE_LIST and adds login_user_id when a user is
 * present. The response object is read into data, whose inivte_list holds BeanInviteUser entries
 * with an id, a name and an avatar.
 */
package com.garmeza.bean.http;

import com.base.bean.BaseBean;
import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderClass;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc:用户邀请列表
 */
public class BeanHttpUserInvite extends BeanBaseAPPHttp {

    @JsonReaderField
    public BeanInviteList data;

    @Override
    public String getURL() {
        return URLConstant.GET_USER_INVITE_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        // With no logged-in user, an empty map is returned rather than null.
        Map<String, String> params = new HashMap<>();
        if (Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }

    @JsonReaderClass
    public class BeanInviteList extends BaseBean {
        @JsonReaderField
        public List<BeanInviteUser> inivte_list;
    }

    /**
     * Static, unlike BeanInviteList, so entries can be built without an enclosing bean.
     */
    @JsonReaderClass
    public static class BeanInviteUser extends BaseBean {
        @JsonReaderField
        public String id = "";
        @JsonReaderField
        public String user_name = "";
        @JsonReaderField
        public String user_avatar = "";
    }

}
