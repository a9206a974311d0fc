/*
 * Copies each of the six views that ActivityEditUserAddress declares from the inflated source into
 * the matching fields of the target, and clears those same fields on unbind.
 */
package com.garmeza.fragment.shoppingcartfragment.RecepitAddress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.widget.SoftEditText;
import com.garmeza.R;

public class ActivityEditUserAddress$$ViewBinder<T extends ActivityEditUserAddress> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to the field's declared type. A layout that lacks
   * one of these ids makes findRequiredView throw with the quoted field description, so the
   * failure names the field instead of leaving a null behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_address_return, "field 'editAddressReturn'");
    target.editAddressReturn = finder.castView(view, R.id.edit_address_return, "field 'editAddressReturn'");
    view = finder.findRequiredView(source, R.id.edit_save, "field 'editSave'");
    target.editSave = finder.castView(view, R.id.edit_save, "field 'editSave'");
    view = finder.findRequiredView(source, R.id.address_edit_name, "field 'addressEditName'");
    target.addressEditName = finder.castView(view, R.id.address_edit_name, "field 'addressEditName'");
    view = finder.findRequiredView(source, R.id.address_edit_phone, "field 'addressEditPhone'");
    target.addressEditPhone = finder.castView(view, R.id.address_edit_phone, "field 'addressEditPhone'");
    view = finder.findRequiredView(source, R.id.address_edit_locald, "field 'addressEditLocald'");
    target.addressEditLocald = finder.castView(view, R.id.address_edit_locald, "field 'addressEditLocald'");
    view = finder.findRequiredView(source, R.id.address_edit_locald_content, "field 'addressEditLocaldContent'");
    target.addressEditLocaldContent = finder.castView(view, R.id.address_edit_locald_content, "field 'addressEditLocaldContent'");
  }

  /**
   * After this the target's view fields are null, so the target must not touch them once unbound.
   */
  @Override public void unbind(T target) {
    target.editAddressReturn = null;
    target.editSave = null;
    target.addressEditName = null;
    target.addressEditPhone = null;
    target.addressEditLocald = null;
    target.addressEditLocaldContent = null;
  }
}
