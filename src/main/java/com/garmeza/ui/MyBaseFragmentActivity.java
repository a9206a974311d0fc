package com.garmeza.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of activities that host fragments and set up their own content.
 */
public class MyBaseFragmentActivity extends AppCompatActivity {
}
