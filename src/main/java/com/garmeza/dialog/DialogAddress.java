/*
 * Bottom-anchored, screen-wide dialog with three linked wheels for province, city and district,
 * filled from the JSON region tree that DataAreaUtil.getAreas returns. Moving the province wheel
 * rebuilds the city wheel and, through it, the district wheel. Moving the city wheel rebuilds only
 * the district wheel, and each rebuilt wheel starts at its first item. A click on closeImg reports
 * the selection before dismissing; a click on dialog_cancle just dismisses.
 */
package com.garmeza.dialog;

import android.content.Context;
import android.os.Bundle;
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
import com.garmeza.util.DataAreaUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Province, city and area wheels over the region tree of DataAreaUtil. Confirm reports
 * "province,city,area" and the three ids.
 */
public class DialogAddress extends BaseDefineDialog implements View.OnClickListener, OnWheelChangedListener {
    private final OnWheelCheckedListener mOnWheelCheckedListener;
    private WheelView mViewProvince, mViewCity, mViewDistrict;
    /**
     * Current levels of the tree: mCities is the child array of the selected province and
     * mDistricts that of the selected city, or an empty array where a node has no children.
     */
    private JSONArray mProvinces, mCities, mDistricts;

    public DialogAddress(Context context, OnWheelCheckedListener listener) {
        super(context, R.style.MyDialogStyle);
        mOnWheelCheckedListener = listener;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        // Full screen width in pixels; the height follows the content.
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
        mViewProvince = (WheelView) view.findViewById(R.id.id_province);
        mViewCity = (WheelView) view.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
        ((TextView) view.findViewById(R.id.closeImg)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialog_cancle)).setOnClickListener(this);
        // The district wheel gets no listener because no level below it needs rebuilding.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mProvinces = DataAreaUtil.getAreas(getContext());
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), names(mProvinces)));
        // Fills the city and district wheels for the province shown first.
        updateCities();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateDistricts();
        }
    }

    private void updateCities() {
        mCities = children(mProvinces, mViewProvince.getCurrentItem());
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), names(mCities)));
        // Resetting to 0 keeps the selection inside the new, possibly shorter list before
        // districts are read from it.
        mViewCity.setCurrentItem(0);
        updateDistricts();
    }

    private void updateDistricts() {
        mDistricts = children(mCities, mViewCity.getCurrentItem());
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), names(mDistricts)));
        mViewDistrict.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeImg && mOnWheelCheckedListener != null) {
            JSONObject p = mProvinces.optJSONObject(mViewProvince.getCurrentItem());
            JSONObject c = mCities.optJSONObject(mViewCity.getCurrentItem());
            JSONObject d = mDistricts.optJSONObject(mViewDistrict.getCurrentItem());
            // If any level has no item at its index, such as a city without districts, nothing is
            // reported, but the dialog still closes.
            if (p != null && c != null && d != null) {
                // The listener gets the names joined by commas, then the province, city and
                // district ids in that order.
                mOnWheelCheckedListener.wheelChecked(p.optString("name") + "," + c.optString("name") + "," + d.optString("name"),
                        p.optString("id"), c.optString("id"), d.optString("id"));
            }
        }
        dismiss();
    }

    /**
     * Returns the "child" array of list[index]. It returns a new empty array when the list, the
     * item or its "child" key is missing, so callers can take the length of the result.
     */
    private static JSONArray children(JSONArray list, int index) {
        JSONObject item = list == null ? null : list.optJSONObject(index);
        JSONArray child = item == null ? null : item.optJSONArray("child");
        return child == null ? new JSONArray() : child;
    }

    private static String[] names(JSONArray list) {
        String[] names = new String[list.length()];
        for (int i = 0; i < names.length; i++) {
            // Each entry is expected to be a JSON object with a "name" field.
            names[i] = list.optJSONObject(i).optString("name");
        }
        return names;
    }
}
