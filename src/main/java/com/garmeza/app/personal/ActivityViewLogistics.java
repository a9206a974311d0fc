/*
 * Screen where a seller enters a logistics tracking number for one order and submits it. The order
 * id comes from the launching intent's orderId extra. A text watcher shows the clear button only
 * while the field has text. Save hides the keyboard, refuses an empty number with a snackbar, and
 * otherwise shows the progress bar and sends the user id, order id and number through a Volley
 * request. On success it opens the seller center with isrefsh set after a 1.5 second delay. Each
 * reply hides the progress bar and shows a snackbar.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.bean.http.personal.BeanSetSellLogistics;
import com.garmeza.common.Constant;
import com.garmeza.util.SnackBarUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:   查看物流
 */

public class ActivityViewLogistics extends BaseActivity {


    @Bind(R.id.logistics_back)
    ImageView logisticsBack;
    @Bind(R.id.logistics_number)
    TextView logisticsNumber;
    @Bind(R.id.logistics_number_content)
    EditText logisticsNumberContent;
    @Bind(R.id.logistics_number_delete)
    ImageView logisticsNumberDelete;
    @Bind(R.id.logistics_number_save)
    TextView logisticsNumberSave;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    private Context mContext;
    /**
     * Read once in onCreate and sent as order_id; getStringExtra gives null when the extra is
     * absent.
     */
    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_logistics);
        ButterKnife.bind(this);
        mContext = this;
        initIntent();
        inputLisenter();
    }

    private void initIntent() {
        orderId = getIntent().getStringExtra("orderId");

    }


    private void inputLisenter() {
        logisticsNumberContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText(null) from the clear button, so
                // clearing the field also hides that button.
                if (s.length() > 0) {
                    logisticsNumberDelete.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so the input does not
                    // shift when the button appears.
                    logisticsNumberDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.logistics_back, R.id.logistics_number_delete, R.id.logistics_number_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logistics_back:
                finish();
                break;
            case R.id.logistics_number_delete:
                // Clears the field; the text watcher then hides this button.
                logisticsNumberContent.setText(null);
                break;
            case R.id.logistics_number_save:
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Uses the clicked view's window token to close the keyboard before the progress
                // bar or snackbar appears.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // Only the length is checked, so a number made of spaces counts as input.
                if (logisticsNumberContent.getText().length() > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    setLogistics();
                } else {
                    SnackBarUtils.showNormalSnackBar(logisticsNumberContent, "请输入单号", 1500, "#ffffff", "#ca6649");
                }
                break;
        }
    }


    private void setLogistics() {


        // The request is described by BeanSetSellLogistics.class together with this listener.
        // configParams fills in the form fields, and the three callbacks handle success, a server
        // failure message and a Volley error.
        VolleyResponseListener<BeanSetSellLogistics> mResponseListener = new VolleyResponseListener<BeanSetSellLogistics>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_id", orderId);
                // The number is read when the parameters are built, so the request carries the
                // field's text at that moment.
                params.put("logistics_tracking_code", logisticsNumberContent.getText().toString());
                Log.e("log", "----------parmas---------------" + params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanSetSellLogistics response) {
                // progressBar is null once the bound fields have been cleared, so the check avoids
                // touching a released view.
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                SnackBarUtils.showNormalSnackBar(logisticsNumberContent, "已成功提交物流信息", 1000, "#ffffff", "#73b98d");
                // The task waits 1.5 s so the snackbar can be seen before the seller center opens;
                // a Timer runs its task on the Timer's own thread, not the main thread.
                TimerTask task = new TimerTask() {
                    public void run() {
                        Intent intent = new Intent(ActivityViewLogistics.this, ActivitySellerCenter.class);
                        // isrefsh makes the seller center's onNewIntent ask the order fragment to
                        // refresh its waiting list.
                        intent.putExtra("isrefsh", true);
                        startActivity(intent);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 1500);//1.5秒后执行
                Log.e("log", "----------sssssss---------------ssssssssssssssssssss");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                // The server's own failure message is shown to the user unchanged.
                SnackBarUtils.showNormalSnackBar(logisticsNumberContent, failMsg, 1000, "#ffffff", "#dac43c");
                Log.e("log", "----------ffffff---------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                // Volley errors get a fixed retry message instead of the error text, which goes
                // only to the log.
                SnackBarUtils.showNormalSnackBar(logisticsNumberContent, "设置失败，请重试", 1000, "#ffffff", "#ca6649");
                Log.e("log", "----------eeeee---------------" + error);
            }
        };

        VolleyRequestManager.add(mContext, BeanSetSellLogistics.class, mResponseListener);

    }


}
