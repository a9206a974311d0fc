/*
 * Connects the fields of ActivityPersonalNew to views in its layout. bind looks up each required
 * view by id, casts it to the field's type and stores it in the target. unbind sets the same seven
 * fields back to null. Only the back view gets a click handler, and that handler forwards to
 * target.onClick.
 */
package com.garmeza.app.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityPersonalNew$$ViewBinder<T extends ActivityPersonalNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the description string
    // names the field and method in that error; castView uses its own string the same way when the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.personal_back, "field 'personalBack' and method 'onClick'");
    target.personalBack = finder.castView(view, R.id.personal_back, "field 'personalBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_personal_name_title, "field 'activityPersonalNameTitle'");
    target.activityPersonalNameTitle = finder.castView(view, R.id.activity_personal_name_title, "field 'activityPersonalNameTitle'");
    view = finder.findRequiredView(source, R.id.personal_navigation, "field 'personalNavigation'");
    target.personalNavigation = finder.castView(view, R.id.personal_navigation, "field 'personalNavigation'");
    view = finder.findRequiredView(source, R.id.personal_article, "field 'personalArticle'");
    target.personalArticle = finder.castView(view, R.id.personal_article, "field 'personalArticle'");
    view = finder.findRequiredView(source, R.id.personal_goods, "field 'personalGoods'");
    target.personalGoods = finder.castView(view, R.id.personal_goods, "field 'personalGoods'");
    view = finder.findRequiredView(source, R.id.activity_personal_radiogroup, "field 'activityPersonalRadiogroup'");
    target.activityPersonalRadiogroup = finder.castView(view, R.id.activity_personal_radiogroup, "field 'activityPersonalRadiogroup'");
    view = finder.findRequiredView(source, R.id.personal_content, "field 'personalContent'");
    target.personalContent = finder.castView(view, R.id.personal_content, "field 'personalContent'");
  }

  /**
   * ButterKnife.unbind in the activity's onDestroy calls this, and after it any call made through
   * these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.personalBack = null;
    target.activityPersonalNameTitle = null;
    target.personalNavigation = null;
    target.personalArticle = null;
    target.personalGoods = null;
    target.activityPersonalRadiogroup = null;
    target.personalContent = null;
  }
}
