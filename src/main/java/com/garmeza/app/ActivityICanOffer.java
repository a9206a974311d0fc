/*
 * Collects a name, phone number and optional qualifications text for one content item and submits
 * them through Volley, then returns a result to the screen that opened it. start() packs an image
 * URL, a description and content_id into the Intent and launches with request code 7006. onCreate
 * reads these back in getIntents before findView, because findView uses them to fill the header
 * image and the offer text. Tapping the finish view runs checkParam, which validates the input,
 * shows the loading overlay and calls collectDetails. On success the activity sets result 7007 and
 * closes; on failure or error it hides the overlay and shows a toast.
 */
package com.garmeza.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.http.BeanICanOrrder;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityICanOffer extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_finish;
    private EditText et_input_name;
    private EditText et_input_phone;
    private EditText et_input_zizhi;
    private ImageView im_back;
    private ImageView im_heared;
    private String img_url;
    private String str_descreption;
    private String content_id;
    private LinearLayout ll_loading;
    private TextView tv_offer_text;

    /**
     * mContext must be an Activity, since it is cast to start for a result. The image extra is
     * only added when the URL is non-empty, so the receiver reads null for it otherwise.
     */
    public static void start(Context mContext, String img_url,String str_descreption,String content_id) {
        Intent mIntent = new Intent(mContext, ActivityICanOffer.class);
        if (img_url != null && !TextUtils.isEmpty(img_url)){
            mIntent.putExtra("img_url",img_url);
        }
        mIntent.putExtra("str_descreption",str_descreption);
        mIntent.putExtra("content_id",content_id);
        ((Activity) mContext).startActivityForResult(mIntent,7006);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ican_offer);
        // getIntents must run before findView, because findView reads img_url and str_descreption
        // to decide whether to load the image and set the text.
        getIntents();
        findView();

    }

    public void getIntents() {
        img_url = getIntent().getStringExtra("img_url");
        str_descreption = getIntent().getStringExtra("str_descreption");
        content_id = getIntent().getStringExtra("content_id");
    }

    private void findView() {
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        im_back = (ImageView) findViewById(R.id.im_back);
        im_heared = (ImageView) findViewById(R.id.im_heared);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_offer_text = (TextView) findViewById(R.id.tv_offer_text);
        et_input_name = (EditText) findViewById(R.id.et_input_name);
        et_input_phone = (EditText) findViewById(R.id.et_input_phone);
        et_input_zizhi = (EditText) findViewById(R.id.et_input_zizhi);
        im_back.setOnClickListener(this);
        tv_finish.setOnClickListener(this);

        // img_url is null when start() left out an empty URL. If loading fails, Glide shows
        // ic_default instead.
        if (img_url != null) {
            Log.e("wqq", "接收到的图：" + img_url+",str_descreption:"+str_descreption+",content_id:"+content_id);
            Glide.with(this)
                    .load(img_url)
                    .error(R.drawable.ic_default)
                    .into(im_heared);
        }
        // With no description, the layout's own text stays in place.
        if (str_descreption != null && !TextUtils.isEmpty(str_descreption)){
            tv_offer_text.setText(str_descreption);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                checkParam();

                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * All three fields are trimmed first. Name and phone are required, and qualifications may be
     * blank. For example, a phone entered as "  abc " becomes "abc", fails CommonUtil.isMobileNO
     * and stops here with a toast.
     */
    private void checkParam() {
        String name = et_input_name.getText().toString().trim();
        String phone = et_input_phone.getText().toString().trim();
        String zizhi = et_input_zizhi.getText().toString().trim();

        if (name == null || TextUtils.isEmpty(name)) {
            UtilsToast.showToast(this, "请输入姓名");
            return;
        }
        if (phone == null || TextUtils.isEmpty(phone) || !CommonUtil.isMobileNO(phone)) {
            UtilsToast.showToast(this, "请输入正确手机号");
            return;
        }
        // Each of the three response callbacks hides this overlay again.
        ll_loading.setVisibility(View.VISIBLE);
        collectDetails(name, phone, zizhi);
    }

    //我能供货上传用户资料
    private void collectDetails(final String fullname, final String mobile, final String qualifications) {

        // The listener supplies the request parameters and handles the outcome. It is registered
        // with VolleyRequestManager together with the response type BeanICanOrrder.
        VolleyResponseListener<BeanICanOrrder> mResponseListener = new VolleyResponseListener<BeanICanOrrder>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The user id is read from Constant.mUserData when the parameters are built, not
                // when the screen opens.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", content_id);
                params.put("fullname", fullname);
                params.put("mobile", mobile);
                // A blank qualifications field leaves the key out entirely rather than sending an
                // empty value.
                if (qualifications != null && !TextUtils.isEmpty(qualifications)){
                    params.put("qualifications", qualifications);
                }
                Log.e("tag"," -------提交我能供货接口------- params -- "+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanICanOrrder bean) {
                Log.e("tag"," -------提交我能供货接口------- onSuccessResponse -- ");
                ll_loading.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(context, "提交成功");
                // Result code 7007 tells the caller of start(), which used request code 7006, that
                // the submission succeeded.
                setResult(7007);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag"," -------提交我能供货接口------- onFailResponse -- "+failMsg);
                // On failure the activity stays open with the typed input kept, so the user can
                // submit again.
                ll_loading.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag"," -------提交我能供货接口------- onErrorResponse -- "+error);
                ll_loading.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(context, "操作失败");
            }
        };
        VolleyRequestManager.add(this, BeanICanOrrder.class, mResponseListener);
    }


}
