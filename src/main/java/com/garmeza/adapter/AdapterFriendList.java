/*
 * Binds a list of friend beans to list rows, each showing the friend's name and a circle-cropped
 * avatar that Glide loads with a default header image as placeholder. Rows are recycled through a
 * ViewHolder kept in the view's tag, so a row's two child views are looked up only when it is
 * first inflated.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.http.shoppingbean.BeanGetFriendsList;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Friend rows (avatar and name) of the IM friends tab.
 */
public class AdapterFriendList extends BaseAdapter {
    private final Context mContext;
    /**
     * Held by reference, so changes the owner makes to this list show only after it calls
     * notifyDataSetChanged.
     */
    private final List<BeanGetFriendsList.DataBean.FriendListBean> list;

    public AdapterFriendList(Context context, List<BeanGetFriendsList.DataBean.FriendListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public BeanGetFriendsList.DataBean.FriendListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in its tag; only a freshly inflated row needs
        // the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_friend_list, parent, false);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.friend_list_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.friend_list_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeanGetFriendsList.DataBean.FriendListBean bean = list.get(position);
        holder.name.setText(bean.getUser_name());
        // Glide is called on every bind, so a recycled row's avatar request is replaced with this
        // position's image instead of keeping the previous friend's.
        Glide.with(mContext).load(bean.getUser_avatar()).placeholder(R.drawable.default_header)
                .bitmapTransform(new CropCircleTransformation(mContext)).into(holder.avatar);
        return convertView;
    }

    class ViewHolder {
        ImageView avatar;
        TextView name;
    }
}
