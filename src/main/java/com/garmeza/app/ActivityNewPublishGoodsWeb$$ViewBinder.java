/*
 * Binds five required views from the inflated layout onto the activity's package-private fields by
 * resource id, casting each one to the declared field type, and clears those fields again on
 * unbind.
 */
package com.garmeza.app;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;

public class ActivityNewPublishGoodsWeb$$ViewBinder<T extends com.garmeza.app.ActivityNewPublishGoodsWeb> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a label naming the target field, so a missing id or a wrong view type can
   * be traced to that field; every view is looked up in the same source hierarchy.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.insert_goods, "field 'insertGoods'");
    target.insertGoods = finder.castView(view, R.id.insert_goods, "field 'insertGoods'");
    view = finder.findRequiredView(source, R.id.goods_title, "field 'goodsTitle'");
    target.goodsTitle = finder.castView(view, R.id.goods_title, "field 'goodsTitle'");
    view = finder.findRequiredView(source, R.id.activity_new_publish_goods_web, "field 'activityNewPublishGoodsWeb'");
    target.activityNewPublishGoodsWeb = finder.castView(view, R.id.activity_new_publish_goods_web, "field 'activityNewPublishGoodsWeb'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
  }

  /**
   * Nulls every field set in bind, which is why the activity's late callbacks null-check these
   * views before using them.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.insertGoods = null;
    target.goodsTitle = null;
    target.activityNewPublishGoodsWeb = null;
    target.progressbar = null;
  }
}
