package com.zalrorel.mylibrary.bentley.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

// TODO(issue 4)
public class ProgressView extends ProgressBar {

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
