/*
 * upDate shows a progress dialog when the context is a running Activity, then starts a worker
 * thread that runs download. The worker posts the result to the main thread through handler, where
 * the dialog is dismissed and either install runs or a toast is shown. download reports progress
 * the same way, so the dialog is only touched on the main thread. The file is named from name and
 * version, so a later download of the same version overwrites it.
 */
package com.garmeza.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new package from url into the app's download folder on a worker thread, showing
 * the progress, then hands the file to the package installer.
 */
public class UpdateApp {
    private static final String AUTHORITY = "com.garmeza.FileProvider";
    private final String version;
    private final String url;
    private final String name;
    private final Context context;
    /**
     * Bound to the main looper, so posted runnables may touch the dialog and start activities.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog dialog;

    public UpdateApp(String version, String url, String name, Context context) {
        this.version = version;
        this.url = url;
        this.name = name;
        this.context = context;
    }

    public void upDate() {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMessage("正在下载新版本 " + version);
            dialog.setCancelable(false);
            dialog.setMax(100);
            dialog.show();
        }
        new Thread() {
            @Override
            public void run() {
                final File file = download();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (file == null) {
                            UtilsToast.showToast(context, "下载失败，请稍后重试");
                        } else {
                            install(file);
                        }
                    }
                });
            }
        }.start();
    }

    private File download() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            // Falls back to internal storage when external storage is not available.
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, name + "_" + version + ".apk");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status but 200 counts as failure, and nothing is written.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // This is -1 when the server sends no length; the percentage then stays -1 and is
            // never posted, because it equals the starting value of last.
            final int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int n, last = -1;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    // done is a long so done * 100 cannot overflow; for example, 1,000,000 of
                    // 4,000,000 bytes gives 25. A post happens only when the percentage changes,
                    // at most 101 times.
                    final int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (percent != last) {
                        last = percent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.setProgress(percent);
                                }
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return file;
        } catch (IOException e) {
            // Removes the partly written file on a read or write failure.
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // From API 24 a file Uri given to another app throws, so a content Uri from the
                // FileProvider with this authority is used instead; it throws
                // IllegalArgumentException when the file lies outside the provider's configured
                // paths.
                uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            } catch (IllegalArgumentException e) {
                UtilsToast.showToast(context, "无法打开安装包");
                return;
            }
            // Lets the installer read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
