/*
 * Getters for a list page's activity, recycler view, swipe layout, layout manager and surrounding
 * layouts, plus one action, refreshData.
 */
package com.veldeza.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface ListPageView {

    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatLayout();

    LinearLayout getTabLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getBottomLayout();

    View getDividerView();

    /**
     * The only member here that performs an action rather than returning a widget.
     */
    void refreshData();

    GridLayoutManager getLayoutManager();
}
