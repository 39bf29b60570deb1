package com.veldeza.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app763266.R;

/**
 * A scrolling strip of tabs for a pager, one a page from the first page it is given. The selected
 * tab takes the selected text size and colour, and the strip scrolls so that it sits scrollOffset
 * pixels from the strip's left edge.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabs;
    private float selectedTextSize = 16f;
    private float normalTextSize = 14f;
    private int scrollOffset;
    private int firstPage;
    private ViewPager boundPager;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    /**
     * Takes effect at the next selection; tabs already shown keep their sizes until then.
     */
    public void setTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    /** Shows a tab for each of the pager's pages from firstPage on. */
    public void setViewPager(final ViewPager pager, int firstPage) {
        this.firstPage = firstPage;
        tabs.removeAllViews();
        // 10dp in pixels, truncated; at density 3 that is 30px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = firstPage; i < pager.getAdapter().getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            tabs.addView(tab);
        }
        select(pager.getCurrentItem());
        // A pager gets one listener however often it is bound. select reads firstPage, so a rebind
        // with another firstPage still maps pages to the right tabs.
        if (pager == boundPager) {
            return;
        }
        boundPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /** The tab of a page, or null when the page has none. */
    public TextView getTab(int page) {
        // Child index is page - firstPage. ViewGroup.getChildAt gives null outside 0..count-1, so
        // pages before firstPage or past the end have no tab.
        return (TextView) tabs.getChildAt(page - firstPage);
    }

    private void select(int page) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // When the current page comes before firstPage, no tab is marked.
            boolean selected = i == page - firstPage;
            tab.setSelected(selected);
            // Sizes are in sp, so they scale with the user's font setting.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
        TextView tab = getTab(page);
        if (tab != null) {
            // Clamped at 0 for tabs near the left edge. Example: left 100, offset 300 gives 0
            // rather than -200.
            smoothScrollTo(Math.max(0, tab.getLeft() - scrollOffset), 0);
        }
    }
}
