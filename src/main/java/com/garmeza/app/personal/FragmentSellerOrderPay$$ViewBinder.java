/*
 * Binds the order list view of a FragmentSellerOrderPay: bind finds the view by id in the source,
 * casts it to XRecyclerView and stores it in the target field, and unbind sets that field back to
 * null.
 */
package com.garmeza.app.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class FragmentSellerOrderPay$$ViewBinder<T extends FragmentSellerOrderPay> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seller_center_order_content_rv, "field 'mSellerCenterOrderContentRv'");
    target.mSellerCenterOrderContentRv = (XRecyclerView) finder.castView(view, R.id.seller_center_order_content_rv, "field 'mSellerCenterOrderContentRv'");
  }

  @Override public void unbind(T target) {
    target.mSellerCenterOrderContentRv = null;
  }
}
