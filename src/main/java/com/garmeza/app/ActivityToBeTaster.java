/*
 * Shows a form for applying to become a taster (a name, network identity, contact, reason and a
 * region) and submits it through VolleyRequestManager. When the starting intent carries a
 * serialized previous application under "tasterBean", initIntent prefills the form from it. When
 * that application's status is 2, it also shows the rejection reason. The commit tap validates the
 * input and copies the form values into fields, which configParams reads when the request is
 * built. The three region ids are shared between the prefill, the address dialog and configParams.
 * The touch dispatch hides the keyboard when a press lands outside the focused field.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.garmeza.bean.http.home.TasterUppLoadBean;
import com.garmeza.common.Constant;
import com.garmeza.dialog.DialogAddress;
import com.garmeza.imp.OnWheelCheckedListener;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.CancelVolleyRequest;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityToBeTaster extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used by startToBeSelection, so the 1002 result set on success returns to the
     * launching fragment's onActivityResult with this code.
     */
    private static final int REQUEST_CODE = 1001;


    private EditText ed_name;
    private EditText ed_identity;
    private EditText ed_phone;
    private EditText ed_why;
    private ImageView im_back;
    private TextView tv_city;
    private TextView tv_commit;
    private LinearLayout ll_city;
    private LinearLayout ll_loading;
    private Context mContext;
    /**
     * Region ids are set together either by initIntent or by the address dialog, and are sent only
     * when all three are non-null.
     */
    private String currentProviceId;
    private String currentCityId;
    private String currentAreaId;
    /**
     * Snapshot of the form taken by requestToBeSelection; configParams reads these fields, so they
     * must be filled before request() runs.
     */
    private String contact;
    private String name;
    private String networkIdentity;
    private String whyBecome;
    private TextView failed;
    /**
     * Previous application record; it is null when the activity is opened through
     * startToBeSelection.
     */
    private CertifiedBean.DataBean.TasterApplyInfoBean taserBean;
    private CancelVolleyRequest updata_request;


    /**
     * Starting from the fragment, not its activity, makes the result go to
     * Fragment.onActivityResult.
     */
    public static void startToBeSelection(Fragment fragment, int position) {
        Intent intent = new Intent(fragment.getActivity(), ActivityToBeTaster.class);
        intent.putExtra("position", position);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tobetaster);
        mContext = this;
        // initview must run before initIntent, because initIntent writes into the views that
        // initview looks up.
        initview();
        initIntent();
    }

    private void initview() {
        im_back = (ImageView) findViewById(R.id.taster_im_back);
        ed_name = (EditText) findViewById(R.id.taster_ed_name);
        ed_identity = (EditText) findViewById(R.id.taster_ed_identity);
        ed_phone = (EditText) findViewById(R.id.taster_ed_phone);
        ed_why = (EditText) findViewById(R.id.taster_ed_why);
        tv_city = (TextView) findViewById(R.id.taster_tv_city);
        tv_commit = (TextView) findViewById(R.id.taster_tv_commit);
        ll_city = (LinearLayout) findViewById(R.id.taster_ll_city);
        ll_loading = (LinearLayout) findViewById(R.id.taster_ll_loading);
        failed = (TextView) findViewById(R.id.taster_failed);

        ll_city.setOnClickListener(this);
        im_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        // Taps on the loading layer only raise a wait toast (see onClick), so a press there does
        // not trigger anything else while a request is running.
        ll_loading.setOnClickListener(this);
    }

    private void initIntent() {
        taserBean = (CertifiedBean.DataBean.TasterApplyInfoBean) getIntent().getSerializableExtra("tasterBean");
        // startToBeSelection does not pass a previous application
        if (taserBean == null) {
            return;
        }
        // Status 2 makes the rejection reason visible and changes the commit button's label; any
        // other status leaves both as laid out.
        if (taserBean.getStatus() == 2) {
            failed.setVisibility(View.VISIBLE);
            failed.setText(taserBean.getRejection_reason());
            tv_commit.setText("重新申请");
        }
        // Each field is prefilled only when the stored value is non-empty, so an empty value keeps
        // whatever the layout shows.
        if (taserBean.getName() != null && !TextUtils.isEmpty(taserBean.getName())) {
            ed_name.setText(taserBean.getName());
        }
        if (taserBean.getNetwork_identity() != null && !TextUtils.isEmpty(taserBean.getNetwork_identity())) {
            ed_identity.setText(taserBean.getNetwork_identity());
        }
        if (taserBean.getContact_way() != null && !TextUtils.isEmpty(taserBean.getContact_way())) {
            ed_phone.setText(taserBean.getContact_way());
        }
        if (taserBean.getWhy_become() != null && !TextUtils.isEmpty(taserBean.getWhy_become())) {
            ed_why.setText(taserBean.getWhy_become());
        }
        // A province id of "0" counts as no stored region. City and area ids are copied as they
        // are, so a null among them makes configParams omit all three ids.
        if (taserBean.getProvince_id() != null && !taserBean.getProvince_id().equals("0")) {
            currentProviceId = taserBean.getProvince_id();
            currentCityId = taserBean.getCity_id();
            currentAreaId = taserBean.getArea_id();
        }
        // Names are joined with no separator, e.g. province "A", city "B" and area "C" display as
        // "ABC".
        if (taserBean.getProvince_name() != null && !TextUtils.isEmpty(taserBean.getProvince_name())) {
            tv_city.setText(taserBean.getProvince_name() + taserBean.getCity_name() + taserBean.getArea_name());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taster_ll_city:
                chooseCity();
                break;
            case R.id.taster_tv_commit:
                requestToBeSelection();
                break;
            case R.id.taster_im_back:
                finish();
                break;
            case R.id.taster_ll_loading:
                UtilsToast.showToast(this, "正在请求，请稍等");
                break;
        }
    }

    /**
     * 选择城市
     */
    private void chooseCity() {
        // Each dialog pick overwrites all three ids and the label at once, replacing any prefilled
        // region.
        new DialogAddress(this, new OnWheelCheckedListener() {
            @Override
            public void wheelChecked(String result, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                {
                    currentProviceId = mCurrentProviceId;
                    currentAreaId = mCurrentAreaId;
                    currentCityId = mCurrentCityId;
                    tv_city.setText(result);
                }
            }
        }).show();
    }


    /**
     * 申请成为甄选师
     */
    private void requestToBeSelection() {
        // The name and the contact are trimmed, so input made only of spaces counts as empty.
        contact = ed_phone.getText().toString().trim();
        name = ed_name.getText().toString().trim();
        // The name is checked before the contact, so one tap shows at most one toast and sends
        // nothing while either is empty.
        if (name == null || TextUtils.isEmpty(name)) {
            UtilsToast.showToast(this, "用户名不能为空");
            return;
        }
        if (contact == null || TextUtils.isEmpty(contact)) {
            UtilsToast.showToast(this, "联系方式不能为空");
        } else {
            // Identity and reason are not trimmed and may be empty; configParams leaves empty ones
            // out.
            networkIdentity = ed_identity.getText().toString();
            whyBecome = ed_why.getText().toString();
            request();
        }
    }


    private void request() {
        // The loading layer is shown before the request, and each of the three callbacks hides it
        // again.
        ll_loading.setVisibility(View.VISIBLE);
        Class<TasterUppLoadBean> mBeanClass = TasterUppLoadBean.class;
        VolleyResponseListener<TasterUppLoadBean> mResponseListener = new VolleyResponseListener<TasterUppLoadBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                // The contact is always sent, because requestToBeSelection only calls request()
                // when it is non-empty.
                params.put("contact_way", contact);
                if (!TextUtils.isEmpty(name)) {
                    params.put("name", name);
                }
                if (!TextUtils.isEmpty(networkIdentity)) {
                    params.put("network_identity", networkIdentity);
                }
                if (!TextUtils.isEmpty(whyBecome)) {
                    params.put("why_become", whyBecome);
                }
                // Region ids are sent all together or not at all, so the server never gets a
                // partial region.
                if (currentProviceId != null && currentCityId != null && currentAreaId != null) {
                    params.put("province_id", currentProviceId);
                    params.put("city_id", currentCityId);
                    params.put("area_id", currentAreaId);
                }
                Log.e("wqq", "请求上传甄选师 configParams ：" + params);
            }

            @Override
            public void onSuccessResponse(Context context, TasterUppLoadBean bean) {
                ll_loading.setVisibility(View.GONE);
                Log.e("wqq", "请求上传甄选师 onSuccessResponse ：" + bean);
                UtilsToast.showToast(mContext, "申请成为甄选师成功");
                // Result code 1002 tells the caller that the application was accepted.
                setResult(1002);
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
        // The activity is the tag, so the cancleRequestByTag call in onDestroy can find this
        // request.
        VolleyRequestManager.add(this, mBeanClass, mResponseListener).setTag(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updata_request != null) {
            updata_request.setCancel(true);
        }
        // Cancels every request tagged with this activity, which includes the one request() adds.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN gets the keyboard check. Other actions go to the window and then to
        // onTouchEvent, which matches Activity's default dispatch for them.
        boolean isShouldHide = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // getCurrentFocus may return null; isShouldHideInput returns false then, so the
            // keyboard is left alone.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The down event is still dispatched normally, so the tapped view gets it even after
            // the keyboard is hidden.
            isShouldHide = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                isShouldHide = true;
            } else {
                isShouldHide = onTouchEvent(ev);
            }
        }
        return isShouldHide;
    }


    /**
     * Returns true when the focused view is an EditText and the touch falls outside its vertical
     * span. Only y is compared, and the bounds are strict: with top 300 and height 100, y 350
     * keeps the keyboard, while y 300 or 450 hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
