/*
 * Builds the main screen. onCreate stores any pushed category in CidPrefs and raises pushTodayPage
 * before the pages are created, so the home page can select that category after its tabs load. The
 * five tab fragments and the index_tabs labels feed one PageListAdapter, and the bottom
 * RecyclerIndicatorView follows the pager. On the home tab, back presses go first to
 * IndexHomeFragment.handleBackKey and fall through to the normal handling only when it returns
 * false.
 */
package com.veldeza.shoppingguide.page.index.aindex;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.data.prefs.CidPrefs;
import com.veldeza.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.veldeza.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.veldeza.shoppingguide.page.index.home.IndexHomeFragment;
import com.veldeza.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.veldeza.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.veldeza.shoppingguide.ui.adapter.PageListAdapter;
import com.veldeza.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import java.util.Arrays;
import java.util.List;

/**
 * The launcher: the five tabs (home, DDQ, 9.9, favorites, personal) in a pager, with a bottom bar
 * of labels. A category pushed in the intent (EXTRA_PUSH_CID) is selected on the home page once
 * its tabs have loaded.
 */
public class IndexActivity extends Activity {

    public static final String EXTRA_PUSH_CID = "push_cid";
    /** Set when a pushed category waits for the home page to select it. */
    public static boolean pushTodayPage = false;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        String pushedCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        // Without the extra, CidPrefs and pushTodayPage are left as they are, so a value stored
        // earlier stays.
        if (pushedCid != null) {
            CidPrefs.setCid(pushedCid);
            pushTodayPage = true;
        }
        // The fragment order must match the index_tabs labels; index 0 is the home page, which
        // onKeyDown relies on.
        List<Fragment> pages = Arrays.<Fragment>asList(IndexHomeFragment.newInstance("home"),
                IndexDdqNewFragment.newInstance("ddq"), IndexNineNewFragment.newInstance("nine"),
                IndexCollectFragment.newInstance("collect"), IndexPersonalFragment.newInstance("personal"));
        viewPager = (ViewPager) findViewById(R.id.index_pager);
        viewPager.setAdapter(new PageListAdapter(new FragmentManager(getFragmentManager()), pages,
                Arrays.asList(getResources().getStringArray(R.array.index_tabs))));
        ((RecyclerIndicatorView) findViewById(R.id.index_tab_bar)).setViewPager(viewPager);
    }

    /**
     * Lets pages switch tabs by position; for example, 3 is the favorites tab in the order above.
     */
    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home handler is asked only for the back key while tab 0 is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewPager.getCurrentItem() == 0
                && IndexHomeFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
