/*
 * Binds the seller order center's tab buttons, tab group, content frame and wait-count badge into
 * the fragment's fields, and clears them again. bind looks up each view by resource id in source
 * and casts it to the field's declared type. unbind sets the same eight fields back to null, so
 * the fragment keeps no views once its layout is gone. Each lookup passes a field description that
 * ButterKnife's findRequiredView uses in its error when the id is absent from the layout.
 */
package com.garmeza.app.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;

public class FragmentSellerCenterOrder$$ViewBinder<T extends FragmentSellerCenterOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each field is assigned right after its own view is
    // found.
    View view;
    view = finder.findRequiredView(source, R.id.seller_center_order_daifahuo, "field 'sellerCenterOrderDaifahuo'");
    target.sellerCenterOrderDaifahuo = finder.castView(view, R.id.seller_center_order_daifahuo, "field 'sellerCenterOrderDaifahuo'");
    view = finder.findRequiredView(source, R.id.seller_center_order_daizhifu, "field 'sellerCenterOrderDaizhifu'");
    target.sellerCenterOrderDaizhifu = finder.castView(view, R.id.seller_center_order_daizhifu, "field 'sellerCenterOrderDaizhifu'");
    view = finder.findRequiredView(source, R.id.seller_center_order_wuliuzhong, "field 'sellerCenterOrderWuliuzhong'");
    target.sellerCenterOrderWuliuzhong = finder.castView(view, R.id.seller_center_order_wuliuzhong, "field 'sellerCenterOrderWuliuzhong'");
    view = finder.findRequiredView(source, R.id.seller_center_order_daipingjia, "field 'sellerCenterOrderDaipingjia'");
    target.sellerCenterOrderDaipingjia = finder.castView(view, R.id.seller_center_order_daipingjia, "field 'sellerCenterOrderDaipingjia'");
    view = finder.findRequiredView(source, R.id.seller_center_order_all, "field 'sellerCenterOrderAll'");
    target.sellerCenterOrderAll = finder.castView(view, R.id.seller_center_order_all, "field 'sellerCenterOrderAll'");
    view = finder.findRequiredView(source, R.id.seller_center_order_rd, "field 'sellerCenterOrderRd'");
    target.sellerCenterOrderRd = finder.castView(view, R.id.seller_center_order_rd, "field 'sellerCenterOrderRd'");
    view = finder.findRequiredView(source, R.id.seller_center_order_content, "field 'sellerCenterOrderContent'");
    target.sellerCenterOrderContent = finder.castView(view, R.id.seller_center_order_content, "field 'sellerCenterOrderContent'");
    // The resource id and the field name differ here, so renaming the id or the field means
    // changing both this binder and the @Bind in the fragment.
    view = finder.findRequiredView(source, R.id.to_be_completed_number, "field 'tx_wait_count'");
    target.tx_wait_count = finder.castView(view, R.id.to_be_completed_number, "field 'tx_wait_count'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set. A field added to bind must also be cleared here.
    target.sellerCenterOrderDaifahuo = null;
    target.sellerCenterOrderDaizhifu = null;
    target.sellerCenterOrderWuliuzhong = null;
    target.sellerCenterOrderDaipingjia = null;
    target.sellerCenterOrderAll = null;
    target.sellerCenterOrderRd = null;
    target.sellerCenterOrderContent = null;
    target.tx_wait_count = null;
  }
}
