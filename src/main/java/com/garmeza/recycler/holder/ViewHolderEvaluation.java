/*
 * Provides the evaluation row of a content detail list by inflating its layout; neither
 * onViewCreated nor show reads the BeanEvaluation or touches a view, so the row shows only what
 * the layout defines.
 */
package com.garmeza.recycler.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.garmeza.R;
import com.garmeza.recycler.bean.BeanEvaluation;

public class ViewHolderEvaluation extends BaseHolder<BeanEvaluation> {
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.holder_content_detail_evaluation, null);
    }

    @Override
    protected void onViewCreated(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void show(Context context, Bundle args, BeanEvaluation data, OnViewHolderCallbackListener listener) {

    }

}
