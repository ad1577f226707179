/*
 * Adds no behaviour to ProgressBar; its look comes entirely from the layout attributes and the
 * theme.
 */
package com.zalrorel.mylibrary.bentley.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A plain indeterminate loading indicator.
 */
public class ProgressView extends ProgressBar {

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
