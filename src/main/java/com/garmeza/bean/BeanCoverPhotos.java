/*
 * Pairs a Bitmap with a boolean selection flag; the flag starts false and changes only through
 * setSelect, and the Bitmap is held by reference, not copied.
 */
package com.garmeza.bean;

import android.graphics.Bitmap;

public class BeanCoverPhotos {


    /**
     * bitmap : android.graphics.Bitmap@c0b0e22
     * isSelect : false
     */

    private Bitmap mBitmap;
    private boolean isSelect;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
