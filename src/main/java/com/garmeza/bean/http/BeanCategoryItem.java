/*
 * Data holder for one category entry (ID, title, image, parent ID), marked for the JsonReader
 * library; every field starts as "" instead of null.
 */
package com.garmeza.bean.http;

import com.base.bean.BaseBean;
import com.rentarex.jsonreader.JsonReaderClass;
import com.rentarex.jsonreader.JsonReaderField;

@JsonReaderClass
public class BeanCategoryItem extends BaseBean {

    @JsonReaderField
    public String id = "";//分类ID
    @JsonReaderField
    public String title = "";//分类标题
    @JsonReaderField
    public String image = "";//分类图片
    @JsonReaderField
    public String parent_id = "";//分类父ID
}
