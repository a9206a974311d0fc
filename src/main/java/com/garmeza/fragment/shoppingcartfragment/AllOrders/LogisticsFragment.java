/*
 * Shows the logistics screen as a fragment. onCreateView inflates its layout and allview wires the
 * back button and the receipt label to one shared click handler. That handler pops the fragment
 * back stack when the back button is tapped.
 */
package com.garmeza.fragment.shoppingcartfragment.AllOrders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.base.app.BaseFragment;
import com.garmeza.R;

public class LogisticsFragment extends BaseFragment implements View.OnClickListener {

    private View view = null;
    private ImageButton return_logistics = null;
    private TextView confirmreceipt = null;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savenstanceState) {
        // Inflated with no parent. allview must run after this line because it looks up both
        // children inside this view.
        view = View.inflate(getActivity(), R.layout.avtivity_logistics, null);
        allview();
        return view;
    }

    private void allview() {
        return_logistics = (ImageButton) view.findViewById(R.id.return_logistics);
        confirmreceipt = (TextView) view.findViewById(R.id.confirmreceipt);
        return_logistics.setOnClickListener(this);
        confirmreceipt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_logistics:
                // Pops the top back-stack entry, which leaves this screen and restores the
                // previous fragment state.
                getFragmentManager().popBackStack();
                break;
        }
    }
}
