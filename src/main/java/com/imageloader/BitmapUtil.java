/*
 * Turns a loaded bitmap into a round avatar and passes it to a callback together with the view the
 * image loader was filling, rather than returning it. The caller decides in the callback how to
 * display the result.
 */
package com.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Bitmap processing for loaded images.
 */
public class BitmapUtil {

    /**
     * Receives the finished circle and the view taken from the ImageViewAware.
     */
    public interface OnBitmapProcessListener {
        void processFinish(View view, Bitmap bitmap);
    }

    /**
     * Crops the bitmap to a centred circle (an avatar) and hands it back with the wrapped view.
     */
    public static void getAvatorBitmap(ImageViewAware imageAware, Bitmap source, OnBitmapProcessListener listener) {
        // A missing source or listener ends silently, with no callback at all.
        if (source == null || listener == null) {
            return;
        }
        // The circle's diameter is the shorter side; a 300x200 source gives 200.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the centre square is sampled: for 300x200 the offset is -50
        // horizontally and 0 vertically, trimming equal strips from both sides.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        listener.processFinish(imageAware.getWrappedView(), output);
    }
}
