import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.veldeza.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void bottomBarShowsEachTab() {
        IndexActivity activity = startIndex();
        View bar = activity.findViewById(R.id.index_tab_bar);
        int[] tabRoots = {R.id.linear_title_today_new, R.id.recycler_indicator, R.id.recycler_nine_new_top_navigation,
                R.id.linear_collect_manage, R.id.scroll_personal};
        String[] labels = activity.getResources().getStringArray(R.array.index_tabs);
        for (int i = tabRoots.length - 1; i >= 0; i--) {
            final int tab = i;
            ((android.view.ViewGroup) bar).getChildAt(i).performClick();
            waitUntil(() -> shown(activity, tabRoots[tab]) != null);
            assertTrue(((android.view.ViewGroup) bar).getChildAt(i).isSelected());
            assertEquals(labels[i], ((android.widget.TextView) ((android.view.ViewGroup) bar).getChildAt(i)).getText().toString());
        }
        assertNotNull(shown(activity, R.id.linear_title_today_new));
    }

    @Test
    public void pageViewsArePostedToStat() {
        IndexActivity activity = startIndex();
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
}
