/*
 * Bottom-anchored dialog with year, month and day wheels covering the current year and the next
 * four, with the current date taken in GMT+8. onViewCreated builds every label array into two
 * maps. Wheel changes then cascade through onChanged, updateMonths and updateDay, which keep
 * mCurrentYear, mCurrentMonth and mCurrentDay in step with the wheels. Confirm passes the chosen
 * date to the listener only when it is today or later; otherwise a toast is shown and the dialog
 * stays open.
 */
package com.garmeza.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.util.DeviceUtil;
import com.base.window.BaseDefineDialog;
import com.garmeza.R;
import com.garmeza.imp.OnWheelCheckedListener;
import com.garmeza.util.UtilsToast;

import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class AfterDateSelect extends BaseDefineDialog implements View.OnClickListener, OnWheelChangedListener {

    private WheelView mViewYear;
    private WheelView mViewMonth;
    private WheelView mViewDay;
    private TextView mBtnConfirm;
    private TextView dialog_cancle;

    /**
     * Holds the labels of the current wheel selection. They are read on confirm and rewritten by
     * updateMonths, updateDay and onChanged.
     */
    protected String mCurrentYear = "";
    protected String mCurrentMonth = "1";
    protected String mCurrentDay = "1";

    protected String mYear = "";
    protected String mMonth = "";
    protected String mDay = "";

    /**
     * Month labels keyed by year label. Day labels are keyed by year label and month label joined
     * with no separator, so year "Y" and month "4" give the key "Y4".
     */
    protected Map<String, String[]> mMonthDatasMap = new HashMap<String, String[]>();
    protected Map<String, String[]> mDayDatasMap = new HashMap<String, String[]>();

    private OnWheelCheckedListener mOnWheelCheckedListener;

    private String[] mYearData;
    private String[] monthNames;
    private String[] dayNames;

    /**
     * Today's date in GMT+8, set once in onViewCreated with a 1-based month. It serves as the
     * lower bound when confirm is pressed.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Pins the window to the bottom of the screen at full screen width, with height wrapped to its
     * content.
     */
    public AfterDateSelect(Context context, OnWheelCheckedListener listener) {
        super(context, R.style.MyDialogStyle);
        mOnWheelCheckedListener = listener;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = DeviceUtil.getScreenWidth(context.getResources());
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_address, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        mViewYear = (WheelView) view.findViewById(R.id.id_province);
        mViewMonth = (WheelView) view.findViewById(R.id.id_city);
        mViewDay = (WheelView) view.findViewById(R.id.id_district);
        mBtnConfirm = (TextView) view.findViewById(R.id.closeImg);
        dialog_cancle = (TextView) view.findViewById(R.id.dialog_cancle);
        mViewYear.addChangingListener(this);
        mViewMonth.addChangingListener(this);
        mViewDay.addChangingListener(this);
        mBtnConfirm.setOnClickListener(this);
        dialog_cancle.setOnClickListener(this);
        Time time = new Time("GMT+8");
        time.setToNow();
        year = time.year;
        // Time.month is 0-based, so adding 1 makes it comparable with the 1-based month labels and
        // with mCurrentMonth.
        month = time.month + 1;
        day = time.monthDay;

        Log.e("tag", "-----thisday-----" + year + month + day);
        // Index i holds the year year+i, so index 0 is the current year. After the loop, the
        // monthNames and dayNames fields keep the arrays built last: the final year's months and
        // its December days (31 labels). setDate searches those arrays.
        mYearData = new String[5];
        for (int i = 0; i < 5; i++) {
            mYearData[i] = String.valueOf(year + i);
            monthNames = new String[12];

            for (int m = 0, ml = monthNames.length; m < ml; m++) {
                monthNames[m] = String.valueOf(m + 1);

                dayNames = null;

                switch (m + 1) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        dayNames = new String[31];
                        break;
                    case 2:
                        // February gets 29 labels when the year is divisible by 4, and 28
                        // otherwise.
                        if ((year + i) % 4 == 0)
                            dayNames = new String[29];
                        else
                            dayNames = new String[28];
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        dayNames = new String[30];
                        break;

                }
                // Labels run from "1" up to the month length; April, for example, gets "1" to
                // "30".
                for (int d = 0, dl = dayNames.length; d < dl; d++) {
                    dayNames[d] = String.valueOf(d + 1);
                }
                // updateDay and onChanged rebuild this same key from mCurrentYear + mCurrentMonth,
                // so both must use identical label text.
                mDayDatasMap.put(mYearData[i] + monthNames[m], dayNames);
            }
            mMonthDatasMap.put(mYearData[i], monthNames);
        }


        // Once the year adapter is set, updateMonths fills the month and day wheels for the
        // selected year and sets mCurrentYear and mCurrentMonth.
        mViewYear.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mYearData));
        updateMonths();

    }

    /**
     * Moves each wheel to the label that matches. Month and day are parsed as ints first, so "05"
     * matches "5". Call this only after onViewCreated, because the arrays are null before then. A
     * non-numeric month or day throws NumberFormatException, and a value with no match leaves that
     * wheel where it was.
     */
    public void setDate(String year, String month, String day) {
        setYear(mYearData, year);
        setMonth(monthNames, month);
        setDay(dayNames, day);
    }

    private void setYear(String[] sYear, String year) {
        for (int i = 0; i < sYear.length; i++) {
            if (year.equals(sYear[i]))
                mViewYear.setCurrentItem(i);
        }
    }

    private void setMonth(String[] sMonth, String month) {
        String m = String.valueOf(Integer.parseInt(month));
        for (int i = 0; i < sMonth.length; i++) {
            if (m.equals(sMonth[i]))
                mViewMonth.setCurrentItem(i);
        }
    }

    private void setDay(String[] sDay, String day) {
        String d = String.valueOf(Integer.parseInt(day));
        for (int i = 0; i < sDay.length; i++) {
            if (d.equals(sDay[i]))
                mViewDay.setCurrentItem(i);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancle:
                this.dismiss();
                break;
            case R.id.closeImg:
                /*********
                 * 如果当天订阅当天，需要判断当前时间与选中时间
                 */
                Log.e("tag", "--system----" + year + "-" + month + "-" + day);
                Log.e("tag", "---current---" + mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay);
                // With no listener, confirm does nothing and the dialog stays open.
                if (null != mOnWheelCheckedListener) {
                    // Any later year is accepted at once. Otherwise the year is the current one,
                    // since the wheel starts there. Then month and day are compared with today: if
                    // today is month 6 day 15, then 7/1 and 6/15 pass, while 6/14 and 5/20 get the
                    // toast.
                    if (Integer.valueOf(mCurrentYear) > year) {
                        mOnWheelCheckedListener.wheelChecked(mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay, mCurrentYear, mCurrentMonth, mCurrentDay);
                        this.dismiss();
                    } else {
                        if (Integer.valueOf(mCurrentMonth) > month) {
                            mOnWheelCheckedListener.wheelChecked(mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay, mCurrentYear, mCurrentMonth, mCurrentDay);
                            this.dismiss();
                        } else if (Integer.valueOf(mCurrentMonth) == month) {
                            // Using >= lets today's own date pass.
                            if (Integer.valueOf(mCurrentDay) >= day) {
                                mOnWheelCheckedListener.wheelChecked(mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay, mCurrentYear, mCurrentMonth, mCurrentDay);
                                this.dismiss();
                            } else
                                UtilsToast.showToast(getContext(), "预售时间要大于当前时间");
                        } else
                            UtilsToast.showToast(getContext(), "预售时间要大于当前时间");
                    }
                }
                break;
        }
    }

    /**
     * A year change rebuilds the months and then the days, and a month change rebuilds the days. A
     * day change only records its label, which newValue indexes in the current day array.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewYear) {
            updateMonths();
        } else if (wheel == mViewMonth) {
            updateDay();
        } else if (wheel == mViewDay) {
            mCurrentDay = mDayDatasMap.get(mCurrentYear + mCurrentMonth)[newValue];
        }

    }

    /**
     * 根据当前的年，更新月份
     */
    private void updateMonths() {

        // mCurrentYear must be set before updateDay runs, because updateDay looks up months by it.
        int pCurrent = mViewYear.getCurrentItem();
        mCurrentYear = mYearData[pCurrent];

        String[] months = mMonthDatasMap.get(mCurrentYear);
        if (months == null) {
            months = new String[]{""};
        }

        mViewMonth.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), months));

        // Each year change resets the month wheel to index 3, whose label is "4", instead of
        // keeping the month shown before.
        mViewMonth.setCurrentItem(3);

        updateDay();
    }

    /**
     * 根据当前的月，更新day
     */
    private void updateDay() {
        int pCurrent = mViewMonth.getCurrentItem();
        // Reads the label at the month wheel's index from the current year's array. This depends
        // on updateMonths having set mCurrentYear already.
        mCurrentMonth = mMonthDatasMap.get(mCurrentYear)[pCurrent];

        String[] days = mDayDatasMap.get(mCurrentYear + mCurrentMonth);
        if (days == null) {
            days = new String[]{""};
        }

        mViewDay.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), days));
        // After any year or month change, the day wheel restarts at its first label, "1".
        mViewDay.setCurrentItem(0);
    }
}
