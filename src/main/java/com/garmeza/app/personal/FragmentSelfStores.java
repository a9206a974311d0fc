/*
 * Builds a tabbed pager of up to three lists for one user from counts passed in as arguments.
 * newInstance stores the values, onCreate reads them back, and onCreateView creates only the pages
 * whose count and role flags allow them, keeping titles and fragments in the same order. refresh
 * later reloads whichever page the pager shows.
 */
package com.garmeza.app.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeza.R;
import com.garmeza.adapter.CircleHomePagerAdapter;
import com.garmeza.fragment.tabmain.FragmentSelf;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop tab of a profile: the user's published goods, their good things (seekers) and their
 * distribution goods (tasters), one page for each kind that has items.
 */
public class FragmentSelfStores extends Fragment {

    private String userId;
    /**
     * isTaster and isSeeker act as flags: any nonzero value enables the matching page.
     */
    private int goodsCount, goodThingsCount, distributionCount, isTaster, isSeeker;
    private ViewPager viewPager;
    private final List<Fragment> fragments = new ArrayList<>();

    public static FragmentSelfStores newInstance(String userId, int goodsCount, int goodThingsCount,
                                                 int distributionCount, int isTaster, int isSeeker) {
        FragmentSelfStores fragment = new FragmentSelfStores();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("goodsCount", goodsCount);
        args.putInt("goodThingsCount", goodThingsCount);
        args.putInt("distributionCount", distributionCount);
        args.putInt("isTaster", isTaster);
        args.putInt("isSeeker", isSeeker);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, all counts stay 0, so no page is created.
        if (args != null) {
            userId = args.getString("userId");
            goodsCount = args.getInt("goodsCount");
            goodThingsCount = args.getInt("goodThingsCount");
            distributionCount = args.getInt("distributionCount");
            isTaster = args.getInt("isTaster");
            isSeeker = args.getInt("isSeeker");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self_stores, container, false);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.self_stores_tab);
        viewPager = (ViewPager) view.findViewById(R.id.self_stores_viewpager);
        List<String> titles = new ArrayList<>();
        // The list is cleared because onCreateView can run again for the same fragment, and stale
        // pages would otherwise no longer line up with the new titles.
        fragments.clear();
        // A page exists only for a positive count. For example, goodsCount 5, isSeeker 1 with
        // goodThingsCount 0, and isTaster 1 with distributionCount 2 give the two tabs "商品 5" and
        // "分销 2".
        if (goodsCount > 0) {
            titles.add("商品 " + goodsCount);
            fragments.add(FragmentSelfPublishTopic.newInstance(userId, "3"));
        }
        if (isSeeker != 0 && goodThingsCount > 0) {
            titles.add("好物 " + goodThingsCount);
            fragments.add(GoodsThingsFragment.newInstance(userId));
        }
        if (isTaster != 0 && distributionCount > 0) {
            titles.add("分销 " + distributionCount);
            fragments.add(DistributionFragment.newInstance(userId));
        }
        viewPager.setAdapter(new CircleHomePagerAdapter(getChildFragmentManager(), fragments, titles));
        // A limit of 3 keeps every page alive, since there are at most three.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // With one page or none, the tab strip is hidden.
        tabLayout.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Reloads the current page from its first page.
     */
    public void refresh() {
        // Nothing is reloaded before the view exists or when no page was created.
        if (viewPager == null || fragments.isEmpty()) {
            return;
        }
        // The pager's index matches the fragments list because the adapter was built from this
        // same list.
        Fragment current = fragments.get(viewPager.getCurrentItem());
        if (current instanceof FragmentSelfPublishTopic) {
            ((FragmentSelfPublishTopic) current).refresh();
        } else {
            if (current instanceof GoodsThingsFragment) {
                ((GoodsThingsFragment) current).refresh();
            } else if (current instanceof DistributionFragment) {
                ((DistributionFragment) current).refresh();
            }
            // Outside the published-goods page, FragmentSelf.closeSwip() runs after the reload,
            // and it also runs if the page is of none of the three kinds.
            FragmentSelf.closeSwip();
        }
    }
}
