/*
 * Binds one reply under an article comment: the replier's avatar, both the replying and replied-to
 * user names, the text, and the time. onViewCreated caches the views once, and show() only sets
 * text and the image, with no click handling.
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
import com.garmeza.bean.http.BeanCommentResponseItem;

/**
 * @desc 文章评论的回复
 */
public class ViewHolderCommentResponse extends BaseHolder<BeanCommentResponseItem> {

	private ImageView mHeader;

	private TextView mResponseUser;
	private TextView mCurrUser;
	private TextView mTime;
	private TextView mContent;

	/**
	 * Same circular avatar options as the top-level comment holder, with the default header used
	 * for loading, failure and empty URI.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)//
			.displayer(new CircleBitmapDisplayer())//
			.showImageOnFail(R.drawable.ic_default_header)
			.showImageForEmptyUri(R.drawable.ic_default_header)
			.showImageOnLoading(R.drawable.ic_default_header)
			.build();

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
		return inflater.inflate(R.layout.holder_comment_two, null);
	}

	@Override
	protected void onViewCreated(View view, Bundle bundle) {
		mHeader = (ImageView) view.findViewById(R.id.iv_header);
		mHeader.setScaleType(ImageView.ScaleType.FIT_XY);
		mResponseUser = (TextView) view.findViewById(R.id.tv_user_response);
		mCurrUser = (TextView) view.findViewById(R.id.tv_user_curr);
		mTime = (TextView) view.findViewById(R.id.tv_time);
		mContent = (TextView) view.findViewById(R.id.tv_content);
	}

	@Override
	public void show(Context context, Bundle bundle, BeanCommentResponseItem data, OnViewHolderCallbackListener listener) {
		ImageLoader.getInstance().displayImage(data.user_avatar, mHeader, options);
		// reply_to_user_name goes in the "response" field and user_name in the current-user field,
		// so the replier and target appear in separate views.
		mResponseUser.setText(data.reply_to_user_name);
		mCurrUser.setText(data.user_name);
		mContent.setText(data.comment);
		mTime.setText(data.format_time);
	}

}
