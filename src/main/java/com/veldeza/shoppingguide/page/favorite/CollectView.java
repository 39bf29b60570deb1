/*
 * Lists the widgets and host activity of the favorites page that CollectPresenterImpl drives.
 * These are the not-logged-in, loading, error and list layouts, the manage bar and its label, the
 * two select check boxes with their counts, and the delete bar. The presenter treats a null
 * getLinearLoading as a sign that the page's view is gone and skips its updates then.
 */
package com.veldeza.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What the favorites page offers its presenter.
 */
public interface CollectView {

    CheckBox getCheckboxCollectInvalid();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectAllRemind();

    LinearLayout getLinearCollectDelete();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidBracket2();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllBracket2();

    TextView getTvCollectAllNum();

    LinearLayout getLinearNotLogin();

    /**
     * The presenter uses it for the login check, the user name and toasts.
     */
    Activity getHostActivity();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearInvalidCbx();

    LinearLayout getLinearAllCbx();

    LinearLayout getLinearCollectManage();

    TextView getTvCollectManage();

    /**
     * The presenter sets its own GoodsAdapter on this list in init.
     */
    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();
}
