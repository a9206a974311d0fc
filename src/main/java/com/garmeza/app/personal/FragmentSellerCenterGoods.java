package com.garmeza.app.personal;

import android.os.Bundle;

import com.garmeza.common.Constant;

/**
 * Goods tab of the seller center: the signed-in seller's published goods.
 */
public class FragmentSellerCenterGoods extends FragmentSelfPublishTopic {

    public FragmentSellerCenterGoods() {
        Bundle args = new Bundle();
        args.putString("userId", Constant.mUserData.id);
        args.putString("requestType", "3");
        setArguments(args);
    }
}
