/*
 * Connects the enterprise certification screen's views to the activity's fields and sends taps on
 * its clickable views to one handler. bind looks up each view by id in the given source, casts it
 * into the matching field, and for six of them installs a DebouncingOnClickListener that forwards
 * to target.onViewClicked. unbind clears the same eleven fields, so the activity no longer holds
 * the views. bind needs the layout to be in place already, because every lookup here is a required
 * one.
 */
package com.garmeza.app.circle.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class NewEnterpriseCertificationActivity$$ViewBinder<T extends com.garmeza.app.circle.activity.NewEnterpriseCertificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source. The description string names the
   * field, and the method where there is one, so the error message says which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until the main
    // looper next runs. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All clickable views share onViewClicked, which tells them apart by view id, so the
        // clicked view is passed through unchanged.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = finder.castView(view, R.id.tv_jump, "field 'tvJump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.et_enterprise_name, "field 'etEnterpriseName'");
    target.etEnterpriseName = finder.castView(view, R.id.et_enterprise_name, "field 'etEnterpriseName'");
    view = finder.findRequiredView(source, R.id.et_Legal_person_name, "field 'etLegalPersonName'");
    target.etLegalPersonName = finder.castView(view, R.id.et_Legal_person_name, "field 'etLegalPersonName'");
    view = finder.findRequiredView(source, R.id.ll_qualification, "field 'llQualification' and method 'onViewClicked'");
    target.llQualification = finder.castView(view, R.id.ll_qualification, "field 'llQualification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox toggles its checked state before this listener runs, so the handler sees the
    // new state.
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck' and method 'onViewClicked'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_terms, "field 'tvTerms' and method 'onViewClicked'");
    target.tvTerms = finder.castView(view, R.id.tv_terms, "field 'tvTerms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order. The click listeners remain
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvJump = null;
    target.rlTitle = null;
    target.etEnterpriseName = null;
    target.etLegalPersonName = null;
    target.llQualification = null;
    target.cbCheck = null;
    target.tvTerms = null;
    target.progressbar = null;
    target.tvSubmit = null;
    target.rlRoot = null;
  }
}
