package com.veldeza.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager the pages use; a ViewPager of their own type.
 */
public class HackyViewPager extends ViewPager {

    /**
     * The AttributeSet constructor lets layouts inflate this pager.
     */
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
