/*
 * Binds the order-details screen's views. bind looks up each id in the source as a required view,
 * casts it to the field's widget type and writes it straight into the target's fields. unbind
 * clears the same seven fields, and only the back view gets a click handler.
 */
package com.garmeza.fragment.shoppingcartfragment.AllOrders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

/**
 * ButterKnife库专用生成
 */
public class ActivityOrdersDetails$$ViewBinder<T extends com.garmeza.fragment.shoppingcartfragment.AllOrders.ActivityOrdersDetails> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// ButterKnife puts the description string into the error it raises when the view is
		// missing or cannot be cast, so that error names the field and method that need this view.
		view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
		target.mBack = (ImageView) finder.castView(view, R.id.back, "field 'mBack'");
		// DebouncingOnClickListener ignores further clicks until the main thread has handled the
		// current one, then forwards the click to target.onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.bar, "field 'mBar'");
		target.mBar = (LinearLayout) finder.castView(view, R.id.bar, "field 'mBar'");
		view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
		target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
		view = (View) finder.findRequiredView(source, R.id.price, "field 'mPrice'");
		target.mPrice = (TextView) finder.castView(view, R.id.price, "field 'mPrice'");
		view = (View) finder.findRequiredView(source, R.id.unknow, "field 'mUnknow'");
		target.mUnknow = (TextView) finder.castView(view, R.id.unknow, "field 'mUnknow'");
		view = (View) finder.findRequiredView(source, R.id.buy, "field 'mBuy'");
		target.mBuy = (TextView) finder.castView(view, R.id.buy, "field 'mBuy'");
		view = (View) finder.findRequiredView(source, R.id.pro, "field 'mPro'");
		target.mPro = (RelativeLayout) finder.castView(view, R.id.pro, "field 'mPro'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields releases the view references, so the target must not use these fields
		// after unbind.
		target.mBack = null;
		target.mBar = null;
		target.mRecyclerview = null;
		target.mPrice = null;
		target.mUnknow = null;
		target.mBuy = null;
		target.mPro = null;
	}
}
