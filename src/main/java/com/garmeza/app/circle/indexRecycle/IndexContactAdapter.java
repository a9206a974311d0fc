/*
 * Turns a flat list of circles into a RecyclerView with letter header rows. refurbishAdapter sorts
 * the circles by pinyin and builds two parallel lists that line up by position: resultList holds
 * the circle (null at headers), and letters holds the header letter (null at circle rows).
 * getItemViewType and onBindViewHolder read these lists, and getScrollPosition lets an index bar
 * jump to a header. Subclasses only supply name, image and id accessors. Attaching the adapter
 * also installs the left-swipe handler that draws the action label.
 */
package com.garmeza.app.circle.indexRecycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Circles sorted by the pinyin of their names under letter headers (A-Z, then #). resultList
 * lines up with the adapter positions and holds null at header rows. Swiping a circle row to the
 * left reports it to the OnSwipeListener (unfollow or leave); a tap opens the circle.
 */
public abstract class IndexContactAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type is derived from letters alone, so these two values must stay distinct.
     */
    private static final int TYPE_CHARACTER = 0;
    private static final int TYPE_CONTACT = 1;

    public interface OnSwipeListener {
        void swipeListener(int position, View view);
    }

    public List<T> resultList = new ArrayList<>();
    /**
     * Runs parallel to resultList: each entry is a header letter at a header row and null at a
     * circle row.
     */
    private final List<String> letters = new ArrayList<>();
    private final Context mContext;
    private final String swipeText;
    private OnSwipeListener mOnSwipeListener;

    protected IndexContactAdapter(Context context, List<T> list, String fromwhich) {
        mContext = context;
        // The label drawn behind a swiped row is fixed when the adapter is built.
        swipeText = "myJoin".equals(fromwhich) ? "退出" : "取消关注";
        refurbishAdapter(list);
    }

    protected abstract String getName(T item);

    protected abstract String getImage(T item);

    protected abstract String getId(T item);

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    /**
     * Rebuilds the rows from the given circles (which are not modified).
     */
    public void refurbishAdapter(List<T> list) {
        // resultList is replaced with a new list, not cleared, so a list a caller took earlier
        // keeps its old rows.
        resultList = new ArrayList<>();
        letters.clear();
        // Each key pairs the pinyin with the circle's index in the copy, so only the keys are
        // sorted and each circle is found again afterwards.
        List<String[]> keyed = new ArrayList<>();
        List<T> items = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        for (int i = 0; i < items.size(); i++) {
            String name = getName(items.get(i));
            String pinyin = Utils.getPingYin(name == null ? "" : name);
            // An empty pinyin becomes "#". This guarantees the key has a first character for the
            // substring below, and it files the circle under #.
            keyed.add(new String[]{pinyin.isEmpty() ? "#" : pinyin, String.valueOf(i)});
        }
        final ContactComparator comparator = new ContactComparator();
        Collections.sort(keyed, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return comparator.compare(a[0], b[0]);
            }
        });
        String last = null;
        for (String[] k : keyed) {
            // For example, pinyin "pinquan" gives header P. A key that starts with a digit or
            // symbol does not match A-Z and falls under #.
            String character = k[0].substring(0, 1).toUpperCase(Locale.ENGLISH);
            if (!character.matches("[A-Z]")) {
                character = "#";
            }
            // A header row is inserted whenever the letter changes. For example, sorted keys "an",
            // "apple", "bee" give resultList [null, an, apple, null, bee] and letters ["A", null,
            // null, "B", null].
            if (!character.equals(last)) {
                resultList.add(null);
                letters.add(character);
                last = character;
            }
            resultList.add(items.get(Integer.parseInt(k[1])));
            letters.add(null);
        }
        notifyDataSetChanged();
    }

    /**
     * Position of the header of the given letter, or -1 when no circle falls under it.
     */
    public int getScrollPosition(String character) {
        // Circle rows hold null in letters, so indexOf can only match a header row, and it returns
        // the first such row.
        return letters.indexOf(character);
    }

    @Override
    public int getItemViewType(int position) {
        return letters.get(position) != null ? TYPE_CHARACTER : TYPE_CONTACT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_CHARACTER) {
            return new CharacterHolder(inflater.inflate(R.layout.item_index_character, parent, false));
        }
        return new ContactHolder(inflater.inflate(R.layout.item_index_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CharacterHolder) {
            ((CharacterHolder) holder).character.setText(letters.get(position));
            return;
        }
        final T item = resultList.get(position);
        ContactHolder contactHolder = (ContactHolder) holder;
        contactHolder.name.setText(getName(item));
        // The image is cropped to a circle, and the default icon shows while it loads or if there
        // is none.
        Glide.with(mContext).load(getImage(item)).placeholder(R.drawable.ic_default)
                .bitmapTransform(new CropCircleTransformation(mContext)).into(contactHolder.image);
        // The listener is set again on every bind because holders are reused for other rows, so
        // each tap opens the circle now at that position.
        contactHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleHomeActivity.start(mContext, getId(item));
            }
        });
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only circle rows may be swiped, only to the left, and dragging is off. Each attach
        // creates a new ItemTouchHelper on the given RecyclerView.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public int getSwipeDirs(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
                // Header rows return no swipe directions, so they cannot be swiped away.
                return viewHolder instanceof ContactHolder ? ItemTouchHelper.LEFT : 0;
            }

            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The adapter position is read before notifyItemChanged, and the listener then
                // gets the position of the row that was swiped.
                int position = viewHolder.getAdapterPosition();
                // The row comes back; the list changes only once the request has succeeded.
                notifyItemChanged(position);
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.swipeListener(position, viewHolder.itemView);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView rv, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                View v = viewHolder.itemView;
                // Negative dX means a leftward swipe. The red rectangle grows from the row's right
                // edge by the distance swiped.
                if (dX < 0) {
                    paint.setColor(Color.parseColor("#ff4a4a"));
                    c.drawRect(v.getRight() + dX, v.getTop(), v.getRight(), v.getBottom(), paint);
                    paint.setColor(Color.WHITE);
                    // Text size and placement scale with the row height. For a 120px row the text
                    // is 30px, its right edge sits 40px from the row's right edge, and its
                    // baseline is at top + 60 + 10.
                    paint.setTextSize(v.getHeight() / 4f);
                    float w = paint.measureText(swipeText);
                    c.drawText(swipeText, v.getRight() - w - v.getHeight() / 3f, v.getTop() + v.getHeight() / 2f + paint.getTextSize() / 3f, paint);
                }
                // The base call moves the row itself, so the background drawn above stays behind
                // it.
                super.onChildDraw(c, rv, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }).attachToRecyclerView(recyclerView);
    }

    static class CharacterHolder extends RecyclerView.ViewHolder {
        TextView character;

        CharacterHolder(View itemView) {
            super(itemView);
            character = (TextView) itemView.findViewById(R.id.index_character);
        }
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ContactHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.index_contact_image);
            name = (TextView) itemView.findViewById(R.id.index_contact_name);
        }
    }
}
