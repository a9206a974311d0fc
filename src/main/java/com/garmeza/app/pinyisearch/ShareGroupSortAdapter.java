/*
 * Reuses the friend adapter's binding, click handling and section lookup for groups and circles,
 * replacing only how the image is loaded: a rounded-corner cover with its own placeholder instead
 * of a circle-cropped avatar.
 */
package com.garmeza.app.pinyisearch;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garmeza.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Group/circle rows of the chat-group and share-to-circle pickers (rounded cover image and name).
 */
public class ShareGroupSortAdapter extends ChatFriendsSortAdapter {

    public ShareGroupSortAdapter(Context context, List<SortModel> data) {
        super(context, data);
    }

    @Override
    protected void loadAvatar(String url, ImageView into) {
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.ic_default)
                .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .crossFade()
                .into(into);
    }
}
