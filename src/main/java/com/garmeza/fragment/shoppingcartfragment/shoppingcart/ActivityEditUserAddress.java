/*
 * Lets the user edit one saved shipping address and submit it to the server. onCreate reads the
 * address object passed in the intent, fills the name, phone, region and detail fields, and seeds
 * the province, city and area ids from it. Picking a region in the wheel dialog replaces those ids
 * and the region text. Saving copies the fields and ids into a commit bean and posts it through
 * the Volley request manager. On success the address list activity starts and this one finishes,
 * while failures and errors only log and toast, leaving the form open for another try.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.bean.http.BeanCommitAddress;
import com.garmeza.bean.http.BeanUserAddressList;
import com.garmeza.common.Constant;
import com.garmeza.dialog.DialogAddress;
import com.garmeza.fragment.shoppingcartfragment.RecepitAddress.RecepitAddressActivity;
import com.garmeza.imp.OnWheelCheckedListener;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 *  修改地址
 */
public class ActivityEditUserAddress extends Activity implements View.OnClickListener {

    private EditText edit_consignee_name,edit_consignee_phone;//收货人姓名、电话
    private TextView edit_consignee_address;//收货人地址
    private EditText edit_consignee_detail_address;//详细地址
    private TextView edit_save;
    private ImageButton edit_return;
    private Context context;

    private BeanUserAddressList.DataBean.AddressListBean address;
    /**
     * Created on the first save and reused for later saves, so each save overwrites the fields it
     * sets.
     */
    private BeanCommitAddress.UserShoppingAddress userShoppingAddress;

    /**
     * These ids, not the region text, are what the request sends. They start from the passed
     * address and change only through the region dialog.
     */
    private String mCurrentProviceId;//省份id
    private String mCurrentCityId;//市id
    private String mCurrentAreaId;//区域id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_address);
        context = getApplicationContext();
        edit_consignee_name = (EditText) findViewById(R.id.edit_consignee_name);
        edit_consignee_phone = (EditText) findViewById(R.id.edit_consignee_phone);
        edit_consignee_address = (TextView) findViewById(R.id.edit_consignee_address);
        edit_consignee_detail_address = (EditText) findViewById(R.id.edit_consignee_detail_address);
        edit_save = (TextView) findViewById(R.id.edit_save);
        edit_return = (ImageButton) findViewById(R.id.edit_address_return);


        // Expects the caller to put a serialized address under the key "address". The reads below
        // use it directly.
        address = (BeanUserAddressList.DataBean.AddressListBean) getIntent().getSerializableExtra("address");

        edit_consignee_name.setText(address.getUser_name());
        edit_consignee_phone.setText(address.getUser_mobile());
        edit_consignee_detail_address.setText(address.getUser_address());
        // The three names are joined with no separator, the same way the region dialog builds its
        // text below.
        edit_consignee_address.setText(address.getUser_province_name()+
                address.getUser_city_name()+address.getUser_area_name());

        edit_consignee_address.setOnClickListener(this);
        edit_save.setOnClickListener(this);
        edit_return.setOnClickListener(this);

        //获取省市区id
        mCurrentProviceId = address.getUser_province_id();
        mCurrentCityId = address.getUser_city_id();
        mCurrentAreaId = address.getUser_area_id();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.edit_address_return:
                this.finish();
                break;
            case R.id.edit_save://保存提交修改的地址信息
                if (userShoppingAddress == null) {
                    userShoppingAddress = new BeanCommitAddress().new UserShoppingAddress();
                }
                // Trimming drops surrounding spaces. Empty fields are not rejected and are sent as
                // empty strings.
                String trim_name = edit_consignee_name.getText().toString().trim();//获取用户姓名
                String trim_phoneNumber = edit_consignee_phone.getText().toString().trim();//获取用户手机号
                String trim_detail_address = edit_consignee_detail_address.getText().toString().trim();//获取用户地址
                String trim_address = edit_consignee_address.getText().toString().trim();//获取收货人地址

