/*
 * Runs the checkout screen. It shows the goods handed over by the cart, order-list or order-detail
 * screen, loads the user's default delivery address, and asks the server for the postage on that
 * address and for the pinBi deduction totals; the billing click then creates an order and sends it
 * to a payment step. Data moves through chained Volley requests: the address leads to
 * requestLogistics (postagePrice, isDeductible), which leads to getUserPinBi (pinBi, pinGoods,
 * totals), whose fields requestGenerateOrder later reads as parameters. The pay code decides the
 * next step: "80" goes to pinBiPayOrder, and every other code goes to requestPingGetCharge and the
 * Pingpp SDK, whose result comes back in onActivityResult.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.garmeza.bean.BeanAddressUserPinbi;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.MessageEvent;
import com.garmeza.bean.http.BeanAllOrderList;
import com.garmeza.bean.http.BeanCommitAddress;
import com.garmeza.bean.http.BeanGetLogstics;
import com.garmeza.bean.http.BeanGetOrderDetail;
import com.garmeza.bean.http.BeanUserDefaultAddress;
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

/**
 * 结算
 *
 */
public class SettlementActivity extends BaseActivity implements View.OnClickListener{

    private ImageButton select_address;

    /**
     * These are pay codes, sent as pay_type_id through concatenation with "". The chosen code is
     * also saved as lastPayMethod, and getUserPinBi reads it back to preselect a check box. The
     * PING codes are picked when pinBi is positive.
     */
    private final int PAYAL = 1;
    private final int PAYWX = 13;
    private final int PAYPING = 80;
    private final int PAYPINGAL = 81;
    private final int PAYPINGWX = 93;

    /**
     * Holds the row most recently inflated by a show* method. Each loop reassigns it per item, so
     * after a loop it refers only to the final row.
     */
    private View view;
    private Intent intent;
    private Context mContext;
    private RelativeLayout user_receipt_address;

    private Intent fragIntent;
    private Fragment payFragment;

    /**
     * A '|'-joined list of cart row ids, filled only on the cart path. getUserPinBi sends it as
     * shopping_cart_id.
     */
    private String goodsId;
    /**
     * Sent as cart_goods_id when the order is generated. Cart rows contribute their row id;
     * order-list and order-detail rows contribute their goods_id.
     */
    private String goodsIdList;
    private Fragment recepitAddressMainFragment;
    private String showType;
    private TextView submit_order;
    /**
     * Built only by showSelectedGoods, with one GoodsInfo per checked cart row. It stays null on
     * the two order paths.
     */
    private List<GoodsInfo> attributeList;
    /**
     * Set only on the cart path. The order-success handler prunes the cart fragment's shared list
     * only when this is non-null.
     */
    private List<BeanCartGoodsList.CartGoodsBean> checkedGoods;
    private MyBroadCastReceiver myBroadCastReceiver;
    private Intent cartGoodsDetailIntent;
    /**
     * Id of the current delivery address. It is set by the default-address callback, by request
     * code 100 in onActivityResult and by onEventMainThread, and each of these then requests
     * postage for it.
     */
    private String userAddressId;
    /**
     * "1" when the toggle asks to pay postage with pinBi, "0" otherwise; it is passed to
     * getUserPinBi.
     */
    private String is_deduction;
    /**
     * Postage amount as the server's string, null until requestLogistics succeeds. It is shown in
     * the postage texts and sent as logistics_price.
     */
    private String postagePrice;
    /**
     * Deduction amount from the last getUserPinBi response. When it is null or not positive,
     * billing picks the non-PING pay codes.
     */
    private Double pinBi;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Pay code from the previous checkout, read from the payMethod preferences. It is 0 when
     * nothing is stored, and 0 leads getUserPinBi to preselect the Al box.
     */
    private int lastPayMethod;
    /**
     * String from the last getUserPinBi response, sent as goods_pinbi when the order is generated.
     */
    private String pinGoods;
    private Gson gson;
    /**
     * Flag from the logistics response, with a default of 0. When it is 0 the toggle is locked and
     * billing sends "0" as the postage paid in pinBi. Any other value lets a checked toggle send
     * postagePrice instead.
     */
    private int isDeductible;
    /**
     * Order total, used for the 88 free-postage test. On the cart path it comes from the "total"
     * extra; on the order paths it is parsed from order_total_price.
     */
    private double price;

