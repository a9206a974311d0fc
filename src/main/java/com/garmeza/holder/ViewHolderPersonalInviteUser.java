/*
 * Shows one avatar slot in an invite-user row. An item with an empty id is the invite placeholder:
 * it shows ic_default_invite and, on tap, sends a Bundle with "call_invite" set to true to the
 * listener given to show. Any other item loads its user_avatar through the Universal Image Loader
 * singleton as a circle, with ic_default_header while loading, on failure and for an empty URI.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.garmeza.R;
import com.garmeza.bean.http.BeanHttpUserInvite;

public class ViewHolderPersonalInviteUser extends BaseHolder<BeanHttpUserInvite.BeanInviteUser> {
    private ImageView header;
    private DisplayImageOptions options;

    {
        // Runs once per holder instance; images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_default_header)
                .showImageOnFail(R.drawable.ic_default_header)
                .showImageForEmptyUri(R.drawable.ic_default_header)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        return inflater.inflate(R.layout.holder_content_hot_user, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle arguments) {
        header = (ImageView) view.findViewById(R.id.iv_header);
    }

    @Override
    public void show(Context context, Bundle arguments, final BeanHttpUserInvite.BeanInviteUser data, final OnViewHolderCallbackListener listener) {

        if (data != null) {
            if (TextUtils.isEmpty(data.id)) {
                header.setImageResource(R.drawable.ic_default_invite);
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener the placeholder tap does nothing.
                        if (listener != null) {
                            Bundle Callback = new Bundle();
                            Callback.putBoolean("call_invite", true);
                            listener.callback(ViewHolderPersonalInviteUser.this, Callback);
                        }
                    }
                });
            } else {
                // Clearing the click listener and clickability stops a view reused from the
                // placeholder from keeping the invite action on a real user's avatar.
                header.setOnClickListener(null);
                header.setClickable(false);
                ImageLoader.getInstance().displayImage(data.user_avatar, header, options);
            }
        }
    }
}
