package com.zalrorel.mylibrary.lib.ion;

import android.view.View;

import java.lang.reflect.Field;

public class ViewUtils {

    /**
     * Sets each @ViewInject field declared by the fragment's class to the view of that id under
     * view (null when absent). The mask is wired by DropdownUtils.initFragment, not here.
     */
    public static void injectFragmentViews(Object fragment, View view, View mask) {
        for (Field field : fragment.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject == null) {
                continue;
            }
            field.setAccessible(true);
            try {
                field.set(fragment, view.findViewById(inject.value()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
