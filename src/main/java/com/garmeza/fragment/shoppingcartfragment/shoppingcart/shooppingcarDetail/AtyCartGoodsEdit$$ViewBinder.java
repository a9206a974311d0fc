/*
 * Attaches the edit-cart activity to its layout. bind looks up eight views by id in source and
 * casts each into the matching field of the activity. It gives four of them (return, save,
 * select-all checkbox, delete) click listeners that all call target.onClick, which tells them
 * apart by view id. unbind nulls the same eight fields.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart.shooppingcarDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class AtyCartGoodsEdit$$ViewBinder<T extends AtyCartGoodsEdit> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.return_shoppingcart, "field 'returnShoppingcart' and method 'onClick'");
    target.returnShoppingcart = finder.castView(view, R.id.return_shoppingcart, "field 'returnShoppingcart'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shoppingtop, "field 'shoppingtop'");
    target.shoppingtop = finder.castView(view, R.id.shoppingtop, "field 'shoppingtop'");
    view = finder.findRequiredView(source, R.id.lv_shopping_cart_goods_edit, "field 'cartGoodsEdit'");
    target.cartGoodsEdit = finder.castView(view, R.id.lv_shopping_cart_goods_edit, "field 'cartGoodsEdit'");
    // Looked up in the activity's own layout, this lickunselected is the select-all checkbox,
    // separate from the per-row checkboxes that use the same id.
    view = finder.findRequiredView(source, R.id.lickunselected, "field 'checkBox' and method 'onClick'");
    target.checkBox = finder.castView(view, R.id.lickunselected, "field 'checkBox'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_car_edit_delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.shopping_car_edit_delete, "field 'delete'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_car_edit_share, "field 'shoppingCarEditShare'");
    target.shoppingCarEditShare = finder.castView(view, R.id.shopping_car_edit_share, "field 'shoppingCarEditShare'");
    view = finder.findRequiredView(source, R.id.activity_aty_cart_goods_edit, "field 'activityAtyCartGoodsEdit'");
    target.activityAtyCartGoodsEdit = finder.castView(view, R.id.activity_aty_cart_goods_edit, "field 'activityAtyCartGoodsEdit'");
  }

  /**
   * Only clears the fields; listeners already set on the views stay attached to them.
   */
  @Override
  public void unbind(T target) {
    target.returnShoppingcart = null;
    target.tvSave = null;
    target.shoppingtop = null;
    target.cartGoodsEdit = null;
    target.checkBox = null;
    target.delete = null;
    target.shoppingCarEditShare = null;
    target.activityAtyCartGoodsEdit = null;
  }
}
