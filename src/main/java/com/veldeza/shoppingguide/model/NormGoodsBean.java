package com.veldeza.shoppingguide.model;

/**
 * One goods item of a list; invalid is 1 for a favorite that can no longer be bought.
 */
public class NormGoodsBean {

    private int id;
    private String title;
    private double price;
    /**
     * Gson fills this from the server data; only 1 counts as invalid, and any other value means
     * the item can be bought.
     */
    private int invalid;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public boolean isInvalid() {
        return invalid == 1;
    }
}
