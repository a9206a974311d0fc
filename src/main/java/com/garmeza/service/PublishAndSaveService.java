/*
 * Runs queued draft-save and publish requests for image and video posts on the IntentService
 * worker, and reports to the UI through PublishMessageBean events (publish_ing, save_ok,
 * publish_ok, publish_no). onHandleIntent copies the intent extras into fields, and the later
 * asynchronous callbacks all share those fields. It then either stores the post bean as JSON in a
 * LiteORM table or starts a publish chain. Image posts upload each local file as Base64, collect
 * the returned paths and publish once every image is accounted for. Video posts fetch an STS
 * token, upload video and cover to the VOD service, upload the cover again to the app server and
 * then publish with the returned video id. A successful publish deletes the matching stored draft.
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
import android.util.Base64;
import android.util.Log;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.litesuits.orm.LiteOrm;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.bean.PhotoPublishBean;
import com.garmeza.bean.PublishMessageBean;
import com.garmeza.bean.PublishSaveBean;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.bean.http.video.BeanGetVideoToken;
import com.garmeza.common.Constant;
import com.garmeza.util.BitmapUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description 作用：发布、保存草稿
 */
public class PublishAndSaveService extends IntentService {
    /**
     * Post content from the "saveBean" extra; later callbacks read its image, label and path
     * lists, and the upload callbacks rewrite its path list.
     */
    private PublishSaveBean publishSaveBean;
    /**
     * Draft kind from the "save" extra: "1" stores an image draft and "3" a video draft; other
     * values store nothing.
     */
    private String save;
    /**
     * Publish kind from the "type" extra: "1" starts an image post and "3" a video post; other
     * values do nothing.
     */
    private String type;
    private String circleId;
    private String contentId;
    /**
     * When contentId is not "0", false here means the existing video is kept and the post is
     * published without a new upload.
     */
    private boolean isDel;
    /**
     * Opened for each intent on publish_save.db. It holds at most one SaveBean row and one
     * SaveVideoBean row, because each save deletes the old rows first.
     */
    private LiteOrm liteOrm;
    /**
     * Local images uploaded so far in the current image publish; reset to 0 before each one.
     */
    private int uppPhotoNum = 0;
    /**
     * Images whose path already starts with http, so they need no upload; added to uppPhotoNum, it
     * decides when all images are ready.
     */
    private int urlTotal = 0;
    /**
     * VOD video id, sent as video_id: it comes from the intent for edits, or from onUploadSucceed
     * after a fresh upload.
     */
    private String videoReturnId;
    /**
     * STS credentials set by getToken; uploadVideo builds its session from them, and a refresh
     * hands new ones to the running client.
     */
    private String securityToken;
    private String requestID;
    private String expriedTime;
    private String videoPath;
    private String coverPath;
    private JZVideoPlayerStandard mJZVideoPlayerStandard;
    private String bannerId;
    /**
     * Bitmap decoded from a local cover path by getCover; it is Base64-encoded for upCover once
     * the VOD upload succeeds.
     */
    private Bitmap cover;

    public PublishAndSaveService() {
        super("PublishAndSaveService");
    }

