/*
 * Loads the 9.9 page in two chained requests, categories and then navigation entries, and fills
 * the page from both. show turns the categories into pager pages and the entries into a list that
 * jumps to those pages. finish ends every load, whether it succeeded or not, by hiding the loading
 * layout, stopping the refresh and, on failure, offering a full reload.
 */
package com.veldeza.shoppingguide.page.index.nine.presenter;

import android.view.View;

import com.google.gson.JsonObject;
import com.veldeza.shoppingguide.model.db.Today_Classify;
import com.veldeza.shoppingguide.net.ApiClient;
import com.veldeza.shoppingguide.page.goods.GoodsListFragment;
import com.veldeza.shoppingguide.page.index.nine.NineNewView;
import com.veldeza.shoppingguide.ui.adapter.PageListAdapter;
import com.veldeza.shoppingguide.ui.adapter.TextListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NineNewPresenterImpl implements NineNewPresenter {

    private final NineNewView view;

    public NineNewPresenterImpl(NineNewView view) {
        this.view = view;
    }

    @Override
    public void loadData(int code) {
        // Only code 70002 shows the loading layout; any other code loads with it left as it is.
        if (code == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The error layout from an earlier failure is hidden before trying again.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.get("categories", Today_Classify.class, (categories, error) -> {
            if (view.getLoadingLayout() == null) {
                return; // the page's view was destroyed while this loaded
            }
            if (error != null) {
                finish(false);
                return;
            }
            // The navigation request starts only after categories arrive, since show needs both
            // lists; a failure of either request ends in finish(false).
            ApiClient.get("nine_navigation", JsonObject.class, (navigation, navigationError) -> {
                if (view.getLoadingLayout() == null) {
                    return; // the page's view was destroyed while this loaded
                }
                if (navigationError == null) {
                    show(categories, navigation);
                }
                finish(navigationError == null);
            });
        });
    }

    @Override
    public void reload() {
        loadData(70001);
    }

    private void show(List<Today_Classify> categories, List<JsonObject> navigation) {
        final List<String> cids = new ArrayList<String>();
        List<GoodsListFragment> pages = new ArrayList<GoodsListFragment>();
        List<String> titles = new ArrayList<String>();
        for (Today_Classify category : categories) {
            // Categories with cid 0 get no page, so cids, pages and titles stay index-aligned with
            // the pager.
            if (category.getCid() != 0) {
                cids.add(String.valueOf(category.getCid()));
                pages.add(GoodsListFragment.newInstance("goods", "nine", "1", "cid", String.valueOf(category.getCid())));
                titles.add(category.getName());
            }
        }
        view.getViewPager().setAdapter(new PageListAdapter(view.getChildFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager(), 0);
        final List<String> navigationTitles = new ArrayList<String>();
        final List<String> navigationCids = new ArrayList<String>();
        for (JsonObject entry : navigation) {
            navigationTitles.add(entry.get("title").getAsString());
            navigationCids.add(entry.get("cid").getAsString());
        }
        // A tapped entry's cid is looked up as a string among the page cids: categories with cids
        // 3, 0 and 5 give cids ["3", "5"], so an entry with cid "5" selects page 1.
        view.getNavigationRecycler().setAdapter(new TextListAdapter(navigationTitles, -1,
                position -> view.getViewPager().setCurrentItem(cids.indexOf(navigationCids.get(position)))));
    }

    private void finish(boolean loaded) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        if (!loaded) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            // The retry button loads with the loading layout shown, as on a first load.
            view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
        }
    }
}
