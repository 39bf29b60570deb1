/*
 * Each load sends one ApiClient.get and updates the home view in its callback, returning early
 * when a view accessor returns null because the page's view is gone. loadTabPages also publishes
 * the categories in the static todayClassifyList, which initTodayGrid reads, so a grid built
 * before the tabs load is empty. After filling the pager, loadTabPages asks IndexHomeFragment to
 * select a pushed page. The error button reloads through IndexHomeFragment.reloadData.
 */
package com.veldeza.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app763266.R;
import com.google.gson.JsonObject;
import com.veldeza.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldeza.shoppingguide.model.db.Today_Classify;
import com.veldeza.shoppingguide.net.ApiClient;
import com.veldeza.shoppingguide.page.goods.GoodsListFragment;
import com.veldeza.shoppingguide.page.index.home.IndexHomeFragment;
import com.veldeza.shoppingguide.page.index.home.IndexHomeView;
import com.veldeza.shoppingguide.page.search.SearchActivity;
import com.veldeza.shoppingguide.ui.adapter.PageListAdapter;
import com.veldeza.shoppingguide.ui.widget.DragFloatView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's loads: search hint, category pages, float ad, category grid.
 */
public class IndexPresenter {

    /** The categories in page order, the pick entry first; empty until loaded. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<Today_Classify>();

    private final IndexHomeView view;

    public IndexPresenter(IndexHomeView view) {
        this.view = view;
    }

    public void loadSearchKeyword() {
        ApiClient.get("hot_words", Goods_Search_Hot_New.class, (words, error) -> {
            if (view.getSearchKeywordView() == null) {
                return; // the page's view was destroyed while this loaded
            }
            // Only the first hot word is used as the hint; an error or an empty list keeps the
            // current text.
            if (error == null && !words.isEmpty()) {
                view.getSearchKeywordView().setText(words.get(0).getName());
            }
        });
    }

    public void loadTabPages() {
        ApiClient.get("categories", Today_Classify.class, (categories, error) -> {
            if (view.getErrorReloadLayout() == null) {
                return; // the page's view was destroyed while this loaded
            }
            if (error != null) {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                return;
            }
            view.getErrorReloadLayout().setVisibility(View.GONE);
            // The static list is replaced by the reply's list object rather than refilled.
            todayClassifyList = categories;
            List<GoodsListFragment> pages = new ArrayList<GoodsListFragment>();
            List<String> titles = new ArrayList<String>();
            for (Today_Classify category : categories) {
                // cid 0 maps to the pick query; for example, categories with cids 0 and 12 give
                // pages loading goods?pick=1 and goods?cid=12.
                pages.add(category.getCid() == 0 ? GoodsListFragment.newInstance("goods", "pick", "1")
                        : GoodsListFragment.newInstance("goods", "cid", String.valueOf(category.getCid())));
                titles.add(category.getName());
            }
            view.getViewPager().setAdapter(new PageListAdapter(view.getSupportFragmentManager(), pages, titles));
            // Page 0, the pick page, has its own label outside the strip.
            view.getTabLayout().setViewPager(view.getViewPager(), 1);
            // Runs after the adapter exists, so the pushed category can be chosen among the loaded
            // pages.
            IndexHomeFragment.selectPushedPage();
        });
    }

    public void loadFloatAd() {
        ApiClient.get("float_ads", JsonObject.class, (ads, error) -> {
            if (view.getDragFloatView() == null) {
                return; // the page's view was destroyed while this loaded
            }
            final DragFloatView floatView = view.getDragFloatView();
            // The float view is hidden on an error or when there are no ads.
            if (error != null || ads.isEmpty()) {
                floatView.setVisibility(View.GONE);
                return;
            }
            // Only the first ad's link is used, and the image is a fixed drawable rather than
            // anything from the ad.
            final Uri link = Uri.parse(ads.get(0).get("link").getAsString());
            view.getFloatContentView().setImageResource(R.drawable.img_float_ad);
            view.getFloatContentView().setOnClickListener(v ->
                    view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, link)));
            // Closing only hides the view, so a later loadFloatAd can show it again.
            view.getFloatCloseLayout().setOnClickListener(v -> floatView.setVisibility(View.GONE));
            floatView.setVisibility(View.VISIBLE);
        });
    }

    public void initErrorView() {
        // Reloading is delegated to IndexHomeFragment rather than to this presenter's own loads.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload)
                .setOnClickListener(v -> IndexHomeFragment.reloadData());
    }

    public void initTodayGrid() {
        List<String> names = new ArrayList<String>();
        for (Today_Classify category : todayClassifyList) {
            names.add(category.getName());
        }
        // ArrayAdapter with only a layout resource expects item_text's root to be a TextView.
        view.getTodayGridView().setAdapter(new ArrayAdapter<String>(view.getHostActivity(), R.layout.item_text, names));
    }

    /**
     * Opens SearchActivity with no extras.
     */
    public void toSearch() {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
