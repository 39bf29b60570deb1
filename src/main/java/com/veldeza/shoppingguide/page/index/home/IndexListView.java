/*
 * Getters a goods list page offers for its activity, recycler view, swipe layout, grid layout
 * manager, header, title, subtitle, bottom, tab and sort layouts, order-by widget, reload button
 * and empty view. Every member returns an existing object, and none of them asks the page to act.
 */
package com.veldeza.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.veldeza.shoppingguide.ui.widget.GoodsListOrderByView;
import com.veldeza.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexListView {

    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryKey();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatLayout();

    LinearLayout getHeaderLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getBottomLayout();

    LinearLayout getTabLayout();

    LinearLayout getSortLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    View getEmptyView();

}
