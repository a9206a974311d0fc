/*
 * Loads a two-level list of labels from the server, lets the user tick labels in it, and submits
 * the ticked label ids once at least five are chosen. requestHttp fills the adapter and seeds
 * mCurrSelectCount, the child click handler flips each item's status and adjusts the count, and
 * showCheckCountUI turns the count into the tip texts and the visibility of the submit button. On
 * submit, getChooseLabelString reads the status flags back through mBean's list. The IS_REGION
 * extra decides whether cancel, back and a successful save open ActivityMain or just finish this
 * screen.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.adapter.AdapterLabelChoose;
import com.garmeza.bean.http.BeanLabelChoose;
import com.garmeza.bean.http.BeanLabelChooseItem;
import com.garmeza.bean.http.UserInterst;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 选择标签
 */

public class ActivityLabelChoose extends BaseContentActivity {

	/**
	 * Intent extra key for isRegion; a true value makes the screen lead on to ActivityMain, labels
	 * the button "下一步", and otherwise labels it "完成".
	 */
	public static final String IS_REGION = "is_region";

	private ExpandableListView listView;

	private AdapterLabelChoose adapter;
	private TextView tip2;
	private TextView tip3;

	private Button nextStep;
	private BeanLabelChoose mBean;

	/**
	 * Seeded from the server's selected_total on load, then raised or lowered by one on each child
	 * toggle; showCheckCountUI reads only this value.
	 */
	private int mCurrSelectCount;

