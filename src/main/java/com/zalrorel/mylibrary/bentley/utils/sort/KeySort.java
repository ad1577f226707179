package com.zalrorel.mylibrary.bentley.utils.sort;

// TODO(issue 6)
public interface KeySort<K, V> {
    K getKey(V v);
}
