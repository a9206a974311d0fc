package com.garmeza.adapter.home;

import android.content.Context;

import com.garmeza.bean.http.home.BeanDetailsBody;

import java.util.List;

/**
 * Attribute choices of the newer goods screens; same rows as AdapterDetailsAttributes.
 */
public class AdapterDetailsAttributesNew extends AdapterDetailsAttributes {

    public AdapterDetailsAttributesNew(List<BeanDetailsBody.DataBean.ContentGoodsInfoBean.Attribute> list, Context context) {
        super(list, context);
    }
}
