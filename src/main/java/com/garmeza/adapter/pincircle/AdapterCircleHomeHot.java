/*
 * Builds the circle home screen as two or three stacked sections. Each section has a numbered,
 * coloured badge, a title and a horizontal strip of circle photos drawn by AdapterCircleHomePhoto.
 * The followed section appears only while the list passed in is non-empty. The hot and newest
 * sections are filled by two requests started in the constructor. Every request result is appended
 * to a list that an inner adapter already holds, so calling notifyDataSetChanged on that inner
 * adapter is enough to show it. Scrolling the followed strip rightwards to its end fetches the
 * next page; pageSize counts the pages and is rolled back when the latest one fails.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.bean.BeanCollectionCircleList;
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdapterCircleHomeHot extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * These view types serve only as switch keys; the order of the sections is decided in
     * getItemViewType.
     */
    private final int MYFELLOW = 0;
    private final int HOT = 1;
    private final int UPTODATE = 2;
    /**
     * Held by reference and shared with adapterFellow. Its size decides whether the followed
     * section exists, and later pages are appended to it.
     */
    private List<BeanCollectionCircleList.DataBean> fellowList;
    private List<BeanCollectionCircleList.DataBean> hotList;
    private List<BeanCollectionCircleList.DataBean> newList;
    /**
     * Each section has one inner adapter and one horizontal layout manager. They are created once
     * in the constructor and reattached on every bind rather than rebuilt.
     */
    private AdapterCircleHomePhoto adapterFellow;
    private LinearLayoutManager fellowManager;
    private LinearLayoutManager newManager;
    private AdapterCircleHomePhoto adapterHot;
    private LinearLayoutManager hotManager;
    private AdapterCircleHomePhoto adapterNew;


    public AdapterCircleHomeHot(Context context, List<BeanCollectionCircleList.DataBean> fellowList) {
        this.context = context;
        this.fellowList = fellowList;
        hotList = new ArrayList<>();
        newList = new ArrayList<>();
        // Requests the first pages of the hot and newest lists. Both lists are created just above,
        // so the callbacks always have a list to append to. The followed list gets no request
        // here; its first contents come from the caller.
        getFellowCircle(6, 1);
        getFellowCircle(7, 1);
        adapterFellow = new AdapterCircleHomePhoto(context, fellowList);
        fellowManager = new LinearLayoutManager(context);
        fellowManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapterHot = new AdapterCircleHomePhoto(context, hotList);
        hotManager = new LinearLayoutManager(context);
        hotManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newManager = new LinearLayoutManager(context);
        adapterNew = new AdapterCircleHomePhoto(context, newList);
        newManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // All three types inflate the same row layout; only the holder class differs.
        switch (viewType) {
            case MYFELLOW:
                view = (LayoutInflater.from(context)).inflate(R.layout.item_adapter_circle_homehot, parent, false);
                holder = new MyFellowViewHolder(view);
                break;
            case HOT:
                view = (LayoutInflater.from(context)).inflate(R.layout.item_adapter_circle_homehot, parent, false);
                holder = new HotViewHolder(view);
                break;
            case UPTODATE:
                view = (LayoutInflater.from(context)).inflate(R.layout.item_adapter_circle_homehot, parent, false);
                holder = new UpToDataViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case MYFELLOW:
                MyFellowViewHolder myFellowViewHolder = (MyFellowViewHolder) holder;
                myFellowViewHolder.name.setText("我关注的圈子");
                // The badge number is position + 1. With no followed circles, hot is numbered 1
                // and newest 2; with followed circles, the sections are numbered 1, 2 and 3.
                myFellowViewHolder.grade.setText(String.valueOf(position + 1));
                // The cast requires the badge view's background to be a GradientDrawable; setColor
                // then tints that shape for the section.
                GradientDrawable fellowGround = (GradientDrawable) myFellowViewHolder.gradeGround.getBackground();
                fellowGround.setColor(Color.parseColor("#dd6f53"));
                myFellowViewHolder.fellowRv.setLayoutManager(fellowManager);
                myFellowViewHolder.fellowRv.setAdapter(adapterFellow);
                // Only the followed strip gets a paging scroll listener; the hot and newest strips
                // show just the first page loaded in the constructor.
                recommendLisenter(myFellowViewHolder.fellowRv);
                break;
            case HOT:
                HotViewHolder hotViewHolder = (HotViewHolder) holder;
                hotViewHolder.name.setText("热门的圈子");
                hotViewHolder.grade.setText(String.valueOf(position + 1));
                GradientDrawable hotGround = (GradientDrawable) hotViewHolder.gradeGround.getBackground();
                hotGround.setColor(Color.parseColor("#f3a443"));
                hotViewHolder.hotRv.setLayoutManager(hotManager);
                hotViewHolder.hotRv.setAdapter(adapterHot);
                break;
            case UPTODATE:
                UpToDataViewHolder upToDataViewHolder = (UpToDataViewHolder) holder;
                upToDataViewHolder.name.setText("最新的圈子");
                upToDataViewHolder.grade.setText(String.valueOf(position + 1));
                GradientDrawable newGround = (GradientDrawable) upToDataViewHolder.gradeGround.getBackground();
                newGround.setColor(Color.parseColor("#65c396"));
                upToDataViewHolder.newRv.setLayoutManager(newManager);
                upToDataViewHolder.newRv.setAdapter(adapterNew);
                break;
        }
    }

    /**
     * isSlidingToLast records whether the last scroll step in the followed strip moved rightwards.
     * pageSize is the last followed page requested; it starts at 1, so the first request triggered
     * by scrolling asks for page 2.
     */
    private boolean isSlidingToLast = false;
    private int pageSize = 1;

    @Override
    public int getItemCount() {
        // The count is worked out on every call, so the number of sections follows the current
        // size of fellowList.
        return fellowList.size() == 0 ? 2 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The starting value of 1 is always overwritten below. For example, with an empty
        // fellowList, position 1 gives UPTODATE; with a non-empty list, position 1 gives HOT.
        int p = 1;
        if (fellowList.size() == 0) {
            p = position == 0 ? HOT : UPTODATE;
        } else {
            p = position == 0 ? MYFELLOW : position == 1 ? HOT : UPTODATE;
        }
        return p;
    }

    /**
     * The three holder classes look up the same ids in the same layout. They differ only in their
     * class, which onBindViewHolder uses through the view type to pick a section.
     */
    class MyFellowViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView grade;
        RelativeLayout gradeGround;
        RecyclerView fellowRv;

        public MyFellowViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.hot_circle_name);
            grade = (TextView) itemView.findViewById(R.id.circle_home_hot_grade);
            gradeGround = (RelativeLayout) itemView.findViewById(R.id.circle_home_hot_gradeiv);
            fellowRv = (RecyclerView) itemView.findViewById(R.id.hot_circle_home_content);
        }
    }

    class HotViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView grade;
        RelativeLayout gradeGround;
        RecyclerView hotRv;

        public HotViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.hot_circle_name);
            grade = (TextView) itemView.findViewById(R.id.circle_home_hot_grade);
            gradeGround = (RelativeLayout) itemView.findViewById(R.id.circle_home_hot_gradeiv);
            hotRv = (RecyclerView) itemView.findViewById(R.id.hot_circle_home_content);
        }
    }

    class UpToDataViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView grade;
        RelativeLayout gradeGround;
        RecyclerView newRv;


        public UpToDataViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.hot_circle_name);
            grade = (TextView) itemView.findViewById(R.id.circle_home_hot_grade);
            gradeGround = (RelativeLayout) itemView.findViewById(R.id.circle_home_hot_gradeiv);
            newRv = (RecyclerView) itemView.findViewById(R.id.hot_circle_home_content);
        }
    }

    /**
     * Sends a list request for the given type and page. Both values are captured by the listener,
     * so each response knows which list it feeds and whether it was the latest followed page.
     */
    private void getFellowCircle(final int type, final int page) {
        VolleyResponseListener<BeanCollectionCircleList> mResponseListener = new VolleyResponseListener<BeanCollectionCircleList>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user, the parameter map is left empty.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("type", String.valueOf(type));
                    params.put("page", String.valueOf(page));
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCollectionCircleList response) {
                // type picks the list that grows: 6 hot, 7 newest, 2 followed; any other type is
                // ignored. Results are appended, never replaced. A failed followed page rolls the
                // page counter back.
                if (type == 6) {
                    hotList.addAll(response.getData());
                    adapterHot.notifyDataSetChanged();
                } else if (type == 7) {
                    newList.addAll(response.getData());
                    adapterNew.notifyDataSetChanged();
                } else if (type == 2) {
                    fellowList.addAll(response.getData());
                    adapterFellow.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Rolls back only when the failed request was the latest followed page. For
                // example, if pageSize is 3 and page 3 fails, pageSize drops to 2 and the next
                // scroll to the end asks for page 3 again. A failure for page 2 while pageSize is
                // 3 changes nothing.
                if (type == 2 && page == pageSize) pageSize--;
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Applies the same rollback as onFailResponse when Volley reports an error.
                if (type == 2 && page == pageSize) pageSize--;
            }
        };
        VolleyRequestManager.add(context, BeanCollectionCircleList.class, mResponseListener);
    }

    /**
     * Sends a follow request for the circle with the given id. On success, the given TextView is
     * relabelled as followed in grey; a failure or an error leaves the view as it was.
     */
    public void attentionCircle(final String id, final TextView view) {

        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response) {
                view.setText("已关注");
                view.setTextColor(Color.parseColor("#cecbcb"));
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(context, BeanUploadAttention.class, mResponseListener);
    }

    /**
     * One listener serves every bind of the followed section.
     */
    private RecyclerView.OnScrollListener fellowScrollListener;

    private void recommendLisenter(RecyclerView fellowRv) {
        // The listener is created on the first bind only, so each later rebind reuses the same
        // instance.
        if (fellowScrollListener == null) fellowScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // Loads the next page only when scrolling has stopped, the last item is fully
                    // visible and the last movement was rightwards. For example, with 10 items, a
                    // last fully visible index of 9 and dx > 0 just before, pageSize goes from 1
                    // to 2 and page 2 is requested.
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        pageSize++;
                        getFellowCircle(2, pageSize);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // In a horizontal list, dx > 0 is rightward movement; a dx of zero or leftward
                // movement clears the flag.
                if (dx > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        };
        // Removing the listener before adding it keeps a single copy on the view, even though this
        // runs on every bind.
        fellowRv.removeOnScrollListener(fellowScrollListener);
        fellowRv.addOnScrollListener(fellowScrollListener);
    }
}
