/*
 * Lets the user convert part of a diamond balance into shells at a fixed rate and submit the
 * exchange. The starting balance and the rate arrive as intent extras read in data(), and init()
 * shows both to four decimals. A text watcher on the amount field normalises the typed number and
 * recomputes the shell amount on every change, storing the results in diamondNum and coinNum. The
 * confirm click sends those two fields with the user id in a Volley request whose success posts an
 * event and closes the screen, and onDestroy cancels the request by its tag.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.orhanobut.logger.Logger;
import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.common.Constant;
import com.garmeza.diamond.bean.DiamondToShellBean;
import com.garmeza.util.SoftKeyboardUtils;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * PS:品钻兑换品贝
 */
public class DiamondToShellActivity extends DarkBaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * 品钻
     */
    @Bind(R.id.tv_diamond_num)
    TextView tvDiamondNum;
    /**
     * 兑换品钻
     */
    @Bind(R.id.et_diamond_num)
    EditText etDiamondNum;
    /**
     * 兑换汇率
     */
    @Bind(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    /**
     * 兑换获得品贝数量
     */
    @Bind(R.id.tv_coin_num)
    TextView tvCoinNum;
    /**
     * 确认兑换
     */
    @Bind(R.id.tv_sure)
    TextView tvSure;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    private double diamondAllNum;//品钻总数
    private double exchangeRate;//兑换汇率
    /**
     * Four fixed decimal places are used for the balance, the rate and the computed shell amount,
     * so 2.5 shows as 2.5000.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0000");

    /**
     * Holds the last text the watcher accepted and is sent as the diamond amount; it stays null
     * until the field is first edited.
     */
    private String diamondNum;
    /**
     * Holds the shell amount as a whole count of ten-thousandths, so 0.3085 shells is kept as
     * "3085"; the request sends this, not the four-decimal display text.
     */
    private String coinNum;

    /**
     * Callers pass their extras through intent: EXCHANGE_RATE must be a string holding a number,
     * because data() parses it, and DIAMOND_NUM a double, which defaults to 0.
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent jumpIntent = new Intent(context, DiamondToShellActivity.class);

        if (intent != null) {
            jumpIntent.putExtras(intent);
        }
        context.startActivity(jumpIntent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_diamond_to_shell;
    }

    @Override
    protected void data() {
        String exchangeNum = getIntent().getStringExtra("EXCHANGE_RATE");
        diamondAllNum = getIntent().getDoubleExtra("DIAMOND_NUM", 0);
        exchangeRate = Double.parseDouble(exchangeNum);
    }

    @Override
    protected void init() {
        // Uses the values stored by data(), so data() has to run first.
        tvDiamondNum.setText(decimalFormat.format(diamondAllNum));
        tvExchangeRate.setText("（1个品钻对应" + decimalFormat.format(exchangeRate) + "个品贝）");
    }

    @Override
    protected void setListener() {

        etDiamondNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Caps the fraction at four digits to match the display. For "1.23456", the length
                // 7 minus 1 minus the dot index 1 gives 5, so the text is cut to "1.2345".
                if (s.toString().contains(".")) {
                    if ((s.length() - 1 - s.toString().indexOf(".")) > 4) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 5);
                        // setText fires this watcher again with the corrected text, so each
                        // correcting branch returns at once and leaves the calculation to that
                        // second pass.
                        etDiamondNum.setText(s);
                        etDiamondNum.setSelection(s.length());
                        return;
                    }
                }
                // A lone dot becomes "0.".
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etDiamondNum.setText(s);
                    etDiamondNum.setSelection(s.length());
                    return;
                }

                // A leading zero may only be followed by a dot. In "05" the character at index 1
                // is 5, so the field is reset to "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etDiamondNum.setText(s.subSequence(0, 1));
                        etDiamondNum.setSelection(1);
                        return;
                    }
                }


                diamondNum = s.toString();

                Logger.e(diamondNum, "Editable");
                // 输入为空时清空品贝数量，否则解析会出错
                if (TextUtils.isEmpty(diamondNum)) {
                    tvCoinNum.setText("");
                    return;
                }

                // 按汇率计算品贝数量并显示
                double coin = Double.parseDouble(diamondNum) * exchangeRate;
                // The amount sent is computed with BigDecimal from both doubles, shifted four
                // places and truncated. For example, 2.5 diamonds at rate 0.1234 gives 0.3085,
                // then 3085.
                coinNum = String.valueOf(BigDecimal.valueOf(Double.parseDouble(diamondNum))
                        .multiply(BigDecimal.valueOf(exchangeRate)).movePointRight(4)
                        .setScale(0, RoundingMode.DOWN).intValue());
                // The display formats the plain double product, which DecimalFormat rounds to four
                // places, while coinNum truncates, so the two can differ in the last digit.
                tvCoinNum.setText(String.valueOf(decimalFormat.format(coin)));


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes any keyboard the amount field opened before leaving.
                SoftKeyboardUtils.closeSoftKeyboard(this);

                finish();
                break;
            case R.id.tv_sure:
                // Rejects empty input and a zero amount. The spinner stays visible until a callback
                // hides it.
                if (!TextUtils.isEmpty(diamondNum) && Double.parseDouble(diamondNum) > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    startExchange();
                } else {
                    UtilsToast.showToast(mContext, "请正确输入品钻数");
                }


                break;
        }
    }

    private void startExchange() {
        VolleyResponseListener<DiamondToShellBean> mList = new
                VolleyResponseListener<DiamondToShellBean>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // Sends diamondNum and coinNum as the watcher last left them.
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("pinzuan_number", diamondNum);
                        params.put("pinbi_number", coinNum);
                        Log.e("tag","--------duihuan------"+params);
                    }

                    @Override
                    public void onSuccessResponse(Context context, DiamondToShellBean response) {
                        // A null response leaves the spinner showing and the screen open, with no
                        // toast.
                        if (response != null) {
                            progressBar.setVisibility(View.GONE);
                            UtilsToast.showToast(mContext, "兑换成功");

                            // Posts to the default EventBus an event of type "6" whose message is
                            // the exchanged diamond amount, for any subscriber listening for it.
                            GarmeZaEventBusBean garmeZaEventBusBean = new GarmeZaEventBusBean("6");
                            garmeZaEventBusBean.setMessage(diamondNum);
                            EventBus.getDefault().post(garmeZaEventBusBean);
                            //隐藏键盘
                            SoftKeyboardUtils.closeSoftKeyboard(DiamondToShellActivity.this);
                            finish();
                        }

                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        // Both failure paths hide the spinner and show the same toast, and the
                        // screen stays open for another try.
                        progressBar.setVisibility(View.GONE);
                        UtilsToast.showToast(mContext, "兑换失败");

                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {

                        progressBar.setVisibility(View.GONE);
                        UtilsToast.showToast(mContext, "兑换失败");
                    }
                };
        // The request is tagged with mContext so that onDestroy can cancel it by the same tag.
        VolleyRequestManager.add(mContext, DiamondToShellBean.class, mList).setTag(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any exchange still queued under the mContext tag set in startExchange.
        VolleyManager.INSTANCE.cancleRequestByTag(mContext);
    }
}
