/*
 * Stand-in for the support library's PagerAdapter: the page count and titles, and the two calls
 * the ViewPager stand-in makes to show a page and to drop all pages.
 */
package android.support.v4.view;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void setPrimaryItem(ViewGroup container, int position) {
    }

    public void destroyItems(ViewGroup container) {
    }
}
