package com.zalrorel.mylibrary.bentley.utils.sort;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Comparator;
import java.util.List;

/**
 * Keeps items grouped under the keys of getHashListByKeySort; addAll orders the keys
 * alphabetically, with "#" last.
 */
public abstract class AssortContactPeopleList<T> {

    @SuppressWarnings("unchecked")
    private final HashList<String, T> hashList = getHashListByKeySort();

    protected abstract HashList getHashListByKeySort();

    public void addAll(List<T> items) {
        for (T item : items) {
            hashList.add(item);
        }
        hashList.sortKeys(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                if (a.equals("#") == b.equals("#")) {
                    return a.compareTo(b);
                } else if (a.equals("#")) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * The upper-case first letter of the pinyin of value's first character, or of that character
     * itself when it is a Latin letter; "#" for anything else.
     */
    public String getFirstChar(String value) {
        char c;
        if (value == null || value.isEmpty()) {
            c = '#';
        } else {
            c = value.charAt(0);
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z') {
            return String.valueOf(Character.toUpperCase(c));
        } else {
            return "#";
        }
    }

    public HashList<String, T> getHashList() {
        return hashList;
    }
}
