/*
 * Tests the personal tab of the index screen and the footprint list: the signed-in and signed-out
 * header, version notices, the menu entries, sharing, the update download and a title bar that
 * fades with scrolling. openPersonal switches to tab 4 and waits for its scroll view, and signIn
 * sets the user before the screen is built when a test needs one. Activities the tab starts are
 * not launched, so they are read and cleared through lastStarted, and the settings screen is built
 * separately when its own buttons are needed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.veldeza.shoppingguide.page.index.aindex.IndexActivity;
import com.veldeza.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldeza.shoppingguide.page.personal.setting.UserSettingActivity;
import com.veldeza.shoppingguide.util.common.LoginChecker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PersonalTest extends AppTestBase {

    private static IndexActivity openPersonal() {
        IndexActivity activity = startIndex();
        activity.selectTab(4);
        waitUntil(() -> shown(activity, R.id.scroll_personal) != null);
        return activity;
    }

    /** The activity started last (the shadow hands out the newest first), or null. */
    private static Intent lastStarted(IndexActivity activity) {
        Intent last = shadowOf(activity).getNextStartedActivity();
        // Clearing after reading empties the queue, so the next lookup returns only starts made by
        // the following click, and null then means nothing was started.
        shadowOf(activity).clearNextStartedActivities();
        return last;
    }

    private static String text(IndexActivity activity, int id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }

    @Test
    public void userStateAndSignOut() {
        // Signing in before opening makes the tab's first render show the user header rather than
        // the login prompt.
        signIn("alice");
        IndexActivity activity = openPersonal();
        waitUntil(() -> shown(activity, R.id.linear_personal_save_money_base) != null);
        assertEquals("alice", text(activity, R.id.tv_personal_user_name));
        // Saved money is shown with the currency sign and two decimals, as in ¥128.50.
        assertEquals("¥128.50", text(activity, R.id.tv_personal_save_money_value));
        assertNull(shown(activity, R.id.tv_personal_login_register));

        shown(activity, R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingActivity.class.getName(), lastStarted(activity).getComponent().getClassName());
        // The click only records the settings intent, so the settings activity is built by hand in
        // order to press its logout button.
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        assertTrue(settings.isFinishing());
        // Logout in the settings screen must clear the login state that the index activity also
        // reads.
        assertFalse(LoginChecker.isLoggedIn(activity));
        // Switching to tab 0 and back makes the personal tab render again, so the assertions below
        // see the signed-out header.
        activity.selectTab(0);
        activity.selectTab(4);
        assertNotNull(shown(activity, R.id.tv_personal_login_register));
        assertNull(shown(activity, R.id.tv_personal_user_name));
        assertNull(shown(activity, R.id.linear_personal_save_money_base));
    }

    @Test
    public void newerVersionsAreShown() {
        IndexActivity activity = openPersonal();
        // Both the old and pro layouts show the installed 1.0.0, but only the old layout gets the
        // newer-version notice with 1.2.0 and its reminder; the pro layout shows neither.
        assertEquals("1.0.0", text(activity, R.id.tv_personal_version_name_old));
        waitUntil(() -> shown(activity, R.id.tv_personal_version_name_notification_old) != null);
        assertEquals("1.2.0", text(activity, R.id.tv_personal_version_name_notification_old));
        assertNotNull(shown(activity, R.id.tv_personal_version_name_remind_old));
        assertEquals("1.0.0", text(activity, R.id.tv_personal_version_name_pro));
        assertNull(shown(activity, R.id.tv_personal_version_name_notification_pro));
        assertNull(shown(activity, R.id.tv_personal_version_name_remind_pro));
    }

    @Test
    public void menuEntriesOpenTheirPages() {
        IndexActivity activity = openPersonal();
        // Opening the tab while signed out already starts the login screen, so that first intent
        // is consumed before the menu checks.
        assertEquals(UserLoginActivity.class.getName(), lastStarted(activity).getComponent().getClassName());
        shown(activity, R.id.linear_to_my_order).performClick();
        // My orders also leads to login when no user is signed in.
        assertEquals(UserLoginActivity.class.getName(), lastStarted(activity).getComponent().getClassName());

        shown(activity, R.id.linear_personal_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), lastStarted(activity).getComponent().getClassName());
        shown(activity, R.id.linear_personal_suggestion).performClick();
        // The suggestion screen is started only after a delay, so the test polls with peek, which
        // does not consume the intent.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("https://www.example.com/suggestion", lastStarted(activity).getDataString());

        signIn("alice");
        // With a user signed in, the cart entry opens its link as an ACTION_VIEW intent instead of
        // the login screen.
        shown(activity, R.id.linear_to_my_car).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent car = lastStarted(activity);
        assertEquals(Intent.ACTION_VIEW, car.getAction());
        assertEquals("https://www.example.com/car", car.getDataString());

        shown(activity, R.id.linear_personal_favorite).performClick();
        // Favourites stays inside the index activity and shows the collect-management view; it
        // does not start a new screen.
        assertNotNull(shown(activity, R.id.linear_collect_manage));
    }

    @Test
    public void shareCarriesTheLatestUrl() {
        IndexActivity activity = openPersonal();
        // Waiting for the version notice makes sure the latest version, and so its download link,
        // has loaded before sharing.
        waitUntil(() -> shown(activity, R.id.tv_personal_version_name_notification_old) != null);
        shown(activity, R.id.linear_personal_share).performClick();
        Intent chooser = lastStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and its text carries the
        // download link for version 1.2.0, not the installed version.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("购物指南 下载地址：https://www.example.com/app-1.2.0.apk", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateStartsTheDownload() {
        IndexActivity activity = openPersonal();
        waitUntil(() -> shown(activity, R.id.tv_personal_version_name_notification_old) != null);
        shown(activity, R.id.linear_personal_update_old).performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request reaches DownloadManager for the click, and the status line names the
        // version being fetched.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("正在下载 1.2.0", text(activity, R.id.tv_personal_app_update_download_status));
    }

    @Test
    public void titleBarFadesInWithTheScroll() {
        IndexActivity activity = openPersonal();
        ScrollView scroll = shown(activity, R.id.scroll_personal);
        // The content must be taller than the scroll view; otherwise scrollTo would be clamped and
        // the alpha would never change.
        waitUntil(() -> scroll.getChildAt(0).getHeight() > scroll.getHeight());
        scroll.scrollTo(0, 100);
        int alpha = ((ColorDrawable) shown(activity, R.id.linear_personal_title_base).getBackground()).getAlpha();
        // At an offset of 100 the background alpha is strictly between 0 and 255, so the title bar
        // fades with the offset instead of switching all at once.
        assertTrue(alpha > 0 && alpha < 255);
        scroll.scrollTo(0, 1000);
        // Scrolling far past the fade range holds the alpha at 255, and returning to the top
        // brings it back to 0.
        assertEquals(255, ((ColorDrawable) shown(activity, R.id.linear_personal_title_base).getBackground()).getAlpha());
        scroll.scrollTo(0, 0);
        assertEquals(0, ((ColorDrawable) shown(activity, R.id.linear_personal_title_base).getBackground()).getAlpha());
    }

    @Test
    public void footprintsListTheirGoods() {
        // The footprint list is its own activity, so it is built directly rather than through the
        // index screen.
        BrowseGoodsActivity footprints = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        waitUntil(() -> showsText(footprints.getWindow().getDecorView(), "手工饼干"));
        assertTrue(showsText(footprints.getWindow().getDecorView(), "蓝牙耳机"));
        // The list holds 手工饼干 and 蓝牙耳机 but not 碎花连衣裙, so it shows a chosen subset rather than
        // every good.
        assertFalse(showsText(footprints.getWindow().getDecorView(), "碎花连衣裙"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.footprint_title),
                ((TextView) footprints.findViewById(R.id.tv_goods_list_title)).getText().toString());
    }
}
