package com.zalrorel.mylibrary.lib.pojo;

/**
 * One dropdown row. In the two-row form a second-row entry lists under the first-row entry whose
 * id is its parentId.
 */
public class DropdownItemObject {

    public final int id;
    public final String text;
    public final int parentId;

    public DropdownItemObject(int id, String text, int parentId) {
        this.id = id;
        this.text = text;
        this.parentId = parentId;
    }

    public int getId() {
        return id;
    }

    /**
     * The text a list row shows.
     */
    @Override
    public String toString() {
        return text;
    }
}