                userShoppingAddress.provinceId = mCurrentProviceId;//用户省份id
                userShoppingAddress.cityId = mCurrentCityId;//用户市id
                userShoppingAddress.areaId = mCurrentAreaId;//用户区域id
                userShoppingAddress.userName = trim_name;//用户名
                userShoppingAddress.userMobile = trim_phoneNumber;//用户手机号
                userShoppingAddress.userAddress = trim_detail_address;//用户收货地址
                userShoppingAddress.isDefault = address.getIs_default();//是否为默认地址
                // The id comes from the original record and is sent as shopping_user_address_id,
                // so the request refers to the same stored address.
                userShoppingAddress.userAddressId = address.getId();//用户地址id

                // Volley handles the request asynchronously. This call returns at once, and the
                // result arrives later in the listener callbacks.
                commitUpdateUserAddress(userShoppingAddress);

                // The address list is started from onSuccessResponse, and this activity is then
                // finished.
                break;
            case R.id.edit_consignee_address://选择收货人地址
                DialogAddress dialogAddress = new DialogAddress(v.getContext(), new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String result, String mCurrentProviceId, String mCurrentCityId,
                                             String mCurrentAreaId) {
                        // result must hold at least three comma-separated parts for province, city
                        // and area. For example, "A,B,C" becomes "ABC", while fewer parts would
                        // throw ArrayIndexOutOfBoundsException.
                        String[] split = result.split(",");
                        String address_text = split[0] + split[1] + split[2];

                        // Qualified with the outer class because the callback parameters shadow
                        // the fields of the same names.
                        ActivityEditUserAddress.this.mCurrentProviceId = mCurrentProviceId;
                        ActivityEditUserAddress.this.mCurrentCityId = mCurrentCityId;
                        ActivityEditUserAddress.this.mCurrentAreaId = mCurrentAreaId;
                        edit_consignee_address.setText(address_text);
                    }
                });
                dialogAddress.show();
                break;
        }
    }

    private void commitUpdateUserAddress(final BeanCommitAddress.UserShoppingAddress userShoppingAddress) {
        VolleyRequestManager.add(this, BeanCommitAddress.class, new VolleyResponseListener<BeanCommitAddress>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no user data loaded, no token, user id or address fields are added, and the
                // request is still queued without them.
                if (Constant.mUserData != null) {
                    params.put("token", "YOUR_API_TOKEN");
                    // The values below come from the commit bean passed to this method, which was
                    // filled from the form when save was tapped.
                    params.put("login_user_id", Constant.mUserData.id);
                    /** 收货人信息*/
                    params.put("shopping_user_name", userShoppingAddress.userName);
                    params.put("shopping_user_mobile", userShoppingAddress.userMobile);
                    params.put("shopping_province_id", userShoppingAddress.provinceId);
                    params.put("shopping_city_id", userShoppingAddress.cityId);
                    params.put("shopping_area_id", userShoppingAddress.areaId);
                    params.put("shopping_user_address", userShoppingAddress.userAddress);
                    params.put("shopping_user_address_id", userShoppingAddress.userAddressId);

                }
                Log.i("log", "=---------我想要提交参数----------");
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommitAddress response) {
                // Starts a fresh address list instead of returning to an earlier one, then
                // finishes so this edit screen leaves the back stack.
                startActivity(new Intent(ActivityEditUserAddress.this, RecepitAddressActivity.class));
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // The activity and the form stay unchanged, so the user can correct the input and
                // save again.
                System.out.println(failMsg);
                Log.e("TAG", "更新收货地址数据失败" + failMsg);
                Toast.makeText(ActivityEditUserAddress.this, "更新收货地址数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Unlike onFailResponse, this callback receives a VolleyError, which is logged in
                // its string form. Both callbacks only report the problem and stay on this screen.
                Log.e("TAG", "更新收货地址数据错误" + error);
                Toast.makeText(ActivityEditUserAddress.this, "更新收货地址数据错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
