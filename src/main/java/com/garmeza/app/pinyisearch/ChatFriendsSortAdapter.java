/*
 * Binds a list of SortModel rows to item_sort_friend views, each showing a name and a
 * circle-cropped avatar loaded through Glide, with the selection icon hidden. Row clicks go to an
 * optional listener together with the holder's current adapter position. getPositionForSection
 * scans the same list for the first row whose letters start with a given character, ignoring case,
 * so a letter index can jump to that section. loadAvatar and the protected mContext and mData
 * fields are what the subclasses use to change the image style or read per-row state.
 */
package com.garmeza.app.pinyisearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Letter-sorted friend rows (avatar and name) of the chat and invite pickers.
 */
public class ChatFriendsSortAdapter extends RecyclerView.Adapter<ChatFriendsSortAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final Context mContext;
    protected final List<SortModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public ChatFriendsSortAdapter(Context context, List<SortModel> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SortModel model = mData.get(position);
        holder.name.setText(model.getName());
        loadAvatar(model.getAvatar(), holder.avatar);
        // Hidden on every bind because holders are recycled; a subclass that shows a check mark
        // sets it visible again after calling this method.
        holder.select.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, not captured at bind time, so a
                    // row that moved since binding reports where it is now; it can be NO_POSITION
                    // (-1) while a layout is pending.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    protected void loadAvatar(String url, ImageView into) {
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.default_header)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .crossFade()
                .into(into);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also makes getPositionForSection return -1 without
        // touching mData.
        return mData == null ? 0 : mData.size();
    }

    /**
     * First position whose section letter starts with the given character, or -1.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            String letters = mData.get(i).getLetters();
            // Rows with null or empty letters are skipped and only the first character is compared
            // after upper-casing; e.g. with letters "A", "B", "b" and section 'b', index 1 is
            // returned.
            if (letters != null && letters.length() > 0 && Character.toUpperCase(letters.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        ImageView select;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.sort_item_avatar);
            name = (TextView) itemView.findViewById(R.id.sort_item_name);
            select = (ImageView) itemView.findViewById(R.id.sort_item_select);
        }
    }
}
