/*
 * Runs the checkout screen for goods handed over in the launching intent, drawing one row per item
 * from the "checkedGoods" extra. It then chains network calls from the default address
 * (requestUserDefaultAddress) to postage (requestLogistics) to the settlement totals
 * (getSettlementInfo). A new address from NewReceiptActivity or from an EventBus MessageEvent
 * re-enters that chain at requestLogistics. Tapping billing builds an order with
 * requestGenerateOrder, which either pays with pinBiPayOrder or fetches a Pingpp charge, and
 * onActivityResult routes the payment outcome. The callbacks share state through fields such as
 * userAddressId, postagePrice, is_deduction, cartGoodsId, pinGoods, pinBi and price, so each
 * request reads whatever the previous one stored.
 */
package com.garmeza.app.shop;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.BeanBuyNowInfo;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.MessageEvent;
import com.garmeza.bean.http.BeanCommitAddress;
import com.garmeza.bean.http.BeanGetLogstics;
import com.garmeza.bean.http.BeanUserDefaultAddress;
import com.garmeza.bean.http.shoppingbean.BeanBuyNowGetInfo;
import com.garmeza.bean.http.shoppingbean.BeanCartGoodsList;
import com.garmeza.bean.http.shoppingbean.BeanGenerateOrder;
import com.garmeza.bean.http.shoppingbean.BeanPinBiPayOrder;
import com.garmeza.bean.http.shoppingbean.BeanPingGetCharge;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.utils.ToastUtil;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.AllOrdersActivity;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.fragment.shoppingcartfragment.Pay.AtyPaySuccess;
import com.garmeza.fragment.shoppingcartfragment.RecepitAddress.NewReceiptActivity;
import com.garmeza.fragment.shoppingcartfragment.RecepitAddress.RecepitAddressActivity;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.shooppingcarDetail.HaveSomethingCarFragment;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//立即购买
public class ActivityBuyNow extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate through ActivityBuyNow$$ViewBinder; each bound id
     * must exist in activity_scesettlement or binding fails.
     */
    @Bind(R.id.return_order)
    ImageView returnOrder;
    @Bind(R.id.topright)
    TextView topright;
    @Bind(R.id.ddxq)
    RelativeLayout ddxq;
    @Bind(R.id.username)
    TextView userName;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.user_default_address)
    TextView userDefaultAddress;
    @Bind(R.id.user_receipt_address)
    RelativeLayout userReceiptAddress;
    @Bind(R.id.user_send_method)
    RelativeLayout userSendMethod;
    @Bind(R.id.save_money)
    TextView saveMoney;
    @Bind(R.id.goods_details)
    LinearLayout goodsDetails;
    @Bind(R.id.remarks)
    EditText remarks;
    @Bind(R.id.payAl)
    ImageView payAl;
    @Bind(R.id.textAl)
    TextView textAl;
    @Bind(R.id.check_Al)
    CheckBox checkAl;
    @Bind(R.id.payWx)
    ImageView payWx;
    @Bind(R.id.textWx)
    TextView textWx;
    @Bind(R.id.check_Wx)
    CheckBox checkWx;
    @Bind(R.id.charge_methods)
    LinearLayout chargeMethods;
    @Bind(R.id.qx)
    TextView qx;
    @Bind(R.id.totalPrice)
    TextView totalPrice;
    @Bind(R.id.billing)
    TextView billing;
    @Bind(R.id.bottom_bar)
    RelativeLayout bottomBar;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.pinSave)
    RelativeLayout pinSave;
    @Bind(R.id.text_postage)
    TextView textPostage;
    @Bind(R.id.postage)
    TextView postage;
    /**
     * Chooses whether postage is covered with pinBi. Its listener and requestLogistics turn the
     * checked state into is_deduction "1" or "0", and billing sends postagePrice as
     * logistics_pinbi only while it is checked.
     */
    @Bind(R.id.toogle)
    ToggleButton toogle;
    @Bind(R.id.point)
    RelativeLayout point;
    @Bind(R.id.goods_discount)
    TextView goodsDiscount;
    @Bind(R.id.postage_horizontal_line)
    TextView postage_horizontal_line;
    private TextView submit_order;
    /**
     * goodsPrice and goodsMaxDeductible are reassigned on every pass of the row loop, so
     * afterwards they point at the views of the last goods row only; getSettlementInfo updates
     * that row's max-deductible label.
     */
    private TextView goodsPrice;
    private TextView goodsMaxDeductible;
    private DecimalFormat df;
    /**
     * Cart id from the last successful settlement response, sent as cart_goods_id when the order
     * is generated.
     */
    private String cartGoodsId;

    private RelativeLayout user_receipt_address;
    private ImageButton select_address;
    /**
     * One GoodsInfo per displayed row, appended in showOrderDetialGoods and serialized to JSON
     * with gson when an order is generated.
     */
    private List<GoodsInfo> attributeList;

    private Intent intent;
    private String orgPrice;

    private Fragment payFragment;
    private Intent fragIntent;
    /**
     * Row ids joined with "|": ids 12 then 15 give "12|15".
     */
    private String goodsId;
    /**
     * Read from the intent in showGoods. Rows are drawn from it, and after an order is created its
     * goods_id values are removed from the shared cart list.
     */
    private List<BeanCartGoodsList.CartGoodsBean> checkedGoods;
    /**
     * After the row loop this is the last item of checkedGoods, and getSettlementInfo builds its
     * goods_id, attribute_id and number from it alone.
     */
    private BeanCartGoodsList.CartGoodsBean goodsBean;
    private Intent cartGoodsDetailIntent;
    /**
     * Set from the default address, from a NewReceiptActivity result or from a MessageEvent, and
     * passed to the logistics, settlement and order requests.
     */
    private String userAddressId;
    /**
     * Postage text from the logistics response. It is shown both as a pinBi amount and as a money
     * amount, sent as logistics_price, and also sent as logistics_pinbi when the toggle is on.
     */
    private String postagePrice;
    /**
     * Holds "1" or "0" following the toggle and is read by getSettlementInfo as
     * is_deductible_address; it stays null until the toggle changes or logistics returns.
     */
    private String is_deduction;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Pay code saved by the previous billing tap and read once in onCreate; getSettlementInfo uses
     * it to preselect a payment checkbox.
     */
    private int lastPayMethod;
    private Fragment recepitAddressMainFragment;
    private Context mContext;
    private BeanBuyNowInfo beanBuyNowInfo;
    private Gson gson;
    private View view;
    /**
     * Copied from the logistics response. A value of 0 makes the toggle unclickable, shows a toast
     * on the point row and forces logistics_pinbi to "0".
     */
    private int isDeductible;
    /**
     * Starts as the intent's "total" extra and is replaced by goods_count_price after each
     * settlement; an int part of 88 or above selects the free-postage display.
     */
    private double price;
    /**
     * Boxed so it can be null before the first settlement; billing treats null or a value at or
     * below 0 as no pinBi.
     */
    private Double pinBi;
    /**
     * Goods deductible price from the settlement, sent as goods_pinbi.
     */
    private String pinGoods;
    /**
     * Pay codes sent as pay_type_id in string form and stored as lastPayMethod. PAYPING is only
     * stored, and "80" is the value that makes requestGenerateOrder pay through pinBiPayOrder.
     */
    private final int PAYAL = 1;
    private final int PAYWX = 13;
    private final int PAYPING = 80;
    private final int PAYPINGAL = 81;
    private final int PAYPINGWX = 93;

    /**
     * Order matters here: views are bound before any is touched, and showGoods runs before
     * requestUserDefaultAddress because the later settlement request reads goodsBean, which
     * showGoods sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scesettlement);
        ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.status_bar_color));
        // Registered so onEventMainThread receives address changes; onDestroy unregisters.
        EventBus.getDefault().register(this);
        df = new DecimalFormat("0.00");
        // DOWN truncates instead of rounding, so 1.239 formats as "1.23".
        df.setRoundingMode(RoundingMode.DOWN);
        fragIntent = getIntent();
        showGoods();
        // Hidden again by the failure callbacks or by a settlement success.
        progressbar.setVisibility(View.VISIBLE);
        requestUserDefaultAddress();
        // Both checkboxes share changeListener, which keeps at most one of them checked.
        checkAl.setOnCheckedChangeListener(changeListener);
        checkWx.setOnCheckedChangeListener(changeListener);
        sharedPreferences = getSharedPreferences("payMethod", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The default of 0 matches none of the pay codes, so on first use the settlement
        // preselects checkAl.
        lastPayMethod = sharedPreferences.getInt("lastPayMethod", 0);
        toogle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // is_deduction is set before getSettlementInfo because that request reads the
                // field when it builds its parameters.
                if (isChecked) {
                    is_deduction = "1";
                    getSettlementInfo(userAddressId);
                    postage.setText("￥0");
                    // postagePrice appears twice: with postagePrice "8" the label reads 已用8品币抵扣￥8.
                    textPostage.setText("已用" + postagePrice + "品币抵扣￥" + postagePrice);
                    postage_horizontal_line.setVisibility(View.VISIBLE);
                    // The original postage stays visible with a strike-through next to the ￥0
                    // figure.
                    postage_horizontal_line.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    postage_horizontal_line.setText(postagePrice);
                }
                else {
                    is_deduction = "0";
                    textPostage.setText("可用" + postagePrice + "品币抵扣￥" + postagePrice);
                    getSettlementInfo(userAddressId);
                    postage_horizontal_line.setVisibility(View.INVISIBLE);
                    // The cast truncates: a price of 87.99 becomes 87 and still shows postage,
                    // while 88.0 shows the free-postage text and hides the deduction label.
                    if ((int) price >= 88) {
                        postage.setText("已包邮");
                        textPostage.setVisibility(View.INVISIBLE);
                    }
                    else {
                        postage.setText("￥" + postagePrice);
                    }
                }
                // Shown for the settlement request just started; its callbacks hide it.
                progressbar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Pairs with the register call in onCreate so the bus stops delivering events to a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fetches the user's addresses and takes the first as the default; success fills the address
     * views and continues with requestLogistics. A null response, an empty list or a failure opens
     * NewReceiptActivity with request code 11, whose result is handled in onActivityResult.
     */
    private void requestUserDefaultAddress() {
        VolleyRequestManager.add(this.mContext, BeanUserDefaultAddress.class, new VolleyResponseListener<BeanUserDefaultAddress>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without a logged-in user no login_user_id is sent.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.e("tag", "-------" + "requestUserDefaultAddress" + "-----" + "ppp" + "------" + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserDefaultAddress response) {
                Log.e("tag", "-------" + "requestUserDefaultAddress" + "----" + "sss" + "-------");
                if (response == null) {
                    Intent intent = new Intent(mContext, NewReceiptActivity.class);
                    startActivityForResult(intent, 11);
                }
                else {
                    BeanUserDefaultAddress.DataBean.AddressListBean addressBean = null;
                    // Index 0 of address_list is used as the default address.
                    if (response.getUserAddress().getAddress_list() != null && response.getUserAddress().getAddress_list().size() > 0) {
                        addressBean = response.getUserAddress().getAddress_list().get(0);
                    }
                    //没有收货地址时去新建
                    if (addressBean == null) {
                        Intent intent = new Intent(mContext, NewReceiptActivity.class);
                        startActivityForResult(intent, 11);
                        return;
                    }
                    userName.setText(addressBean.getUser_name());
                    userPhone.setText(addressBean.getUser_mobile());
                    // The address parts are concatenated without separators.
                    String s = addressBean.getUser_province_name() + addressBean.getUser_city_name() + addressBean.getUser_area_name() + addressBean.getUser_address();
                    userDefaultAddress.setText(s);
                    userAddressId = addressBean.getId();
                    requestLogistics(userAddressId);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "-------" + "requestUserDefaultAddress" + "---" + "fff" + "--------" + failMsg);
                System.out.println(failMsg);
                Intent intent = new Intent(mContext, NewReceiptActivity.class);
                startActivityForResult(intent, 11);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "-------" + "requestUserDefaultAddress" + "-----" + "weeee" + "------" + error);
                // A network error stops here without opening NewReceiptActivity, so no logistics
                // or settlement request follows.
                progressbar.setVisibility(View.GONE);
            }
        }).setTag(TAG);
    }

    /**
     * Asks the server for the totals of goodsBean at addressId with the current is_deduction. It
     * then updates the total, the pinBi rows, the postage display and the preselected payment
     * method. It is called from requestLogistics and from the toggle listener, so every postage
     * change re-prices the order.
     */
    private void getSettlementInfo(final String addressId) {
        VolleyRequestManager.add(mContext, BeanBuyNowGetInfo.class, new VolleyResponseListener<BeanBuyNowGetInfo>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                // attribute_id is omitted for goods that have none.
                if (!TextUtils.isEmpty(goodsBean.getAttribute_id())) {
                    params.put("attribute_id", goodsBean.getAttribute_id());
                }
                params.put("address_id", addressId);
                params.put("goods_id", goodsBean.id);
                params.put("number", goodsBean.getNumber());
                params.put("is_deductible_address", is_deduction);
                Log.e("tag", "-------" + "getSettlementInfo" + "----" + "ppp" + "-----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanBuyNowGetInfo response) {
                // Stored for requestGenerateOrder; together with pinGoods it has to come from a
                // successful settlement before billing.
                cartGoodsId = String.valueOf(response.getData().getCart_goods_id());
                progressbar.setVisibility(View.GONE);
                pinGoods = String.valueOf(response.getData().getGoods_deductible_price());
                totalPrice.setText(String.valueOf(response.getData().getPay_count_price()) + "元");
                if (response != null) {
                    goodsDiscount.setText("已用品币抵扣￥" + response.getData().getGoods_deductible_price());
                    // count_deductible_price decides the pinSave row: 0 hides it, and any other
                    // value shows it with the goods deductible price.
                    pinBi = (double) response.getData().getCount_deductible_price();
                }
                if (pinBi == 0) {
                    pinSave.setVisibility(View.GONE);
                }
                else {
                    pinSave.setVisibility(View.VISIBLE);
                    saveMoney.setText("-￥" + response.getData().getGoods_deductible_price());
                }
                // goodsMaxDeductible belongs to the last goods row; it is hidden when the goods
                // deductible price is 0.
                if (response.getData().getGoods_deductible_price() == 0) {
                    goodsMaxDeductible.setVisibility(View.GONE);
                }
                else {
                    goodsMaxDeductible.setVisibility(View.VISIBLE);
                    goodsMaxDeductible.setText("品币最高抵" + response.getData().getGoods_deductible_price() + "元");
                }
                // The server's goods total replaces the intent value. With 120.5 the int part 120
                // is at least 88, so the toggle and the deduction label are hidden and postage
                // reads as free.
                price = response.getData().getGoods_count_price();
                if ((int) price >= 88) {
                    toogle.setClickable(false);
                    toogle.setVisibility(View.INVISIBLE);
                    textPostage.setVisibility(View.INVISIBLE);
                    postage.setText("已包邮");
                    Log.e("log", "--------包邮--------");
                }
                Log.e("tag", "-------" + "getGoods_deductible_price" + "--------" + response.getData().getGoods_count_price());

                // PAYWX or PAYPINGWX preselects checkWx. Any other stored code, including 0 and
                // PAYPING, preselects checkAl, and changeListener clears the other box.
                if (lastPayMethod == PAYWX || lastPayMethod == PAYPINGWX) {
                    checkWx.setChecked(true);
                }
                else {
                    checkAl.setChecked(true);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressbar.setVisibility(View.GONE);
                Log.e("tag", "-----------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
                Log.e("tag", "-----------------" + error);
            }
        });
    }
    //立即购买商品
    private void showGoods() {
        // A missing "total" extra gives 0, which keeps the postage display until a settlement sets
        // price.
        price = fragIntent.getDoubleExtra("total", 0);
        Log.e("tag", "============showGoods: " + price);
        // The rows below are built from this list, so the launching intent has to supply it.
        checkedGoods = fragIntent.getParcelableArrayListExtra("checkedGoods");
        showOrderDetialGoods();
    }
    //显示商品详细页
    private void showOrderDetialGoods() {
        // attributeList is created once and only appended to, so each call adds another set of
        // rows and entries.
        if (attributeList == null) {
            attributeList = new ArrayList<>();
        }
        // Reset so the joined id string starts empty on each call.
        goodsId = "";
        for (int i = 0; i < checkedGoods.size(); i++) {
            // Each row is inflated without a parent and added to goodsDetails at the end of its
            // pass.
            view = View.inflate(mContext, R.layout.goods_list_item, null);
            ImageView goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            TextView goodsName = (TextView) view.findViewById(R.id.goods_name);
            TextView goodsDesc = (TextView) view.findViewById(R.id.goods_desc);
            TextView attribute = (TextView) view.findViewById(R.id.goods_attr);
            TextView goodsNumber = (TextView) view.findViewById(R.id.tv_number);
            View view_one = view.findViewById(R.id.view_one);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            TextView oldPrice = (TextView) view.findViewById(R.id.old_price);
            goodsMaxDeductible = (TextView) view.findViewById(R.id.tv_max_deductible);
            // The separator is hidden on the last row only.
            if (i == checkedGoods.size() - 1) {
                view_one.setVisibility(View.INVISIBLE);
            }
            // Left pointing at the last item when the loop ends, which is the item
            // getSettlementInfo prices.
            goodsBean = checkedGoods.get(i);
            Glide.with(mContext).load(goodsBean.main_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(goodsImg);
            goodsName.setText(goodsBean.title);
            goodsDesc.setText(goodsBean.getDescription());
            attribute.setText(goodsBean.getAttribute());
            goodsPrice.setText("￥" + goodsBean.price);
            // The same orgPrice extra is applied to every row; the struck-through old price
            // appears only when it is non-empty.
            orgPrice = fragIntent.getStringExtra("orgPrice");
            goodsNumber.setText("X" + goodsBean.number);
            if (!TextUtils.isEmpty(orgPrice) && !orgPrice.equals("")) {
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPrice.setText("￥" + orgPrice);
            }
            Log.e("tag", "-----------goodsBean-------" + orgPrice + "-------------" + goodsBean.description);
            goodsDetails.addView(view);
            // The first id goes in bare and later ones get a "|" prefix: "a", then "a|b".
            goodsId += ("".equals(goodsId) ? goodsBean.id : "|" + goodsBean.id);
            attributeList.add(new GoodsInfo(goodsBean.goods_id, goodsBean.attribute_id
                    , goodsBean.source_send_content_user_id, goodsBean.source_content_layered_user_id, goodsBean.source_content_id, goodsBean.id));
        }
    }

    /**
     * Handles two request codes: 11 from NewReceiptActivity, and Pingpp.REQUEST_CODE_PAYMENT for
     * the payment started in requestPingGetCharge.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            progressbar.setVisibility(View.GONE);
            // Without a "BeanCommitAddress" extra the address views stay as they were and no
            // logistics request follows.
            if (data != null && data.getSerializableExtra("BeanCommitAddress") != null) {
                BeanCommitAddress.UserShoppingAddress addressBean = (BeanCommitAddress.UserShoppingAddress) data.getSerializableExtra("BeanCommitAddress");
                if (addressBean != null) {
                    userName.setText("收货人: " + addressBean.userName);
                    userPhone.setText("电    话: " + addressBean.userMobile);
                    userDefaultAddress.setText("收货地址: " + addressBean.addressDetial + addressBean.userAddress);
                    // The new id goes to requestLogistics, which restarts the postage and
                    // settlement chain.
                    userAddressId = addressBean.userAddressId;
                    requestLogistics(userAddressId);
                }
            }
        }
        /**
         * 处理支付结果
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK results are read; other result codes leave the screen as it is.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                // Any pay_result other than the four listed falls through without action.
                switch (result) {
                    case "success":
                        // Success replaces this screen with AtyPaySuccess.
                        startActivity(new Intent(mContext, AtyPaySuccess.class));
                        finish();
                        break;
                    case "fail":
                        showPayFailed();
                        break;
                    case "cancel":
                        // Cancel sends the user to the order list with a toast and closes this
                        // screen.
                        startActivity(new Intent(mContext, AllOrdersActivity.class));
                        UtilsToast.showToast(mContext, "两小时后未支付会失效哦！");
                        finish();
                        break;
                    case "invalid":
                        UtilsToast.showToast(mContext, "您没有安装相应支付应用");
                        break;
                }
            }
        }
    }

    /**
     * Keeps the two payment boxes exclusive: checking one unchecks the other. Unchecking does
     * nothing, so both can end up unchecked, and billing then asks for a method.
     */
    CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.check_Al:
                    if (isChecked) {
                        checkWx.setChecked(false);
                    }
                    break;
                case R.id.check_Wx:
                    if (isChecked) {
                        checkAl.setChecked(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @OnClick({R.id.return_order, R.id.user_receipt_address, R.id.billing, R.id.point})
    @Override
    public void onClick(View view) {
        String ramark;
        switch (view.getId()) {
            case R.id.return_order:
                // Both dialog buttons share listener, which closes the screen only for
                // BUTTON_NEGATIVE.
                UtilsShowWindow.showDialog(mContext, "退出确认", "便宜不等人，请三思而行~", "去意已决", "我再想想", listener, listener);
                break;
            case R.id.user_receipt_address:
                // Started without a request code, so onActivityResult receives nothing from it.
                intent = new Intent(this, RecepitAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.point:
                if (isDeductible == 0) {
                    ToastUtil.shortNormal(mContext, "品币不足抵扣运费");
                }
                break;
            case R.id.billing:
                // The remark is trimmed before it is sent.
                ramark = remarks.getText().toString().trim();
                // With chargeMethods visible a checkbox is required; with it hidden only PAYPING
                // is stored.
                if (chargeMethods.getVisibility() == View.VISIBLE) {
                    if (checkAl.isChecked() || checkWx.isChecked()) {
                        progressbar.setVisibility(View.VISIBLE);
                        // With no pinBi the pay code is 1 or 13 and pin is "0"; with pinBi the
                        // code is 81 or 93 and pin is its text (5.0 gives "5.0"). In every case
                        // logistics_pinbi is postagePrice only when isDeductible is not 0 and the
                        // toggle is checked, otherwise "0".
                        if (pinBi == null || pinBi <= 0) {
                            if (checkAl.isChecked()) {   //判断支付方式
                                // commit writes synchronously, so the choice is saved before the
                                // order request starts.
                                editor.putInt("lastPayMethod", PAYAL).commit();
                                if (isDeductible == 0) {
                                    requestGenerateOrder(this, ramark, "1", "0", "0");
                                }
                                else if (toogle.isChecked()) {
                                    requestGenerateOrder(this, ramark, "1", "0", postagePrice);
                                }
                                else {
                                    requestGenerateOrder(this, ramark, "1", "0", "0");
                                }
                            }
                            else {
                                editor.putInt("lastPayMethod", PAYWX).commit();
                                if (isDeductible == 0) {
                                    requestGenerateOrder(this, ramark, "13", "0", "0");
                                }
                                else if (toogle.isChecked()) {
                                    requestGenerateOrder(this, ramark, "13", "0", postagePrice);
                                }
                                else {
                                    requestGenerateOrder(this, ramark, "13", "0", "0");
                                }
                            }
                        }
                        else {
                            if (checkAl.isChecked()) {
                                editor.putInt("lastPayMethod", PAYPINGAL).commit();
                                if (isDeductible == 0) {
                                    requestGenerateOrder(this, ramark, "81", pinBi + "", "0");
                                }
                                else if (toogle.isChecked()) {
                                    requestGenerateOrder(this, ramark, "81", pinBi + "", postagePrice);
                                }
                                else {
                                    requestGenerateOrder(this, ramark, "81", pinBi + "", "0");
                                }
                            }
                            else {
                                editor.putInt("lastPayMethod", PAYPINGWX).commit();
                                if (isDeductible == 0) {
                                    requestGenerateOrder(this, ramark, "93", pinBi + "", "0");
                                }
                                else if (toogle.isChecked()) {
                                    requestGenerateOrder(this, ramark, "93", pinBi + "", postagePrice);
                                }
                                else {
                                    requestGenerateOrder(this, ramark, "93", pinBi + "", "0");
                                }
                            }
                        }
                    }
                    else {
                        UtilsToast.showToast(mContext, "请选择支付方式");
                    }
                }
                else {
                    progressbar.setVisibility(View.VISIBLE);
                    editor.putInt("lastPayMethod", PAYPING).commit();

                }
                break;
        }
    }
    /**
     * Shared by both dialog buttons; any button other than BUTTON_NEGATIVE does nothing here.
     */
    private DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the same exit dialog as return_order; returning false reports every key, back
        // included, as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UtilsShowWindow.showDialog(mContext, "退出确认", "便宜不等人，请三思而行~", "去意已决", "我再想想", listener, listener);
        }
        return false;
    }

    /**
     * Receives a MessageEvent posted on the bus registered in onCreate. It shows the address in
     * the same field order as the default address, with a 收货地址 prefix, and restarts the chain with
     * requestLogistics.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent mess) {
        userName.setText(mess.getAddress().getUser_name());
        userPhone.setText(mess.getAddress().getUser_mobile());
        String s = mess.getAddress().getUser_province_name() + mess.getAddress().getUser_city_name() + mess.getAddress().getUser_area_name() + mess.getAddress().getUser_address();
        userDefaultAddress.setText("收货地址: " + s);
        userAddressId = mess.getAddress().getId();
        requestLogistics(userAddressId);
    }

    //支付失败弹窗
    private void showPayFailed() {
        // The popup offers two exits: goMain sets Judge.jumpToMainHome and opens ActivityMain
        // while leaving this screen open, and goOrder opens the order list and closes this screen.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.payfailed, null);
        inflate.findViewById(R.id.goMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Judge.jumpToMainHome = true;
                startActivity(new Intent(mContext, ActivityMain.class));
            }
        });
        inflate.findViewById(R.id.goOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AllOrdersActivity.class));
                UtilsToast.showToast(mContext, "两小时后未支付会失效哦！");
                finish();
            }
        });
        // Fill-parent in both directions, anchored on pinSave's window at the bottom.
        final PopupWindow mPopupWindow = new PopupWindow(inflate);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(230, 54, 69, 92)));
        mPopupWindow.showAtLocation(pinSave, Gravity.BOTTOM, 0, 0);
        if (mPopupWindow.isShowing()) {
            // The window is dimmed to 0.25 while the popup shows and restored to 1 by the dismiss
            // listener.
            backgroundAlpha(0.25f);//设置屏幕透明度
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    //下单失败弹窗
    private void showOrderFailed() {
        // Uses the same popup setup as showPayFailed; knewIt dismisses it, which triggers the
        // dismiss listener that restores the window alpha.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.orderfailed, null);
        final PopupWindow mPopupWindow = new PopupWindow(inflate);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(230, 54, 69, 92)));
        mPopupWindow.showAtLocation(pinSave, Gravity.BOTTOM, 0, 0);
        if (mPopupWindow.isShowing()) {
            backgroundAlpha(0.25f);//设置屏幕透明度
        }
        inflate.findViewById(R.id.knewIt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 1f is opaque, and 0.25f dims it behind a popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Fetches the postage for an address and stores postagePrice and isDeductible. It then calls
     * getSettlementInfo with is_deduction matching the toggle and updates the postage labels.
     */
    private void requestLogistics(final String userAddressId) {
        // Re-enabled first so an address with isDeductible 0 can disable it again below, while a
        // later address can re-enable it.
        toogle.setClickable(true);
        VolleyRequestManager.add(mContext, BeanGetLogstics.class, new VolleyResponseListener<BeanGetLogstics>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("address_id", userAddressId);
                    Log.e("tag", "-----requestLogistics" + "----" + "ppp" + "-------" + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetLogstics response) {
                Log.e("tag", "-----requestLogistics" + "----" + "ssss" + "-------");
                if (response != null) {
                    BeanGetLogstics.DataBean parsed = response.getParsed();
                    postagePrice = parsed.getAddressPrice();
                    isDeductible = parsed.getIsDeductible();
                    // A value of 0 leaves the toggle unclickable until the next requestLogistics
                    // call.
                    if (isDeductible == 0) {
                        toogle.setClickable(false);
                    }
                    // The toggle keeps its state across address changes, so the new postage is
                    // priced with the deduction it shows.
                    if (toogle.isChecked()) {
                        is_deduction = "1";
                        getSettlementInfo(userAddressId);
                        postage.setText("￥0");
                        textPostage.setText("已用" + postagePrice + "品币抵扣￥" + postagePrice);
                    }
                    else {
                        is_deduction = "0";
                        getSettlementInfo(userAddressId);
                        // price here is the intent total or the previous settlement's value,
                        // because the settlement just requested has not answered yet.
                        if ((int) price >= 88) {
                            postage.setText("已包邮");
                            textPostage.setVisibility(View.INVISIBLE);
                        }
                        else {
                            postage.setText("￥" + postagePrice);
                        }
                        textPostage.setText("可用" + postagePrice + "品币抵扣￥" + postagePrice);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "-----requestLogistics" + "----" + "ffff" + "-------" + failMsg);
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "-----requestLogistics" + "----" + "eee" + "-------" + error);
                progressbar.setVisibility(View.GONE);
            }
        });
    }
    //生成订单
    private void requestGenerateOrder(final Activity activity, final String remark, final String payType, final String pin, final String logisticPrice) {
        // Creates the order from the stored settlement fields. On success it moves to payment and
        // removes the ordered goods from the shared cart list; on failure it shows the
        // order-failed popup.
        VolleyRequestManager.add(activity, BeanGenerateOrder.class, new VolleyResponseListener<BeanGenerateOrder>() {
            // Set to the JSON of attributeList when the parameters are built.
            private String attribute_id;

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("logistics_pinbi", logisticPrice);
                    // logistics_price is always the fetched postage, while logistics_pinbi carries
                    // the deducted part chosen by the caller.
                    params.put("logistics_price", postagePrice);
                    params.put("remark", remark == null ? "" : remark);
                    params.put("pay_type_id", payType);
                    params.put("address_id", userAddressId);
                    params.put("cart_goods_id", cartGoodsId);
                    params.put("goods_pinbi", pinGoods);
                    // One Gson is created lazily and kept in the field for later orders.
                    if (gson == null) {
                        gson = new Gson();
                    }
                    attribute_id = gson.toJson(attributeList);
                    Log.e("wqq", "============生单========: " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanGenerateOrder response) {
                Log.e("wqq", "onSuccessResponse: " + "成功");
                if (response != null) {
                    // The pay code picks the route: "80" pays with pinBiPayOrder, and any other
                    // code becomes the Pingpp channel.
                    if (TextUtils.equals("80", payType)) { //品币支付
                        pinBiPayOrder(ActivityBuyNow.this, response.order_sn);
                    }
                    else { //Ping++支付
                        requestPingGetCharge(ActivityBuyNow.this, payType, response.order_sn);
                    }
                    //从购物车数据中移除已下单的商品
                    for (int i = 0; i < checkedGoods.size(); i++) {
                        String goodId = checkedGoods.get(i).goods_id;
                        if (HaveSomethingCarFragment.carGoodsData != null) {
                            // Removes every entry of HaveSomethingCarFragment.carGoodsData whose
                            // goods_id matches an ordered item. j-- after a removal rechecks the
                            // entry that shifted into slot j, so [A, A, B] loses both A entries.
                            for (int j = 0; j < HaveSomethingCarFragment.carGoodsData.size(); j++) {
                                String goodIds = HaveSomethingCarFragment.carGoodsData.get(j).goods_id;
                                if (TextUtils.equals(goodId, goodIds)) {
                                    HaveSomethingCarFragment.carGoodsData.remove(j);
                                    j--;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "onFailResponse: " + failMsg);
                progressbar.setVisibility(View.GONE);
                showOrderFailed();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "onErrorResponse: " + error);
                progressbar.setVisibility(View.GONE);
                showOrderFailed();
            }
        });
    }
    /**
     * Asks the server for a Pingpp charge for orderSn and hands it to Pingpp.createPayment, whose
     * outcome returns through onActivityResult with Pingpp.REQUEST_CODE_PAYMENT.
     */
    private void requestPingGetCharge(final Activity activity, final String channel, final String orderSn) {
        VolleyRequestManager.add(activity, BeanPingGetCharge.class, new VolleyResponseListener<BeanPingGetCharge>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_sn", orderSn);
                    params.put("channel", channel);

                    Log.e("log", "--getGoods_deductible_price-----" + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanPingGetCharge response) {
                // Hiding the progress bar is posted to the UI thread through activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                    }
                });
                if (response != null) {
                    Pingpp.createPayment(ActivityBuyNow.this, response.charge);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("log", "------支付失败------------" + failMsg);
                progressbar.setVisibility(View.GONE);
                showPayFailed();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("log", "------支付失败-------eee-----" + error);
                progressbar.setVisibility(View.GONE);
                showPayFailed();
            }
        });
    }

    /**
     * Pays orderSn with pinBi alone. Success opens AtyPaySuccess and closes this screen; a failure
     * or error shows the pay-failed popup.
     */
    public void pinBiPayOrder(final Activity activity, final String orderSn) {
        VolleyRequestManager.add(activity, BeanPinBiPayOrder.class, new VolleyResponseListener<BeanPinBiPayOrder>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_sn", orderSn);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanPinBiPayOrder response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                    }
                });
                startActivity(new Intent(ActivityBuyNow.this, AtyPaySuccess.class));
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                    }
                });
                showPayFailed();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                    }
                });
                showPayFailed();
            }
        });
    }
}
