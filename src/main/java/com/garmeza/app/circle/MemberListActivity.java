/*
 * Shows a circle's member list as two swipeable tabs, joined members and member performance, with
 * a back button and an invite button. The circle id, circle name and a type code arrive as intent
 * extras. data() reads them through initIntent(), and init() then builds the views and tab pages
 * from them, so data() must run before init(). Each tab fragment receives its own bundle with the
 * circle id and type. The invite button opens InviteFriendsPopup, and the share target the user
 * picks is passed on to InviteFriendsPopup.shareCircle().
 */
package com.garmeza.app.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterPersonalPublishTab;
import com.garmeza.app.circle.fragment.MemberInteractiveFragment;
import com.garmeza.app.circle.fragment.MemberJoinFragment;
import com.garmeza.base.GarmeZaBaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子管理的成员列表界面
 */
public class MemberListActivity extends GarmeZaBaseActivity {

    private ImageView iv_back; // 返回
    private TextView tv_member_invite; // 邀请好友
    private ViewPager vp_viewpager;
    private TabLayout tab_layout;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private AdapterPersonalPublishTab adapter;
    private MemberJoinFragment joinFragment;
    private MemberInteractiveFragment interactiveFragment;

    private int mPage = 1;
    private String encircleId = "";
    private String encircleName;

    /**
     * Overwritten in initIntent(). When the intent has no "type" extra, it becomes 0 rather than
     * keeping 1.
     */
    private int type = 1;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_member_list;
    }

    @Override
    protected void data() {
        initIntent();

    }

    @Override
    protected void init() {
        initView();

        initData();
    }

    @Override
    protected void setListener() {
        // Relies on initView() having assigned both views first. Both clicks are handled in
        // onClick() below.
        iv_back.setOnClickListener(this);
        tv_member_invite.setOnClickListener(this);
    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_member_invite:
                showPoP();
                break;
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        encircleId = intent.getStringExtra("encircle_id");
        encircleName = intent.getStringExtra("encircleName");
        // The default 0 replaces the field's initial value of 1 whenever the caller passes no
        // type.
        type = intent.getIntExtra("type", 0);
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_member_invite = (TextView) findViewById(R.id.tv_member_invite);
        vp_viewpager = (ViewPager) findViewById(R.id.vp_viewpager);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);

        if (type == 1 || type == 4 || type == 2) {
            // 仅在这些身份类型下显示邀请按钮
            tv_member_invite.setVisibility(View.VISIBLE);
        } else {
            // Any other type value hides the button, including 0 when no type extra was passed.
            // INVISIBLE still reserves the button's space in the layout.
            tv_member_invite.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        joinFragment = new MemberJoinFragment();
        interactiveFragment = new MemberInteractiveFragment();

        // Each fragment gets a Bundle object of its own holding the same circle id and type, so
        // the two fragments do not share one arguments instance.
        Bundle bundle = new Bundle();
        bundle.putString("encircle_id", encircleId);
        bundle.putInt("type", type);
        joinFragment.setArguments(bundle);

        Bundle bundleInteractive = new Bundle();
        bundleInteractive.putString("encircle_id", encircleId);
        bundleInteractive.putInt("type", type);
        interactiveFragment.setArguments(bundleInteractive);

        // 设置标题
        titles.add("已加入");
        titles.add("成员业绩");
        // 设置布局
        fragments.add(joinFragment);
        fragments.add(interactiveFragment);

        // The titles and fragments were added in matching order just above, "已加入" with the join
        // fragment and "成员业绩" with the interactive fragment. setupWithViewPager then builds the
        // tabs from this adapter.
        adapter = new AdapterPersonalPublishTab(getSupportFragmentManager(), fragments, titles);
        vp_viewpager.setAdapter(adapter);
        tab_layout.setupWithViewPager(vp_viewpager);
        // With two titles the limit is 2, so the fragment of the tab that is not showing is kept
        // rather than destroyed when the user swipes between them.
        vp_viewpager.setOffscreenPageLimit(titles.size());
    }

    // pop
    private void showPoP() {
        // The circle id and name are passed along with "0" and the type as a string; for example,
        // type 4 is sent as "4". The view pager is the first argument, and the context is cast to
        // Activity for the popup.
        InviteFriendsPopup.showPopup(
                vp_viewpager,
                encircleId,
                encircleName,
                mContext,
                (Activity) mContext,
                0 + "",
                null,
                null,
                type + "",
                null,
                new InviteFriendsPopup.ThreeShare() {
                    @Override
                    public void join(SHARE_MEDIA share_media) {
                        InviteFriendsPopup.shareCircle(share_media, mContext);
                    }
                }
        );

    }
}
