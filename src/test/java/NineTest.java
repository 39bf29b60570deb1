/*
 * Tests the third bottom tab of the index screen: its navigation row, category strip and goods,
 * pull-to-refresh and the error layout. openNine switches to tab 2, pageShows checks the pager's
 * text, and each test waits for the first goods before it acts. The refresh test posts a new good
 * to the stub server through ApiClient, so that a refresh has something new to show, and then
 * stops the server to see a refresh fail.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.net.ApiClient;
import com.veldeza.shoppingguide.page.index.aindex.IndexActivity;
import com.veldeza.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class NineTest extends AppTestBase {

    private static IndexActivity openNine() {
        IndexActivity activity = startIndex();
        activity.selectTab(2);
        return activity;
    }

    private static boolean pageShows(IndexActivity activity, String text) {
        return showsText(shown(activity, R.id.viewpager), text);
    }

    @Test
    public void navigationTabsAndGoods() {
        IndexActivity activity = openNine();
        waitUntil(() -> pageShows(activity, "纯棉T恤"));
        ViewGroup navigation = shown(activity, R.id.recycler_nine_new_top_navigation);
        // The navigation row has three entries, and the category strip has 数码 but not 精选.
        assertEquals(3, navigation.getChildCount());
        assertTrue(showsText(shown(activity, R.id.custom_smart_text_tab), "数码"));
        assertFalse(showsText(shown(activity, R.id.custom_smart_text_tab), "精选"));
        // The page lists only this tab's goods, so 碎花连衣裙 is absent.
        assertFalse(pageShows(activity, "碎花连衣裙"));
        // The loading view is looked up from the swipe layout's root view, so the lookup covers
        // the whole window.
        assertEquals(View.GONE, shown(activity, R.id.swipeToLoadLayout).getRootView()
                .findViewById(R.id.linear_loading).getVisibility());

        navigation.getChildAt(2).performClick();
        assertEquals(2, ((HackyViewPager) shown(activity, R.id.viewpager)).getCurrentItem());
        waitUntil(() -> pageShows(activity, "手机壳"));
    }

    @Test
    public void refreshReloadsAndEnds() {
        IndexActivity activity = openNine();
        waitUntil(() -> pageShows(activity, "纯棉T恤"));
        SwipeToLoadLayout swipe = shown(activity, R.id.swipeToLoadLayout);
        // Waiting until refresh is enabled keeps setRefreshing from running before the layout
        // accepts it.
        waitUntil(swipe::isRefreshEnabled);
        Map<String, Object> added = new LinkedHashMap<String, Object>();
        added.put("id", 103);
        added.put("title", "新款短袖");
        added.put("price", 9.9);
        added.put("cid", 1);
        // The new good is flagged nine and placed in cid 1, the fields this tab's list is expected
        // to match on.
        added.put("nine", 1);
        ApiClient.post("goods", added, null);
        // The post passes a null callback, so the test waits for the server's goods section to
        // reach seven entries to know the post landed before refreshing.
        waitUntil(() -> server.section("goods").size() == 7);

        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        // Starting the refresh reloads the list, which must both end the refresh and show 新款短袖.
        waitUntil(() -> !swipe.isRefreshing() && pageShows(activity, "新款短袖"));

        server.stop();
        swipe.setRefreshing(true);
        // With the server stopped, the refresh still ends and the error layout appears.
        waitUntil(() -> !swipe.isRefreshing() && shown(activity, R.id.btn_error_reload) != null);
    }

    @Test
    public void errorLayoutWhenServerIsDown() throws Exception {
        server.stop();
        IndexActivity activity = openNine();
        waitUntil(() -> shown(activity, R.id.btn_error_reload) != null);
        server.start();
        shown(activity, R.id.btn_error_reload).performClick();
        // After the restart, the reload button brings the goods back and the error layout goes
        // away.
        waitUntil(() -> pageShows(activity, "纯棉T恤") && shown(activity, R.id.btn_error_reload) == null);
    }
}
