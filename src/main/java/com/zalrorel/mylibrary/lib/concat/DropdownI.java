package com.zalrorel.mylibrary.lib.concat;

import com.zalrorel.mylibrary.lib.pojo.DropdownItemObject;

/**
 * What a DropdownColumnView reports. An item with id -1 means no selection.
 */
public interface DropdownI {

    interface SingleRow {
        void onSingleChanged(DropdownItemObject item);
    }

    interface DoubleRow {
        /**
         * A choice was made: a second-row entry, or a first-row entry that has none under it.
         */
        void onDoubleChanged(DropdownItemObject item);

        /**
         * A first-row entry was picked and its second-row entries are now listed.
         */
        void onDoubleSingleChanged(DropdownItemObject item);
    }
}
