/*
 * Drives the second bottom tab of the index screen against the stub server and checks its strip of
 * time sessions and the goods each session shows. Each test opens the tab through openDdq and then
 * waits, since the page's answers arrive asynchronously. The reload test stops the shared server
 * before opening the tab and starts it again before pressing the error button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.page.index.aindex.IndexActivity;
import com.veldeza.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Test;

public class DdqTest extends AppTestBase {

    private static IndexActivity openDdq() {
        IndexActivity activity = startIndex();
        activity.selectTab(1);
        return activity;
    }

    @Test
    public void sessionsAndTheirGoods() {
        IndexActivity activity = openDdq();
        // The tab background and the first session's 碎花连衣裙 must both be on screen before the strip
        // is read.
        waitUntil(() -> shown(activity, R.id.relative_tab_bac) != null
                && showsText(shown(activity, R.id.viewpager), "碎花连衣裙"));
        ViewGroup sessions = shown(activity, R.id.recycler_indicator);
        assertTrue(showsText(sessions, "10:00") && showsText(sessions, "15:00"));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());
        // The first session is selected by default, before any click.
        assertTrue(sessions.getChildAt(0).isSelected());

        // Clicking session 1 moves both the pager and the selection to it, and the page then swaps
        // 碎花连衣裙 for 纯棉T恤.
        sessions.getChildAt(1).performClick();
        assertEquals(1, ((HackyViewPager) shown(activity, R.id.viewpager)).getCurrentItem());
        assertTrue(sessions.getChildAt(1).isSelected());
        waitUntil(() -> showsText(shown(activity, R.id.viewpager), "纯棉T恤"));
        assertFalse(showsText(shown(activity, R.id.viewpager), "碎花连衣裙"));
    }

    @Test
    public void reloadAfterServerFailure() throws Exception {
        server.stop();
        IndexActivity activity = openDdq();
        // The test waits for two signs of failure: the tab background has gone and the reload
        // button is present.
        waitUntil(() -> shown(activity, R.id.relative_tab_bac) == null && shown(activity, R.id.btn_error_reload) != null);
        server.start();
        shown(activity, R.id.btn_error_reload).performClick();
        waitUntil(() -> showsText(shown(activity, R.id.recycler_indicator), "15:00"));
    }
}
