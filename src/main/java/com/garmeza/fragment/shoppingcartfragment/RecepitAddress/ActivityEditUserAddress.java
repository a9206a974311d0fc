/*
 * Edits a saved shipping address passed in as the "address" extra. onCreate copies the address
 * into local strings and the form, the region dialog replaces the three region ids and the label,
 * and save builds a UserShoppingAddress and posts it as an update. When the update succeeds, a
 * second request makes the same address the user's default, and only that request's success sets
 * result 222 and finishes. softOut, kept current by the name field's keyboard listener, decides
 * whether the keyboard is toggled away before the dialog opens. hasEdited lets the return button
 * skip its confirmation once a save has been sent.
 */
package com.garmeza.fragment.shoppingcartfragment.RecepitAddress;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.widget.SoftEditText;
import com.garmeza.R;
import com.garmeza.bean.http.BeanCommitAddress;
import com.garmeza.bean.http.BeanNewSetUserDefaultAddress;
import com.garmeza.bean.http.BeanUserAddressList;
import com.garmeza.common.Constant;
import com.garmeza.dialog.DialogAddress;
import com.garmeza.imp.OnWheelCheckedListener;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 编辑地址
 */
public class ActivityEditUserAddress extends Activity implements View.OnClickListener {

    @Bind(R.id.edit_address_return)
    ImageView editAddressReturn;
    @Bind(R.id.edit_save)
    TextView editSave;
    @Bind(R.id.address_edit_name)
    SoftEditText addressEditName;
    @Bind(R.id.address_edit_phone)
    EditText addressEditPhone;
    @Bind(R.id.address_edit_locald)
    TextView addressEditLocald;
    @Bind(R.id.address_edit_locald_content)
    EditText addressEditLocaldContent;

    private String user_name;
    private String user_mobile;
    private String user_address;

    /**
     * Id of the address being edited. Save sends it, and setDefaultUserAddress later receives it
     * through userShoppingAddress.id.
     */
    private String id;
    private String user_province_name;
    private String user_city_name;
    private String user_area_name;
    /**
     * These start as the passed address's region ids, and the region dialog overwrites them. Save
     * sends whatever they hold, unchanged.
     */
    private String mCurrentProviceId;
    private String mCurrentCityId;
    private String mCurrentAreaId;

    private Context context;

    private BeanUserAddressList.DataBean.AddressListBean address;

    /**
     * Set to true as soon as a save request is dispatched, whether or not it later succeeds.
     */
    private boolean hasEdited=false;

