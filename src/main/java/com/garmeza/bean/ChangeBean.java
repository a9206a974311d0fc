/*
 * Builds BeanFloatImage objects from six different response item types by copying ids, titles,
 * flags, prices, counts, the poster's user info and the main image into a newly created
 * BeanSurpriseItem. The class holds no state, so the methods can be called in any order. Each call
 * returns a new object with its own UserInfo and MainImage, while string and other reference
 * values are assigned straight from the source. Every converter sets top to 0. The first five copy
 * nearly the same fields, and the circle-topic converter fills only the id and the user details.
 */
package com.garmeza.bean;

import com.garmeza.bean.http.BeanContentDetailRecommendItem;
import com.garmeza.bean.http.BeanSurpriseItem;
import com.garmeza.bean.http.BeanUserPutContentItem;
import com.garmeza.bean.http.circle.BeanCircEnleList;
import com.garmeza.bean.http.circle.BeanCircleNewTopics;
import com.garmeza.bean.http.shoppingbean.BeanGetcartRcomment;
import com.garmeza.bean.http.shoppingbean.BeanNewGoodsListResponseItem;

import java.io.Serializable;

//这是将获取的其他列表数据类型 全部转换成 BeanFloatImage 数据类型的类  方便瀑布流的显示
public class ChangeBean implements Serializable {


    public ChangeBean() {
    }

    /**
     * 是将新版的瀑布流数据类型  转换成 Beanfloatimage数据类型
     */
    public BeanFloatImage changeBeanBeanFloatImageFromBeanContentDetailRecommendItem(BeanContentDetailRecommendItem beanContentDetailRecommendItem) {
        // The source item, its mainImage and its userInfo must all be non-null, because their
        // fields are read directly and a null would throw NullPointerException before anything is
        // returned.
        BeanFloatImage mBeanFloatImage = new BeanFloatImage();
        mBeanFloatImage.beanSurpriseItem = new BeanSurpriseItem();
        // UserInfo and MainImage are inner classes, so each needs an enclosing BeanSurpriseItem. A
        // separate throwaway instance is created for that, so the outer reference of these nested
        // objects is not the beanSurpriseItem they are stored in.
        mBeanFloatImage.beanSurpriseItem.mUserInfo =  new BeanSurpriseItem().new UserInfo();
        mBeanFloatImage.beanSurpriseItem.mMainImage =  new BeanSurpriseItem().new MainImage();
        // Only this converter copies the image size into the outer width and height as well; the
        // other converters record it only inside mMainImage.
        mBeanFloatImage.height = beanContentDetailRecommendItem.mainImage.height;
        mBeanFloatImage.width = beanContentDetailRecommendItem.mainImage.width;
        mBeanFloatImage.top = 0;
        mBeanFloatImage.beanSurpriseItem.id = beanContentDetailRecommendItem.id;
        mBeanFloatImage.beanSurpriseItem.title = beanContentDetailRecommendItem.title;
        mBeanFloatImage.beanSurpriseItem.send_user = beanContentDetailRecommendItem.send_user;
        mBeanFloatImage.beanSurpriseItem.is_goods = beanContentDetailRecommendItem.is_goods;
        mBeanFloatImage.beanSurpriseItem.is_sell = beanContentDetailRecommendItem.is_sell;
        mBeanFloatImage.beanSurpriseItem.is_praised = beanContentDetailRecommendItem.is_praised;
        mBeanFloatImage.beanSurpriseItem.praise = beanContentDetailRecommendItem.praise;
        mBeanFloatImage.beanSurpriseItem.content_price = beanContentDetailRecommendItem.content_price;
        mBeanFloatImage.beanSurpriseItem.content_format_price = beanContentDetailRecommendItem.content_format_price;
        // rgb_image is copied at item level here and again from the main image further down, so
        // both places carry a value.
        mBeanFloatImage.beanSurpriseItem.rgb_image = beanContentDetailRecommendItem.rgb_image;

        mBeanFloatImage.beanSurpriseItem.mUserInfo.user_avatar = beanContentDetailRecommendItem.userInfo.user_avatar;
        mBeanFloatImage.beanSurpriseItem.mUserInfo.user_name = beanContentDetailRecommendItem.userInfo.user_name;
        mBeanFloatImage.beanSurpriseItem.mUserInfo.id = beanContentDetailRecommendItem.userInfo.id;

        mBeanFloatImage.beanSurpriseItem.mMainImage.absolute_path = beanContentDetailRecommendItem.mainImage.absolute_path;
        // Concatenating with an empty string stores the size as text, so a width of 750 becomes
        // "750"; a null reference would become the text "null".
        mBeanFloatImage.beanSurpriseItem.mMainImage.width = beanContentDetailRecommendItem.mainImage.width + "";
        mBeanFloatImage.beanSurpriseItem.mMainImage.height = beanContentDetailRecommendItem.mainImage.height + "";
        mBeanFloatImage.beanSurpriseItem.mMainImage.rgb_image = beanContentDetailRecommendItem.mainImage.rgb_image;
        mBeanFloatImage.beanSurpriseItem.count_collect = beanContentDetailRecommendItem.count_collect;
        return mBeanFloatImage;
    }

