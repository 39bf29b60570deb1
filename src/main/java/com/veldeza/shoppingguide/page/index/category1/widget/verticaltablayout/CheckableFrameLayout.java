/*
 * Abstract FrameLayout that also implements Checkable, so subclasses must supply the checked-state
 * methods.
 */
package com.veldeza.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableFrameLayout extends FrameLayout implements Checkable {

    public CheckableFrameLayout(Context context) {
        super(context);
    }

}
