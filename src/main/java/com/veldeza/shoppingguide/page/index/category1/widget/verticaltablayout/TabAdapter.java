/*
 * Supplies tab data by position: count, badge, item, height and type.
 */
package com.veldeza.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabAdapter {
    int getCount();

    TabView.TabBadge getBadge(int position);

    TabView.TabItem getItem(int position);

    int getItemHeight(int position);

    int getItemType(int position);
}
