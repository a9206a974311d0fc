/*
 * Hosts the search screens in one container and swaps between them. switchFragment shows either
 * the home page or a category's result page, and each switch replaces the container's content.
 * Each fragment is created the first time it is needed and reused afterwards, so returning to a
 * page shows the same instance.
 */
package com.garmeza.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.fragment.SearchCircleFragment;
import com.garmeza.fragment.SearchGoodsFragment;
import com.garmeza.fragment.SearchHomeFragment;
import com.garmeza.fragment.SearchPictureFragment;
import com.garmeza.fragment.SearchUserFragment;
import com.garmeza.fragment.SearchVideoFragment;

/**
 * Search host: starts on SearchHomeFragment and switches to the result page of a category
 * (0 circle, 1 article, 2 video, 3 goods, 4 user, the order of the home page's rows).
 */
public class SearchActivity extends BaseActivity {

    private Fragment home;
    private final Fragment[] results = new Fragment[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_home);
        // The index is ignored when showHome is true.
        switchFragment(true, 0);
    }

    public void switchFragment(boolean showHome, int index) {
        Fragment target;
        if (showHome) {
            // Created once; later switches put this same instance back in the container.
            if (home == null) {
                home = SearchHomeFragment.newInstance();
            }
            target = home;
        } else {
            // index must be 0 to 4, the size of the results array.
            if (results[index] == null) {
                results[index] = newResult(index);
            }
            target = results[index];
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.search_content, target).commit();
    }

    private Fragment newResult(int index) {
        switch (index) {
            case 1:
                return SearchPictureFragment.newInstance();
            case 2:
                return SearchVideoFragment.newInstance();
            case 3:
                return SearchGoodsFragment.newInstance();
            case 4:
                return SearchUserFragment.newInstance();
            // Index 0 reaches the default branch, which gives the circle results.
            default:
                return SearchCircleFragment.newInstance();
        }
    }
}
