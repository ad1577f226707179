package com.zalrorel.mylibrary.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// TODO(issue 5)
public class DropdownButton extends TextView {

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
