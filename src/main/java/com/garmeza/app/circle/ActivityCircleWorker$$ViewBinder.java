/*
 * Connects the nine view fields of ActivityCircleWorker to views in its layout by resource id, and
 * clears them again. bind asks the finder for each id in source, which fails when a view is
 * missing, and casts it to the field's type. unbind sets every field back to null so the target
 * stops holding the views.
 */
package com.garmeza.app.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;

public class ActivityCircleWorker$$ViewBinder<T extends ActivityCircleWorker> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each string names the target field and appears in the
    // finder's error message if that view is absent or of the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_menu_left, "field 'ivMenuLeft'");
    target.ivMenuLeft = finder.castView(view, R.id.iv_menu_left, "field 'ivMenuLeft'");
    view = finder.findRequiredView(source, R.id.v_empty_right, "field 'vEmptyRight'");
    // vEmptyRight and view are declared as plain View, so they are assigned without castView.
    target.vEmptyRight = view;
    view = finder.findRequiredView(source, R.id.tv_title_content, "field 'tvTitleContent'");
    target.tvTitleContent = finder.castView(view, R.id.tv_title_content, "field 'tvTitleContent'");
    view = finder.findRequiredView(source, R.id.sortBuilder, "field 'sortBuilder'");
    target.sortBuilder = finder.castView(view, R.id.sortBuilder, "field 'sortBuilder'");
    view = finder.findRequiredView(source, R.id.circle_manager_worker_lable_rv, "field 'circleManagerWorkerLableRv'");
    target.circleManagerWorkerLableRv = finder.castView(view, R.id.circle_manager_worker_lable_rv, "field 'circleManagerWorkerLableRv'");
    view = finder.findRequiredView(source, R.id.circle_manager_worker_lable_edite, "field 'circleManagerWorkerLableEdite'");
    target.circleManagerWorkerLableEdite = finder.castView(view, R.id.circle_manager_worker_lable_edite, "field 'circleManagerWorkerLableEdite'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.circle_manager_worker_contentlist, "field 'circleManagerWorkerContentlist'");
    target.circleManagerWorkerContentlist = finder.castView(view, R.id.circle_manager_worker_contentlist, "field 'circleManagerWorkerContentlist'");
    view = finder.findRequiredView(source, R.id.circle_manager_worker_invitate, "field 'circleManagerWorkerInvitate'");
    target.circleManagerWorkerInvitate = finder.castView(view, R.id.circle_manager_worker_invitate, "field 'circleManagerWorkerInvitate'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order as in bind; a field added there needs a matching
    // null here.
    target.ivMenuLeft = null;
    target.vEmptyRight = null;
    target.tvTitleContent = null;
    target.sortBuilder = null;
    target.circleManagerWorkerLableRv = null;
    target.circleManagerWorkerLableEdite = null;
    target.view = null;
    target.circleManagerWorkerContentlist = null;
    target.circleManagerWorkerInvitate = null;
  }
}
