package com.garmeza.app.circle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.garmeza.R;

/**
 * The goods service promise page opened from a goods detail screen; its text is in the layout.
 */
public class Activity_Product_details_promecnService extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details_promecn_service);
        findViewById(R.id.promecn_service_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
