package com.base.gif;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Callbacks for GifImageUtil.load. onLoadingStarted runs on the caller's thread before the cache
 * lookup. On a memory hit, onLoadingComplete runs at once on that same thread.
 */
public interface GifImageLoadingListener {
	/**
	 * Is called when image loading task was started
	 * 
	 * @param imageURL
	 *            Loading image URL
	 * @param view
	 *            View for image
	 */
	void onLoadingStarted(String imageURL, GifImageView view);

	/**
	 * Is called when an error was occurred during image loading
	 * 
	 * @param imageURL
	 *            Loading image URL
	 * @param view
	 *            View for image. Can be <b>null</b>.
	 * @param failReason
	 *            Error message
	 */
	void onLoadingFailed(String imageURL, GifImageView view,
			String failReason);

	/**
	 * Is called when image is loaded successfully
	 * 
	 * @param imageURL
	 *            Loading image URL
	 * @param view
	 *            View for image. Can be <b>null</b>.
	 * @param gifDrawable
	 *            Drawable of loaded image
	 */
	void onLoadingComplete(String imageURL, GifImageView view,
			GifDrawable gifDrawable);

	/**
	 * Is called when image loading task was cancelled
	 * 
	 * @param imageURL
	 *            Loading image URL
	 * @param view
	 *            View for image. Can be <b>null</b>.
	 */
    void onLoadingCancelled(String imageURL, GifImageView view);
}
