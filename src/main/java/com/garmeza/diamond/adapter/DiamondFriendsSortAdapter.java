package com.garmeza.diamond.adapter;

import android.content.Context;

import com.garmeza.app.pinyisearch.ChatFriendsSortAdapter;
import com.garmeza.app.pinyisearch.SortModel;

import java.util.List;

/**
 * Letter-sorted friend list of the diamond transfer picker; the list is ChatFriendsSortAdapter's.
 */
public class DiamondFriendsSortAdapter extends ChatFriendsSortAdapter {

    public interface OnItemClickListener extends ChatFriendsSortAdapter.OnItemClickListener {
    }

    public DiamondFriendsSortAdapter(Context context, List<SortModel> data) {
        super(context, data);
    }
}
