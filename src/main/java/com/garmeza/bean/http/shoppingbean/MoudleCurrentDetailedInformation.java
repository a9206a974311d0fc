/*
 * Holds the login user, paging values, topic id and token, all as strings, for a special topic
 * content request. It has getters only, with no setters or defaults, so each field starts out
 * null.
 */
package com.garmeza.bean.http.shoppingbean;

/**
 * Paging and token for the special topic content request.
 */
public class MoudleCurrentDetailedInformation {
    private String login_user_id;
    private String page;
    private String page_size;
    private String special_topics_id;
    private String token;

    public String getLogin_user_id() {
        return login_user_id;
    }

    public String getPage() {
        return page;
    }

    public String getPage_size() {
        return page_size;
    }

    public String getSpecial_topics_id() {
        return special_topics_id;
    }

    public String getToken() {
        return token;
    }
}
