/*
 * Shows one text passed in through start(). The static helper puts the text in the "matter" extra,
 * onCreate reads the same key into the content view, and the back view finishes the screen.
 */
package com.garmeza.app.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garmeza.R;

/**
 * Full text of one circle matter (notice item).
 */
public class ActivityMatterDetail extends Activity {

    public static void start(Context context, String matter) {
        Intent intent = new Intent(context, ActivityMatterDetail.class);
        // This key must match the one read in onCreate, or the screen shows nothing.
        intent.putExtra("matter", matter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matter_detail);
        ((TextView) findViewById(R.id.matter_detail_content)).setText(getIntent().getStringExtra("matter"));
        findViewById(R.id.matter_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
