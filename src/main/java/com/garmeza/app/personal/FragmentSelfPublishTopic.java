/*
 * Shows one user's published items of the kind given by requestType in an EasyRecyclerView with a
 * load-more footer. onCreate maps requestType to the adapter's type, onViewCreated finds the
 * views, builds the adapter and fetches the current page, and load-more advances mPage before
 * fetching again. getData clears the adapter on page 1, appends later pages, drops replies for
 * pages past mPage, and shows an empty view with a message chosen by requestType and frome.
 * refresh restarts from page 1, and a deletion result from a child activity removes one row by
 * position.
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
import com.garmeza.adapter.personal.AdapterFragmentPublishTopic;
import com.garmeza.bean.http.personal.BeanPersonalPublish;
import com.garmeza.common.Constant;
import com.garmeza.fragment.tabmain.FragmentSelf;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class FragmentSelfPublishTopic extends Fragment {

    /**
     * Both arguments are read back in onCreate. requestType is also sent as the request's type
     * parameter.
     */
    public static FragmentSelfPublishTopic newInstance(String userId, String type) {
        FragmentSelfPublishTopic fragment = new FragmentSelfPublishTopic();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("requestType", type);
        fragment.setArguments(args);
        return fragment;
    }

    private String mUserId;
    /**
     * Holds the page to fetch. load-more raises it, refresh resets it to 1, and failures lower it
     * again.
     */
    private int mPage = 1;

    private Context mContext;
    private EasyRecyclerView recycler;
    private AdapterFragmentPublishTopic adapterPublishTopic;
    private TextView emptyText;

    private int type = 0; //该参数为publishAdapter中的type参数


    private String requestType;

    private int frome;//判断从哪个页面进来的 2、代表别人的

    public int getFrome() {
        return frome;
    }

    /**
     * frome is not stored in the arguments bundle, so only this setter changes it. Its default of
     * 0 selects the non-2 messages.
     */
    public void setFrome(int frome) {
        this.frome = frome;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getString("userId");
            requestType = getArguments().getString("requestType");
            // The mapping is "2" to 2, "3" to 3 and "4" to 1. Any other value, "0" included,
            // leaves type at 0.
            if (requestType.equals("2")) {
                type = 2;
            } else if (requestType.equals("3")) {
                type = 3;
            } else if (requestType.equals("4")) {
                type = 1;
            }
        }
        Log.e("tag", "-----article--creat------" + mPage);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_publish_topic, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext must be set before initAdapter and getData, which both pass it on.
        mContext = getActivity();
        initView(view);
        initAdapter();
        getData();
    }

    private void initView(View view) {
        recycler = (EasyRecyclerView) view.findViewById(R.id.fragment_personal_topic_recycler);
        emptyText = (TextView) view.findViewById(R.id.tv_empty_mes);
    }

    private void initAdapter() {
        // The adapter receives the screen width and the activity's window. getActivity is non-null
        // here because the fragment is attached while its view is created.
        adapterPublishTopic = new AdapterFragmentPublishTopic(this, mContext, type, WindowUtils.getScreenWith(mContext),getActivity().getWindow());
        adapterPublishTopic.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mPage is raised before getData, which snapshots it as the page of this request.
                mPage++;
                getData();

            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(adapterPublishTopic);
    }

    private void getData() {
        // The snapshot fixes which page this reply belongs to. The success callback compares it
        // with the current mPage to detect a refresh that happened in between.
        final int page = mPage;
        VolleyResponseListener<BeanPersonalPublish> mResponseListener = new VolleyResponseListener<BeanPersonalPublish>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", mUserId);
                params.put("type", requestType);
                params.put("page", String.valueOf(mPage));
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                } else {
                    params.put("login_user_id", "");

                }
                Log.e("tag", "-------publish---parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPersonalPublish response) {

                // closeSwip and pauseMore run before the stale check, so they also run for replies
                // that are dropped.
                FragmentSelf.closeSwip();
                adapterPublishTopic.pauseMore();

                // A later page's answer that arrives after refresh() is dropped.
                if (page > mPage)
                    return;

                // Clearing on page 1 makes a refresh replace the rows instead of appending to
                // them.
                if (page == 1)
                    adapterPublishTopic.clear();

                adapterPublishTopic.addAll(response.getData());

                // The empty view appears only when no page has added any row.
                if (adapterPublishTopic.getAllData().size() == 0) {
                    recycler.showEmpty();
                    Log.e("tag", "-----getFrome---------" + frome);
                    // On success, both branches choose the message by requestType alone. A
                    // requestType of "4" matches none of them and leaves emptyText unchanged.
                    if (frome == 2) {
                        if (requestType.equals("2")) {
                            emptyText.setText("还没有发布的话题哦~");
                        } else if (requestType.equals("3")) {
                            emptyText.setText("还没有发布的好物哦~");
                        } else if (requestType.equals("0")) {
                            emptyText.setText("还没有发布的文章哦~");
                        }

                    } else {
                        if (requestType.equals("2")) {
                            emptyText.setText("还没有发布的话题哦~");
                        } else if (requestType.equals("3")) {
                            emptyText.setText("还没有发布的好物哦~");
                        } else if (requestType.equals("0")) {
                            emptyText.setText("还没有发布的文章哦~");
                        }

                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                FragmentSelf.closeSwip();
                adapterPublishTopic.pauseMore();
                // This rolls back whenever mPage is above 1, whichever page failed. For example,
                // with mPage at 3, a failure of page 3 sets it to 2, so the next load-more asks
                // for 3 again. A first-page failure leaves it at 1.
                if (mPage > 1) mPage--;
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                FragmentSelf.closeSwip();
                adapterPublishTopic.pauseMore();
                if (mPage > 1) mPage--;
                if (adapterPublishTopic.getAllData().size() == 0) {
                    recycler.showEmpty();
                    // Unlike the success path, the error messages here also differ by frome, which
                    // picks between the two wordings.
                    if (frome == 2) {
                        if (requestType.equals("2")) {
                            emptyText.setText("他还没有发布的话题哦~");
                        } else if (requestType.equals("3")) {
                            emptyText.setText("他还没有发布的好物哦~");
                        } else if (requestType.equals("0")) {
                            emptyText.setText("他还没有发布的文章哦~");
                        }
                    } else {
                        if (requestType.equals("2")) {
                            emptyText.setText("你还没有发布的话题哦~");
                        } else if (requestType.equals("3")) {
                            emptyText.setText("你还没有发布的好物哦~");
                        } else if (requestType.equals("0")) {
                            emptyText.setText("你还没有发布的文章哦~");
                        }
                    }
                }
            }
        };
        VolleyRequestManager.add(mContext, BeanPersonalPublish.class, mResponseListener);
    }


    /**
     * Public so callers can reload from the first page. A later page still in flight then returns
     * with a page above 1 and is dropped.
     */
    public void refresh() {
        mPage = 1;
        getData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag", "--------delete----1111-----");
        // Request 1 with result 12 marks a deletion. A missing "position" extra defaults to 0, so
        // the first row is removed.
        if (requestCode == 1 && resultCode == 12) {
            //删除话题 更新列表
            int position = data.getIntExtra("position", 0);
            adapterPublishTopic.remove(position);
            Log.e("tag", "--------delete---------");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
