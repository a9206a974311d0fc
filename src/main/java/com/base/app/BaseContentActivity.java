/*
 * Activity base that builds a title, content and bottom area from subclass hooks inside
 * activity_base, over which a prompt layer can show loading, error or empty panels. onCreate asks
 * for content first and returns early when there is none, leaving every view field null so the
 * show and close methods do nothing. Otherwise each non-null piece goes into its container and its
 * matching created hook runs, while a null title or bottom hides its container. finish also
 * removes the activity from ActivityStack.
 */
package com.base.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.R;
import com.base.log.Logger;

/**
 * 包含标题、内容、底部及提示页面的layout
 */
public class BaseContentActivity extends BaseActivity {

    private LinearLayout mLayout;

    private FrameLayout mTitleContainer;
    private FrameLayout mContentContainer;
    private FrameLayout mBottomContainer;
    /**
     * Protected so subclasses can reach the overlay; it stays null when onCreateView returns null.
     */
    protected FrameLayout mPromptLayout;

    private RelativeLayout mLoadingLayout;
    private RelativeLayout mErrorLayout;
    private RelativeLayout mEmptyLayout;

    protected LayoutInflater mInflater;

    /**
     * Each creation hook returns null by default, which hides the matching container.
     */
    protected View onCreateTitle(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    protected void onTitleCreated(View contentView,Bundle savedInstanceState) {
    }

    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    protected void onViewCreated(View view, Bundle savedInstanceState) {
    }

    protected View onCreateBottom(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    protected void onBottomCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        View view = onCreateView(mInflater, savedInstanceState);
        if (view == null) {
            return;
        }

        // Title and bottom are built only when content exists.
        View titleView = onCreateTitle(mInflater, savedInstanceState);
        View bottomView = onCreateBottom(mInflater, savedInstanceState);

        // Installs activity_base again, replacing the tree BaseActivity.onCreate set, so the
        // lookups below bind to this new tree.
        setContentView(R.layout.activity_base);
        mLayout = (LinearLayout) findViewById(R.id.layout_l_base);

        mPromptLayout = (FrameLayout) findViewById(R.id.layout_f_prompt);
        mLoadingLayout = (RelativeLayout) findViewById(R.id.layout_r_loading);
        mErrorLayout = (RelativeLayout) findViewById(R.id.layout_r_error);
        mEmptyLayout = (RelativeLayout) findViewById(R.id.layout_r_empty);
        // A null listener still marks the panel clickable, so taps on it are consumed rather than
        // reaching the content underneath.
        mEmptyLayout.setOnClickListener(null);
        mErrorLayout.setOnClickListener(null);

        //默认状态
        mTitleContainer = (FrameLayout) findViewById(R.id.layout_f_title);
        mContentContainer = (FrameLayout) findViewById(R.id.layout_f_container);
        mBottomContainer = (FrameLayout) findViewById(R.id.layout_f_bottom);

        if (titleView != null) {
            mTitleContainer.setVisibility(View.VISIBLE);
            mTitleContainer.addView(titleView);
            // Each created hook runs after its view is attached to its container.
            onTitleCreated(titleView,savedInstanceState);
        } else {
            mTitleContainer.setVisibility(View.GONE);
        }

        if (view != null) {
            mContentContainer.setVisibility(View.VISIBLE);
            mContentContainer.addView(view);
            onViewCreated(view, savedInstanceState);
        } else {
            mContentContainer.setVisibility(View.GONE);
        }

        if (bottomView != null) {
            mBottomContainer.setVisibility(View.VISIBLE);
            mBottomContainer.addView(bottomView);
            onBottomCreated(bottomView, savedInstanceState);
        } else {
            mBottomContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent != null){
            String action = intent.getAction();
            Logger.e(TAG+"_action = "+action);
            if("android.intent.action.MAIN".equals(action)){
            }

        }


    }

    public void showLoading(){
        // mContentContainer is non-null only when onCreate built the layout, and then all prompt
        // panels are set too; each show method leaves exactly one panel visible.
        if(mContentContainer!=null){
            mPromptLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    public void showErrorPage(){
        if(mContentContainer!=null){
            mPromptLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    public void showEmptyPage(){
        if(mContentContainer!=null){
            mPromptLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void closePromptPage() {
        if(mContentContainer!=null){
            // Hides the whole layer but leaves each panel's visibility unchanged; the next show
            // call sets it again.
            mPromptLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // Removed from ActivityStack first, so pop and finishAll no longer hand this activity out.
        ActivityStack.INSTANCE.remove(this);
        super.finish();
    }

    public void setEmptyPageClickListener(View.OnClickListener listener){
        // Call only after onCreate has built the layout from a non-null content view, since
        // mEmptyLayout is set only then.
        mEmptyLayout.setOnClickListener(listener);
    }

    public void setErrorPageClickListener(View.OnClickListener listener){
        mErrorLayout.setOnClickListener(listener);
    }
}
