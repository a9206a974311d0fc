/*
 * Saves one Serializable object to a path with Java object streams and loads it back. Both methods
 * lock on the class, so a read never overlaps a write made through this class.
 */
package com.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Writes an object to a file with Java serialization and reads it back; failures are logged and
 * reading gives null.
 */
public class SerializeUtil {

    public static synchronized boolean serialize(String path, Serializable obj) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Parent folders are created so that a first save into a new directory succeeds.
            file.getParentFile().mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(obj);
            // The stream is closed in finally after this value is set, which flushes the object to
            // the file.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            FileUtil.close(out);
        }
    }

    public static synchronized Object deserialize(String path) {
        File file = new File(path);
        // A missing file returns null without opening a stream; a corrupt file or one written by a
        // changed class also gives null through the catch.
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            FileUtil.close(in);
        }
    }
}
