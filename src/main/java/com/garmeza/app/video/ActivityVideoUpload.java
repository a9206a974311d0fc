/*
 * Publishes a recorded video. The screen reads the cover bitmap, video path, circle id and a crop
 * flag from the starting intent, writes the cover to a PNG file, and previews the video with that
 * cover as its thumbnail. Tapping finish with non-empty text starts a chain of callbacks: it
 * fetches STS credentials from the app server, uploads the video and cover file through the VOD
 * upload client, uploads the cover again as base64 to the app server, and then sends the text,
 * cover path and returned video id. The progress overlay upLoadPro is hidden when a step fails, on
 * upload retry callbacks and on final success, which also closes the screen. refreshingToken
 * decides whether a token response starts a new upload or refreshes the running one.
 */
package com.garmeza.app.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.bean.BeanNewPublishContent;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.bean.http.video.BeanGetVideoToken;
import com.garmeza.common.Constant;
import com.garmeza.util.BitmapUtils;
import com.garmeza.util.SoftKeyboardUtils;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityVideoUpload extends BaseActivity implements View.OnClickListener {

    private ImageView back, videoDelete, videoCover, add;
    private TextView finish;
    private EditText textContent;
    private RelativeLayout videoTotal, contentTotal, upLoadPro;
    private JZVideoPlayerStandard mJZVideoPlayerStandard;
    private JZVideoPlayer mJZVideoPlayer;

    /**
     * Local video file, used as the player source and the VOD upload path; its file name also
     * becomes the upload title.
     */
    private String videoPath;
    /**
     * Path of the PNG written by saveCover; the VOD client uploads this file as the video's image.
     */
    private String coverPath;
    /**
     * Video id returned by the VOD upload; upVideoToSever sends it as video_id.
     */
    private String videoReturnId;
    /**
     * Decoded from the intent's cover bytes, then written to coverPath, shown as the player
     * thumbnail and sent base64-encoded in upCover.
     */
    private Bitmap cover;
    /**
     * Optional; it is sent as encircle_id only when non-empty.
     */
    private String circleId;
    private String iscrop;
    private Context mContext;
    /**
     * The key pair is passed with the security token both to the session builder and to
     * refreshSTSToken.
     */
    private String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    /**
     * securityToken, requestID and expriedTime are overwritten by each successful token response
     * and read by uploadVideo or refreshSTSToken.
     */
    private String securityToken;
    private String requestID;
    private String expriedTime;
    /**
     * Set only by onSTSTokenExpried and reset by onClick or by the refresh branch, so it routes
     * the next token response to refreshSTSToken instead of a new upload.
     */
    private boolean refreshingToken;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_uoload);
        mContext = this;
        // initIntent must run first, because saveCover and initView use the cover bitmap and
        // initView also uses videoPath.
        initIntent();
        saveCover();
        initView();
    }

    private void saveCover() {
        // The fixed file name in external storage's DCIM folder means each run replaces the
        // previous cover; the old file is deleted before the new PNG is written.
        coverPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "pinyivideocover.png";
        File f = new File(coverPath);
        if (f.exists()) {
            f.delete();
        }
        // Write failures are only printed, and coverPath is still handed to the upload afterwards.
        try {
            FileOutputStream out = new FileOutputStream(f);
            cover.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Log.e("tag", "已经保存-------videoPath--------" + videoPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        // The starting activity passes the cover as encoded image bytes under "cover" and the
        // video file path under "path".
        byte[] bis = intent.getByteArrayExtra("cover");
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        cover = bitmap;
        videoPath = intent.getStringExtra("path");
        circleId = intent.getStringExtra("circleId");
        iscrop = intent.getStringExtra("iscrop");
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.video_upload_back);
        back.setOnClickListener(this);
        videoCover = (ImageView) findViewById(R.id.video_upload_cover);
        finish = (TextView) findViewById(R.id.video_upload_finish);
        finish.setOnClickListener(this);
        textContent = (EditText) findViewById(R.id.video_upload_textcontent);
        videoDelete = (ImageView) findViewById(R.id.video_upload_delete);
        videoDelete.setOnClickListener(this);
        contentTotal = (RelativeLayout) findViewById(R.id.video_upload_content_total);
        add = (ImageView) findViewById(R.id.video_upload_add);
        add.setOnClickListener(this);
        upLoadPro = (RelativeLayout) findViewById(R.id.video_upload_pro);
        videoTotal = (RelativeLayout) findViewById(R.id.video_upload_total);
        // Tapping the background area only closes the keyboard.
        videoTotal.setOnClickListener(this);
        initVideoDisplay();
    }

    private void initVideoDisplay() {
        mJZVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.video_upload_video);
        mJZVideoPlayerStandard.setUp(videoPath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        mJZVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The cover is re-encoded to PNG bytes so Glide can load it into the player's thumbnail;
        // the quality argument has no effect on PNG output.
        cover.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        Glide.with(mContext).load(bytes).into(mJZVideoPlayerStandard.thumbImageView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_upload_total:
                SoftKeyboardUtils.closeSoftKeyboard(this);
                break;
            case R.id.video_upload_back:
                SoftKeyboardUtils.closeSoftKeyboard(this);
                finish();
                break;
            case R.id.video_upload_finish:
                // Empty text blocks the upload with a prompt. Otherwise the keyboard closes, the
                // overlay shows, and refreshingToken is cleared so the token response starts an
                // upload.
                if (TextUtils.isEmpty(textContent.getText().toString())) {
                    UtilsToast.showToast(mContext, "请输入内容");
                } else {
                    SoftKeyboardUtils.closeSoftKeyboard(this);
                    upLoadPro.setVisibility(View.VISIBLE);
                    refreshingToken = false;
                    getToken();
                }
                break;
            // Opens the recorder without closing this screen.
            case R.id.video_upload_add:
                Intent intent = new Intent(mContext, ActivityVideoRecord.class);
                startActivity(intent);
                break;
        }
    }

    // 获取token
    private void getToken() {
        // The first upload and every token refresh share this listener; onSuccessResponse chooses
        // between the two paths.
        VolleyResponseListener<BeanGetVideoToken> mResponseListener = new VolleyResponseListener<BeanGetVideoToken>() {


            @Override
            public void configParams(Map<String, String> params) {

                // login_user_id is added only when user data is present.
                if (Constant.mUserData != null)
                    params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetVideoToken response) {
                // All three credential fields are stored before either branch uses them.
                securityToken = response.getData().getCredentials().getSecurityToken();
                expriedTime = response.getData().getCredentials().getExpiration();
                requestID = response.getData().getRequestId();
                Log.e("wqq", "-------token---sssssss---------------" + response.getData().getCredentials().getExpiration());
                // A refresh needs an existing client; without one, the response starts a full
                // upload instead.
                if (refreshingToken && vodsVideoUploadClient != null) {
                    refreshingToken = false;
                    vodsVideoUploadClient.refreshSTSToken(accessKeyId, accessKeySecret, securityToken, expriedTime);
                } else {
                    uploadVideo();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Token failure ends the chain by showing the server message and hiding the
                // overlay.
                UtilsToast.showToast(mContext, failMsg);
                upLoadPro.setVisibility(View.GONE);
                Log.e("wqq", "------token----ffffff---------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(mContext, "视频上传失败");
                upLoadPro.setVisibility(View.GONE);
                Log.e("wqq", "------token----eeeee---------------" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanGetVideoToken.class, mResponseListener).setTag(TAG);
    }

    private void uploadVideo() {
        // Each tap on finish releases any previous client and creates a new one. The lifecycle
        // methods below pause, resume and release only the latest one.
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.release();
        }
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();
        Log.e("TAG", "------vodsVideoUploadClient--------" + vodsVideoUploadClient);
        // Up to 2 retries, with 15-second connect and socket timeouts.
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();
        SvideoInfo svideoInfo = new SvideoInfo();
        // The title is the bare file name, so /sdcard/DCIM/a.mp4 gives a.mp4.
        svideoInfo.setTitle(new File(videoPath).getName());//视频标题
        svideoInfo.setDesc("");//描述
        svideoInfo.setCateId(1);//分类id
        // VOD创建视频上传凭证
        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(coverPath)
                .setVideoPath(videoPath)
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)
                .setRequestID(requestID)
                .setExpriedTime(expriedTime)
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build();
        Log.e("TAG", "------expriedTime---------" + videoPath + expriedTime);
        // Sends both the video file and the cover file at coverPath; the callbacks below drive the
        // rest of the chain.
        vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                // 上传成功后上传封面并把视频信息传给自己的服务器
                Log.e("tag", "onUploadSucceedvideoId:" + videoId + "imageUrl" + imageUrl);
                // Stored before upCover so that upVideoToSever can send it once the cover upload
                // returns.
                videoReturnId = videoId;
                // The cover bitmap goes to the app server again as base64 text, and imageUrl from
                // the VOD service is only logged.
                upCover(BitmapUtils.bitmapToBase64(cover, 100));

            }

            @Override
            public void onUploadFailed(String code, String message) {
                // Shows the SDK's message and hides the overlay; nothing is retried from here.
                UtilsToast.showToast(mContext, message);
                upLoadPro.setVisibility(View.GONE);
                Log.e("tag", "onUploadFailedcode" + code + "message" + message);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // 文件上传进度
                Log.e("tag", "onUploadProgress" + ((long) 100 * uploadedSize) / totalSize);
            }

            @Override
            public void onSTSTokenExpried() {   // token 过期，调用刷新token接口
                Log.e("tag", "onSTSTokenExpried");
                // Requests a new token; its success callback passes it to the client.
                refreshingToken = true;
                getToken();
            }

            @Override
            public void onUploadRetry(String code, String message) {
                // Retry callbacks only hide the overlay and log; they do not stop or release the
                // client.
                upLoadPro.setVisibility(View.GONE);
                Log.e("tag", "onUploadRetrycode" + code + "message" + message);
            }

            @Override
            public void onUploadRetryResume() {
                upLoadPro.setVisibility(View.GONE);
                Log.e("tag", "onUploadRetryResume");
            }
        });
    }

    // 调用自己的服务器上传封面
    private void upCover(String cover) {
        // Here cover is the base64 string parameter, which shadows the bitmap field.
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("src", cover);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage bean) {
                // Only the relative path from the response is passed on, as the post's main image.
                upVideoToSever(bean.getRelative_path());
                Log.e("tag", "--------Relative_path--------" + bean.getRelative_path() + "------" + bean.getAbsolute_path());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Both failure paths end the chain with the same toast and hide the overlay.
                upLoadPro.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, "视频上传失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                upLoadPro.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, "视频上传失败");

            }
        };
        VolleyRequestManager.add(mContext, BeanUploadImage.class, mResponseListener).setTag(TAG);
    }

    // 把视频信息传给自己的服务器
    private void upVideoToSever(String coverUrl) {
        VolleyResponseListener<BeanNewPublishContent> mResponseListener = new VolleyResponseListener<BeanNewPublishContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                // detail is the typed text. main_image is skipped when coverUrl is null and
                // encircle_id when circleId is empty; type is always the string "7".
                params.put("detail", textContent.getText().toString());
                params.put("login_user_id", Constant.mUserData.id);
                if (coverUrl != null)
                    params.put("main_image", coverUrl);
                if (circleId != null && !TextUtils.isEmpty(circleId))
                    params.put("encircle_id", circleId);
                params.put("type", String.valueOf(7));
                params.put("video_id", videoReturnId);
                Log.e("wqq", "pushContent ---------- params --!!!!!!!!! " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanNewPublishContent bean) {
                upLoadPro.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, "视频上传成功");
                // Posts BeanContentPublish("0") on the default EventBus for any subscriber of that
                // type, then closes the screen.
                EventBus.getDefault().post(new BeanContentPublish(String.valueOf(0)));
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                upLoadPro.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, "视频上传失败");
                Log.d(TAG, "onFailResponse-----------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                upLoadPro.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, "视频上传失败");
                Log.d(TAG, "onErrorResponse----------" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanNewPublishContent.class, mResponseListener).setTag(TAG);
    }

    /**
     * Null until the first upload; the lifecycle methods below check for null before using it.
     */
    VODSVideoUploadClient vodsVideoUploadClient;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any running upload while the screen is hidden, and releases every JZ video
        // player.
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.pause();
        }
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.release();
        }
        // Releases the upload client and cancels the pending Volley requests tagged TAG, which
        // covers the token, cover and publish requests.
        VolleyManager.INSTANCE.cancleRequestByTag(TAG);
    }
}
