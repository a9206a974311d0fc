/*
 * Wires the views of CircleTopicManagementActivity into its fields and attaches its click
 * handlers. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target. The back button, the edit label and the add-topic label also get a
 * click listener that forwards to target.onViewClicked. unbind clears the same twelve fields, so
 * bind must run before the activity touches any of them.
 */
package com.garmeza.app.circle.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class CircleTopicManagementActivity$$ViewBinder<T extends CircleTopicManagementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is used for every id, so each of these views must exist in the layout
        // bound here. The description string names the field, and the click method where there is
        // one, for the finder to use when it reports a lookup or cast.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Each of the three clickable views gets its own DebouncingOnClickListener, and all of
        // them call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_edit, "field 'tvTitleEdit' and method 'onViewClicked'");
        target.tvTitleEdit = finder.castView(view, R.id.tv_title_edit, "field 'tvTitleEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.tv_add_topic, "field 'tvAddTopic' and method 'onViewClicked'");
        target.tvAddTopic = finder.castView(view, R.id.tv_add_topic, "field 'tvAddTopic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two RecyclerViews and the empty-state labels are bound without listeners; the
        // activity attaches adapters and sets visibility on them later.
        view = finder.findRequiredView(source, R.id.rv_topping, "field 'rvTopping'");
        target.rvTopping = finder.castView(view, R.id.rv_topping, "field 'rvTopping'");
        view = finder.findRequiredView(source, R.id.tv_noTopic_show, "field 'tvNoTopicShow'");
        target.tvNoTopicShow = finder.castView(view, R.id.tv_noTopic_show, "field 'tvNoTopicShow'");
        view = finder.findRequiredView(source, R.id.tv_no_topping, "field 'tvNoTopping'");
        target.tvNoTopping = finder.castView(view, R.id.tv_no_topping, "field 'tvNoTopping'");
        view = finder.findRequiredView(source, R.id.rv_no_topping, "field 'rvNoTopping'");
        target.rvNoTopping = finder.castView(view, R.id.rv_no_topping, "field 'rvNoTopping'");
        view = finder.findRequiredView(source, R.id.tv_no_topping_show, "field 'tvNoToppingShow'");
        target.tvNoToppingShow = finder.castView(view, R.id.tv_no_topping_show, "field 'tvNoToppingShow'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
        target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the views, so any use of these
        // fields after unbind finds null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvTitleEdit = null;
        target.rlTitle = null;
        target.tvAddTopic = null;
        target.rvTopping = null;
        target.tvNoTopicShow = null;
        target.tvNoTopping = null;
        target.rvNoTopping = null;
        target.tvNoToppingShow = null;
        target.progressbar = null;
        target.rlRoot = null;
    }
}
