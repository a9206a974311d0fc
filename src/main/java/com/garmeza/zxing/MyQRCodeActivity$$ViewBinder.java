/*
 * Binds MyQRCodeActivity's annotated view fields to views found in a source, and detaches them
 * again. bind looks up each required view by id, casts it to the field's type and stores it on the
 * target. The back and more views also get click listeners that forward to onViewClicked. unbind
 * clears the fields but leaves the listeners on the views.
 */
package com.garmeza.zxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

/**
 * The type parameter is bounded to MyQRCodeActivity, so bind can write that class's
 * package-private fields directly.
 */
public class MyQRCodeActivity$$ViewBinder<T extends MyQRCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so a layout
        // missing any of these ids stops binding.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = (ImageView) finder.castView(view, R.id.back, "field 'mBack'");
        // The debouncing listener drops taps that arrive while an earlier one is still pending, so
        // a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.more, "field 'mMore' and method 'onViewClicked'");
        target.mMore = (ImageView) finder.castView(view, R.id.more, "field 'mMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.avatar_iv, "field 'mAvatarIv'");
        target.mAvatarIv = (ImageView) finder.castView(view, R.id.avatar_iv, "field 'mAvatarIv'");
        view = (View) finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
        target.mNameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'mNameTv'");
        view = (View) finder.findRequiredView(source, R.id.area_tv, "field 'mAreaTv'");
        target.mAreaTv = (TextView) finder.castView(view, R.id.area_tv, "field 'mAreaTv'");
        view = (View) finder.findRequiredView(source, R.id.qr_code_iv, "field 'mQrCodeIv'");
        target.mQrCodeIv = (ImageView) finder.castView(view, R.id.qr_code_iv, "field 'mQrCodeIv'");
        view = (View) finder.findRequiredView(source, R.id.pro, "field 'mPro'");
        target.mPro = (ProgressBar) finder.castView(view, R.id.pro, "field 'mPro'");
        view = (View) finder.findRequiredView(source, R.id.qr_code_total, "field 'mQrCodeTotal'");
        target.mQrCodeTotal = (LinearLayout) finder.castView(view, R.id.qr_code_total, "field 'mQrCodeTotal'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.mBack = null;
        target.mMore = null;
        target.mAvatarIv = null;
        target.mNameTv = null;
        target.mAreaTv = null;
        target.mQrCodeIv = null;
        target.mPro = null;
        target.mQrCodeTotal = null;
    }
}
