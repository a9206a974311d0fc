/*
 * A plain Gson target, not a request bean; the long id holds values beyond the int range without
 * overflow.
 */
package com.garmeza.bean.http;

/**
 * 新浪微博授权返回的用户资料（Gson 解析）
 */
public class SinaResult {

    private long id;
    private String screen_name;
    private String profile_image_url;

    public long getId() {
        return id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
