/*
 * Binds a BeanSearch title into holder_text_tab: the layout is inflated with no parent,
 * onViewCreated caches tv_content, and show sets data.title on it.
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
import com.garmeza.bean.viewholder.BeanSearch;

public class ViewHolderTextTab extends BaseHolder<BeanSearch>
{
	private TextView textView;

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle bundle)
	{
		return inflater.inflate(R.layout.holder_text_tab, null);
	}

	@Override
	protected void onViewCreated(View view, Bundle bundle)
	{
		textView = (TextView) view.findViewById(R.id.tv_content);
	}

	@Override
	public void show(Context context, Bundle bundle, BeanSearch data,
			OnViewHolderCallbackListener listener)
	{
		// show expects a non-null data; a null item throws NullPointerException when data.title is
		// read.
		textView.setText(data.title);
	}

}
