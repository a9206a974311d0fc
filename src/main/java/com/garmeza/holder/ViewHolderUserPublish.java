/*
 * Shows a recommended user's main image as a square tile and forwards taps on it. show sizes the
 * image to a quarter of the screen width minus 40 dp, loads mMainImage.absolute_path into it, and
 * installs a click listener. A tap sets ActivityMain.PagerIndex to 3 and, when a listener was
 * passed in, hands the whole item to setPublishListener inside a Bundle.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.util.ImageUtil;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.http.BeanUserPutContentItem;
import com.garmeza.util.UtilGroupChat;

/**
 * 热门搜索界面 推荐用户
 */
public class ViewHolderUserPublish extends
		BaseHolder<BeanUserPutContentItem>
{

	private ImageView header;

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle bundle)
	{
		return inflater.inflate(R.layout.holder_content_hot_user, null);
	}

	@Override
	protected void onViewCreated(View view, Bundle bundle)
	{
		header = (ImageView) view.findViewById(R.id.iv_header);
	}

	@Override
	public void show(Context context, Bundle bundle,
			final BeanUserPutContentItem data, final OnViewHolderCallbackListener listener)
	{

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		// Example: if dip2px returns 120 for 40 dp on a 1080 px wide screen, itemWidth is 960 and
		// each side of the tile becomes 240 px.
		int itemWidth = screenWidth - UtilGroupChat.DensityUtil.dip2px(context, 40.0F);


		ViewGroup.LayoutParams pp = header.getLayoutParams();
		// Width and height come from the same value, so the tile stays square; the LayoutParams
		// object is changed in place.
		pp.width = itemWidth/4;
		pp.height = itemWidth/4;
		ImageUtil.load(data.mMainImage.absolute_path, header);

		//跳转至发布人
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// PagerIndex is set on every tap, even when no listener was given.
				ActivityMain.PagerIndex = 3;
				if(listener != null){
					Bundle bundle1 = new Bundle();
					// The item is stored as Serializable under the key "faburendetuijian", so any
					// reader of this Bundle needs that same key.
					bundle1.putSerializable("faburendetuijian",data);
					listener.setPublishListener(bundle1);
				}

			}
		});

	}

}
