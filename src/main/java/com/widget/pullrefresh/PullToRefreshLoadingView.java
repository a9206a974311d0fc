/*
 * Abstract header base for pull-to-refresh: subclasses implement the reset, refresh, pull and
 * release states.
 */
package com.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class PullToRefreshLoadingView extends FrameLayout {
  public PullToRefreshLoadingView(Context context) {
    super(context);
  }

  public PullToRefreshLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public abstract void reset();
  public abstract void refresh();
  public abstract void pullToRefresh();
  public abstract void releaseToRefresh();
  /**
   * Pull distance updates are ignored unless a subclass overrides this.
   */
  public void pullDistanceHeight(int dh){}
}
