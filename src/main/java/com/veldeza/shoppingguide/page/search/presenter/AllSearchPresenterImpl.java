/*
 * Runs the whole-network search on the shared search logic with the all_goods section; its first
 * load only wires the field, and a clipboard keyword is searched like any other word.
 */
package com.veldeza.shoppingguide.page.search.presenter;

import com.veldeza.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldeza.shoppingguide.page.search.AllSearchView;

/**
 * The whole-network search: searches all_goods.
 */
public class AllSearchPresenterImpl extends SearchPresenterBase implements AllSearchPresenter {

    public AllSearchPresenterImpl(AllSearchView view) {
        super(view, "all_goods");
    }

    @Override
    public void loadInitialData() {
        bindSearchField();
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New hot) {
        search(hot);
    }
}
