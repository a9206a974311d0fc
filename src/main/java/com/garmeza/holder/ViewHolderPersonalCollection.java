/*
 * Binds one collection folder: name, content count, date, preview images and a follow checkbox.
 * The checkbox is hidden when the "isSelf" argument is true or the folder_id is empty. Toggling it
 * sends a BeanFolderAttention request through FeatureTask. The item is stored as the checkbox tag
 * so the asynchronous failure callback can tell whether the view has been rebound to another item
 * in the meantime.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.garmeza.R;
import com.garmeza.bean.http.BeanCollection;
import com.garmeza.bean.http.feature.BeanFolderAttention;
import com.garmeza.widget.MixtureGifImageView;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ViewHolderPersonalCollection extends BaseHolder<BeanCollection.BeanCollectionItem> {

    private TextView mNameTV;
    private TextView mCountTV;
    private TextView mTimeTV;
    private ImageView mDotIV;
    private MixtureGifImageView mMixtureImageView;
    private CheckBox mAttention;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        return inflater.inflate(R.layout.holder_personal_collection, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle arguments) {
        mNameTV = (TextView) view.findViewById(R.id.tv_name);
        mCountTV = (TextView) view.findViewById(R.id.tv_count);
        mTimeTV = (TextView) view.findViewById(R.id.tv_time);
        mDotIV = (ImageView) view.findViewById(R.id.iv_dot);
        mMixtureImageView = (MixtureGifImageView) view.findViewById(R.id.mixture_Image_view);
        mAttention = (CheckBox) view.findViewById(R.id.cb_attention);
    }

    @Override
    public void show(Context context, Bundle arguments, final BeanCollection.BeanCollectionItem data, OnViewHolderCallbackListener listener) {
        boolean isSelf = false;
        // Without arguments the folder is treated as someone else's, so the follow box can appear.
        if (arguments != null) {
            isSelf = arguments.getBoolean("isSelf");
        }
        if (data != null) {
            mNameTV.setText(data.name);
            mCountTV.setText(data.content_count);
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd");

            // add_time holds seconds; appending "000" turns it into milliseconds, e.g.
            // "1500000000" becomes 1500000000000. Long.valueOf throws NumberFormatException if
            // add_time is not numeric, including null, which becomes "null000".
            String time = sDateFormat.format(new Date(Long.valueOf(data.add_time+"000")));
            mTimeTV.setText(time);
            mMixtureImageView.setImages(data.images);
            // The tag records which item the box currently shows; featureFail compares it with its
            // own item.
            mAttention.setTag(data);
            if (!TextUtils.isEmpty(data.folder_id) && !isSelf) {
                mAttention.setVisibility(View.VISIBLE);
                // The old listener is detached before setChecked so restoring is_follow does not
                // fire a request, and so a listener bound to a previous item cannot run for this
                // one.
                mAttention.setOnCheckedChangeListener(null);
                mAttention.setChecked(data.is_follow == 1);
                mAttention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        // Checking and unchecking send the same request carrying only folder_id;
                        // success keeps the new state in the item, failure restores the box if it
                        // still shows this item, and shows the message.
                        final CompoundButton.OnCheckedChangeListener checkedListener = this;
                        // The request is sent on every user toggle. Reverts after a failure happen
                        // with the listener detached, so they send nothing.
                        FeatureTask.excute(buttonView.getContext(), BeanFolderAttention.class, new OnFeatureListener<BeanFolderAttention>() {

                            @Override
                            public void configParams(Map<String, String> params) {
                                params.put("folder_id", data.folder_id);
                            }

                            @Override
                            public void featureSucess(Context context, BeanFolderAttention respone) {
                                data.is_follow = isChecked ? 1 : 0;
                            }

                            @Override
                            public void featureFail(Context context, String failString) {
                                // Compared by reference: once the view is rebound, the tag is a
                                // different item object and that item's box state is left
                                // untouched.
                                if (buttonView.getTag() == data) {
                                    buttonView.setOnCheckedChangeListener(null);
                                    buttonView.setChecked(!isChecked);
                                    buttonView.setOnCheckedChangeListener(checkedListener);
                                }
                                Toast.makeText(buttonView.getContext(), failString, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            } else {
                mAttention.setVisibility(View.GONE);
            }
        }
    }
}
