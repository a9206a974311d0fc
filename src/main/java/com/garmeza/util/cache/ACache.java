/*
 * Maps each key to a file named after its hash code inside the ACache folder of the app cache
 * directory. Strings are stored as UTF-8 bytes and bitmaps as PNG, and reads return the whole file
 * or null. Each get call makes a new instance on the same folder, so all instances share the
 * stored entries.
 */
package com.garmeza.util.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small key/value file cache (strings and bitmaps) in the app's cache folder; one file per key.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        // A null value is stored as an empty file, so getAsString later returns an empty string,
        // not null.
        write(key, value == null ? new byte[0] : value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public void put(String key, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality argument; the stored image is lossless, alpha included.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        write(key, out.toByteArray());
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = read(key);
        // Also null when the stored bytes do not decode as an image.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public void clear() {
        // listFiles is null when the folder cannot be read; the folder itself is kept.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * Overwrites any earlier entry of the key; an I/O failure is swallowed, so put gives no sign
     * that nothing was stored.
     */
    private void write(String key, byte[] data) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file(key));
            out.write(data);
        } catch (IOException ignored) {
        } finally {
            close(out);
        }
    }

    private byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(f);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads 8 KB chunks until the end of the file; an empty file yields an empty array
            // rather than null.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
