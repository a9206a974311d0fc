/*
 * Shows the signed-in user's shipping addresses and lets the user pick one as the default, delete
 * one, or open a screen that adds a new one. onCreate reads the caller's mode from the "mFrom"
 * extra, builds the adapter over listData and starts the list request. Each network reply changes
 * listData in place and then notifies the adapter. Choosing a default posts the address on
 * EventBus and closes the screen, and so does going back while an address marked default is
 * loaded. The screen also closes on the "com.garmeza.CLOSEACTIVITY" broadcast, and reloads the
 * list when a started screen returns an expected result code.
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
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.adapter.AdapterAddressList;
import com.garmeza.app.ShoppingMainActivity;
import com.garmeza.bean.MessageEvent;
import com.garmeza.bean.http.BeanNewSetUserDefaultAddress;
import com.garmeza.bean.http.BeanUserAddressList;
import com.garmeza.bean.http.shoppingbean.BeanDeleteUserShoppingAddress;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址列表
 */
public class RecepitAddressActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private ImageView return_recepit_address;//返回键
    private ListView alv = null;
    private TextView newaddress;//新增地址按
    private AdapterAddressList adapter;
    /**
     * Given to the adapter at construction; this class only changes it in place (clear, addAll,
     * remove) and calls notifyDataSetChanged after each change.
     */
    private List<BeanUserAddressList.DataBean.AddressListBean> listData = new ArrayList<>();
    private ProgressBar progressbar;
    /**
     * Caller mode from the "mFrom" extra, 0 when absent; the value 2 leaves item taps unwired and
     * makes the back button just finish.
     */
    private int mFrom;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only lives as long as this
     * activity.
     */
    private MyBroadCastReceiver myBroadCastReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.receipt_address_main);

        mContext = this;
        // Order matters: initView finds alv before initAdapter uses it, and initIntent sets mFrom
        // before initAdapter decides whether to wire item taps.
        initView();
        initIntent();
        initAdapter();
        // Started after the adapter exists, because the success handler calls notifyDataSetChanged
        // on it.
        requestUserAddressList();

        myBroadCastReceiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        // The priority only affects ordered broadcasts, where the highest value is delivered
        // first.
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction("com.garmeza.CLOSEACTIVITY");
        registerReceiver(myBroadCastReceiver, filter);

        return_recepit_address.setOnClickListener(this);
        newaddress.setOnClickListener(this);
    }

    private void initView() {
        return_recepit_address = (ImageView) findViewById(R.id.return_recepit_address);
        newaddress = (TextView) findViewById(R.id.newaddress);
        alv = (ListView) findViewById(R.id.alv);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        // The header takes list position 0, so tapped addresses arrive one higher than their
        // listData index.
        alv.addHeaderView(new ViewStub(this));
        alv.addFooterView(new ViewStub(this));
        // Stays visible until one of the three list callbacks hides it.
        progressbar.setVisibility(View.VISIBLE);
    }

    private void initIntent() {
        mFrom = getIntent().getIntExtra("mFrom", 0);
    }

    private void initAdapter() {
        adapter = new AdapterAddressList(mContext, listData);
        alv.setAdapter(adapter);
        if (mFrom != 2) {
            alv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.e("tag", "onItemClick: " + position);
                    // With no addresses loaded, taps do nothing; otherwise tapping the first
                    // address gives position 1 and reads listData.get(0).
                    if (listData.size() > 0) {
                        // position is offset by the list header
                        BeanUserAddressList.DataBean.AddressListBean addressListBean = listData.get(position - 1);
                        setDefaultUserAddress(addressListBean);
                    }
                }
            });
        }
        // Unlike item taps, the position from the adapter's delete callback is used as a listData
        // index without subtracting the header.
        adapter.setDeleteAddress(new AdapterAddressList.DeleteAddress() {
            @Override
            public void deleteAddressItem(int position) {
                if (listData.size() > 0) {
                    BeanUserAddressList.DataBean.AddressListBean addressListBean = listData.get(position);
                    String addressId = addressListBean.getId();
                    // The id is passed along so the success handler can find the entry again even
                    // if the list has changed meanwhile.
                    deleteUserShoppingAddress(addressId, position);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; it runs before super.onDestroy.
        unregisterReceiver(myBroadCastReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_recepit_address:
                // In mode 2 the screen closes without posting any address.
                if (mFrom == 2) {
                    finish();
                } else {
                    // Every address whose is_default equals "1" is posted before finishing; if
                    // addresses are loaded but none is marked, the button does nothing, and with
                    // an empty list it opens the main shopping screen without finishing this one.
                    if (listData != null && listData.size() > 0) {
                        for (BeanUserAddressList.DataBean.AddressListBean addr : listData) {
                            if (TextUtils.equals("1", addr.getIs_default())) {
                                EventBus.getDefault().post(new MessageEvent<>(addr));
                                finish();
                            }
                        }
                    } else {
                        startActivity(new Intent(getApplicationContext(), ShoppingMainActivity.class));
                    }
                }
                break;
            case R.id.newaddress:
                Intent intent = new Intent(getApplicationContext(), NewReceiptActivity.class);
                // Request code 11 is matched in onActivityResult together with result code 999 to
                // reload the list.
                startActivityForResult(intent, 11);
                break;
            default:
                break;
        }
    }

    /**
     * 用户收货地址列表
     */
    private void requestUserAddressList() {
        VolleyRequestManager.add(this, BeanUserAddressList.class, new VolleyResponseListener<BeanUserAddressList>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without user data the request goes out with no parameters.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    // Only the first page is ever requested, so the list holds just that page.
                    params.put("page", "1");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserAddressList response) {
                // A null response leaves the list unchanged and the progress bar showing.
                if (response != null) {
                    progressbar.setVisibility(View.GONE);
                    // Clearing before addAll replaces the old contents instead of appending a
                    // second copy.
                    listData.clear();
                    listData.addAll(response.getAddressList().getAddress_list());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "用户收货地址列表获取数据失败" + failMsg);
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "用户收货地址列表获取数据失败失败" + error);
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * @param address_id
     * @param position   删除收货地址
     */
    private void deleteUserShoppingAddress(final String address_id, final int position) {
        // The address is removed locally, matched by its id, only after the server responds.
        VolleyRequestManager.add(this,
                BeanDeleteUserShoppingAddress.class,
                new VolleyResponseListener<BeanDeleteUserShoppingAddress>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("address_id", address_id);
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanDeleteUserShoppingAddress response) {
                        // The server's message is toasted only on a non-null reply; failure and
                        // error only log, and the row stays.
                        if (response != null) {
                            for (int i = 0; i < listData.size(); i++) {
                                if (TextUtils.equals(address_id, listData.get(i).getId())) {
                                    listData.remove(i);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            String responseMsg = response.getResponseMsg();
                            UtilsToast.showToast(context, responseMsg);
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        Log.e("TAG", "删除收货地址" + failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("TAG", "删除收货地址错误" + error);
                    }
                }
        );
    }

    /**
     * @param address 地址
     *                设置用户默认收货地址
     */
    private void setDefaultUserAddress(final BeanUserAddressList.DataBean.AddressListBean address) {
        VolleyRequestManager.add(this,
                BeanNewSetUserDefaultAddress.class,
                new VolleyResponseListener<BeanNewSetUserDefaultAddress>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // Parameters are added only for a logged-in user; the log line runs either
                        // way.
                        if (Constant.mUserData != null) {
                            params.put("user_id", Constant.mUserData.id);
                            params.put("address_id", address.getId());
                        }
                        Log.i("log", "=---------我想要提交参数----------");
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanNewSetUserDefaultAddress response) {
                        if (response != null) {
                            // Subscribers receive the tapped address object itself before the
                            // screen closes; on failure or error the screen stays open.
                            EventBus.getDefault().post(new MessageEvent<>(address));
                            Log.e("TAG", "设置用户默认sssssssssss地址数据");
                            finish();
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        Log.e("TAG", "设置用户默认地址数据失败" + failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("TAG", "设置用户默认地址数据错误" + error);
                    }
                }
        );
    }

    /**
     * Closes this screen whenever "com.garmeza.CLOSEACTIVITY" is broadcast.
     */
    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast matching the filter closes the screen, whatever its extras.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two request and result pairs reload the list: 11 with 999 after the add-address screen
        // started in onClick, and 22 with 222; any other pair is only logged.
        if (requestCode == 11 && resultCode == 999) {
            requestUserAddressList();
        }
        Log.e("tag", "-------Result------" + requestCode + "========" + resultCode);
        if (requestCode == 22 && resultCode == 222) {
            Log.e("tag", "-------Result------");
            requestUserAddressList();
        }
    }
}
