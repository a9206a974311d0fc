/*
 * Connects SettlementActivity's annotated view fields to the inflated layout, and clears them
 * again later. bind looks up each required view by resource id in the given source, casts it to
 * the field's declared type and stores it on the target. Four of the views also get a click
 * listener that forwards to the target's single onClick method, which then dispatches on the view
 * id. unbind clears the same fields, so it only makes sense after bind has filled them. The
 * activity reaches this class through its ButterKnife.bind(this) call in onCreate.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

/**
 * The generic bound lets one binder serve SettlementActivity or any subclass of it. The fields it
 * writes are declared without a modifier in SettlementActivity, which is why this class can assign
 * them directly from the same package.
 */
public class SettlementActivity$$ViewBinder<T extends SettlementActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception that names the field when the id is missing from the
   * layout. castView does the same when the found view's class does not match the field type. So a
   * layout edit that drops or retypes one of these ids fails during binding instead of leaving a
   * null field. The single view variable is reused for every lookup, so each click listener must
   * be attached right after its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_order, "field 'returnOrder' and method 'onClick'");
    target.returnOrder = finder.castView(view, R.id.return_order, "field 'returnOrder'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. The
    // target's onClick then switches on p0's id, so return_order, user_receipt_address, billing
    // and point must all stay in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are only stored. The quoted description string is used only in the
    // exception message when a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.topright, "field 'topright'");
    target.topright = finder.castView(view, R.id.topright, "field 'topright'");
    view = finder.findRequiredView(source, R.id.ddxq, "field 'ddxq'");
    target.ddxq = finder.castView(view, R.id.ddxq, "field 'ddxq'");
    view = finder.findRequiredView(source, R.id.username, "field 'userName'");
    target.userName = finder.castView(view, R.id.username, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.user_default_address, "field 'userDefaultAddress'");
    target.userDefaultAddress = finder.castView(view, R.id.user_default_address, "field 'userDefaultAddress'");
    view = finder.findRequiredView(source, R.id.user_receipt_address, "field 'userReceiptAddress' and method 'onClick'");
    target.userReceiptAddress = finder.castView(view, R.id.user_receipt_address, "field 'userReceiptAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_send_method, "field 'userSendMethod'");
    target.userSendMethod = finder.castView(view, R.id.user_send_method, "field 'userSendMethod'");
    view = finder.findRequiredView(source, R.id.save_money, "field 'saveMoney'");
    target.saveMoney = finder.castView(view, R.id.save_money, "field 'saveMoney'");
    view = finder.findRequiredView(source, R.id.goods_details, "field 'goodsDetails'");
    target.goodsDetails = finder.castView(view, R.id.goods_details, "field 'goodsDetails'");
    view = finder.findRequiredView(source, R.id.remarks, "field 'remarks'");
    target.remarks = finder.castView(view, R.id.remarks, "field 'remarks'");
    view = finder.findRequiredView(source, R.id.payAl, "field 'payAl'");
    target.payAl = finder.castView(view, R.id.payAl, "field 'payAl'");
    view = finder.findRequiredView(source, R.id.textAl, "field 'textAl'");
    target.textAl = finder.castView(view, R.id.textAl, "field 'textAl'");
    view = finder.findRequiredView(source, R.id.check_Al, "field 'checkAl'");
    target.checkAl = finder.castView(view, R.id.check_Al, "field 'checkAl'");
    view = finder.findRequiredView(source, R.id.payWx, "field 'payWx'");
    target.payWx = finder.castView(view, R.id.payWx, "field 'payWx'");
    view = finder.findRequiredView(source, R.id.textWx, "field 'textWx'");
    target.textWx = finder.castView(view, R.id.textWx, "field 'textWx'");
    view = finder.findRequiredView(source, R.id.check_Wx, "field 'checkWx'");
    target.checkWx = finder.castView(view, R.id.check_Wx, "field 'checkWx'");
    view = finder.findRequiredView(source, R.id.charge_methods, "field 'chargeMethods'");
    target.chargeMethods = finder.castView(view, R.id.charge_methods, "field 'chargeMethods'");
    view = finder.findRequiredView(source, R.id.qx, "field 'qx'");
    target.qx = finder.castView(view, R.id.qx, "field 'qx'");
    view = finder.findRequiredView(source, R.id.totalPrice, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.totalPrice, "field 'totalPrice'");
    // billing starts order creation in the target's onClick, and its clicks pass through the same
    // debounce as the other three forwarded views.
    view = finder.findRequiredView(source, R.id.billing, "field 'billing' and method 'onClick'");
    target.billing = finder.castView(view, R.id.billing, "field 'billing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = finder.castView(view, R.id.bottom_bar, "field 'bottomBar'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.pinSave, "field 'pinSave'");
    target.pinSave = finder.castView(view, R.id.pinSave, "field 'pinSave'");
    view = finder.findRequiredView(source, R.id.text_postage, "field 'textPostage'");
    target.textPostage = finder.castView(view, R.id.text_postage, "field 'textPostage'");
    view = finder.findRequiredView(source, R.id.postage, "field 'postage'");
    target.postage = finder.castView(view, R.id.postage, "field 'postage'");
    view = finder.findRequiredView(source, R.id.toogle, "field 'toogle'");
    target.toogle = finder.castView(view, R.id.toogle, "field 'toogle'");
    view = finder.findRequiredView(source, R.id.point, "field 'point' and method 'onClick'");
    target.point = finder.castView(view, R.id.point, "field 'point'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_discount, "field 'goodsDiscount'");
    target.goodsDiscount = finder.castView(view, R.id.goods_discount, "field 'goodsDiscount'");
    view = finder.findRequiredView(source, R.id.postage_horizontal_line, "field 'postage_horizontal_line'");
    target.postage_horizontal_line = finder.castView(view, R.id.postage_horizontal_line, "field 'postage_horizontal_line'");
  }

  /**
   * Only the 30 fields that bind assigned are set to null; the click listeners stay attached to
   * the views. Any later read of these fields by the target sees null.
   */
  @Override public void unbind(T target) {
    target.returnOrder = null;
    target.topright = null;
    target.ddxq = null;
    target.userName = null;
    target.userPhone = null;
    target.userDefaultAddress = null;
    target.userReceiptAddress = null;
    target.userSendMethod = null;
    target.saveMoney = null;
    target.goodsDetails = null;
    target.remarks = null;
    target.payAl = null;
    target.textAl = null;
    target.checkAl = null;
    target.payWx = null;
    target.textWx = null;
    target.checkWx = null;
    target.chargeMethods = null;
    target.qx = null;
    target.totalPrice = null;
    target.billing = null;
    target.bottomBar = null;
    target.progressbar = null;
    target.pinSave = null;
    target.textPostage = null;
    target.postage = null;
    target.toogle = null;
    target.point = null;
    target.goodsDiscount = null;
    target.postage_horizontal_line = null;
  }
}
