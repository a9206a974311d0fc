/*
 * Describes the invite-partner request: getURL returns URLConstant.INVITE_PARTNER, getParams
 * returns null, and decodeJSON reads nothing, so the bean holds no response fields after a call.
 */
package com.garmeza.app.circle.Bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.Map;

public class BeanInvitePartner extends BaseNormalHttpBean implements Serializable {

    @Override
    public String getURL() {
        return URLConstant.INVITE_PARTNER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }
}
