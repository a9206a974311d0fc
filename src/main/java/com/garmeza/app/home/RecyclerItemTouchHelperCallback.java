/*
 * Lets a RecyclerView's items be dragged in any direction and passes each step of the drag to the
 * adapter. Swiping is disabled, and long press does not start a drag, so a drag begins only when
 * code calls ItemTouchHelper.startDrag.
 */
package com.garmeza.app.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.garmeza.adapter.home.OnItemMovedListener;

/**
 * Drag to reorder channels: drags are started by the adapter, and each move is handed to it
 * when it is an OnItemMovedListener.
 */
public class RecyclerItemTouchHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four directions are allowed, so items can move across rows as well as within them.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Only an adapter that implements OnItemMovedListener can reorder. With any other adapter
        // the drag is refused.
        if (recyclerView.getAdapter() instanceof OnItemMovedListener) {
            ((OnItemMovedListener) recyclerView.getAdapter()).onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Returning true tells ItemTouchHelper the move was applied, so the drag continues
            // from the new position.
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
