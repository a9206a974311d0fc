/*
 * Centered, full-screen dialog for entering a web link for a video, with a clear button, a close
 * button and an add button that reveals a loading layer. The constructor installs one copy of the
 * layout. setLayoutShow then inflates a fresh copy, wires its click handlers and replaces the
 * window content, so it must be called before any control responds.
 */
package com.garmeza.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.DeviceUtil;
import com.garmeza.R;
import com.garmeza.util.UtilsToast;

public class DialogVideoInput extends AlertDialog implements View.OnClickListener{
	
	private ImageView im_close,im_clear_lianjie;
	private TextView tv_add;
	private EditText  et_input_lianjie;
	private LinearLayout ll_loading;
	
	public DialogVideoInput(Context context) {
		super(context, R.style.video_dialog);
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = DeviceUtil.getScreenWidth(context.getResources());
		p.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(p);
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException.
		View view = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_videopublish, null);
		setView(view);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.tv_add:
			// This only reveals the loading layer; while it is visible, taps on it show a wait
			// toast.
			ll_loading.setVisibility(View.VISIBLE);
			break;
			
		case R.id.ll_loading:
			UtilsToast.showToast(getContext(), "视频解析中请稍后");
			break;
			
		case R.id.im_close:
			dismiss();
			break;
			
		case R.id.im_clear_lianjie:
			et_input_lianjie.setText("");
			et_input_lianjie.setHint("请输入网页链接");
			break;

		default:
			break;
		}
		
	}
	
	public void setLayoutShow(int he){
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_videopublish, null);
		im_close = (ImageView) view.findViewById(R.id.im_close);
		im_clear_lianjie  = (ImageView) view.findViewById(R.id.im_clear_lianjie);
		tv_add = (TextView) view.findViewById(R.id.tv_add);
		et_input_lianjie = (EditText) view.findViewById(R.id.et_input_lianjie);
		ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);
		
		im_close.setOnClickListener(this);
		ll_loading.setOnClickListener(this);
		im_clear_lianjie.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		// The bottom margin is applied in pixels and only for values above 200: 300 lifts the
		// content by 300 px, while 150 keeps the margin from the layout file.
		if(he > 200){
			RelativeLayout rl_allviews = (RelativeLayout) view.findViewById(R.id.rl_allviews);

			RelativeLayout.LayoutParams relieLayoutParams = (RelativeLayout.LayoutParams) rl_allviews
					.getLayoutParams();
			relieLayoutParams.bottomMargin = he;
			rl_allviews.setLayoutParams(relieLayoutParams);
		}
		// Replaces the view set in the constructor with this newly wired copy.
		getWindow().setContentView(view);
	}

}
