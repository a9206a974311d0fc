/*
 * Holder for BeanSurpriseItem data built on BaseHolder whose three overrides do no work: show and
 * onViewCreated have empty bodies and onCreateView returns null, so it builds no view and binds no
 * item field.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.garmeza.bean.http.BeanSurpriseItem;

public class ViewHolderShop extends BaseHolder<BeanSurpriseItem> {

	@Override
	public void show(Context context, final Bundle arguments, BeanSurpriseItem data, final OnViewHolderCallbackListener listener) {
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
		return null;
	}

	@Override
	protected void onViewCreated(View view, Bundle savedInstanceState) {

	}

}
