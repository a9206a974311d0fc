/*
 * Shows a paged list of wanted items for the user id given to newInstance. From an item the viewer
 * can mark it as wanted, open a supply screen for it, or view its images full screen. initData
 * fetches the page held in mPage: load-more increments mPage first, and refresh resets it to 1 and
 * sets isRefresh so the next accepted reply replaces the list. Replies go into mBeanList, which
 * the adapter displays, and each handled reply closes the refresh through FragmentSelf.closeSwip.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.activity.personal.SupplyActivity;
import com.garmeza.adapter.personal.PersonalGoodsThingsAdapter;
import com.garmeza.app.circle.ActivityFullScreen;
import com.garmeza.bean.http.personal.GetGoodThingsBean;
import com.garmeza.bean.http.personal.WantGoodThingsBean;
import com.garmeza.common.Constant;
import com.garmeza.fragment.tabmain.FragmentSelf;
import com.garmeza.util.UtilsShowPopup;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 说明：
 * 要啥物件的界面
 */

public class GoodsThingsFragment extends Fragment {
    @Bind(R.id.rv_recyclerview)
    RecyclerView mRecyclerview;
    private PersonalGoodsThingsAdapter adapter;
    /**
     * The adapter displays this list, and want uses positions from the adapter to index into it.
     */
    private List<GetGoodThingsBean.DataBean> mBeanList = new ArrayList<>();
    /**
     * Page to request next. Load-more increments it before fetching, and refresh resets it to 1.
     */
    private int mPage = 1;
    private View totalView;
    private Context mContext;
    /**
     * Filled from the userId argument in onCreate and sent as the user_id parameter. It stays null
     * when the fragment has no arguments.
     */
    private String user_id;
    /**
     * Set by refresh and cleared by the first accepted reply after it, which empties mBeanList
     * before adding its page.
     */
    private boolean isRefresh;

    public static GoodsThingsFragment newInstance(String labelId) {
        GoodsThingsFragment newInstance = new GoodsThingsFragment();
        Bundle bundle = new Bundle();
        // Stored under the userId key that onCreate reads back.
        bundle.putString("userId", labelId);
        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            user_id = arguments.getString("userId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        totalView = inflater.inflate(R.layout.fragment_recyclerview, null);
        ButterKnife.bind(this, totalView);
        return totalView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initAdapter();
        initData();
    }

    private void initAdapter() {
        adapter = new PersonalGoodsThingsAdapter(R.layout.item_goods_things, mBeanList, mContext);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setAdapter(adapter);

        // With mPage at 1, a load-more asks for page 2. A reply with no items then calls
        // loadMoreEnd.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                initData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GetGoodThingsBean.DataBean dataBean = (GetGoodThingsBean.DataBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.want:
                        // Only an item with is_want 0 goes to want. Any other value shows a toast
                        // and sends nothing.
                        if (dataBean.getIs_want() == 0) {
                            want(dataBean.getId(), position);
                        } else {
                            UtilsToast.showToast(mContext, "已经想要过");
                        }
                        break;
                    case R.id.applay:
                        Intent intent = new Intent(mContext, SupplyActivity.class);
                        intent.putExtra("goodsId", dataBean.getId());
                        startActivity(intent);
                        break;
                    case R.id.mainimage:
                        Intent moreImg = new Intent(mContext, ActivityFullScreen.class);
                        List<String> photos = new ArrayList<>();
                        // Each image's absolute path is collected in order for the photos extra,
                        // so an item with no extra images opens the full-screen view with an empty
                        // list.
                        for (int i = 0; i < dataBean.getMore_image().size(); i++) {
                            photos.add(dataBean.getMore_image().get(i).getAbsolute_path());
                        }
                        moreImg.putStringArrayListExtra("photos", (ArrayList<String>) photos);
                        startActivity(moreImg);
                        break;
                }
            }
        });
    }

    /**
     * Restarts paging from page 1. The isRefresh flag makes the next accepted reply clear the old
     * items, and load-more is installed again and switched on so the refreshed list can page.
     */
    public void refresh() {
        mPage = 1;
        isRefresh = true;
        adapter.setNewData(mBeanList);
        initData();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                initData();
            }
        });
        adapter.setEnableLoadMore(true);
    }

    private void initData() {
        // The page number at call time is kept for the check in the success callback.
        final int requestPage = mPage;
        VolleyResponseListener<GetGoodThingsBean> mResponseListener = new VolleyResponseListener<GetGoodThingsBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                // mPage is read when the parameters are built, while requestPage keeps the value
                // it had when initData was called.
                params.put("page", String.valueOf(mPage));
                params.put("login_user_id", Constant.mUserData.id);
                params.put("user_id", user_id);
                Log.e("tag", "--1111--parmas----goods-things-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, GetGoodThingsBean response) {
                // Drops a reply for a page beyond the current counter, as after refresh resets
                // mPage. A page 3 reply arriving after a refresh sees 3 > 1 and is ignored, so it
                // is not added to the new list.
                if (requestPage > mPage) {
                    return;
                }
                if (isRefresh) {
                    mBeanList.clear();
                    isRefresh = false;
                }
                FragmentSelf.closeSwip();//关闭刷新
                adapter.loadMoreComplete();
                // An empty page ends paging. Adding its zero items leaves the list unchanged.
                if (response.getData().size() <= 0) {
                    adapter.loadMoreEnd();
                }
                mBeanList.addAll(response.getData());
                adapter.notifyDataSetChanged();
                Log.e("tag", "----------sss-----------------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error both end paging, and mPage keeps the number of the failed
                // page.
                adapter.loadMoreEnd();
                FragmentSelf.closeSwip();//关闭刷新
                Log.e("tag", "----------ffff-----------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                adapter.loadMoreEnd();
                FragmentSelf.closeSwip();//关闭刷新
                Log.e("tag", "----------eeee-----------------" + error);
            }
        };
        VolleyRequestManager.add(mContext, GetGoodThingsBean.class, mResponseListener).setTag(this);
    }

    private void want(final String goodsId, final int position) {
        // The item is captured at click time, so the success callback updates that same object
        // even if mBeanList was cleared and refilled before the reply.
        final GetGoodThingsBean.DataBean wantedBean = mBeanList.get(position);
        VolleyResponseListener<WantGoodThingsBean> mResponseListener = new VolleyResponseListener<WantGoodThingsBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("goodthings_id", goodsId);
                // Without logged-in user data the request is still sent, with an empty
                // login_user_id.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                } else {
                    params.put("login_user_id", "");
                }
                Log.e("tag", "----parmas----goods-things-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, WantGoodThingsBean response) {
                // Updates the item captured at click time, then redraws the list
                // so the new is_want value is shown.
                wantedBean.setIs_want(1);
                UtilsToast.showToast(mContext, "想要成功");
                adapter.notifyDataSetChanged();
                Log.e("tag", "----------sss-----------------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error only log and leave is_want unchanged, so tapping want again
                // sends another request.
                Log.e("tag", "----------ffff-----------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "----------eeee-----------------" + error);
            }
        };
        VolleyRequestManager.add(mContext, WantGoodThingsBean.class, mResponseListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses a popup still showing through the shared UtilsShowPopup field when this
        // fragment resumes.
        if (UtilsShowPopup.popupWindow != null && UtilsShowPopup.popupWindow.isShowing()) {
            UtilsShowPopup.popupWindow.dismiss();
        }
        Log.e("log", "---resume----");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("log", "---onAttach----");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
