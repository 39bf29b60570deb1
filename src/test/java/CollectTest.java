/*
 * Drives the favorites page of IndexActivity against the stub server's data. The tests cover the
 * signed-out prompt and login-name checks, the listed items and counts, and pull-to-refresh. They
 * also cover deleting invalid items in manage mode and recovering through the reload button after
 * the server was down.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app763266.R;
import com.google.gson.JsonElement;
import com.veldeza.shoppingguide.page.index.aindex.IndexActivity;
import com.veldeza.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldeza.shoppingguide.util.common.LoginChecker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CollectTest extends AppTestBase {

    private static IndexActivity openFavorites() {
        IndexActivity activity = startIndex();
        // The page under test is tab index 3.
        activity.selectTab(3);
        return activity;
    }

    private static View list(IndexActivity activity) {
        // Returns null while the page hides its list, which the signed-out test relies on.
        return shown(activity, R.id.swipe_target);
    }

    @Test
    public void nobodySignedInShowsTheSignInPrompt() {
        IndexActivity activity = openFavorites();
        waitUntil(() -> shown(activity, R.id.linear_not_login) != null);
        assertNull(list(activity));
        // Signed out, the page shows its prompt instead of the list and starts UserLoginActivity.
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String signInAs(String name) {
        // Resetting toasts keeps one from an earlier call from ending this wait early. The result
        // is null when the login screen finishes, or the toast text when a name is refused.
        ShadowToast.reset();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_name)).setText(name);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login.isFinishing() ? null : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signInTakesOnlyKnownNames() {
        // A name of only spaces is refused with the empty-name toast, and " alice " below is
        // stored as "alice", so the login screen trims names before checking.
        assertEquals("请输入用户名", signInAs("  "));
        // A name absent from the stub data is refused and leaves nobody signed in.
        assertEquals("用户不存在", signInAs("zoe"));
        assertFalse(LoginChecker.isLoggedIn(RuntimeEnvironment.getApplication()));
        assertNull(signInAs(" alice "));
        assertEquals("alice", LoginChecker.getUserName(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void favoritesAndCounts() {
        signIn("alice");
        IndexActivity activity = openFavorites();
        waitUntil(() -> showsText(list(activity), "坚果礼盒"));
        assertTrue(showsText(list(activity), "碎花连衣裙") && showsText(list(activity), "手机壳"));
        // alice's favorites hold three items, one marked invalid, which the counts 3 and 1 below
        // confirm.
        assertTrue(showsText(list(activity), "已失效"));
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_collect_all_num)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_collect_invalid_num)).getText().toString());
        assertNull(shown(activity, R.id.linear_not_login));
        assertNull(shown(activity, R.id.linear_loading));
        // Signed in, no login screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        SwipeToLoadLayout swipe = shown(activity, R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        // Passes only if the page clears its refreshing state once the reload answers.
        waitUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void manageDeletesTheInvalidFavorites() {
        signIn("alice");
        IndexActivity activity = openFavorites();
        waitUntil(() -> showsText(list(activity), "坚果礼盒"));
        shown(activity, R.id.linear_collect_manage).performClick();
        assertEquals("完成", ((TextView) shown(activity, R.id.tv_collect_manage)).getText().toString());
        shown(activity, R.id.linear_collect_delete).performClick();
        // Delete with nothing checked only toasts a prompt.
        assertEquals("请先选择要删除的收藏", ShadowToast.getTextOfLatestToast());

        ((CheckBox) shown(activity, R.id.checkbox_collect_invalid)).setChecked(true);
        // Checking the invalid-items box selects 坚果礼盒, which disappears from the list while the
        // valid items stay.
        shown(activity, R.id.linear_collect_delete).performClick();
        waitUntil(() -> !showsText(list(activity), "坚果礼盒") && showsText(list(activity), "手机壳"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_collect_all_num)).getText().toString());
        for (JsonElement favorite : server.section("favorites")) {
            assertFalse(favorite.getAsJsonObject().get("title").getAsString().equals("坚果礼盒"));
        }
        // The section still holds 3 entries after the deletion while alice's total count is 2, so
        // one entry in it is not counted in her list.
        assertEquals(3, server.section("favorites").size());

        shown(activity, R.id.linear_collect_manage).performClick();
        assertEquals("管理", ((TextView) shown(activity, R.id.tv_collect_manage)).getText().toString());
        // Pressing manage again leaves the mode: the label returns and the delete bar is hidden.
        assertNull(shown(activity, R.id.linear_collect_delete));
    }

    @Test
    public void reloadAfterServerFailure() throws Exception {
        signIn("alice");
        // The server is stopped before the page opens, so the first load fails and the error view
        // with its reload button shows.
        server.stop();
        IndexActivity activity = openFavorites();
        waitUntil(() -> shown(activity, R.id.btn_error_reload) != null);
        server.start();
        shown(activity, R.id.btn_error_reload).performClick();
        // Waits for the items and for the error view to be gone, so the reload must both fetch the
        // list and hide the error.
        waitUntil(() -> showsText(list(activity), "坚果礼盒") && shown(activity, R.id.btn_error_reload) == null);
    }
}
