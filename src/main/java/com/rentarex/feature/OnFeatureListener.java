package com.rentarex.feature;

import android.content.Context;

import java.util.Map;

/**
 * Callbacks of a FeatureTask request; failures and network errors both arrive at featureFail.
 */
public interface OnFeatureListener<T> {
    void configParams(Map<String, String> params);

    void featureSucess(Context context, T bean);

    void featureFail(Context context, String errorString);
}
