/*
 * Callback reporting that an item moved from one position to another.
 */
package com.garmeza.adapter.home;

public interface OnItemMovedListener {
     void onItemMoved(int fromPosition, int toPosition);
}
