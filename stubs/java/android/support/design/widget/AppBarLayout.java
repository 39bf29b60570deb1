/*
 * Stand-in for the design library's AppBarLayout: a vertical bar that never collapses here, so
 * each layout reports the offset 0 (expanded) to the listeners added with
 * addOnOffsetChangedListener.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    private final List<OnOffsetChangedListener> listeners = new ArrayList<OnOffsetChangedListener>();

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (OnOffsetChangedListener listener : listeners) {
            // Always 0 here; the real bar reports negative offsets while it collapses.
            listener.onOffsetChanged(this, 0);
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
