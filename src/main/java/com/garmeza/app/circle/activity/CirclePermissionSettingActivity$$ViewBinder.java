/*
 * Looks up each view the permission-setting screen needs from the bound source by its resource id
 * and stores it, cast, in the matching field of the target activity. It also routes clicks on the
 * back icon to the target's onViewClicked. bind fills the six fields and unbind sets the same six
 * back to null, so bind must run before any of them is read.
 */
package com.garmeza.app.circle.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;

public class CirclePermissionSettingActivity$$ViewBinder<T extends com.garmeza.app.circle.activity.CirclePermissionSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception that carries this description text when the layout
        // has no view with this id, so a renamed id fails at bind time instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The debouncing listener drops clicks that arrive in quick succession, so
                        // a double tap on back reaches onViewClicked once.
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
        target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
        view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'rvRecyclerview'");
        target.rvRecyclerview = finder.castView(view, R.id.rv_recyclerview, "field 'rvRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views; the click listener set
        // in bind stays on the view itself.
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.progressbar = null;
        target.rlRoot = null;
        target.rvRecyclerview = null;
    }
}
