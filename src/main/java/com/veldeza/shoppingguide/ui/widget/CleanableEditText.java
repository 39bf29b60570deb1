/*
 * Shows the clear icon as the right compound drawable only while the text is non-empty. A finger
 * lifted over that icon's area empties the field.
 */
package com.veldeza.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app763266.R;

/**
 * An EditText with a clear icon at its right while it holds text; tapping the icon clears it.
 */
public class CleanableEditText extends EditText {

    private final Drawable clearIcon;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getResources().getDrawable(R.drawable.ic_edit_clear);
        // Bounds are needed because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // draws each drawable at its own bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including the setText("") from a tap, which removes the
                // icon again.
                setCompoundDrawables(null, null, s.length() > 0 ? clearIcon : null, null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is the right drawable, so taps count only while the icon shows. The hit area
        // starts paddingRight plus icon width from the right edge: with width 600, padding 20 and
        // icon 48, any x ≥ 532 clears.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            setText("");
            // Consuming the lift keeps the EditText from also handling it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
