/*
 * Shows the user's diamond balance and a line chart of the diamond price history, fed by two
 * Volley requests started together in getNetworkData. The user request fills the avatar, phone and
 * diamond count and sets isHasData; the price request hides the progress bar, shows the newest
 * entry's price and ETH rate, then builds the chart through initChat and setData. Tapping a chart
 * point shows that point's figures through onValueSelected, and clearing the selection goes back
 * to the newest entry. While the activity is started it listens on EventBus so that type "6" or
 * "7" events reload the diamond count.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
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

/**
 * 我的钻石
 */

public class MyDiamondsActivity extends DarkBaseActivity implements OnChartValueSelectedListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_pinzuan_num)
    TextView mTvPinzuanNum;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_gains)
    TextView mTvGains;
    @Bind(R.id.chart)
    LineChart mChart;
    @Bind(R.id.pro)
    ProgressBar mPro;

    /**
     * Newest price entry from the last price response; onNothingSelected shows it again. Stays
     * null if the list came back empty.
     */
    private PinZuanInfoBean.DataBean.ListBean lastItem;
    /**
     * Set once any user response succeeds; until then avatar and phone clicks are ignored.
     */
    private boolean isHasData;

    /**
     * Calls getUser(false), so only the diamond count is refreshed and the avatar and phone stay
     * as they are. Events arrive only between onStart and onStop.
     */
    @Subscribe
    public void EventBusRefresh(GarmeZaEventBusBean data) {
        //刷新钻石
        if (data.getType().equals("6") || data.getType().equals("7")) {
            getUser(false);
        }
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_my_diamonds;
    }

    /**
     * The back button finishes at once. The avatar and phone open the account center only after
     * user data has loaded. A back click also reaches the second switch but matches no case there.
     */
    @OnClick({R.id.iv_back, R.id.tv_phone, R.id.iv_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

        if (!isHasData) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_phone:
            case R.id.iv_avatar:
                DiamondAccountCenterActivity.JumpTo(mContext, null);
                break;
        }
    }

    @Override
    protected void data() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Both requests run in parallel. Only the price request's callbacks hide the progress bar, on
     * success, fail and error alike.
     */
    @Override
    protected void getNetworkData() {
        mPro.setVisibility(View.VISIBLE);

        getUser(true);
        getDiamondExponent();
    }

    /**
     * Must run after the price list is known: setData fills yVals1 and mTimes, and the zoom, label
     * count and axis range below are all sized from them.
     */
    private void initChat(final PinZuanInfoBean bean) {
        mChart.setOnChartValueSelectedListener(this);
        mChart.getDescription().setEnabled(false);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        mChart.setDragDecelerationFrictionCoef(0.9f);
        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(true);

        // set an alternative background color
        mChart.setBackgroundColor(Color.parseColor("#202634"));

        setData(bean);

        // Zooms the x axis so that about eight points fill the width. With 24 points the scale is
        // 24 / 8.0 = 3.0; with fewer than 8 the chart is left unscaled.
        Matrix m = new Matrix();
        //计算当前缩放比例
        if (bean.getData().getList().size() >= 8) {
            m.postScale((float) (yVals1.size() / 8.0), 1);
            mChart.getViewPortHandler().refresh(m, mChart, false);
        }
        // Scrolls to the last, newest point so the latest prices show first after zooming.
        mChart.moveViewToX(yVals1.size() - 1);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.animateX(2500);

        Legend l = mChart.getLegend();
        // 线条图例外观
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.RED);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        // 横坐标外观
        XAxis xl = mChart.getXAxis();
        xl.setTextSize(9);
        xl.setTextColor(Color.parseColor("#999999"));
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setValueFormatter(new IndexAxisValueFormatter(mTimes));
        // Integer division: 24 points ask for 3 labels, while under 8 points ask for 0.
        xl.setLabelCount(yVals1.size() / 8, false);
        xl.setAxisMinimum(0);
        // The maximum is one past the last index (size rather than size - 1), which leaves a blank
        // slot after the newest point.
        xl.setAxisMaximum(yVals1.size());
        xl.setDrawLabels(true);

        // 纵坐标左侧
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setTextSize(9);
        // The left axis is fixed to the range 0 to 3 whatever the prices are.
        leftAxis.setAxisMaximum(3f);
        leftAxis.setAxisMinimum(0f);//最小值
        leftAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Always gives four decimals, so 1.5 shows as "1.5000".
                DecimalFormat decimalFormat = new DecimalFormat("0.0000");//小数不足4位时以0补足
                String distance = decimalFormat.format(value);//format 返回的是字符串
                return distance + "";
            }
        });
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(false);

        //纵坐标右侧
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);

        mChart.invalidate();
    }

    /**
     * Both are filled by setData: mTimes holds the x labels by index, and yVals1 holds one Entry
     * per price item.
     */
    private String[] mTimes;
    private ArrayList<Entry> yVals1 = new ArrayList<>();

    /**
     * Entry i uses index i as x and the parsed pinzuan_price as y. It also carries its list item,
     * so onValueSelected can show that day's figures.
     */
    private void setData(PinZuanInfoBean bean) {
        mTimes = new String[bean.getData().getList().size()];
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            // Drops the first five characters and turns dashes into dots, so a value shaped like
            // yyyy-MM-dd gives the label MM.dd.
            String time = bean.getData().getList().get(i).getFormat_time().substring(5).replace("-", ".");
            mTimes[i] = time;
        }
        // Appends to the field list without clearing it first; Float.valueOf throws if a price is
        // not a number.
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            yVals1.add(new Entry(i, Float.valueOf(bean.getData().getList().get(i).getPinzuan_price()), bean.getData().getList().get(i)));
        }
        // If the chart already has a data set, its values are swapped in place and the chart is
        // told to redraw. Otherwise a new styled data set is created.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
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
            set1.setDrawValues(true);//点上面的数字
            set1.setDrawCircles(true);//绘制数据点

            set1.setDrawIcons(false);//不显示图标

            LineData data = new LineData(set1);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            mChart.setData(data);
        }
    }

    /**
     * 获取钻石用户个人信息
     *
     * @param isRefreshUser
     */
    private void getUser(boolean isRefreshUser) {
        // Uses the logged-in user's id as the only request parameter. Fail and error responses do
        // nothing, so isHasData stays false and the avatar and phone clicks stay inert.
        VolleyResponseListener<PinZuanUserBean> responseListener = new VolleyResponseListener<PinZuanUserBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);//用户id
            }

            @Override
            public void onSuccessResponse(Context context, final PinZuanUserBean response) {
                isHasData = true;
                mPinZuanUserBean = response;
                // Avatar and phone are set only on the first load; event-driven refreshes pass
                // false and change just the count. The avatar is drawn as a circle 35 dp square.
                if (isRefreshUser) {
                    GlideUtils.loadCircleImage(mContext, response.getData().getUser_avatar(), mIvAvatar, "",
                            UtilDpOrPx.dip2px(mContext, 35), UtilDpOrPx.dip2px(mContext, 35));
                    mTvPhone.setText(response.getData().getMobile());

                }
                mTvPinzuanNum.setText(String.valueOf(response.getData().getPinzuan_number()));

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        // Tagging the request with this activity lets onDestroy cancel it.
        VolleyRequestManager.add(mContext, PinZuanUserBean.class, responseListener).setTag(this);
    }

    private PinZuanUserBean mPinZuanUserBean;

    /**
     * 钻石汇率
     */
    private void getDiamondExponent() {
        VolleyResponseListener<PinZuanInfoBean> responseListener = new VolleyResponseListener<PinZuanInfoBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);//用户id
            }

            @Override
            public void onSuccessResponse(Context context, final PinZuanInfoBean response) {
                // The null check guards against the callback running after the views were unbound.
                if (mPro != null) {
                    mPro.setVisibility(View.GONE);
                }
                // An empty list gives -1; the method then returns, so no chart is built and
                // lastItem stays null.
                int lastPost = response.getData().getList().size() - 1;
                if (lastPost < 0) {
                    return;
                }
                lastItem = response.getData().getList().get(lastPost);
                setDayData(lastItem);
                initChat(response);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (mPro != null) {
                    mPro.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (mPro != null) {
                    mPro.setVisibility(View.GONE);
                }
            }
        };
        VolleyRequestManager.add(mContext, PinZuanInfoBean.class, responseListener).setTag(this);
    }

    private void setDayData(PinZuanInfoBean.DataBean.ListBean listBean) {
        // For an exchange_eth_number of 120 this shows "1ETH=120PYC"; for a price of 0.5 it shows
        // "¥0.5元/枚".
        String gains = "1ETH=" + listBean.getExchange_eth_number() + "PYC";
        mTvPrice.setText("¥" + listBean.getPinzuan_price() + "元/枚");
        mTvGains.setText(gains);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The payload is the list item that setData attached to this Entry.
        PinZuanInfoBean.DataBean.ListBean data = (PinZuanInfoBean.DataBean.ListBean) e.getData();
        setDayData(data);
    }

    /**
     * Goes back to showing the newest entry.
     */
    @Override
    public void onNothingSelected() {
        setDayData(lastItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both requests tagged with this activity so their callbacks do not touch views
        // that are being destroyed.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop(), which matches the registration in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


}
