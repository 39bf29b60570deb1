/*
 * Copies the pager's page titles into a TextListAdapter whose taps call pager.setCurrentItem. A
 * page-change listener keeps the marked title in step with the shown page.
 */
package com.veldeza.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.veldeza.shoppingguide.ui.adapter.TextListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of page titles for a pager: tapping one selects its page, and the selected page's title
 * is marked when the page changes.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private ViewPager boundPager;
    private TextListAdapter titlesAdapter;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager pager) {
        List<CharSequence> titles = new ArrayList<CharSequence>();
        // The pager must already have its adapter. Titles added to it later show only after
        // another setViewPager call.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i));
        }
        // The adapter is rebuilt before the same-pager check, so calling again refreshes the
        // titles. The listener from the first call reads the titlesAdapter field and so updates
        // the new adapter.
        titlesAdapter = new TextListAdapter(titles, pager.getCurrentItem(), pager::setCurrentItem);
        setAdapter(titlesAdapter);
        // Returning here keeps a second listener from being added to the same pager.
        if (pager == boundPager) {
            return;
        }
        boundPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                titlesAdapter.setSelected(position);
            }
        });
    }
}
