package com.veldeza.shoppingguide.page.favorite.presenter;

/**
 * Drives the favorites page through a CollectView.
 */
public interface CollectPresenter {

    /** Wires the manage bar and the reload button. */
    void init();

    /** 70002: load with the loading layout; 70001: load again without it, ending a refresh. */
    void loadData(int code);
}
