/*
 * Shows a full-width prompt that says whether a user or a piece of content is being reported, then
 * hands off to DialogReportDetail. The two constructor ids pick the prompt text and are passed on
 * unchanged when the dialog is tapped.
 */
package com.garmeza.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.window.BaseDefineDialog;
import com.garmeza.R;

/**
 * 举报对话框
 */
public class DialogReport extends BaseDefineDialog {

	public DialogReport(Context context, String passiveUserId, String contentId) {
		super(context);
		this.mPassiveUserId = passiveUserId;
		this.mContentId = contentId;
	}

	private String mPassiveUserId; /* 如果是空，那就是举报内容 */
	private String mContentId; /* 如果是空，那就是举报用户 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the width attribute is changed, stretching the dialog window across the screen.
		WindowManager.LayoutParams lParams = this.getWindow().getAttributes();
		lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		this.getWindow().setAttributes(lParams);
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return (inflater.inflate(R.layout.dialog_report, null));
	}

	@Override
	protected void onViewCreated(View view, Bundle savedInstanceState) {
		// The whole inflated layout is the click target, so a tap anywhere closes this prompt and
		// opens the detail dialog.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogReport.this.dismiss();
				// 弹出具体举报对话框
				new DialogReportDetail(v.getContext(), mPassiveUserId, mContentId).show();
			}
		});

		TextView tv = (TextView) view.findViewById(R.id.tv_dialog_msg);
		// The user id is checked first, so when both ids are set the user prompt wins; when both
		// are empty the text keeps the layout default.
		if (!TextUtils.isEmpty(mPassiveUserId)) {
			tv.setText(view.getResources().getString(R.string.report_the_user));
		} else if (!TextUtils.isEmpty(mContentId)) {
			tv.setText(view.getResources().getString(R.string.report_the_content));
		}
	}

}
