/*
 * Stores the name under one key in the default SharedPreferences; logout writes an empty string
 * rather than removing it.
 */
package com.veldeza.shoppingguide.util.common;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the signed-in user's name; nobody is signed in while it is empty.
 */
public final class LoginChecker {

    private static final String KEY_USER = "login_user_name";

    private LoginChecker() {
    }

    public static boolean isLoggedIn(Context context) {
        // A name of only spaces counts as signed in here, so any trimming has to happen before
        // login.
        return getUserName(context).length() > 0;
    }

    public static String getUserName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_USER, "");
    }

    public static void login(Context context, String userName) {
        // apply writes to disk in the background, but the next getUserName sees the new value at
        // once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_USER, userName).apply();
    }

    public static void logout(Context context) {
        login(context, "");
    }
}
