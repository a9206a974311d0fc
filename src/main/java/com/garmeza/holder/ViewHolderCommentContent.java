/*
 * Binds one top-level article comment into a list row: the avatar, name, text and time, plus a
 * report action. Views are looked up once in onViewCreated, and show() fills them for each item
 * and sets both click handlers. A click on the row body depends on static state in
 * CommentContentBean, not on the bound comment, and opens the comment screen at most once per time
 * that flag is set.
 */
package com.garmeza.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.garmeza.R;
import com.garmeza.app.ActivityComment;
import com.garmeza.bean.BeanFloatImage;
import com.garmeza.bean.http.BeanCommentItem;
import com.garmeza.dialog.DialogReport;
import com.garmeza.domain.CommentContentBean;

/**
 * @desc 文章评论主体
 */
public class ViewHolderCommentContent extends BaseHolder<BeanCommentItem> {

	private TextView mName;
	private TextView mTime;
	private TextView mContent;
	private TextView mReport;

	private ImageView mHeader;

	private LinearLayout ll_comment_one;

	/**
	 * The avatar is cached in memory and on disk and drawn as a circle. The default header
	 * drawable is shown while loading, on failure, and for an empty URI.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)//
			.displayer(new CircleBitmapDisplayer())//
			.showImageOnFail(R.drawable.ic_default_header)
			.showImageForEmptyUri(R.drawable.ic_default_header)
			.showImageOnLoading(R.drawable.ic_default_header)
			.build();

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
		// Inflated without a parent, so layout params from the root of the XML are not applied
		// here.
		return inflater.inflate(R.layout.holder_comment_one, null);
	}

	@Override
	protected void onViewCreated(View view, Bundle bundle) {
		mHeader = (ImageView) view.findViewById(R.id.iv_header);
		mHeader.setScaleType(ImageView.ScaleType.FIT_XY);
		mName = (TextView) view.findViewById(R.id.tv_name);
		mTime = (TextView) view.findViewById(R.id.tv_time);
		mContent = (TextView) view.findViewById(R.id.tv_content);
		mReport = (TextView) view.findViewById(R.id.tv_report);
		mReport.setText("举报");

		ll_comment_one = (LinearLayout)view.findViewById(R.id.ll_comment_one);
	}

	@Override
	public void show(Context context, Bundle bundle, final BeanCommentItem data, OnViewHolderCallbackListener listener) {
		ImageLoader.getInstance().displayImage(data.user_avatar, mHeader, options);
		mName.setText(data.user_name);
		mContent.setText(data.comment);
		mTime.setText(data.format_time);

		// 点击举报
		mReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports this comment by its id, and the dialog is anchored to the clicked view
				// with zero offsets.
				new DialogReport(v.getContext(), "", data.id).show(v, 0, 0);
			}
		});

		// Acts only when CommentContentBean.isHiddenFragment is true. It then opens
		// ActivityComment with the content id taken from the shared mFirstImage, not from this
		// comment, and clears the flag, so later clicks do nothing until other code sets it again.
		ll_comment_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BeanFloatImage beanFloatImage = CommentContentBean.mFirstImage;
				boolean isHiddenFragment = CommentContentBean.isHiddenFragment;
				if (isHiddenFragment) {
					Intent toActivityComment = new Intent(v.getContext(), ActivityComment.class);
					toActivityComment.putExtra("content_id",beanFloatImage.beanSurpriseItem.id);
					v.getContext().startActivity(toActivityComment);
					//恢复点击情况
					CommentContentBean.isHiddenFragment = false;
				}
			}
		});
	}

}
