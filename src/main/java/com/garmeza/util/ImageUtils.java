package com.garmeza.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base64 encoding and a blur for background pictures.
 */
public class ImageUtils {

    public static String bitmap2StrByBase64(Bitmap bitmap) {
        return BitmapUtils.bitmapToBase64(bitmap, 100);
    }

    /**
     * Box blur of the given radius (pixels, at most 25) on a quarter-size copy, scaled back up.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        int w = Math.max(1, bitmap.getWidth() / 4);
        int h = Math.max(1, bitmap.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int r = Math.max(1, Math.min(25, Math.round(radius)) / 4);
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        small.getPixels(src, 0, w, 0, 0, w, h);
        blurPass(src, dst, w, h, r, 1, w);
        blurPass(dst, src, h, w, r, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(src, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(out, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * Averages each line of length len (element step) over a window of 2r+1; lines are lineStep
     * apart.
     */
    private static void blurPass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
