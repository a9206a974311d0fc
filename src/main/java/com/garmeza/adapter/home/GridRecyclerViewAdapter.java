/*
 * Drives one RecyclerView that shows two channel lists under two headers and maps adapter
 * positions to list indexes by arithmetic. Position 0 is the first header, 1 to n are my channels,
 * n+1 is the second header, and the rest are the other channels. Taps move channels between the
 * two lists, which are held by reference and edited in place, and every move or reorder reports my
 * current channels through DataLitener. Drags are started on the supplied ItemTouchHelper and
 * applied in onItemMoved.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.http.home.ChannelEntity;

import java.util.Collections;
import java.util.List;

/**
 * Home channel editor grid: header 0, my channels (1), header 2, recommended channels (3).
 * Outside edit mode a tap on one of my channels picks it; in edit mode (the header button or a
 * long press) my channels can be dragged into order, tapped away to the recommended part, and
 * recommended ones tapped in. The first two channels are fixed.
 */
public class GridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMovedListener {
    private static final int TYPE_MY_HEADER = 0;
    private static final int TYPE_MY = 1;
    private static final int TYPE_OTHER_HEADER = 2;
    private static final int TYPE_OTHER = 3;
    /**
     * Number of leading entries in my channels that are locked: they get no delete icon, no drag
     * start and no removal, and no swap moves anything into or out of these indexes.
     */
    private static final int FIXED_COUNT = 2;

    /**
     * Receives the myChannels list itself, not a copy, after each change.
     */
    public interface DataLitener {
        void getData(List<ChannelEntity> data);
    }

    public interface OnItemClickLitener {
        /**
         * Gets my channels list and the tapped channel's name.
         */
        void onItemClick(List<ChannelEntity> channelEntity, String entity);

        void onItemLongClick(View view, int position);
    }

    private final Context mContext;
    private final List<ChannelEntity> myChannels;
    private final List<ChannelEntity> otherChannels;
    private final ItemTouchHelper mItemTouchHelper;
    /**
     * Edit-mode flag, toggled by the header button or set by a long press; each change rebinds
     * every row.
     */
    private boolean isEditing;
    private DataLitener dataLitener;
    private OnItemClickLitener onItemClickLitener;

    public GridRecyclerViewAdapter(Context context, List<ChannelEntity> myChannels, List<ChannelEntity> otherChannels, ItemTouchHelper helper) {
        this.mContext = context;
        this.myChannels = myChannels;
        this.otherChannels = otherChannels;
        this.mItemTouchHelper = helper;
    }

    public void setDataLitener(DataLitener dataLitener) {
        this.dataLitener = dataLitener;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses my channels' current size: with 4 of them, 0 is the first header, 1 to 4 are mine,
        // 5 is the second header, and 6 onward are other channels.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= myChannels.size()) {
            return TYPE_MY;
        } else if (position == myChannels.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // Both lists plus the two header rows.
        return myChannels.size() + otherChannels.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_channel_header, parent, false));
        }
        return new ChannelHolder(inflater.inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (holder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) holder;
            boolean mine = type == TYPE_MY_HEADER;
            // Only the first header gets the edit button, and its label switches between edit and
            // done with the mode.
            header.title.setText(mine ? "我的频道" : "推荐频道");
            header.edit.setVisibility(mine ? View.VISIBLE : View.GONE);
            header.edit.setText(isEditing ? "完成" : "编辑");
            header.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEditing(!isEditing);
                }
            });
            return;
        }
        final ChannelHolder channel = (ChannelHolder) holder;
        final boolean mine = type == TYPE_MY;
        // Same arithmetic as getItemViewType: with 4 of my channels, position 3 is myChannels[2]
        // and position 7 is otherChannels[1].
        ChannelEntity entity = mine ? myChannels.get(position - 1) : otherChannels.get(position - myChannels.size() - 2);
        channel.name.setText(entity.getName());
        // The delete icon shows only on my removable channels while editing; position 2 maps to
        // index 1, which is below FIXED_COUNT, so it shows none.
        channel.delete.setVisibility(mine && isEditing && position - 1 >= FIXED_COUNT ? View.VISIBLE : View.GONE);
        channel.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is re-read at click time because earlier moves and removals shift
                // rows after this bind.
                int pos = channel.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Outside edit mode a tap on my channel picks it; in edit mode it is removed
                // unless fixed; a tap on another channel adds it whatever the mode.
                if (mine && !isEditing) {
                    if (onItemClickLitener != null) {
                        onItemClickLitener.onItemClick(myChannels, myChannels.get(pos - 1).getName());
                    }
                } else if (mine) {
                    if (pos - 1 >= FIXED_COUNT) {
                        // A removed channel goes to the front of the other list. A full rebind is
                        // needed because both sections and the second header's position shift.
                        otherChannels.add(0, myChannels.remove(pos - 1));
                        notifyDataSetChanged();
                        dataChanged();
                    }
                } else {
                    // A recommended channel is appended at the end of my channels.
                    myChannels.add(otherChannels.remove(pos - myChannels.size() - 2));
                    notifyDataSetChanged();
                    dataChanged();
                }
            }
        });
        channel.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = channel.getAdapterPosition();
                // Long press acts only on my channels; returning false leaves other rows' long
                // press unhandled.
                if (!mine || pos == RecyclerView.NO_POSITION) {
                    return false;
                }
                if (!isEditing) {
                    setEditing(true);
                }
                // A fixed channel still switches on edit mode but is never dragged.
                if (pos - 1 >= FIXED_COUNT) {
                    mItemTouchHelper.startDrag(channel);
                }
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemLongClick(v, pos);
                }
                return true;
            }
        });
    }

    /**
     * Rebinds every row so the header label and the delete icons follow the new mode.
     */
    private void setEditing(boolean editing) {
        isEditing = editing;
        notifyDataSetChanged();
    }

    /**
     * Reports my channels after every change; without a listener the change stays local.
     */
    private void dataChanged() {
        if (dataLitener != null) {
            dataLitener.getData(myChannels);
        }
    }

    /**
     * Drag within my channels (adapter positions); the fixed channels and other rows stay put.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Converts adapter positions to indexes in my channels: dragging position 4 to 3 swaps
        // myChannels[3] and [2]. Any index below FIXED_COUNT or past my channels, which covers the
        // header and the other rows, is refused.
        int from = fromPosition - 1;
        int to = toPosition - 1;
        if (from < FIXED_COUNT || to < FIXED_COUNT || from >= myChannels.size() || to >= myChannels.size()) {
            return;
        }
        Collections.swap(myChannels, from, to);
        notifyItemMoved(fromPosition, toPosition);
        dataChanged();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView edit;

        HeaderHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.channel_header_title);
            edit = (TextView) itemView.findViewById(R.id.channel_header_edit);
        }
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView delete;

        ChannelHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.channel_name);
            delete = (ImageView) itemView.findViewById(R.id.channel_delete);
        }
    }
}
