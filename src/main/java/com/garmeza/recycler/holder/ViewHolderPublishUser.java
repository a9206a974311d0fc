/*
 * Binds a user row made of a round avatar, a name, a marker view and a follow toggle, all read
 * from data.beanSurpriseItem and its mUserInfo. A tap on the toggle sends a BeanUserAttention
 * request through FeatureTask. When that request succeeds, follow_status is flipped on the same
 * object and the button label is changed to match. Later binds of that item therefore show the new
 * state.
 */
package com.garmeza.recycler.holder;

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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.garmeza.R;
import com.garmeza.bean.BeanFloatImage;
import com.garmeza.bean.http.feature.BeanUserAttention;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;

import java.util.Map;

public class ViewHolderPublishUser extends BaseHolder<BeanFloatImage> {

	/**
	 * The avatar is cached in memory and on disk and drawn as a circle. The default header image
	 * is shown while loading, on failure, and for an empty URI.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.displayer(new CircleBitmapDisplayer()).showImageForEmptyUri(R.drawable.ic_default_header)
			.showImageOnFail(R.drawable.ic_default_header).showImageOnLoading(R.drawable.ic_default_header).build();

	private ImageView header;
	private TextView name;
	private TextView contentCount;
	private TextView attention;
	private View viewById;

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle arguments) {
		return inflater.inflate(R.layout.holder_publish_user, null);
	}

	@Override
	protected void onViewCreated(View rootView, Bundle arguments) {
		header = (ImageView) rootView.findViewById(R.id.iv_portrait);
		name = (TextView) rootView.findViewById(R.id.tv_name);
		attention = (TextView) rootView.findViewById(R.id.tv_add_attention);
		viewById = rootView.findViewById(R.id.view);
	}

	@Override
	public void show(Context context, Bundle arguments, final BeanFloatImage data,
			OnViewHolderCallbackListener listener) {
		// The marker view is shown only for goods items and is removed from layout otherwise.
		if (data.beanSurpriseItem.is_goods) {
			viewById.setVisibility(View.VISIBLE);
		} else {
			viewById.setVisibility(View.GONE);
		}
		boolean is_fling = false;
		if (arguments != null) {
			is_fling = arguments.getBoolean("is_fling");
		}

		// During a fling no avatar load is started. Only the scale type changes, and the view
		// keeps whatever drawable it already had.
		if (is_fling) {
			header.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
			ImageLoader.getInstance().displayImage(data.beanSurpriseItem.mUserInfo.user_avatar, header, options);
		}

		// Carriage returns and line feeds are removed so the name stays on one line.
		name.setText(data.beanSurpriseItem.mUserInfo.user_name.replaceAll("\r|\n", ""));
		// A follow_status of 1 shows the followed label; any other value shows the follow label.
		attention.setText(1 == data.beanSurpriseItem.mUserInfo.follow_status ? "√ 已关注" : "+ 关注");
		// Each bind replaces the previous listener, so a reused row acts on the item it showed
		// last.
		attention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				FeatureTask.excute(v.getContext(), BeanUserAttention.class, new OnFeatureListener<BeanUserAttention>() {

					@Override
					public void configParams(Map<String, String> params) {
						params.put("passive_user_id", data.beanSurpriseItem.mUserInfo.id);
						// The status at send time decides the request: 1 sends is_cancel_follow
						// "1" (unfollow), and anything else sends "0" (follow).
						if (1 == data.beanSurpriseItem.mUserInfo.follow_status) {
							params.put("is_cancel_follow", "1");
						} else {
							params.put("is_cancel_follow", "0");
						}
					}

					@Override
					public void featureSucess(Context context, BeanUserAttention bean) {
						// This branch mirrors configParams. A status of 1 means a cancel was sent,
						// so the status becomes 0; otherwise it becomes 1.
						if (1 == data.beanSurpriseItem.mUserInfo.follow_status) {
							// 取消关注成功
							attention.setText("+ 关注");
							MyToast.show(v.getContext(), "关注取消成功");
							data.beanSurpriseItem.mUserInfo.follow_status = 0;
						} else {
							// 关注成功
							attention.setText("√ 已关注");
							MyToast.show(v.getContext(), "关注成功");
							data.beanSurpriseItem.mUserInfo.follow_status = 1;
						}
					}

					@Override
					public void featureFail(Context context, String errorString) {
						// On failure the status and the label are left unchanged.
						MyToast.show(v.getContext(), errorString);
					}
				});

			}
		});
	}

}
