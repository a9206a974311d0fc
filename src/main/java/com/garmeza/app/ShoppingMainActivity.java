/*
 * Keeps the cart fragment and an optional edit fragment in one container, and finds both again by
 * tag after recreation. Edit mode is tracked only by whether editFragment is null. The edit button
 * toggles between startEdit and endEdit, and back leaves edit mode before it closes the screen.
 */
package com.garmeza.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.bean.http.shoppingbean.BeanCartGoodsList;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.ShoppingCartEditFragment;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.shooppingcarDetail.HaveSomethingCarFragment;

import java.util.ArrayList;

/**
 * Shopping cart: hosts HaveSomethingCarFragment. The edit button (static, since the cart fragment
 * shows and hides it) swaps in ShoppingCartEditFragment on the same goods list and back.
 */
public class ShoppingMainActivity extends BaseActivity implements View.OnClickListener {

    public static TextView tv_edit;
    private HaveSomethingCarFragment cartFragment;
    private ShoppingCartEditFragment editFragment;

    public static void startShoppingMainActivity(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, ShoppingMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_main);
        findViewById(R.id.return_shoppingcart).setOnClickListener(this);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        // Starts hidden; this activity itself only makes it visible when an edit fragment is
        // restored below.
        tv_edit.setVisibility(View.INVISIBLE);
        // After a configuration change the fragment manager restores both fragments, so they are
        // looked up by tag before anything is added. Otherwise a second cart fragment would stack
        // in the container.
        cartFragment = (HaveSomethingCarFragment) getSupportFragmentManager().findFragmentByTag("cart");
        editFragment = (ShoppingCartEditFragment) getSupportFragmentManager().findFragmentByTag("edit");
        if (cartFragment == null) {
            cartFragment = new HaveSomethingCarFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.shopping_main_content, cartFragment, "cart").commit();
        }
        // A restored edit fragment means edit mode is still on, so the button is shown with the
        // finish label to match.
        if (editFragment != null) {
            tv_edit.setVisibility(View.VISIBLE);
            tv_edit.setText("完成");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_shoppingcart:
                onBackPressed();
                break;
            case R.id.tv_edit:
                if (editFragment == null) {
                    startEdit();
                } else {
                    endEdit();
                }
                break;
        }
    }

    private void startEdit() {
        // Without cart data there is nothing to edit, so the tap does nothing.
        if (HaveSomethingCarFragment.carGoodsData == null) {
            return;
        }
        // The edit page works on the cart's own list, so its deletions show when the cart returns.
        ArrayList<BeanCartGoodsList.CartGoodsBean> list = HaveSomethingCarFragment.carGoodsData instanceof ArrayList
                ? (ArrayList<BeanCartGoodsList.CartGoodsBean>) HaveSomethingCarFragment.carGoodsData
                : new ArrayList<>(HaveSomethingCarFragment.carGoodsData);
        // Storing the list back makes the static field and the edit arguments the same instance
        // when a copy had to be made.
        HaveSomethingCarFragment.carGoodsData = list;
        Bundle args = new Bundle();
        args.putParcelableArrayList("carGoodsData", list);
        editFragment = new ShoppingCartEditFragment();
        editFragment.setArguments(args);
        // The cart is hidden rather than removed, so its state stays and endEdit only needs to
        // show it again.
        getSupportFragmentManager().beginTransaction().hide(cartFragment)
                .add(R.id.shopping_main_content, editFragment, "edit").commit();
        tv_edit.setText("完成");
    }

    private void endEdit() {
        getSupportFragmentManager().beginTransaction().remove(editFragment).show(cartFragment).commit();
        // Clearing the field is what marks edit mode as over for onClick and onBackPressed.
        editFragment = null;
        tv_edit.setText("编辑");
    }

    @Override
    public void onBackPressed() {
        if (editFragment != null) {
            endEdit();
        } else {
            super.onBackPressed();
        }
    }
}
