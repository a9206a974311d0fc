/*
 * Pull-to-refresh header that forwards its state changes to a PullAnim set through
 * createPullStyle. While the header is enabled, reset and refresh trigger resetAnim and
 * refreshAnim. Each pull distance update passes the absolute distance, together with the header's
 * full height, to moveAnim. Until createPullStyle is called, every animation call is skipped.
 */
package com.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PullLoading extends PullToRefreshLoadingView {
  static final int DEFAULT_ROTATION_ANIMATION_DURATION = 150;
  /**
   * Full header height that moveAnim uses as the reference for pull progress. It stays 0 until
   * measuring or setPullLoadingHeight sets it.
   */
  private int mPullLoadingHeight;
  private boolean hasHotNewsAd;
  private int mCurHeight;
  private PullAnim mPullAnim;
  public interface AdPullLoadingListener {
    public void sendMonitor();
  }

  public PullLoading(Context context) {
    super(context);
  }

  public PullLoading(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void createPullStyle(Context context, PullAnim pullAnim) {
    mPullAnim =  pullAnim;
  }

  public ImageView getIcon() {
    return new ImageView(getContext());
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // getHeight reflects the last layout, so the first measure usually sees 0 and the value is
    // captured on a later pass. Once nonzero it is never overwritten here, though
    // setPullLoadingHeight can still replace it.
    if (mPullLoadingHeight == 0) {
      mPullLoadingHeight = getHeight();
    }
  }

  public void setLabels(final String... labels) {}

  public void setHotNewsAd(String text, String url_icon) {}

  public void setHasHotNewsAd(boolean hasAd) {}

  /**
   * 设置是否可用
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
  }
 
  @Override
  public void reset() {
      // While disabled, reset leaves mCurHeight and the animation as they are.
      if (isEnabled()) {
          mCurHeight = 0;
          if (mPullAnim != null) {
            mPullAnim.resetAnim();
          }
      }
  }

  @Override
  public void releaseToRefresh() {
    if (!isEnabled() || !hasHotNewsAd) {}
  }

  @Override
  public void pullToRefresh() {
    if (!isEnabled() || !hasHotNewsAd) {}
  }

  public void setTip(String tip) {}
  
  @Override
  public void pullDistanceHeight(int dy) {
    super.pullDistanceHeight(dy);
    // The pull distance can arrive signed, so only its magnitude reaches the animation.
    pullAnim(Math.abs(dy));
  }

  public void pullAnim(int height) {
      if (mPullAnim != null) {
        mPullAnim.moveAnim(height, mPullLoadingHeight);
      }
  }

  @Override
  public void refresh() {
    if (isEnabled()) {
      if (mPullAnim != null) {
        mPullAnim.refreshAnim();
      }
    }
  }

  public void setLastRefreshDate(long time) {}
  
  public void setPullLoadingHeight(int pullLoadingHeight) {
    mPullLoadingHeight = pullLoadingHeight;
  }
}
