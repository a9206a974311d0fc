/*
 * Describes a parcelable thumbnail by its image URL and screen bounds.
 */
package com.garmeza.fullscreenimageview;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {

  String getUrl();

  Rect getBounds();
}
