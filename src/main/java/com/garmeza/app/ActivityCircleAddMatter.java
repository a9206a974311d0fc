/*
 * Lets the user write a text post for one circle and publishes it. A fragment opens the screen
 * through startActivityCircleAddMatter, passing the circle id. The finish button appears only
 * while the input holds text, and tapping it sends the trimmed text together with the user and
 * circle ids. On success the activity closes with result code 6018; on failure it shows a message
 * and allows another try.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.bean.http.BeanAddMatter;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityCircleAddMatter extends BaseActivity implements View.OnClickListener {
    private String circle_id;
    private ImageView im_back;
    private TextView  tv_finish;
    private EditText ed_input_matter;

    /**
     * Started from the fragment, so the result returns to that fragment's onActivityResult under
     * request code 6017; on success the result code is 6018, with no data.
     */
    public static void startActivityCircleAddMatter(Fragment context, String circle_id) {
        Intent intent = new Intent(context.getActivity(), ActivityCircleAddMatter.class);
        intent.putExtra("circle_id", circle_id);
        context.startActivityForResult(intent, 6017);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circleaddmatter);
        initView();
    }


    private void initView() {
        circle_id = getIntent().getStringExtra("circle_id");
        im_back = (ImageView) findViewById(R.id.im_back);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        ed_input_matter = (EditText) findViewById(R.id.ed_input_matter);
        im_back.setOnClickListener(this);
        tv_finish.setOnClickListener(this);


        ed_input_matter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the raw length, so input made only of spaces still shows the
                // button; the click handler trims it and rejects it.
                if(s.length()>0){
                    tv_finish.setVisibility(View.VISIBLE);
                }
                else{
                    tv_finish.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                // After trimming, whitespace-only input is empty and only the toast is shown.
                String edit_txt=ed_input_matter.getText().toString().trim();
                if(edit_txt==null||TextUtils.isEmpty(edit_txt)){
                    UtilsToast.showToast(this, "请输入发布内容");

                }
                else{
                    // Making the button unclickable blocks duplicate posts while the request runs;
                    // both failure callbacks restore it, and success closes the screen.
                    tv_finish.setClickable(false);
                    publishMatter(edit_txt);
                }
                break;
            case R.id.im_back:
                finish();
                break;
            default:

                break;
        }
    }


    public void publishMatter(final String addMatter) {
        Class<BeanAddMatter> clazz = BeanAddMatter.class;
        VolleyResponseListener<BeanAddMatter> mResponseListener = new VolleyResponseListener<BeanAddMatter>() {
            @Override
            public void configParams(Map<String, String> paramsMap) {
                paramsMap.put("login_user_id", Constant.mUserData.id);
                // circle_id comes from the launching intent and is null if the activity was
                // started without that extra.
                paramsMap.put("encircle_id", circle_id);
                paramsMap.put("encircle_matter", addMatter);
                Log.e("wqq","publishMatter == configParams == "+paramsMap);

            }

            @Override
            public void onSuccessResponse(Context context, BeanAddMatter bean) {
                Log.e("wqq","publishMatter == onSuccessResponse == "+bean);
                Intent intent=new Intent();
                // The caller receives result code 6018, not RESULT_OK, for a successful post.
                setResult(6018);
                finish();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                tv_finish.setClickable(true);
                Log.e("wqq","publishMatter == onFailResponse == "+failMsg);
                UtilsToast.showToast(context, failMsg);


            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                tv_finish.setClickable(true);
                Log.e("wqq","publishMatter == onErrorResponse == "+error);
                UtilsToast.showToast(context, "操作失败");

            }
        };
        VolleyRequestManager.add(ActivityCircleAddMatter.this, clazz, mResponseListener);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
