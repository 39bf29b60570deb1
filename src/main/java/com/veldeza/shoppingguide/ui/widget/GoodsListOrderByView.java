package com.veldeza.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The sort bar of a goods list page (named by the list-page contract; no page shows one yet).
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * The AttributeSet constructor lets layouts inflate this view.
     */
    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
