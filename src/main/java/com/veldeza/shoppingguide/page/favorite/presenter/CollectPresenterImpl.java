/*
 * Drives the favorites page. loadData checks login, fetches the user's favorites and refills the
 * shared list, the counts and the adapter. Manage mode shows the select bars and the delete bar
 * and lends the adapter the selection set, which the two check boxes rebuild from the loaded list.
 * Deleting sends one DELETE per selected item and reloads once every reply has arrived. init must
 * run before loadData, because it attaches the adapter and the listeners. All callbacks run on the
 * main thread, so the fields need no locking.
 */
package com.veldeza.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.model.NormGoodsBean;
import com.veldeza.shoppingguide.net.ApiClient;
import com.veldeza.shoppingguide.page.favorite.CollectView;
import com.veldeza.shoppingguide.page.goods.GoodsAdapter;
import com.veldeza.shoppingguide.util.common.LoginChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;
    /**
     * This is the same list object the adapter shows, so it is cleared and refilled in place and
     * never replaced.
     */
    private final List<NormGoodsBean> favorites = new ArrayList<NormGoodsBean>();
    /**
     * NormGoodsBean does not override equals or hashCode, so membership is by object identity.
     */
    private final Set<NormGoodsBean> selection = new HashSet<NormGoodsBean>();
    private final GoodsAdapter adapter = new GoodsAdapter(favorites);
    private boolean managing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getLinearCollectManage().setOnClickListener(v -> setManaging(!managing));
        view.getCheckboxCollectInvalid().setOnCheckedChangeListener((box, checked) -> select(checked, true));
        view.getCheckboxCollectAll().setOnCheckedChangeListener((box, checked) -> select(checked, false));
        view.getLinearCollectDelete().setOnClickListener(v -> deleteSelected());
        view.getBtnErrorReload().setOnClickListener(v -> loadData(70002));
        // Starts outside manage mode, which hides the select and delete bars and gives the adapter
        // no selection.
        setManaging(false);
    }

    @Override
    public void loadData(int code) {
        Activity activity = view.getHostActivity();
        boolean loggedIn = LoginChecker.isLoggedIn(activity);
        // Only one of the not-logged-in layout and the list is visible at a time.
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getSwipeToLoadLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (!loggedIn) {
            // No load will follow, so the refresh spinner is stopped here.
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // Only 70002 shows the loading layout; a 70001 refresh relies on the swipe spinner, which
        // the callback stops in either case.
        if (code == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        ApiClient.get("favorites", NormGoodsBean.class, (items, error) -> {
            if (view.getLinearLoading() == null) {
                return; // the page's view was destroyed while this loaded
            }
            view.getLinearLoading().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            if (error != null) {
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
                return;
            }
            favorites.clear();
            favorites.addAll(items);
            // For example, 5 favorites of which 2 are invalid show 5 in the all count and 2 in the
            // invalid count.
            int invalid = 0;
            for (NormGoodsBean item : items) {
                invalid += item.isInvalid() ? 1 : 0;
            }
            view.getTvCollectAllNum().setText(String.valueOf(items.size()));
            view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
            // If a box was checked, unchecking it fires its listener, which runs select(false,
            // ...) and empties the selection.
            view.getCheckboxCollectInvalid().setChecked(false);
            view.getCheckboxCollectAll().setChecked(false);
            adapter.notifyDataSetChanged();
        }, "user", LoginChecker.getUserName(activity));
    }

    private void setManaging(boolean managing) {
        this.managing = managing;
        view.getTvCollectManage().setText(managing ? R.string.collect_done : R.string.collect_manage);
        int visibility = managing ? View.VISIBLE : View.GONE;
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        view.getCheckboxCollectInvalid().setChecked(false);
        view.getCheckboxCollectAll().setChecked(false);
        // null hides the row check boxes; the set shows them and lets taps on them add or remove
        // items.
        adapter.setSelection(managing ? selection : null);
    }

    /** Checking "invalid" selects the invalid favorites, "all" every one; unchecking clears. */
    private void select(boolean checked, boolean invalidOnly) {
        // The selection is rebuilt from scratch. With 4 favorites of which 1 is invalid, checking
        // invalid selects 1 and checking all selects 4; unchecking either box leaves it empty.
        selection.clear();
        for (NormGoodsBean item : favorites) {
            if (checked && (!invalidOnly || item.isInvalid())) {
                selection.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteSelected() {
        final Activity activity = view.getHostActivity();
        // With nothing selected, a toast is shown and no request is sent.
        if (selection.isEmpty()) {
            Toast.makeText(activity, R.string.collect_delete_none, Toast.LENGTH_SHORT).show();
            return;
        }
        // A one-element array lets the lambdas share a countdown. It counts failed replies too,
        // since the error is not checked, so 3 selected items reload after the third reply
        // whatever its outcome.
        final int[] remaining = {selection.size()};
        for (NormGoodsBean item : selection) {
            ApiClient.delete("favorites", (removed, error) -> {
                // Reloads only while the page's view is there.
                if (--remaining[0] == 0 && view.getLinearLoading() != null) {
                    loadData(70002);
                }
            }, "user", LoginChecker.getUserName(activity), "id", String.valueOf(item.getId()));
        }
    }
}
