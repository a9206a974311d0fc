/*
 * Shows a second payment-failure screen from a different layout, wired the same way as
 * PayFailedByOneFragment. allview binds the back image button and the return-to-pay label, then
 * allclick gives each one a listener that pops the fragment back stack. allclick must run after
 * allview, since it uses the fields that allview fills.
 */
package com.garmeza.fragment.shoppingcartfragment.Pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.base.app.BaseFragment;
import com.garmeza.R;

public class PayFailedByTwoFragment extends BaseFragment {

    private View view = null;
    private ImageButton returnLastActiviey = null;
    private TextView returnpay = null;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savenstanceState) {
        view = View.inflate(getActivity(), R.layout.activity_payfailby_networkfailure, null);
        allview();
        allclick();
        return view;
    }

    private void allclick() {
        returnLastActiviey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        returnpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping return-to-pay only pops the back stack. It does not start the payment
                // again.
                getFragmentManager().popBackStack();
            }
        });
    }

    private void allview() {
        returnpay = (TextView) view.findViewById(R.id.returnpay);
        returnLastActiviey = (ImageButton) view.findViewById(R.id.returnNextActiviey);
    }
}
