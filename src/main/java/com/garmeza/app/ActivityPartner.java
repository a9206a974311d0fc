/*
 * Shows the partner list of one circle with pull-to-refresh and paging, and lets the user remove
 * partners or open the invite screen. The intent supplies circle_id, circle_name and an initial
 * BeanPartnerList, whose data list becomes circle_list, the single list the adapter shows and
 * every request mutates. cur_page is shared between the loading listener and loadData: refresh and
 * resume reset it to 1, load more increments it, and failures roll it back. Removal goes from an
 * adapter click through a confirm dialog to removePartner, which drops the row only after the
 * server answers.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.AdapterPartner;
import com.garmeza.app.circle.Bean.BeanDeletePartner;
import com.garmeza.app.circle.Bean.BeanPartnerList;
import com.garmeza.common.Constant;
import com.garmeza.dialog.DialogWithYesOrNoUtils;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * Description  合伙人
 */

public class ActivityPartner extends BaseActivity implements View.OnClickListener {

    private AdapterPartner mAdapterPartner;
    private TextView tv_invite_friend;
    private ImageView im_back;
    private String circle_id,circle_name;
    /**
     * The same list object is passed to the adapter, changed in place by both requests, and then
     * handed to setList again.
     */
    private ArrayList<BeanPartnerList.DataBean> circle_list;

    private BeanPartnerList mBeanPartnerList;
    private XRecyclerView mXRecyclerView;
    /**
     * Next page to request: 1 on refresh or resume, incremented by load more, decremented when a
     * load-more request fails.
     */
    private int cur_page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);
        circle_id = getIntent().getStringExtra("circle_id");
        circle_name = getIntent().getStringExtra("circle_name");
        // Required: setXRV calls getData on it without a null check.
        mBeanPartnerList = (BeanPartnerList) getIntent().getSerializableExtra("circle_list");
        initview();
    }

    private void initview() {
        mXRecyclerView = (XRecyclerView) findViewById(R.id.xrvpartner);
        tv_invite_friend = (TextView) findViewById(R.id.tv_add_partner);
        im_back = (ImageView) findViewById(R.id.iv_back);
        tv_invite_friend.setOnClickListener(this);
        im_back.setOnClickListener(this);
        setXRV();
    }

    private void setXRV() {
        // The cast keeps the bean's own list instance, so later clear and addAll calls change the
        // data the adapter was built with.
        circle_list = (ArrayList<BeanPartnerList.DataBean>) mBeanPartnerList.getData();
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapterPartner = new AdapterPartner(this, circle_list,circle_id);
        mXRecyclerView.setAdapter(mAdapterPartner);
        // The adapter reports a remove tap by position, and that position goes through the dialog
        // to removePartner.
        mAdapterPartner.setOnRemovePartnerClickLisenter(new AdapterPartner.OnItemClickLisenter() {
            @Override
            public void onItemClick(int pos) {
                showRemoveDialog(pos);
            }
        });
        loadAndRefresh();
    }

    private void loadAndRefresh() {
        // Re-enables both gestures that setXRV switched off, and installs the paging listener.
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingMoreProgressStyle(2);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and the page-1 response replaces the list contents.
                cur_page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; the failure callbacks undo this if the
                // request fails.
                cur_page++;
                loadData();
            }
        });
    }

    public void loadData() {
        Class c = BeanPartnerList.class;
        // The page is captured so each callback knows which page it answers, even if cur_page has
        // moved on by then.
        final int page = cur_page;
        VolleyResponseListener<BeanPartnerList> mResponseListener = new VolleyResponseListener<BeanPartnerList>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", circle_id);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", String.valueOf(page));
                // Each page asks for 12 partners.
                params.put("page_size", "12");
                Log.i("log", "-------circlefriends--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPartnerList response) {
                // Drops stale load-more answers. If page 3 is requested and a refresh then sets
                // cur_page to 1, page 3 is neither 1 nor current, so it is ignored. Page-1 answers
                // are always applied.
                if (page != 1 && page != cur_page) {
                    return;
                }
                if (response != null && response.getData() != null) {
                    int size = response.getData().size();
                    Log.i("log", "-------circlefriends--onSuccessResponse----" + response.getData().size());
                    if (size > 0) {
                        // Page 1 replaces the list and later pages append; an empty page leaves
                        // the list alone and shows a "no more data" toast.
                        if (page == 1) {
                            circle_list.clear();
                        }
                        circle_list.addAll(response.getData());
                        mAdapterPartner.setList(circle_list);
                    } else {
                        UtilsToast.showToast(ActivityPartner.this, "已经没有数据啦");
                    }
                } else {
                    UtilsToast.showToast(ActivityPartner.this, "已经没有数据啦");
                }
                // Both completion calls run, so whichever indicator is active, refresh or load
                // more, stops.
                mXRecyclerView.loadMoreComplete();
                mXRecyclerView.refreshComplete();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------circlefriends--onFailResponse----" + failMsg.toString());
                // Rollback only applies to a load-more page that is still current. If page 3 fails
                // while cur_page is 3, cur_page goes back to 2, and the next load more asks for 3
                // again.
                if (page > 1 && page == cur_page) {
                    cur_page--;
                }
                mXRecyclerView.loadMoreComplete();
                mXRecyclerView.refreshComplete();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------circlefriends--onErrorResponse----" + error.toString());
                if (page > 1 && page == cur_page) {
                    cur_page--;
                }
                mXRecyclerView.loadMoreComplete();
                mXRecyclerView.refreshComplete();
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    public void removePartner(final int pos) {
        Class c = BeanDeletePartner.class;
        VolleyResponseListener<BeanDeletePartner> mResponseListener = new VolleyResponseListener<BeanDeletePartner>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", circle_id);
                params.put("login_user_id", Constant.mUserData.id);
                // The id is read from circle_list at pos when the request parameters are built, so
                // it refers to the list as it is at that moment.
                params.put("relieve_encircle_id", circle_list.get(pos).getId());
                Log.i("log", "-------circlefriends--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeletePartner response) {
                Log.i("log", "-------circlefriends--onSuccessResponse---removePartner-");
                UtilsToast.showToast(ActivityPartner.this, "解除成功");
                // The row is removed locally only after the server confirms, and then the adapter
                // is refreshed.
                circle_list.remove(pos);
                mAdapterPartner.setList(circle_list);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------circlefriends--onFailResponse----" + failMsg.toString());
                UtilsToast.showToast(ActivityPartner.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Network errors are only logged; unlike a fail response, no toast is shown.
                Log.i("log", "-------circlefriends--onErrorResponse----" + error.toString());
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    private void showRemoveDialog(final int pos){
        // Only the confirm action triggers removal; the edit-text callback is left empty.
        DialogWithYesOrNoUtils.getInstance().showDialog(this, "确定解除 " + circle_name + " 圈子的伙伴关系", new DialogWithYesOrNoUtils.DialogCallBack() {
            @Override
            public void executeEvent() {
                removePartner(pos);
            }

            @Override
            public void executeEditEvent(String editText) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_partner:
                // The invite screen gets only the circle id; returning from it goes through
                // onResume, which reloads page 1.
                Intent intent = new Intent(this, ActivityInviePartner.class);
                intent.putExtra("circle_id",circle_id);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first display, resets to page 1 and reloads, replacing the
        // list that came with the intent.
        cur_page = 1;
        loadData();
    }
}
