/*
 * Tests the search screen: its hot-word, category and history tags, typed searches, refusal of
 * blank input, related words while typing, a keyword passed in the intent and the whole-network
 * mode. Each test opens the screen through openSearch, which keeps its controller so tests can
 * pause and resume it to make the history list reload. A search only records an intent for the
 * result screen; results builds that screen from the intent and waits for its list to settle, so
 * the test can check what the search found.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.page.search.SearchActivity;
import com.veldeza.shoppingguide.page.search.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

    /**
     * Kept across a test so that pause and resume can be driven on the same activity instance.
     */
    private ActivityController<SearchActivity> controller;

    private SearchActivity openSearch(Intent intent) {
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity activity = controller.get();
        // Both tag flows are awaited because the tests read their children right after opening.
        waitUntil(() -> shown(activity, R.id.flowlayout_search_category) != null
                && shown(activity, R.id.flowlayout_search_hot) != null);
        return activity;
    }

    private SearchActivity openSearch() {
        return openSearch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    private static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Clearing keeps leftover starts from earlier clicks out of the next read.
        shadowOf(activity).clearNextStartedActivities();
        return next;
    }

    /** Opens the results that a search started and returns their shown texts' root. */
    private static View results(Intent intent) {
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        View root = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get().getWindow().getDecorView();
        // The wait ends when either the empty message shows or the list has rows, so searches with
        // and without matches both settle here.
        waitUntil(() -> shown(root, R.id.recycler_goods) != null && (showsText(root, "暂无商品")
                || ((ViewGroup) shown(root, R.id.recycler_goods)).getChildCount() > 0));
        return root;
    }

    private static String[] tags(Activity activity, int id) {
        ViewGroup flow = shown(activity, id);
        // Tags come back in the flow's child order, which is the order the screen shows them.
        String[] tags = new String[flow.getChildCount()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = ((TextView) flow.getChildAt(i)).getText().toString();
        }
        return tags;
    }

    private static void type(Activity activity, String text) {
        ((EditText) shown(activity, R.id.edt_search_keyword)).setText(text);
    }

    @Test
    public void tagsOfHotWordsCategoriesAndHistory() {
        SearchActivity activity = openSearch();
        assertEquals("[连衣裙, 连衣裙长款, 手机壳]", java.util.Arrays.toString(tags(activity, R.id.flowlayout_search_hot)));
        assertEquals("[女装, 美食, 数码]", java.util.Arrays.toString(tags(activity, R.id.flowlayout_search_category)));
        assertNull(shown(activity, R.id.linear_history_list));

        ((ViewGroup) shown(activity, R.id.flowlayout_search_hot)).getChildAt(2).performClick();
        // Clicking hot word 2 searches for 手机壳, and the results list it.
        assertTrue(showsText(results(started(activity)), "手机壳"));
        type(activity, "连衣裙");
        shown(activity, R.id.linear_right_icon_search).performClick();
        ((ViewGroup) shown(activity, R.id.flowlayout_search_hot)).getChildAt(2).performClick();
        // The typed search and the second hot-word click each record a start; this one call clears
        // both, so the category check reads only its own intent.
        started(activity);
        controller.pause().resume();
        // History is newest first with no duplicates: searching 手机壳, then 连衣裙, then 手机壳 again
        // gives [手机壳, 连衣裙]. The pause and resume make the list reload from the stored history.
        assertEquals("[手机壳, 连衣裙]", java.util.Arrays.toString(tags(activity, R.id.flowlayout_search_history)));

        ((ViewGroup) shown(activity, R.id.flowlayout_search_category)).getChildAt(1).performClick();
        View category = results(started(activity));
        // Category 1 is 美食; its results carry that category's goods and leave out 手机壳.
        assertTrue(showsText(category, "美食") && showsText(category, "坚果礼盒") && showsText(category, "手工饼干"));
        assertFalse(showsText(category, "手机壳"));
    }

    @Test
    public void typedSearchIsSavedAndListed() {
        SearchActivity activity = openSearch();
        // The keyword is typed with spaces around it and sent through the IME search action; the
        // history check below shows it stored trimmed as 连衣裙.
        type(activity, "  连衣裙 ");
        ((EditText) shown(activity, R.id.edt_search_keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = results(started(activity));
        assertTrue(showsText(found, "碎花连衣裙"));
        assertFalse(showsText(found, "坚果礼盒"));
        controller.pause().resume();
        assertEquals("[连衣裙]", java.util.Arrays.toString(tags(activity, R.id.flowlayout_search_history)));

        shown(activity, R.id.linear_clear_history).performClick();
        assertNull(shown(activity, R.id.linear_history_list));
        controller.pause().resume();
        // The list stays hidden after a resume, so clearing removed the stored history and not
        // just the views.
        assertNull(shown(activity, R.id.linear_history_list));
    }

    @Test
    public void emptySearchIsRefused() {
        SearchActivity activity = openSearch();
        type(activity, "   ");
        shown(activity, R.id.linear_right_icon_search).performClick();
        // Input made only of spaces is refused with a toast and starts nothing.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));
    }

    @Test
    public void relatedWordsWhileTyping() {
        SearchActivity activity = openSearch();
        type(activity, "连衣");
        ListView related = shown(activity, R.id.list_relative_search_word);
        assertEquals(2, related.getAdapter().getCount());
        // Typing 连衣 lists two related words, with 连衣裙长款 at position 1; clicking it passes that
        // word as the "title" extra.
        assertEquals("连衣裙长款", related.getAdapter().getItem(1));
        related.performItemClick(null, 1, 1);
        assertEquals("连衣裙长款", started(activity).getStringExtra("title"));
        type(activity, "");
        // Emptying the box hides the related-word layout.
        assertNull(shown(activity, R.id.layout_search_word_relative));
    }

    @Test
    public void keywordInTheIntentIsSearched() {
        SearchActivity activity = openSearch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.EXTRA_KEYWORD, "耳机"));
        // A keyword in EXTRA_KEYWORD is searched as soon as the screen opens, with no click.
        assertTrue(showsText(results(started(activity)), "蓝牙耳机"));
    }

    @Test
    public void wholeNetworkSearch() {
        SearchActivity activity = openSearch();
        ((ViewGroup) activity.findViewById(R.id.search_tab_bar)).getChildAt(1).performClick();
        // Child 1 of the tab bar switches to whole-network search; the wait is for that mode's own
        // search icon to appear.
        waitUntil(() -> shown(activity, R.id.linear_right_icon_search_all) != null);
        type(activity, "充电宝");
        shown(activity, R.id.linear_right_icon_search_all).performClick();
        View found = results(started(activity));
        assertTrue(showsText(found, "全网充电宝"));
        // A match leaves the empty view absent, while the unmatched keyword below makes it appear.
        assertNull(shown(found, R.id.tv_goods_empty));

        type(activity, "没有的东西");
        shown(activity, R.id.linear_right_icon_search_all).performClick();
        assertNotNull(shown(results(started(activity)), R.id.tv_goods_empty));
    }
}
