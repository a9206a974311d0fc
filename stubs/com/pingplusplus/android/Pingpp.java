// Stand-in for the Ping++ SDK (com.pingplusplus.android): no payment channel is available, so createPayment makes no
// payment and answers the calling activity's onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK) with
// pay_result "cancel", through PaymentActivity.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0xFF01;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
