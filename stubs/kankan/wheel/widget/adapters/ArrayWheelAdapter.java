// Stand-in for android-wheel (kankan.wheel.widget.adapters): wheel items taken from an array.
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Supplies only text; the library's adapter also builds each item's view.
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.length) return null;
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
