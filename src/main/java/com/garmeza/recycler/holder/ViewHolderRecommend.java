/*
 * Binds a recommendation cell showing an image, a title and a price, and passes taps to the holder
 * callback. When the is_fling argument is true, only images already cached are drawn: the GIF
 * cache is used for .gif paths and the image loader's memory cache for others. If neither cache
 * has the image, a loading placeholder is shown. Otherwise the image is loaded through
 * GifImageUtil or ImageUtil. An exception while binding the image is logged, and the title, price
 * and click handler are still set.
 */
package com.garmeza.recycler.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.gif.GifImageUtil;
import com.base.log.Logger;
import com.base.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.http.BeanContentDetailRecommendItem;

import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ViewHolderRecommend extends BaseHolder<BeanContentDetailRecommendItem> {

	private GifImageView imageView;
	private TextView name;
	private TextView price;

	@Override
	public void show(Context context, Bundle arguments, final BeanContentDetailRecommendItem item,
			final OnViewHolderCallbackListener listener) {
		// A null item leaves the row's previous contents and listener in place.
		if (item != null) {
			try {
				boolean is_fling = false;
				if (arguments != null) {
					is_fling = arguments.getBoolean("is_fling");
				}
				if (is_fling) {
					boolean flag = false;
					if (item.mainImage.absolute_path.endsWith(".gif")) {
						try {
							GifDrawable gifFromCache = GifImageUtil.memoryCache.get(GifImageUtil
									.getUid(item.mainImage.absolute_path));
							if (gifFromCache != null) {
								flag = true;
								imageView.setImageDrawable(gifFromCache);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						List<Bitmap> cachedBitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(
								item.mainImage.absolute_path, ImageLoader.getInstance().getMemoryCache());
						// The memory cache may hold the same URI at several sizes; the first match
						// is used.
						if (cachedBitmaps != null && cachedBitmaps.size() > 0) {
							flag = true;
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							imageView.setImageBitmap(cachedBitmaps.get(0));
						}
					}
					// flag records whether a cache hit occurred. A miss during a fling shows the
					// loading drawable instead of starting a load.
					if (!flag) {
						imageView.setImageResource(R.drawable.ic_image_loading);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
				} else {
					if (item.mainImage.absolute_path.endsWith(".gif")) {
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						GifImageUtil.load(item.mainImage.absolute_path, imageView);
					} else {
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						ImageUtil.load(item.mainImage.absolute_path, imageView);
					}
				}

				// Stores the bound path on the view.
				imageView.setTag(item.mainImage.absolute_path);
			} catch (Exception e) {
				Logger.e(e.getMessage());
			}
			name.setText(item.title);
			price.setText(item.content_price);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no listener a tap does nothing, and PagerIndex is left unchanged.
					if (listener != null) {
						ActivityMain.PagerIndex = 2;
						Bundle bundle = new Bundle();
						// The item is passed as a Serializable in a new Bundle under the key
						// "xiangguantuijian".
						bundle.putSerializable("xiangguantuijian", item);
						listener.setRecommendItemClickListener(bundle);
					}
				}
			});
		}
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle arguments) {
		return inflater.inflate(R.layout.holder_content_detail_recommend, null);
	}

	@Override
	protected void onViewCreated(View itemView, Bundle arguments) {
		// The cast requires iv_pic to be a GifImageView, because show sets both GIF drawables and
		// bitmaps on it.
		imageView = (GifImageView) itemView.findViewById(R.id.iv_pic);
		name = (TextView) itemView.findViewById(R.id.tv_name);
		price = (TextView) itemView.findViewById(R.id.tv_price);
	}

}
