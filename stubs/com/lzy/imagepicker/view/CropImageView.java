// Stand-in for the ImagePicker fork (com.lzy.imagepicker): only the crop-frame shape setting is used.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style { RECTANGLE }
}
