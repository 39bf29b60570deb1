/*
 * Reads the primary clip's first item as text, through the app-wide context.
 */
package com.veldeza.shoppingguide.util.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.veldeza.shoppingguide.ShoppingGuideApp;

public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** The clipboard's text, "" when it holds none. */
    public static String getClipboardText() {
        ClipboardManager manager = (ClipboardManager) ShoppingGuideApp.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // The checks run in this order so each later call is safe: no clip, no items, or a first
        // item without text, such as one holding only a URI or intent.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
