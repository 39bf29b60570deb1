/*
 * Moves itself by adding the finger's movement between touch events to its translation, so layout
 * position is untouched.
 */
package com.veldeza.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A floating frame (the home page's ad) that follows the finger when dragged.
 */
public class DragFloatView extends FrameLayout {

    private float lastX;
    private float lastY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger;
                // coordinates relative to the view would shrink each delta.
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true on down is needed to receive the following move events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds only the movement since the last event: down at rawX 100 and a move to 130
                // shifts the view 30px right.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
