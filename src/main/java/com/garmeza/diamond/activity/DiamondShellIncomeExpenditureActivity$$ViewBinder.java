/*
 * Wires the views of DiamondShellIncomeExpenditureActivity into its fields through ButterKnife,
 * and sends clicks on nine of them to the activity's single onViewClicked handler. bind looks up
 * each view by id in source and casts it into the matching target field. For each clickable view
 * it also attaches a debouncing listener. unbind later sets all seventeen fields back to null.
 * bind needs the layout to be inflated already, and unbind clears only the field assignments, not
 * the listeners.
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

/**
 * The type bound lets one binder serve the activity or any subclass, because it only touches
 * fields that the activity itself declares.
 */
public class DiamondShellIncomeExpenditureActivity$$ViewBinder<T extends DiamondShellIncomeExpenditureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each block reassigns it before use, so the
        // blocks do not depend on one another's order.
        View view;
        // findRequiredView throws an exception that quotes this description if the id is absent,
        // so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView converts the found View to the field's declared type, so a layout element of
        // the wrong type makes binding fail here rather than at first use.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread has handled the first one, so a quick double tap cannot finish the activity twice
        // or open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to the same handler, which tells the views apart
                // by their id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_coin_to_diamond, "field 'tvCoinToDiamond' and method 'onViewClicked'");
        target.tvCoinToDiamond = finder.castView(view, R.id.tv_coin_to_diamond, "field 'tvCoinToDiamond'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_to_other, "field 'tvToOther' and method 'onViewClicked'");
        target.tvToOther = finder.castView(view, R.id.tv_to_other, "field 'tvToOther'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get a field but no listener, which matches descriptions that name no
        // method.
        view = finder.findRequiredView(source, R.id.tv_coin_num, "field 'tvCoinNum'");
        target.tvCoinNum = finder.castView(view, R.id.tv_coin_num, "field 'tvCoinNum'");
        view = finder.findRequiredView(source, R.id.tv_freeze_coin_num, "field 'tvFreezeCoinNum'");
        target.tvFreezeCoinNum = finder.castView(view, R.id.tv_freeze_coin_num, "field 'tvFreezeCoinNum'");
        view = finder.findRequiredView(source, R.id.tv_open_coin_num, "field 'tvOpenCoinNum'");
        target.tvOpenCoinNum = finder.castView(view, R.id.tv_open_coin_num, "field 'tvOpenCoinNum'");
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
        // The layout element must really be a NoScrollViewPager for this cast to succeed.
        view = finder.findRequiredView(source, R.id.nsvp_pager, "field 'nsvp_pager'");
        target.nsvp_pager = finder.castView(view, R.id.nsvp_pager, "field 'nsvp_pager'");
        view = finder.findRequiredView(source, R.id.tv_all_shell, "field 'tvAllShell'");
        target.tvAllShell = finder.castView(view, R.id.tv_all_shell, "field 'tvAllShell'");
        view = finder.findRequiredView(source, R.id.tv_original_shell, "field 'tvOriginalShell'");
        target.tvOriginalShell = finder.castView(view, R.id.tv_original_shell, "field 'tvOriginalShell'");
        view = finder.findRequiredView(source, R.id.tv_show_detail, "field 'tvShowDetail' and method 'onViewClicked'");
        target.tvShowDetail = finder.castView(view, R.id.tv_show_detail, "field 'tvShowDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reward_shell, "field 'tvRewardShell'");
        target.tvRewardShell = finder.castView(view, R.id.tv_reward_shell, "field 'tvRewardShell'");
        view = finder.findRequiredView(source, R.id.tv_coin_to_diamonds, "field 'tvCoinToDiamonds' and method 'onViewClicked'");
        target.tvCoinToDiamonds = finder.castView(view, R.id.tv_coin_to_diamonds, "field 'tvCoinToDiamonds'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_to_others, "field 'tvToOthers' and method 'onViewClicked'");
        target.tvToOthers = finder.castView(view, R.id.tv_to_others, "field 'tvToOthers'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_show_details, "field 'tvShowDetails' and method 'onViewClicked'");
        target.tvShowDetails = finder.castView(view, R.id.tv_show_details, "field 'tvShowDetails'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The progress bar is bound like any display view; the activity toggles it around its data
        // request.
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvCoinToDiamond = null;
        target.tvToOther = null;
        target.tvCoinNum = null;
        target.tvFreezeCoinNum = null;
        target.tvOpenCoinNum = null;
        target.tvInDetail = null;
        target.tvOutDetail = null;
        target.nsvp_pager = null;
        target.tvAllShell = null;
        target.tvOriginalShell = null;
        target.tvShowDetail = null;
        target.tvRewardShell = null;
        target.tvCoinToDiamonds = null;
        target.tvToOthers = null;
        target.tvShowDetails = null;
        target.progressBar = null;
    }
}
