/*
 * Binds one entry of the user's behavior history. Each entry has an optional month/day label, an
 * action verb picked from the numeric type, a horizontal strip of thumbnails, and a "热度" count.
 * show() resets the strip on every bind and builds one child view per sub-item through
 * getItemView. formatTime turns a seconds timestamp into a Chinese month name and a day.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.gif.GifImageUtil;
import com.base.util.ImageUtil;
import com.garmeza.R;
import com.garmeza.bean.http.BeanHttpUserBehavior;

import java.text.SimpleDateFormat;
import java.util.Date;

import pl.droidsonroids.gif.GifImageView;

/**
 * @desc 个人中心行为历史
 */
public class ViewHolderPersonalBehaviorMore extends BaseHolder<BeanHttpUserBehavior.BeanBehaviorItem> {

    /**
     * Day label, filled from formatTime's second element.
     */
    private TextView tv_time1;
    /**
     * Month label, filled from formatTime's first element.
     */
    private TextView tv_time2;
    private TextView tv_action;
    private TextView tv_hot_count;
    private HorizontalScrollView mHorizontalScrollView;
    /**
     * Container inside the horizontal scroll view; its children are rebuilt on every bind.
     */
    private LinearLayout mViewContainer;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        return inflater.inflate(R.layout.holder_personal_behavior_more, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle bundle) {
        tv_time1 = (TextView)view.findViewById(R.id.tv_time1);
        tv_time2 = (TextView)view.findViewById(R.id.tv_time2);
        tv_action = (TextView)view.findViewById(R.id.tv_action);
        mHorizontalScrollView = (HorizontalScrollView)view.findViewById(R.id.hsv_behavior);
        mViewContainer = (LinearLayout) view.findViewById(R.id.ll_behavior);
        tv_hot_count = (TextView)view.findViewById(R.id.tv_hot_count);
    }

    @Override
    public void show(Context context, Bundle bundle, BeanHttpUserBehavior.BeanBehaviorItem data, OnViewHolderCallbackListener listener) {

        if(data != null){

            // Only holder type 1 shows the date. Other types use INVISIBLE rather than GONE, so
            // the date column keeps its width and rows stay aligned.
            if(1 == data.mBeanHolderType){
                tv_time1.setVisibility(View.VISIBLE);
                tv_time2.setVisibility(View.VISIBLE);
                // For example, "04-17" becomes month "四月" and day "17".
                String[] time = formatTime(data.add_time);
                tv_time1.setText(time[1]);//日
                tv_time2.setText(time[0]);//月
            } else {
                tv_time1.setVisibility(View.INVISIBLE);
                tv_time2.setVisibility(View.INVISIBLE);
            }

            // Types 1–7 map to verb labels. Any other value leaves tv_action with whatever text it
            // had before, which on a recycled row comes from the previous item.
            switch(data.type){
                case 1://创建
                    tv_action.setText("创建了");
                    break;
                case 2://发布
                    tv_action.setText("发布了");
                    break;
                case 3://更新
                    tv_action.setText("更新了");
                    break;
                case 4://喜欢
                    tv_action.setText("喜欢了");
                    break;
                case 5://评论
                    tv_action.setText("评论了");
                    break;
                case 6://兴趣爱好
                    tv_action.setText("兴趣爱好选择");
                    break;
                case 7://收藏
                    tv_action.setText("收藏了");
                    break;
            }


            //行为数据
            // Cleared on every bind, so a null or empty list shows no thumbnails.
            mViewContainer.removeAllViews();
            // Null sub-items are skipped, but they still count in i.
            if(data.data != null && data.data.size() > 0){
                int s = data.data.size();
                for (int i = 0; i < s; i++) {
                    BeanHttpUserBehavior.BeanBehaviorItemSon beanBehaviorItemSon = data.data.get(i);
                    if(beanBehaviorItemSon != null) {
                        // The view is added before its params are read. It was inflated without a
                        // parent, so it only gets LinearLayout.LayoutParams once addView gives it
                        // default ones.
                        View view = getItemView(context, beanBehaviorItemSon);//获取View
                        mViewContainer.addView(view);

                        // Every thumbnail after index 0 gets a px_10 left gap, and index 0 gets
                        // none. If entry 0 is null, the first thumbnail shown still gets the gap,
                        // because i also counts skipped entries.
                        if(i > 0){
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                            params.leftMargin = view.getResources().getDimensionPixelSize(R.dimen.px_10);
                            view.setLayoutParams(params);
                        } else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                            params.leftMargin = 0;
                            view.setLayoutParams(params);
                        }
                    }



                }

            }

            //热度
            if(!TextUtils.isEmpty(data.total_count) && Integer.valueOf(data.total_count).intValue() > 0){
                // Shown only when total_count is non-empty and parses to a positive int; for
                // example, "12" shows "热度：12". "0" or an empty value hides it with GONE, and a
                // non-numeric value makes Integer.valueOf throw NumberFormatException.
                tv_hot_count.setVisibility(View.VISIBLE);
                tv_hot_count.setText("热度：" + data.total_count);
            } else {
                tv_hot_count.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Inflates one thumbnail cell, shows the loading drawable first, then loads main_image. A
     * ".gif" suffix, which is case-sensitive, goes through the GIF loader, and anything else goes
     * through the still-image loader. A null main_image throws on endsWith.
     */
    private View getItemView(Context context, BeanHttpUserBehavior.BeanBehaviorItemSon data) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_behavior_more, null);

        // 初始化主图
        GifImageView imageView = (GifImageView) view.findViewById(R.id.iv_image);
        imageView.setImageResource(R.drawable.ic_image_loading);
        if(data.main_image.endsWith(".gif")) {
            GifImageUtil.load(data.main_image, imageView);
        }else{
            ImageUtil.load(data.main_image, imageView);
        }

        // 初始化标题
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText(data.title);

        return view;
    }

    /**
     * Appends "000" to the seconds string to make milliseconds and formats it as "MM-dd" in the
     * default time zone. It then splits that into [month, day] and replaces the month with its
     * Chinese name. The day keeps its leading zero, for example "04-07" becomes ["四月", "07"]. An
     * empty or non-numeric time makes Long.valueOf throw NumberFormatException.
     */
    private String[] formatTime(String time) {
        String[] result = new String[2];
        //把时间戳格式化
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd");
        //秒级时间戳在后面补3个0，转成毫秒
        String MmDd = sDateFormat.format(new Date(Long.valueOf(time+"000")));
        // With the "MM-dd" pattern the string always contains "-". If this check failed, the
        // method would return two null elements.
        if(!TextUtils.isEmpty(MmDd) && MmDd.contains("-")){
            //分成月、日两部分，例如：04-17-->04、17
            result = MmDd.split("-");
            // MM always parses to 1–12, so one of the twelve cases always replaces the numeric
            // month.
            int month = Integer.valueOf(result[0]);
            switch(month){
                case 1:
                    result[0] = "一月";
                    break;
                case 2:
                    result[0] = "二月";
                    break;
                case 3:
                    result[0] = "三月";
                    break;
                case 4:
                    result[0] = "四月";
                    break;
                case 5:
                    result[0] = "五月";
                    break;
                case 6:
                    result[0] = "六月";
                    break;
                case 7:
                    result[0] = "七月";
                    break;
                case 8:
                    result[0] = "八月";
                    break;
                case 9:
                    result[0] = "九月";
                    break;
                case 10:
                    result[0] = "十月";
                    break;
                case 11:
                    result[0] = "十一月";
                    break;
                case 12:
                    result[0] = "十二月";
                    break;
            }
        }
        return result;
    }


}
