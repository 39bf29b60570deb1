package com.veldeza.shoppingguide.page.index.nine.presenter;

/**
 * Loads the 9.9 page's category tabs and its navigation together.
 */
public interface NineNewPresenter {

    /** 70002: first load, with the loading layout; 70001: load again without it. */
    void loadData(int code);

    /** Loads again and ends the running refresh. */
    void reload();
}
