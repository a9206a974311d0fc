/*
 * Copies five views from the authentication layout into the matching fields of an
 * ActivityAuthentication, and clears them again. bind looks up each view by id in the given source
 * and casts it to the field's type. unbind sets the same five fields back to null, so the target
 * stops holding views.
 */
package com.garmeza.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;

public class ActivityAuthentication$$ViewBinder<T extends com.garmeza.app.ActivityAuthentication> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent and puts the quoted field name in the message, so
    // a layout lacking any of these five ids cannot be bound.
    view = finder.findRequiredView(source, R.id.rl_authentication_title, "field 'rlAuthenticationTitle'");
    target.rlAuthenticationTitle = finder.castView(view, R.id.rl_authentication_title, "field 'rlAuthenticationTitle'");
    view = finder.findRequiredView(source, R.id.activity_authentication, "field 'activityAuthentication'");
    target.activityAuthentication = finder.castView(view, R.id.activity_authentication, "field 'activityAuthentication'");
    view = finder.findRequiredView(source, R.id.tv_nextstep, "field 'tvNextstep'");
    target.tvNextstep = finder.castView(view, R.id.tv_nextstep, "field 'tvNextstep'");
    view = finder.findRequiredView(source, R.id.authentication_back, "field 'authenticationBack'");
    target.authenticationBack = finder.castView(view, R.id.authentication_back, "field 'authenticationBack'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
  }

  @Override public void unbind(T target) {
    target.rlAuthenticationTitle = null;
    target.activityAuthentication = null;
    target.tvNextstep = null;
    target.authenticationBack = null;
    target.progressbar = null;
  }
}
