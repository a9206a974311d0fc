/*
 * Holds string keys for stored flags, so writes and reads use a single spelling.
 */
package com.garmeza.common;

public class SharedPConstant {
    public static final String IS_REGISTER_SUCCESS = "is_register_success";//注册成功

    public static final String IS_GUIDE_SHOW = "sp_guide";//主页引导界面
    public static final String IS_HOME_HEADER_SHOW = "home_header_show";

}
