/*
 * Screen with two SeekBars for two percentages, returned as creatdivided and memberdivided.
 * Starting values come from the string extras divideValue1 and divideValue2, or default to 2 and
 * 5. Moving a bar updates two percentage labels and slides a marker, and a hint shows only at that
 * bar's default. The finish button returns the current values with result code 1044. The back
 * arrow and back key do the same when both bars sit at the defaults or at their starting values,
 * and otherwise ask in a dialog first.
 */
package com.garmeza.app.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.WindowUtils;

public class ActivityDivided extends BaseActivity {

	private ImageView back;
	private TextView finish, divided1, divided2, zhidao1, zhidao2, value1, value2;
	private SeekBar seekbar1, seekbar2;
	private LinearLayout movew1, movew2;
	private LinearLayout circleDivided;
	private boolean isCreater;
	private Context mContext;
	/**
	 * Starting values; the exit checks compare against them, and the dialog's positive answer
	 * returns them.
	 */
	private int divideValue1, divideValue2;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_divided);
		mContext = this;
		initIntent();
		initView();
		if(isCreater){
			circleDivided.setVisibility(View.GONE);
		}else{
			circleDivided.setVisibility(View.VISIBLE);
		}
		// Progress is set before the change listeners are attached, so the listeners do not run
		// for the starting values and divided1 and divided2 keep their layout text until the first
		// change.
		seekbar1.setProgress(divideValue1);
		seekbar2.setProgress(divideValue2);
		value1.setText(String.valueOf(divideValue1) + "%");
		value2.setText(String.valueOf(divideValue2) + "%");
		if (divideValue1 != 2) {
			zhidao1.setVisibility(View.INVISIBLE);
		}
		if (divideValue2 != 5) {
			zhidao2.setVisibility(View.INVISIBLE);
		}
		// Marker offset is value times usable width over 20, in float because density is a float.
		// Example: width 1080 px, density 3: (1080 - 70 - 72) / 20 = 46.9 px per unit, so value 2
		// puts the marker at 93.8 px.
		movew1.setX(divideValue1 * (WindowUtils.getScreenWith(mContext)
				- 70 - mContext.getResources().getDisplayMetrics().density * 24) / 20);
		movew2.setX(divideValue2 * (WindowUtils.getScreenWith(mContext)
				- 70 - mContext.getResources().getDisplayMetrics().density * 24) / 20);
		seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Runs on every progress change, since the fromUser flag b is ignored; it updates the
			// hint, both labels and the marker with the same formula as above.
			@Override
			public void onProgressChanged(SeekBar seekbar1, int i, boolean b) {

				if (i == 2) {
					zhidao1.setVisibility(View.VISIBLE);
				} else {
					zhidao1.setVisibility(View.INVISIBLE);
				}
				value1.setText(String.valueOf(i) + "%");
				divided1.setText(String.valueOf(i) + "%");
				movew1.setX(i * (WindowUtils.getScreenWith(mContext)
						- 70 - 24 * mContext.getResources().getDisplayMetrics().density) / 20);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Same steps as the first bar, with 5 as the hint value.
			@Override
			public void onProgressChanged(SeekBar seekbar1, int i, boolean b) {
				if (i == 5) {
					zhidao2.setVisibility(View.VISIBLE);
				} else {
					zhidao2.setVisibility(View.INVISIBLE);
				}
				value2.setText(String.valueOf(i) + "%");
				divided2.setText(String.valueOf(i) + "%");
				movew2.setX(i * (WindowUtils.getScreenWith(mContext)
						- 70 - 24 * mContext.getResources().getDisplayMetrics().density) / 20);

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
	}



	/**
	 * Both extras must be present and numeric: if either is missing both fall back to 2 and 5, and
	 * a non-numeric string makes Integer.parseInt throw NumberFormatException.
	 */
	private void initIntent(){
		Intent intent = getIntent();
		if(intent.getStringExtra("divideValue1")!=null&&intent.getStringExtra("divideValue2")!=null) {
			divideValue1 = Integer.parseInt(intent.getStringExtra("divideValue1"));
			divideValue2 = Integer.parseInt(intent.getStringExtra("divideValue2"));
			Log.e("tag", "---111---divideValue1------" + divideValue1 + "------------" + divideValue2);
		}else{
			divideValue1 = 2;
			divideValue2 = 5;
		}
		Log.e("tag", "------divideValue1------" + divideValue1 + "------------" + divideValue2);
	}

	private void initView() {
		movew1 = (LinearLayout) findViewById(R.id.movew);
		seekbar1 = (SeekBar) findViewById(R.id.seekbar);
		value1 = (TextView) findViewById(R.id.divided_value1);
		divided1 = (TextView) findViewById(R.id.last_divided1);
		zhidao1 = (TextView) findViewById(R.id.divided_zhidao1);
		movew2 = (LinearLayout) findViewById(R.id.movew2);
		seekbar2 = (SeekBar) findViewById(R.id.seekbar2);
		value2 = (TextView) findViewById(R.id.divided_value2);
		divided2 = (TextView) findViewById(R.id.last_divided2);
		zhidao2 = (TextView) findViewById(R.id.divided_zhidao2);
		circleDivided = (LinearLayout)findViewById(R.id.circle_divided);
		back = (ImageView) findViewById(R.id.divided_back);
		finish = (TextView) findViewById(R.id.divided_finish);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Leaves without asking when both bars are at the defaults or both at their
				// starting values. Example: started at 4 and 5 with the first moved to 2, the pair
				// (2, 5) matches the defaults, so it returns directly.
				if ((seekbar1.getProgress() == 2 && seekbar2.getProgress() == 5)||(seekbar1.getProgress() == divideValue1 && seekbar2.getProgress() == divideValue2)) {
					Intent intent = new Intent();
					intent.putExtra("creatdivided",String.valueOf(seekbar1.getProgress()));
					intent.putExtra("memberdivided",String.valueOf(seekbar2.getProgress()));
					setResult(1044, intent);
					finish();
				} else {
					UtilsShowWindow.showDialog(mContext, "退出编辑", "是否保设置？",
							"是", "否", listener, listener);
				}
			}
		});
		// Returns the current positions with result code 1044 without any check.
		finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("creatdivided",String.valueOf(seekbar1.getProgress()));
				intent.putExtra("memberdivided",String.valueOf(seekbar2.getProgress()));
				setResult(1044, intent);
				finish();
			}
		});

	}

	/**
	 * Shared by both dialog buttons: positive returns the values the screen started with, negative
	 * returns the current bar positions, and both finish with code 1044.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			switch (i) {
				case DialogInterface.BUTTON_POSITIVE:
					Intent intent = new Intent();
					intent.putExtra("creatdivided",String.valueOf(divideValue1));
					intent.putExtra("memberdivided",String.valueOf(divideValue2));
					setResult(1044, intent);
					finish();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					Intent intent2 = new Intent();
					intent2.putExtra("creatdivided",String.valueOf(seekbar1.getProgress()));
					intent2.putExtra("memberdivided",String.valueOf(seekbar2.getProgress()));
					setResult(1044, intent2);
					finish();
					break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same exit rule as the back arrow. The method returns false for every key and never calls
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((seekbar1.getProgress() == 2 && seekbar2.getProgress() == 5)||(seekbar1.getProgress() == divideValue1 && seekbar2.getProgress() == divideValue2)) {
				Intent intent = new Intent();
				intent.putExtra("creatdivided",String.valueOf(seekbar1.getProgress()));
				intent.putExtra("memberdivided",String.valueOf(seekbar2.getProgress()));
				setResult(1044, intent);
				finish();
			} else {
				UtilsShowWindow.showDialog(mContext, "退出编辑", "是否保设置？",
						"是", "否", listener, listener);
			}
		}
		return false;
	}
}
