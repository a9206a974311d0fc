/*
 * Contract for loading an image path into a bitmap callback tied to a fragment, with stop and
 * memory-clearing hooks.
 */
package com.garmeza.fullscreenimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public interface IZoomMediaLoader {

  void displayImage(@NonNull final Fragment context, @NonNull String path,
      @NonNull MySimpleTarget<Bitmap> simpleTarget);

  void onStop(@NonNull final Fragment context);

  void clearMemory(@NonNull Context c);
}
