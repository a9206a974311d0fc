/*
 * Shows the goods picture, title and description from the launching intent. On submit it sends the
 * signed-in user's id, the goods id and the trimmed comment through the Volley request manager,
 * with BeanApproveGoods supplying the address. The submit button is disabled while the request
 * runs and enabled again after a failure or a network error. On success it shows a toast, sets the
 * result and closes.
 */
package com.garmeza.activity.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.BaseNormalHttpBean;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * Approves a goods item not yet on sale (extras goodsId, contentImg, title, des) with a comment.
 * Success answers result 1002, on which the goods page reloads its approvals.
 */
public class ApprovedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Goods id from the intent extra, sent as content_id; a missing extra leaves it null.
     */
    private String goodsId;
    private EditText comment;
    private TextView submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved);
        goodsId = getIntent().getStringExtra("goodsId");
        // Glide loads the picture in the background, tied to this activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("contentImg")).into((ImageView) findViewById(R.id.approved_image));
        ((TextView) findViewById(R.id.approved_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.approved_des)).setText(getIntent().getStringExtra("des"));
        comment = (EditText) findViewById(R.id.approved_comment);
        submit = (TextView) findViewById(R.id.approved_submit);
        submit.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.approved_submit:
                // final so the anonymous listener can read it; trimming means a comment of only
                // spaces counts as empty.
                final String text = comment.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    UtilsToast.showToast(this, "请填写认可理由");
                    return;
                }
                // Blocks a second tap from sending a duplicate request until an answer arrives.
                submit.setClickable(false);
                VolleyRequestManager.add(this, BeanApproveGoods.class, new VolleyResponseListener<BeanApproveGoods>() {
                    // Fills the request's form fields with the signed-in user from
                    // Constant.mUserData, the goods id and the comment.
                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("content_id", goodsId);
                        params.put("comment", text);
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanApproveGoods response) {
                        UtilsToast.showToast(context, "认可成功");
                        // Set before finish so that the calling screen receives the code.
                        setResult(1002);
                        finish();
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        // Enabled again so the user can retry after the server's failure message.
                        submit.setClickable(true);
                        UtilsToast.showToast(context, failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        submit.setClickable(true);
                        UtilsToast.showToast(context, "网络错误");
                    }
                });
                break;
        }
    }

    /**
     * Approval of one goods item by the signed-in user; the answer carries no data.
     */
    public static class BeanApproveGoods extends BaseNormalHttpBean {

        @Override
        public String getURL() {
            // Relative path joined to the shared domain.
            return URLConstant.DOMAIN + "api/content/api_approved_to_content/index";
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        /**
         * Nothing is parsed, because only success or failure matters.
         */
        @Override
        public void decodeJSON(String json) throws Exception {
        }
    }
}
