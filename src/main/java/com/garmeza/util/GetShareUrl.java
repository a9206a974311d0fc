/*
 * Fetches the app's share links in one request and stores each one, cut before its first '{', in
 * ShareUrl's static setters. getUrl sends the request with no parameters and, on success, passes
 * the share section to getData. Failures and errors are only logged and leave ShareUrl as it was.
 */
package com.garmeza.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 储存分享相关链接
 */

public class GetShareUrl {
    public static void getUrl(Context mContext) {
        Class c = BeanGetShareUrl.class;
        VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {

            @Override
            public void configParams(Map<String, String> mRequestParams) {

            }

            @Override
            public void onSuccessResponse(Context context,  BeanGetShareUrl bean) {
                Log.i("log","-----000-------"+"ssssss");
                // The response must contain both data and share; a null in either throws inside
                // this callback.
                getData(bean.getData().getShare());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log","------------fffffffffff"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log","------------eeeeeeeeeeeeeeee"+error);
            }
        };
        VolleyRequestManager.add(mContext, c, mResponseListener);
    }

    /**
     * Every sub-link must be present: a null one throws, which leaves the earlier setters applied
     * and the later ones untouched.
     */
    public static void getData(BeanGetShareUrl.DataBean.ShareBean bean) {
        Log.i("log", "======url111======");
        // split takes a regex, so '{' is escaped; element 0 is the text before the first '{', e.g.
        // "a/b/{id}" gives "a/b/", and a string with no '{' is kept whole.
        ShareUrl.setMore_image(bean.getMore_image().getUrl().split("\\{")[0]);
        ShareUrl.setGoods(bean.getGoods().getUrl().split("\\{")[0]);
        ShareUrl.setInvite_friends(bean.getInvite_friends().getUrl().split("\\{")[0]);
        ShareUrl.setPersonal_homepage(bean.getPersonal_homepage().getUrl().split("\\{")[0]);
        ShareUrl.setPersonal_collection(bean.getPersonal_collection().getUrl().split("\\{")[0]);
        ShareUrl.setPersonal_release(bean.getPersonal_release().getUrl().split("\\{")[0]);
        ShareUrl.setPersonal_favorite_folder(bean.getPersonal_favorite_folder().getUrl().split("\\{")[0]);
        ShareUrl.setPersonal_want_folder(bean.getPersonal_want_folder().getUrl().split("\\{")[0]);
        ShareUrl.setPersonal_custom_folder(bean.getPersonal_custom_folder().getUrl().split("\\{")[0]);
        ShareUrl.setShopping_cart_check_list(bean.getShopping_cart_check_list().getUrl().split("\\{")[0]);
        ShareUrl.setShopping_cart_list(bean.getShopping_cart_list().getUrl().split("\\{")[0]);
        ShareUrl.setNext_introduce(bean.getNext_introduce().getUrl().split("\\{")[0]);
        ShareUrl.setEncircle_invite_administrators(bean.getEncircle_invite_administrators().getUrl().split("\\{")[0]);
        ShareUrl.setEncircle_info_share(bean.getEncircle_info_share().getUrl().split("\\{")[0]);
        ShareUrl.setHelp_center(bean.getHelp_center().getUrl().split("\\{")[0]);

        Log.i("log", "======url======" + ShareUrl.getMore_image());
    }


}
