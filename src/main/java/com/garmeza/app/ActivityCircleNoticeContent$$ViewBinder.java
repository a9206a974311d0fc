/*
 * Wires ActivityCircleNoticeContent's views for ButterKnife. bind looks up five views in the
 * source by resource id, casts them and stores them in the activity's package-visible fields, and
 * attaches click handling to the back and finish views. unbind clears those fields.
 */
package com.garmeza.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityCircleNoticeContent$$ViewBinder<T extends ActivityCircleNoticeContent> implements ButterKnife.ViewBinder<T> {
    /**
     * Views are looked up in the order the calls appear. Each lookup reuses the one local view
     * variable before it is cast into the target field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks the id. The description string
        // names the field and the method, for that failure message.
        view = (View) finder.findRequiredView(source, R.id.circle_notice_back, "field 'back' and method 'onViewClicked'");
        target.back = (ImageView) finder.castView(view, R.id.circle_notice_back, "field 'back'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.circle_notice_finish, "field 'finish' and method 'onViewClicked'");
        target.finish = (TextView) finder.castView(view, R.id.circle_notice_finish, "field 'finish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three views from here on are plain fields with no click handling.
        view = (View) finder.findRequiredView(source, R.id.circlenotice_noticeTitle, "field 'title'");
        target.title = (EditText) finder.castView(view, R.id.circlenotice_noticeTitle, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.circlenotice_noticeTitleNum, "field 'TitleNum'");
        target.TitleNum = (TextView) finder.castView(view, R.id.circlenotice_noticeTitleNum, "field 'TitleNum'");
        view = (View) finder.findRequiredView(source, R.id.circlenotice_noticeContent, "field 'Content'");
        target.Content = (EditText) finder.castView(view, R.id.circlenotice_noticeContent, "field 'Content'");
    }

    /**
     * Nulling the fields releases the activity's references to the views. The listeners set in
     * bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.finish = null;
        target.title = null;
        target.TitleNum = null;
        target.Content = null;
    }
}
