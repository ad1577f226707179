/*
 * Gives the group key for a value; HashList uses it to bucket values.
 */
package com.zalrorel.mylibrary.bentley.utils.sort;

public interface KeySort<K, V> {
    K getKey(V v);
}
