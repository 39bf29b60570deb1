package com.veldeza.shoppingguide.util;

import android.content.Context;

import com.veldeza.shoppingguide.net.ApiClient;

import java.util.Collections;

/**
 * Records page views on the data server's stat section, in the background.
 */
public final class ActionStatHelper {

    private ActionStatHelper() {
    }

    public static void recordPageView(Context context, String page) {
        // No callback is passed, so nothing here looks at the answer. context is not used.
        ApiClient.post("stat", Collections.singletonMap("page", page), null);
    }
}
