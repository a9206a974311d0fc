/*
 * Shows a three-column grid of tools for one circle, and which tools appear depends on type. The
 * factory stores the circle's fields as arguments, and onCreate reads them back. onViewCreated
 * then creates the adapter with those fields and the list field, and initData fills that same list
 * in place. initData always creates ten items but names only the first few: ten for type 4, seven
 * for type 5, five for types 1 and 2, and three for any other type. The remaining items stay in
 * the list without a name or icon.
 */
package com.garmeza.app.circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.app.BaseFragment;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterCircleMore;
import com.garmeza.bean.BeanCircleMore;
import com.garmeza.customview.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeMoreFragment extends BaseFragment {

    /**
     * These values come only from the arguments and are passed unchanged to the adapter.
     */
    private String circleId, circleName, content, circleH5Url, circleHeadUrl,
            headBigPhotoUrl, circleIntroduction;
    private RecyclerView recyclerView;
    private int type;
    private AdapterCircleMore adapterCircleMore;
    /**
     * The adapter holds this same list instance, so initData changes it in place instead of
     * replacing it.
     */
    private List<BeanCircleMore> list = new ArrayList<>();
    private Context mContext;

    /**
     * The parameter order (URLs first, then circleId, circleName, type and content) differs from
     * both the bundle and the adapter, so callers must follow this signature.
     */
    public static CircleHomeMoreFragment getCircleHomeMoreFragment(String circleH5Url, String circleHeadUrl,
                                                                   String headBigPhotoUrl, String circleIntroduction, String circleId, String circleName, int type, String content) {
        CircleHomeMoreFragment fragment = new CircleHomeMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putString("circleName", circleName);
        bundle.putInt("type", type);
        bundle.putString("content", content);
        bundle.putString("circleH5Url", circleH5Url);
        bundle.putString("circleHeadUrl", circleHeadUrl);
        bundle.putString("headBigPhotoUrl", headBigPhotoUrl);
        bundle.putString("circleIntroduction", circleIntroduction);
        fragment.setArguments(bundle);
        Log.e("tag", "========creatmore======");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            circleId = bundle.getString("circleId");
            circleName = bundle.getString("circleName");
            circleH5Url = bundle.getString("circleH5Url");
            circleHeadUrl = bundle.getString("circleHeadUrl");
            headBigPhotoUrl = bundle.getString("headBigPhotoUrl");
            circleIntroduction = bundle.getString("circleIntroduction");
            // getInt returns 0 when "type" is missing, and type 0 falls into the last branch of
            // initData, which names three items.
            type = bundle.getInt("type");
            content = bundle.getString("content");
        }
        Log.e("tag", "========creatmore==111====");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newcircle_more, container, false);
        // mContext is set here because initView, called later from onViewCreated, needs it.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_circle_more);
        adapterCircleMore = new AdapterCircleMore(list, mContext, circleId, type, circleName, content,
                circleH5Url, circleHeadUrl, headBigPhotoUrl, circleIntroduction);
        // Three columns; ten items make four rows, with one item in the last row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapterCircleMore);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));
    }

    private void initData() {
        // Clearing first matters because onViewCreated runs again when the view is recreated while
        // the fragment and its list survive; without it a second run would leave twenty items.
        list.clear();
        // Ten items is the most any type uses, so every branch can index from 0 up to its own
        // count.
        for (int i = 0; i < 10; i++) {
            BeanCircleMore beanCircleMore = new BeanCircleMore();
            list.add(beanCircleMore);
        }
        // Types 4 and 5 share the first seven entries, starting with the in-circle letter; type 4
        // then fills items 7 to 9 with business cooperation, circle settings and coin management.
        if (type == 4 || type == 5) {
            list.get(0).setName("圈内信");
            list.get(0).setDrawable(getResources().getDrawable(R.drawable.circle_letter));//圈内信

            list.get(1).setName("圈子公告");
            list.get(1).setDrawable(getResources().getDrawable(R.drawable.circle_notice));//圈子公告

            list.get(2).setName("圈子规则");
            list.get(2).setDrawable(getResources().getDrawable(R.drawable.circle_rule));//圈子规则

            list.get(3).setName("相关数据");
            list.get(3).setDrawable(getResources().getDrawable(R.drawable.circle_data));//相关数据

            list.get(4).setName("成员业绩");
            list.get(4).setDrawable(getResources().getDrawable(R.drawable.circle_performance));//成员业绩

            list.get(5).setName("邀请函模板");
            list.get(5).setDrawable(getResources().getDrawable(R.drawable.circle_invition));//邀请函模板

            list.get(6).setName("相关问题");
            list.get(6).setDrawable(getResources().getDrawable(R.drawable.circle_promeba));//相关问题
            if (type == 4) {
                list.get(7).setName("商务合作");
                list.get(7).setDrawable(getResources().getDrawable(R.drawable.circle_business));//商务合作

                list.get(8).setName("圈子设置");
                list.get(8).setDrawable(getResources().getDrawable(R.drawable.ic_circle_setting));//圈子设置

                list.get(9).setName("品币管理");
                list.get(9).setDrawable(getResources().getDrawable(R.drawable.ic_circle_pinbi_management));//品币管理
            }
        } else if (type == 1) {
            list.get(0).setName("圈子公告");
            list.get(0).setDrawable(getResources().getDrawable(R.drawable.circle_notice));//圈子公告
            list.get(1).setName("圈子规则");
            list.get(1).setDrawable(getResources().getDrawable(R.drawable.circle_rule));//圈子规则
            list.get(2).setName("相关数据");
            list.get(2).setDrawable(getResources().getDrawable(R.drawable.circle_data));//相关数据
            list.get(3).setName("成员业绩");
            list.get(3).setDrawable(getResources().getDrawable(R.drawable.circle_performance));//成员业绩
            list.get(4).setName("邀请函模板");
            list.get(4).setDrawable(getResources().getDrawable(R.drawable.circle_invition));//邀请函模板
        } else if (type == 2) {
            list.get(0).setName("圈子公告");
            list.get(0).setDrawable(getResources().getDrawable(R.drawable.circle_notice));//圈子公告
            list.get(1).setName("圈子规则");
            list.get(1).setDrawable(getResources().getDrawable(R.drawable.circle_rule));//圈子规则
            list.get(2).setName("相关数据");
            list.get(2).setDrawable(getResources().getDrawable(R.drawable.circle_data));//相关数据
            list.get(3).setName("成员业绩");
            list.get(3).setDrawable(getResources().getDrawable(R.drawable.circle_performance));//成员业绩
            list.get(4).setName("邀请函模板");
            list.get(4).setDrawable(getResources().getDrawable(R.drawable.circle_invition));//邀请函模板
        } else {
            list.get(0).setName("圈子公告");
            list.get(0).setDrawable(getResources().getDrawable(R.drawable.circle_notice));//圈子公告
            list.get(1).setName("圈子规则");
            list.get(1).setDrawable(getResources().getDrawable(R.drawable.circle_rule));//圈子规则
            list.get(2).setName("相关数据");
            list.get(2).setDrawable(getResources().getDrawable(R.drawable.circle_data));//相关数据
        }
        // The adapter was created in initView while the list was still empty, so it must be told
        // about the newly filled items.
        adapterCircleMore.notifyDataSetChanged();
    }
}