    public PublishAndSaveService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Created by uploadVideo and kept here so that getToken(true) can refresh the token of the
     * upload in progress.
     */
    VODSVideoUploadClient vodsVideoUploadClient;
    /**
     * Passed with the STS token both when the upload session is built and when the token is
     * refreshed.
     */
    private String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Posted before any extra is read, so the UI sees publish_ing even for an intent that asks
        // for nothing.
        EventBus.getDefault().post(new PublishMessageBean("publish_ing"));
        Log.e("tag", "----publish-----------");
        // Every draft save and draft delete below goes through this handle.
        liteOrm = LiteOrm.newSingleInstance(this, "publish_save.db");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            save = extras.getString("save");   //保存
            type = extras.getString("type");   //发布
            circleId = extras.getString("circleId"); //圈子id
            contentId = extras.getString("contentId"); //动态id
            isDel = extras.getBoolean("isDel"); //是否删除
            videoReturnId = extras.getString("videoId"); //已上传的视频id
            publishSaveBean = (PublishSaveBean) extras.getSerializable("saveBean");   //对象
            bannerId = extras.getString("bannerId"); //banner id
        }
        //保存
        if (save != null) {
            // The save switch and the type switch are independent, so one intent can store a draft
            // and also publish.
            switch (save) {
                case "1":
                    //存数据---图片
                    goToSave();
                    EventBus.getDefault().post(new PublishMessageBean("save_ok"));
                    break;
                case "2":
                    break;
                case "3":
                    //视频
                    goToVideoSave();
                    EventBus.getDefault().post(new PublishMessageBean("save_ok"));
                    break;
                default:
                    break;
            }
        }

        //发布图片
        if (type != null) {
            switch (type) {
                case "1":
                    if (publishSaveBean != null) {
                        //上传图片
                        publishSaveBean.getPathList().clear();
                        uppPhotoNum = 0;
                        urlTotal = 0;
                        // Each image either counts toward urlTotal right away or starts an
                        // asynchronous upload, and publishing starts once uppPhotoNum plus
                        // urlTotal reaches the list size. An empty image list starts no request.
                        for (int i = 0; i < publishSaveBean.getImageList().size(); i++) {
                            if (publishSaveBean.getImageList().get(i).path.startsWith("http")) {
                                //网络图片
                                publishSaveBean.getPathList().add(publishSaveBean.getImageList().get(i).path);
                                urlTotal++;
                                // Only true when every image is remote, e.g. 2 http paths out of
                                // 2; with any local image, the upload callback starts the publish
                                // instead.
                                if (urlTotal == publishSaveBean.getImageList().size()) {
                                    //网络图片不需要上传,直接去发布
                                    startPublish();
                                }
                            } else {
                                //本地图片
                                if (publishSaveBean.getImageList().get(i).path.endsWith(".gif")) {
                                    //gif 图片
                                    String img = imageToBase64(publishSaveBean.getImageList().get(i).path);
                                    if (img == null) {
                                        EventBus.getDefault().post(new PublishMessageBean("publish_no"));
                                    } else {
                                        upPhotos(img, "1", i);
                                    }
                                } else {
                                    // Other local images go through Luban and are re-encoded as
                                    // JPEG, with imageType "0" so no is_gif parameter is sent.
                                    compressionImage(publishSaveBean.getImageList().get(i).path, "0", i);
                                }
                            }
                        }
                    }
                    break;
                case "2":
                    break;
                case "3":
                    //视频
                    if (!isDel && !contentId.equals("0")) {
                        //直接发布
                        startVideoPublish();
                    } else {
                        getToken(false);
                    }
                    break;
                case "4":
                    break;
                case "5":
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores the whole post bean as one JSON column; deleting every SaveBean row first leaves a
     * single image draft that the next save replaces.
     */
    private void goToSave() {
        Gson gson = new Gson();
        String route = gson.toJson(publishSaveBean);
        //保存实体
        SaveBean saveBean = new SaveBean();
        saveBean.setPublishSaveJson(route);
        liteOrm.delete(SaveBean.class);
        if (saveBean != null) {
            liteOrm.save(saveBean);
        }
    }

    //    上传图片
    private void upPhotos(final String base64, final String imageType, final int index) {
        // Volley calls configParams to build the request body and then one of the three handlers;
        // a failure or error posts publish_no.
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            //参数
            public void configParams(Map<String, String> params) {
                params.put("src", base64);
                //区别是否是gif图片
                if (imageType.equals("1")) {
                    params.put("is_gif", imageType);
                }
                Log.e("tag", "--------src----------" + base64);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage response) {
                // Relative paths are appended in the order the responses arrive, and more_images
                // keeps that order.
                publishSaveBean.getPathList().add(response.getRelative_path());
                uppPhotoNum++;
                // Example: 3 images, 1 of them an http path. urlTotal is 1, so the second
                // successful upload gives 2 + 1 = 3 and starts the publish.
                if (publishSaveBean.getImageList().size() == uppPhotoNum + urlTotal) {
                    //所有图片成功后，触发发布
                    startPublish();
                }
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

        VolleyRequestManager.add(this, BeanUploadImage.class, mResponseListener).setTag(this);
    }

    /**
     * Builds the image-post form: type "0", the first collected path as main_image and all paths
     * as a JSON array in more_images. Circle and topic ids are sent only when circleId was given,
     * banner and content ids only when non-empty.
     */
    private void startPublish() {
        final Map<String, String> map = new HashMap<>();
        map.put("login_user_id", Constant.mUserData.id);
        map.put("type", "0");
        // Requires at least one collected path; get(0) throws on an empty list.
        map.put("main_image", publishSaveBean.getPathList().get(0));
        if (circleId != null) {
            map.put("encircle_id", circleId);
            map.put("topic_id", publishSaveBean.getTopicId());
        }
        map.put("title", publishSaveBean.getTitle());
        map.put("description", publishSaveBean.getDes());
        // description and detail both carry the same text from getDes.
        map.put("detail", publishSaveBean.getDes());
        map.put("label_id", getLabel());
        map.put("label_title", getLabelTitle());
        // Gson writes the list as a JSON array string, e.g. ["a.jpg","b.jpg"].
        map.put("more_images", new Gson().toJson(publishSaveBean.getPathList()));
        if (!TextUtils.isEmpty(bannerId)) {
            map.put("banner_id", bannerId);
        }
        if (!TextUtils.isEmpty(contentId)) {
            map.put("content_id", contentId);
        }
        Log.e("click===", "--login_user_id=" + Constant.mUserData.id + "--main_image==" + publishSaveBean.getPathList().get(0) + "--encircle_id=" + circleId + "--title==" + publishSaveBean.getTitle() + "--description=" + publishSaveBean.getDes() + "------more_images----" + new Gson().toJson(publishSaveBean.getPathList()) + "--label_title=" + getLabel() + "--------path----------" + publishSaveBean.getPathList().size());
        setPublish(map);
    }

    //标签id，以 | 分隔
    private String getLabel() {
        // Each id is followed by a pipe, so ids 3 and 7 give "3|7|", and an empty label list gives
        // an empty string.
        String label = "";
        for (int i = 0; i < publishSaveBean.getLableAll().size(); i++) {
            label = label + publishSaveBean.getLableAll().get(i).getId() + "|";
        }
        return label;
    }

    /**
     * Joins titles the same pipe-terminated way as getLabel, e.g. "Art|Food|".
     */
    private String getLabelTitle() {
        String label = "";
        for (int i = 0; i < publishSaveBean.getLableAll().size(); i++) {
            label = label + publishSaveBean.getLableAll().get(i).getTitle() + "|";
        }
        return label;
    }

    //发布
    private void setPublish(final Map<String, String> map) {

        // Sends the prepared map as request parameters. On success the image draft rows are
        // deleted before publish_ok is posted, so no stored draft remains once the post is live.
        VolleyResponseListener<PhotoPublishBean> mResponseListener = new VolleyResponseListener<PhotoPublishBean>() {
            @Override
            //参数
            public void configParams(Map<String, String> params) {
                params.putAll(map);
                Log.e("tag", "===============" + String.valueOf(map));
            }

            @Override
            public void onSuccessResponse(Context context, PhotoPublishBean response) {
                liteOrm.delete(SaveBean.class);
                EventBus.getDefault().post(new PublishMessageBean("publish_ok"));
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
        VolleyRequestManager.add(this, PhotoPublishBean.class, mResponseListener).setTag(this);
    }


    /**
     * Luban passes through files under 100 KB without compressing them. A failed compression posts
     * "publish_no", and that image never counts toward the total.
     */
    private void compressionImage(final String photo, final String imageType, final int index) {
        Luban.with(this)
                .load(photo)                                   // 传入要压缩的图片
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        upPhotos(Bitmap2StrByBase64(bitmap), imageType, index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        EventBus.getDefault().post(new PublishMessageBean("publish_no"));
                    }
                }).launch();    //启动压缩
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and then as Base64; with Base64.DEFAULT the output
     * is wrapped with line breaks.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    //图片转 base64
    public static String imageToBase64(String path) {
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(path);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (data == null) {
            return null;
        }
        Log.e("click===", Base64.encodeToString(data, Base64.DEFAULT).toString());
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Stores a single video draft the same way goToSave stores an image draft, but in the separate
     * SaveVideoBean table, so one image draft and one video draft can exist together.
     */
    private void goToVideoSave() {
        Gson gson = new Gson();
        String route = gson.toJson(publishSaveBean);
        //保存实体
        SaveVideoBean saveVideoBean = new SaveVideoBean();
        saveVideoBean.setPublishSaveJson(route);
        liteOrm.delete(SaveVideoBean.class);
        if (saveVideoBean != null) {
            liteOrm.save(saveVideoBean);
        }
    }

    /**
     * Type "7" is a video post. main_image is index 0 of the path list, which upCover sets to the
     * cover (an edit hands over the post's cover and video id). encircle_id and topic_id are always
     * sent here.
     */
    private void startVideoPublish() {
        Log.e("tag", "-----------" + System.currentTimeMillis());
        final Map<String, String> map = new HashMap<>();
        map.put("login_user_id", Constant.mUserData.id);
        map.put("type", "7");
        map.put("main_image", publishSaveBean.getPathList().get(0)); //封面
        map.put("encircle_id", circleId);
        map.put("topic_id", publishSaveBean.getTopicId());
        map.put("title", publishSaveBean.getTitle());
        map.put("description", publishSaveBean.getDes());
        // Holds the intent's videoId on the direct path, or the VOD id set in onUploadSucceed
        // after an upload.
        map.put("video_id", videoReturnId);
        map.put("detail", publishSaveBean.getDes());
        map.put("label_id", getLabel());
        map.put("label_title", getLabelTitle());
        // Video posts send an empty JSON array, "[]", as more_images.
        map.put("more_images", new Gson().toJson(new ArrayList<String>()));
        if (!TextUtils.isEmpty(contentId)) {
            map.put("content_id", contentId);
        }
        Log.e("click===", "--login_user_id=" + Constant.mUserData.id + "--main_image==图片地址" + "--encircle_id=" + circleId + "--title==" + publishSaveBean.getTitle() + "--description=" + publishSaveBean.getDes() + "--label_title=" + getLabel() + "--more_images==");
        setVideoPublish(map);
    }

    //发布
    private void setVideoPublish(final Map<String, String> map) {

        // On success the video draft is cleared, then BeanContentPublish with "0" and publish_ok
        // are posted; failures post publish_no and log the reason.
        VolleyResponseListener<PhotoPublishBean> mResponseListener = new VolleyResponseListener<PhotoPublishBean>() {
            @Override
            //参数
            public void configParams(Map<String, String> params) {
                params.putAll(map);
            }

            @Override
            public void onSuccessResponse(Context context, PhotoPublishBean response) {
                liteOrm.delete(SaveVideoBean.class);
                EventBus.getDefault().post(new BeanContentPublish(String.valueOf(0)));
                EventBus.getDefault().post(new PublishMessageBean("publish_ok"));
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                EventBus.getDefault().post(new PublishMessageBean("publish_no"));
                Log.d("tag", "onFailResponse----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.d("tag", "onErrorResponse----" + error);
                EventBus.getDefault().post(new PublishMessageBean("publish_no"));
            }
        };

        VolleyRequestManager.add(this, PhotoPublishBean.class, mResponseListener).setTag(this);
    }

    //获取视频token
    // With refresh, the new token goes to the running upload instead of starting one.
    private void getToken(final boolean refresh) {
        VolleyResponseListener<BeanGetVideoToken> mResponseListener = new VolleyResponseListener<BeanGetVideoToken>() {
            @Override
            //参数
            public void configParams(Map<String, String> params) {
                // login_user_id is left out when no user data is loaded.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetVideoToken response) {
                // uploadVideo reads the token, expiry and request id from these fields, so all
                // three are set before it runs.
                securityToken = response.getData().getCredentials().getSecurityToken();
                expriedTime = response.getData().getCredentials().getExpiration();
                requestID = response.getData().getRequestId();
                Log.e("wqq", "-------token---sssssss---------------" + response.getData().getCredentials().getExpiration());
                if (refresh) {
                    vodsVideoUploadClient.refreshSTSToken(accessKeyId, accessKeySecret, securityToken, expriedTime);
                } else {
                    // The first token of a publish starts the upload itself.
                    uploadVideo();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "------token----ffffff---------------" + failMsg);
                EventBus.getDefault().post(new PublishMessageBean("publish_no"));
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "------token----eeeee---------------" + error);
                EventBus.getDefault().post(new PublishMessageBean("publish_no"));
            }
        };
        VolleyRequestManager.add(this, BeanGetVideoToken.class, mResponseListener).setTag(this);
    }

    //上传视频
    private void uploadVideo() {
        // getCover decodes the cover before the upload starts, so onUploadSucceed has a bitmap to
        // send to upCover.
        videoPath = publishSaveBean.getVideoPath();
        coverPath = publishSaveBean.getCoverPath();
        getCover(coverPath);
        // A new client is built for each upload and kept in the field so that a token refresh
        // reaches it.
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();
        Log.e("TAG", "------vodsVideoUploadClient--------" + vodsVideoUploadClient);
        //创建session配置
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();
        SvideoInfo svideoInfo = new SvideoInfo();
        // The VOD title is the video's file name, e.g. clip.mp4 for /sdcard/DCIM/clip.mp4. The
        // session built below also sets 2 retries and 15-second connection and socket timeouts.
        svideoInfo.setTitle(new File(videoPath).getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);    // 视频分类id

        //创建session
        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(coverPath)            // 视频封面路径
                .setVideoPath(videoPath)             // 视频路径
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)             // 安全令牌
                .setRequestID(requestID)           // 请求唯一标识，通过刷新凭证接口返回
                .setExpriedTime(expriedTime)           // 过期时间，通过刷新凭证接口返回
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build();

        Log.e("TAG", "------expriedTime---------" + videoPath +
                expriedTime);

        // 开始上传
        vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            // The imageUrl from VOD is only logged; the cover is uploaded again to the app server,
            // and that path becomes main_image.
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                // 上传成功
                Log.e("tag", "onUploadSucceedvideoId:" + videoId + "imageUrl" + imageUrl);
                // Set before upCover, so that startVideoPublish sends it as video_id.
                videoReturnId = videoId;
                upCover(BitmapUtils.bitmapToBase64(cover, 100));
            }

            @Override
            public void onUploadFailed(String code, String message) {
                // 上传失败
                Log.e("tag", "onUploadFailedcode" + code + "message" + message);
                EventBus.getDefault().post(new PublishMessageBean("publish_no"));
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // 上传进度
                Log.e("tag", "onUploadProgress" + (100 * uploadedSize / totalSize));
            }

            @Override
            public void onSTSTokenExpried() {
                // 刷新STSToken
                Log.e("tag", "onSTSTokenExpried");
                // Requests a new token and hands it to the upload client.
                getToken(true);
            }

            // Retries and resumes are only logged here.
            @Override
            public void onUploadRetry(String code, String message) {
                // 上传重试
                Log.e("tag", "onUploadRetrycode" + code + "message" + message);
            }

            @Override
            public void onUploadRetryResume() {
                // 上传重试后恢复上传
                Log.e("tag", "onUploadRetryResume");
            }
        });
    }


    //    上传封面
    private void upCover(final String cover) {
        // Uploads the Base64 cover; on success the path list is replaced by the cover's relative
        // path alone, which startVideoPublish sends as main_image.
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            //参数
            public void configParams(Map<String, String> params) {
                //base64 格式的字符串
                params.put("src", cover);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage response) {
                Log.e("tag", "--------Relative_path--------" + response.getRelative_path() + "------" +
                        response.getAbsolute_path() + "----bean-----" + new Gson().toJson(response));
                List<String> sList = new ArrayList<>();
                sList.add(response.getRelative_path());
                // Replacing the whole list drops any paths the bean carried before.
                publishSaveBean.setPathList(sList);
                startVideoPublish();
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
        VolleyRequestManager.add(this, BeanUploadImage.class, mResponseListener).setTag(this);
    }

    private void getCover(String path) {
        /*初始化封面，网络封面不解码*/
        if (coverPath != null && !coverPath.startsWith("https://")) {
            cover = BitmapFactory.decodeFile(path);
        }
    }

}
