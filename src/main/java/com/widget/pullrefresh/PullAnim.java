package com.widget.pullrefresh;

/**
 * Animation callbacks a pull header drives for reset, refresh and pull distance.
 */
public interface PullAnim {
  public void resetAnim();
  public void refreshAnim();
  public void moveAnim(int dh, int pullLoadingHeight);
}
