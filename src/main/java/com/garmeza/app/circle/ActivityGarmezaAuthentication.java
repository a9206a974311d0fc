/*
 * Shows the signed-in user's authentication page, which has two tabs: personal (mode 0) and V
 * (mode 1), each with its own banner, indicator and bottom layout. onCreate builds the views and
 * then calls getInfo, which requests the list of items. The last returned item is kept apart, and
 * the rest fill a 4-column grid. configLayout swaps the tab content, and it also adds or removes
 * that held-back item in the adapter, so the extra item is shown only on the V tab. A scroll
 * listener shows a mode-matched toolbar background once the page has scrolled past the banner.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.AdapterGarmezaAuthentication;
import com.garmeza.bean.http.circle.BeanPersonAuth;
import com.garmeza.common.Constant;
import com.garmeza.customview.FullyGridLayoutManager;
import com.garmeza.customview.ScrollViewY;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 拼忆认证
 */

public class ActivityGarmezaAuthentication extends BaseActivity implements View.OnClickListener {
    private ImageView im_back, im_top_bg, im_toolbar_bg;
    private TextView tv_auth_person, tv_auth_v;
    private LinearLayout ll_parent_bottom, ll_loading;
    private EasyRecyclerView rv_view;
    private ScrollViewY mMyScrollview;
    /**
     * Last result of the scroll test; configLayout reuses it so the toolbar background follows the
     * new mode without waiting for another scroll.
     */
    private boolean isShowTitle;
    /**
     * Scroll threshold in pixels, set to 80dp in initViews; scrolling past it shows the toolbar
     * background.
     */
    private int topBghei;
    private View view_person, view_v;

    private ImageView im_fir_indecater, im_sec_indecater;
    /**
     * 0 is the personal tab and 1 is the V tab; the field starts at 0, matching the personal
     * layout added in initViews.
     */
    private int mode;
    private AdapterGarmezaAuthentication mAdapterGarmezaAuthentication;

