/*
 * Runs the screen that pays to join the circle named by the "circle_id" extra. onCreate reads the
 * extras, sets up views and a two-row payment-method list, then fetches the circle's price;
 * getDataSuc fills the labels and stores price_to_pay, which must be set before paying is allowed.
 * A pay tap turns price_to_pay and the chosen row into a pay_type code and sends it through
 * pay_first. If the server reports the join as done, the screen returns result 1010 with pos;
 * otherwise pay_second gets a charge for the order and hands it to Pingpp, whose outcome comes
 * back in onActivityResult.
 */
package com.garmeza.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pingplusplus.android.Pingpp;
import com.garmeza.R;
import com.garmeza.adapter.AdapterPayMoneyToCircle;
import com.garmeza.bean.BeanJoinCirclePay;
import com.garmeza.bean.BeanJoinCircle_first;
import com.garmeza.bean.BeanJoinCircle_second;
import com.garmeza.bean.BeanPayMoneyToCircle;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideRoundTransform;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 名称：付款到私人圈子
 */
public class ActivityPayMoneyToCircle extends BaseActivity implements View.OnClickListener {
    private EasyRecyclerView erv_list;
    private LinearLayout ll_loading_view;
    private TextView tv_circle_name;
    private TextView tv_offset_pinbi;
    private TextView tv_need_pay_money;
    private TextView tv_pay;
    private TextView tv_show_pay;
    private ImageView im_heared;
    private ImageView im_back;
    private String circle_id;
    private AdapterPayMoneyToCircle mAdapterPayMoneyToCircle;
    /**
     * Null until getDataSuc runs; onClick refuses to pay while it is null or empty.
     */
    private String price_to_pay;
    /* 支付类型：
     80：专享圈品币支付
     81：专享圈支付宝支付
     93：专享圈微信支付
     1：公开圈品币支付
     13：公开圈微信支付*/
    private String pay_type;
    /**
     * Row position echoed back to the caller in the result intent; it is -1 when the launching
     * intent has no "pos" extra.
     */
    private int pos;

    /**
     * 付款到私人圈子
     */
    public static void startPayMoneyToCircleActivity(Context context, String circle_id) {
        // The context is cast to Activity, so it must be one; the caller gets its result under
        // request code 1009, and this screen sets result code 1010 only after a successful join.
        Intent mIntent = new Intent(context, ActivityPayMoneyToCircle.class);
        mIntent.putExtra("circle_id", circle_id);
        ((Activity) context).startActivityForResult(mIntent, 1009);
    }


