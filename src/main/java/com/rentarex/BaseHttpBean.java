package com.rentarex;

import com.base.bean.BaseBean;
import com.rentarex.jsonreader.JsonReaderClass;

import java.util.Map;

@JsonReaderClass
public abstract class BaseHttpBean extends BaseBean {
    /**
     * @return           http response code
     * */
    public abstract  int getResponseCode();

    /**
     *
     * @return           http response msg
     */
    public abstract String getResponseMsg();

    /**
     * @return           http URL
     * */
    public abstract  String getURL();

    /**
     * @return  http params
     */
    public abstract Map<String, String> getParams();

    /**
     * @return      http method
     */
    public int getHttpMethod(){
        // POST unless a subclass overrides this with another Volley Request.Method constant.
        return com.android.volley.Request.Method.POST;
    }

}
