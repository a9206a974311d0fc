/*
 * Wires the edit-circle layout's views into an EditCircleActivity instance for ButterKnife. bind
 * looks up each required view by resource id in the source and casts it into the matching target
 * field. It also attaches a debouncing click listener to the four clickable views (back,
 * background camera, avatar camera and submit), and each listener forwards to the target's
 * onViewClicked. unbind nulls every field that bind set, so the target's view fields are only
 * usable between the two calls.
 */
package com.garmeza.app.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

/**
 * The fields written here have no access modifier on the activity, so this binder must stay in the
 * same package to reach them; the type parameter lets it serve EditCircleActivity or a subclass.
 */
public class EditCircleActivity$$ViewBinder<T extends com.garmeza.app.circle.activity.EditCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when the id is absent from the layout; the description
    // string names the field and method so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched
    // and its reset has been posted to the main thread, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, and the activity tells them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv_bg_pic, "field 'ivBgPic'");
    target.ivBgPic = finder.castView(view, R.id.iv_bg_pic, "field 'ivBgPic'");
    view = finder.findRequiredView(source, R.id.iv_bg_camera, "field 'ivBgCamera' and method 'onViewClicked'");
    target.ivBgCamera = finder.castView(view, R.id.iv_bg_camera, "field 'ivBgCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar_camera, "field 'ivAvatarCamera' and method 'onViewClicked'");
    target.ivAvatarCamera = finder.castView(view, R.id.iv_avatar_camera, "field 'ivAvatarCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_circle_name, "field 'etCircleName'");
    target.etCircleName = finder.castView(view, R.id.et_circle_name, "field 'etCircleName'");
    view = finder.findRequiredView(source, R.id.et_circle_desc, "field 'etCircleDesc'");
    target.etCircleDesc = finder.castView(view, R.id.et_circle_desc, "field 'etCircleDesc'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity anchors both its image-source popup and its pay-success popup to this view.
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'rlRootView'");
    target.rlRootView = finder.castView(view, R.id.rl_root_view, "field 'rlRootView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; the click listeners
    // attached in bind are not removed here.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.rlTitle = null;
    target.ivBgPic = null;
    target.ivBgCamera = null;
    target.ivAvatarCamera = null;
    target.etCircleName = null;
    target.etCircleDesc = null;
    target.tvSubmit = null;
    target.rlRootView = null;
    target.progressBar = null;
  }
}
