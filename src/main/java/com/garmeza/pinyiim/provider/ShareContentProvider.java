/*
 * Shows a shared item (title, description and a rounded image) as a chat bubble and opens the
 * matching detail screen when it is tapped. newView inflates the layout and stores the three views
 * in a holder tag, and bindView fills them. Tap handling in onItemClick picks the target screen
 * from the message's type string. mContext, set in newView, serves both image loading and
 * navigation.
 */
package com.garmeza.pinyiim.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.pinyiim.groupmessage.ShareContentMessage;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Unlike the other providers, this one keeps the portrait, uses the sender name in the summary and
 * is not centered.
 */
@ProviderTag(messageContent = ShareContentMessage.class, centerInHorizontal = false, showPortrait = true, showReadState = true, showSummaryWithName = true)
public class ShareContentProvider extends IContainerItemProvider.MessageProvider<ShareContentMessage> {
    private Context mContext;

    /**
     * Views looked up once in newView and recovered in bindView from the tag.
     */
    class ViewHoler {
        TextView title;
        TextView des;
        ImageView img;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.rc_sharecontent_message, group, false);

        ViewHoler holer = new ViewHoler();

        holer.title = (TextView) view.findViewById(R.id.sharecontent_message_title);
        holer.des = (TextView) view.findViewById(R.id.sharecontent_message_des);
        holer.img = (ImageView) view.findViewById(R.id.sharecontent_message_img);
        view.setTag(holer);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("brawer")
    @Override
    public void bindView(View v, int position, ShareContentMessage content, UIMessage message) {
        ViewHoler holer = (ViewHoler) v.getTag();

        if (content != null) {
            holer.title.setText(content.getTitle());
            holer.des.setText(content.getDes());
            // The image is requested at 40dp square, converted to pixels for the current screen
            // density before GlideUtils loads it.
            GlideUtils.loadRoundImage(mContext, content.getImage(), holer.img, "", UtilDpOrPx.dip2px(mContext, 40.0F), UtilDpOrPx.dip2px(mContext, 40.0F), 2);

        }

    }

    @Override
    public Spannable getContentSummary(ShareContentMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, ShareContentMessage content, UIMessage message) {
        // The type string picks the screen: 0 or 7 opens ActivityDetails and 1 opens
        // ActivityNewGoodsDetial, both with the content id, while any other type does nothing. The
        // checks are exclusive, so at most one screen opens.
        if (content.getType().equals("0") || content.getType().equals("7")) {
            ActivityDetails.start(mContext, content.getId());
        }
        if (content.getType().equals("1")) {
            ActivityNewGoodsDetial.start(mContext, content.getId(), null, null, null);
        }
    }
}
