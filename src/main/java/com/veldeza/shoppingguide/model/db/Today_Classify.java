package com.veldeza.shoppingguide.model.db;

/**
 * A goods category; cid 0 is the pick page.
 */
public class Today_Classify {

    /**
     * IndexPresenter turns 0 into the pick filter; every other value becomes a cid filter.
     */
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
