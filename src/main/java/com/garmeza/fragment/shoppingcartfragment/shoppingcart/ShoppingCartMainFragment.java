/*
 * Cart fragment that inflates the cart layout, looks up the goods list and the billing button, and
 * sends clicks through one onClick switch. The return button finishes the hosting activity.
 * Billing replaces the view with id main with settlementFragment on the back stack. It commits
 * with commitAllowingStateLoss, so the change still runs after the activity has saved its state,
 * but it can be lost if that state is restored. notifyMsg does nothing.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.base.app.BaseFragment;
import com.garmeza.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartMainFragment extends BaseFragment implements View.OnClickListener{
    private View view;
    private RecyclerView lv_goods;
    private TextView billing;
    private List<String> list;
    private ImageButton all_select;
    private ImageButton return_shoppingcart;
    private Fragment settlementFragment;
    String user_id;
    String page;

    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_shopping_cart_main, null);
        list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {

        }
        // Must follow the inflate above, because allview looks its children up inside view.
        allview();
        return view;
    }

    private void allview() {

        lv_goods = (RecyclerView) view.findViewById(R.id.lv_goods);
        billing = (TextView) view.findViewById(R.id.billing);
        billing.setOnClickListener(this);
        all_select.setOnClickListener(this);
        return_shoppingcart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_shoppingcart:
                getActivity().finish();
                break;
            case R.id.billing:
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Adding to the back stack lets the back button bring the cart back after the
                // replace.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.main, settlementFragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    public void notifyMsg() {
    }
}
