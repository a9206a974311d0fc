/*
 * Binds one user-behavior entry into a timeline row. onCreateView inflates the row, onViewCreated
 * caches its child views, and show fills those fields from a BeanBehaviorItem. show displays the
 * date labels only when mBeanHolderType is 0, maps the numeric type to an action label, and shows
 * a heat count only when it is positive. It loads the main image through GifImageUtil or ImageUtil
 * depending on the URL's extension. formatTime turns a seconds timestamp string into a month name
 * and a day number for the two date labels.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ViewHolderPersonalBehaviorSingle  extends BaseHolder<BeanHttpUserBehavior.BeanBehaviorItem> {

    /**
     * Receives the day part of the date (the second element returned by formatTime).
     */
    private TextView tv_time1;
    /**
     * Receives the month name (the first element returned by formatTime).
     */
    private TextView tv_time2;
    private TextView tv_action;
    private TextView tv_title;
    private TextView tv_description;
    private TextView tv_hot_count;
    private GifImageView iv_image;


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        // With a null parent, the layout_* attributes on the layout's root are not applied at
        // inflation time.
        return inflater.inflate(R.layout.holder_personal_behavior_single, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle arguments) {

        // show writes into these cached fields, so this lookup has to happen before any bind.
        tv_time1 = (TextView) view.findViewById(R.id.tv_time1);
        tv_time2 = (TextView) view.findViewById(R.id.tv_time2);
        tv_action = (TextView) view.findViewById(R.id.tv_action);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_description = (TextView) view.findViewById(R.id.tv_description);
        tv_hot_count = (TextView) view.findViewById(R.id.tv_hot_count);
        iv_image = (GifImageView) view.findViewById(R.id.iv_image);

    }

    @Override
    public void show(Context context, Bundle arguments, final BeanHttpUserBehavior.BeanBehaviorItem data, OnViewHolderCallbackListener callback) {

        // A null item leaves every view with whatever an earlier bind put there.
        if(data != null) {

            // only the first item of a day shows the date
            if(data.mBeanHolderType == 0) {

                // INVISIBLE rather than GONE below keeps the date column's space in rows that show
                // no date.
                tv_time1.setVisibility(View.VISIBLE);
                tv_time2.setVisibility(View.VISIBLE);

                // formatTime returns {month name, day}, so index 1 goes to tv_time1 and index 0
                // goes to tv_time2.
                String[] time = formatTime(data.add_time);
                tv_time1.setText(time[1]); // 日
                tv_time2.setText(time[0]); // 月
            } else {
                tv_time1.setVisibility(View.INVISIBLE);
                tv_time2.setVisibility(View.INVISIBLE);
            }

            // A type outside 1 to 7 matches no case, so tv_action keeps its previous text.
            switch (data.type) {

                case 1:
                    tv_action.setText("创建了");
                    break;
                case 2:
                    tv_action.setText("发布了");
                    break;
                case 3:
                    tv_action.setText("更新了");
                    break;
                case 4:
                    tv_action.setText("喜欢了");
                    break;
                case 5:
                    tv_action.setText("评论了");
                    break;
                case 6:
                    tv_action.setText("兴趣爱好选择");
                    break;
                case 7:
                    tv_action.setText("收藏了");
                    break;
            }

            tv_title.setText(data.title);
            tv_description.setText(data.description);

            // total_count is a numeric string: null, empty or "0" hides the label, while "12"
            // shows it with 12 appended.
            if (!TextUtils.isEmpty(data.total_count) && Integer.valueOf(data.total_count)>0){
                tv_hot_count.setVisibility(View.VISIBLE);
                tv_hot_count.setText("热度："+data.total_count);
            }else{
                tv_hot_count.setVisibility(View.GONE);
            }


            // The suffix check is case-sensitive, so a URL ending in ".GIF" goes to ImageUtil.
            if(data.main_image.endsWith(".gif")) {
                GifImageUtil.load(data.main_image, iv_image);
            } else {
                ImageUtil.load(data.main_image, iv_image);
            }
        }
    }

    /**
     * time is seconds since the epoch as a decimal string, and appending "000" turns it into
     * milliseconds textually ("1500" becomes 1500000 ms). The date is formatted in the device's
     * default time zone. If the formatted text lacks "-", the returned array keeps two null
     * entries.
     */
    private String[] formatTime(String time) {

        String[] result = new String[2];

        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd");
        String MmDd= sDateFormat.format(new Date(Long.valueOf( time+"000")));

        if(!TextUtils.isEmpty(MmDd) && MmDd.contains("-")) {
            // "MM-dd" always splits into two parts, the zero-padded month and day, for example
            // "03-15" becomes {"03", "15"}.
            result = MmDd.split("-");

            // Integer.valueOf("03") gives 3, so "03-15" ends as {"三月", "15"}. The day keeps its
            // leading zero, so the 5th shows as "05".
            switch (Integer.valueOf(result[0])) {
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
