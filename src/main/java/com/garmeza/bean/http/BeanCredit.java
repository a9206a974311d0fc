/*
 * Describes a credit-record list request. getURL points at the user assessment detail list
 * endpoint, and getParams sends the logged-in user's id when there is one. The JSON reader fills
 * mCreditItemList with one BeanCreditItem per record.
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
 * desc:积分
 */
public class BeanCredit extends BeanBaseAPPHttp {

    /**
     * Parameter name for paging; getParams does not add it.
     */
    public static final String PAGE = "page";
    @JsonReaderField
    public List<BeanCreditItem> mCreditItemList;

    @JsonReaderClass()
    public class BeanCreditItem extends BaseBean {

        @JsonReaderField
        public String id = "";
        @JsonReaderField
        public String content_id = "";
        @JsonReaderField
        public String action_type = "";
        @JsonReaderField
        public String value = "";
        @JsonReaderField
        public String add_time = "";
        @JsonReaderField
        public String content_title = "";
        @JsonReaderField
        public String content_image = "";
        @JsonReaderField
        public String message = "";
    }

    @Override
    public String getURL() {
        return URLConstant.GET_USER_ASSESSMENT_DETAIL_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // With no logged-in user, Constant.mUserData is null and the map goes out empty rather
        // than null.
        if(Constant.mUserData != null){
            params.put("login_user_id",Constant.mUserData.id);
        }
        return params;
    }
}
