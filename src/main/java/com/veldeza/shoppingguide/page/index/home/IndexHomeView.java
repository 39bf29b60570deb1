/*
 * Contract for the home screen that IndexHomeFragment implements and passes to IndexPresenter. It
 * is made up entirely of getters: the host activity, the fragment manager for the pager's pages,
 * the pager and tab strip, the search keyword text, the floating ad's views, the error-reload
 * layout and the today pop-up grid.
 */
package com.veldeza.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldeza.shoppingguide.ui.widget.DragFloatView;
import com.veldeza.shoppingguide.ui.widget.HackyViewPager;
import com.veldeza.shoppingguide.ui.widget.MyGridView;
import com.veldeza.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    TextView getSearchKeywordView();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentView();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

    Activity getHostActivity();

    /**
     * The support FragmentManager that hosts the pager's fragments.
     */
    FragmentManager getSupportFragmentManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    /**
     * 错误重加载布局
     *
     * @return LinearLayout
     */
    LinearLayout getErrorReloadLayout();

    /**
     * 今日弹出的九宫格
     *
     * @return MyGridView
     */
    MyGridView getTodayGridView();
}
