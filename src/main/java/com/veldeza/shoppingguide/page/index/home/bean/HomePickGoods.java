/*
 * Pairs a long saving value with a list of NormGoodsBean goods; it has no logic, and the list is
 * null until setList is called.
 */
package com.veldeza.shoppingguide.page.index.home.bean;

import com.veldeza.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private long saving;
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
