package com.zalrorel.mylibrary.bentley.utils.sort;

// TODO(issue 6)
public class HashList<K, V> {

    public HashList(KeySort<K, V> keySort) {
    }

    public int indexOfKey(K key) {
        return -1;
    }
}
