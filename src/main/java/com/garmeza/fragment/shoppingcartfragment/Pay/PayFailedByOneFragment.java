/*
 * Shows a payment-failure screen as a fragment. onCreateView inflates the layout, then allview
 * looks up the two controls and allclick attaches their listeners. That order matters because
 * allclick dereferences the fields that allview fills. Both the back image button and the
 * return-to-pay label pop the fragment back stack, so either one leads to the previous screen.
 */
package com.garmeza.fragment.shoppingcartfragment.Pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.base.app.BaseFragment;
import com.garmeza.R;

public class PayFailedByOneFragment extends BaseFragment {

    private View view = null;
    private ImageButton returnLastActiviey = null;
    private TextView returnpay = null;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savenstanceState) {
        view = View.inflate(getActivity(), R.layout.activity_payfailby_error, null);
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
                // Does the same as the back button: it starts no new payment and only leaves this
                // screen.
                getFragmentManager().popBackStack();
            }
        });
    }

    private void allview() {
        returnpay = (TextView) view.findViewById(R.id.returnpay);
        returnLastActiviey = (ImageButton) view.findViewById(R.id.returnNextActiviey);
    }
}
