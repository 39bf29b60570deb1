/*
 * Serves a FragmentPagerAdapter from two parallel lists: page i is pages.get(i) and its title is
 * titles.get(i). The page count comes from pages alone.
 */
package com.veldeza.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * A pager adapter over a fixed list of pages and their titles.
 */
public class PageListAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> pages;
    private final List<String> titles;

    public PageListAdapter(FragmentManager fragmentManager, List<? extends Fragment> pages, List<String> titles) {
        super(fragmentManager);
        // The lists are stored as given, not copied.
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as pages, or this throws IndexOutOfBoundsException for
        // the last positions.
        return titles.get(position);
    }
}
