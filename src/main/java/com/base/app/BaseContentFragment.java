/*
 * Fragment base that wraps subclass content in fragment_base, together with a prompt layer of
 * loading, error and empty panels. The two-argument onCreateView hook supplies the content. When
 * it returns null, the inherited view is used and the fields stay null, so the show and close
 * methods do nothing. Each show method makes one panel visible, and closePromptPage hides the
 * layer.
 */
package com.base.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.base.R;

/**
 *  为fragment提供加载、错误、空页面的提示layout
 */
public class BaseContentFragment extends BaseFragment {

    protected FrameLayout mContainer;
    protected FrameLayout mPromptLayout;

    protected RelativeLayout mLoadingLayout;
    protected RelativeLayout mErrorLayout;
    protected RelativeLayout mEmptyLayout;

    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =null;
        View contentView = onCreateView(inflater, savedInstanceState);
        if (contentView == null) {
            // BaseFragment's version calls the two-argument hook again before falling back to
            // Fragment's default view.
            view = super.onCreateView(inflater, container, savedInstanceState);
        }else{
            // Inflated with no parent, so the root's XML layout params are not applied until a
            // container attaches it.
            view = inflater.inflate(R.layout.fragment_base,null);

            mContainer = (FrameLayout)view.findViewById(R.id.layout_f_container);

            mPromptLayout = (FrameLayout) view.findViewById(R.id.layout_f_prompt);
            mLoadingLayout = (RelativeLayout) view.findViewById(R.id.layout_r_loading);
            mErrorLayout = (RelativeLayout) view.findViewById(R.id.layout_r_error);
            mEmptyLayout = (RelativeLayout) view.findViewById(R.id.layout_r_empty);
            // A null listener still marks the panel clickable, so taps on it do not reach the
            // content below.
            mEmptyLayout.setOnClickListener(null);
            mErrorLayout.setOnClickListener(null);

            // Content is added only after every prompt view has been found.
            mContainer.addView(contentView);

        }

        return view;
    }

    public void showLoading(){
        if(mContainer!=null){
            mPromptLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    public void showErrorPage(){
        if(mContainer!=null){
            mPromptLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    public void showEmptyPage(){
        if(mContainer!=null){
            mPromptLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void closePromptPage() {
        if(mContainer!=null){
            mPromptLayout.setVisibility(View.GONE);
        }
    }

    public void setEmptyPageClickListener(View.OnClickListener listener){
        // Needs the wrapped layout from onCreateView; mEmptyLayout is null when the hook returned
        // no content.
        mEmptyLayout.setOnClickListener(listener);
    }

    public void setErrorPageClickListener(View.OnClickListener listener){
        mErrorLayout.setOnClickListener(listener);
    }




}
