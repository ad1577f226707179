package com.zalrorel.crxplatform;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the classes that are created without one
 * (UserPreferences, ReportReadPref, OkHttpManager).
 */
public class CrxApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
