/*
 * Generic function that extracts a key of type K from a value of type V.
 */
package com.garmeza.util;

public interface KeySort<K,V> {
    K getKey(V value);
}
