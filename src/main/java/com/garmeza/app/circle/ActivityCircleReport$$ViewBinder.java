/*
 * Finds each of the report screen's nine views by id in the source, casts it to its field's type
 * and stores it on the activity. It then attaches a click listener to three of those views, and
 * each listener calls the activity's one click handler. unbind clears the same nine fields. bind
 * must run before the activity touches any of these fields. findRequiredView fails when an id is
 * missing from the inflated layout, and the description string names the field in that failure.
 */
package com.garmeza.app.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;

public class ActivityCircleReport$$ViewBinder<T extends com.garmeza.app.circle.ActivityCircleReport> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each setOnClickListener below depends on it still
        // holding the view found just before it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.report_recycler, "field 'reportRecycler'");
        target.reportRecycler = (com.jcodecraeer.xrecyclerview.XRecyclerView) finder.castView(view,
                R.id.report_recycler, "field 'reportRecycler'");
        view = (View) finder.findRequiredView(source, R.id.report_view, "field 'reportView'");
        target.reportView = (android.widget.RelativeLayout) finder.castView(view,
                R.id.report_view, "field 'reportView'");
        view = (View) finder.findRequiredView(source, R.id.input_report, "field 'inputReport'");
        target.inputReport = (android.widget.EditText) finder.castView(view,
                R.id.input_report, "field 'inputReport'");
        view = (View) finder.findRequiredView(source, R.id.report_size, "field 'reportSize'");
        target.reportSize = (android.widget.TextView) finder.castView(view,
                R.id.report_size, "field 'reportSize'");
        view = (View) finder.findRequiredView(source, R.id.other_report, "field 'otherReport'");
        target.otherReport = (android.widget.RelativeLayout) finder.castView(view,
                R.id.other_report, "field 'otherReport'");
        // The description names both a field and a method because this view gets a field and a
        // click binding.
        view = (View) finder.findRequiredView(source, R.id.other_report_cancle, "field 'otherReportCancle' and method 'onViewClicked'");
        target.otherReportCancle = (android.widget.TextView) finder.castView(view,
                R.id.other_report_cancle, "field 'otherReportCancle'");
        // ButterKnife's debouncing listener drops a click that follows another before the next
        // frame, so a quick double tap does not fire the handler twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        // Send uses the same handler as both cancel buttons; onViewClicked tells the three apart
        // by view id.
        view = (View) finder.findRequiredView(source, R.id.other_report_send, "field 'otherReportSend' and method 'onViewClicked'");
        target.otherReportSend = (android.widget.TextView) finder.castView(view,
                R.id.other_report_send, "field 'otherReportSend'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        // The last of the three clickable views; the loading spinner below gets only a field.
        view = (View) finder.findRequiredView(source, R.id.report_cancle, "field 'reportCancle' and method 'onViewClicked'");
        target.reportCancle = (android.widget.TextView) finder.castView(view,
                R.id.report_cancle, "field 'reportCancle'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.circle_report_loading, "field 'circleReportLoading'");
        target.circleReportLoading = (android.widget.ProgressBar) finder.castView(view,
                R.id.circle_report_loading, "field 'circleReportLoading'");
    }

    /**
     * Nulls every field set in bind so the activity no longer holds its views; the fields must not
     * be used after this.
     */
    @Override
    public void unbind(final T target) {
        target.reportRecycler = null;
        target.reportView = null;
        target.inputReport = null;
        target.reportSize = null;
        target.otherReport = null;
        target.otherReportCancle = null;
        target.otherReportSend = null;
        target.reportCancle = null;
        target.circleReportLoading = null;
    }
}
