/*
 * Shows one behaviour-log row: the user's avatar and a line made of the user name plus a phrase
 * chosen by the numeric action type. The view is inflated once, its two widgets are cached in
 * onViewCreated, and show fills them per item.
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
import com.base.util.ImageUtil;
import com.garmeza.R;
import com.garmeza.bean.http.BeanContentHot;

public class ViewHolderContentHotLog extends BaseHolder<BeanContentHot.ContentBehaviorLog> {

    private ImageView header;
    private TextView info;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes in the XML are not
        // applied.
        return inflater.inflate(R.layout.holder_content_hot_log, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        header = (ImageView) view.findViewById(R.id.iv_header);
        info = (TextView) view.findViewById(R.id.tv_info);
    }

    @Override
    public void show(Context context, Bundle bundle, BeanContentHot.ContentBehaviorLog data, OnViewHolderCallbackListener onViewHolderCallbackListener) {
        ImageUtil.load(data.user_avatar,header);
        String action = "";
        // data.type is a string parsed with Integer.valueOf, so null or non-numeric text throws.
        // Types 0–3 pick a phrase; any other number leaves action empty.
        switch (Integer.valueOf(data.type)){
            case 0:
                action = "喜欢了这个";
                break;
            case 1:
                action = "收藏了这个";
                break;
            case 2:
                action = "转发了这个";
                break;
            case 3:
                action = "评论了这个";
                break;
        }
        // Example: user_name "A" with type "2" gives "A", two spaces, then the case-2 phrase. With
        // an unknown type, the text ends in two trailing spaces.
        info.setText(data.user_name + "  " + action);
    }
}
