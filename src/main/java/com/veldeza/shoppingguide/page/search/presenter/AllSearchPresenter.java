/*
 * Presenter of the whole-network search: field wiring, and searches by hot word or clipboard
 * keyword.
 */
package com.veldeza.shoppingguide.page.search.presenter;

import com.veldeza.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {

    void loadInitialData();

    void search(Goods_Search_Hot_New hot);

    void searchClipboardKeyword(Goods_Search_Hot_New hot);
}
