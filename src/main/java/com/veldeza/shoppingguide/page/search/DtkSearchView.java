package com.veldeza.shoppingguide.page.search;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search page's field (as AllSearchView) plus its hot words, categories, history and related
 * words.
 */
public interface DtkSearchView extends AllSearchView {

    /**
     * When its EXTRA_KEYWORD is set, that keyword is searched at once.
     */
    Intent getIntent();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    /**
     * Holds the related-words list, which shows only while the field holds text.
     */
    RelativeLayout getRelativeLayout();

    ListView getRelativeListView();
}
