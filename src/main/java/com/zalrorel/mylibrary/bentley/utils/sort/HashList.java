package com.zalrorel.mylibrary.bentley.utils.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values grouped by the key KeySort gives each one; groups are indexed in key order, which is the
 * order keys were first added until sortKeys reorders them.
 */
public class HashList<K, V> {

    private final KeySort<K, V> keySort;
    private final List<K> keys = new ArrayList<>();
    private final Map<K, List<V>> groups = new HashMap<>();

    public HashList(KeySort<K, V> keySort) {
        this.keySort = keySort;
    }

    public void add(V value) {
        K key = keySort.getKey(value);
        if (!groups.containsKey(key)) {
            keys.add(key);
            groups.put(key, new ArrayList<V>());
        }
        groups.get(key).add(value);
    }

    public void sortKeys(Comparator<K> comparator) {
        Collections.sort(keys, comparator);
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

    /** The group index of key, or -1 when no value has that key. */
    public int indexOfKey(K key) {
        return keys.indexOf(key);
    }
}
