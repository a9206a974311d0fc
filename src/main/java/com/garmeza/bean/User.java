package com.garmeza.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable {

    /**
     * 用户姓名
     */
    public String nickname;

    /**
     * 用户性别
     */
    public boolean sex;

    /**
     * 手机号码
     */
    public String phoneNumber;

}
