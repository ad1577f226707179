package com.zalrorel.mylibrary.lib.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalrorel.mylibrary.lib.view.DropdownColumnView;

public class DropdownUtils {

    /**
     * Gives the mask to every DropdownColumnView under view: the mask then shows while one is
     * open and closes it when tapped.
     */
    public static void initFragment(Context context, Object fragment, View view, View mask) {
        if (view instanceof DropdownColumnView) {
            ((DropdownColumnView) view).setMask(mask);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                initFragment(context, fragment, group.getChildAt(i), mask);
            }
        }
    }
}
