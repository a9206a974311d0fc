/*
 * Collects free text about a goods item and posts it together with the current user id through the
 * Volley request manager. The item id comes from the launching Intent's "goodsId" extra.
 * Submitting empty text shows a toast; otherwise initData shows the progress bar and sends the
 * request. Success closes the screen, while failure or error hides the bar and toasts the message.
 * Requests are tagged with the activity so that onDestroy can cancel any still pending.
 */
package com.garmeza.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.garmeza.bean.http.personal.GetGoodThingsBean;
import com.garmeza.common.Constant;
import com.garmeza.util.SoftKeyboardUtils;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 类描述：补充
 */
public class SupplyActivity extends BaseActivity {

    /**
     * Set to this in onCreate and used for toasts and for the request manager.
     */
    private Context mContext;

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.submit)
    TextView mSubmit;
    @Bind(R.id.content)
    EditText mContent;
    @Bind(R.id.pro)
    ProgressBar mPro;
    private String goodsId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply);
        ButterKnife.bind(this);
        mContext = this;

        initIntent();
    }

    private void initIntent() {
        // Null when the extra is absent; the value is put as goodthings_id when the request
        // parameters are filled.
        goodsId = getIntent().getStringExtra("goodsId");
    }

    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // TextUtils.isEmpty only rejects zero length, so a text of spaces passes and is
                // sent.
                if (mContent.getText().toString() == null || TextUtils.isEmpty(mContent.getText().toString())) {
                    UtilsToast.showToast(mContext, "请输入内容");
                } else {
                    initData();
                }

                // Runs on both branches, so the keyboard closes whether or not a request was
                // started.
                SoftKeyboardUtils.closeSoftKeyboard(this);
                break;
        }
    }

    private void initData() {
        mPro.setVisibility(View.VISIBLE);

        VolleyResponseListener<GetGoodThingsBean> mResponseListener = new VolleyResponseListener<GetGoodThingsBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("goodthings_id", goodsId);

                // Without a logged-in user the login_user_id key is still sent, with an empty
                // string as its value.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                } else {
                    params.put("login_user_id", "");
                }

                params.put("supply_reason", mContent.getText().toString());
            }

            @Override
            public void onSuccessResponse(Context context, GetGoodThingsBean response) {
                mPro.setVisibility(View.GONE);
                // Success closes the screen without reading anything from the response bean.
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                mPro.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                mPro.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, error.toString());
            }
        };
        // The tag is this activity, the same object onDestroy cancels by.
        VolleyRequestManager.add(mContext, GetGoodThingsBean.class, mResponseListener) .setTag(this);


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request initData tagged with this activity once the screen is torn down.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