    /**
     * 是将新版的瀑布流数据类型  转换成 Beanfloatimage数据类型
     */
    public BeanFloatImage changeBeanBeanBeanUserPutContentItem(BeanUserPutContentItem beanUserPutContentItem) {
        // This source type exposes its user and image as mUserInfo and mMainImage; both, and the
        // item itself, must be non-null.
        BeanFloatImage mBeanFloatImage = new BeanFloatImage();
        mBeanFloatImage.beanSurpriseItem = new BeanSurpriseItem();
        mBeanFloatImage.beanSurpriseItem.mUserInfo =  new BeanSurpriseItem().new UserInfo();
        mBeanFloatImage.beanSurpriseItem.mMainImage =  new BeanSurpriseItem().new MainImage();
        mBeanFloatImage.top = 0;
        mBeanFloatImage.beanSurpriseItem.id = beanUserPutContentItem.id;
        mBeanFloatImage.beanSurpriseItem.title = beanUserPutContentItem.title;
        mBeanFloatImage.beanSurpriseItem.send_user = beanUserPutContentItem.send_user;
        // The source names this flag is_good; it is stored in is_goods, the field the other
        // converters fill from is_goods.
        mBeanFloatImage.beanSurpriseItem.is_goods = beanUserPutContentItem.is_good;
        mBeanFloatImage.beanSurpriseItem.is_sell = beanUserPutContentItem.is_sell;
        mBeanFloatImage.beanSurpriseItem.is_praised = beanUserPutContentItem.is_praised;
        mBeanFloatImage.beanSurpriseItem.praise = beanUserPutContentItem.praise;
        mBeanFloatImage.beanSurpriseItem.content_price = beanUserPutContentItem.content_price;
        mBeanFloatImage.beanSurpriseItem.content_format_price = beanUserPutContentItem.content_format_price;

        mBeanFloatImage.beanSurpriseItem.mUserInfo.user_avatar = beanUserPutContentItem.mUserInfo.user_avatar;
        mBeanFloatImage.beanSurpriseItem.mUserInfo.user_name = beanUserPutContentItem.mUserInfo.user_name;
        mBeanFloatImage.beanSurpriseItem.mUserInfo.id = beanUserPutContentItem.mUserInfo.id;

        // No item-level rgb_image is set in this converter, so that field keeps its
        // BeanSurpriseItem default and only mMainImage.rgb_image is filled.
        mBeanFloatImage.beanSurpriseItem.mMainImage.absolute_path = beanUserPutContentItem.mMainImage.absolute_path;
        mBeanFloatImage.beanSurpriseItem.mMainImage.width = beanUserPutContentItem.mMainImage.width + "";
        mBeanFloatImage.beanSurpriseItem.mMainImage.height = beanUserPutContentItem.mMainImage.height + "";
        mBeanFloatImage.beanSurpriseItem.mMainImage.rgb_image = beanUserPutContentItem.mMainImage.rgb_image;
        mBeanFloatImage.beanSurpriseItem.count_collect = beanUserPutContentItem.count_collect;
        return mBeanFloatImage;
    }

