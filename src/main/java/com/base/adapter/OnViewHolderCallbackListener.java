/*
 * Callbacks that holders invoke on their owner, passing data as a Bundle or as strings.
 */
package com.base.adapter;

import android.os.Bundle;

public interface OnViewHolderCallbackListener {
    void callback(BaseHolder holder, Bundle args);

    void setPublishListener(Bundle args);

    void setRecommendItemClickListener(Bundle args);

    void setCollection(String ID, String Collection);
}
