/*
 * Connects the praise-list screen's layout to its two fields. bind looks up the back image and the
 * XRecyclerView by id, stores them on the target, and sends back-image clicks to onViewClicked;
 * unbind clears both fields.
 */
package com.garmeza.app;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class ActivityGoodsDetailPraise$$ViewBinder<T extends ActivityGoodsDetailPraise> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this quoted description when the id is missing from the layout.
    // The same view object is then reused for the click listener below.
    view = finder.findRequiredView(source, R.id.goods_detail_praise_back, "field 'goodsDetailPraiseBack' and method 'onViewClicked'");
    target.goodsDetailPraiseBack = finder.castView(view, R.id.goods_detail_praise_back, "field 'goodsDetailPraiseBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_details_praise, "field 'goodsDetailsPraise'");
    target.goodsDetailsPraise = finder.castView(view, R.id.goods_details_praise, "field 'goodsDetailsPraise'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the view.
    target.goodsDetailPraiseBack = null;
    target.goodsDetailsPraise = null;
  }
}
