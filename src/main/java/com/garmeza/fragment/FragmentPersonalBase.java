/*
 * Base for list tabs of a personal page: it inflates a layout holding a StickyListView, reads
 * user_id from the arguments, and passes the scroll callback to the list. setScrollCallBack must
 * be called before onViewCreated for the list to receive it. It must also be called before any
 * loading, empty or error page is shown, because those overrides read the sticky height from the
 * callback to push the prompt below the sticky area.
 */
package com.garmeza.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.base.app.BaseContentFragment;
import com.garmeza.R;
import com.widget.sticky.StickyListView;
import com.widget.sticky.StickyScrollCallBack;

public class FragmentPersonalBase extends BaseContentFragment {

    protected final static int FIRST_PAGE_INDEX = 1;
    /**
     * Pages count from 1; subclasses update this after a page loads.
     */
    protected int mPageIndex = FIRST_PAGE_INDEX;
    protected StickyListView listview;
    protected String user_id;
    protected StickyScrollCallBack scrollListener;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_base, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when the argument is absent, and subclasses send it as it is in their
            // requests.
            user_id = bundle.getString("user_id");
        }
        listview = (StickyListView) view.findViewById(R.id.sticky_listview);
        listview.setScrollCallBack(scrollListener);
    }

    public void setScrollCallBack(StickyScrollCallBack scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Returns 0 until a callback is set.
     */
    public int getLeftHeight() {
        return scrollListener != null ? scrollListener.getLeftHeight() : 0;
    }

    public void scrollTop() {
        // Needs listview, so it works only after onViewCreated.
        listview.setSelection(0);
    }

    public int getStickyHeight() {
        return 0;
    }

    public void invalidScroll() {

    }

    public void setStickyH(int stickyH) {
        if (Math.abs(stickyH - getStickyHeight()) < 5) {
            return;
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The cast assumes mPromptLayout sits inside a FrameLayout. The top margin equals the
        // callback's sticky height, so a sticky height of 120 places the prompt 120 below the top.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPromptLayout.getLayoutParams();
        params.topMargin = scrollListener.getStickyHeight();
        mPromptLayout.setLayoutParams(params);
    }

    @Override
    public void showEmptyPage() {
        super.showEmptyPage();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPromptLayout.getLayoutParams();
        params.topMargin = scrollListener.getStickyHeight();
        mPromptLayout.setLayoutParams(params);
    }

    @Override
    public void showErrorPage() {
        super.showErrorPage();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPromptLayout.getLayoutParams();
        params.topMargin = scrollListener.getStickyHeight();
        mPromptLayout.setLayoutParams(params);
    }


}