	/**
	 * Stays false when there is no intent; chooses between opening ActivityMain and finishing in
	 * cancel, back and after a successful save.
	 */
	private boolean isRegion;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_label_choose, null);
	}

	@Override
	protected void onViewCreated(View parent, Bundle savedInstanceState) {
		super.onViewCreated(parent, savedInstanceState);
		findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
		tip2 = (TextView) findViewById(R.id.tv_tip2);
		tip3 = (TextView) findViewById(R.id.tv_tip3);
		nextStep = (Button) findViewById(R.id.btn_next_step);
		nextStep.setOnClickListener(clickListener);
		listView = (ExpandableListView) parent.findViewById(R.id.lv);
		listView.setOnGroupClickListener(groupClickListener);
		listView.setOnChildClickListener(childClickListener);

		adapter = new AdapterLabelChoose(parent.getContext());
		listView.setAdapter(adapter);

		Intent intent = getIntent();
		if (null != intent) {
			// The default is true, so an intent without the extra behaves as region mode; only an
			// explicit false gives the "完成" flow.
			isRegion = intent.getBooleanExtra(IS_REGION, true);
		}
		if (isRegion) {
			nextStep.setText("下一步");
		} else {
			nextStep.setText("完成");
		}
		// Tips and button stay hidden until the label response arrives, because the starting count
		// is only known then.
		tip3.setVisibility(View.GONE);
		tip2.setVisibility(View.GONE);
		nextStep.setVisibility(View.GONE);
		requestHttp(parent.getContext());
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_cancel:
				if (isRegion) {
					startMainActivity();
				} else {
					finish();
				}
				break;
			case R.id.btn_next_step:
				// Parameters are built when the feature runs, so the submitted ids reflect the
				// ticks at the moment of the click.
				FeatureTask.excute(v.getContext(), UserInterst.class, new OnFeatureListener<UserInterst>() {

					@Override
					public void configParams(Map<String, String> params) {
						// Pipe-joined ids of every ticked child, for example "3|8", sent together
						// with the current user's id.
						String str = getChooseLabelString();
						params.put("login_user_id", Constant.mUserData.id);
						params.put("label_id", str);
					}

					@Override
					public void featureSucess(Context context, UserInterst bean) {
						// Success leaves the screen. A failed save shows its message and keeps
						// the screen open.
						goOut();
					}

					@Override
					public void featureFail(Context context, String msg) {
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}
				});
				break;
			}
		}
	};

	private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

			// Status 0 means unticked and any other value means ticked; the same flag is what
			// getChooseLabelString later checks.
			BeanLabelChooseItem.BeanLabelChooseChildItem data = adapter.getChild(groupPosition, childPosition);

			// The status icon is made visible on every click, then its image is swapped to match
			// the new state.
			ImageView iv = (ImageView) v.findViewById(R.id.iv_label_status);
			iv.setVisibility(View.VISIBLE);

			TextView title = (TextView) v.findViewById(R.id.tv_label_name);
			// Toggle: an unticked item becomes 1 and raises the count, anything else becomes 0 and
			// lowers it; going from 4 to 5 ticks reveals the submit button.
			if (data.status == 0) {
				data.status = 1;
				iv.setImageResource(R.drawable.ic_checked);
				title.setBackgroundResource(R.color.transparent_half);
				mCurrSelectCount++;
			} else {
				data.status = 0;
				iv.setImageResource(R.drawable.ic_not_checked);
				title.setBackgroundResource(R.color.transparent);
				mCurrSelectCount--;
			}
			showCheckCountUI();
			// Returning true tells the list the click is handled here.
			return true;
		}
	};

	/**
	 * Three ranges: 0 hides both tips and the button; 1 to 4 shows tip3 with the count but no
	 * button; 5 or more shows tip2 and the button, e.g. count 5 shows "已选择 5" in tip2.
	 */
	private void showCheckCountUI() {
		int count = mCurrSelectCount;
		if (count == 0) {
			tip3.setVisibility(View.GONE);
			tip2.setVisibility(View.GONE);
			nextStep.setVisibility(View.GONE);
		} else if (count < 5) {
			tip3.setVisibility(View.VISIBLE);
			tip2.setVisibility(View.GONE);
			nextStep.setVisibility(View.GONE);
			tip3.setText("已选择 " + count);
		} else {
			tip3.setVisibility(View.GONE);
			tip2.setVisibility(View.VISIBLE);
			nextStep.setVisibility(View.VISIBLE);
			tip2.setText("已选择 " + count);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the key-down of back is taken over; returning true keeps the default back handling
		// from also running.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isRegion) {
				startMainActivity();
			} else {
				finish();
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

			BeanLabelChooseItem item = adapter.getGroup(groupPosition);

			// The handler expands or collapses the group itself and returns true so the list does
			// not toggle it again; mBeanHolderType records 1 when collapsed and 0 when expanded.
			if (parent.isGroupExpanded(groupPosition)) {
				parent.collapseGroup(groupPosition);
				item.mBeanHolderType = 1;
			} else {
				parent.expandGroup(groupPosition, true);
				item.mBeanHolderType = 0;
			}
			return true;
		}
	};

	/**
	 * Failure and network error both show the error page; success stores the bean, resets the
	 * count, fills the list or shows the empty page, and refreshes the count UI.
	 */
	private void requestHttp(final Context context) {
		VolleyResponseListener<BeanLabelChoose> mResponseListener = new VolleyResponseListener<BeanLabelChoose>() {

			@Override
			public void onFailResponse(Context context, String response) {
				showErrorPage();
			}

			@Override
			public void onErrorResponse(Context context, VolleyError error) {
				showErrorPage();
			}

			@Override
			public void onSuccessResponse(Context context, BeanLabelChoose response) {

				mBean = response;
				// A null response counts as zero selected labels.
				mCurrSelectCount = null != response ? response.selected_total : 0;
				closePromptPage();
				if (null != response && null != response.mBeanList && response.mBeanList.size() > 0) {
					adapter.addAll(response.mBeanList);
					adapter.notifyDataSetChanged();
				} else {
					showEmptyPage();
				}
				showCheckCountUI();
			}

			@Override
			public void configParams(Map<String, String> params) {

			}
		};

		VolleyRequestManager.add(context, BeanLabelChoose.class, mResponseListener);
	}

	/**
	 * Appends the id and a "|" for each child with nonzero status across all groups, then drops
	 * the last separator: ids 3 and 8 give "3|8|" and then "3|8". Returns an empty string when
	 * nothing is ticked or mBean is null.
	 */
	private String getChooseLabelString() {

		StringBuffer sb = new StringBuffer();
		if (null != mBean && mBean.mBeanList.size() > 0) {
			int s = mBean.mBeanList.size();
			for (int i = 0; i < s; i++) {
				BeanLabelChooseItem item = mBean.mBeanList.get(i);
				if (null != item && null != item.mChilds && item.mChilds.size() > 0) {
					for (BeanLabelChooseItem.BeanLabelChooseChildItem childItem : item.mChilds) {
						if (null != childItem && childItem.status != 0) {
							sb.append(childItem.id).append("|");
						}
					}
				}
			}

			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
		}
		return sb.toString();
	}

	private void startMainActivity() {
		Intent intent = new Intent();
		intent.setClass(this, ActivityMain.class);
		// The current user's data travels to the main screen as "user_data", and finish removes
		// this screen from the back stack.
		intent.putExtra("user_data", Constant.mUserData);
		startActivity(intent);
		finish();
	}

	/**
	 * Runs only after the save succeeds; outside region mode it broadcasts "hide_left_menu" before
	 * closing.
	 */
	private void goOut() {
		if (isRegion) {
			startMainActivity();
		} else {
			// send broadcast , to notify left menu interests have been changed
			Intent intent = new Intent("hide_left_menu");
			sendBroadcast(intent);
			finish();
		}
	}
}
