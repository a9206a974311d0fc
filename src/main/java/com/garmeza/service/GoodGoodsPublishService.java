/*
 * Publishes a good-goods post in the background. The intent carries a serialized
 * PublishGoodGoodsBean. Its photos are compressed with Luban, and each compressed file is
 * Base64-encoded and sent on its own upload request. Once the count of successful uploads reaches
 * the photo count, one final request submits the post using the returned relative paths. Progress
 * goes out over EventBus as PublishMessageBean statuses: "publish_ing" at the start, "publish_ok"
 * after the final request succeeds, and "publish_no" from any failure callback. The async
 * callbacks share the counter and the path list, so onHandleIntent resets both before each run.
 */
package com.garmeza.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.garmeza.app.circle.Bean.PublishGoodGoodsBean;
import com.garmeza.bean.PublishMessageBean;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.common.Constant;
import com.garmeza.util.ImageUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GoodGoodsPublishService extends IntentService {
    private PublishGoodGoodsBean publishBean;
    /**
     * Number of uploads that have succeeded in the current run; upPhotos compares it with the
     * photo list size to decide when to publish.
     */
    private int photosNum = 0;
    /**
     * Server relative paths, held in the order their uploads reported success; the first becomes
     * main_image and the whole list is sent as more_images.
     */
    private List<String> photosRelative = new ArrayList<>();

    /**
     * Android creates services through the no-argument constructor; the name passed up labels the
     * IntentService worker thread.
     */
    public GoodGoodsPublishService() {
        super("GoodGoodsPublishService");
    }


    public GoodGoodsPublishService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        EventBus.getDefault().post(new PublishMessageBean("publish_ing"));
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            publishBean = (PublishGoodGoodsBean) bundle.getSerializable("publishGoodGoodsBean");
        }
        // Cleared before compressing so that paths and counts left from an earlier intent do not
        // add to this run's totals.
        photosRelative.clear();
        photosNum = 0;
        compressionImage(publishBean.getPhotos());

    }

    private void compressionImage(List<String> photos) {
        // ignoreBy(100) leaves files under 100 KB uncompressed; onSuccess fires once per file in
        // photos, so each photo leads to exactly one upload request.
        Luban.with(this).load(photos).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // The compressed file is decoded back to a Bitmap so ImageUtils can turn it into
                // the Base64 string that is sent as the "src" form parameter.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                String mImgByte = ImageUtils.bitmap2StrByBase64(bitmap);
                upPhotos(mImgByte);
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new PublishMessageBean("publish_no"));
            }
        }).launch();
    }

    private void upPhotos(final String base64) {
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("src", base64);
                Log.e("tag", "--------src----------" + base64);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage baseBean) {
                photosNum++;
                photosRelative.add(baseBean.getRelative_path());
                // With 3 photos, the third successful upload triggers publishGoodGoods. If an
                // upload fails, "publish_no" is posted instead and the count stays at 2, so
                // nothing is published.
                if (photosNum == publishBean.getPhotos().size()) {
                    publishGoodGoods();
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

    private void publishGoodGoods() {

        VolleyResponseListener<PublishGoodGoodsBean> mResponseListener = new VolleyResponseListener<PublishGoodGoodsBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                Gson gson = new Gson();
                // The whole path list is serialized by Gson as a JSON array string, for example
                // ["a.jpg","b.jpg"], because form params only hold strings.
                String ss = gson.toJson(photosRelative);

                params.put("login_user_id", Constant.mUserData.id);
                // main_image is the first path added, which is whichever upload reported success
                // first.
                params.put("main_image", photosRelative.get(0));
                params.put("more_images", ss);
                params.put("title", publishBean.getDes());
                params.put("recommend_reason", publishBean.getRecommend());
                params.put("price", publishBean.getPrice());
                Log.e("tag", "-----publiish goods-----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, PublishGoodGoodsBean baseBean) {
                EventBus.getDefault().post(new PublishMessageBean("publish_ok"));
                Log.e("tag", "--------Relative_path--------");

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
        VolleyRequestManager.add(this, PublishGoodGoodsBean.class, mResponseListener).setTag(this);
    }
}
