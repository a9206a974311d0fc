/*
 * An event with a refresh flag. No constructor or setter assigns the flag, so a new instance
 * reports false.
 */
package com.garmeza.bean;

/**
 * EventBus 事件：要求发现页重新加载推荐
 */
public class BeanRefreshFind {

    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }
}
