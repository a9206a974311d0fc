/*
 * Renders a newcomer message as a centered welcome card that shows the new member, the circle they
 * joined, their level, their counts and an optional circle vision. newView inflates the row and
 * stores the looked-up child views in a ViewHolder tag. bindView reads that tag, fills every field
 * from the NewcomersMessage and decides whether the vision block is shown. The Context kept in
 * mContext by newView is used for avatar loading and for opening the member's profile, so newView
 * must run before bindView.
 */
package com.garmeza.pinyiim.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.common.Constant;
import com.garmeza.pinyiim.groupmessage.NewcomersMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Centers the row, hides the portrait and leaves the sender name out of the summary.
 */
@ProviderTag(centerInHorizontal = true, messageContent = NewcomersMessage.class, showPortrait = false, showReadState = true, showSummaryWithName = false)
public class NewFriendMergeProvider extends IContainerItemProvider.MessageProvider<NewcomersMessage> {
    /**
     * Set on each newView call and read by bindView and the click listener.
     */
    private Context mContext;

    /**
     * Child views looked up once in newView and reached in bindView through the view's tag.
     */
    class ViewHolder {

        /**
         * 欢迎
         */
        TextView tv_welcome_name;

        /**
         * 用户头像
         */
        ImageView im_heared;

        /**
         * 加入圈子
         */
        TextView tv_join_circle;

        /**
         * 等级
         */
        TextView tv_level;

        /**
         * 圆景
         */
        TextView tv_wish;

        /**
         * 用户名字
         */
        TextView tv_just_name;

        /**
         * 圆环总个数
         */
        TextView tv_circle_count;

        /**
         * 发布总个数
         */
        TextView tv_publish_count;

        LinearLayout ll_yuanjing_content;

        LinearLayout ll_allview;

    }


    @Override
    public View newView(Context context, ViewGroup group) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_conversation_group_message_newfirend_merge, group, false);
        ViewHolder holder = new ViewHolder();
        holder.tv_welcome_name = (TextView) view.findViewById(R.id.tv_welcome_name);
        holder.tv_join_circle = (TextView) view.findViewById(R.id.tv_join_circle);
        holder.tv_level = (TextView) view.findViewById(R.id.tv_level);
        holder.tv_wish = (TextView) view.findViewById(R.id.tv_wish);
        holder.tv_just_name = (TextView) view.findViewById(R.id.tv_just_name);
        holder.tv_circle_count = (TextView) view.findViewById(R.id.tv_circle_count);
        holder.tv_publish_count = (TextView) view.findViewById(R.id.tv_publish_count);

        holder.im_heared = (ImageView) view.findViewById(R.id.im_heared);

        holder.ll_allview = (LinearLayout) view.findViewById(R.id.ll_allview);
        holder.ll_yuanjing_content = (LinearLayout) view.findViewById(R.id.ll_yuanjing_content);
        view.setTag(holder);

        return view;
    }

    @SuppressWarnings("brawer")
    @Override
    public void bindView(View v, int position, final NewcomersMessage content, UIMessage message) {
        Log.e("wqq", "在适配器中 !! " + content);
        ViewHolder holder = (ViewHolder) v.getTag();
        if (content != null) {
            // 内容
            holder.tv_welcome_name.setText("欢迎\"" + content.getUser_name() + "\"");
            holder.tv_join_circle.setText("加入【" + content.getEncircle_name() + "】圈子");
            holder.tv_just_name.setText(content.getUser_name());

            // 头像
            Glide.with(mContext).load(content.getUser_avatar())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .crossFade()
                    .into(holder.im_heared);
            // 等级
            holder.tv_level.setText("Lv" + content.getUser_grade());

            // 圆环总个数
            int encircleTotal = content.getUser_join_encircle_total();
            //加入圈子
            if (encircleTotal > 999) {
                // Unlike the group card, the shown count is capped, e.g. 1200 becomes 圈子    999+
                // and 999 stays 圈子    999.
                holder.tv_circle_count.setText("圈子    999+");
            } else {
                holder.tv_circle_count.setText("圈子    " + encircleTotal);
            }
            // 发布总个数
            int releaseTotal = content.getUser_release_content_total();
            //发布
            if (releaseTotal > 999) {
                holder.tv_publish_count.setText("发布    999+");
            } else {
                holder.tv_publish_count.setText("发布    " + releaseTotal);
            }

            // The vision block is shown only for a non-null, non-empty value that is not the
            // literal text null; otherwise the whole container is GONE, so no blank row remains.
            if (content.getEncircle_vision() != null && !TextUtils.isEmpty(content.getEncircle_vision()) && !content.getEncircle_vision().equals("null")) {
                holder.ll_yuanjing_content.setVisibility(View.VISIBLE);
                holder.tv_wish.setText(content.getEncircle_vision());
            } else {
                holder.ll_yuanjing_content.setVisibility(View.GONE);
            }

            String myUserId = Constant.mUserData.id;
            final String toUserId = content.getUser_id();

            // Set or cleared on every bind because rows are reused; on the user's own card the
            // listener is removed, so a tap does nothing.
            if (!myUserId.equals(toUserId)) {
                Log.e("wqq", "发生点击事件 -------- f");
                holder.ll_allview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherPeopleActivity.startOtherPeopleActivity(mContext, toUserId);
                    }
                });
            } else {
                holder.ll_allview.setOnClickListener(null);
                Log.e("wqq", "发生点击事件 -------- t");
            }
        }
    }

    @Override
    public Spannable getContentSummary(NewcomersMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, NewcomersMessage content, UIMessage message) {
        // Only logs the tap; navigation comes from the listener on ll_allview.
        Log.e("wqq", "发生点击事件 -------- ");
    }

}
