/*
 * Looks up the fragment's RecyclerView and ProgressBar by id through ButterKnife's finder and
 * casts them into its fields; a missing id fails at bind time.
 */
package com.garmeza.diamond.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.garmeza.R;

public class DiamondShellIncomeFragment$$ViewBinder<T extends DiamondShellIncomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'rvRecyclerview'");
        target.rvRecyclerview = finder.castView(view, R.id.rv_recyclerview, "field 'rvRecyclerview'");
        view = finder.findRequiredView(source, R.id.pro, "field 'mPro'");
        target.mPro = finder.castView(view, R.id.pro, "field 'mPro'");
    }

    /**
     * Nulls both views, so any later callback on the fragment must null-check mPro before using
     * it.
     */
    @Override
    public void unbind(T target) {
        target.rvRecyclerview = null;
        target.mPro = null;
    }
}
