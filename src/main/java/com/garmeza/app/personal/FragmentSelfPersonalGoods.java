/*
 * Creates a FragmentSelfPublishTopic subclass whose arguments carry the user id and request type
 * "3".
 */
package com.garmeza.app.personal;

import android.os.Bundle;

/**
 * A user's published goods: FragmentSelfPublishTopic with request type "3" (goods).
 */
public class FragmentSelfPersonalGoods extends FragmentSelfPublishTopic {

    public static FragmentSelfPersonalGoods newInstance(String userId) {
        FragmentSelfPersonalGoods fragment = new FragmentSelfPersonalGoods();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        // The parent fragment reads the "userId" and "requestType" keys, so they must keep these
        // exact names.
        args.putString("requestType", "3");
        fragment.setArguments(args);
        return fragment;
    }
}
