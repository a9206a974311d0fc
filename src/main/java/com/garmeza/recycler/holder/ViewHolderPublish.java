/*
 * Shows a user's published content items as a sideways-scrolling list inside one holder row.
 * onViewCreated builds the RecyclerView and its nested adapter. show fills that adapter from
 * item.mBeanList only while the adapter is empty, so later binds keep the first list and the first
 * listener. The nested adapter registers one view type and resolves its holder through
 * ViewHolderConfig.
 */
package com.garmeza.recycler.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.BaseHolder;
import com.base.adapter.BaseRecyclerHolderAdapter;
import com.base.adapter.OnViewHolderCallbackListener;
import com.garmeza.R;
import com.garmeza.bean.http.BeanUserPutContent;
import com.garmeza.bean.http.BeanUserPutContentItem;
import com.garmeza.holder.ViewHolderConfig;

import java.util.HashMap;
import java.util.Map;

public class ViewHolderPublish extends BaseHolder<BeanUserPutContent> {

	private RecyclerView recyclerView;
	private AdapterUserPublish headerAdapter;

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle arguments) {
		return inflater.inflate(R.layout.holder_content_detail_publish, null);
	}

	@Override
	protected void onViewCreated(View rootView, Bundle arguments) {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_publish);
		// A span count of 1 with HORIZONTAL orientation lays the items out in a single row that
		// scrolls sideways.
		recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1,
				LinearLayoutManager.HORIZONTAL, false));
		headerAdapter = new AdapterUserPublish(rootView.getContext());
		recyclerView.setAdapter(headerAdapter);
	}

	@Override
	public void show(Context context, Bundle arguments, BeanUserPutContent item,
			OnViewHolderCallbackListener listener) {
		// The adapter is filled at most once. If show runs again for a different item, the items
		// added earlier stay and the new list is ignored.
		if (headerAdapter.getItemCount() <= 0) {
			headerAdapter.addAll(item.mBeanList);
			headerAdapter.notifyDataSetChanged();
			headerAdapter.setOnViewHolderCallbackListener(listener);
		}
	}

	public class AdapterUserPublish extends BaseRecyclerHolderAdapter<BeanUserPutContentItem> {

		public AdapterUserPublish(Context context) {
			super(context);
		}

		@Override
		public Class<?> getConfigClass() {
			return ViewHolderConfig.class;
		}

		@Override
		public Map<Integer, String> getTypeViewHolders() {
			// This is the only view type registered. Position -1 is mapped to the key
			// "user_publish", which is looked up through the class returned by getConfigClass.
			Map<Integer, String> map = new HashMap<Integer, String>();
			map.put(-1, "user_publish");
			return map;
		}

		@Override
		public Bundle setArguments() {
			return null;
		}

	}
}
