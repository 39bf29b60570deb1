/*
 * Holds the application context in a static field so that static helpers can reach preferences and
 * resources without being passed a context; the field is null until onCreate runs.
 */
package com.veldeza.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the static helpers.
 */
public class ShoppingGuideApp extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
