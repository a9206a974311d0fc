/*
 * Screen for editing the home channel tabs, shown as a three-column grid. onCreate binds the
 * views, then builds GridRecyclerViewAdapter over two lists held by this activity: myChannels and
 * otherChannels. It then requests the label data, and the response fills both lists before
 * refreshing the adapter. An item click, the back key and the close icon each put myChannels under
 * "mychannels" in a bundle stored as extra "mybundle", return result code 2 and finish.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.adapter.home.GridRecyclerViewAdapter;
import com.garmeza.bean.http.home.BeanHomeLabel;
import com.garmeza.bean.http.home.ChannelEntity;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityAddTab extends BaseActivity {
    @Bind(R.id.add_tab_close)
    ImageView addTabClose;
    @Bind(R.id.add_tab)
    RecyclerView addTab;
    /**
     * Both lists are passed to the adapter at construction and later filled in place, so
     * notifyDataSetChanged shows the new items without handing over new lists.
     */
    private List<ChannelEntity> myChannels = new ArrayList<>();
    private List<ChannelEntity> otherChannels = new ArrayList<>();
    private Context mContext;
    private GridRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tab);
        // bind must follow setContentView so the ids can be found; it fills addTab and
        // addTabClose, which initAdapter uses next.
        ButterKnife.bind(this);
        mContext = this;
        initAdapter();
        initData();
    }

    private void initAdapter() {

        // The same ItemTouchHelper is attached to the grid and also given to the adapter, with its
        // behaviour defined by RecyclerItemTouchHelperCallback.
        ItemTouchHelper helper = new ItemTouchHelper(new RecyclerItemTouchHelperCallback());
        helper.attachToRecyclerView(addTab);
        adapter = new GridRecyclerViewAdapter(mContext, myChannels, otherChannels, helper);
        addTab.setAdapter(adapter);
        // The grid has three columns, and getSpanSize decides each position's width. For example,
        // an item of view type 1 gets span 1, so three such items share a row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // view types 0 and 2 take the whole row, the rest one cell
                return (viewType != 0 && viewType != 2) ? 1 : 3;

            }
        });
        addTab.setLayoutManager(manager);
        // The callbacks run after onCreate has returned, so the grid first appears with both lists
        // empty.
        VolleyRequestManager.add(mContext, BeanHomeLabel.class, new VolleyResponseListener<BeanHomeLabel>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no user data the request goes out without login_user_id.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeLabel response) {
                // Two fixed channels with ids "b" and "a" always come first in myChannels, ahead
                // of every server label.
                ChannelEntity fineChannel = new ChannelEntity();
                fineChannel.setId("b");
                fineChannel.setName("精选");
                myChannels.add(fineChannel);
                ChannelEntity newChannel = new ChannelEntity();
                newChannel.setId("a");
                newChannel.setName("最新");
                myChannels.add(newChannel);
                // Each home keyword label becomes a channel with its id, its title as the name and
                // its display order, appended in response order.
                for (int i = 0; i < response.getData().getHome_keyword_label().size(); i++) {
                    ChannelEntity entity = new ChannelEntity();
                    entity.setId(response.getData().getHome_keyword_label().get(i).getId());
                    entity.setName(response.getData().getHome_keyword_label().get(i).getTitle());
                    entity.setDisplay_order(response.getData().getHome_keyword_label().get(i).getDisplay_order());
                    myChannels.add(entity);
                }
                // Recommended labels are copied the same way but go to otherChannels, the pool
                // outside the user's tabs.
                for (int i = 0; i < response.getData().getRecommend_keyword_label().size(); i++) {
                    ChannelEntity entity = new ChannelEntity();
                    entity.setName(response.getData().getRecommend_keyword_label().get(i).getTitle());
                    entity.setId(response.getData().getRecommend_keyword_label().get(i).getId());
                    entity.setDisplay_order(response.getData().getRecommend_keyword_label().get(i).getDisplay_order());
                    otherChannels.add(entity);
                }

                // There is one full refresh after both lists are filled, not one per item.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // The failure message is only printed to standard output.
                System.out.println(failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        });
        adapter.setOnItemClickLitener(new GridRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(List<ChannelEntity> channelEntity, String entity) {
                // myChannels is emptied and refilled in place rather than reassigned, so the
                // returned list follows the order the adapter reports.
                myChannels.clear();
                for (int i = 0; i < channelEntity.size(); i++) {
                    myChannels.add(channelEntity.get(i));
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast works because myChannels is an ArrayList; its entries must also be
                // serializable when the bundle is written.
                bundle.putSerializable("mychannels", (Serializable) myChannels);
                intent.putExtra("mybundle", bundle);
                // The result code is 2 rather than RESULT_OK, so the caller must test for 2 before
                // reading "mybundle" and then "mychannels".
                setResult(2, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        adapter.setDataLitener(new GridRecyclerViewAdapter.DataLitener() {
            @Override
            public void getData(List<ChannelEntity> data) {
                for (int i = 0; i < data.size(); i++) {
                }
            }


        });
    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back returns the current myChannels with code 2 instead of cancelling, so edits are kept the
     * same way as with the close icon.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mychannels", (Serializable) myChannels);
        intent.putExtra("mybundle", bundle);
        setResult(2, intent);
        finish();
    }

    /**
     * This handler is reached through the ViewBinder's debounced listener; the switch acts only on
     * the close icon's id.
     */
    @OnClick(R.id.add_tab_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_tab_close:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("mychannels", (Serializable) myChannels);
                intent.putExtra("mybundle", bundle);
                setResult(2, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
