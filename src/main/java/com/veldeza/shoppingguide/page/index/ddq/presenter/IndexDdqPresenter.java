package com.veldeza.shoppingguide.page.index.ddq.presenter;

/**
 * Drives the DDQ page through an IndexDdqView.
 */
public interface IndexDdqPresenter {

    /** Loads the sessions and fills the session pager. */
    void requestData();
}
