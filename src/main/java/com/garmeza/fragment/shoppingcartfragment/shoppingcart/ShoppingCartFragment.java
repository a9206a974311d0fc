/*
 * Builds the cart screen from a layout, finds its back button and billing text, then wires them.
 * Back pops the fragment manager's back stack, and billing opens SettlementActivity.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.base.app.BaseFragment;
import com.garmeza.R;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment {
    private View view = null;
    //返回上一个界面
    private ImageButton returnLastActiviey = null;
    //结算
    private TextView billing = null;

    protected View onCreateView(LayoutInflater inflater, Bundle savenstanceState) {
        view = View.inflate(getActivity(), R.layout.activity_shopping_cart_main, null);
        // allview must run before allclick, because allclick sets listeners on the views that
        // allview finds.
        allview();
        allclick();
        return view;
    }

    private void allclick() {
        //返回到上一个Fragment
        returnLastActiviey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous back-stack entry of the fragment manager rather than
                // finishing the activity.
                getFragmentManager().popBackStack();
            }
        });
       //结算
        billing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SettlementActivity is started with no extras, so it gets no cart data from this
                // screen.
                Intent intent = new Intent(getActivity(), SettlementActivity.class);
                startActivity(intent);
            }
        });
    }

    //view的实例化
    private void allview() {
        //返回
        returnLastActiviey = (ImageButton) view.findViewById(R.id.return_shoppingcart);
        //结算
        billing = (TextView) view.findViewById(R.id.billing);
    }
}
