/*
 * Drives the picture flow for avatars and banners: createPublicImageFile makes the target file in
 * the shared Pictures folder, and the caller turns it into a Uri for takePicture. The caller then
 * hands the taken picture's Uri, with a destination Uri, to one of the crop calls, and reads the
 * cropped result back with getBitmapFromUri. hasSdcard tells whether shared storage is mounted
 * before any of this. Every launch goes through startActivityForResult, so the caller matches the
 * request codes in its onActivityResult.
 */
package com.garmeza.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera, system crop and picture-file helpers for avatar and banner pickers.
 */
public class PhotoUtils {

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File createPublicImageFile() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A false result from mkdirs only counts as failure when the folder still does not exist
        // afterwards.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Named by the current second in a fixed US locale so the digits stay ASCII; two calls in
        // the same second give the same name, and the existing file is then returned as is.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Lets the camera app read and write the output Uri when it is a content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int width, int height, int requestCode) {
        // Square crop: aspect 1:1, with an output of width by height pixels.
        cropImageUri(activity, orgUri, desUri, 1, 1, width, height, requestCode);
    }

    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // With return-data false the cropper writes the result to desUri instead of putting a
        // bitmap in the result intent, so the result is read back through getBitmapFromUri.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same crop for a banner picture (wide aspect).
     */
    public static void cropBGImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                      int width, int height, int requestCode) {
        cropImageUri(activity, orgUri, desUri, aspectX, aspectY, width, height, requestCode);
    }

    public static Bitmap getBitmapFromUri(Uri uri, Activity activity) {
        InputStream in = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Any failure, such as a missing file, gives null; decodeStream can also give null for
            // data it cannot decode.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
