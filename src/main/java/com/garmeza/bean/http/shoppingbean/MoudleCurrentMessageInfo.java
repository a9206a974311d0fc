package com.garmeza.bean.http.shoppingbean;

/**
 * Paging and token for the special topics request.
 */
public class MoudleCurrentMessageInfo {
    private int page = 1;
    private int page_size = 10;
    private String token;

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
