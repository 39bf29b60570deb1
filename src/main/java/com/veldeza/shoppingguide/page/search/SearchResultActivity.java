/*
 * Opens a goods list for one server section and its filters, titled with the caller's text; start
 * packs all three into the intent, and onCreate unpacks them into a GoodsListFragment.
 */
package com.veldeza.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldeza.shoppingguide.page.goods.GoodsListFragment;

/**
 * The goods of a search (a server section and filters) under its title.
 */
public class SearchResultActivity extends Activity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SECTION = "section";
    private static final String EXTRA_FILTERS = "filters";

    /**
     * Filters travel as one flat array; callers here pass them as name and value pairs, such as
     * "q" followed by the keyword.
     */
    public static void start(Context context, String title, String section, String... filters) {
        context.startActivity(new Intent(context, SearchResultActivity.class).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SECTION, section).putExtra(EXTRA_FILTERS, filters));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        GoodsListFragment.showIn(this, intent.getStringExtra(EXTRA_TITLE), GoodsListFragment.newInstance(
                intent.getStringExtra(EXTRA_SECTION), intent.getStringArrayExtra(EXTRA_FILTERS)));
    }
}
