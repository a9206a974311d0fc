/*
 * Keeps the signed-in user's profile in one process-wide object: getInstance lazily creates the
 * only instance, and setData and getData replace and read the cached BeanUserinformation.
 */
package com.garmeza.bean;

import com.garmeza.bean.http.personal.BeanUserinformation;

/**
 * 当前登录用户资料的内存缓存（单例），退出登录时置空
 */
public class BeanUserInfoInstance {
    private static BeanUserInfoInstance instance = null;

    private BeanUserinformation data;

    private BeanUserInfoInstance() {
    }

    /**
     * synchronized lets only one thread run the null check and creation at a time, so two first
     * callers cannot each build an instance.
     */
    public static synchronized BeanUserInfoInstance getInstance() {
        if (null == instance) {
            instance = new BeanUserInfoInstance();
        }
        return instance;
    }

    public BeanUserinformation getData() {
        return data;
    }

    public void setData(BeanUserinformation data) {
        this.data = data;
    }
}
