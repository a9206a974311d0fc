/*
 * Shows the topinwu layout, inflated with no parent view and with no listeners or data attached.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.base.app.BaseFragment;
import com.garmeza.R;

/**
 * 拼物
 */
public class ToPinWuFragment extends BaseFragment {
    protected View onCreateView(LayoutInflater inflater, Bundle savenstanceState) {
        return View.inflate(getActivity(), R.layout.topinwu, null);
    }
}
