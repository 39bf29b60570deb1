package com.veldeza.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldeza.shoppingguide.ui.widget.CleanableEditText;

/**
 * What a search page offers its presenter: the host and the search field with its right icon.
 */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTvBack();

    TextView getSearchTextView();

    /**
     * Tapping this runs the search, as does the keyboard's search action.
     */
    LinearLayout getRightIconLayout();
}
