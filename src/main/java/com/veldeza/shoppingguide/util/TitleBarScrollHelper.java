package com.veldeza.shoppingguide.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dataoke.shoppingguide.app763266.R;

/**
 * Fades the title bar's background in as the page scrolls down: clear at the top, opaque after
 * 150dp.
 */
public final class TitleBarScrollHelper {

    private TitleBarScrollHelper() {
    }

    public static void handleScroll(Context context, int scrollY, int oldScrollY, View titleBar) {
        // 150dp in pixels; at density 2 the fade spans 300px.
        float fadeLength = 150 * context.getResources().getDisplayMetrics().density;
        // Negative scrollY, from overscroll, counts as 0. Example: 300px fade and scrollY 150
        // gives alpha 127; from 300 on it is 255.
        int alpha = (int) (255 * Math.min(1f, Math.max(0, scrollY) / fadeLength));
        int color = context.getResources().getColor(R.color.color_title_bar);
        // Only the colour's RGB is kept; its own alpha is replaced by the fade.
        titleBar.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
