/*
 * Runs the goods search page on the shared search logic with the goods section. It adds hot words,
 * categories and saved history as tap-to-search tags, plus a related-words list that follows the
 * field. Hot words are fetched in loadInitialData and kept in hotWords, which the related list
 * filters as the user types. History is read again from SearchHistoryDb on each refreshHistory
 * call. Both request callbacks test a layout for null before touching any view.
 */
package com.veldeza.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.data.db.SearchHistoryDb;
import com.veldeza.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldeza.shoppingguide.model.db.Today_Classify;
import com.veldeza.shoppingguide.net.ApiClient;
import com.veldeza.shoppingguide.page.search.DtkSearchView;
import com.veldeza.shoppingguide.page.search.SearchActivity;
import com.veldeza.shoppingguide.page.search.SearchResultActivity;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * The goods search page: hot words, categories and history as tags, related words while typing.
 */
public class DtkSearchPresenterImpl extends SearchPresenterBase implements DtkSearchPresenter {

    /**
     * Kept next to the base class's view so this class can reach the goods page's extra layouts.
     */
    private final DtkSearchView view;
    /**
     * Empty until hot words load, so related words find nothing before then.
     */
    private List<Goods_Search_Hot_New> hotWords = new ArrayList<Goods_Search_Hot_New>();

    public DtkSearchPresenterImpl(DtkSearchView view) {
        super(view, "goods");
        this.view = view;
    }

    @Override
    public void loadInitialData() {
        bindSearchField();
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the setText further down, redraws the related list from
                // the trimmed text.
                showRelatedWords(s.toString().trim());
            }
        });
        view.getClearHistoryLayout().setOnClickListener(v -> {
            // Clears the stored history and redraws the history tags, which hides their layout
            // once it is empty.
            new SearchHistoryDb(view.getHostActivity()).clear();
            refreshHistory();
        });
        ApiClient.get("hot_words", Goods_Search_Hot_New.class, (words, error) -> {
            if (view.getHotListLayout() == null) {
                return; // the page's view was destroyed while this loaded
            }
            // The hot words section shows only after a successful, non-empty load.
            view.getHotListLayout().setVisibility(error == null && !words.isEmpty() ? View.VISIBLE : View.GONE);
            if (error == null) {
                hotWords = words;
                showTags(view.getHotFlowLayout(), names(words), position -> search(words.get(position)));
            }
        });
        // A non-blank keyword from the host intent fills the field and is searched at once, which
        // also saves it to history.
        String keyword = view.getIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD);
        if (keyword != null && !keyword.trim().isEmpty()) {
            view.getSearchEditText().setText(keyword);
            Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
            hot.setAct(1);
            hot.setName(keyword);
            hot.setDescribe(keyword);
            search(hot);
        }
    }

    @Override
    public void loadCategories() {
        ApiClient.get("categories", Today_Classify.class, (categories, error) -> {
            if (view.getCategoryListLayout() == null) {
                return; // the page's view was destroyed while this loaded
            }
            final List<Today_Classify> shown = new ArrayList<Today_Classify>();
            // On an error the loop never runs, leaving shown empty and the layout hidden;
            // categories with cid 0 are left out, as on the 9.9 page.
            for (int i = 0; error == null && i < categories.size(); i++) {
                if (categories.get(i).getCid() != 0) {
                    shown.add(categories.get(i));
                }
            }
            view.getCategoryListLayout().setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
            List<String> names = new ArrayList<String>();
            for (Today_Classify category : shown) {
                names.add(category.getName());
            }
            // A category tag opens results titled with its name, in the goods section, with its
            // cid as a filter.
            showTags(view.getCategoryFlowLayout(), names, position -> SearchResultActivity.start(view.getHostActivity(),
                    shown.get(position).getName(), "goods", "cid", String.valueOf(shown.get(position).getCid())));
        });
    }

    @Override
    public void refreshHistory() {
        // History is read from the database on every call, so new searches appear only when this
        // method runs again.
        final List<Goods_Search_Hot_New> history = new SearchHistoryDb(view.getHostActivity()).list();
        view.getHistoryListLayout().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        // Tapping a history tag searches it again, which passes it through search and saves it
        // once more.
        showTags(view.getHistoryFlowLayout(), names(history), position -> search(history.get(position)));
    }

    /** The related list shows the hot words that hold the text; an empty text hides it. */
    private void showRelatedWords(String text) {
        view.getRelativeLayout().setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        final List<Goods_Search_Hot_New> related = new ArrayList<Goods_Search_Hot_New>();
        for (Goods_Search_Hot_New word : hotWords) {
            // Matching is a case-sensitive substring test on the name: the text "shoe" matches
            // "red shoes" but not "Shoes".
            if (!text.isEmpty() && word.getName().contains(text)) {
                related.add(word);
            }
        }
        view.getRelativeListView().setAdapter(new ArrayAdapter<String>(view.getHostActivity(), R.layout.item_text, names(related)));
        // related is the same list the adapter shows, so the clicked position indexes the right
        // word.
        view.getRelativeListView().setOnItemClickListener((parent, item, position, id) -> search(related.get(position)));
    }

    private void showTags(TagFlowLayout layout, List<String> tags, final IntConsumer onTagClick) {
        final Activity activity = view.getHostActivity();
        layout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(TagFlowLayout parent, int position, String tag) {
                TextView tagView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_tag, parent, false);
                tagView.setText(tag);
                return tagView;
            }
        });
        // Returning true marks the tap as handled; the position indexes the tags list this adapter
        // was given.
        layout.setOnTagClickListener((tagView, position, parent) -> {
            onTagClick.accept(position);
            return true;
        });
    }

    private static List<String> names(List<Goods_Search_Hot_New> words) {
        List<String> names = new ArrayList<String>();
        for (Goods_Search_Hot_New word : words) {
            names.add(word.getName());
        }
        return names;
    }
}
