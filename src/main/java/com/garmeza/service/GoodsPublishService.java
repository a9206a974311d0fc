/*
 * Publishes a goods listing to a circle in the background. Main photos and detail photos from the
 * BeanPublishGoodsData in the intent are compressed and uploaded as two batches. Each batch is
 * tagged "main" or "detail", so every returned relative path lands in its own list. When the
 * shared success count equals the total number of photos, publishGoods sends one form request
 * built from both lists, the circle id and the bean's fields. Status is posted over EventBus as
 * PublishMessageBean "publish_ing", "publish_ok" or "publish_no". The compress-upload-publish
 * chain starts only when the "save" extra is empty.
 */
package com.garmeza.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.garmeza.bean.BeanGoodsAttribute;
import com.garmeza.bean.BeanPublishGoodsData;
import com.garmeza.bean.PublishMessageBean;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.bean.http.circle.BeanPublishGoods;
import com.garmeza.common.Constant;
import com.garmeza.util.ImageUtils;
import com.garmeza.util.TimeUtilsMine;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GoodsPublishService extends IntentService {
    private BeanPublishGoodsData publishBean;
    /**
     * Successful uploads counted across both batches together, not per batch.
     */
    private int photosNum = 0;
    /**
     * Relative paths of uploaded main photos, sent as the JSON array more_images.
     */
    private List<String> photosRelative = new ArrayList<>();
    /**
     * Circle id taken from the intent extras and sent as encircle_id.
     */
    private String circleId;

    /**
     * Relative paths of uploaded detail photos, sent as the JSON array goods_image_detail.
     */
    private List<String> detailPhotos = new ArrayList<>();
    /**
     * The "save" extra; when it is non-empty, onHandleIntent posts "publish_ing" but starts no
     * compression, upload or publish.
     */
    private String save;

    public GoodsPublishService() {
        super("GoodsPublishService");
    }


    public GoodsPublishService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        EventBus.getDefault().post(new PublishMessageBean("publish_ing"));
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            save = bundle.getString("save");
            circleId = bundle.getString("circleId");
            publishBean = (BeanPublishGoodsData) bundle.getSerializable(
                    "beanPublishGoodsData");
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a missing "save" extra also takes
        // this path.
        if (TextUtils.isEmpty(save)) {
            // Reset before either batch starts, so results from an earlier intent do not count
            // toward this run's total.
            photosNum = 0;
            photosRelative.clear();
            detailPhotos.clear();
            // Both batches are launched back to back and their upload callbacks can interleave,
            // which is why completion is tracked by one shared counter rather than by either list.
            compressionImage(publishBean.getPhotos(), "main");
            compressionImage(publishBean.getDetaliBean().getPhotoList(), "detail");
        }

    }

    /**
     * The tag is passed through unchanged so that the upload callback knows which list should
     * receive the returned path.
     */
    private void compressionImage(List<String> photos, final String tag) {
        Luban.with(this).load(photos).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                String mImgByte = ImageUtils.bitmap2StrByBase64(bitmap);
                upPhotos(mImgByte, tag);
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new PublishMessageBean("publish_no"));
            }
        }).launch();
    }

    private void upPhotos(final String base64, final String tag) {
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("src", base64);
                Log.e("tag", "--------src----------" + base64);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage baseBean) {
                // Any tag other than "main" is treated as a detail photo.
                if (tag.equals("main")) {
                    photosRelative.add(baseBean.getRelative_path());
                } else {
                    detailPhotos.add(baseBean.getRelative_path());
                }
                photosNum++;
                // With 2 main and 3 detail photos the target is 5, so publishGoods runs on the
                // fifth successful upload, whichever batch finishes last. If any compression or
                // upload fails, "publish_no" is posted and the count never reaches 5.
                if (photosNum == publishBean.getPhotos().size() +
                        publishBean.getDetaliBean().getPhotoList().size()) {
                    publishGoods();
                }
                Log.e("tag", "--------Relative_path--------" + baseBean.getRelative_path() + "------" + baseBean.getAbsolute_path());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                EventBus.getDefault().post(new PublishMessageBean("publish_no"));
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                EventBus.getDefault().post(new PublishMessageBean("publish_no"));
            }
        };
        VolleyRequestManager.add(this, BeanUploadImage.class, mResponseListener);
    }

    private void publishGoods() {
        VolleyResponseListener<BeanPublishGoods> mResponseListener = new VolleyResponseListener<BeanPublishGoods>() {
            @Override
            public void configParams(Map<String, String> params) {
                Gson gson = new Gson();
                String ss = gson.toJson(photosRelative);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("more_images", ss);
                params.put("goods_name", publishBean.getTitle());
                // recommend_reason, freight and shipping are sent only when non-null; the property
                // fields further down are sent only when non-empty.
                if (publishBean.getRecommentd() != null) {
                    params.put("recommend_reason", publishBean.getRecommentd());
                }
                if (publishBean.getFreight() != null) {
                    params.put("freight", publishBean.getFreight());
                }
                if (publishBean.getShipping() != null) {
                    params.put("shipping", publishBean.getShipping());
                }
                // goods_detail is the free-text description from the detail bean, sent alongside
                // the uploaded detail image paths.
                params.put("goods_detail", publishBean.getDetaliBean().getDes());
                String photodetails = new Gson().toJson(detailPhotos);
                params.put("goods_image_detail", photodetails);
                params.put("label_id", publishBean.getLable());
                // attribute_info is the JSON array string built by getAttribute from the bean's
                // attribute list.
                params.put("attribute_info", getAttribute());
                params.put("province_id", publishBean.getProviceId());
                params.put("city_id", publishBean.getCityId());
                params.put("area_id", publishBean.getAreaId());
                params.put("delivery_address", publishBean.getArea());
                params.put("encircle_moderator_rebate", publishBean.getCreaterDivided());
                params.put("contributor_rebate", publishBean.getMemberDivided());
                if (!TextUtils.isEmpty(publishBean.getPropertyBean().getFrom())) {
                    params.put("goods_place_origin", publishBean.getPropertyBean().getFrom());
                }
                if (!TextUtils.isEmpty(publishBean.getPropertyBean().getBrand())) {
                    params.put("goods_brand", publishBean.getPropertyBean().getBrand());
                }
                if (!TextUtils.isEmpty(publishBean.getPropertyBean().getWeight())) {
                    params.put("goods_weight", publishBean.getPropertyBean().getWeight());
                }
                if (!TextUtils.isEmpty(publishBean.getPropertyBean().getTime())) {
                    params.put("goods_sell_time", publishBean.getPropertyBean().getTime());
                }
                if (!TextUtils.isEmpty(publishBean.getPropertyBean().getMaterial())) {
                    params.put("goods_material", publishBean.getPropertyBean().getMaterial());
                }
                // The presale date is held as text in yyyy-MM-dd form and is converted by
                // TimeUtilsMine.getTimestamp before it is sent as presale_time.
                if (!TextUtils.isEmpty(publishBean.getPresale())) {
                    params.put("presale_time", TimeUtilsMine.getTimestamp(
                            (publishBean.getPresale()), "yyyy-MM-dd"));
                }
                Log.e("tag", "-----publiish goods-----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPublishGoods baseBean) {
                EventBus.getDefault().post(new PublishMessageBean("publish_ok"));
                Log.e("tag", "-----publiish goods---sss--");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                EventBus.getDefault().post(new PublishMessageBean("publish_no"));
                Log.e("tag", "-----publiish goods---fff--" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                EventBus.getDefault().post(new PublishMessageBean("publish_no"));
                Log.e("tag", "-----publiish goods---eee--" + error.toString());
            }
        };
        VolleyRequestManager.add(this, BeanPublishGoods.class, mResponseListener);
    }

    /**
     * Maps each attribute entry to a BeanGoodsAttribute and serializes the list with Gson. The old
     * price becomes price and the current price becomes promotional_price: an entry with oldPrice
     * "20" and price "15" yields price "20" and promotional_price "15". An empty attribute list
     * yields "[]".
     */
    private String getAttribute() {
        List<BeanGoodsAttribute> beanGoodsAttributes = new ArrayList<>();
        for (int i = 0; i < publishBean.getAttributeList().size(); i++) {
            BeanGoodsAttribute beanGoodsAttribute = new BeanGoodsAttribute();
            beanGoodsAttribute.setAttribute_key(publishBean.getAttributeList().get(i).getAttribute());
            beanGoodsAttribute.setPrice(publishBean.getAttributeList().get(i).getOldPrice());
            beanGoodsAttribute.setPromotional_price(publishBean.getAttributeList().get(i).getPrice());
            beanGoodsAttributes.add(beanGoodsAttribute);
        }
        Gson gson = new Gson();
        return gson.toJson(beanGoodsAttributes);
    }
}
