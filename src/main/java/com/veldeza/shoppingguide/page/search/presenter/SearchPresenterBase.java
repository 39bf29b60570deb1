/*
 * Holds the search flow both search pages share. Each subclass fixes the server section;
 * bindSearchField routes the field's text into search; search trims the keyword, saves the entry
 * to SearchHistoryDb and opens SearchResultActivity with a "q" filter.
 */
package com.veldeza.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.data.db.SearchHistoryDb;
import com.veldeza.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldeza.shoppingguide.page.search.AllSearchView;
import com.veldeza.shoppingguide.page.search.SearchResultActivity;

/**
 * What both search pages do: the field's text, by the right icon or the keyboard's search action,
 * is searched; a search is saved to the history and opens the results of one server section.
 */
abstract class SearchPresenterBase {

    private final AllSearchView view;
    /**
     * Set once by the subclass, as goods or all_goods.
     */
    private final String section;

    SearchPresenterBase(AllSearchView view, String section) {
        this.view = view;
        this.section = section;
    }

    void bindSearchField() {
        view.getRightIconLayout().setOnClickListener(v -> searchField());
        view.getSearchEditText().setOnEditorActionListener((field, actionId, event) -> {
            // Other editor actions return false, leaving them to the field's default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            searchField();
            return true;
        });
    }

    private void searchField() {
        String keyword = view.getSearchEditText().getText().toString().trim();
        Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
        hot.setAct(1);
        hot.setName(keyword);
        hot.setDescribe(keyword);
        search(hot);
    }

    public void search(Goods_Search_Hot_New hot) {
        Activity activity = view.getHostActivity();
        // A null or blank name stops here with a message, so nothing empty is saved or searched.
        String keyword = hot.getName() == null ? "" : hot.getName().trim();
        if (keyword.isEmpty()) {
            Toast.makeText(activity, R.string.search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed name is written back into the caller's object before saving, so history
        // holds "bag" for "  bag ".
        hot.setName(keyword);
        new SearchHistoryDb(activity).save(hot);
        SearchResultActivity.start(activity, keyword, section, "q", keyword);
    }
}
