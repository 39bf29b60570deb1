/*
 * Stand-in for the support library's ViewPager: a frame that shows the adapter's current page.
 * Pages are set up after the pager is laid out (posted), as the real pager does, and listeners
 * hear onPageSelected(position) when another page is selected. No swiping.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private OnPageChangeListener onPageChangeListener;
    private PagerAdapter adapter;
    private int currentItem;
    private boolean populated;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.destroyItems(this);
        }
        adapter = newAdapter;
        currentItem = 0;
        populated = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && !populated && adapter.getCount() > 0) {
                    populated = true;
                    adapter.setPrimaryItem(ViewPager.this, currentItem);
                }
            }
        });
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored: the page changes at once, and onPageScrolled and
     * onPageScrollStateChanged are never called, unlike the support ViewPager, which reports both
     * while it scrolls.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        // An item out of range is ignored here; the support ViewPager clamps it to the first or
        // last page instead.
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        boolean changed = item != currentItem;
        currentItem = item;
        if (populated) {
            adapter.setPrimaryItem(this, item);
        }
        if (changed) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(item);
            }
            for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** A listener with empty bodies, to override what is needed. */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
