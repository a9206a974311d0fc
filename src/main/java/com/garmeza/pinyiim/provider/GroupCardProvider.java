/*
 * Renders a group chat message as a user card in the conversation list. newView inflates the row
 * and caches its child views in a ViewHolder set as the view's tag. bindView reads that tag back
 * and fills the card from the GroupCardMessage: text, round avatar, sex badge, level and two
 * counters. The Context kept by newView in mContext is reused for image loading and navigation, so
 * bindView depends on newView having run first. Tapping the card opens the sender's profile unless
 * the card is the current user's own.
 */
package com.garmeza.pinyiim.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.common.Constant;
import com.garmeza.pinyiim.groupmessage.GroupCardMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Ties this provider to GroupCardMessage content and asks the kit to show read state for these
 * rows.
 */
@ProviderTag(messageContent = GroupCardMessage.class, showReadState = true)
public class GroupCardProvider extends IContainerItemProvider.MessageProvider<GroupCardMessage> {
    /**
     * Set on each newView call; bindView's Glide load and the click listener both read it, so it
     * is null until a row has been created.
     */
    private Context mContext;

    /**
     * Holds the child views looked up once in newView, so bindView does no repeated findViewById
     * calls.
     */
    class ViewHolder {

        /**
         * 标题
         */
        TextView title;

        /**
         * 用户头像
         */
        ImageView userAvatar;
        /**
         * 性别
         */
        TextView sex;
        /**
         * 等级
         */
        TextView grade;
        /**
         * 圆环总个数
         */
        TextView encircleTotal;
        /**
         * 发布总个数
         */
        TextView releaseContent;

        RelativeLayout all;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_conversation_group_message_card_provider, group, false);

        ViewHolder holder = new ViewHolder();

        holder.encircleTotal = (TextView) view.findViewById(R.id.group_message_card_provider_circle);
        holder.releaseContent = (TextView) view.findViewById(R.id.group_message_card_provider_release_content_total);

        holder.title = (TextView) view.findViewById(R.id.group_message_card_provider_normal);

        holder.grade = (TextView) view.findViewById(R.id.group_message_card_provider_grade);
        holder.sex = (TextView) view.findViewById(R.id.group_message_card_provider_sex_value);

        holder.userAvatar = (ImageView) view.findViewById(R.id.group_message_card_provider_user_avatar);

        holder.all = (RelativeLayout) view.findViewById(R.id.group_message_card_provider_all);

        // bindView gets only the View, so it recovers these references by casting getTag back to
        // ViewHolder.
        view.setTag(holder);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("brawer")
    @Override
    public void bindView(View v, int position, final GroupCardMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (content != null) {
            // 内容
            holder.title.setText(content.getContent());

            // 头像
            Glide.with(mContext).load(content.getUser_avatar())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .crossFade()
                    .into(holder.userAvatar);

            // 性别
            String sex = content.getUser_sex();
            // Only 女 selects the woman drawable; 男 and every other value fall through to the man
            // drawable.
            if (sex.equals("女")) {
                holder.sex.setBackgroundResource(R.drawable.user_sex_woman);
            } else if (sex.equals("男")) {
                holder.sex.setBackgroundResource(R.drawable.user_sex_man);
            } else {
                holder.sex.setBackgroundResource(R.drawable.user_sex_man);
            }

            // 等级
            holder.grade.setText("LV" + content.getUser_grade());

            // 圆环总个数
            int encircleTotal = content.getUser_join_encircle_total();
            //加入圈子
            if (encircleTotal > 999) {
                // Counts above 999 keep their real value and gain a plus, e.g. 1200 shows as
                // 1200+个圈子 while 999 shows as 999个圈子.
                holder.encircleTotal.setText(encircleTotal + "+个圈子");
            } else {
                holder.encircleTotal.setText(encircleTotal + "个圈子");
            }
            // 发布总个数
            int releaseTotal = content.getUser_release_content_total();
            //发布
            if (releaseTotal > 999) {
                holder.releaseContent.setText(releaseTotal + "+个发布");
            } else {
                holder.releaseContent.setText(releaseTotal + "个发布");
            }

            String myUserId = Constant.mUserData.id;
            final String toUserId = content.getUser_id();

            // The listener is set or cleared on every bind because row views are reused, and
            // clearing it on the user's own card keeps a listener from an earlier bind from
            // staying attached.
            if (!myUserId.equals(toUserId)) {
                holder.all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherPeopleActivity.startOtherPeopleActivity(mContext, toUserId);
                    }
                });
            } else {
                holder.all.setOnClickListener(null);
            }
        }
    }

    @Override
    public Spannable getContentSummary(GroupCardMessage data) {
        // No summary text is supplied for this message type.
        return null;
    }

    /**
     * Taps are handled by the listener set on holder.all in bindView.
     */
    @Override
    public void onItemClick(View view, int position, GroupCardMessage content, UIMessage message) {
    }

}
