/*
 * Adds nothing to RecyclerView; it only passes the inflation constructor through so layouts can
 * name this type.
 */
package com.veldeza.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView the goods lists use.
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