    /**
     * Request code Pingpp uses for its payment screen, matched in onActivityResult to pick out the
     * payment outcome.
     */
    private static final int REQUEST_CODE_PAYMENT = Pingpp.REQUEST_CODE_PAYMENT;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymoneytocircle);
        circle_id = getIntent().getStringExtra("circle_id");
        // startPayMoneyToCircleActivity puts no "pos" extra, so screens started through it get the
        // default -1.
        pos = getIntent().getIntExtra("pos", -1);
        initView();
        requestData();
    }

    private void initView() {
        erv_list = (EasyRecyclerView) findViewById(R.id.erv_list);
        tv_circle_name = (TextView) findViewById(R.id.tv_circle_name);
        tv_need_pay_money = (TextView) findViewById(R.id.tv_need_pay_money);
        tv_offset_pinbi = (TextView) findViewById(R.id.tv_offset_pinbi);
        im_heared = (ImageView) findViewById(R.id.im_heared);
        im_back = (ImageView) findViewById(R.id.im_back);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_show_pay = (TextView) findViewById(R.id.tv_show_pay);
        ll_loading_view = (LinearLayout) findViewById(R.id.ll_loading_view);
        tv_pay.setOnClickListener(this);
        im_back.setOnClickListener(this);
        // A click listener on the loading overlay makes taps on it show a loading toast.
        ll_loading_view.setOnClickListener(this);
        addAdapterData();
    }

    private void addAdapterData() {
        // Row order from getData fixes the indexes getPay_Type relies on: 0 is WeChat and 1 is
        // Alipay.
        mAdapterPayMoneyToCircle = new AdapterPayMoneyToCircle(this, getData());
        erv_list.setLayoutManager(new LinearLayoutManager(this));
        erv_list.setAdapter(mAdapterPayMoneyToCircle);
        mAdapterPayMoneyToCircle.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e("wqq","点击切换支付方式 - "+ position);
                // Stores the tapped row in the adapter; getPay_Type reads it back through
                // getChooseType.
                mAdapterPayMoneyToCircle.setChooseType(position);
            }
        });

    }

    private List<BeanPayMoneyToCircle> getData() {
        List<BeanPayMoneyToCircle> mlist = new ArrayList<>();
        mlist.add(new BeanPayMoneyToCircle("微信支付", R.drawable.pay_wechat));
        mlist.add(new BeanPayMoneyToCircle("支付宝支付", R.drawable.pay_ali));
        return mlist;
    }


    /**
     * 请求数据
     */
    private void requestData() {
        ll_loading_view.setVisibility(View.VISIBLE);
        VolleyResponseListener<BeanJoinCirclePay> mResponseListener = new VolleyResponseListener<BeanJoinCirclePay>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Needs a logged-in user in Constant.mUserData, because reading id on a null
                // object throws.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circle_id);
                Log.e(TAG, "请求的结果 -!-configParams- requestData" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCirclePay response) {
                ll_loading_view.setVisibility(View.GONE);
                Log.e(TAG, "请求的结果 -!-onSuccessResponse- requestData" + response);
                // With no response or no data the overlay is hidden but nothing is filled in and
                // price_to_pay stays null, so later pay taps only show a toast.
                if (response != null && response.getData() != null) {
                    getDataSuc(response);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG, "请求的结果 --onFailResponse- requestData" + failMsg);
                ll_loading_view.setVisibility(View.GONE);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG, "请求的结果 --onErrorResponse- requestData" + error);
                ll_loading_view.setVisibility(View.GONE);
                UtilsToast.showToast(context, "请求数据失败");
            }
        };
        VolleyRequestManager.add(this, BeanJoinCirclePay.class, mResponseListener);

    }

    private void getDataSuc(BeanJoinCirclePay response) {
        // Image and name are set only when circle info is present; a null name shows as an empty
        // label.
        if (response.getData().getEncircle_info() != null) {
            Glide.with(this).load(response.getData().getEncircle_info().getImage()).
                    transform(new CenterCrop(this), new GlideRoundTransform(this, 5))//设置圆角矩形
                    .crossFade().placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(im_heared);
            tv_circle_name.setText(response.getData().getEncircle_info().getName() == null ? "" : response.getData().getEncircle_info().getName());
        }
        tv_pay.setText("立即支付" + response.getData().getPrice_to_pay() + "元");
        tv_offset_pinbi.setText("品币可抵扣" + response.getData().getPay_pinbi() + "元");
        tv_need_pay_money.setText(response.getData().getJoin_encircle_pay_price());
        // Kept as a string and parsed again in getPay_Type to choose the payment code.
        price_to_pay = String.valueOf(response.getData().getPrice_to_pay());
        // For example, a price of 12.5 shows the shortfall text, while a price of 0 hides the
        // method list, since the coins cover everything and no method has to be chosen.
        if (Double.valueOf(response.getData().getPrice_to_pay()) > 0) {
            tv_show_pay.setText("品币不足，还需支付" + response.getData().getPrice_to_pay() + "元");
        } else {
            tv_show_pay.setText("");
            erv_list.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_pay:
                // Blocks payment until the price request has succeeded and getDataSuc has stored a
                // price.
                if (price_to_pay == null || TextUtils.isEmpty(price_to_pay)) {
                    UtilsToast.showToast(this, "未获取到数据，无法支付");
                } else {
                    getPay_Type();
                }
                break;
            case R.id.ll_loading_view:
                UtilsToast.showToast(this, "正在加载资源");
                break;
            default:
                break;
        }
    }

    /**
     * 获取支付方式
     */
    private void getPay_Type() {
    /*  支付类型：
         80：专享圈品币支付
         81：专享圈支付宝支付
         93：专享圈微信支付
         1：公开圈品币支付
         13：公开圈微信支付*/
        if (Double.valueOf(price_to_pay) <= 0) {//没有要支付的钱--专享圈品币支付
            pay_type = "80";
            pay_first();
        } else if (mAdapterPayMoneyToCircle != null) {//品币不足-支付方式需要选择
            // -1 means no row has been picked yet, so nothing is sent and the user is asked to
            // choose.
            if (mAdapterPayMoneyToCircle.getChooseType() == -1) {
                UtilsToast.showToast(this, "请选择支付方式");
            } else {
                // Row 0 is WeChat; with price 12.5 this gives pay_type "93", while choosing row 1
                // gives "81".
                if (mAdapterPayMoneyToCircle.getChooseType() == 0) {//微信支付
                    if (Double.valueOf(price_to_pay) > 0)
                        pay_type = "93";
                    else
                        pay_type = "13";
                    pay_first();
                } else {
                    if (Double.valueOf(price_to_pay) > 0)
                        pay_type = "81";//支付宝支付
                    else
                        pay_type = "1";//公开圈品币支付
                    pay_first();
                }
            }
        }
    }

    /**
     * First payment step: sends circle, user and pay_type so the server can either finish the join
     * or return an order number for an external payment.
     */
    private void pay_first() {
        // The overlay stays visible through the pay_second request and is hidden in that request's
        // callbacks, or here on failure or when the join finishes at once.
        ll_loading_view.setVisibility(View.VISIBLE);
        VolleyResponseListener<BeanJoinCircle_first> mResponseListener = new VolleyResponseListener<BeanJoinCircle_first>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circle_id);
                params.put("pay_type", pay_type);
                Log.e(TAG, "请求的结果 -pay_first-configParams- requestData" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle_first response) {
                Log.e(TAG, "请求的结果 -pay_first-configParams- requestData" + response);
                if (response != null && response.getData() != null) {
                    // pay_status 1 means the join is already finished, for example when coins
                    // covered the whole price; the caller gets code 1010 and pos, as in the
                    // "success" branch of onActivityResult.
                    if (response.getData().getPay_status() == 1) {
                        UtilsToast.showToast(context, "成功加入圈子");
                        Intent intent = new Intent();
                        intent.putExtra("pos", pos);
                        setResult(1010, intent);
                        finish();
                    } else {
                        // Any other status goes on to the second step, carrying the server's order
                        // number.
                        pay_second(response.getData().getOrder_sn());
                    }
                } else {
                    // A missing body is treated as a failed payment and the overlay is removed.
                    UtilsToast.showToast(context, "支付失败");
                    ll_loading_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG, "请求的结果 -pay_first-onFailResponse- requestData" + failMsg);
                ll_loading_view.setVisibility(View.GONE);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG, "请求的结果 -pay_first-onErrorResponse- requestData" + error);
                ll_loading_view.setVisibility(View.GONE);
                UtilsToast.showToast(context, "请求支付失败1");
            }
        };
        VolleyRequestManager.add(this, BeanJoinCircle_first.class, mResponseListener);

    }


    /**
     * Second payment step: asks the server for the charge for order_sn and starts the Pingpp
     * payment with it.
     */
    private void pay_second(final String order_sn) {
        VolleyResponseListener<BeanJoinCircle_second> mResponseListener = new VolleyResponseListener<BeanJoinCircle_second>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_sn", order_sn);
                // The channel sent is the same pay_type code chosen in getPay_Type.
                params.put("channel", pay_type);
                Log.e(TAG, "请求的结果 -pay_second-configParams- requestData" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle_second response) {
                ll_loading_view.setVisibility(View.GONE);
                // With a null response the overlay is hidden and nothing else happens, so the user
                // sees no message.
                if (response != null) {
                    Log.e("tag", "请求的结果 -pay_second-onSuccessResponse- : " + response.getCharge());
                    // Pingpp runs the payment and reports back through onActivityResult under
                    // REQUEST_CODE_PAYMENT.
                    Pingpp.createPayment(ActivityPayMoneyToCircle.this, response.getCharge());
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG, "请求的结果 -pay_second-onFailResponse- requestData" + failMsg);
                ll_loading_view.setVisibility(View.GONE);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG, "请求的结果 -pay_second-onErrorResponse- requestData" + error);
                ll_loading_view.setVisibility(View.GONE);
                UtilsToast.showToast(context, "请求支付失败2");
            }
        };
        VolleyRequestManager.add(this, BeanJoinCircle_second.class, mResponseListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //支付页面返回处理
        if (requestCode == REQUEST_CODE_PAYMENT) {
            // Result codes other than RESULT_OK are ignored; the outcome is read from the
            // "pay_result" extra of the returned intent.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                Log.e("wqq","请求的结果 - 获取的支付完成的状态 ："+ result);
                /* 处理返回值
			         * "success" - payment succeed
					 * "fail"    - payment failed
					 * "cancel"  - user canceld
					 * "invalid" - payment plugin not installed*/
                switch (result) {
                    // Payment done: returns the same 1010 result and pos as an instant join in
                    // pay_first, then closes the screen.
                    case "success":
                        UtilsToast.showToast(ActivityPayMoneyToCircle.this,"支付成功，已加入到该圈子");
                        Intent intent = new Intent();
                        intent.putExtra("pos", pos);
                        setResult(1010, intent);
                        finish();
                        break;
                    // Failure, cancel and a missing payment app only show a toast and leave the
                    // screen open, so the user can try again.
                    case "fail":
                        UtilsToast.showToast(ActivityPayMoneyToCircle.this, "支付失败");
                        break;
                    case "cancel":
                        UtilsToast.showToast(ActivityPayMoneyToCircle.this, "取消支付！");
                        break;
                    case "invalid":
                        UtilsToast.showToast(ActivityPayMoneyToCircle.this, "您没有安装相应支付软件");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Calls cancleAllRequest on the shared VolleyManager before teardown, so pending requests
        // are cancelled and late callbacks do not touch views of a screen that is gone.
        VolleyManager.INSTANCE.cancleAllRequest();
        super.onDestroy();
    }
}
