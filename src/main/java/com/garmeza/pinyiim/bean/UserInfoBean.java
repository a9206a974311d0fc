/*
 * Holds one user's cached profile for LiteOrm storage: user ID, avatar and display name, keyed by
 * an auto-incremented row id. LiteOrmManager finds these by the user_id column, so renaming that
 * field would break its query string.
 */
package com.garmeza.pinyiim.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class UserInfoBean {

    /**
     * The database fills this on insert. The constructor leaves it at 0, and there is no setter.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;

    //用户ID
    private String user_id;
    //头像
    private String user_heared;
    //用户名字
    private String user_name;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_heared() {
        return user_heared;
    }

    public void setUser_heared(String user_heared) {
        this.user_heared = user_heared;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public UserInfoBean(String user_id, String user_heared, String user_name) {
        this.user_id = user_id;
        this.user_heared = user_heared;
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "id=" + id +
                ", user_id='" + user_id + '\'' +
                ", user_heared='" + user_heared + '\'' +
                ", user_name='" + user_name + '\'' +
                '}';
    }
}