    /**
     * Converts a goods list item with the same field mapping as the first converter, except that
     * the outer width and height of BeanFloatImage keep their defaults.
     */
    public BeanFloatImage changeBeanNewGoodsListResponseItem(BeanNewGoodsListResponseItem beanNewGoodsListResponseItem) {
        BeanFloatImage mBeanFloatImage = new BeanFloatImage();
        mBeanFloatImage.beanSurpriseItem = new BeanSurpriseItem();
        mBeanFloatImage.beanSurpriseItem.mUserInfo =  new BeanSurpriseItem().new UserInfo();
        mBeanFloatImage.beanSurpriseItem.mMainImage =  new BeanSurpriseItem().new MainImage();
        mBeanFloatImage.top = 0;
        mBeanFloatImage.beanSurpriseItem.id = beanNewGoodsListResponseItem.id;
        mBeanFloatImage.beanSurpriseItem.title = beanNewGoodsListResponseItem.title;
        mBeanFloatImage.beanSurpriseItem.title = beanNewGoodsListResponseItem.title;
        mBeanFloatImage.beanSurpriseItem.send_user = beanNewGoodsListResponseItem.send_user;
        mBeanFloatImage.beanSurpriseItem.is_goods = beanNewGoodsListResponseItem.is_goods;
        mBeanFloatImage.beanSurpriseItem.is_sell = beanNewGoodsListResponseItem.is_sell;
        mBeanFloatImage.beanSurpriseItem.is_praised = beanNewGoodsListResponseItem.is_praised;
        mBeanFloatImage.beanSurpriseItem.praise = beanNewGoodsListResponseItem.praise;
        mBeanFloatImage.beanSurpriseItem.content_price = beanNewGoodsListResponseItem.content_price;
        mBeanFloatImage.beanSurpriseItem.content_format_price = beanNewGoodsListResponseItem.content_format_price;

        // Item-level rgb_image comes straight from the source, separate from the main image's own
        // rgb_image below.
        mBeanFloatImage.beanSurpriseItem.rgb_image = beanNewGoodsListResponseItem.rgb_image;
        mBeanFloatImage.beanSurpriseItem.mUserInfo.user_avatar = beanNewGoodsListResponseItem.userInfo.user_avatar;
        mBeanFloatImage.beanSurpriseItem.mUserInfo.user_name = beanNewGoodsListResponseItem.userInfo.user_name;
        mBeanFloatImage.beanSurpriseItem.mUserInfo.id = beanNewGoodsListResponseItem.userInfo.id;

        mBeanFloatImage.beanSurpriseItem.mMainImage.absolute_path = beanNewGoodsListResponseItem.mainImage.absolute_path;
        // Width and height become text the same way as in the first converter.
        mBeanFloatImage.beanSurpriseItem.mMainImage.width = beanNewGoodsListResponseItem.mainImage.width + "";
        mBeanFloatImage.beanSurpriseItem.mMainImage.height = beanNewGoodsListResponseItem.mainImage.height + "";
        mBeanFloatImage.beanSurpriseItem.mMainImage.rgb_image = beanNewGoodsListResponseItem.mainImage.rgb_image;
        mBeanFloatImage.beanSurpriseItem.count_collect = beanNewGoodsListResponseItem.count_collect;

        return mBeanFloatImage;
    }

