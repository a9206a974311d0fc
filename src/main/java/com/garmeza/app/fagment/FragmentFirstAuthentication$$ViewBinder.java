/*
 * Wires the views of FragmentFirstAuthentication's layout into its package-visible fields and
 * clears them again. bind looks up each of the eight view ids under the given source, casts it to
 * the field's type and assigns it; unbind sets those same eight fields to null.
 * ButterKnife.bind(this, view) in the fragment's onCreateView runs bind, and ButterKnife.unbind in
 * onDestroyView runs unbind, so the fields hold views only between those two calls.
 */
package com.garmeza.app.fagment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garmeza.R;

public class FragmentFirstAuthentication$$ViewBinder<T extends FragmentFirstAuthentication>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id or a view of the wrong type makes the finder fail with
   * the quoted field name in its message, and fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.authentication_ed_name, "field 'authenticationEdName'");
    target.authenticationEdName = finder.castView(view, R.id.authentication_ed_name, "field 'authenticationEdName'");
    view = finder.findRequiredView(source, R.id.authentication_ed_Education, "field 'authenticationEdEducation'");
    target.authenticationEdEducation = finder.castView(view, R.id.authentication_ed_Education, "field 'authenticationEdEducation'");
    view = finder.findRequiredView(source, R.id.authentication_ed_jop, "field 'authenticationEdJop'");
    target.authenticationEdJop = finder.castView(view, R.id.authentication_ed_jop, "field 'authenticationEdJop'");
    view = finder.findRequiredView(source, R.id.authentication_ed_country, "field 'authenticationEdCountry'");
    target.authenticationEdCountry = finder.castView(view, R.id.authentication_ed_country, "field 'authenticationEdCountry'");
    view = finder.findRequiredView(source, R.id.authentication_ed_city, "field 'authenticationEdCity'");
    target.authenticationEdCity = finder.castView(view, R.id.authentication_ed_city, "field 'authenticationEdCity'");
    view = finder.findRequiredView(source, R.id.authentication_ed_email, "field 'authenticationEdEmail'");
    target.authenticationEdEmail = finder.castView(view, R.id.authentication_ed_email, "field 'authenticationEdEmail'");
    view = finder.findRequiredView(source, R.id.authentication_iconfontpositive, "field 'authenticationIconfontpositive'");
    target.authenticationIconfontpositive = finder.castView(view, R.id.authentication_iconfontpositive, "field 'authenticationIconfontpositive'");
    view = finder.findRequiredView(source, R.id.authentication_iconfontback, "field 'authenticationIconfontback'");
    target.authenticationIconfontback = finder.castView(view, R.id.authentication_iconfontback, "field 'authenticationIconfontback'");
  }

  /**
   * Dropping the references lets the destroyed view hierarchy be released while the fragment
   * object lives on.
   */
  @Override public void unbind(T target) {
    target.authenticationEdName = null;
    target.authenticationEdEducation = null;
    target.authenticationEdJop = null;
    target.authenticationEdCountry = null;
    target.authenticationEdCity = null;
    target.authenticationEdEmail = null;
    target.authenticationIconfontpositive = null;
    target.authenticationIconfontback = null;
  }
}
