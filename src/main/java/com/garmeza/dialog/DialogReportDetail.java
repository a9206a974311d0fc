/*
 * Lets the user tick report reasons and type a free-text reason, then submits a report on either
 * content or a user. show() makes the window able to take keyboard input and requests the reason
 * list, which fills the adapter and is kept in mBean. The send button later reads the isChecked
 * flags on mBean's items and the footer EditText to build the request parameters. onViewCreated
 * has to run before a send, because the footer it adds is what assigns mEditText.
 */
package com.garmeza.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.base.log.Logger;
import com.base.window.BaseDefineDialog;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.adapter.AdapterReportDetail;
import com.garmeza.bean.http.BeanReportConfig;
import com.garmeza.bean.http.BeanReportConfigItem;
import com.garmeza.bean.http.feature.BeanReportContent;
import com.garmeza.bean.http.feature.BeanReportUser;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 举报对话框
 */
public class DialogReportDetail extends BaseDefineDialog {

	public DialogReportDetail(Context context, String passiveUserId, String contentId) {
		super(context);
		this.mInflater = LayoutInflater.from(context);
		this.mPassiveUserId = passiveUserId;
		this.mContentId = contentId;
	}

	private LayoutInflater mInflater;
	/**
	 * Assigned in getFooterView and read by both configParams callbacks for the free-text reason.
	 */
	private EditText mEditText;

	private ListView listView;
	private AdapterReportDetail adapter;
	private BeanReportConfig mBean;

	private String mPassiveUserId; /* 如果是空，那就是举报内容 */
	private String mContentId; /* 如果是空，那就是举报用户 */

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return (inflater.inflate(R.layout.dialog_report_detail, null));
	}

	@Override
	protected void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (ListView) view.findViewById(R.id.lv);
		// Adding the footer here is the step that sets mEditText.
		listView.addFooterView(getFooterView(mInflater));

		view.findViewById(R.id.btn_send).setOnClickListener(clickListener);
		view.findViewById(R.id.iv_dialog_close).setOnClickListener(clickListener);

		adapter = new AdapterReportDetail(view.getContext());
		listView.setAdapter(adapter);
	}

	@Override
	public void show() {
		super.show();

		/* 键盘遮挡问题，以及弹出输入法问题 */
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// Clearing these two flags lets the window take focus and work with the input method, so
		// the footer EditText can be typed into; the soft input mode then asks for the keyboard to
		// show.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// The reason list is requested on each call to show, after the window is visible.
		requestConfigArgs(this.getContext());
	}

	/**
	 * 获取配参
	 */
	private void requestConfigArgs(Context context) {
		Class<BeanReportConfig> tClass = BeanReportConfig.class;
		VolleyResponseListener<BeanReportConfig> mResponseListener = new VolleyResponseListener<BeanReportConfig>() {

			@Override
			public void configParams(Map<String, String> params) {
				// 不需要传递参数
			}

			@Override
			public void onSuccessResponse(Context context, BeanReportConfig bean) {
				// mBean is stored even when null or empty; the send path then leaves out the
				// reason ids parameter.
				mBean = bean;
				if (bean != null && bean.mBeanList != null && bean.mBeanList.size() > 0) {
					adapter.addAll(bean.mBeanList);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
				// Failures are only logged, so the list stays empty and the report can still be
				// sent with text alone.
				Logger.e(failMsg);
			}

			@Override
			public void onErrorResponse(Context context, VolleyError error) {
				Logger.e(error.getMessage());
			}

		};
		// 启动请求
		VolleyRequestManager.add(context, tClass, mResponseListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			// The content id is checked first, so with both ids set a content report is sent; with
			// both empty this button does nothing.
			case R.id.btn_send:
				// 如果是空，那就是举报内容
				if (!TextUtils.isEmpty(mContentId)) {
					FeatureTask.excute(v.getContext(), BeanReportContent.class, new OnFeatureListener<BeanReportContent>() {

						@Override
						public void configParams(Map<String, String> params) {
							params.put("message", mEditText.getText().toString().trim());
							// Checked ids are joined with "|": items 3 and 7 checked give "3|7|",
							// and dropping the last character yields "3|7". With nothing checked
							// the value sent is an empty string.
							if (mBean != null && mBean.mBeanList != null && mBean.mBeanList.size() > 0) {
								StringBuffer configID = new StringBuffer();
								int s = mBean.mBeanList.size();
								for (int i = 0; i < s; i++) {
									BeanReportConfigItem item = mBean.mBeanList.get(i);
									if (item.isChecked) {
										configID.append(item.id).append("|");
									}
								}
								if (configID.length() > 0) {
									configID.deleteCharAt(configID.length() - 1);
								}
								params.put("report_id", configID.toString());
							}
							params.put("content_id", mContentId);
						}

						@Override
						public void featureSucess(Context context, BeanReportContent bean) {
							MyToast.show(v.getContext(), "举报发送成功");
							DialogReportDetail.this.dismiss();
						}

						@Override
						public void featureFail(Context context, String errorString) {
							// On failure the returned message is shown and the dialog stays open
							// for another try.
							MyToast.show(v.getContext(), errorString);
						}
					});
				} else {
					// 如果是空，那就是举报用户
					if (!TextUtils.isEmpty(mPassiveUserId)) {
						FeatureTask.excute(v.getContext(), BeanReportUser.class, new OnFeatureListener<BeanReportUser>() {

							@Override
							public void configParams(Map<String, String> params) {
								params.put("remark_message", mEditText.getText().toString().trim());
								if (mBean != null && mBean.mBeanList != null && mBean.mBeanList.size() > 0) {
									StringBuffer configID = new StringBuffer();
									int s = mBean.mBeanList.size();
									for (int i = 0; i < s; i++) {
										BeanReportConfigItem item = mBean.mBeanList.get(i);
										if (item.isChecked) {
											configID.append(item.id).append("|");
										}
									}
									if (configID.length() > 0) {
										configID.deleteCharAt(configID.length() - 1);
									}
									// Same joining as the content branch, sent under a different
									// parameter name.
									params.put("report_config_id", configID.toString());
								}

								params.put("passive_user_id", mPassiveUserId);
							}

							@Override
							public void featureSucess(Context context, BeanReportUser bean) {
								MyToast.show(v.getContext(), "举报发送成功");
								DialogReportDetail.this.dismiss();
							}

							@Override
							public void featureFail(Context context, String errorString) {
								MyToast.show(v.getContext(), errorString);
							}
						});
					}
				}
				break;
			case R.id.iv_dialog_close:
				// Closing sends nothing and drops the typed text and ticked reasons.
				DialogReportDetail.this.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The footer is inflated without a parent and returned for addFooterView; it also holds the
	 * reference to its EditText.
	 */
	private View getFooterView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.footer_dialog_report_detail, null);
		mEditText = (EditText) view.findViewById(R.id.et_ohter_reason);
		return view;
	}
}
