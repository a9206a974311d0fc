/*
 * Holds one past search keyword, defaulting to an empty string.
 */
package com.garmeza.bean.db;

import com.base.bean.BaseBean;

public class BeanSearchHistory extends BaseBean {


    /**
     * 搜索的关键词
     */
    public String searchKeyword = "";
}
