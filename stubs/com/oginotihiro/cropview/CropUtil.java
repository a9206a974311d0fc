// Stand-in for cropview (com.oginotihiro.cropview): saves a cropped bitmap as JPEG to a Uri.
package com.oginotihiro.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

public class CropUtil {

    public static boolean saveOutput(Context context, Uri saveUri, Bitmap croppedImage, int quality) {
        if (saveUri == null || croppedImage == null) return false;
        OutputStream out = null;
        try {
            out = context.getContentResolver().openOutputStream(saveUri);
            return out != null && croppedImage.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
