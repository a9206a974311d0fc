/*
 * Groups values into lists keyed by KeySort.getKey, with a separate key list that fixes the order
 * of the groups. add appends to an existing group, or creates one and records its key in
 * first-seen order. The index methods read groups and children by position. sortKeyComparator
 * reorders only the key list, so group indexes change but group contents do not.
 */
package com.garmeza.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values grouped into lists under a key that KeySort derives from each value; groups keep their
 * order (sortable by key).
 */
public class HashList<K, V> {
    private final KeySort<K, V> keySort;
    /**
     * Each key appears once, in insertion order until sorted, and maps into groups.
     */
    private final List<K> keys = new ArrayList<>();
    private final Map<K, List<V>> groups = new HashMap<>();

    public HashList(KeySort<K, V> keySort) {
        this.keySort = keySort;
    }

    public void add(V value) {
        K key = keySort.getKey(value);
        // Keys are matched by equals/hashCode, so equal keys share one group; HashMap also accepts
        // a null key.
        List<V> list = groups.get(key);
        if (list == null) {
            list = new ArrayList<>();
            groups.put(key, list);
            keys.add(key);
        }
        list.add(value);
    }

    public int size() {
        return keys.size();
    }

    public K getKey(int index) {
        return keys.get(index);
    }

    public List<V> getValueListIndex(int index) {
        return groups.get(keys.get(index));
    }

    public V getValueIndex(int groupIndex, int childIndex) {
        return getValueListIndex(groupIndex).get(childIndex);
    }

    /**
     * Linear search; returns -1 when the key has no group.
     */
    public int indexOfKey(K key) {
        return keys.indexOf(key);
    }

    public void sortKeyComparator(Comparator<K> comparator) {
        Collections.sort(keys, comparator);
    }
}
