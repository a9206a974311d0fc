// Stand-in for the ImagePicker fork (com.lzy.imagepicker): one picked image (file path, pixel size, and the
// server-side relative path the app fills in after uploading it).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public int width;
    public int height;
    public String relative_path;
}
