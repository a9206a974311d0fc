/*
 * Binds the three pull-to-refresh widgets of ActivityMembersList: bind looks each one up by id in
 * the source view, casts it to the field's type and stores it on the target. unbind clears the
 * same three fields so the target no longer holds those views.
 */
package com.garmeza.app.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;
import com.widget.pullrefresh.PullLoading;
import com.widget.pullrefresh.PullRefreshLayout;

public class ActivityMembersList$$ViewBinder<T extends ActivityMembersList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so a
        // missing view shows up at bind time rather than as a later null field.
        view = finder.findRequiredView(source, R.id.circle_member_loading, "field 'circleMemberLoading'");
        target.circleMemberLoading = finder.castView(view, R.id.circle_member_loading, "field 'circleMemberLoading'");
        view = finder.findRequiredView(source, R.id.circle_member_loading_footer, "field 'circleMemberLoadingFooter'");
        target.circleMemberLoadingFooter = finder.castView(view, R.id.circle_member_loading_footer, "field 'circleMemberLoadingFooter'");
        view = finder.findRequiredView(source, R.id.circle_member_pullrefresh, "field 'circleMemberPullrefresh'");
        target.circleMemberPullrefresh = finder.castView(view, R.id.circle_member_pullrefresh, "field 'circleMemberPullrefresh'");
    }

    @Override
    public void unbind(T target) {
        target.circleMemberLoading = null;
        target.circleMemberLoadingFooter = null;
        target.circleMemberPullrefresh = null;
    }
}
