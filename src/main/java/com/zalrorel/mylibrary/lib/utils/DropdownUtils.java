package com.zalrorel.mylibrary.lib.utils;

import android.content.Context;
import android.view.View;

// TODO(issue 5)
public class DropdownUtils {

    public static void initFragment(Context context, Object fragment, View view, View mask) {
    }
}
