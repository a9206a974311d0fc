/*
 * A paged list of items for the user id passed in through newInstance, shown in a vertical
 * recycler view. initData requests one page, and the adapter's load-more callback advances mPage
 * and requests again; a reply for page 1 replaces the list, while later pages are appended.
 * refresh goes back to page 1 and turns load-more on again. Tapping an item opens its goods
 * detail, and tapping its share child view shares the title, description, content id and main
 * image. Replies that are handled also close the swipe refresh through FragmentSelf.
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
import com.garmeza.adapter.personal.DistributionAdapter;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.personal.DistributionListBean;
import com.garmeza.common.Constant;
import com.garmeza.fragment.tabmain.FragmentSelf;
import com.garmeza.util.UtilsShowPopup;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DistributionFragment extends Fragment {


    @Bind(R.id.rv_recyclerview)
    RecyclerView mRecyclerview;


    private View totalView;
    private Context mContext;

    private String user_id;
    /**
     * The page number, starting at 1 and sent with each request; load-more increments it and
     * refresh sets it back to 1.
     */
    private int mPage = 1;
    private DistributionAdapter adapter;
    /**
     * The adapter is given this same list, so changes to it appear after notifyDataSetChanged.
     */
    private List<DistributionListBean.DataBean> mBeanList = new ArrayList<>();

    //获取传递过来的数据
    public static DistributionFragment newInstance(String labelId) {
        DistributionFragment newInstance = new DistributionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", labelId);
        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, user_id stays null.
        if (bundle != null) {
            user_id = bundle.getString("userId");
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
        // The context is taken here, once the fragment is attached, because initAdapter and
        // initData both use it.
        mContext = getActivity();
        initAdapter();
        initData();
    }

    private void initAdapter() {
        adapter = new DistributionAdapter(R.layout.item_distribute, mBeanList, mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setAdapter(adapter);
        //分页加载更多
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
                // position indexes the adapter's data, which is mBeanList.
                DistributionListBean.DataBean bean = (DistributionListBean.DataBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.share:
                        //分享
                        String id = bean.getContent_id();
                        String pic = bean.getMain_image();
                        GarmezaShareContent garmezaShareContent = new GarmezaShareContent(mContext,
                                bean.getTitle(), bean.getDescription(), id, pic, true);
                        garmezaShareContent.share(view);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //转跳到详情
                DistributionListBean.DataBean bean = (DistributionListBean.DataBean) adapter.getData().get(position);
                // Only the content id is passed; the other three arguments are null.
                ActivityNewGoodsDetial.start(mContext, bean.getContent_id(), null, null,null);
            }
        });
    }

    public void refresh() {
        // Resetting mPage before initData makes the reply count as page 1, so mBeanList is cleared
        // before the new items are added.
        mPage = 1;
        adapter.setNewData(mBeanList);
        initData();
        //分页加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                initData();
            }
        });
        // Undoes any earlier loadMoreEnd, so scrolling to the end loads page 2 again.
        adapter.setEnableLoadMore(true);
    }

    private void initData() {
        // Snapshot of the page at call time, so the reply can be matched with the page it was
        // requested for.
        final int requestPage = mPage;
        VolleyResponseListener<DistributionListBean> mResponseListener = new VolleyResponseListener<DistributionListBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("page", String.valueOf(mPage));
                params.put("login_user_id", Constant.mUserData.id);
                params.put("user_id",user_id);
                Log.e("tag", "--333--parmas----goods-things-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, DistributionListBean response) {
                // A reply for a page beyond the current one is dropped. For example, if refresh
                // resets mPage to 1 while a page-3 request is pending, the page-3 reply is ignored
                // and does not append to the new list.
                if (requestPage > mPage) {
                    return;
                }
                // A first-page reply replaces the list instead of appending, which is how refresh
                // starts the data over.
                if (requestPage == 1) {
                    mBeanList.clear();
                }
                adapter.loadMoreComplete();
                // An empty page marks the end, so the adapter stops asking for more.
                if (response.getData().size() <= 0) {
                    adapter.loadMoreEnd();
                }
                FragmentSelf.closeSwip();
                mBeanList.addAll(response.getData());
                adapter.notifyDataSetChanged();

                Log.e("tag", "----------sss----------res-------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failed page also ends load-more, so paging stays off until refresh turns it
                // back on.
                adapter.loadMoreEnd();
                FragmentSelf.closeSwip();
                Log.e("tag", "----------ffff-----------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                FragmentSelf.closeSwip();
                adapter.loadMoreEnd();
                Log.e("tag", "----------eeee-----------------" + error);

            }
        };

        // Tagging the request with this fragment lets Volley cancel all of this fragment's
        // requests with cancelAll(this).
        VolleyRequestManager.add(mContext, DistributionListBean.class, mResponseListener).setTag(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        //对话框隐藏
        if (UtilsShowPopup.popupWindow != null) {
            if (UtilsShowPopup.popupWindow.isShowing()) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recycler view field when the view tree goes away, since the fragment
        // itself can outlive its view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
