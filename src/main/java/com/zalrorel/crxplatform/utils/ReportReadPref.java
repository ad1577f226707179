/*
 * Records which report ids were opened, as one string set in the private preferences file
 * report_read; addReadId reads a copy of the set, adds the id and writes the whole set back.
 */
package com.zalrorel.crxplatform.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrorel.crxplatform.CrxApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the reports that this device has opened.
 */
public class ReportReadPref {

    private static final String NAME = "report_read";
    private static final String KEY_IDS = "ids";

    private SharedPreferences prefs() {
        return CrxApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public Set<String> getReadSet() {
        // Returns a copy, because the set getStringSet returns must not be changed.
        return new HashSet<>(prefs().getStringSet(KEY_IDS, new HashSet<String>()));
    }

    public void addReadId(String id) {
        Set<String> ids = getReadSet();
        ids.add(id);
        prefs().edit().putStringSet(KEY_IDS, ids).apply();
    }
}
