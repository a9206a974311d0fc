/*
 * Binds the sell-diamond screen's views into a SellDiamondActivity. bind finds each view by id in
 * source and casts it into its field. Taps on the back arrow and on the confirm row go to the
 * target's onViewClicked. unbind nulls all seven fields again.
 */
package com.garmeza.diamond.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class SellDiamondActivity$$ViewBinder<T extends SellDiamondActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error quoting this description if the id is absent, so the
        // layout must define every id bound here.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener swallows quick repeat taps, so onViewClicked runs once for a
        // rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The balance, amount input, rate and result views get fields but no listeners.
        view = finder.findRequiredView(source, R.id.tv_all_diamond_num, "field 'tvAllDiamondNum'");
        target.tvAllDiamondNum = finder.castView(view, R.id.tv_all_diamond_num, "field 'tvAllDiamondNum'");
        view = finder.findRequiredView(source, R.id.et_diamond_num, "field 'etDiamondNum'");
        target.etDiamondNum = finder.castView(view, R.id.et_diamond_num, "field 'etDiamondNum'");
        view = finder.findRequiredView(source, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
        target.tvExchangeRate = finder.castView(view, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
        view = finder.findRequiredView(source, R.id.tv_sell_money, "field 'tvSellMoney'");
        target.tvSellMoney = finder.castView(view, R.id.tv_sell_money, "field 'tvSellMoney'");
        // castView checks that the found view fits the field's LinearLayout type, and fails with
        // this description if the layout uses another type.
        view = finder.findRequiredView(source, R.id.ll_sure, "field 'llSure' and method 'onViewClicked'");
        target.llSure = finder.castView(view, R.id.ll_sure, "field 'llSure'");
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
        // Clearing the fields drops the activity's hold on the views, so they must not be used
        // after unbinding.
        target.ivBack = null;
        target.tvAllDiamondNum = null;
        target.etDiamondNum = null;
        target.tvExchangeRate = null;
        target.tvSellMoney = null;
        target.llSure = null;
        target.progressBar = null;
    }
}
