/*
 * Plain holder of the fields for a content detail request (content id, login user id, source flag,
 * new-interface flag and token), each with a getter and a setter. It does no parsing or checking,
 * so unset ints stay 0 and unset strings stay null. An unset is_phone therefore reads as 0, the
 * non-phone source.
 */
package com.garmeza.bean.http.shoppingbean;

public class MoudleContentDetail  {
    String content_id;//	内容ID
    int login_user_id;//	登录用户ID
    int is_phone;// 	来源标志(0或1) 1 手机 0 大厅
    int is_new;//	是否调用新接口(0或1)
    String token;



    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public int getLogin_user_id() {
        return login_user_id;
    }

    public void setLogin_user_id(int login_user_id) {
        this.login_user_id = login_user_id;
    }

    public int getIs_phone() {
        return is_phone;
    }

    public void setIs_phone(int is_phone) {
        this.is_phone = is_phone;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
