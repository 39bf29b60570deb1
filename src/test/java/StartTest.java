/*
 * Checks behaviour that spans screens: the bottom bar switching tabs, page views posted to the
 * stub server's stat section, the footprint list recovering after a failed load, and screens
 * closed while their loads are held. The tests share the base class's stub server, stopping it to
 * make loads fail or holding its lock to make them wait.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.net.ApiClient;
import com.veldeza.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.veldeza.shoppingguide.page.index.aindex.IndexActivity;
import com.veldeza.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.veldeza.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.veldeza.shoppingguide.page.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    @Test
    public void bottomBarShowsEachTab() {
        IndexActivity activity = startIndex();
        View bar = activity.findViewById(R.id.index_tab_bar);
        // One root view per bottom tab, in bar order; seeing it shows that tab's page is open.
        int[] tabRoots = {R.id.linear_title_today_new, R.id.recycler_indicator, R.id.recycler_nine_new_top_navigation,
                R.id.linear_collect_manage, R.id.scroll_personal};
        String[] labels = activity.getResources().getStringArray(R.array.index_tabs);
        // Tabs are clicked from last to first so the loop ends on tab 0, which the final check
        // confirms is shown again.
        for (int i = tabRoots.length - 1; i >= 0; i--) {
            final int tab = i;
            ((android.view.ViewGroup) bar).getChildAt(i).performClick();
            waitUntil(() -> shown(activity, tabRoots[tab]) != null);
            assertTrue(((android.view.ViewGroup) bar).getChildAt(i).isSelected());
            // Each tab's label comes from the index_tabs string array at the same position.
            assertEquals(labels[i], ((android.widget.TextView) ((android.view.ViewGroup) bar).getChildAt(i)).getText().toString());
        }
        assertNotNull(shown(activity, R.id.linear_title_today_new));
    }

    @Test
    public void pageViewsArePostedToStat() {
        IndexActivity activity = startIndex();
        // The home page and the second tab each post a view record, and their names must appear in
        // the stat section.
        waitUntil(() -> server.section("stat").toString().contains("首页"));
        activity.selectTab(1);
        waitUntil(() -> server.section("stat").toString().contains("咚咚抢"));
    }

    @Test
    public void goodsListReloadsAfterFailure() throws Exception {
        server.stop();
        View root = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get().getWindow().getDecorView();
        waitUntil(() -> shown(root, R.id.linear_error_reload) != null);
        server.start();
        shown(root, R.id.btn_error_reload).performClick();
        waitUntil(() -> showsText(root, "手工饼干") && shown(root, R.id.linear_error_reload) == null);
    }

    /** Each tab, then the search screen, is left while its loads are held; the late answers are ignored. */
    @Test
    public void leavingWhilePagesLoad() {
        signIn("alice");
        for (int tab = 0; tab <= 5; tab++) {
            // Rounds 0 to 4 open each index tab in turn; round 5 opens the search screen instead.
            Class<? extends Activity> screen = tab < 5 ? IndexActivity.class : SearchActivity.class;
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen);
            // As the method comment says, loads are held while this block runs, so every request
            // made by setup and selectTab is still pending when the screen is destroyed.
            synchronized (server) {
                controller.setup();
                // Idling the main looper runs posted work, so the screen makes its requests before
                // it is torn down.
                shadowOf(Looper.getMainLooper()).idle();
                if (tab < 5) {
                    ((IndexActivity) controller.get()).selectTab(tab);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                controller.pause().stop().destroy();
            }
            boolean[] answered = {false};
            // Waiting for the answer to a fresh request made after the lock is released gives the
            // held requests time to be answered, and those late answers reach the destroyed screen
            // before the next round starts.
            ApiClient.get("categories", Object.class, (data, error) -> answered[0] = true);
            waitUntil(() -> answered[0]);
        }
        // The static handles on the two fragments must be null once every screen is destroyed, so
        // none keeps a destroyed view reachable.
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getFloatBtnLayout());
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
    }
}
