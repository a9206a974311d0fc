/*
 * An expandable list entry with BaseBean children that adds only a title, which starts as an empty
 * string.
 */
package com.garmeza.bean.viewholder;

import com.base.adapter.BaseExpandBean;
import com.base.bean.BaseBean;

public class BeanSearch extends BaseExpandBean<BaseBean>{
    public String title = "";

    public BeanSearch(){
        super();
    }
}
