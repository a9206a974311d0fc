/*
 * Shows the user's diamond account screen: header counts and activation state, and a price trend
 * line chart whose selected point drives the price header. getNetworkData shows the spinner and
 * starts two Volley requests. The user request fills the avatar, phone, counts and activation
 * label and sets isHasData. The price request fills the header from the last list entry and builds
 * the chart. Tapping the chart switches the header to the tapped day, and clearing the selection
 * restores the last day. Rows open other screens only after user data has arrived, while EventBus
 * events and an activation result refresh or patch the stored user state.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.common.Constant;
import com.garmeza.diamond.bean.PinZuanInfoBean;
import com.garmeza.diamond.bean.PinZuanUserBean;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 *@描述       我的钻
 */

public class MyDiamondActivity extends DarkBaseActivity implements OnChartValueSelectedListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_activation)
    TextView mTvActivation;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_pinzuan_num)
    TextView mTvPinzuanNum;
    @Bind(R.id.ll_pinzhuan)
    LinearLayout mLlPinzhuan;
    @Bind(R.id.tv_pinbi_num)
    TextView mTvPinbiNum;
    @Bind(R.id.ll_exchange_pinbi)
    LinearLayout mLlExchangePinbi;
    @Bind(R.id.ll_performance)
    LinearLayout mLlPerformance;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_gains)
    TextView mTvGains;
    @Bind(R.id.chart)
    LineChart mChart;
    @Bind(R.id.pro)
    ProgressBar mPro;


    /**
     * Last successful user response. The click handlers read counts, price and the activation flag
     * from it, and onActivityResult patches it in place.
     */
    private PinZuanUserBean mPinZuanUserBean;
    /**
     * X-axis labels, one per list entry and in the same order as yVals1, rebuilt on each setData
     * call.
     */
    private String[] mTimes;
    /**
     * Chart points. Each Entry has the list index as x, the parsed price as y, and the source list
     * item as its data, so a tap can recover that day.
     */
    private ArrayList<Entry> yVals1 = new ArrayList<>();
    /**
     * The last list item, shown in the header first and restored when the chart selection is
     * cleared.
     */
    private PinZuanInfoBean.DataBean.ListBean lastItem;
    /**
     * Set only on a successful user response and never reset, so once it is true the rows stay
     * enabled for the rest of the screen's life.
     */
    private boolean isHasData;//用于判断网络请求有没有完成，防止还没请求到数据，就进入了详情


    /**
     * Types "6" and "7" refetch the user with isRefreshUser false, so the counts and activation
     * label update while the avatar and phone keep their values. Other types are ignored.
     */
    @Subscribe
    public void EventBusRefresh(GarmeZaEventBusBean bean) {
        if (bean.getType().equals("6") || bean.getType().equals("7")) {
            getUser(false);
        }
    }


    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_my_diamond;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void data() {

    }

    @Override
    protected void getNetworkData() {
        // Only the price request's callbacks hide the spinner. The user request runs
        // independently, and either request may finish first.
        mPro.setVisibility(View.VISIBLE);
        getUser(true);
        getDiamondExponent();
    }


    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back, R.id.tv_phone, R.id.tv_activation, R.id.iv_avatar, R.id.ll_pinzhuan, R.id.ll_exchange_pinbi, R.id.ll_performance})
    public void onViewClicked(View view) {
        // Back is handled before the data check, so the screen can always be left, even before any
        // response arrives.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
        // The remaining actions read mPinZuanUserBean, so until the user request succeeds these
        // taps do nothing.
        if (isHasData) {
            switch (view.getId()) {
                case R.id.tv_phone:
                case R.id.iv_avatar:
                    DiamondAccountCenterActivity.JumpTo(mContext, null);
                    break;
                case R.id.tv_activation:
                    // An is_activation of "0" opens activation with the current pinbi balance
                    // under request code 1001, so onActivityResult can update the label. Any other
                    // value opens the additional-order screen with no result expected.
                    if (mPinZuanUserBean.getData().getIs_activation().equals("0")) {
                        Intent intent = new Intent(mContext, ActivateAccountActivity.class);
                        intent.putExtra("is_can_activation", 1);
                        intent.putExtra("pinbi", mPinZuanUserBean.getData().getPinbi_number());
                        startActivityForResult(intent, 1001);
                    } else {
                        Intent intent = new Intent(mContext, AdditionalOrderActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_pinzhuan:
                    // Extras come from the last user response, so they reflect that snapshot, not
                    // a fresh fetch.
                    Intent intentDiamond = new Intent();
                    intentDiamond.putExtra("EXCHANGE_RATE", mPinZuanUserBean.getData().getPinzuan_price());
                    intentDiamond.putExtra("DIAMOND_NUM", mPinZuanUserBean.getData().getPinzuan_number());
                    DiamondIncomeExpenditureActivity.JumpTo(mContext, intentDiamond);
                    break;
                case R.id.ll_exchange_pinbi:
                    Intent intentCoin = new Intent();
                    intentCoin.putExtra("PINBI_NUM", mPinZuanUserBean.getData().getPinbi_number());
                    DiamondShellIncomeExpenditureActivity.JumpTo(mContext, intentCoin);
                    break;
                case R.id.ll_performance:
                    DiamondMyPerformanceActivity.JumpTo(mContext, null);
                    break;

            }
        }
    }

    /**
     * Called from the price callback after setDayData. It configures touch and styling, loads the
     * points through setData, then zooms and scrolls. setData must run before the matrix and
     * moveViewToX, because both use yVals1.size().
     */
    private void initChat(PinZuanInfoBean pinZuanInfoBean) {
        mChart.setOnChartValueSelectedListener(this);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.parseColor("#000000"));
        setData(pinZuanInfoBean);
        Matrix m = new Matrix();
        // With eight or more points the x scale is size / 8, so about eight points fill the width;
        // for example, 24 points give a scale of 3.0. With fewer than eight the scale stays 1 and
        // every point is visible.
        if (pinZuanInfoBean.getData().getList().size() >= 8) {
            m.postScale((float) (yVals1.size() / 8.0), 1f);
            mChart.getViewPortHandler().refresh(m, mChart, false);
        }
        // Scrolls to the last index so the newest entry of the list is in view first.
        mChart.moveViewToX(yVals1.size() - 1);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.animateX(2500);
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.RED);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels are looked up by x index, so entry i shows mTimes[i].
        xAxis.setValueFormatter(new IndexAxisValueFormatter(mTimes));
        xAxis.setDrawLabels(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setTextSize(9f);
        // The range is fixed at 0 to 3 rather than taken from the data. The labels use four
        // decimals, so 1.5 prints as "1.5000".
        leftAxis.setAxisMaximum(3f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                DecimalFormat format = new DecimalFormat("0.0000");
                return format.format(value);
            }
        });
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(false);

        // The right axis is hidden because the single data set depends on the left axis.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        mChart.invalidate();
    }

    /**
     * Builds labels and points from the list, then either updates the chart's existing first data
     * set or creates a new styled one. It does not change the viewport.
     */
    private void setData(PinZuanInfoBean pinZuanInfoBean) {
        mTimes = new String[pinZuanInfoBean.getData().getList().size()];
        for (int i = 0; i < pinZuanInfoBean.getData().getList().size(); i++) {
            String str = "";
            str = pinZuanInfoBean.getData().getList().get(i).getFormat_time();
            // Keeps the text from index 5 onward and turns dashes into dots, so "abcdeXX-YY"
            // becomes "XX.YY".
            str = str.substring(5, str.length());
            str = str.replace("-", ".");
            mTimes[i] = str;
        }
        for (int i = 0; i < pinZuanInfoBean.getData().getList().size(); i++) {
            // Attaching the list item as entry data is what lets onValueSelected cast it back.
            yVals1.add(new Entry(i, Float.valueOf(pinZuanInfoBean.getData().getList().get(i).getPinzuan_price()), pinZuanInfoBean.getData().getList().get(i)));
        }
        // Reusing the first data set keeps its styling and only swaps the values. The two notify
        // calls make the data and then the chart recompute their bounds.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(yVals1, "");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(getResources().getColor(R.color.text_color_00a69a));
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(getResources().getColor(R.color.text_color_00a69a));
            set1.setDrawCircleHole(false);
            set1.setDrawValues(true);
            set1.setDrawCircles(true);
            set1.setDrawIcons(false);
            LineData data = new LineData(set1);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            mChart.setData(data);
        }
    }

    /**
     * 更新用户信息
     */
    private void getUser(final boolean isRefreshUser) {
        // The flag decides whether the avatar and phone are redrawn. EventBus refreshes pass
        // false, and the first load passes true.
        VolleyResponseListener<PinZuanUserBean> volleyResponseListener = new VolleyResponseListener<PinZuanUserBean>() {

            @Override
            public void configParams(Map<String, String> param) {
                // Both requests send only the logged-in user's id, so Constant.mUserData must
                // already be set when this screen loads.
                param.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, final PinZuanUserBean response) {
                isHasData = true;
                mPinZuanUserBean = response;
                if (isRefreshUser) {
                    GlideUtils.loadCircleImage(mContext, response.getData().getUser_avatar(), mIvAvatar, "", UtilDpOrPx.dip2px(mContext, 35), UtilDpOrPx.dip2px(mContext, 35));
                    mTvPhone.setText(response.getData().getMobile());
                }
                mTvPinzuanNum.setText(String.valueOf(response.getData().getPinzuan_number()));
                mTvPinbiNum.setText(String.valueOf(response.getData().getPinbi_number()));
                // "0" shows the activation label, and any other value shows the additional-order
                // label. This matches the branch taken in onViewClicked.
                if (response.getData().getIs_activation().equals("0")) {
                    mTvActivation.setText("激活账户");
                } else {
                    mTvActivation.setText("追加报单");
                }
            }

            // Failures and errors keep the previous state and leave isHasData unchanged, so if the
            // first fetch never succeeds the rows stay inert.
            @Override
            public void onFailResponse(Context BaseContext, String message) {

            }

            @Override
            public void onErrorResponse(Context BaseContext, VolleyError error) {

            }
        };
        // Tagging with the activity lets onDestroy cancel both requests at once.
        VolleyRequestManager.add(mContext, PinZuanUserBean.class, volleyResponseListener).setTag(this);
    }

    /**
     * 获取钻价格走势数据
     */
    private void getDiamondExponent() {
        VolleyResponseListener<PinZuanInfoBean> volleyResponseListener = new VolleyResponseListener<PinZuanInfoBean>() {

            @Override
            public void configParams(Map<String, String> param) {
                param.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, final PinZuanInfoBean response) {
                // The null check covers a callback arriving after mPro has been cleared.
                if (mPro != null) {
                    mPro.setVisibility(View.GONE);
                }
                // The last list item is treated as the current day for the header. An empty list
                // leaves the header and chart as they are.
                if (response.getData().getList().isEmpty()) {
                    return;
                }
                // With 30 items, lastPost is 29.
                int lastPost = response.getData().getList().size() - 1;

                // Stored so onNothingSelected can put this day back in the header.
                lastItem = response.getData().getList().get(lastPost);
                setDayData(lastItem);
                initChat(response);

            }

            @Override
            public void onFailResponse(Context BaseContext, String message) {
                // Failure hides the spinner but leaves the header and chart unfilled.
                if (mPro != null) {
                    mPro.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(Context BaseContext, VolleyError error) {
                if (mPro != null) {
                    mPro.setVisibility(View.GONE);
                }
            }
        };
        VolleyRequestManager.add(mContext, PinZuanInfoBean.class, volleyResponseListener).setTag(this);
    }

    private void setDayData(PinZuanInfoBean.DataBean.ListBean listBean) {
        String mStrGains = "";
        // Type "0" colours both texts with the first colour resource and uses the rise wording.
        // Any other type uses the second colour and the fall wording. The gains value is shown as
        // given in both cases.
        if (listBean.getType().equals("0")) {
            mTvPrice.setTextColor(getResources().getColor(R.color.text_color_00a69a));
            mTvGains.setTextColor(getResources().getColor(R.color.text_color_00a69a));
            mStrGains = "1ETH=" + listBean.getExchange_eth_number() + "PYC   比较昨日上涨：" + listBean.getPinzuan_gains();
        } else {
            mTvPrice.setTextColor(getResources().getColor(R.color.text_ff4145));
            mTvGains.setTextColor(getResources().getColor(R.color.text_ff4145));
            mStrGains = "1ETH=" + listBean.getExchange_eth_number() + "PYC   比较昨日下跌：" + listBean.getPinzuan_gains();
        }

        // Shows the price with a currency prefix and a per-unit suffix.
        mTvPrice.setText("¥" + listBean.getPinzuan_price() + "元/枚");
        mTvGains.setText(mStrGains);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The cast holds because setData stored a ListBean as each entry's data.
        PinZuanInfoBean.DataBean.ListBean listBean = (PinZuanInfoBean.DataBean.ListBean) e.getData();
        setDayData(listBean);

    }

    @Override
    public void onNothingSelected() {
        // Clearing the selection returns the header to the item stored by the price callback.
        setDayData(lastItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only from onStart to onStop, so refresh events sent while the screen is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so their responses are not delivered
        // after the screen is gone.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 together with result 1002 counts as activation. The label and the
        // local flag are updated without a new request, so the next tap opens the additional-order
        // screen.
        if (requestCode == 1001 && resultCode == 1002) {
            mTvActivation.setText("追加报单");
            mPinZuanUserBean.getData().setIs_activation("1");
        }
    }
}
