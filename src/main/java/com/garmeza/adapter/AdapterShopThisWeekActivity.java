/*
 * Shows a fragment's list of banner entries as image-and-description rows and opens a different
 * screen when a row is tapped. Each row is bound from a BeanHomeBanner.DataBean. The bean's type
 * decides the target: an activity detail page, a circle home page, or a web page. Every screen is
 * started from the fragment's host activity, which is captured once in the constructor.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.bean.BeanFindRecommoneContent;
import com.garmeza.bean.http.home.BeanHomeBanner;

/**
 * RecyclerArrayAdapter keeps the items in mObjects, and OnBindViewHolder reads them by position.
 */
public class AdapterShopThisWeekActivity extends RecyclerArrayAdapter<BeanHomeBanner.DataBean> {

    private Context context;
    private Fragment mFragment;

    public AdapterShopThisWeekActivity(Fragment fragment) {
        super(fragment.getActivity());
        // The host activity is stored as the Context for inflating, for Glide and for starting
        // activities, so the fragment must already be attached when the adapter is built.
        this.context = fragment.getActivity();
        this.mFragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The item root is inflated with the parent for layout params but not attached. It is cast
        // to LinearLayout, which the holder constructor then searches for its child views.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_shopthisweekactivity, parent, false);
        return new ThisWeekActivityViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        final ThisWeekActivityViewHolder holders = (ThisWeekActivityViewHolder) holder;
        // The bean is final so the click listener below can read the same row's data when it is
        // tapped later.
        final BeanHomeBanner.DataBean bean = mObjects.get(position);
        if (bean.getImage() != null && !TextUtils.isEmpty(bean.getImage())) {
            Glide.with(context).load(bean.getImage()).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(holders.im_activity);
        } else {
            // Loading a null model still goes through Glide, so a recycled row has its old image
            // replaced by the default drawable.
            Glide.with(context).load((String) null).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(holders.im_activity);
        }
        if (bean.getDescription() != null && !TextUtils.isEmpty(bean.getDescription())) {
            holders.tv_activity.setText(bean.getDescription());
        } else {
            // The text is cleared explicitly so a recycled row never keeps the previous item's
            // description.
            holders.tv_activity.setText("");
        }
        // A new listener is set on each bind, replacing the one from the row's previous item. Type
        // "1" sends content_id, "3" sends encircle_id, and "2" sends the URL. Any other type value
        // does nothing on tap.
        holders.ll_allview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至活动或者圈子界面
                if (bean.getType().equals("1")) {
                    // 活动跳转
                    Intent contentDetail = new Intent(context, ActivityDetails.class);
                    // The detail screen reads the activity id under the extra key "contentId".
                    contentDetail.putExtra("contentId", bean.getContent_id());
                    context.startActivity(contentDetail);// 进入具体某一个活动
                } else if (bean.getType().equals("3")) {
                    // 圈子
                    Intent circle = new Intent(context, CircleHomeActivity.class);
                    // The circle screen receives the circle id under the plain key "id".
                    circle.putExtra("id", bean.getEncircle_id());
                    context.startActivity(circle);
                } else if (bean.getType().equals("2")) {
                    // 链接
                    Intent urlDetail = new Intent(context, WebViewActivtity.class);
                    // "is_app=1" is appended to the URL as a query parameter, and the
                    // page title goes along as h5_title.
                    urlDetail.putExtra("h5_url", bean.getUrl() + (bean.getUrl().contains("?") ? "&" : "?") + "is_app=1");
                    urlDetail.putExtra("h5_title", bean.getTitle());
                    context.startActivity(urlDetail);
                }
            }
        });
    }

    /**
     * Holder for one row that exposes its three views as public fields, so the adapter can bind
     * them directly.
     */
    public static class ThisWeekActivityViewHolder extends BaseViewHolder<BeanFindRecommoneContent> {

        // 基础控件
        public ImageView im_activity;
        public TextView tv_activity;
        public LinearLayout ll_allview;

        /**
         * The parent passed in is the inflated item root itself, so each findViewById searches
         * within a single row.
         */
        public ThisWeekActivityViewHolder(ViewGroup parent) {
            super(parent);
            im_activity = (ImageView) parent.findViewById(R.id.im_activity);
            tv_activity = (TextView) parent.findViewById(R.id.tv_activity);
            ll_allview = (LinearLayout) parent.findViewById(R.id.ll_allview);
        }
    }
}
