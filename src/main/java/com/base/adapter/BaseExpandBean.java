/*
 * Group entry for a two-level list; its child beans are kept in childs.
 */
package com.base.adapter;

import com.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级列表中一级item实体
 */
public class BaseExpandBean<T> extends BaseBean {
    public List<T> childs = new ArrayList<>();
}
