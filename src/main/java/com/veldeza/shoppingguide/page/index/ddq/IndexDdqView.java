/*
 * Lists the widgets of the DDQ page that IndexDdqPresenterImpl drives: the loading and error
 * layouts, the reload button, the session pager, its indicator, and the tab background shown once
 * sessions load. A null getLoadingLayout tells the presenter that the page's view is gone.
 */
package com.veldeza.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veldeza.shoppingguide.ui.widget.HackyViewPager;
import com.veldeza.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * What the DDQ page offers its presenter.
 */
public interface IndexDdqView {

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    RelativeLayout getRelativeTabBac();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    /** The manager that hosts the session pages. */
    FragmentManager getFragmentManager();

    RecyclerIndicatorView getRecyclerIndicator();

    LinearLayout getLoadingLayout();
}
