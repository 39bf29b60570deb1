/* Stand-in for an analytics SDK: it only logs what it is given. */
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public final class StatAgent {

    private static final String TAG = "StatAgent";

    private StatAgent() {
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d(TAG, "event " + event + " " + label);
    }

    public static void onEvent(String event) {
        Log.d(TAG, "event " + event);
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd() {
        Log.d(TAG, "page end");
    }

    public static void flush() {
        Log.d(TAG, "flush");
    }
}
