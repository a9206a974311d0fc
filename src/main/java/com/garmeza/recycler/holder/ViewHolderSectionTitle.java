/*
 * Shows a section header row whose only content is the item's name in one TextView. The TextView
 * is found once in onViewCreated and its text is set on each show.
 */
package com.garmeza.recycler.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.garmeza.R;
import com.garmeza.recycler.bean.BeanSectionTitle;

public class ViewHolderSectionTitle extends BaseHolder<BeanSectionTitle> {

	private TextView textView;

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle arguments) {
		return inflater.inflate(R.layout.holder_content_detail_section_title, null);
	}

	@Override
	protected void onViewCreated(View rootView, Bundle arguments) {
		textView = (TextView) rootView.findViewById(R.id.tv_section_name);
	}

	@Override
	public void show(Context context, Bundle arguments, BeanSectionTitle item, OnViewHolderCallbackListener listener) {
		// This relies on onViewCreated having run first so that textView is set, and on item being
		// non-null.
		textView.setText(item.name);
	}

}
