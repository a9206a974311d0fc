/*
 * Gives GarmeZaBaseFragment fragment_search_content as its layout, leaves the init, setListener,
 * getNetworkData and onClick hooks with empty bodies, and unbinds ButterKnife views in
 * onDestroyView.
 */
package com.garmeza.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseFragment;

/**
 * 全部搜索结果
 */

public class SearchAllFragment extends GarmeZaBaseFragment {

    /**
     * Sets an empty Bundle as arguments, so getArguments() returns non-null.
     */
    public static SearchAllFragment newInstance() {
        SearchAllFragment fragment = new SearchAllFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.fragment_search_content;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void getNetworkData() {

    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
