/*
 * Binds one user search result: round avatar, name and a follow button, all taken from
 * BeanUserSearch. Tapping the whole row opens ActivityPersonal with the user's id under "user_id".
 * Tapping the button follows or unfollows through a FeatureTask for BeanUserAttention.
 * follow_status 1 means followed, and the success callback flips it between 1 and 0 along with the
 * button text, so the item stays consistent for later binds.
 */
package com.garmeza.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.window.MyToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.garmeza.R;
import com.garmeza.app.ActivityPersonal;
import com.garmeza.bean.http.HttpBeanUserSearch;
import com.garmeza.bean.http.feature.BeanUserAttention;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;

import java.util.Map;

public class ViewHolderUserSearch extends BaseHolder<HttpBeanUserSearch.BeanUserSearch> {

    private ImageView header;
    private TextView name;
    private Button attention;

    /**
     * The root row view, kept so show can attach the row click and take a Context from it.
     */
    private View view;

    /**
     * Avatar options: cached in memory and on disk, drawn as a circle, with the default header
     * drawable while loading, on failure and for an empty URI.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.ic_default_header)
            .showImageOnFail(R.drawable.ic_default_header)
            .showImageForEmptyUri(R.drawable.ic_default_header).displayer(new CircleBitmapDisplayer()).build();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        // A null parent means the layout's root layout_* attributes are not applied at inflation.
        return inflater.inflate(R.layout.holder_user_search, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle arguments) {
        // The row click listener in show needs this reference.
        this.view = view;
        header = (ImageView) view.findViewById(R.id.iv_header);
        name = (TextView) view.findViewById(R.id.tv_name);
        attention = (Button) view.findViewById(R.id.btn_attention);

    }

    @Override
    public void show(Context context, Bundle arguments, final HttpBeanUserSearch.BeanUserSearch data, OnViewHolderCallbackListener callback) {
        // A null item leaves the views and both click listeners from any earlier bind in place.
        if (data != null) {

            // The listener is replaced on every bind, so it always opens the item currently shown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(view.getContext(), ActivityPersonal.class);
                    // The id goes under the key "user_id", and ActivityPersonal receives it in the
                    // Intent extras.
                    intent.putExtra("user_id", data.id);
                    view.getContext().startActivity(intent);
                }
            });
            ImageLoader.getInstance().displayImage(data.user_avatar, header, options);
            name.setText(data.user_name);

            // Only the value 1 counts as followed, so any other status shows the follow prompt.
            if (1 == data.follow_status) { // 0未关注， 1已关注
                attention.setText("√ 已关注");
            } else {
                attention.setText("+ 关注");
            }

            attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // FeatureTask sends the request built by configParams, then calls back
                    // featureSucess or featureFail.
                    FeatureTask.excute(v.getContext(), BeanUserAttention.class, new OnFeatureListener<BeanUserAttention>() {
                        @Override
                        public void configParams(Map<String, String> params) {
                            params.put("passive_user_id", data.id); // 被关注用户ID

                            if (1 == data.follow_status) {// 是否取消关注（0：否，1：是） 传0为关注
                                params.put("is_cancel_follow", "1"); //已经关注了，做去关注操作
                            } else {
                                params.put("is_cancel_follow", "0");
                            }
                        }

                        @Override
                        public void featureSucess(Context context, BeanUserAttention bean) {
                            // follow_status still holds the value the request was built from, so
                            // this branch mirrors what was sent: an unfollow sets it to 0, and a
                            // follow sets it to 1.
                            if (1 == data.follow_status) {
                                attention.setText("+ 关注");
                                MyToast.show(v.getContext(), "关注取消成功");
                                data.follow_status = 0;
                            } else {
                                attention.setText("√ 已关注");
                                MyToast.show(v.getContext(), "关注成功");
                                data.follow_status = 1;
                            }
                        }

                        @Override
                        public void featureFail(Context context, String errorString) {
                            // On failure the server's error text is shown, and follow_status and
                            // the button text stay as they were.
                            MyToast.show(v.getContext(), errorString);
                        }
                    });
                }
            });
        }
    }


}
