/*
 * Binds the all-orders fragment's one recycler view into sellerCenterOrderContentRv by resource id
 * and cast, and unbind sets that field back to null.
 */
package com.garmeza.app.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;

public class FragmentSellerOrderAll$$ViewBinder<T extends FragmentSellerOrderAll> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seller_center_order_content_rv, "field 'sellerCenterOrderContentRv'");
    target.sellerCenterOrderContentRv = finder.castView(view, R.id.seller_center_order_content_rv, "field 'sellerCenterOrderContentRv'");
  }

  @Override
  public void unbind(T target) {
    target.sellerCenterOrderContentRv = null;
  }
}
