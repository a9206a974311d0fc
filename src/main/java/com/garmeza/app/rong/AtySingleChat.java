/*
 * Single static launcher that packs the conversation target's and the current user's details into
 * string extras and starts AtySingleTaolunChat from the given context.
 */
package com.garmeza.app.rong;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the chat screen (AtySingleTaolunChat) for a conversation of the given chat type.
 */
public class AtySingleChat {

    /**
     * The extra keys are what the chat screen reads; no argument is checked and null values are
     * stored as null extras. No new-task flag is added, so the context passed in is expected to be
     * an Activity.
     */
    public static void actionStart(Context context, String chatType, String targetId, String targetName, String targetPortraitUri, String userId, String userName, String userPortraitUri) {
        Intent intent = new Intent(context, AtySingleTaolunChat.class);
        intent.putExtra("keyChatType", chatType);
        intent.putExtra("keyTargetID", targetId);
        intent.putExtra("keyTargetName", targetName);
        intent.putExtra("keyTargetPortraitUri", targetPortraitUri);
        intent.putExtra("keyRyUserId", userId);
        intent.putExtra("keyUserName", userName);
        intent.putExtra("keyRyPortraitUri", userPortraitUri);
        context.startActivity(intent);
    }
}
