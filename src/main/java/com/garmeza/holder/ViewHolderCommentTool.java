/*
 * Binds the praise/reply toolbar under a comment and handles its two buttons through one shared
 * click listener. show() stores the current item, position and callback in fields, which the
 * listener reads at click time. A praise click sends a request, then toggles the item's praised
 * state and count on success. A reply click passes a bundle describing the target comment to the
 * callback.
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
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.bean.http.BeanCommentToolItem;
import com.garmeza.bean.http.feature.BeanCommentPraise;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;

import java.util.Map;

/**
 * @desc 文章评论的点赞、回复工具条
 */
public class ViewHolderCommentTool extends BaseHolder<BeanCommentToolItem> {

	private ImageView mClickPraise;
	private ImageView mComment;
	private TextView mPraiseCount;

	/**
	 * The item bound most recently; a praise request in flight compares against it to see whether
	 * this holder still shows the same item.
	 */
	private BeanCommentToolItem mData;
	/**
	 * The row position from the last bind's bundle, sent back with reply requests.
	 */
	private int position;

	private OnViewHolderCallbackListener viewHolderCallbackListener;

	/**
	 * Shared by both buttons and dispatched on the view id, so other ids are ignored.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
				case R.id.iv_click_praise: {
					// Captures the item at click time, so the success callback updates the item
					// that was clicked even if the holder is rebound before the response.
					final BeanCommentToolItem item = mData;
					FeatureTask.excute(v.getContext(), BeanCommentPraise.class, new OnFeatureListener<BeanCommentPraise>() {
						@Override
						public void configParams(Map<String, String> params) {
							params.put("comment_id", item.id);
						}

						@Override
						public void featureSucess(Context context, BeanCommentPraise bean) {
							// 已点赞则取消点赞，否则点赞
							if(item.isPraised){
								// Success toggles the state locally: if it was praised, the count
								// goes down by one and the flag is cleared. For example, 4 becomes
								// 3.
								MyToast.show(v.getContext(), "点赞取消成功");
								item.praise_count--;
								item.isPraised = false;
								// The label is updated only if this holder still shows the same
								// item; otherwise only the bean changes, and its next bind shows
								// the new count.
								if (mData == item) mPraiseCount.setText(String.valueOf(item.praise_count));
							}else{
								// If it was not praised, the count goes up by one and the flag is
								// set. For example, 4 becomes 5.
								MyToast.show(v.getContext(), "点赞成功");
								item.praise_count++;
								item.isPraised = true;
								if (mData == item) mPraiseCount.setText(String.valueOf(item.praise_count));
							}
						}

						@Override
						public void featureFail(Context context, String errorString) {
							MyToast.show(v.getContext(), errorString);
						}
					});
				}
				break;
				case R.id.iv_comment:
					if (viewHolderCallbackListener != null) {
						Bundle bundle = new Bundle();
						bundle.putString("action", "RESPONSE");
						// The callback gets action "RESPONSE", the parent comment id, its author's
						// name and the row position, so the receiver can start a reply to this
						// comment.
						bundle.putString("parent_id", mData.id);
						bundle.putString("name", mData.userName);
						bundle.putInt("position", position);
						viewHolderCallbackListener.callback(ViewHolderCommentTool.this, bundle);
					}
					break;
			}
		}
	};

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
		return inflater.inflate(R.layout.holder_comment_three, null);
	}

	@Override
	protected void onViewCreated(View view, Bundle bundle) {
		mClickPraise = (ImageView) view.findViewById(R.id.iv_click_praise);
		mComment = (ImageView) view.findViewById(R.id.iv_comment);
		mPraiseCount = (TextView) view.findViewById(R.id.tv_praise_count);
	}

	@Override
	public void show(Context context, Bundle bundle, final BeanCommentToolItem data, OnViewHolderCallbackListener listener) {

		// With no bundle, position keeps the value from the previous bind.
		if (bundle != null) {
			position = bundle.getInt("position");
		}

		mData = data;
		viewHolderCallbackListener = listener;
		mPraiseCount.setText(String.valueOf(data.praise_count));
		mClickPraise.setOnClickListener(clickListener);
		mComment.setOnClickListener(clickListener);
	}

}
