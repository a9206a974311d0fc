/*
 * Binds SearchHomeFragment's views with ButterKnife. bind looks up each required view in source,
 * casts it into the fragment's package-visible field, and gives five of the six views a debounced
 * click listener that forwards to onViewClicked. unbind clears all six fields but leaves the
 * listeners on the views. The view ids and the field set must match the @Bind and @OnClick
 * annotations in SearchHomeFragment.
 */
package com.garmeza.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class SearchHomeFragment$$ViewBinder<T extends SearchHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so a
        // renamed id breaks binding at runtime.
        view = (View) finder.findRequiredView(source, R.id.circle_ll, "field 'mCircleLl' and method 'onViewClicked'");
        target.mCircleLl = (LinearLayout) finder.castView(view, R.id.circle_ll, "field 'mCircleLl'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession before
        // passing one on to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.article_ll, "field 'mArticleLl' and method 'onViewClicked'");
        target.mArticleLl = (LinearLayout) finder.castView(view, R.id.article_ll, "field 'mArticleLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.video_ll, "field 'mVideoLl' and method 'onViewClicked'");
        target.mVideoLl = (LinearLayout) finder.castView(view, R.id.video_ll, "field 'mVideoLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // goods_ll is bound but gets no listener, so taps on it never reach onViewClicked. This
        // matches its absence from the @OnClick list.
        view = (View) finder.findRequiredView(source, R.id.goods_ll, "field 'mGoodsLl'");
        target.mGoodsLl = (LinearLayout) finder.castView(view, R.id.goods_ll, "field 'mGoodsLl'");
        view = (View) finder.findRequiredView(source, R.id.user_ll, "field 'mUserLl' and method 'onViewClicked'");
        target.mUserLl = (LinearLayout) finder.castView(view, R.id.user_ll, "field 'mUserLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.delete_record_tv, "field 'mDeleteRecordTv' and method 'onViewClicked'");
        target.mDeleteRecordTv = (TextView) finder.castView(view, R.id.delete_record_tv, "field 'mDeleteRecordTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each bound field so that the fragment holds no view references after its view is
     * destroyed.
     */
    @Override public void unbind(T target) {
        target.mCircleLl = null;
        target.mArticleLl = null;
        target.mVideoLl = null;
        target.mGoodsLl = null;
        target.mUserLl = null;
        target.mDeleteRecordTv = null;
    }
}
