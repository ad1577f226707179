package com.zalrorel.mylibrary.bentley.drawable;

import android.graphics.drawable.ColorDrawable;

/**
 * A plain colour background with no ripple of its own: RippleManager runs clicks on it at once
 * and has nothing to cancel.
 */
public class ToolbarRippleDrawable extends ColorDrawable {

    public long getClickDelayTime() {
        return 0;
    }

    public void cancel() {
    }
}
