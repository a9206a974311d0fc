/*
 * Binds the five @Bind fields of ActivityNewCommentList: bind looks each view up by its id in
 * source and casts it to the field's type, and unbind sets the same fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate runs bind, so those fields can be used only
 * after that call.
 */
package com.garmeza.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;

public class ActivityNewCommentList$$ViewBinder<T extends com.garmeza.app.ActivityNewCommentList> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing, so every id here
   * must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list_edite, "field 'commentListEdite'");
    target.commentListEdite = finder.castView(view, R.id.comment_list_edite, "field 'commentListEdite'");
    view = finder.findRequiredView(source, R.id.detail_comment_list_send, "field 'detailCommentListSend'");
    target.detailCommentListSend = finder.castView(view, R.id.detail_comment_list_send, "field 'detailCommentListSend'");
    view = finder.findRequiredView(source, R.id.details_comment_list_total, "field 'detailsCommentListTotal'");
    target.detailsCommentListTotal = finder.castView(view, R.id.details_comment_list_total, "field 'detailsCommentListTotal'");
    view = finder.findRequiredView(source, R.id.commen_list_status, "field 'commenListStatus'");
    target.commenListStatus = finder.castView(view, R.id.commen_list_status, "field 'commenListStatus'");
    view = finder.findRequiredView(source, R.id.commen_list_pro, "field 'commenListPro'");
    target.commenListPro = finder.castView(view, R.id.commen_list_pro, "field 'commenListPro'");
  }

  @Override public void unbind(T target) {
    target.commentListEdite = null;
    target.detailCommentListSend = null;
    target.detailsCommentListTotal = null;
    target.commenListStatus = null;
    target.commenListPro = null;
  }
}
