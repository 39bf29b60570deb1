/*
 * Exercises the home tab of the index screen: category tabs and their goods, a category pushed in
 * through the launch intent, the search hint, the floating ad, the category pop-up and the
 * title-bar buttons. startLoaded builds the activity and blocks until both the category strip text
 * and the floating ad are on screen, so each test starts from a loaded home page. Started
 * activities are read from the Robolectric shadow and are not launched.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.veldeza.shoppingguide.page.index.aindex.IndexActivity;
import com.veldeza.shoppingguide.page.search.SearchActivity;
import com.veldeza.shoppingguide.ui.widget.HackyViewPager;
import com.veldeza.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class HomeTest extends AppTestBase {

    private static IndexActivity startLoaded(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible before
        // the wait begins.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // The tests below use both the category tabs and the floating ad, so both are waited on;
        // passing on one alone could leave the other still loading.
        waitUntil(() -> showsText(activity.getWindow().getDecorView(), "数码")
                && shown(activity, R.id.drag_float_view_index_ad) != null);
        return activity;
    }

    private static IndexActivity startLoaded() {
        return startLoaded(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
    }

    private static View page(IndexActivity activity) {
        return shown(activity, R.id.viewpager);
    }

    @Test
    public void tabsShowCategoryGoods() {
        IndexActivity activity = startLoaded();
        // Both items must be on the first page before switching, so that the later checks can see
        // what tab 2 keeps and what it drops.
        waitUntil(() -> showsText(page(activity), "碎花连衣裙") && showsText(page(activity), "坚果礼盒"));
        ((CustomTabLayout) shown(activity, R.id.custom_smart_text_tab)).getTab(2).performClick();
        // After tab 2 is picked, the page keeps 坚果礼盒, gains 手工饼干 and loses 碎花连衣裙, which shows that
        // the category filter took effect.
        waitUntil(() -> showsText(page(activity), "手工饼干"));
        assertTrue(showsText(page(activity), "坚果礼盒"));
        assertFalse(showsText(page(activity), "碎花连衣裙"));
        // The pick label's colour is compared with the color_big_title resource rather than a
        // literal, so the check still holds if that colour changes.
        assertEquals(activity.getResources().getColor(R.color.color_big_title),
                ((TextView) shown(activity, R.id.tv_tab_pick)).getCurrentTextColor());
    }

    @Test
    public void pushedCategoryIsSelected() {
        IndexActivity activity = startLoaded(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra(IndexActivity.EXTRA_PUSH_CID, "3"));
        // The pushed category id "3" is a string extra, and the pager is expected on item 3, so
        // here the id and the page index coincide.
        assertEquals(3, ((HackyViewPager) page(activity)).getCurrentItem());
        waitUntil(() -> showsText(page(activity), "蓝牙耳机"));
        // The static pushTodayPage flag must be false once the pushed category is handled; being
        // static, it would otherwise outlive this activity.
        assertFalse(IndexActivity.pushTodayPage);
    }

    @Test
    public void searchHintIsTheFirstHotWord() {
        IndexActivity activity = startLoaded();
        waitUntil(() -> "连衣裙".equals(((TextView) shown(activity, R.id.tv_search_keyword)).getText().toString()));
    }

    @Test
    public void floatAdOpensItsLinkAndCloses() {
        IndexActivity activity = startLoaded();
        shown(activity, R.id.image_float_index_ad).performClick();
        // getNextStartedActivity only returns the recorded intent, so the ad's link is checked
        // through the intent's action and data.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.com/ad", opened.getDataString());
        shown(activity, R.id.linear_float_close).performClick();
        // Closing removes the whole draggable ad container, not just its image.
        assertNull(shown(activity, R.id.drag_float_view_index_ad));
    }

    @Test
    public void categoryPopSelectsAPageAndBackClosesIt() {
        IndexActivity activity = startLoaded();
        shown(activity, R.id.linear_today_deploy).performClick();
        GridView grid = shown(activity, R.id.grid_today_deploy_pop);
        // The pop-up grid lists four categories, with 美食 at position 2.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("美食", grid.getAdapter().getItem(2));
        // Clicking grid position 2 moves the pager to page 2.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, ((HackyViewPager) page(activity)).getCurrentItem());
        // Idling the main looper for a second lets the pop-up finish closing before its absence is
        // asserted.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shown(activity, R.id.layout_today_pop));

        shown(activity, R.id.linear_today_deploy).performClick();
        assertNotNull(shown(activity, R.id.layout_today_pop));
        // onKeyDown must return true, meaning the back key was used to close the pop-up; the
        // isFinishing check below confirms that the activity stayed open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shown(activity, R.id.layout_today_pop));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void titleBarOpensSearchAndFootprints() {
        IndexActivity activity = startLoaded();
        shown(activity, R.id.linear_title_search_bac).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shown(activity, R.id.linear_title_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reloadAfterServerFailure() throws Exception {
        server.stop();
        // startIndex is used instead of startLoaded because the loaded condition cannot be met
        // while the server is down.
        IndexActivity activity = startIndex();
        waitUntil(() -> shown(activity, R.id.linear_error_reload) != null);
        server.start();
        shown(activity, R.id.btn_error_reload).performClick();
        waitUntil(() -> shown(activity, R.id.linear_error_reload) == null
                && showsText(activity.getWindow().getDecorView(), "数码"));
        // The strip's first child holds the tab views, so after the reload it must hold three of
        // them rather than none.
        assertEquals(3, ((ViewGroup) ((ViewGroup) shown(activity, R.id.custom_smart_text_tab)).getChildAt(0)).getChildCount());
    }
}
