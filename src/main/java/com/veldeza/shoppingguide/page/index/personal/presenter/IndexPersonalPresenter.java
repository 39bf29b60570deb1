package com.veldeza.shoppingguide.page.index.personal.presenter;

/**
 * The personal page: update hints for two editions, the signed-in user, menu and order links, and
 * sharing.
 */
public interface IndexPersonalPresenter {

    /** Shows the app's own version. */
    void init();

    /** Loads the latest versions of both editions. */
    void loadData();

    /** Shows the signed-in user, or the sign-in text. */
    void onVisible();

    /** 20005 favorites tab, 20006 footprints, 20007-20010 pages from the server's links. */
    void onMenuItemClicked(int code);

    /** 30001, 30002: order pages from the server's links, for a signed-in user. */
    void onOrderItemClicked(int code);

    void onShareClicked();

    void onUpdateOldClicked();

    void onUpdateProClicked();
}
