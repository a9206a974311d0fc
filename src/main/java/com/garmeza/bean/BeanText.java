/*
 * Holds a text entry tagged as history search (1), category (2), or unset (-1).
 */
package com.garmeza.bean;

import com.base.bean.BaseBean;

public class BeanText extends BaseBean {
    /**
     * 历史搜索
     */
    public static final int TYPE_HISTORY = 1;
    /**
     * 分类
     */
    public static final int TYPE_CATEGORY = 2;
    public String content = "";
    public int contentType = -1;
}
