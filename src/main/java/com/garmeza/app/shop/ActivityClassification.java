/*
 * Screen that loads a list of classifications with one Volley request and lets the user pick one.
 * Picking returns the item's id and title to the caller with result code 1011 and closes the
 * screen. onCreate sets up the views, then the adapter, then sends the request, since the success
 * callback fills that adapter. The request carries TAG, and onDestroy cancels by that tag.
 */
package com.garmeza.app.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.shop.AdapterClassification;
import com.garmeza.bean.http.UserInterstSelect;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityClassification extends BaseActivity {

	private ImageView back;
	private Context mContext;
	private EasyRecyclerView recycler;
	private AdapterClassification madapter;
	 private String classificationId,classificationName;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classification);
		mContext = this;
		initView();
		initAdapter();
		getIntestData();
	}

	private void initView(){
		back = (ImageView)findViewById(R.id.classification_back);
		recycler = (EasyRecyclerView) findViewById(R.id.classification_rv);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void  initAdapter(){
		madapter = new AdapterClassification(mContext);
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recycler.setLayoutManager(manager);
		recycler.setAdapter(madapter);
		recycler.setVerticalScrollBarEnabled(false);
		madapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Both values come from the tapped item at that adapter position.
				classificationId = madapter.getItem(position).id;
				classificationName = madapter.getItem(position).title;
				Intent intent = new Intent();
				intent.putExtra("classificationId", classificationId);
				intent.putExtra("classificationName", classificationName);
				// Result code 1011 with extras classificationId and classificationName; the caller
				// must read those keys.
				setResult(1011,intent);
				finish();
			}
		});

	}

	/**
	 * Sends one request with no parameters, since configParams adds none, passing
	 * UserInterstSelect.class as the response type.
	 */
	public void getIntestData(){
		VolleyResponseListener<UserInterstSelect> mResponseListener = new VolleyResponseListener<UserInterstSelect>() {
			@Override
			public void configParams(Map<String, String> params) {

			}

			@Override
			public void onSuccessResponse(Context context, UserInterstSelect response) {
				// Appends the loaded items; on failure or error only a log line is written and the
				// list stays as it was.
				madapter.addAll(response.mList);
				Log.e("tag", "onSuccessResponse: -------" + response.mList.size());
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
				Log.e("tag", "--------ffffffffff------"+failMsg);
			}

			@Override
			public void onErrorResponse(Context context, VolleyError error) {
				Log.e("tag", "--------eeeee------"+error);
			}
		};
		VolleyRequestManager.add(mContext, UserInterstSelect.class, mResponseListener).setTag(TAG);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any request still pending under the same tag that getIntestData set.
		VolleyManager.INSTANCE.cancleRequestByTag(TAG);
	}
}
