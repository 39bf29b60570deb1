package com.veldeza.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;

/**
 * One tab of a vertical tab layout: a checkable frame; TabAdapter supplies its badge and item.
 */
public class TabView extends CheckableFrameLayout {

    private boolean checked;

    public TabView(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        // The selected state mirrors checked, so selector drawables show the checked look.
        this.checked = checked;
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /** The badge shown on a tab. */
    public static class TabBadge {
    }

    /** The data of a tab. */
    public static class TabItem {
    }
}
