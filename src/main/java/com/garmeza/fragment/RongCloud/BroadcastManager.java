/*
 * Process-wide wrapper around LocalBroadcastManager that keeps at most one receiver per action
 * string and sends intents carrying only the action. Registering a second receiver for an action
 * first unregisters the earlier one, and destroy removes the receiver for that action.
 */
package com.garmeza.fragment.RongCloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app broadcasts keyed by the BroadcastEvent action names; one receiver per action.
 */
public class BroadcastManager {
    private static BroadcastManager instance;
    private final LocalBroadcastManager manager;
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    private BroadcastManager(Context context) {
        // The application context keeps the singleton from holding on to the first caller's
        // Activity.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public void addAction(String action, BroadcastReceiver receiver) {
        // Replaces rather than adds: a second addAction for the same action unregisters the
        // earlier receiver.
        destroy(action);
        receivers.put(action, receiver);
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    public void sendBroadcast(String action) {
        manager.sendBroadcast(new Intent(action));
    }

    public void destroy(String action) {
        BroadcastReceiver receiver = receivers.remove(action);
        // Actions with no receiver are ignored.
        if (receiver != null) {
            manager.unregisterReceiver(receiver);
        }
    }
}
