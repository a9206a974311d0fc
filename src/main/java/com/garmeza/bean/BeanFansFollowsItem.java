/*
 * Plain holder for one user row: an id, a name, an avatar path, two int codes and two counts kept
 * as text. It has only getters and setters, with no parsing or request logic, so every value is
 * whatever a caller last set.
 */
package com.garmeza.bean;

/**
 * 关注的样子
 */

public class BeanFansFollowsItem {

    private String id;
    private String user_name;
    private String user_avatar;
    /**
     * Both status and user_match are int codes whose values this class never checks; an unset
     * field reads as 0.
     */
    private int status;
    private int user_match;
    /**
     * encircle_total and fans_total are kept as text, so sorting or adding them needs parsing
     * first.
     */
    private String encircle_total;
    private String fans_total;

    public String getId() {
        return id;
    }

    public void setUser_match(int user_match) {
        this.user_match = user_match;
    }

    public void setFans_total(String fans_total) {
        this.fans_total = fans_total;
    }

    public void setEncircle_total(String encircle_total) {
        this.encircle_total = encircle_total;
    }

    public int getUser_match() {
        return user_match;
    }

    public String getEncircle_total() {
        return encircle_total;
    }

    public String getFans_total() {
        return fans_total;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
