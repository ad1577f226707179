package com.zalrorel.mylibrary.bentley.drawable;

import android.graphics.drawable.ColorDrawable;

// TODO(issue 8)
public class ToolbarRippleDrawable extends ColorDrawable {

    public long getClickDelayTime() {
        return 0;
    }

    public void cancel() {
    }
}
