/*
 * Holder for the empty case: it inflates holder_content_detail_none and ignores any data passed to
 * show, so the layout appears unchanged.
 */
package com.garmeza.recycler.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.bean.BaseBean;
import com.garmeza.R;

public class ViewHolderNone extends BaseHolder<BaseBean> {
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // A null parent means the root layout params in the XML are not applied.
        return inflater.inflate(R.layout.holder_content_detail_none, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void show(Context context, Bundle savedInstanceState, BaseBean data, OnViewHolderCallbackListener callback) {
    }
}
