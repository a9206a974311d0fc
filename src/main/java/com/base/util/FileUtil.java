/*
 * Reads a whole file into a byte array, writes a byte array to a file and closes streams quietly.
 * Each method closes its stream in finally, so a failed read or write still releases it.
 */
package com.base.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Whole-file byte reads and writes.
 */
public class FileUtil {

    public static byte[] getBytesFromFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            // The file length only sizes the first buffer; reading goes on in 4096-byte chunks
            // until end of stream.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            close(in);
        }
    }

    public static void saveBytesToFile(byte[] bytes, File file) throws IOException {
        if (file.getParentFile() != null) {
            // Missing parent folders are created first. The result of mkdirs is not checked, so a
            // failure shows up as the FileOutputStream exception.
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            close(out);
        }
    }

    /**
     * Close errors are swallowed so that cleanup in finally cannot hide the first exception. Null
     * is accepted for a stream that was never opened.
     */
    static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