    private ImageView avatar;
    /**
     * The item removed from the end of the response list; it is appended to the adapter only while
     * mode is 1.
     */
    private BeanPersonAuth.DataBean mDataBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityGarmezaAuthentication.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinyiauthentication);
        initViews();
        getInfo();
    }

    private void initViews() {
        im_back = (ImageView) findViewById(R.id.im_back);
        im_top_bg = (ImageView) findViewById(R.id.im_top_bg);
        im_toolbar_bg = (ImageView) findViewById(R.id.im_toolbar_bg);
        tv_auth_person = (TextView) findViewById(R.id.tv_auth_person);
        tv_auth_v = (TextView) findViewById(R.id.tv_auth_v);
        ll_parent_bottom = (LinearLayout) findViewById(R.id.ll_parent_bottom);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);

        rv_view = (EasyRecyclerView) findViewById(R.id.rv_view);
        mMyScrollview = (ScrollViewY) findViewById(R.id.sc_view);

        im_fir_indecater = (ImageView) findViewById(R.id.im_fir_indecater);
        im_sec_indecater = (ImageView) findViewById(R.id.im_sec_indecater);
        // Only the first indicator starts visible, to match the personal tab that opens by
        // default.
        im_sec_indecater.setVisibility(View.INVISIBLE);
        avatar = (ImageView) findViewById(R.id.certification_avatar);
        // The avatar is drawn as a 52dp circle and reads Constant.mUserData directly, so it needs
        // a signed-in user before this screen opens.
        GlideUtils.loadCircleImage(ActivityGarmezaAuthentication.this, Constant.mUserData.user_avatar, avatar, "", UtilDpOrPx.dip2px(this, 52), UtilDpOrPx.dip2px(this, 52));

        mMyScrollview.setOnScrollListener(new ScrollViewY.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("wqq", "位移的大小 scrollY--" + scrollY + ",topBghei--" + topBghei);
                // Example: with 80dp at density 2 the threshold is 160px, so scrollY 161 shows the
                // background and 160 hides it.
                if (scrollY > topBghei) {
                    isShowTitle = true;
                } else {
                    isShowTitle = false;
                }
                isShowTitle(isShowTitle);
            }
        });

        topBghei = UtilDpOrPx.dip2px(this, 80);

        if (view_person == null) {
            view_person = LayoutInflater.from(this).inflate(R.layout.layout_pinyiauthentication, null);
        }
        ll_parent_bottom.addView(view_person);

        im_back.setOnClickListener(this);
        tv_auth_person.setOnClickListener(this);
        tv_auth_v.setOnClickListener(this);
        // The loading overlay takes clicks while the request runs, so taps on it show a wait toast
        // instead of reaching the views below.
        ll_loading.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_auth_person://个人认证
                // Re-tapping the current tab is ignored; otherwise the held-back item would be
                // added twice or removed again.
                if (mode != 0) {
                    mode = 0;
                    configLayout();
                }
                break;
            case R.id.tv_auth_v://v认证
                if (mode != 1) {
                    mode = 1;
                    configLayout();
                }
                break;
            case R.id.ll_loading:
                UtilsToast.showToast(this, "正在请求请稍后");
                break;
            default:
        }
    }


    /**
     * Each switch clears the container and re-adds the cached inflated view for the tab, so each
     * tab's layout is inflated at most once.
     */
    private void configLayout() {
        isShowTitle(isShowTitle);
        ll_parent_bottom.removeAllViews();
        if (mode == 0) {
            if (view_person == null) {
                view_person = LayoutInflater.from(this).inflate(R.layout.layout_pinyiauthentication, null);
            }
            ll_parent_bottom.addView(view_person);
            im_top_bg.setImageResource(R.drawable.person_authen_bg);

            im_fir_indecater.setVisibility(View.VISIBLE);
            im_sec_indecater.setVisibility(View.INVISIBLE);
            // Leaving the V tab removes the last adapter item, which is the held-back item added
            // when that tab was entered.
            if (mAdapterGarmezaAuthentication != null && mDataBean != null) {
                mAdapterGarmezaAuthentication.removeLast();
            }

        } else {
            if (view_v == null) {
                view_v = LayoutInflater.from(this).inflate(R.layout.layout_pinyiauthentication_v, null);
            }
            ll_parent_bottom.addView(view_v);
            im_top_bg.setImageResource(R.drawable.person_authen_bg_v);
            im_fir_indecater.setVisibility(View.INVISIBLE);
            im_sec_indecater.setVisibility(View.VISIBLE);
            // Both checks fail until getInfo has succeeded with a non-empty list, so a tab switch
            // before that changes only the layouts.
            if (mAdapterGarmezaAuthentication != null && mDataBean != null) {
                mAdapterGarmezaAuthentication.addItem(mDataBean);
            }
        }
    }

    private void isShowTitle(boolean isShow) {
        if (isShow) {
            if (mode == 0) {
                im_toolbar_bg.setBackgroundResource(R.drawable.person_authen_bg);
            } else {
                im_toolbar_bg.setBackgroundResource(R.drawable.person_authen_bg_v);
            }
        } else {
            // 0xFFFFFF has a zero alpha byte, so this makes the toolbar background fully
            // transparent, not opaque white.
            im_toolbar_bg.setBackgroundColor(0xFFFFFF);
        }
    }

    /**
     * Shows the loading overlay and queues the request; every callback hides the overlay again.
     */
    private void getInfo() {
        ll_loading.setVisibility(View.VISIBLE);

        Class c = BeanPersonAuth.class;
        VolleyResponseListener<BeanPersonAuth> mResponseListener = new VolleyResponseListener<BeanPersonAuth>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Sends the user id plus a fixed v=1; Constant.mUserData is assumed to be set.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("v", String.valueOf(1));
                Log.e("wqq", "他人主页 configParams " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPersonAuth bean) {
                Log.e("wqq", "他人主页 onSuccessResponse- " + bean);
                ll_loading.setVisibility(View.GONE);
                if (bean != null) {
                    int len = bean.getData().size();
                    // Example: with 5 items, item 5 goes to mDataBean and items 1–4 fill the grid;
                    // with 0 items mDataBean stays null, and the V tab adds nothing.
                    mDataBean = len > 0 ? bean.getData().remove(len - 1) : null;//最后一条特殊

                    // The adapter is created only here, so mAdapterGarmezaAuthentication stays
                    // null until the first successful response.
                    mAdapterGarmezaAuthentication = new AdapterGarmezaAuthentication(ActivityGarmezaAuthentication.this);
                    rv_view.setLayoutManager(new FullyGridLayoutManager(ActivityGarmezaAuthentication.this, 4));
                    rv_view.setAdapter(mAdapterGarmezaAuthentication);

                    mAdapterGarmezaAuthentication.addAll(bean.getData());
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                ll_loading.setVisibility(View.GONE);
                Log.e("wqq", "他人主页 onFailResponse " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                ll_loading.setVisibility(View.GONE);
                Log.e("wqq", "他人主页 onErrorResponse " + error.getMessage());
                // A response that cannot be parsed is read as a deregistered account: a toast is
                // shown and the screen closes; other errors only hide the overlay.
                if (error instanceof ParseError) {
                    UtilsToast.showToast(context, "该用户已注销");
                    finish();
                }
            }
        };

        VolleyRequestManager.add(this, c, mResponseListener);

    }
}
