/*
 * Lets the user apply, or reapply after a rejection, for the seeker role by filling in a form and
 * sending it to the server. The caller must pass the earlier application as the serializable
 * "seekerBean" extra. initIntent copies its fields into the form and its location ids into the
 * current*Id fields, and DialogAddress can later replace those ids. Submitting runs
 * requestToBeSelection to check the form, then request, which shows the loading layer and sends
 * the fields. On success it sets result code 1002 and closes. Touches outside the focused text
 * field also hide the soft keyboard.
 */
package com.garmeza.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.bean.http.home.CertifiedBean;
import com.garmeza.bean.http.home.SeekerUppLoadBean;
import com.garmeza.common.Constant;
import com.garmeza.dialog.DialogAddress;
import com.garmeza.imp.OnWheelCheckedListener;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.CancelVolleyRequest;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 申请成为甄选师的页面
 * <p>
 * 2：审核失败
 */

public class ActivityToBeSeeker extends BaseActivity implements View.OnClickListener {

    private ImageView im_back;
    private EditText ed_name;
    private EditText ed_identity;
    private EditText ed_phone;
    private EditText ed_why;
    private TextView tv_commit;
    private TextView tv_city;
    /**
     * The application passed in. It is read only in initIntent; the values copied from it are what
     * later gets sent.
     */
    private CertifiedBean.DataBean.SeekerApplyInfoBean seekerBean;
    /**
     * The three ids are sent only as a set. They stay null until the passed application has a
     * province or the user picks an address.
     */
    private String currentProviceId;
    private String currentCityId;
    private String currentAreaId;
    private LinearLayout ll_city;
    private TextView failed;
    private Context mContext;
    /**
     * Values read from the form by requestToBeSelection and used later by configParams, so the
     * request carries the values present at submit time.
     */
    private String name;
    private String networkIdentity;
    private String contact;
    private String whyBecome;
    /**
     * Visible while a request is in flight; clicking it shows a wait toast.
     */
    private LinearLayout ll_loading;
    private CancelVolleyRequest updata_request;
    private static final String UPDATA_REQUEST = "updata_request";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tobeseeker);
        mContext = this;
        initview();
        // Must run after initview because it writes into the views found there.
        initIntent();
    }


    /**
     * 初始化组件和控件对应的事件
     */
    private void initview() {
        im_back = (ImageView) findViewById(R.id.seeker_im_back);
        ed_name = (EditText) findViewById(R.id.seeker_ed_name);
        ed_identity = (EditText) findViewById(R.id.seeker_ed_identity);
        ed_phone = (EditText) findViewById(R.id.seeker_ed_phone);
        ed_why = (EditText) findViewById(R.id.seeker_ed_why);
        tv_city = (TextView) findViewById(R.id.seeker_tv_city);
        tv_commit = (TextView) findViewById(R.id.seeker_tv_commit);
        ll_city = (LinearLayout) findViewById(R.id.seeker_ll_city);
        ll_loading = (LinearLayout) findViewById(R.id.seeker_ll_loading);
        failed = (TextView) findViewById(R.id.seeker_rejection_reason);
        ll_city.setOnClickListener(this);
        im_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        ll_loading.setOnClickListener(this);
    }


    /**
     * 由intent中获得值，并根据得到的值来更改各个view的值
     */
    private void initIntent() {
        // A missing extra leaves seekerBean null, and the getStatus call below then throws, so
        // callers must always supply it.
        seekerBean = (CertifiedBean.DataBean.SeekerApplyInfoBean) getIntent().getSerializableExtra("seekerBean");
        // Status 2 is the rejected case from the class note: the rejection reason is shown and the
        // button text changes to a reapply label.
        if (seekerBean.getStatus()==2) {
            failed.setVisibility(View.VISIBLE);
            failed.setText(seekerBean.getRejection_reason());
            tv_commit.setText("重新申请");
        }
        if (seekerBean.getName() != null && !TextUtils.isEmpty(seekerBean.getName())) {
            ed_name.setText(seekerBean.getName());//用户名称
        }

        if (seekerBean.getNetwork_identity() != null && !TextUtils.isEmpty(seekerBean.getNetwork_identity())) {
            ed_identity.setText(seekerBean.getNetwork_identity());//网络身份
        }

        if (seekerBean.getContact_way() != null && !TextUtils.isEmpty(seekerBean.getContact_way())) {
            ed_phone.setText(seekerBean.getContact_way());//联系方式
        }

        //有审核失败原因时回填申请理由
        if (seekerBean.getRejection_reason() != null && !TextUtils.isEmpty(seekerBean.getRejection_reason())) {
            ed_why.setText(seekerBean.getWhy_become());
        }


        // A province id of "0" counts as no saved location. The ids then stay null and no location
        // is sent unless the user picks one.
        if (seekerBean.getProvince_id() != null && !seekerBean.getProvince_id().equals("0")) {
            currentProviceId = seekerBean.getProvince_id();//所在的省id
            currentCityId = seekerBean.getCity_id();//所在城市id
            currentAreaId = seekerBean.getArea_id();//所在地区id
        }
        if (seekerBean.getProvince_name() != null && !TextUtils.isEmpty(seekerBean.getProvince_name())) {
            tv_city.setText(seekerBean.getProvince_name() + seekerBean.getCity_name() + seekerBean.getArea_name());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seeker_ll_city://修改地址
                chooseCity();
                break;
            case R.id.seeker_tv_commit://申请
                requestToBeSelection();
                break;
            case R.id.seeker_im_back://返回
                finish();
                break;
            case R.id.seeker_ll_loading:
                UtilsToast.showToast(this, "正在请求，请稍等");
                break;
        }
    }


    /**
     * 选择地址
     */
    private void chooseCity() {
        // The dialog returns the display text and all three ids in one callback, so the label and
        // the ids change together.
        new DialogAddress(this, new OnWheelCheckedListener() {
            @Override
            public void wheelChecked(String result, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                currentProviceId = mCurrentProviceId;
                currentAreaId = mCurrentAreaId;
                currentCityId = mCurrentCityId;
                tv_city.setText(result);
            }
        }).show();
    }


    /**
     * 申请甄选师
     */
    private void requestToBeSelection() {
        // The name and the contact are trimmed, so input made only of spaces fails the empty check.
        name = ed_name.getText().toString().trim();
        contact = ed_phone.getText().toString().trim();

        // Only name and contact are required. Identity and reason may be empty, and configParams
        // then leaves them out of the request.
        if (name == null || TextUtils.isEmpty(name)) {
            UtilsToast.showToast(this, "用户名不能为空");
            return;
        }
        if (contact == null || TextUtils.isEmpty(contact)) {
            UtilsToast.showToast(this, "联系方式不能为空");
            return;
        }


        // These two values are not trimmed, so text made only of spaces counts as non-empty and is
        // sent.
        networkIdentity = ed_identity.getText().toString();
        whyBecome = ed_why.getText().toString();
        request();
    }

    private void request() {
        // Shown before the request is queued and hidden again in each of the three callbacks.
        ll_loading.setVisibility(View.VISIBLE);

        VolleyResponseListener<SeekerUppLoadBean> mResponseListener = new VolleyResponseListener<SeekerUppLoadBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                if (!TextUtils.isEmpty(name)) {
                    params.put("name", name);
                }

                if (!TextUtils.isEmpty(networkIdentity)) {
                    params.put("network_identity", networkIdentity);
                }
                params.put("contact_way", contact);

                if (!TextUtils.isEmpty(whyBecome)) {
                    params.put("why_become", whyBecome);
                }
                // If any of the three ids is null, none are sent. For example, a saved province
                // with a null city id sends no location at all.
                if (currentProviceId != null && currentCityId != null && currentAreaId != null) {
                    //防空指针
                    params.put("province_id", currentProviceId);
                    params.put("city_id", currentCityId);
                    params.put("area_id", currentAreaId);
                }


                Log.e("wqq", "请求上传甄选师 configParams ：" + params);
            }

            @Override
            public void onSuccessResponse(Context context, SeekerUppLoadBean bean) {
                ll_loading.setVisibility(View.GONE);
                Log.e("wqq", "请求上传甄选师 onSuccessResponse ：" + bean);
                UtilsToast.showToast(mContext, bean.getResponseMsg());
                // 1002 tells the caller the submission succeeded. The fail and error paths set no
                // result and leave the form open for another try.
                setResult(1002);//提交成功，返回成功状态码
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                ll_loading.setVisibility(View.GONE);
                Log.e("wqq", "请求上传甄选师 onFailResponse ：" + failMsg);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                ll_loading.setVisibility(View.GONE);
                Log.e("wqq", "请求上传甄选师 onErrorResponse ：" + error);
                UtilsToast.showToast(context, "操作失败");
            }
        };
        // Tagged with this activity so that onDestroy can cancel it through cancleRequestByTag
        // with the same tag.
        VolleyRequestManager.add(this, SeekerUppLoadBean.class, mResponseListener).setTag(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updata_request != null) {
            updata_request.setCancel(true);
        }
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }


    /**
     * 以下为onclik点击其他空白地方，关闭软件盘，begin
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard, and it then continues through the normal
        // Activity dispatch. Other actions go to the window first and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * vertical span; any other focused view never closes the keyboard. Example: a field at top 300
     * with height 120 has bottom 420. A tap at y 350 keeps the keyboard, y 500 hides it, and y 300
     * exactly also hides it because both comparisons are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //只按纵向范围判断是否点在输入框内
            if (event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    /**
     * 以上为onclik点击其他空白地方，关闭软件盘，end
     * 注意，只要多加一个方法，即可，到此结束。
     */

}
