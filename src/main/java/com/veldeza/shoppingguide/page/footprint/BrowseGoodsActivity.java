/*
 * Shows the user's footprints as a single goods list page that loads the server section footprints
 * with no filters, under the footprint title string.
 */
package com.veldeza.shoppingguide.page.footprint;

import android.app.Activity;
import android.os.Bundle;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.page.goods.GoodsListFragment;

/**
 * The footprints: goods the user has looked at.
 */
public class BrowseGoodsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoodsListFragment.showIn(this, getString(R.string.footprint_title), GoodsListFragment.newInstance("footprints"));
    }
}
