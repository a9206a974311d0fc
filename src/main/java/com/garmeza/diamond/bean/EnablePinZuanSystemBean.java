/*
 * Points a request at the enable-system address with no parameters of its own. decodeJSON ignores
 * the reply text, so the bean carries no response data.
 */
package com.garmeza.diamond.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class EnablePinZuanSystemBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.ENABLE_PINZUAN_SYSTEM;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }
}