    /**
     * Created on the first save and reused afterwards; each save overwrites every field it sends.
     */
    private BeanCommitAddress.UserShoppingAddress  userShoppingAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_address);
        ButterKnife.bind(this);

        context=getApplicationContext();
        // The extra is required, because the lines below read from it without checking.
        address = (BeanUserAddressList.DataBean.AddressListBean) getIntent().getSerializableExtra("address");

        editSave.setOnClickListener(this);
        editAddressReturn.setOnClickListener(this);
        addressEditLocald.setOnClickListener(this);

        id = address.getId();
        user_name = address.getUser_name();
        user_mobile = address.getUser_mobile();
        user_province_name  = address.getUser_province_name();
        user_city_name = address.getUser_city_name();
        user_area_name = address.getUser_area_name();
        user_address = address.getUser_address();

        addressEditName.setText(user_name);
        addressEditPhone.setText(user_mobile);
        // The names are joined with no separator: province "A", city "B" and area "C" show as
        // "ABC".
        addressEditLocald.setText(user_province_name + user_city_name + user_area_name);
        addressEditLocaldContent.setText(user_address);

        mCurrentProviceId = address.getUser_province_id();
        mCurrentCityId = address.getUser_city_id();
        mCurrentAreaId = address.getUser_area_id();

        // Only the name field reports keyboard height, so softOut follows that field alone.
        addressEditName.setOnSoftKeyboardListener(softKeyboardListener);
    }

    @Override
    public void onClick(final View v){
        switch (v.getId()){
            //取消
            case R.id.edit_address_return:
                // After a save has been sent, return closes at once. Otherwise a confirmation
                // dialog opens whose supplied listener finishes the activity.
                if(hasEdited){
                    finish();
                }else {
                    UtilsShowWindow.showDialog(this,"温馨提示","是否退出地址编辑？","取消","确定",null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }

                break;
            //保存，完成
            case R.id.edit_save:
                if(userShoppingAddress==null){
                    userShoppingAddress=(new BeanCommitAddress()).new UserShoppingAddress();
                }
                userShoppingAddress.id=id;
                userShoppingAddress.provinceId=mCurrentProviceId;
                userShoppingAddress.cityId=mCurrentCityId;
                userShoppingAddress.areaId=mCurrentAreaId;
                user_address = addressEditLocaldContent.getText().toString();
                user_name=addressEditName.getText().toString();
                user_mobile = addressEditPhone.getText().toString();
                userShoppingAddress.userAddress=user_address;
                // This takes the same value as id on the line above, since both come from the
                // passed address.
                userShoppingAddress.userAddressId= address.getId();
                userShoppingAddress.userName=user_name;
                userShoppingAddress.userMobile=user_mobile;
                // Only the length is checked, on untrimmed text: "1380000000" (10 characters) or
                // an 11-digit number with a trailing space shows the toast and sends nothing.
                if (userShoppingAddress.userMobile.length() == 11) {
                    commitUpdateUserAddress(userShoppingAddress);
                    // The flag is raised right after dispatch, so a failed save still lets return
                    // close without asking.
                    hasEdited=true;
                }else {
                    Toast.makeText(context,"手机号输入有误，请重新输入",Toast.LENGTH_LONG).show();
                }

                break;
            //选择所在省/市/区
            case R.id.address_edit_locald:
                // toggleSoftInput flips the keyboard's state, so it is called only while the
                // keyboard is believed shown. Otherwise the call would bring the keyboard up
                // behind the dialog.
                if(softOut){
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The ids and the label change only when the dialog reports a pick; dismissing it
                // keeps the previous values.
                new DialogAddress(v.getContext(), new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String result, String mCurrentProviceId,String mCurrentCityId,String mCurrentAreaId) {
                        ActivityEditUserAddress.this.mCurrentProviceId=mCurrentProviceId;
                        ActivityEditUserAddress.this.mCurrentCityId=mCurrentCityId;
                        ActivityEditUserAddress.this.mCurrentAreaId=mCurrentAreaId;
                        addressEditLocald.setText(result);
                    }
                }).show();
                break;
        }
    }

    /**
     *  设置为默认地址
     * @param addressId 地址id
     */
    private void setDefaultUserAddress(final String addressId) {
        // When Constant.mUserData is null, no parameters are put for the request. On success it
        // returns result 222 and finishes. On fail or error it also sets 222 but leaves the screen
        // open, so the caller receives 222 once the user leaves.
        VolleyRequestManager.add(this, BeanNewSetUserDefaultAddress.class, new VolleyResponseListener<BeanNewSetUserDefaultAddress>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("user_id", Constant.mUserData.id);
                    params.put("address_id",addressId);
                }
                Log.i("log", "=---------我想要提交参数----------");
            }

            @Override
            public void onSuccessResponse(Context context, BeanNewSetUserDefaultAddress response) {
                Intent intent = new Intent();
                ActivityEditUserAddress.this.setResult(222,intent);
                ActivityEditUserAddress.this.finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
                ActivityEditUserAddress.this.setResult(222, new Intent());
                Log.e("TAG", "设置用户默认地址数据失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "设置默认地址失败，请重试");
                ActivityEditUserAddress.this.setResult(222, new Intent());
                Log.e("TAG", "设置用户默认地址数据错误" + error);
            }
        });
    }

    private boolean softOut=false;
    private SoftEditText.OnSoftKeyboardListener softKeyboardListener=new SoftEditText.OnSoftKeyboardListener() {
        @Override
        public void keyboardStatus(int currHeight) {
            // The keyboard counts as shown only above 200: a reported height of 180 sets softOut
            // to false.
            if(currHeight>200){
                softOut=true;
            }else {
                softOut=false;
            }
        }
    };



    /**
     *  更新并保存收货地址
     */
    private void commitUpdateUserAddress(final BeanCommitAddress.UserShoppingAddress  userShoppingAddress) {
        // Field values come from the object built in onClick. If Constant.mUserData is null,
        // params gets nothing at all.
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
                    // This carries the edited address's id. NewReceiptActivity's create request
                    // sends is_default in its place.
                    params.put("shopping_user_address_id",userShoppingAddress.userAddressId);
                }
                Log.i("log","=---------我想要提交参数----------");
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommitAddress response) {
                // The result code and finishing wait for this second request, so a successful
                // update is followed by the default-address call.
                setDefaultUserAddress(userShoppingAddress.id);
                Log.e("TAG","修改地址成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure no result is set and the screen stays open, so the user can change
                // the form and save again.
                UtilsToast.showToast(context, failMsg);
                Log.e("TAG", "更新收货地址数据失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "修改地址失败，请重试");
                Log.e("TAG", "更新收货地址数据错误" + error);
            }
        });
    }


}
