import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;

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
}
