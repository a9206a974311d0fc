/*
 * Connects the seller center screen's views to the activity's fields and routes clicks on the back
 * and income views to its one onViewClicked handler. Each lookup is required, so bind fails if the
 * layout lacks any of the six ids. The radio buttons, the group and the content frame are bound as
 * fields only. unbind clears the same six fields so the activity keeps no view references.
 */
package com.garmeza.app.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivitySellerCenter$$ViewBinder<T extends ActivitySellerCenter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a lookup failure says which binding
    // needed this view.
    view = finder.findRequiredView(source, R.id.seller_center_back, "field 'sellerCenterBack' and method 'onViewClicked'");
    target.sellerCenterBack = finder.castView(view, R.id.seller_center_back, "field 'sellerCenterBack'");
    // A debouncing listener ignores a repeat click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_income, "field 'myIncome' and method 'onViewClicked'");
    target.myIncome = finder.castView(view, R.id.my_income, "field 'myIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click listener here: tab changes are handled by the checked-change listener that the
    // activity attaches to the radio group.
    view = finder.findRequiredView(source, R.id.seller_center_order, "field 'sellerCenterOrder'");
    target.sellerCenterOrder = finder.castView(view, R.id.seller_center_order, "field 'sellerCenterOrder'");
    view = finder.findRequiredView(source, R.id.seller_center_goods, "field 'sellerCenterGoods'");
    target.sellerCenterGoods = finder.castView(view, R.id.seller_center_goods, "field 'sellerCenterGoods'");
    view = finder.findRequiredView(source, R.id.seller_center_radiogroup, "field 'sellerCenterRadiogroup'");
    target.sellerCenterRadiogroup = finder.castView(view, R.id.seller_center_radiogroup, "field 'sellerCenterRadiogroup'");
    view = finder.findRequiredView(source, R.id.seller_center_content, "field 'sellerCenterContent'");
    target.sellerCenterContent = finder.castView(view, R.id.seller_center_content, "field 'sellerCenterContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above, so none still points at a view after the view tree is
    // released.
    target.sellerCenterBack = null;
    target.myIncome = null;
    target.sellerCenterOrder = null;
    target.sellerCenterGoods = null;
    target.sellerCenterRadiogroup = null;
    target.sellerCenterContent = null;
  }
}
