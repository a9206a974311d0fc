/*
 * Fills and clears FragmentSellerOrderDelivery's sellerCenterOrderContentRv field: bind finds the
 * required view with id seller_center_order_content_rv in the source and casts it into the field.
 */
package com.garmeza.app.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;

public class FragmentSellerOrderDelivery$$ViewBinder<T extends FragmentSellerOrderDelivery> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seller_center_order_content_rv, "field 'sellerCenterOrderContentRv'");
    target.sellerCenterOrderContentRv = finder.castView(view, R.id.seller_center_order_content_rv, "field 'sellerCenterOrderContentRv'");
  }

  @Override
  public void unbind(T target) {
    // Clears the reference so the fragment holds no view after unbind.
    target.sellerCenterOrderContentRv = null;
  }
}
