package com.zalrorel.mylibrary.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zalrorel.mylibrary.lib.concat.DropdownI;
import com.zalrorel.mylibrary.lib.pojo.DropdownItemObject;

import java.util.List;

// TODO(issue 5)
public class DropdownColumnView extends LinearLayout {

    public DropdownColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropdownColumnView setSingleRow(DropdownI.SingleRow singleRow) {
        return this;
    }

    public DropdownColumnView setDoubleRow(DropdownI.DoubleRow doubleRow) {
        return this;
    }

    public DropdownColumnView setSingleRowList(List<DropdownItemObject> list, int selectedId) {
        return this;
    }

    public DropdownColumnView setDoubleRowList(List<DropdownItemObject> list, int selectedId) {
        return this;
    }

    public DropdownColumnView setButton(DropdownButton button) {
        return this;
    }

    public void show() {
    }
}
