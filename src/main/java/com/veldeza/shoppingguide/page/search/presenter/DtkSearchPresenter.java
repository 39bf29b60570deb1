package com.veldeza.shoppingguide.page.search.presenter;

import com.veldeza.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    /** Wires the field, shows the hot words and searches the intent's keyword. */
    void loadInitialData();

    /**
     * Shows categories with a nonzero cid as tags that open their goods.
     */
    void loadCategories();

    void refreshHistory();

    void search(Goods_Search_Hot_New hot);
}
