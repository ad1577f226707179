package com.zalrorel.mylibrary.bentley.utils.sort;

// TODO(issue 6)
public abstract class AssortContactPeopleList<T> {

    protected abstract HashList getHashListByKeySort();

    public String getFirstChar(String value) {
        return "#";
    }

    public HashList<String, T> getHashList() {
        return getHashListByKeySort();
    }
}
