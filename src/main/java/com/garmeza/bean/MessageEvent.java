/*
 * Carries either a list or a single address. Each constructor fills one field and leaves the other
 * null, so a receiver must check which getter returns non-null. T types only the list.
 */
package com.garmeza.bean;

import com.garmeza.bean.http.BeanUserAddressList;

import java.util.List;

/**
 * app 传递已选地址信息或列表的 Event 对象
 */
public class MessageEvent<T> {
    List<T> list1;
    BeanUserAddressList.DataBean.AddressListBean address;

    public MessageEvent(BeanUserAddressList.DataBean.AddressListBean address) {
        this.address = address;
    }

    public BeanUserAddressList.DataBean.AddressListBean getAddress() {
        return address;
    }

    public MessageEvent(List<T> list) {
        this.list1 = list;
    }

    public List<T> getList1() {
        return list1;
    }
}
