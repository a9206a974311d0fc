// Stand-in for RongCloud Push 2.x PushMessageReceiver: turns push broadcasts into arrived/clicked callbacks.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Always empty here; RongCloud's receiver fills the message from the intent's extras.
        PushNotificationMessage m = new PushNotificationMessage();
        if (ACTION_CLICKED.equals(intent.getAction())) onNotificationMessageClicked(context, m);
        else if (ACTION_ARRIVED.equals(intent.getAction())) onNotificationMessageArrived(context, m);
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
