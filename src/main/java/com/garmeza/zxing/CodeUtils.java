package com.garmeza.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code bitmaps (zxing core).
 */
public class CodeUtils {

    /**
     * A width x height QR code of text with the avatar in its centre (a fifth of the width) and the
     * logo as a small badge on the avatar's lower right. Either image may be null. Returns null if
     * the text can't be encoded.
     */
    public static Bitmap createImage(String text, int width, int height, Bitmap avatar, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // High correction keeps the code readable under the centre images.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        Canvas canvas = new Canvas(bitmap);
        int size = width / 5;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        if (avatar != null) {
            canvas.drawBitmap(avatar, null, new Rect(left, top, left + size, top + size), null);
        }
        if (logo != null) {
            int badge = size / 3;
            canvas.drawBitmap(logo, null, new Rect(left + size - badge, top + size - badge, left + size, top + size), null);
        }
        return bitmap;
    }
}
