/*
 * Stand-in for the support library's FragmentPagerAdapter: it adds each page once (into the
 * pager), shows the current page and hides the others, and gives the current page
 * setUserVisibleHint(true) after it is added, the old one false.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> added = new SparseArray<Fragment>();
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void setPrimaryItem(ViewGroup container, int position) {
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        Fragment page = added.get(position);
        if (page == null) {
            page = getItem(position);
            added.put(position, page);
            transaction.add(container.getId(), page.peer);
        }
        for (int i = 0; i < added.size(); i++) {
            if (added.valueAt(i) != page) {
                transaction.hide(added.valueAt(i).peer);
            }
        }
        // The other pages stay added and are only hidden; the support library's adapter keeps
        // neighbouring pages attached and visible, and detaches pages beyond the offscreen limit.
        transaction.show(page.peer).commitNowAllowingStateLoss();
        if (page != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            primary = page;
            page.setUserVisibleHint(true);
        }
    }

    @Override
    public void destroyItems(ViewGroup container) {
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        for (int i = 0; i < added.size(); i++) {
            transaction.remove(added.valueAt(i).peer);
        }
        transaction.commitNowAllowingStateLoss();
        added.clear();
        primary = null;
    }
}
