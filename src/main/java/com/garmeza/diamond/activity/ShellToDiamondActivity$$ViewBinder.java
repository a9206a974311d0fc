/*
 * Binds the shell-to-diamond screen's views into a ShellToDiamondActivity. bind finds each view by
 * id in source and casts it into its field. Taps on the back arrow and the confirm label go to the
 * target's onViewClicked. unbind nulls the seven fields again.
 */
package com.garmeza.diamond.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ShellToDiamondActivity$$ViewBinder<T extends ShellToDiamondActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing id in the layout fails
        // with an error that points at both.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Debouncing keeps a quick double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The coin count, coin input, rate and diamond result views are fields only, with no
        // listeners.
        view = finder.findRequiredView(source, R.id.tv_coin_num, "field 'tvCoinNum'");
        target.tvCoinNum = finder.castView(view, R.id.tv_coin_num, "field 'tvCoinNum'");
        view = finder.findRequiredView(source, R.id.et_coin_num, "field 'etCoinNum'");
        target.etCoinNum = finder.castView(view, R.id.et_coin_num, "field 'etCoinNum'");
        view = finder.findRequiredView(source, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
        target.tvExchangeRate = finder.castView(view, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
        view = finder.findRequiredView(source, R.id.tv_diamond_num, "field 'tvDiamondNum'");
        target.tvDiamondNum = finder.castView(view, R.id.tv_diamond_num, "field 'tvDiamondNum'");
        // The confirm label is cast to a TextView; a different view type under this id fails with
        // this description.
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        // Each field is nulled so no view stays referenced after unbinding, and using the fields
        // afterwards would hit null.
        target.ivBack = null;
        target.tvCoinNum = null;
        target.etCoinNum = null;
        target.tvExchangeRate = null;
        target.tvDiamondNum = null;
        target.tvSure = null;
        target.progressBar = null;
    }
}
