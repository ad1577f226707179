package com.zalrorel.mylibrary.lib.pojo;

// TODO(issue 5)
public class DropdownItemObject {

    public int id;

    public int getId() {
        return id;
    }
}
