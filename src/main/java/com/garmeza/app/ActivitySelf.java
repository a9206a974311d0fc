/*
 * Hosts FragmentSelf as its own screen: onCreate sets the activity_self layout and commits a
 * transaction that replaces the fl_activity_self container with a new FragmentSelf.
 */
package com.garmeza.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.garmeza.R;
import com.garmeza.fragment.tabmain.FragmentSelf;

public class ActivitySelf extends FragmentActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self);
        FragmentSelf mfragmentSelf=new FragmentSelf();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // This runs on every onCreate, recreation included, so a fresh fragment replaces whatever
        // the container held.
        fragmentManager.beginTransaction().replace(R.id.fl_activity_self,mfragmentSelf).commit();

    }
}
