/*
 * Connects the product-property screen's views to the activity's fields and sends every click to
 * one handler. bind looks up eight views by id in the given source, casts each to its field's type
 * and stores it on the target. It then attaches a debouncing click listener that calls the
 * target's onViewClicked with the clicked view, and unbind nulls the same eight fields. Binding
 * must happen before the activity touches any of these fields, and a listener set on one of these
 * views afterwards replaces the one attached here.
 */
package com.garmeza.app.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class SetProperty_Activity$$ViewBinder<T extends SetProperty_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when the id is missing from
    // the layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.set_property_back, "field 'setPropertyBack' and method 'onViewClicked'");
    target.setPropertyBack = finder.castView(view, R.id.set_property_back, "field 'setPropertyBack'");
    // The debouncing wrapper ignores a click that comes before the previous one's debounce has
    // been reset, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_property_remeber, "field 'setPropertyRemeber' and method 'onViewClicked'");
    target.setPropertyRemeber = finder.castView(view, R.id.set_property_remeber, "field 'setPropertyRemeber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_brand, "field 'setBrand' and method 'onViewClicked'");
    target.setBrand = finder.castView(view, R.id.set_brand, "field 'setBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView fails with the description if the view's type does not fit the field; for example,
    // a plain TextView under this id cannot be stored in the EditText field.
    view = finder.findRequiredView(source, R.id.set_area, "field 'setArea' and method 'onViewClicked'");
    target.setArea = finder.castView(view, R.id.set_area, "field 'setArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_texture, "field 'setTexture' and method 'onViewClicked'");
    target.setTexture = finder.castView(view, R.id.set_texture, "field 'setTexture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_weight, "field 'setWeight' and method 'onViewClicked'");
    target.setWeight = finder.castView(view, R.id.set_weight, "field 'setWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_delivery_time, "field 'setDeliveryTime' and method 'onViewClicked'");
    target.setDeliveryTime = finder.castView(view, R.id.set_delivery_time, "field 'setDeliveryTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_instruction, "field 'setInstruction' and method 'onViewClicked'");
    target.setInstruction = finder.castView(view, R.id.set_instruction, "field 'setInstruction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to its views, and any use of them after
   * unbind sees null.
   */
  @Override public void unbind(T target) {
    target.setPropertyBack = null;
    target.setPropertyRemeber = null;
    target.setBrand = null;
    target.setArea = null;
    target.setTexture = null;
    target.setWeight = null;
    target.setDeliveryTime = null;
    target.setInstruction = null;
  }
}
