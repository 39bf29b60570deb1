/*
 * Keeps the pushed category id as a string in the default shared preferences; getCid returns "-1"
 * until setCid has been called, and both need the application context to be set.
 */
package com.veldeza.shoppingguide.data.prefs;

import android.preference.PreferenceManager;

import com.veldeza.shoppingguide.ShoppingGuideApp;

/**
 * The category pushed to the home page; "-1" matches no category.
 */
public final class CidPrefs {

    private static final String KEY_CID = "push_cid";

    private CidPrefs() {
    }

    public static String getCid() {
        return PreferenceManager.getDefaultSharedPreferences(ShoppingGuideApp.getContext()).getString(KEY_CID, "-1");
    }

    /**
     * IndexActivity calls this when its intent carries a pushed category.
     */
    public static void setCid(String cid) {
        PreferenceManager.getDefaultSharedPreferences(ShoppingGuideApp.getContext()).edit().putString(KEY_CID, cid).apply();
    }
}
