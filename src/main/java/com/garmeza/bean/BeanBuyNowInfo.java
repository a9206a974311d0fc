package com.garmeza.bean;

/**
 * 立即购买页的商品信息
 */
public class BeanBuyNowInfo {
}
