package com.garmeza.app.personal;

import android.os.Bundle;

/**
 * Goods tab of the liked-items screen: FragmentSelfLikeTopic with request type "3" (goods).
 */
public class FragmentPersonalLikeGoods extends FragmentSelfLikeTopic {

    public static FragmentPersonalLikeGoods newInstance(String userId) {
        FragmentPersonalLikeGoods fragment = new FragmentPersonalLikeGoods();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("requestType", "3");
        fragment.setArguments(bundle);
        return fragment;
    }
}
