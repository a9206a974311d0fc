/*
 * Shows a category item's title: onCreateView inflates holder_text_blod, onViewCreated caches its
 * tv_content TextView, and show writes data.title into it, so show depends on onViewCreated having
 * run first.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.garmeza.R;
import com.garmeza.bean.http.BeanCategoryItem;

/**
 * 标题布局
 */
public class ViewHolderTextBlod extends BaseHolder<BeanCategoryItem>
{
	private TextView textView;

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle bundle)
	{
		// With a null root, the root layout_ attributes of the inflated layout are not applied
		// here.
		return inflater.inflate(R.layout.holder_text_blod, null);
	}

	@Override
	protected void onViewCreated(View view, Bundle bundle)
	{
		textView = (TextView) view.findViewById(R.id.tv_content);
	}

	@Override
	public void show(Context context, Bundle bundle, BeanCategoryItem data,
			OnViewHolderCallbackListener listener)
	{
		// A null item skips the update and leaves whatever text the view already shows.
		if (data != null)
		{
			textView.setText(data.title);
		}
	}

}
