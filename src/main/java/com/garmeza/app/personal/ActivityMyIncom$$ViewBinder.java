/*
 * Connects an ActivityMyIncom to its layout. bind looks up nine required views by id in the source
 * and casts each into the matching target field. Only the back button and the bind-card text get a
 * debouncing listener that forwards clicks to target.onViewClicked. unbind clears those nine
 * fields.
 */
package com.garmeza.app.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityMyIncom$$ViewBinder<T extends com.garmeza.app.personal.ActivityMyIncom> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing id reports which
    // binding needs it. DebouncingOnClickListener drops a click that arrives before the previous
    // one has been handled.
    view = finder.findRequiredView(source, R.id.myincom_back, "field 'myincomBack' and method 'onViewClicked'");
    target.myincomBack = finder.castView(view, R.id.myincom_back, "field 'myincomBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myincom_bind_card, "field 'myincomBindCard' and method 'onViewClicked'");
    target.myincomBindCard = finder.castView(view, R.id.myincom_bind_card, "field 'myincomBindCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are display or container views and get no listener. The radio group's
    // checked-change listener is attached by the activity itself.
    view = finder.findRequiredView(source, R.id.myincom_total_in, "field 'myincomTotalIn'");
    target.myincomTotalIn = finder.castView(view, R.id.myincom_total_in, "field 'myincomTotalIn'");
    view = finder.findRequiredView(source, R.id.myincom_balance, "field 'myincomBalance'");
    target.myincomBalance = finder.castView(view, R.id.myincom_balance, "field 'myincomBalance'");
    view = finder.findRequiredView(source, R.id.myincom_background, "field 'myincomBackground'");
    target.myincomBackground = finder.castView(view, R.id.myincom_background, "field 'myincomBackground'");
    view = finder.findRequiredView(source, R.id.myincom_in, "field 'myincomIn'");
    target.myincomIn = finder.castView(view, R.id.myincom_in, "field 'myincomIn'");
    view = finder.findRequiredView(source, R.id.myincom_out, "field 'myincomOut'");
    target.myincomOut = finder.castView(view, R.id.myincom_out, "field 'myincomOut'");
    view = finder.findRequiredView(source, R.id.myincom_radiogroup, "field 'myincomRadiogroup'");
    target.myincomRadiogroup = finder.castView(view, R.id.myincom_radiogroup, "field 'myincomRadiogroup'");
    view = finder.findRequiredView(source, R.id.myincom_content, "field 'myincomContent'");
    target.myincomContent = finder.castView(view, R.id.myincom_content, "field 'myincomContent'");
  }

  /**
   * Only the references are cleared; listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.myincomBack = null;
    target.myincomBindCard = null;
    target.myincomTotalIn = null;
    target.myincomBalance = null;
    target.myincomBackground = null;
    target.myincomIn = null;
    target.myincomOut = null;
    target.myincomRadiogroup = null;
    target.myincomContent = null;
  }
}
