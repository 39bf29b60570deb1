/*
 * Hosts both search pages in one pager, the goods search built with "dtk" and the whole-network
 * search built with "all". The pages are labelled from the search_tabs string array and switched
 * through the tab bar bound to the pager.
 */
package com.veldeza.shoppingguide.page.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.ui.adapter.PageListAdapter;
import com.veldeza.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldeza.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import java.util.Arrays;
import java.util.List;

/**
 * The goods search and the whole-network search, with a label each. An intent may carry a
 * keyword (EXTRA_KEYWORD), which the goods search searches at once.
 */
public class SearchActivity extends Activity {

    /**
     * Read by DtkSearchPresenterImpl.loadInitialData, which puts a non-blank value in the field
     * and searches it at once.
     */
    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ViewPager pager = (ViewPager) findViewById(R.id.search_pager);
        List<BaseFragment> pages = Arrays.<BaseFragment>asList(DtkSearchFragment.newInstance("dtk"),
                AllSearchFragment.newInstance("all"));
        // Labels pair with pages by position, so search_tabs must list the goods search first.
        pager.setAdapter(new PageListAdapter(new FragmentManager(getFragmentManager()), pages,
                Arrays.asList(getResources().getStringArray(R.array.search_tabs))));
        ((RecyclerIndicatorView) findViewById(R.id.search_tab_bar)).setViewPager(pager);
    }
}
