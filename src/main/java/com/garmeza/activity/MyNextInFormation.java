package com.garmeza.activity;

import android.os.Bundle;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.shop.FragmentShopBooked;

/**
 * Next-issue page of the shop tab: the list of new goods open for reservation.
 */
public class MyNextInFormation extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_next_information);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.next_information_content, FragmentShopBooked.newInstance()).commit();
        }
    }
}
