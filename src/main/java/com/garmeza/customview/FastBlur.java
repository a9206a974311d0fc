/*
 * Blurs a bitmap, in place or in a copy, by running three rounds of a horizontal box blur followed
 * by a vertical one over its ARGB pixel array. boxBlur keeps a running per-channel sum over a
 * window of 2 * radius + 1 pixels and slides it along each row or column, clamping at the edges.
 */
package com.garmeza.customview;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with repeated horizontal and vertical box passes (close to a gaussian blur).
 */
public class FastBlur {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // The input is changed only when reuse is allowed and the bitmap is mutable; otherwise a
        // mutable ARGB_8888 copy is blurred.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
                : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // copy can return null, and a radius below 1 means no blur at all.
        if (radius < 1 || bitmap == null) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, 1, w);
            // The vertical pass swaps the roles: len is the height, lines is the width, step w
            // walks down a column, and lineStep 1 moves to the next column.
            boxBlur(tmp, pix, h, w, radius, w, 1);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs lines of length len along step; line i starts at i * lineStep.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[base + clamp(i, len) * step];
                // p >>> 24 extracts alpha without sign extension; the other channels are masked to
                // 0..255.
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Each output is the window average using integer division; e.g. with r = 1 the
                // window sums 3 pixels, so reds 30, 60 and 90 give 60. The window then drops the
                // pixel at i - r and adds the one at i + r + 1.
                out[base + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                int pOut = in[base + clamp(i - r, len) * step];
                int pIn = in[base + clamp(i + r + 1, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
