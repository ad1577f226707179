package com.zalrorel.mylibrary.lib.ion;

import android.view.View;

// TODO(issue 5)
public class ViewUtils {

    public static void injectFragmentViews(Object fragment, View view, View mask) {
    }
}
