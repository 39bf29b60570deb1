/*
 * Stand-in for SwipeToLoadLayout (pull to refresh): a frame around its swipe_target child.
 * setRefreshing(true) starts a refresh and calls the listener when refresh is enabled, as a pull
 * does; setRefreshing(false) ends it.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refresh) {
        if (!refresh) {
            refreshing = false;
        } else if (refreshEnabled && !refreshing) {
            refreshing = true;
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        }
    }
}
