/*
 * Reads and writes one string in the default shared preferences through the application context,
 * so it works only after ShoppingGuideApp.onCreate has set that context.
 */
package com.veldeza.shoppingguide.cache.prefs;

import android.preference.PreferenceManager;

import com.veldeza.shoppingguide.ShoppingGuideApp;

/**
 * The last clipboard text offered as a search; never null ("" before the first).
 */
public final class ClipboardKeywordStore {

    private static final String KEY_LAST = "clipboard_last_keyword";

    private ClipboardKeywordStore() {
    }

    public static String getLastKeyword() {
        return PreferenceManager.getDefaultSharedPreferences(ShoppingGuideApp.getContext()).getString(KEY_LAST, "");
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * getLastKeyword call right after sees the new keyword.
     */
    public static void saveLastKeyword(String keyword) {
        PreferenceManager.getDefaultSharedPreferences(ShoppingGuideApp.getContext()).edit().putString(KEY_LAST, keyword).apply();
    }
}
