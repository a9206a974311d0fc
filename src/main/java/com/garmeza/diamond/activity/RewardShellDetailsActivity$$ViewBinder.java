/*
 * Binds the reward-shell detail screen's views into a RewardShellDetailsActivity and wires its
 * taps. bind looks up each view by id in source and casts it into the matching field. It routes
 * the back arrow and the two tab labels to the target's onViewClicked. unbind clears the same five
 * fields afterwards.
 */
package com.garmeza.diamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;
import com.garmeza.view.NoScrollViewPager;

public class RewardShellDetailsActivity$$ViewBinder<T extends RewardShellDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting this description when the layout lacks the
        // id, so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops quick repeat taps before passing one on, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The progress bar and the pager are bound as fields only and get no listener.
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.tv_in_detail, "field 'tvInDetail' and method 'onViewClicked'");
        target.tvInDetail = finder.castView(view, R.id.tv_in_detail, "field 'tvInDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_out_detail, "field 'tvOutDetail' and method 'onViewClicked'");
        target.tvOutDetail = finder.castView(view, R.id.tv_out_detail, "field 'tvOutDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.nsvp_pager, "field 'nsvpPager'");
        target.nsvpPager = finder.castView(view, R.id.nsvp_pager, "field 'nsvpPager'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field drops the activity's references to the views, so these fields
        // must not be used after unbinding.
        target.ivBack = null;
        target.progressBar = null;
        target.tvInDetail = null;
        target.tvOutDetail = null;
        target.nsvpPager = null;
    }
}
