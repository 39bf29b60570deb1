/*
 * Converts dp to pixels with the app's display density, rounding to nearest: 10dp at density 2.75
 * gives 27.5 + 0.5, truncated to 28.
 */
package com.veldeza.shoppingguide.util.common;

import com.veldeza.shoppingguide.ShoppingGuideApp;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(double dp) {
        float density = ShoppingGuideApp.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }
}
