/*
 * Fills a list adapter with recommended friends. ViewHolderFactory builds each row view once,
 * under the key "recommend_friend" from ViewHolderConfig, and later calls reuse it. getView reads
 * the BaseHolder back from the view's tag and asks it to show the item, so the built view must
 * carry its holder as its tag.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.BaseHolder;
import com.base.adapter.BaseObjectAdapter;
import com.base.adapter.ViewHolderFactory;
import com.garmeza.bean.http.BeanRecommendFriendItem;
import com.garmeza.holder.ViewHolderConfig;

public class AdapterRecommendFriend extends BaseObjectAdapter<BeanRecommendFriendItem> {

    public AdapterRecommendFriend(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BeanRecommendFriendItem beanRecommendFriendItem = getItem(position);

        if (convertView == null) {
            convertView = ViewHolderFactory.INSTANCE.build(ViewHolderConfig.class, "recommend_friend", mInflater, parent, null);
        }

        BaseHolder viewHolder = (BaseHolder) convertView.getTag();
        viewHolder.show(convertView.getContext(), null, beanRecommendFriendItem, null);
        return convertView;
    }
}
