/*
 * Holds the position, size and surprise item of a floating image as public fields set directly.
 */
package com.garmeza.bean;

import com.base.bean.BaseBean;
import com.garmeza.bean.http.BeanSurpriseItem;

public class BeanFloatImage extends BaseBean {
    public int top;//浮层图片距离顶部距离
    public BeanSurpriseItem beanSurpriseItem;
    public int width;//浮层图片宽
    public int height;//浮层图片高度
}
