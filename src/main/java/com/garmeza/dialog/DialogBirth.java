/*
 * Bottom-anchored birth-date dialog with year, month and day wheels covering the current year (in
 * GMT+8) and the 48 years before it. onViewCreated builds all label arrays into two maps. Wheel
 * changes cascade through onChanged, updateMonths and updateDay, which keep mCurrentYear,
 * mCurrentMonth and mCurrentDay in step. Confirm reports the selection as "year-month-day" with no
 * range check and then dismisses.
 */
package com.garmeza.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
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

import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class DialogBirth extends BaseDefineDialog implements View.OnClickListener, OnWheelChangedListener {

    private WheelView mViewYear;
    private WheelView mViewMonth;
    private WheelView mViewDay;
    private TextView mBtnConfirm;
    private TextView dialog_cancle;

    /**
     * Labels of the current wheel selection, read on confirm.
     */
    protected String mCurrentYear = "";
    protected String mCurrentMonth = "1";
    protected String mCurrentDay = "1";

    protected String mYear = "";
    protected String mMonth = "";
    protected String mDay = "";

    /**
     * Months keyed by year label. Days are keyed by year label and month label joined with no
     * separator, such as "Y" plus "4" giving "Y4".
     */
    protected Map<String, String[]> mMonthDatasMap = new HashMap<String, String[]>();
    protected Map<String, String[]> mDayDatasMap = new HashMap<String, String[]>();

    private OnWheelCheckedListener mOnWheelCheckedListener;

    private String[] mYearData;
    private String[] monthNames;
    private String[] dayNames;

    /**
     * Pins the window to the bottom of the screen at full width, with height wrapped to its
     * content.
     */
    public DialogBirth(Context context, OnWheelCheckedListener listener) {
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
        // The year comes from the fixed GMT+8 zone, not the device's zone.
        Time time = new Time("GMT+8");
        time.setToNow();
        int year = time.year;
        int month = time.month;
        int monthDay = time.monthDay;

        // 49 labels, with index i holding year-i: the current year "Y" sits at index 0, "Y-1" at
        // index 1, and so on down to 48 years back at index 48.
        mYearData = new String[49];
        // The loop runs from the oldest year toward the newest. So afterwards the monthNames and
        // dayNames fields hold the current year's months and its December days (31 labels), which
        // setDate searches.
        for (int i = 48; i >= 0; i--) {
            mYearData[i] = String.valueOf(year - i);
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
                        if ((year - i) % 4 == 0)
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
                for (int d = 0, dl = dayNames.length; d < dl; d++) {
                    dayNames[d] = String.valueOf(d + 1);
                }
                // updateDay and onChanged rebuild this key from mCurrentYear + mCurrentMonth.
                mDayDatasMap.put(mYearData[i] + monthNames[m], dayNames);
            }
            mMonthDatasMap.put(mYearData[i], monthNames);
        }


        // Starts from the year wheel's current index, then lets updateMonths fill the month and
        // day wheels and the current labels.
        mViewYear.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mYearData));
        updateMonths();

    }

    /**
     * Call only after onViewCreated has built the arrays. Month and day are parsed as ints, so
     * "05" matches "5" and non-numeric text throws NumberFormatException. A value with no match
     * leaves that wheel unchanged.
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
                // The date string has no zero padding, so the fourth month, first day of year "Y"
                // gives "Y-4-1". The dismiss below runs even when there is no listener.
                if (null != mOnWheelCheckedListener) {
                    mOnWheelCheckedListener.wheelChecked(mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay, mCurrentYear, mCurrentMonth, mCurrentDay);
                }
                this.dismiss();
                break;
        }
    }

    /**
     * A year change rebuilds months and days, and a month change rebuilds days. A day change
     * stores the label at newValue in the current day array.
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

        int pCurrent = mViewYear.getCurrentItem();
        mCurrentYear = mYearData[pCurrent];

        String[] months = mMonthDatasMap.get(mCurrentYear);
        if (months == null) {
            months = new String[]{""};
        }

        mViewMonth.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), months));

        // Each year change puts the month wheel back at index 3, whose label is "4".
        mViewMonth.setCurrentItem(3);

        updateDay();
    }

    /**
     * 根据当前的月，更新day
     */
    private void updateDay() {
        int pCurrent = mViewMonth.getCurrentItem();
        // Needs mCurrentYear to be current already, which is why updateMonths sets it before
        // calling this.
        mCurrentMonth = mMonthDatasMap.get(mCurrentYear)[pCurrent];

        String[] days = mDayDatasMap.get(mCurrentYear + mCurrentMonth);
        if (days == null) {
            days = new String[]{""};
        }

        mViewDay.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), days));
        // After a year or month change, the day wheel goes back to its first label, "1".
        mViewDay.setCurrentItem(0);
    }
}
