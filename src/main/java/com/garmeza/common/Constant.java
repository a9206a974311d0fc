/*
 * Holds app-wide values: fixed action, paging and id strings, plus mutable static fields that
 * cache the current user's login data, profile and recently loaded content beans. Because the
 * fields are static, every screen shares them. Nothing here resets them, so readers must handle
 * null until some code assigns them.
 */
package com.garmeza.common;

import com.garmeza.bean.http.BeanContentDetail;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.bean.http.shoppingbean.BeanCurrentDetailedInformation;
import com.garmeza.bean.http.shoppingbean.BeanCurrentMessageInfo;
import com.garmeza.bean.http.shoppingbean.BeanNewGoodsList;

public class Constant {


    public static final String ACTION_SHOW_LEFT_MENU         = "show_left_menu";
    public static final String ACTION_HIDE_LEFT_MENU         = "hide_left_menu";
    public static final String ACTION_REFRESH_FIND_SURPRISE  = "refresh_find_surprise";

    public static final String USER_ID = "user_id";
    public static BeanUploadImage mBeanUploadImage;
    public static BeanUserinformation mUserinfor;
    public static BeanUserinformation getmUserinfor() {
        return mUserinfor;
    }

    public static void setmUserinfor(BeanUserinformation mUserinfor) {
        Constant.mUserinfor = mUserinfor;
    }

    public static BeanCurrentDetailedInformation beanCurrentDetailedInformation;

    public static BeanCurrentMessageInfo beanCurrentMessageInfo;

    public static BeanContentDetail beanContentDetail;

    public static BeanNewGoodsList beanNewGoodsList;

    /**
     * Read by PaymentClearingActivity for login_user_id in both of its requests; when it is null,
     * those parameters are left out.
     */
    public static BeanUserLogin mUserData;

    public static final String PAGE = "page";
    public static final String PAGE_SIZE = "page_size";

    public static final String APPLICATION_ID = "com.garmeza";

}