    /**
     * The bound fields are written by the generated ViewBinder during ButterKnife.bind, so they
     * are null until onCreate has called it. They must not be private, because that binder assigns
     * them directly.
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
     * Toggle for paying postage with pinBi. Its listener in onCreate and the success path of
     * requestLogistics apply the same display rules for its checked and unchecked states.
     */
    @Bind(R.id.toogle)
    ToggleButton toogle;
    @Bind(R.id.point)
    RelativeLayout point;
    @Bind(R.id.goods_discount)
    TextView goodsDiscount;
    @Bind(R.id.postage_horizontal_line)
    TextView postage_horizontal_line;
    private DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, which looks the views up in this
        // layout. Every later step in onCreate touches bound fields.
        setContentView(R.layout.activity_scesettlement);
        ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.status_bar_color));

        // Registered here and unregistered in onDestroy, so a posted MessageEvent reaches
        // onEventMainThread only while this instance is alive.
        EventBus.getDefault().register(this);

        df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.DOWN);
        fragIntent = getIntent();

        // 接收上个页面传来的值
        showType = fragIntent.getStringExtra("showType");
        // Goods are shown and price is set synchronously before any request is sent. This way the
        // free-postage checks in later callbacks see the final price.
        showGoods(showType);
        // The spinner stays up until a later callback hides it, either getUserPinBi's success or
        // one of the failure paths.
        progressbar.setVisibility(View.VISIBLE);
        // Starts the request chain: default address, then requestLogistics for that address id,
        // then getUserPinBi from the logistics success. A null DataBean is treated as "no address
        // yet" and opens the new-address screen for request code 100.
        requestUserDefaultAddress(new HaveSomethingCarFragment.GetAddressListener() {
            @Override
            public void getAddressCallBack(BeanUserDefaultAddress.DataBean userAddress) {
                if(userAddress!=null){
                    // Uses the first entry of address_list. A non-null DataBean therefore needs at
                    // least one entry, or get(0) throws.
                    BeanUserDefaultAddress.DataBean.AddressListBean addressBean = userAddress.getAddress_list().get(0);
                    userName.setText(addressBean.getUser_name());
                    userPhone.setText(addressBean.getUser_mobile());

                    // Province, city, area and street are joined with no separators. Unlike
                    // onEventMainThread and the code 100 result, this path adds no label in front.
                    String s = addressBean.getUser_province_name() + addressBean.getUser_city_name() + addressBean.getUser_area_name() + addressBean.getUser_address();
                    userDefaultAddress.setText(s);

                    userAddressId = addressBean.getId();
                    requestLogistics(userAddressId);

                } else {
                    // The reply from the new-address screen comes back through onActivityResult
                    // under request code 100, which hides the spinner and reads the returned
                    // address.
                    Intent intent = new Intent(SettlementActivity.this, NewReceiptActivity.class);
                    intent.putExtra("source", "source");
                    startActivityForResult(intent, 100);
                }
            }
        });

        myBroadCastReceiver = new MyBroadCastReceiver();
        // 动态注册广播
        IntentFilter filter = new IntentFilter();
        // Priority only matters for ordered broadcasts. Any intent with the CLOSEACTIVITY action
        // finishes this activity through MyBroadCastReceiver.
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction("com.garmeza.CLOSEACTIVITY");
        registerReceiver(myBroadCastReceiver, filter);

        // Both boxes share one listener that unchecks the other box, so at most one payment box is
        // checked at a time.
        checkAl.setOnCheckedChangeListener(changeListener);
        checkWx.setOnCheckedChangeListener(changeListener);

        // lastPayMethod is read once here. Billing writes the new choice with commit, which writes
        // synchronously before the order request is queued.
        sharedPreferences = getSharedPreferences("payMethod", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        lastPayMethod = sharedPreferences.getInt("lastPayMethod", 0);

        // Each toggle change requests the pinBi totals again with the new is_deduction value. It
        // also shows the spinner, which that response hides.
        toogle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    is_deduction = "1";
                    getUserPinBi(postagePrice, is_deduction);
                    // Checked state: postage shows ￥0 and the old amount appears struck through.
                    // For example, a postagePrice of "10" shows "已用10品币抵扣￥10" with a crossed-out
                    // 10.
                    postage.setText("￥0");
                    textPostage.setText("已用" + postagePrice + "品币抵扣￥" + postagePrice);
                    postage_horizontal_line.setVisibility(View.VISIBLE);
                    postage_horizontal_line.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    postage_horizontal_line.setText(postagePrice);
                }else{
                    is_deduction = "0";
                    textPostage.setText("可用" + postagePrice + "品币抵扣￥" + postagePrice);
                    getUserPinBi(postagePrice, is_deduction);
                    postage_horizontal_line.setVisibility(View.INVISIBLE);
                    // The (int) cast drops the fraction before comparing with 88. A total of 87.99
                    // becomes 87 and still shows postagePrice, while 88.00 shows the free-postage
                    // text and hides the deduction line.
                    if((int) price >= 88){
                        postage.setText("已包邮");
                        textPostage.setVisibility(View.INVISIBLE);
                    }else{
                        postage.setText("￥" + postagePrice);
                    }
                }
                // Set after getUserPinBi has been queued. The Volley response arrives later on the
                // main thread, and it is that handler which hides the spinner again.
                progressbar.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     *替身过来展示数据
     * @param showType
     */
    private void showGoods(String showType) {
        // showType must be one of the three keys. Switching on a null String throws
        // NullPointerException, and any other value fills nothing, leaving price at 0 and the
        // goods list empty.
        switch (showType){
            case "cart":  //购物车过来
                 // Defaults to 0 when the extra is missing, which counts as below the 88
                 // threshold.
                 price = fragIntent.getDoubleExtra("total", 0);

                // At or above the threshold the toggle is hidden and made unclickable here, before
                // any postage is known.
                if((int) price >= 88){
                    toogle.setClickable(false);
                    toogle.setVisibility(View.INVISIBLE);
                    textPostage.setVisibility(View.INVISIBLE);
                    postage.setText("已包邮");
                    Log.e("log","--------包邮--------");
                }
                Log.e("tag","============showGoods: " + price);

                // Only this branch sets checkedGoods, which the order-success handler later uses
                // to prune the cart.
                checkedGoods = fragIntent.getParcelableArrayListExtra("checkedGoods");
                showSelectedGoods();
                break;
            case "orderList": //全部订单过来
                BeanAllOrderList.DataBean.OrderListBean orderBean = (BeanAllOrderList.DataBean.OrderListBean) fragIntent.getSerializableExtra("orderListGoods");
                // order_total_price must parse as a double; otherwise parseDouble throws
                // NumberFormatException and onCreate fails.
                price = Double.parseDouble(orderBean.getOrder_total_price());
                List<BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean> orderGoodsList = orderBean.getOrder_goods_list();
                showOrderListGoods(orderGoodsList);
                break;
            case "orderDetial":  //订单详情页过来
                BeanGetOrderDetail.DataBean orderDetialBean = (BeanGetOrderDetail.DataBean) fragIntent.getSerializableExtra("orderDetialGoods");
                price = Double.parseDouble(orderDetialBean.getOrder_total_price());
                List<BeanGetOrderDetail.DataBean.OrderGoodsListBean> orderDetialGoodsList = orderDetialBean.getOrder_goods_list();
                showOrderDetialGoods( orderDetialGoodsList);
                break;
        }
    }

    /**
     * 展示全部订单的商品
     * @param orderGoodsList
     */
    private void showOrderListGoods(List<BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean> orderGoodsList) {
        // Both id strings are reset before the loop. goodsId is not filled by this method.
        this.goodsIdList = "";
        this.goodsId = "";
        for (int i = 0; i < orderGoodsList.size(); i++) {
            // 界面填充
            view = View.inflate(this, R.layout.goods_list_item, null);

            ImageView goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            TextView goodsName = (TextView) view.findViewById(R.id.goods_name);
            TextView goodsDesc = (TextView) view.findViewById(R.id.goods_desc);
            TextView goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            TextView goodsNumber = (TextView) view.findViewById(R.id.tv_number);
            // This local TextView named view shadows the field. That is why the rest of the loop
            // reaches the inflated row through this.view, while the lines above it still see the
            // field.
            TextView view = (TextView) this.view.findViewById(R.id.tv_max_deductible);
            TextView attr = (TextView) this.view.findViewById(R.id.goods_attr);

            BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean goodsBean = orderGoodsList.get(i);

            Glide.with(this)
                    .load(goodsBean.getMain_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(goodsImg);
            goodsName.setText(goodsBean.getTitle());
            goodsDesc.setText(goodsBean.getDescription());
            goodsPrice.setText("￥" + goodsBean.getPrice());
            goodsNumber.setText("X" + goodsBean.getNumber());
            attr.setText(goodsBean.getAttribute());
            // Rows are appended in list order after whatever goodsDetails already holds. Each
            // row's goods_id is then joined into goodsIdList with '|' only between entries, so ids
            // 7 then 9 give "7|9".
            goodsDetails.addView(this.view);
            // 拼接商品id集合
            this.goodsIdList += "".equals(goodsIdList) ? goodsBean.getGoods_id() : "|" + goodsBean.getGoods_id();
        }
    }


    /**
     * 展示订单详情的商品
     * @param orderDetialGoodsList
     */
    private void showOrderDetialGoods(List<BeanGetOrderDetail.DataBean.OrderGoodsListBean> orderDetialGoodsList) {
        // Builds rows the same way as showOrderListGoods, but from order-detail beans. goodsIdList
        // joins the goods_id values, and goodsId is left empty.
        this.goodsIdList = "";
        this.goodsId = "";
        for (int i = 0; i < orderDetialGoodsList.size(); i++) {
            // 界面填充
            view = View.inflate(this, R.layout.goods_list_item, null);

            ImageView goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            TextView goodsName = (TextView) view.findViewById(R.id.goods_name);
            TextView goodsDesc = (TextView) view.findViewById(R.id.goods_desc);
            TextView goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            TextView goodsNumber = (TextView) view.findViewById(R.id.tv_number);
            // Shadows the field the same way as in showOrderListGoods, so the row is reached
            // through this.view from here on.
            TextView view = (TextView) this.view.findViewById(R.id.tv_max_deductible);
            TextView attr = (TextView) this.view.findViewById(R.id.goods_attr);

            BeanGetOrderDetail.DataBean.OrderGoodsListBean goodsBean = orderDetialGoodsList.get(i);
            Glide.with(this)
                    .load(goodsBean.getMain_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(goodsImg);
            goodsName.setText(goodsBean.getTitle());
            goodsDesc.setText(goodsBean.getDescription());
            goodsPrice.setText("￥" + goodsBean.getPrice());
            goodsNumber.setText("X" + goodsBean.getNumber());
            attr.setText(goodsBean.getAttribute());
            goodsDetails.addView(this.view);
            // 拼接商品id集合
            this.goodsIdList += "".equals(goodsIdList) ? goodsBean.getGoods_id() : "|" + goodsBean.getGoods_id();
        }
    }

    /**
     * 展示选中的商品(购物车)
     */
    private void showSelectedGoods() {

        // attributeList is created once and only appended to, so each checked row adds exactly one
        // GoodsInfo.
        if(attributeList == null)
            attributeList = new ArrayList<>();
        this.goodsIdList = "";
        this.goodsId = "";
        for (int i = 0; i < checkedGoods.size(); i++) {
            // 界面填充
            view = View.inflate(this, R.layout.goods_list_item, null);
            ImageView goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            TextView goodsName = (TextView) view.findViewById(R.id.goods_name);
            TextView goodsDesc = (TextView) view.findViewById(R.id.goods_desc);
            TextView goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            TextView goodsNumber = (TextView) view.findViewById(R.id.tv_number);
            // view_one is a per-row divider. Hiding it when i == size - 1 leaves no line under the
            // final item.
            View view_one = view.findViewById(R.id.view_one);
            TextView attr = (TextView) view.findViewById(R.id.goods_attr);
            TextView view = (TextView) this.view.findViewById(R.id.tv_max_deductible);

            if (i == (checkedGoods.size() - 1)){
                view_one.setVisibility(View.INVISIBLE);
            }

            BeanCartGoodsList.CartGoodsBean goodsBean = checkedGoods.get(i);
            Glide.with(this)
                    .load(goodsBean.main_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(goodsImg);
            goodsName.setText(goodsBean.title);
            goodsDesc.setText(goodsBean.description);
            goodsPrice.setText("￥" + goodsBean.price);
            goodsNumber.setText("X" + goodsBean.number);
            attr.setText(goodsBean.getAttribute());
            // Rows are added in the same order as checkedGoods, which is also the order of the ids
            // and GoodsInfo entries built below.
            goodsDetails.addView(this.view);
            // 拼接商品id集合
            this.goodsIdList += "".equals(goodsIdList) ? goodsBean.id : "|" + goodsBean.id;
            // Cart rows put their row id, not goods_id, into both lists. For example, rows 12 and
            // 15 give "12|15" in goodsIdList and goodsId alike.
            this.goodsId += "".equals(goodsId) ? goodsBean.id : "|" + goodsBean.id;

            // Each GoodsInfo takes the goods, attribute and source ids plus the row id of one
            // checked item.
            attributeList.add(new GoodsInfo(goodsBean.goods_id, goodsBean.attribute_id,
                    goodsBean.source_send_content_user_id, goodsBean.source_content_layered_user_id,
                    goodsBean.source_content_id, goodsBean.id));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择地址后回来
        if (requestCode == 100) {
            // Request code 100 is the new-address screen. The spinner is hidden whether or not an
            // address came back.
            progressbar.setVisibility(View.GONE);
            // A null Intent or a missing extra gives a null bean. In that case the previous
            // address fields stay and no logistics request is sent.
            BeanCommitAddress.UserShoppingAddress  addressBean = data == null ? null : (BeanCommitAddress.UserShoppingAddress ) data.getSerializableExtra("BeanCommitAddress");
            if(addressBean != null){
                // This path puts labels in front of the name, phone and address, unlike the
                // default-address callback.
                userName.setText("收货人: " + addressBean.userName);
                userPhone.setText("电    话: " + addressBean.userMobile);
                userDefaultAddress.setText("收货地址: " + addressBean.addressDetial + addressBean.userAddress);
                userAddressId = addressBean.userAddressId;
                // Requests postage for the chosen address, and that response in turn requests the
                // pinBi totals again.
                requestLogistics(userAddressId);
            }
        }

        // Pingpp delivers its result under its own request code. Only RESULT_OK is examined; any
        // other result code is ignored here.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK, data and its extras are read without null checks, so Pingpp has
                // to supply both.
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                data.getExtras().getString("error_msg");
                // The four result strings lead to four outcomes: the success page and finish, the
                // pay-failed popup, the order list with an expiry toast and finish, or a toast
                // only. Any other string matches no case and does nothing.
                switch (result) {
                    case "success":
                        startActivity(new Intent(this, AtyPaySuccess.class));
                        SettlementActivity.this.finish();
                        break;
                    case "fail":
                        showPayFailed();
                        break;
                    case "cancel":
                        startActivity(new Intent(this, AllOrdersActivity.class));
                        UtilsToast.showToast(SettlementActivity.this,"两小时后未支付会失效哦！");
                        this.finish();
                        break;
                    case "invalid":
                        UtilsToast.showToast(SettlementActivity.this,"您没有安装相应支付应用");
                        break;
                }
            }
        }
    }

    @Override
    @OnClick({R.id.return_order, R.id.user_receipt_address, R.id.billing, R.id.point})
    public void onClick(View view) {
        // Handles the four ids that the ViewBinder wires to this method; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.return_order:
                // The back arrow and the hardware back key show the same confirm dialog, and they
                // share one listener.
                UtilsShowWindow.showDialog(this, "退出确认",
                        "便宜不等人，请三思而行~", "去意已决",
                        "我再想想", listener, listener);
                break;
            case R.id.user_receipt_address:
                // Started without a request code, so onActivityResult never receives a reply from
                // this screen. The address changes here only through request code 100 or
                // onEventMainThread.
                intent = new Intent(this, RecepitAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.point:
                // This click only shows a warning when isDeductible is 0; otherwise it does
                // nothing, because the toggle drives the deduction.
                if(isDeductible == 0){
                    ToastUtil.shortNormal(mContext,"品币不足抵扣运费");
                }
                break;
            case R.id.billing:
                // The remark is trimmed, and an empty result is still sent as the remark.
                String ramark = remarks.getText().toString().trim();

                // While the charge-method list is visible, one of the Al and Wx boxes must be
                // checked before an order is created.
                if(chargeMethods.getVisibility()==View.VISIBLE){
                    if(!checkAl.isChecked() && !checkWx.isChecked()){
                        UtilsToast.showToast(this,"请选择支付方式");
                        return;
                    }

                    progressbar.setVisibility(View.VISIBLE);
                        // pinBi picks the code family. Null or ≤ 0 uses PAYAL or PAYWX with pin
                        // "0". A positive value uses PAYPINGAL or PAYPINGWX with pin taken from
                        // Double.toString, so 5.0 becomes "5.0".
                        if(pinBi == null || pinBi <= 0){

                            if(checkAl.isChecked()){
                                // The choice is stored before the request is sent, so the next
                                // checkout preselects this box even if the order fails.
                                editor.putInt("lastPayMethod", PAYAL).commit();
                                // The last argument is the postage paid in pinBi. It is
                                // postagePrice only when isDeductible is non-zero and the toggle
                                // is checked, and "0" otherwise; the other three branches repeat
                                // the same rule.
                                if(isDeductible == 0){
                                    requestGenerateOrder(SettlementActivity.this, ramark, PAYAL + "", "0", "0");
                                } else{
                                    if(toogle.isChecked()){
                                        requestGenerateOrder(SettlementActivity.this, ramark, PAYAL + "", "0", postagePrice);
                                    }else{
                                        requestGenerateOrder(SettlementActivity.this, ramark, PAYAL + "", "0", "0");
                                    }
                                }

                            }else{
                                editor.putInt("lastPayMethod", PAYWX).commit();
                                if(isDeductible == 0){
                                    requestGenerateOrder(SettlementActivity.this, ramark, PAYWX + "", "0", "0");
                                } else{
                                    if(toogle.isChecked()){
                                        requestGenerateOrder(SettlementActivity.this, ramark, PAYWX + "", "0", postagePrice);
                                    }else{
                                        requestGenerateOrder(SettlementActivity.this, ramark, PAYWX + "", "0", "0");
                                    }
                                }
                            }

                        }else{

                            if(checkAl.isChecked()){
                                editor.putInt("lastPayMethod", PAYPINGAL).commit();
                                if(isDeductible == 0){
                                    requestGenerateOrder(SettlementActivity.this, ramark, PAYPINGAL + "", pinBi + "", "0");
                                } else{
                                    if(toogle.isChecked()){
                                        requestGenerateOrder(SettlementActivity.this, ramark, PAYPINGAL + "", pinBi + "", postagePrice);
                                    }else{
                                        requestGenerateOrder(SettlementActivity.this, ramark, PAYPINGAL + "", pinBi + "", "0");
                                    }
                                }

                            }else{
                                editor.putInt("lastPayMethod", PAYPINGWX).commit();
                                if(isDeductible == 0){
                                    requestGenerateOrder(SettlementActivity.this, ramark, PAYPINGWX + "", pinBi + "", "0");
                                } else{
                                    if(toogle.isChecked()){
                                        requestGenerateOrder(SettlementActivity.this, ramark, PAYPINGWX + "", pinBi + "", postagePrice);
                                    }else{
                                        requestGenerateOrder(SettlementActivity.this, ramark, PAYPINGWX + "", pinBi + "", "0");
                                    }
                                }

                            }

                        }
                }else{
                    progressbar.setVisibility(View.VISIBLE);
                    editor.putInt("lastPayMethod", PAYPING).commit();
                }
                break;
        }
    }

    /**
     * Keeps the two boxes from both being checked. Unchecking one never checks the other, so both
     * can end up unchecked, and billing then refuses with a toast.
     */
    CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()){
                case R.id.check_Al:
                    if(isChecked){
                        checkWx.setChecked(false);
                    }
                    break;
                case R.id.check_Wx:
                    if(isChecked){
                        checkAl.setChecked(false);
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the confirm dialog. super.onKeyDown is never called, and false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UtilsShowWindow.showDialog(this, "退出确认",
                    "便宜不等人，请三思而行~", "去意已决",
                    "我再想想", listener, listener);
        }
        return false;
    }

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only BUTTON_NEGATIVE finishes the activity; any other button leaves it open.
            switch (which) {
                case Dialog.BUTTON_NEGATIVE: // "去意已决"
                    finish();
                    break;
            }
        }
    };

    @Subscribe
    public void onEventMainThread(MessageEvent mess){
        userName.setText(mess.getAddress().getUser_name());
        userPhone.setText(mess.getAddress().getUser_mobile());

        String s = mess.getAddress().getUser_province_name() + mess.getAddress().getUser_city_name() + mess.getAddress().getUser_area_name() + mess.getAddress().getUser_address();
        userDefaultAddress.setText("收货地址: " + s);

        userAddressId = mess.getAddress().getId();
        requestLogistics(userAddressId);
    }

    /**
     * 收到关闭广播后结束页面
     */
    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent delivered here finishes the activity. The filter registered in onCreate
            // limits this to the CLOSEACTIVITY action.
            SettlementActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // 取消动态注册广播
        unregisterReceiver(myBroadCastReceiver);
        // The receiver is unregistered before super.onDestroy and the EventBus subscription after
        // it. Both were registered once in onCreate, so each must be undone exactly once per
        // instance.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the postage for an address and whether pinBi may pay it. It then requests the pinBi
     * totals with the toggle's current state, so every address change refreshes the whole price
     * block.
     */
    private void requestLogistics( String userAddressId) {
        // Made clickable again for each new address; the response locks it when isDeductible is 0.
        toogle.setClickable(true);
        VolleyRequestManager.add(mContext, BeanGetLogstics.class, new VolleyResponseListener<BeanGetLogstics>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Parameters are added only when Constant.mUserData is set; the other requests in
                // this class follow the same check.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("address_id", userAddressId);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetLogstics response) {
                if (response != null) {
                    BeanGetLogstics.DataBean parsed = response.getParsed();
                    // postagePrice and isDeductible are kept in fields for the toggle listener and
                    // for billing.
                    postagePrice = parsed.getAddressPrice();
                    isDeductible = parsed.getIsDeductible();
                    if(isDeductible == 0){
                        toogle.setClickable(false);
                    }
                    // Applies the toggle listener's display rules to the toggle's current state,
                    // without waiting for the user to change it.
                    if(toogle.isChecked()){
                        is_deduction = "1";
                        getUserPinBi(postagePrice, is_deduction);
                        postage.setText("￥0");
                        textPostage.setText("已用" + postagePrice + "品币抵扣￥" + postagePrice);
                    }else{
                        is_deduction = "0";
                        getUserPinBi(postagePrice, is_deduction);
                        if((int) price >= 88){
                            postage.setText("已包邮");
                            textPostage.setVisibility(View.INVISIBLE);
                        }else{
                            postage.setText("￥" + postagePrice);
                        }
                        textPostage.setText("可用" + postagePrice + "品币抵扣￥" + postagePrice);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures only hide the spinner. postagePrice and isDeductible keep their
                // previous values, which are null and 0 on the first load.
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 生成订单
     *
     * @param activity
     * @param remark
     * @param payType
     */
    private void requestGenerateOrder(final Activity activity, final String remark, final String payType, final String pin, final String logisticPrice) {

        // Creates the order from the current screen state. logistics_pinbi is the caller's
        // postage-by-pinBi amount, logistics_price the postage, cart_goods_id the goodsIdList, and
        // goods_pinbi the pinGoods from the latest totals response.
        VolleyRequestManager.add(activity, BeanGenerateOrder.class, new VolleyResponseListener<BeanGenerateOrder>() {
            private String attribute_id;

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("logistics_pinbi", logisticPrice);
                    params.put("logistics_price", postagePrice);
                    // A null remark is sent as an empty string.
                    params.put("remark", remark == null ? "" : remark);
                    params.put("pay_type_id", payType);
                    params.put("address_id", userAddressId);
                    params.put("cart_goods_id", goodsIdList);
                        params.put("goods_pinbi", pinGoods);
                        if(gson == null)
                           gson = new Gson();
                        attribute_id = gson.toJson(attributeList);
                    Log.e("wqq", "============生单========: " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanGenerateOrder response) {
                Log.e("wqq", "onSuccessResponse: 成功");
                if (response != null) {
                    // payType is the decimal string built in onClick. Comparing it with PAYPING+""
                    // sends "80" to pinBiPayOrder and every other code to the Pingpp charge
                    // request, with payType as the channel.
                    if (payType.equals(PAYPING+"")) {
                        pinBiPayOrder(SettlementActivity.this, response.order_sn);
                    } else {
                        requestPingGetCharge(SettlementActivity.this, payType, response.order_sn);
                    }
                    // 只有从购物车进入时才有选中的购物车商品
                    if (checkedGoods != null) {
                        // Removes ordered goods from the cart fragment's shared static list: every
                        // entry whose goods_id matches a checked item is dropped. The j-- makes
                        // the loop read the same index again after a removal, so matches at
                        // positions 2 and 3 are both removed.
                        for (int i = 0; i < checkedGoods.size(); i++) {
                            String goodId = checkedGoods.get(i).goods_id;
                            if (HaveSomethingCarFragment.carGoodsData != null) {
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
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure the spinner is hidden and the order-failed popup is shown; no payment
                // step starts.
                Log.e("wqq", "onFailResponse: " + failMsg);
                progressbar.setVisibility(View.GONE);
                showOrderFailed();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "onErrorResponse: " +error);
                progressbar.setVisibility(View.GONE);
                showOrderFailed();

            }
        });
    }

    /**
     * 获取ping参数
     *
     * @param activity
     */
    private void requestPingGetCharge(final Activity activity, final String channel, final String orderSn) {

        // Asks the server for a charge object for this order and channel, then passes it to
        // Pingpp.createPayment. The payment result later arrives in onActivityResult.
        VolleyRequestManager.add(activity, BeanPingGetCharge.class, new VolleyResponseListener<BeanPingGetCharge>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_sn", orderSn);
                    params.put("channel", channel);
                    Log.e("log", "------zhifu--------" + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanPingGetCharge response) {
                // The spinner is hidden before the payment UI opens, whether or not the response
                // is null.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                    }
                });
                if (response != null) {
                    Pingpp.createPayment(SettlementActivity.this, response.charge);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Both the fail and error paths show the pay-failed popup, which lets the user
                // leave for home or for the order list.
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
     * 品币支付
     *
     * @param activity
     * @param orderSn
     */
    public void pinBiPayOrder(final Activity activity, final String orderSn) {
        // Pays the order on the server by order_sn alone. Any successful response goes to the
        // success page and finishes this activity.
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

                // Runs right after the spinner update is posted, so the success page opens
                // whatever the response body says.
                startActivity(new Intent(SettlementActivity.this, AtyPaySuccess.class));
                SettlementActivity.this.finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure the spinner is hidden on the UI thread and the pay-failed popup is
                // shown.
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

    private void showPayFailed(){
        // Full-screen popup with two exits. goMain sets Judge.jumpToMainHome and opens
        // ActivityMain without finishing this screen. goOrder opens the order list, shows the
        // expiry toast and finishes this screen.
        View inflate = LayoutInflater.from(SettlementActivity.this).inflate(R.layout.payfailed, null);
        inflate.findViewById(R.id.goMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Judge.jumpToMainHome = true;
                startActivity(new Intent(SettlementActivity.this, ActivityMain.class));
            }
        });
        inflate.findViewById(R.id.goOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettlementActivity.this, AllOrdersActivity.class));
                UtilsToast.showToast(SettlementActivity.this,"两小时后未支付会失效哦！");
                SettlementActivity.this.finish();
            }
        });
        final PopupWindow mPopupWindow = new PopupWindow(inflate);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置宽度
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置高度
        mPopupWindow.setFocusable(true);//设置为true时，系统按钮back无用了。在popupWindow中的按钮时可以获取焦点的
        mPopupWindow.setOutsideTouchable(true);//设置点击外部区域，popupWindow会消失
        // 必须添加下面这行代码。否则点击返回键以外部区域后，popupWindow将不会消失
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(230, 54, 69, 92)));
        // pinSave only provides the window token for showing the popup. With MATCH_PARENT width
        // and height and Gravity.BOTTOM, the popup covers the screen.
        mPopupWindow.showAtLocation(pinSave, Gravity.BOTTOM, 0, 0);
        // 设置背景颜色变暗
        if(mPopupWindow.isShowing()){
            // The window is dimmed to 0.25 only if the popup is actually showing, and the dismiss
            // listener restores it to 1.
            backgroundAlpha(0.25f);
        }
        // 设置消失监听
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    private void showOrderFailed(){
        // Same full-screen popup as showPayFailed, but with a single knewIt button that dismisses
        // it. Dismissing also restores the window alpha through the dismiss listener.
        View inflate = LayoutInflater.from(SettlementActivity.this).inflate(R.layout.orderfailed, null);
        final PopupWindow mPopupWindow = new PopupWindow(inflate);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置宽度
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置高度
        mPopupWindow.setFocusable(true);//设置为true时，系统按钮back无用了。在popupWindow中的按钮时可以获取焦点的
        mPopupWindow.setOutsideTouchable(true);//设置点击外部区域，popupWindow会消失
        // 必须添加下面这行代码。否则点击返回键以外部区域后，popupWindow将不会消失
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(230, 54, 69, 92)));
        mPopupWindow.showAtLocation(pinSave, Gravity.BOTTOM, 0, 0);
        // 设置背景颜色变暗
        if(mPopupWindow.isShowing()){
            backgroundAlpha(0.25f);
        }
        inflate.findViewById(R.id.knewIt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // 设置消失监听
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }


    /**
     * 根据邮费选择品币抵扣
     * @param addressPrice
     * @param is_deduction
     */
    private void getUserPinBi(final String addressPrice, final String is_deduction) {
        // Asks the server what the order costs for a postage amount and deduction choice, using
        // the cart row ids in goodsId. The response fills the discount, the total and the pinBi
        // fields that billing reads.
        VolleyRequestManager.add(this, BeanAddressUserPinbi.class, new VolleyResponseListener<BeanAddressUserPinbi>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {

                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("address_price", addressPrice);
                    params.put("shopping_cart_id", goodsId);
                    params.put("is_deduction", is_deduction);
                    Log.e("wqq", "configParams: " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddressUserPinbi response) {
                if (response != null) {
                    progressbar.setVisibility(View.GONE);
                    BeanAddressUserPinbi.DataBean bean = response.getData();
                    goodsDiscount.setText("已用品币抵扣￥" + bean.getPinbi_discount_goods_price());
                    // pinBi and pinGoods are overwritten on every response, so billing uses the
                    // most recently received totals.
                    pinBi = bean.getDiscount_money();
                    pinGoods = bean.getPinbi_discount_goods_price();
                    totalPrice.setText(bean.getPay_price() + "元");
                    // A discount of exactly 0 hides the savings row. Any other value shows the row
                    // with the goods discount amount.
                    if(bean.getDiscount_money() == 0){
                        pinSave.setVisibility(View.GONE);
                    }else{
                        pinSave.setVisibility(View.VISIBLE);
                        saveMoney.setText("-￥" + bean.getPinbi_discount_goods_price());
                    }
                    // Preselects a box from the stored code: 13 or 93 check Wx, and anything else,
                    // including 0, checks Al. Checking one box unchecks the other through
                    // changeListener. This runs on every response, so a manual choice is reset
                    // after each toggle or address change.
                    if (lastPayMethod == PAYWX || lastPayMethod == PAYPINGWX) {
                        checkWx.setChecked(true);
                    } else {
                        checkAl.setChecked(true);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 请求用户默认收货地址
     */
    private void requestUserDefaultAddress(final HaveSomethingCarFragment.GetAddressListener getAddressListener) {
        // Only a successful, non-null response reaches the listener. A fail response opens the
        // new-address screen for request code 100 directly, and a transport error only hides the
        // spinner.
        VolleyRequestManager.add(this, BeanUserDefaultAddress.class, new VolleyResponseListener<BeanUserDefaultAddress>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserDefaultAddress response) {
                if (response != null) {
                    BeanUserDefaultAddress.DataBean userAddress = response.getUserAddress();
                    getAddressListener.getAddressCallBack(userAddress);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Intent intent = new Intent(SettlementActivity.this, NewReceiptActivity.class);
                intent.putExtra("source", "source");
                startActivityForResult(intent, 100);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Sets the alpha of the whole activity window, which ranges from 0.0 to 1.0. The popups
        // use 0.25 while they are shown and 1 to restore it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

}
