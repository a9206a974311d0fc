/*
 * Hosts a two-page circle screen: a tab strip bound to a view pager that holds a personal content
 * page and a recommendation page. Header buttons open search, share an invite, start QR scanning
 * or open the parent fragment's drawer. onViewCreated finds the views first, then sets up the
 * pager adapter, then fills the page lists, so the views must exist before either adapter step
 * runs. A small version marker is shown when the user data, or a later event bus message, carries
 * the value "1".
 */
package com.garmeza.fragment.tabmain;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.app.BaseContentFragment;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.adapter.personal.AdapterPersonalPublishTab;
import com.garmeza.app.circle.fragment.FragmentCircleContentNew;
import com.garmeza.app.circle.fragment.FragmentCircleRecommend;
import com.garmeza.app.pinyiinvite.GarmezaInviteContent;
import com.garmeza.bean.VersionShowBean;
import com.garmeza.common.Constant;
import com.garmeza.fragment.FragmentMain;
import com.garmeza.util.PinyinUtil;
import com.garmeza.zxing.CustomizeCaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentCircleNew extends BaseContentFragment implements View.OnClickListener{

    private TabLayout tableLayout;
    private ViewPager viewPager;
    private AdapterPersonalPublishTab adapter;
    /**
     * Titles and fragments are parallel lists handed to the adapter, where index i of titles
     * labels index i of fragments, so both must grow and shrink together.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView search;

    private ImageView iv_invite,iv_scan;
    private RelativeLayout rl_drawer;

    private View v_version_show;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription lasts as long as the
        // fragment instance rather than its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        return inflater.inflate(R.layout.fragment_circle_new, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAdapter();
        initTab();
    }

    private void initView(View view){
        search = (ImageView) view.findViewById(R.id.fragment_circlenew_search);
        iv_invite = (ImageView) view.findViewById(R.id.iv_invite);
        iv_scan = (ImageView) view.findViewById(R.id.iv_scan);
        rl_drawer = (RelativeLayout) view.findViewById(R.id.rl_drawer);

        v_version_show = view.findViewById(R.id.v_version_show);

        tableLayout = (TabLayout) view.findViewById(R.id.fragment_circlenew_tab);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_circlenew_viewpager);
        search.setOnClickListener(this);
        iv_invite.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        rl_drawer.setOnClickListener(this);

        // A null or empty flag hides the marker, and only the exact string "1" shows it.
        if(!TextUtils.isEmpty(Constant.mUserData.getIsNewVersion()) && Constant.mUserData.getIsNewVersion().equals("1")){
            v_version_show.setVisibility(View.VISIBLE);
        }else{
            v_version_show.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted so the indicator call runs on the UI thread after the tab strip's pending layout,
        // not inside onStart itself.
        tableLayout.post(new Runnable() {
            @Override
            public void run() {
                PinyinUtil.setIndicator(tableLayout,15,25);
            }
        });
    }

    private void initAdapter(){
        adapter = new AdapterPersonalPublishTab(getActivity().getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so it has to come
        // after setAdapter.
        tableLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
    }

    private void initTab(){
        // Clearing first keeps exactly two entries in each list if the view is created again for
        // the same fragment instance.
        fragments.clear();
        titles.clear();
        fragments.add(FragmentCircleContentNew.newInstance());
        fragments.add(FragmentCircleRecommend.newInstance());

        titles.add("我的");
        titles.add("推荐");
        // A new adapter on the child fragment manager replaces the one set in initAdapter, so the
        // nested pages belong to this fragment, and the tabs are then rebound to it.
        adapter = new AdapterPersonalPublishTab(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tableLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
    }

    @Subscribe
    public void onEventHomeVersionShow(VersionShowBean showBean) {
        Log.e("tag","------eventbus---find------"+showBean.getType());
        // Any type other than "1" hides the marker, the same rule as the startup check in
        // initView.
        if(showBean.getType().equals("1")){
            v_version_show.setVisibility(View.VISIBLE);
        }else{
            v_version_show.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_circlenew_search:
                Intent intent = new Intent(getActivity(), ActivitySearch.class);
                // Tags the search launch with the source value "circle".
                intent.putExtra("from","circle");
                startActivity(intent);
                break;
            // This case depends on the parent fragment being a FragmentMain, because the cast
            // throws a ClassCastException otherwise.
            case R.id.rl_drawer:
                ((FragmentMain)getParentFragment()).initDrawer();
                break;
            case R.id.iv_invite:
                GarmezaInviteContent garmezaInviteContent = new GarmezaInviteContent(getActivity());
                garmezaInviteContent.share(v);
                break;
            case R.id.iv_scan:
                Intent customizeCapture = new Intent(getActivity(),CustomizeCaptureActivity.class);
                startActivity(customizeCapture);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag","----tester--------fragmentcirclenew----------");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the event bus no longer holds this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
