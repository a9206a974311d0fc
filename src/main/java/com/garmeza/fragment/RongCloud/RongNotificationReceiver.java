/*
 * Handles RongCloud push notifications. Both callbacks return true to report the event as handled.
 * A click also sends the REFRESH_CONVERSATION_LIST broadcast, so that conversation-list listeners
 * can reload.
 */
package com.garmeza.fragment.RongCloud;

import android.content.Context;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 融云的通知接收器
 */

public class RongNotificationReceiver extends PushMessageReceiver
{

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage)
    {
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage)
    {
        BroadcastManager.getInstance(context).sendBroadcast(BroadcastEvent.REFRESH_CONVERSATION_LIST);
        return true;
    }
}
