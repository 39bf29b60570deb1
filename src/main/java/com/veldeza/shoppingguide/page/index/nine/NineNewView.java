/*
 * Declares every view and host a 9.9 page hands its presenter: the swipe layout, the navigation
 * list, the tab layout over its pager, the loading and error layouts with the reload button, and
 * the child fragment manager and activity the pages need.
 */
package com.veldeza.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.veldeza.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the 9.9 page offers its presenter.
 */
public interface NineNewView {

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getNavigationRecycler();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    FragmentManager getChildFragmentManager();

    Activity getActivity();
}
