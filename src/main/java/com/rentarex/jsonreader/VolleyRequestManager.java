package com.rentarex.jsonreader;

import android.content.Context;

import com.android.volley.Request;
import com.base.log.Logger;
import com.rentarex.BaseHttpBean;
import com.rentarex.Util;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley request manager for any BaseHttpBean: unlike com.rentarex.normal.VolleyRequestManager it
 * also takes the JsonReaderTool beans (see JsonReaderRequest).
 */
public class VolleyRequestManager {

    /**
     * Creates the bean through its no-arg constructor and queues a request to its getURL(); returns
     * null, queuing nothing, when the bean cannot be created.
     */
    public static <T extends BaseHttpBean> JsonReaderRequest<T> add(Context context, Class<T> nameSpace,
                                                                   VolleyResponseListener<T> volleyResponseListener) {
        try {
            T t = nameSpace.newInstance();
            String url = t.getURL();
            if (t.getHttpMethod() == Request.Method.GET) {
                Map<String, String> params = t.getParams();
                if (params == null) {
                    params = new HashMap<String, String>();
                }
                volleyResponseListener.configParams(params);
                url = Util.dealGetURL(url, params);
            }
            Logger.e("SPORT_URL = " + url);
            JsonReaderRequest<T> request = new JsonReaderRequest<T>(context, t, url, volleyResponseListener);
            VolleyManager.INSTANCE.addRequest(context, request);
            return request;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
