package com.zalrorel.mylibrary.lib.concat;

import com.zalrorel.mylibrary.lib.pojo.DropdownItemObject;

// TODO(issue 5)
public interface DropdownI {

    interface SingleRow {
        void onSingleChanged(DropdownItemObject item);
    }

    interface DoubleRow {
        void onDoubleChanged(DropdownItemObject item);

        void onDoubleSingleChanged(DropdownItemObject item);
    }
}
