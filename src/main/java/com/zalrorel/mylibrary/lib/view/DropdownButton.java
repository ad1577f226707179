package com.zalrorel.mylibrary.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the current choice of the DropdownColumnView it is given to, which opens or closes when
 * this is tapped.
 */
public class DropdownButton extends TextView {

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }
}
