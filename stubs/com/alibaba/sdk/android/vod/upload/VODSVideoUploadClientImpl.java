// Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload): the VOD service can't be
// had here, so the client sends the cover and then the video, each as the body of a POST, to the server stand-in's
// upload address (URLConstant.DOMAIN + "vod/upload", see stubserver.PublishEndpoints), which checks the session's
// security token (issued by GET_VIDEO_TOKEN), keeps the files and serves them. The upload runs on a thread of its own
// and the callback hears on the main thread: onUploadSucceed with the video's id and the cover's address, or
// onUploadFailed where a file is missing or the server refuses the upload (a wrong token) or can't be reached.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.garmeza.common.URLConstant;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String imageUrl = send(info.getImagePath(), info.getSecurityToken()).get("url");
                    final String videoId = send(info.getVideoPath(), info.getSecurityToken()).get("id");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadSucceed(videoId, imageUrl);
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadFailed(e instanceof FileNotFoundException ? "FileNotExist" : "UploadFailed", e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    /** Sends one file; returns the "data" of the answer (the file's id and address). */
    @SuppressWarnings("unchecked")
    private static Map<String, String> send(String path, String securityToken) throws IOException {
        File file = new File(String.valueOf(path));
        if (!file.isFile()) {
            throw new FileNotFoundException("no file at " + path);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(URLConstant.DOMAIN + "vod/upload?security_token="
                + URLEncoder.encode(String.valueOf(securityToken), "UTF-8") + "&name=" + URLEncoder.encode(file.getName(), "UTF-8")).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = connection.getOutputStream()) {
            Files.copy(file.toPath(), out);
        }
        Map<String, Object> answer;
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            answer = new Gson().fromJson(in, Map.class);
        }
        if (((Number) answer.get("errorCode")).intValue() != 0) {
            throw new IOException(String.valueOf(answer.get("message")));
        }
        return (Map<String, String>) answer.get("data");
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
    }
}
