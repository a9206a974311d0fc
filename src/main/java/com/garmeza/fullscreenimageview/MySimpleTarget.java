/*
 * Callback told when a load starts, fails, or delivers its resource.
 */
package com.garmeza.fullscreenimageview;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget<T> {

  void onLoadStarted();
  void onLoadFailed(Drawable errorDrawable);
  void onResourceReady(T resource);
}
