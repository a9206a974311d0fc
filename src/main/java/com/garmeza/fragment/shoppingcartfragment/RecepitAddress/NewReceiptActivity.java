/*
 * Form for creating a new shipping address. Views are looked up in onCreate, the region dialog
 * fills the three region ids and the label, and save checks the fields in a fixed order before
 * posting a create request marked as default. On success the server's new id is copied into the
 * UserShoppingAddress, which goes back as the "BeanCommitAddress" extra with result code 999. A
 * "source" extra decides whether leaving by the return icon or back also opens
 * ShoppingMainActivity.
 */
package com.garmeza.fragment.shoppingcartfragment.RecepitAddress;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.CommonUtil;
import com.base.widget.SoftEditText;
import com.garmeza.R;
import com.garmeza.app.ShoppingMainActivity;
import com.garmeza.bean.http.BeanCommitAddress;
import com.garmeza.common.Constant;
import com.garmeza.dialog.DialogAddress;
import com.garmeza.imp.OnWheelCheckedListener;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 *新建收货地址
 */
public class NewReceiptActivity extends BaseActivity implements View.OnClickListener{

    private TextView  preservation;
    private ImageView return_edit_address;
    private SoftEditText ed_name;
    private EditText ed_phone;
    private EditText et_detail_address;
    private TextView edit;
    private BeanCommitAddress.UserShoppingAddress  userShoppingAddress;
    /**
     * These stay null until the region dialog reports a pick, and save sends whatever they hold.
     */
    private String mCurrentProviceId;
    private String mCurrentCityId;
    private String mCurrentAreaId;
    private MyBroadCastReceiver myBroadCastReceiver;
    /**
     * Null when the caller supplied no "source" extra. Any non-null value sends the user to
     * ShoppingMainActivity on leaving.
     */
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newra);
        return_edit_address= (ImageView) findViewById(R.id.return_edit_address);
        ed_name= (SoftEditText) findViewById(R.id.consignee_name);
        ed_phone= (EditText) findViewById(R.id.consignee_phone);
        et_detail_address= (EditText) findViewById(R.id.consignee_detail_address);
        preservation= (TextView) findViewById(R.id.preservation);
        edit= (TextView) findViewById(R.id.consignee_address);

        source = getIntent().getStringExtra("source");

        return_edit_address.setOnClickListener(this);

        // Any "com.garmeza.CLOSEACTIVITY" broadcast closes this screen. The receiver must be
        // unregistered in onDestroy to pair with this registration. The priority only matters for
        // ordered broadcasts.
        myBroadCastReceiver = new MyBroadCastReceiver();
        IntentFilter filter=new IntentFilter();
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction("com.garmeza.CLOSEACTIVITY");
        registerReceiver(myBroadCastReceiver,filter);

        preservation.setOnClickListener(this);
        ed_name.setOnClickListener(this);
        ed_phone.setOnClickListener(this);
        et_detail_address.setOnClickListener(this);
        edit.setOnClickListener(this);

        ed_name.setOnSoftKeyboardListener(softKeyboardListener);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(myBroadCastReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_edit_address:
                // Same exit rule as onBackPressed: with no source this only finishes, and with a
                // source it first starts the main shopping screen.
                if(source==null){
                    finish();
                }else {
                    Intent intent = new Intent(this, ShoppingMainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.preservation:
                if(userShoppingAddress==null){
                    userShoppingAddress=(new BeanCommitAddress()).new UserShoppingAddress();
                }
                // All four values are trimmed, so input made only of spaces counts as empty.
                String trim_name = ed_name.getText().toString().trim();
                String trim_phoneNumber = ed_phone.getText().toString().trim();
                String trim_detail_address = et_detail_address.getText().toString().trim();
                // Both hold the region label. The first is compared with the placeholder below,
                // and the second is stored as addressDetial.
                String trim_address = edit.getText().toString().trim();
                String addressDetail=edit.getText().toString().trim();
                // Checks run in order and only the first failure is shown. With a name but an
                // empty phone, the user sees the phone prompt even if no region was picked.
                if (TextUtils.isEmpty(trim_name)) {
                    UtilsToast.showToast(NewReceiptActivity.this, "请输入用户名");
                } else if (TextUtils.isEmpty(trim_phoneNumber)) {
                    UtilsToast.showToast(NewReceiptActivity.this, "请输入手机号");
                } else if (TextUtils.equals("+点击选择收货地址", trim_address)) {
                    UtilsToast.showToast(NewReceiptActivity.this, "请选择所在省/市/县");
                } else if (TextUtils.isEmpty(trim_detail_address)) {
                    UtilsToast.showToast(NewReceiptActivity.this, "请输入详细地址");
                } else if (CommonUtil.isMobileNO(trim_phoneNumber)) {
                    userShoppingAddress.provinceId=mCurrentProviceId;
                    userShoppingAddress.cityId=mCurrentCityId;
                    userShoppingAddress.areaId=mCurrentAreaId;
                    userShoppingAddress.userName=trim_name;
                    userShoppingAddress.userMobile=trim_phoneNumber;
                    userShoppingAddress.userAddress=trim_detail_address;
                    // Besides this flag, configParams puts is_default "1" directly, so every new
                    // address is submitted as the default.
                    userShoppingAddress.isDefault="1";
                    userShoppingAddress.addressDetial=addressDetail;
                    commitNewUserAddress(userShoppingAddress);
                } else {
                    UtilsToast.showToast(NewReceiptActivity.this, "手机号码格式不正确");
                }
                break;
            case R.id.consignee_address:
                //跳出三级列表
                if(softOut){
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                new DialogAddress(v.getContext(), new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String result, String mCurrentProviceId,String mCurrentCityId,String mCurrentAreaId) {
                        NewReceiptActivity.this.mCurrentProviceId=mCurrentProviceId;
                        NewReceiptActivity.this.mCurrentCityId=mCurrentCityId;
                        NewReceiptActivity.this.mCurrentAreaId=mCurrentAreaId;
                        edit.setText(result);
                    }
                }).show();
                break;
        }
    }

    private boolean softOut=false;
    private SoftEditText.OnSoftKeyboardListener softKeyboardListener=new SoftEditText.OnSoftKeyboardListener() {
    @Override
    public void keyboardStatus(int currHeight) {
        // Same rule as the edit screen: heights above 200 mark the keyboard as shown.
        if(currHeight>200){
            softOut=true;
        }else {
            softOut=false;
        }
    }
};

    /**
     *  新增并保存收货地址
     */
    private void commitNewUserAddress(final BeanCommitAddress.UserShoppingAddress  userShoppingAddress) {
        // Parameters are put only when Constant.mUserData is non-null. Unlike the update request,
        // no shopping_user_address_id is sent, and is_default is.
        VolleyRequestManager.add(this, BeanCommitAddress.class, new VolleyResponseListener<BeanCommitAddress>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("shopping_user_name",userShoppingAddress.userName );
                    params.put("shopping_user_mobile",userShoppingAddress.userMobile);
                    params.put("shopping_province_id",userShoppingAddress.provinceId);
                    params.put("shopping_city_id",userShoppingAddress.cityId);
                    params.put("shopping_area_id",userShoppingAddress.areaId);
                    params.put("shopping_user_address",userShoppingAddress.userAddress);
                    params.put("is_default","1");

                }
                Log.i("log","=---------我想要提交参数----------");
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommitAddress response) {
                // A null response does nothing: no toast, no result, and the screen stays open.
                if(response!=null){
                    UtilsToast.showToast(NewReceiptActivity.this, "新建地址成功");
                    Intent intent = new Intent();
                    // The server's address_id is copied into the object before it is returned, so
                    // the caller receives the new address's id along with its fields.
                    userShoppingAddress.userAddressId=response.address_id;
                    intent.putExtra("BeanCommitAddress",userShoppingAddress);
                    // Result code 999 with the "BeanCommitAddress" extra is what the caller
                    // receives after a successful create.
                    NewReceiptActivity.this.setResult(999,intent);
                    NewReceiptActivity.this.finish();
                }
            }

            // Failures are logged and the user sees a toast.
            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Log.e("TAG", "提交新建收货地址数据失败" + failMsg);
                UtilsToast.showToast(NewReceiptActivity.this, "新建地址失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "提交新建收货地址数据错误" + error);
                UtilsToast.showToast(NewReceiptActivity.this, "新建地址失败");
            }
        });
    }

    /**
     * Finishes the activity for any intent that reaches it; the intent's contents are not read.
     */
    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NewReceiptActivity.this.finish();
        }
    }
    @Override
    public void onBackPressed() {
        // The inherited back handling runs first. With a source, ShoppingMainActivity is then
        // started, the same as the return icon.
        super.onBackPressed();
        if(source==null){
            finish();
        }else {
            Intent intent = new Intent(this, ShoppingMainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
