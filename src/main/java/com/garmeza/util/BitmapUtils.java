/*
 * Bitmap helpers for decoding, cropping, rendering and encoding. getCustomBitmap decodes twice: a
 * bounds-only pass reads the image size, sampleSize picks a power-of-two reduction, and the real
 * decode applies it. getSmallBitmap is that call with 480 x 800. getCircleBitmap and getViewBitmap
 * draw into new ARGB_8888 bitmaps, and bitmapToBase64 compresses to JPEG before Base64 encoding.
 */
package com.garmeza.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Decoding pictures at a reduced size, cropping to a circle, drawing a view to a bitmap and
 * JPEG/Base64 encoding.
 */
public class BitmapUtils {

    /**
     * JPEG has no alpha channel, so transparency (such as the corners of a getCircleBitmap result)
     * is not kept; quality is the 0-100 compress quality.
     */
    public static String bitmapToBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap getCircleBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        // The output is a square with the shorter side. The translate centres the source under it:
        // a 400 x 300 source gives size 300 and shifts x by -50, so the middle 300 columns are
        // used.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    /**
     * Decodes the file with the largest power-of-two reduction that still covers width x height.
     */
    public static Bitmap getCustomBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills
        // outWidth/outHeight, which sampleSize reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        // Must be cleared, or the second decode would also return only bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The picture reduced to about 480 x 800, enough for previews and uploads.
     */
    public static Bitmap getSmallBitmap(String path) {
        return getCustomBitmap(path, 480, 800);
    }

    public static Bitmap getViewBitmap(View view) {
        // A view not yet laid out has zero size, so it is first measured unconstrained and laid
        // out at its content size; otherwise its current size is kept.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            CommonUtils.measureWidthAndHeight(view);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max(1, ...) keeps createBitmap from getting a zero dimension when the view has no
        // content.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        // A non-positive requested size means no reduction.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        // Doubles only while the halved image still covers both requested sizes. For 4000 x 3000
        // at 480 x 800, halving once to 2000 x 1500 covers, but halving again gives a height of
        // 750, under 800, so sample is 2.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
