/*
 * Request body for new goods paging. page starts at 1, while page_size stays 0 until setPage_size
 * is called. token can be set but has no getter here.
 */
package com.garmeza.bean.http.shoppingbean;

/**
 * Paging and token for the new goods request.
 */
public class MoudleNewGoodsList {
    private int page = 1;
    private int page_size;
    private String token;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
