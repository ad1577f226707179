/*
 * Sets a view's background drawable through View.setBackground, which needs API 16 or later.
 */
package com.zalrorel.mylibrary.bentley.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewUtil {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
