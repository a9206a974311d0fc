/*
 * Binds a recommended-user card: round avatar, name, signature, up to four content thumbnails and
 * a follow toggle backed by a server call. onViewCreated caches the views and derives picWidth as
 * a quarter of the screen width. show fills the text, and it shows the thumbnail row and its
 * divider only when mContentInfoArray has entries. The follow label starts a FeatureTask for
 * BeanUserAttention. On success the callback flips data.isAttention along with the label, so the
 * item carries the follow state into later binds.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.util.DeviceUtil;
import com.base.util.ImageUtil;
import com.base.window.MyToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.garmeza.R;
import com.garmeza.bean.http.BeanRecommendFriendItem;
import com.garmeza.bean.http.feature.BeanUserAttention;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;

import java.util.Map;

public class ViewHolderRecommendFriend extends BaseHolder<BeanRecommendFriendItem> {

    private ImageView header, chatImg, pic1, pic2, pic3, pic4;
    private TextView name, msg, bothLove, attention, chatText;

    /**
     * Avatar options: cached in memory and on disk, drawn as a circle, with the default header
     * drawable while loading, on failure and for an empty URI.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true).displayer(new CircleBitmapDisplayer())
            .showImageOnFail(R.drawable.ic_default_header)
            .showImageForEmptyUri(R.drawable.ic_default_header)
            .showImageOnLoading(R.drawable.ic_default_header).build();
    private LinearLayout pics;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {

        return inflater.inflate(R.layout.holder_recommend_friend, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle arguments) {

        name = (TextView) view.findViewById(R.id.tv_name);
        msg = (TextView) view.findViewById(R.id.tv_msg);
        bothLove = (TextView) view.findViewById(R.id.tv_both_love);
        attention = (TextView) view.findViewById(R.id.tv_add_attention);
        chatText = (TextView) view.findViewById(R.id.tv_chat);

        header = (ImageView) view.findViewById(R.id.iv_image_header);
        // FIT_XY stretches the avatar to the view bounds without keeping its aspect ratio.
        header.setScaleType(ImageView.ScaleType.FIT_XY);
        chatImg = (ImageView) view.findViewById(R.id.iv_chat);
        pics = (LinearLayout) view.findViewById(R.id.layout_l_pic);
        pic1 = (ImageView) view.findViewById(R.id.iv_pic1);
        pic2 = (ImageView) view.findViewById(R.id.iv_pic2);
        pic3 = (ImageView) view.findViewById(R.id.iv_pic3);
        pic4 = (ImageView) view.findViewById(R.id.iv_pic4);

        // The divider line is shown and hidden together with the thumbnail row in show.
        mPicLine = view.findViewById(R.id.line_pic);
        mScreenWidth = DeviceUtil.getScreenWidth(view.getResources());
        // A quarter of the screen width, truncated: a 1080 px screen gives 270, and 1081 gives 270
        // as well.
        picWidth = (int) (mScreenWidth * 0.25f);
    }

    /**
     * Declared after use, but set in onViewCreated before show reads them.
     */
    private int mScreenWidth = 0;
    private int picWidth = 0;
    private View mPicLine;

    @Override
    public void show(Context context, Bundle arguments, final BeanRecommendFriendItem data, OnViewHolderCallbackListener callback) {

        ImageLoader.getInstance().displayImage(data.user_avatar, header, options);
        name.setText(data.user_name);
        msg.setText(data.signature);
        // The picture count picks the visible slots: 1 shows pic1 only, 2 adds pic2, 3 adds pic3,
        // and 4 or more shows all four with the first four entries. Unused slots are GONE, so the
        // visible ones close up.
        if (data.mContentInfoArray != null && data.mContentInfoArray.size() > 0) {
            int picCount = data.mContentInfoArray.size();
            pics.setVisibility(View.VISIBLE);
            mPicLine.setVisibility(View.VISIBLE);

            pic1.setVisibility(View.VISIBLE);
            // Entry 0 is loaded into pic1 whenever the list is non-empty, before the count checks.
            ImageUtil.load(data.mContentInfoArray.get(0).main_image, pic1);

            if (1 == picCount) {
                pic2.setVisibility(View.GONE);
                pic3.setVisibility(View.GONE);
                pic4.setVisibility(View.GONE);

            } else if (2 == picCount) {
                pic2.setVisibility(View.VISIBLE);
                ImageUtil.load(data.mContentInfoArray.get(1).main_image, pic2);

                pic3.setVisibility(View.GONE);
                pic4.setVisibility(View.GONE);

            } else if (3 == picCount) {
                pic2.setVisibility(View.VISIBLE);
                pic3.setVisibility(View.VISIBLE);
                ImageUtil.load(data.mContentInfoArray.get(1).main_image, pic2);
                ImageUtil.load(data.mContentInfoArray.get(2).main_image, pic3);

                pic4.setVisibility(View.GONE);

            } else if (picCount >= 4) {
                pic2.setVisibility(View.VISIBLE);
                pic3.setVisibility(View.VISIBLE);
                pic4.setVisibility(View.VISIBLE);
                ImageUtil.load(data.mContentInfoArray.get(1).main_image, pic2);
                ImageUtil.load(data.mContentInfoArray.get(2).main_image, pic3);
                ImageUtil.load(data.mContentInfoArray.get(3).main_image, pic4);
            }

            /**
             * 加载图片
             */
            for (int i = 0; i < picCount; i++) {
                if (i < 4) {
                    if (i==0){
                        ImageUtil.load(data.mContentInfoArray.get(i).main_image, pic1);
                    }else if (1==i){
                        ImageUtil.load(data.mContentInfoArray.get(i).main_image, pic2);
                    }else if (2==i){
                        ImageUtil.load(data.mContentInfoArray.get(i).main_image, pic3);
                    }else if (3==i){
                        ImageUtil.load(data.mContentInfoArray.get(i).main_image, pic4);
                    }

                }
            }

        } else {
            // Hiding with GONE removes both the row and the divider from the card's layout.
            pics.setVisibility(View.GONE);
            mPicLine.setVisibility(View.GONE);
        }

        // The label reflects isAttention at bind time, and the success callback below keeps the
        // two in step.
        attention.setText(data.isAttention ? "√ 已关注" : "+ 关注");
        // Each bind installs a new listener that captures the current item, replacing the one from
        // any earlier bind.
        attention.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // FeatureTask sends the request built by configParams, then calls back
                // featureSucess or featureFail.
                FeatureTask.excute(v.getContext(), BeanUserAttention.class, new OnFeatureListener<BeanUserAttention>() {
                    @Override
                    public void configParams(Map<String, String> params) {

                        params.put("passive_user_id", data.id); // 被关注用户ID

                        if (data.isAttention) {// 是否取消关注（0：否，1：是） 传0为关注
                            params.put("is_cancel_follow", "1"); //已经关注了，做去关注操作
                        } else {
                            params.put("is_cancel_follow", "0");
                        }
                    }

                    @Override
                    public void featureSucess(Context context, BeanUserAttention bean) {
                        // isAttention still holds the state the request was built from, so this
                        // branch matches what was sent: "1" (unfollow) clears the flag, and "0"
                        // (follow) sets it.
                        if (data.isAttention) {
                            attention.setText("+ 关注");
                            MyToast.show(v.getContext(), "关注取消成功");
                            data.isAttention = false;
                        } else {
                            attention.setText("√ 已关注");
                            MyToast.show(v.getContext(), "关注成功");
                            data.isAttention = true;
                        }
                    }

                    @Override
                    public void featureFail(Context context, String errorString) {
                        // On failure the server's error text is shown, and neither the label nor
                        // isAttention changes.
                        MyToast.show(v.getContext(), errorString);
                    }
                });
            }
        });
    }
}
