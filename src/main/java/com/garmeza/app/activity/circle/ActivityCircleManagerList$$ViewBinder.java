/*
 * Looks up the nine views of the member-list screen by id and casts each into the matching field
 * of the activity; unbind nulls the same nine. No listeners are attached here, because the
 * activity registers itself as the click listener for the entries it needs.
 */
package com.garmeza.app.activity.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;

public class ActivityCircleManagerList$$ViewBinder<T extends ActivityCircleManagerList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so a
        // layout missing any of these views fails as soon as bind runs.
        view = (View) finder.findRequiredView(source, R.id.circle_manager_back, "field 'circleManagerBack'");
        target.circleManagerBack = (LinearLayout) finder.castView(view, R.id.circle_manager_back, "field 'circleManagerBack'");
        // The views come in pairs: a TextView that shows a count and the RelativeLayout row that
        // holds it and is tapped to open the list.
        view = (View) finder.findRequiredView(source, R.id.circle_manager_worker, "field 'circleManagerWorker'");
        target.circleManagerWorker = (TextView) finder.castView(view, R.id.circle_manager_worker, "field 'circleManagerWorker'");
        view = (View) finder.findRequiredView(source, R.id.circle_manager_work_rv, "field 'circleManagerWorkRv'");
        target.circleManagerWorkRv = (RelativeLayout) finder.castView(view, R.id.circle_manager_work_rv, "field 'circleManagerWorkRv'");
        view = (View) finder.findRequiredView(source, R.id.circle_manager_manager, "field 'circleManagerManager'");
        target.circleManagerManager = (TextView) finder.castView(view, R.id.circle_manager_manager, "field 'circleManagerManager'");
        view = (View) finder.findRequiredView(source, R.id.circle_manager_manager_rv, "field 'circleManagerManagerRv'");
        target.circleManagerManagerRv = (RelativeLayout) finder.castView(view, R.id.circle_manager_manager_rv, "field 'circleManagerManagerRv'");
        view = (View) finder.findRequiredView(source, R.id.circle_manager_join, "field 'circleManagerJoin'");
        target.circleManagerJoin = (TextView) finder.castView(view, R.id.circle_manager_join, "field 'circleManagerJoin'");
        // The field and id spellings here must match the activity's declarations and the layout
        // exactly as written, or the binding no longer lines up.
        view = (View) finder.findRequiredView(source, R.id.circle_jion_join_rv, "field 'circleJionJoinRv'");
        target.circleJionJoinRv = (RelativeLayout) finder.castView(view, R.id.circle_jion_join_rv, "field 'circleJionJoinRv'");
        view = (View) finder.findRequiredView(source, R.id.circle_manager_attention, "field 'circleManagerAttention'");
        target.circleManagerAttention = (TextView) finder.castView(view, R.id.circle_manager_attention, "field 'circleManagerAttention'");
        view = (View) finder.findRequiredView(source, R.id.circle_manager_attention_rv, "field 'circleManagerAttentionRv'");
        target.circleManagerAttentionRv = (RelativeLayout) finder.castView(view, R.id.circle_manager_attention_rv, "field 'circleManagerAttentionRv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the activity's references to the views once they are
        // unbound.
        target.circleManagerBack = null;
        target.circleManagerWorker = null;
        target.circleManagerWorkRv = null;
        target.circleManagerManager = null;
        target.circleManagerManagerRv = null;
        target.circleManagerJoin = null;
        target.circleJionJoinRv = null;
        target.circleManagerAttention = null;
        target.circleManagerAttentionRv = null;
    }
}
