/*
 * Shows another user's encircle lists in a vertical RecyclerView, loaded from the server through
 * Volley. newInstance puts userId and type into the arguments, and onCreateView reads them back
 * before it looks up the views. onViewCreated, and later refresh, call getCircleInfo, which queues
 * a request for OtherPeopleThreeCircleBean. The listener's success path stores the result and
 * rebuilds the adapter. Every callback first calls FragmentSelf.closeSwip.
 */
package com.garmeza.app.other.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.garmeza.R;
import com.garmeza.app.other.adapter.OtherThreeCircleAdapter;
import com.garmeza.app.other.bean.OtherPeopleThreeCircleBean;
import com.garmeza.common.Constant;
import com.garmeza.fragment.tabmain.FragmentSelf;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class OtherThreeCircleFragment extends BaseFragment {

    private String userId;
    private String type;
    private View circleLine;
    private RecyclerView easyRecyclerView;
    private OtherThreeCircleAdapter adapter;
    private OtherPeopleThreeCircleBean otherPeopleThreeCircleBean;


    /**
     * The arguments go into the Bundle so they survive when the framework recreates the fragment;
     * getBundle reads the same "userId" and "type" keys.
     */
    public static OtherThreeCircleFragment newInstance(String userId, String type) {
        OtherThreeCircleFragment fragment = new OtherThreeCircleFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments set, userId and type stay null.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId");
            type = bundle.getString("type");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("tag","-----circle----creat------");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_three_circle, container, false);
        // getBundle must run before initView, because initView reads userId and type.
        getBundle();
        initView(view);
        return view;
    }

    private void initView(View view) {
        easyRecyclerView = (RecyclerView) view.findViewById(R.id.other_people_three_circle_recycler_view);
        circleLine = view.findViewById(R.id.circle_line);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) easyRecyclerView.getLayoutParams();
        // Skipped when Constant.mUserData is null, as configParams also checks it.
        if (Constant.mUserData != null && !userId.equals(Constant.mUserData.id) && type.equals("2")) {
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only after the view exists, because the success path sets the adapter
        // on the RecyclerView that initView found.
        getCircleInfo();
    }

    /**
     * Each response builds a new adapter and layout manager, so a refresh replaces the whole list
     * instead of updating the old adapter.
     */
    private void initRecycler(OtherPeopleThreeCircleBean otherPeopleThreeCircleBean) {
        adapter = new OtherThreeCircleAdapter(getActivity(), otherPeopleThreeCircleBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        easyRecyclerView.setLayoutManager(linearLayoutManager);
        easyRecyclerView.setAdapter(adapter);
    }

    /**
     * Runs the same request again with the stored userId.
     */
    public void refresh(){
        getCircleInfo();
    }

    private void getCircleInfo() {
        VolleyResponseListener<OtherPeopleThreeCircleBean> mResponseListener = new VolleyResponseListener<OtherPeopleThreeCircleBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Both ids are sent together or not at all: an empty userId or no logged-in user
                // leaves the map as it was given.
                if (!TextUtils.isEmpty(userId) && Constant.mUserData != null) {
                    params.put("user_id", userId);
                    params.put("login_user_id", Constant.mUserData.id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, OtherPeopleThreeCircleBean otherPeopleThreeCircleBean) {
                // closeSwip runs first in every callback, so the swipe indicator stops whether the
                // request succeeds, fails or errors.
                FragmentSelf.closeSwip();
                // A null result keeps the bean stored earlier, so the list is rebuilt from the
                // last data; on the first load that bean is still null and goes to the adapter as
                // it is.
                if (otherPeopleThreeCircleBean!=null){
                    OtherThreeCircleFragment.this.otherPeopleThreeCircleBean = otherPeopleThreeCircleBean;
                }
                initRecycler(OtherThreeCircleFragment.this.otherPeopleThreeCircleBean);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                FragmentSelf.closeSwip();
                Log.d(TAG, "----------onFailResponse" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                FragmentSelf.closeSwip();
                Log.d(TAG, "----------onFailResponse" + error);

            }
        };
        // The bean class is passed along with the listener, and the parsed instance comes back
        // through onSuccessResponse.
        VolleyRequestManager.add(getActivity(), OtherPeopleThreeCircleBean.class, mResponseListener);
    }
}
