/*
 * Holder for a comment item: it inflates holder_content_detail_comment, and since onViewCreated
 * and show do nothing, each comment shows the layout exactly as it is defined, whatever data is
 * passed in.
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
import com.garmeza.bean.http.BeanCommentItem;

/**
 * 评论View
 */

public class ViewHolderComment extends BaseHolder<BeanCommentItem> {
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // With a null parent the layout's own root layout params are not applied; the parent
        // passed in is not used.
        return inflater.inflate(R.layout.holder_content_detail_comment, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void show(Context context, Bundle savedInstanceState, BeanCommentItem data, OnViewHolderCallbackListener callback) {

    }
}
