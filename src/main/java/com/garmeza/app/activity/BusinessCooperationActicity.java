/*
 * Lets the user write cooperation text and send it to the server. JumpTo copies the caller's
 * extras into the launching intent; data reads CONTENT and ENCIRCLE_ID from them, and init binds
 * the views and prefills the text field with CONTENT, so init relies on data having run first. On
 * submit the text is trimmed and checked for emptiness, then setSubmit posts it together with the
 * encircle id and the logged-in user's id. A successful response closes the screen, while a
 * failure or network error hides the progress bar and shows a snackbar message.
 */
package com.garmeza.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.SubmitBusinessBean;
import com.garmeza.common.Constant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.SnackBarUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 去合作页面
 */
public class BusinessCooperationActicity extends GarmeZaBaseActivity {
    private static final String TAG = "BusinessCooperationActicity";

    private ImageView iv_back;
    private TextView tv_submit;
    private EditText et_content;
    private ProgressBar progressBar;
    private RelativeLayout rl_root;
    private String content;
    private String encircle_id;

    public static void JumpTo(Context  mContext, Intent  data){
        // Every extra in data is copied over; with null data the new screen gets no extras, so
        // content and encircle_id stay null and the text field starts empty.
        Intent intent = new Intent(mContext,BusinessCooperationActicity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        mContext.startActivity(intent);
    }

    private void getIntents(){
        Intent mIntent = getIntent();
        content = mIntent.getStringExtra("CONTENT");
        encircle_id = mIntent.getStringExtra("ENCIRCLE_ID");
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_business_cooperation;
    }

    @Override
    protected void data() {
        getIntents();
    }

    @Override
    protected void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_content = (EditText) findViewById(R.id.et_content);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        rl_root = (RelativeLayout)findViewById(R.id.rl_root);

        et_content.setText(content);

    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    /**
     * Nothing is loaded when the screen opens; the only request is the one sent from setSubmit.
     */
    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                CommonUtils.hideKeyInput(this);
                // The field's current text replaces the prefilled content, and trimming means
                // input made only of spaces counts as empty and is rejected.
                content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    SnackBarUtils.showNormalSnackBar(rl_root, "您的合作信息为空！");
                } else {
                    setSubmit();
                }
                break;
        }
    }

    private void setSubmit() {
        // The bar shown here is hidden again in each of the three result callbacks.
        progressBar.setVisibility(View.VISIBLE);
        VolleyResponseListener<SubmitBusinessBean> mResponseListener = new VolleyResponseListener<SubmitBusinessBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                // All three parameters are read when the request asks for them; Constant.mUserData
                // must already hold the logged-in user, because its id is read here.
                params.put("encircle_id",encircle_id);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("description", content);
            }

            @Override
            public void onSuccessResponse(Context context, SubmitBusinessBean successData) {
                progressBar.setVisibility(View.GONE);
                BusinessCooperationActicity.this.finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root,failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // A Volley error is shown through String.valueOf, so the user sees the error's own
                // text, or "null" when no error object is passed.
                SnackBarUtils.showNormalSnackBar(rl_root,String.valueOf(error));
            }
        };
        // The request is built from the response class and the listener above, which supplies the
        // parameters and handles the result, and it is tagged with this activity.
        VolleyRequestManager.
                add(BusinessCooperationActicity.this,
                        SubmitBusinessBean.class,
                        mResponseListener).setTag(this);
    }
}
