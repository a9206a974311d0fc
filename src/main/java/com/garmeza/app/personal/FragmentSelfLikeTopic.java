/*
 * Shows the items a user has liked, one kind per instance, chosen by the request type string given
 * to newInstance. onCreate maps that string to an int passed to the adapter. onViewCreated binds
 * the list and empty text, builds the adapter and fetches page 1. Load-more raises mPage and
 * fetches again, and failures go through onLoadFailed to undo that. After each success, an empty
 * adapter shows the list's empty state with a message picked by the request type. onActivityResult
 * removes a row when the started screen reports its position.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterSelfLikeTopic;
import com.garmeza.bean.http.personal.BeanGetPersonalLike;
import com.garmeza.common.Constant;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class FragmentSelfLikeTopic extends Fragment {
    private String mUserId;
    /**
     * Sent unchanged as the "type" param, and it picks the empty message.
     */
    private String requestType;
    private Context mContext;
    private AdapterSelfLikeTopic adapterSelfLikeTopic;
    private EasyRecyclerView recycler;
    private TextView emptyText;
    private int mPage = 1;
    /**
     * Int form of requestType for the adapter. "2" gives 2, "3" gives 3, "0" gives 0, and any
     * other string leaves the default 0.
     */
    private int type;

    public static FragmentSelfLikeTopic newInstance(String labelId, String type) {
        FragmentSelfLikeTopic fragment = new FragmentSelfLikeTopic();
        Bundle bundle = new Bundle();
        // The labelId parameter is stored under "userId" and later sent as "user_id".
        bundle.putString("userId", labelId);
        bundle.putString("requestType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserId = bundle.getString("userId");
            requestType = bundle.getString("requestType");
            // Assumes the "requestType" argument is present. Matching is exact, so " 2" falls
            // through to the default.
            if (requestType.equals("2")) {
                type = 2;
            } else if (requestType.equals("3")) {
                type = 3;
            }else if (requestType.equals("0")){//文章
                type = 0;
            }
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_self_like_topic, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initView(view);
        initAdapter();
        getData();
    }

    private void initAdapter() {
        // Takes the mapped int type, the screen width and the Activity's window. It needs
        // mContext, so it runs after onViewCreated sets it.
        adapterSelfLikeTopic = new AdapterSelfLikeTopic(FragmentSelfLikeTopic.this,mContext,type, WindowUtils.getScreenWith(mContext),getActivity().getWindow());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setAdapter(adapterSelfLikeTopic);
        adapterSelfLikeTopic.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                mPage ++;
                getData();
            }

        });
    }

    private void initView(View view) {
        recycler = (EasyRecyclerView) view.findViewById(R.id.self_like_topic);
        emptyText = (TextView) view.findViewById(R.id.tv_empty_mes);
    }

    private void getData() {
        VolleyResponseListener<BeanGetPersonalLike> mResponseListener = new VolleyResponseListener<BeanGetPersonalLike>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Unlike login_user_id, this comes from the fragment's arguments, so the list is
                // for the user it was created for.
                params.put("user_id", mUserId);
                params.put("page", String.valueOf(mPage));
                params.put("type", requestType);
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("log", "----------parmas--like-------------" + params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanGetPersonalLike response) {
                // The empty check runs after appending and counts all loaded pages. An empty page
                // 3 after two full pages does not show the empty state.
                adapterSelfLikeTopic.addAll(response.getData());
                if (adapterSelfLikeTopic.getAllData().size() == 0) {
                    recycler.showEmpty();
                    if (requestType.equals("2")) {//话题
                        emptyText.setText("\u4f60\u8fd8\u6ca1\u6709\u559c\u6b22\u7684\u8bdd\u9898\u54e6~");
                    } else if (requestType.equals("0")){//文章
                        emptyText.setText("\u4f60\u8fd8\u6ca1\u6709\u559c\u6b22\u7684\u6587\u7ae0\u54e6~");
                    } else if (requestType.equals("3")) {//物品
                        emptyText.setText("\u4f60\u8fd8\u6ca1\u6709\u559c\u6b22\u7684\u597d\u7269\u54e6~");
                    }
                }
                Log.e("log", "-------parmas---sss-----------------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures log, step the page back and pause the more view; the list stays as it is.
                Log.e("log", "-------parmas---ffff-----------------" + failMsg);
                // The list stays as it is. onLoadFailed steps the page back and pauses the more
                // view.
                onLoadFailed();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("log", "-------parmas---eeee-----------------" + error);
                onLoadFailed();
            }
        };

        VolleyRequestManager.add(mContext, BeanGetPersonalLike.class, mResponseListener);
    }

    /**
     * Shared by both failure handlers. For example, mPage 4 becomes 3 so the next load-more
     * retries page 4, and page 1 stays at 1. Pausing keeps the more view from firing again on its
     * own.
     */
    private void onLoadFailed() {
        if (mPage > 1) {
            mPage--;
        }
        adapterSelfLikeTopic.pauseMore();
    }


    /**
     * 取消关注，刷新界面
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 with result 12 removes the reported position. A missing "position" extra
        // defaults to 0, which removes the first row.
        if (requestCode == 2 && resultCode == 12) {
            int position = data.getIntExtra("position", 0);
            adapterSelfLikeTopic.remove(position);
        }
    }
}
