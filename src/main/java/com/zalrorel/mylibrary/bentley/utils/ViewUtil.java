package com.zalrorel.mylibrary.bentley.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

// TODO(issue 8)
public class ViewUtil {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
