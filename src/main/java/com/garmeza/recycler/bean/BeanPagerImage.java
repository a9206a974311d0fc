/*
 * Holds the main image's address and its size as strings, plus a list of multi-angle pictures.
 * Only the strings start out empty; the list starts as null.
 */
package com.garmeza.recycler.bean;

import com.base.bean.BaseBean;
import com.garmeza.bean.http.BeanContentDetail;

import java.util.List;

public class BeanPagerImage extends BaseBean {
    public String main_image;
    public String main_image_width;
    public String main_image_height;
    public List<BeanContentDetail.ImageItem> mMultianglePictures;

    public BeanPagerImage() {
        main_image="";
        main_image_width="";
        main_image_height="";
    }

}
