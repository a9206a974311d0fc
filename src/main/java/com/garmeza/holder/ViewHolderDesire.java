/*
 * Binds one wish-list entry: the author's avatar and name, time, title, content, reply count and
 * action labels. onViewCreated caches the views once. show() fills them and attaches one shared
 * click listener to the more, reply, reward and support views.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.garmeza.R;
import com.garmeza.bean.http.BeanDesireListItem;

public class ViewHolderDesire extends BaseHolder<BeanDesireListItem> {

    private TextView mName;
    private TextView mMsg;
    private TextView mTitle;
    private TextView mContent;
    private TextView mResponse;
    private TextView mDashang;
    private TextView mZhichi;

    private ImageView mHeader;
    /**
     * The "more" icon, which is only used as a click target.
     */
    private ImageView mMore;

    private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)//
            .displayer(new CircleBitmapDisplayer())//
            .showImageOnFail(R.drawable.ic_default_header)
            .showImageForEmptyUri(R.drawable.ic_default_header)
            .showImageOnLoading(R.drawable.ic_default_header)
            .build();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        return inflater.inflate(R.layout.holder_desire, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle bundle) {
        mName = (TextView) view.findViewById(R.id.tv_name);
        mMsg = (TextView) view.findViewById(R.id.tv_msg);
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        mContent = (TextView) view.findViewById(R.id.tv_content);
        mResponse = (TextView) view.findViewById(R.id.tv_response);
        mDashang = (TextView) view.findViewById(R.id.tv_dashang);
        mZhichi = (TextView) view.findViewById(R.id.tv_zhichi);
        mHeader = (ImageView) view.findViewById(R.id.iv_image_header);
        mHeader.setScaleType(ImageView.ScaleType.FIT_XY);

        mMore = (ImageView) view.findViewById(R.id.iv_more);

    }

    @Override
    public void show(Context context, Bundle bundle, final BeanDesireListItem data, OnViewHolderCallbackListener listener) {
        // Removes every carriage return and line feed from the user name through the regex
        // "\r|\n", so the name stays on one line. A null mUserInfo or user_name would throw here.
        mName.setText(data.mUserInfo.user_name.replaceAll("\r|\n", ""));
        mMsg.setText(data.add_time);
        mTitle.setText(data.title);
        mContent.setText(data.content);
        // Shows the reply count in the label; for example, comment_count 3 gives "回复 (3)".
        mResponse.setText("回复 (" + data.comment_count + ")");
        mZhichi.setText("支持");

        // The reward view gets a listener but no text here, so it keeps the text from its layout.
        mMore.setOnClickListener(clickListener);
        mResponse.setOnClickListener(clickListener);
        mDashang.setOnClickListener(clickListener);
        mZhichi.setOnClickListener(clickListener);

        ImageLoader.getInstance().displayImage(data.mUserInfo.user_avatar, mHeader, options);
    }

    /**
     * The switch has only a default branch, so a click on any of the four views does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            	default:
            		break;
			}
        }
    };

}
