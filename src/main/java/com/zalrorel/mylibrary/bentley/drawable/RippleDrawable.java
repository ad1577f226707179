package com.zalrorel.mylibrary.bentley.drawable;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// TODO(issue 8)
public class RippleDrawable extends ColorDrawable {

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public long getClickDelayTime() {
        return 0;
    }

    public void cancel() {
    }

    public static class Builder {

        public Builder(Context context, int defStyleRes) {
        }

        public Builder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        }

        public Builder backgroundDrawable(Drawable drawable) {
            return this;
        }

        public RippleDrawable build() {
            return new RippleDrawable();
        }
    }
}