    /**
     * 是将新版的瀑布流数据类型  转换成 Beanfloatimage数据类型
     */
    public BeanFloatImage changeBeanGussYouLikeitem(BeanGetcartRcomment.BeanGussYouLike beanGussYouLikeitem) {
        // The entry, its mUserInfo and its mMainImage must be non-null, since their fields are
        // read without checks.
        BeanFloatImage mBeanFloatImage = new BeanFloatImage();
        mBeanFloatImage.beanSurpriseItem = new BeanSurpriseItem();
        mBeanFloatImage.beanSurpriseItem.mUserInfo =  new BeanSurpriseItem().new UserInfo();
        mBeanFloatImage.beanSurpriseItem.mMainImage =  new BeanSurpriseItem().new MainImage();
        mBeanFloatImage.top = 0;
        mBeanFloatImage.beanSurpriseItem.id = beanGussYouLikeitem.id;
        mBeanFloatImage.beanSurpriseItem.title = beanGussYouLikeitem.title;
        mBeanFloatImage.beanSurpriseItem.title = beanGussYouLikeitem.title;
        mBeanFloatImage.beanSurpriseItem.send_user = beanGussYouLikeitem.send_user;
        mBeanFloatImage.beanSurpriseItem.is_goods = beanGussYouLikeitem.is_goods;
        mBeanFloatImage.beanSurpriseItem.is_sell = beanGussYouLikeitem.is_sell;
        // Unlike the first three converters, this one does not assign the source's is_praised
        // directly; it turns the value into text by concatenation before storing it.
        mBeanFloatImage.beanSurpriseItem.is_praised = beanGussYouLikeitem.is_praised+"";
        mBeanFloatImage.beanSurpriseItem.praise = beanGussYouLikeitem.praise;
        mBeanFloatImage.beanSurpriseItem.content_price = beanGussYouLikeitem.content_price;
        mBeanFloatImage.beanSurpriseItem.content_format_price = beanGussYouLikeitem.content_format_price;

        mBeanFloatImage.beanSurpriseItem.rgb_image = beanGussYouLikeitem.rgb_image;
        mBeanFloatImage.beanSurpriseItem.mUserInfo.user_avatar = beanGussYouLikeitem.mUserInfo.user_avatar;
        mBeanFloatImage.beanSurpriseItem.mUserInfo.user_name = beanGussYouLikeitem.mUserInfo.user_name;
        mBeanFloatImage.beanSurpriseItem.mUserInfo.id = beanGussYouLikeitem.mUserInfo.id;

        mBeanFloatImage.beanSurpriseItem.mMainImage.absolute_path = beanGussYouLikeitem.mMainImage.absolute_path;
        mBeanFloatImage.beanSurpriseItem.mMainImage.width = beanGussYouLikeitem.mMainImage.width + "";
        mBeanFloatImage.beanSurpriseItem.mMainImage.height = beanGussYouLikeitem.mMainImage.height + "";
        mBeanFloatImage.beanSurpriseItem.mMainImage.rgb_image = beanGussYouLikeitem.mMainImage.rgb_image;
        mBeanFloatImage.beanSurpriseItem.count_collect = beanGussYouLikeitem.count_collect;

        return mBeanFloatImage;
    }

