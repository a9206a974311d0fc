package com.garmeza.app.pinyisearch;

import android.content.Context;
import android.view.View;

import com.garmeza.R;

import java.util.List;

/**
 * Friend rows of the share picker: like the chat picker, with a check mark on selected ("1") rows.
 */
public class ShareFriendsSortAdapter extends ChatFriendsSortAdapter {

    public ShareFriendsSortAdapter(Context context, List<SortModel> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.select.setVisibility(View.VISIBLE);
        holder.select.setImageResource("1".equals(mData.get(position).getSelect()) ? R.drawable.ic_checked : R.drawable.ic_not_checked);
    }
}
