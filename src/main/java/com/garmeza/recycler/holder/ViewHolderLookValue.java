/*
 * Supplies a row view inflated from a fixed layout that binds no data: show leaves the view
 * untouched for every item, and the root's click listener has an empty body.
 */
package com.garmeza.recycler.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.bean.BaseBean;
import com.garmeza.R;

public class ViewHolderLookValue extends BaseHolder<BaseBean> {

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle arguments) {
		// With a null parent the layout's root is inflated without a parent's layout params.
		return inflater.inflate(R.layout.holder_content_detail_look_value, null);
	}

	@Override
	protected void onViewCreated(View rootView, Bundle arguments) {
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}

	@Override
	public void show(Context context, Bundle arguments, BaseBean item, OnViewHolderCallbackListener listener) {

	}

}
