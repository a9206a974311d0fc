/*
 * Payment confirmation screen. Both of its buttons broadcast the close action and then finish this
 * screen, and any PayActivity registered for that action finishes when it receives the broadcast.
 */
package com.garmeza.fragment.shoppingcartfragment.Pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.garmeza.R;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    private ImageView return_success;
    private TextView complete;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        complete = (TextView) findViewById(R.id.complete);
        return_success = (ImageView) findViewById(R.id.return_success);
        return_success.setOnClickListener(this);
        complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both cases do the same thing: the broadcast is sent before finish, so listening screens
        // close along with this one.
        switch (view.getId()) {
            case R.id.return_success: {
                Intent intent = new Intent();
                intent.setAction("com.garmeza.CLOSEACTIVITY");
                sendBroadcast(intent);
                finish();
            }
            break;

            case R.id.complete: {
                Intent intent = new Intent();
                intent.setAction("com.garmeza.CLOSEACTIVITY");
                sendBroadcast(intent);
                finish();
            }
            break;
        }
    }

}