    /**
     * 是将新版的瀑布流数据类型  转换成 Beanfloatimage数据类型
     */
    public BeanFloatImage changeBeanActivityCircleVisitors(BeanCircEnleList.DataBean.ContentToEncricleInfoBean contentToEncricleInfoBean) {
        // Converts a circle entry whose displayed content sits in a nested object rather than on
        // the entry itself.
        BeanFloatImage mBeanFloatImage = new BeanFloatImage();
        mBeanFloatImage.beanSurpriseItem = new BeanSurpriseItem();
        mBeanFloatImage.beanSurpriseItem.mUserInfo =  new BeanSurpriseItem().new UserInfo();
        mBeanFloatImage.beanSurpriseItem.mMainImage =  new BeanSurpriseItem().new MainImage();
        mBeanFloatImage.top = 0;

        // Every copied field is read through this nested object and its getters, so
        // getContent_array(), getUser_info() and getMain_image() must return non-null values or
        // the conversion throws NullPointerException.
        BeanCircEnleList.DataBean.ContentToEncricleInfoBean.ContentArrayBean bean = contentToEncricleInfoBean.getContent_array();
        mBeanFloatImage.beanSurpriseItem.id = bean.getId();
        mBeanFloatImage.beanSurpriseItem.title = bean.getTitle();
        mBeanFloatImage.beanSurpriseItem.send_user = bean.getSend_user();
        mBeanFloatImage.beanSurpriseItem.is_goods = bean.is_goods();
        mBeanFloatImage.beanSurpriseItem.is_sell = bean.getIs_sell();
        // is_praised is made text by concatenation, as in the recommendation converter.
        mBeanFloatImage.beanSurpriseItem.is_praised = bean.getIs_praised()+"";
        mBeanFloatImage.beanSurpriseItem.praise = bean.getPraise();
        mBeanFloatImage.beanSurpriseItem.content_price = bean.getContent_price();
        mBeanFloatImage.beanSurpriseItem.content_format_price = bean.getContent_format_price();

        mBeanFloatImage.beanSurpriseItem.rgb_image = bean.getRgb_image();
        mBeanFloatImage.beanSurpriseItem.mUserInfo.user_avatar = bean.getUser_info().getUser_avatar();
        mBeanFloatImage.beanSurpriseItem.mUserInfo.user_name = bean.getUser_info().getUser_name();
        mBeanFloatImage.beanSurpriseItem.mUserInfo.id = bean.getUser_info().getId();

        mBeanFloatImage.beanSurpriseItem.mMainImage.absolute_path = bean.getMain_image().getAbsolute_path();
        mBeanFloatImage.beanSurpriseItem.mMainImage.width = bean.getMain_image().getWidth() + "";
        mBeanFloatImage.beanSurpriseItem.mMainImage.height = bean.getMain_image().getHeight() + "";
        mBeanFloatImage.beanSurpriseItem.mMainImage.rgb_image = bean.getMain_image().getRgb_image();
        mBeanFloatImage.beanSurpriseItem.count_collect = bean.getCount_collect();

        return mBeanFloatImage;
    }
    /**
     * Converts a circle topic into a BeanFloatImage that carries only the id and author details.
     * Title, prices, flags and image fields keep their BeanSurpriseItem defaults, although the
     * empty mMainImage object is still attached.
     */
    public BeanFloatImage changeBeanBeanCircleNewTopics(BeanCircleNewTopics.DataBean bean) {
        BeanFloatImage mBeanFloatImage = new BeanFloatImage();
        mBeanFloatImage.beanSurpriseItem = new BeanSurpriseItem();
        mBeanFloatImage.beanSurpriseItem.mUserInfo =  new BeanSurpriseItem().new UserInfo();
        mBeanFloatImage.beanSurpriseItem.mMainImage =  new BeanSurpriseItem().new MainImage();
        mBeanFloatImage.top = 0;

        mBeanFloatImage.beanSurpriseItem.id = bean.getId();

        // The topic's send_user value becomes the user id, whereas the other converters copy
        // send_user onto the item itself and take the user id from the user info.
        mBeanFloatImage.beanSurpriseItem.mUserInfo.id = bean.getSend_user();
        mBeanFloatImage.beanSurpriseItem.mUserInfo.user_avatar = bean.getUser_info().getUser_avatar();
        mBeanFloatImage.beanSurpriseItem.mUserInfo.user_name = bean.getUser_info().getUser_name();
        // send_content_total is filled only by this converter.
        mBeanFloatImage.beanSurpriseItem.mUserInfo.send_content_total = bean.getUser_info().getSend_content_total();

        return mBeanFloatImage;
    }

}
