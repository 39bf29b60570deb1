/*
 * Each test gets a fresh StubServer, started before it and stopped after it, and the base-URL
 * preference is set before any activity starts. Tests can sign in by writing the preference
 * directly and can start IndexActivity. They can also pump the main looper until a condition
 * holds, because answers arrive from other threads. View searches look only at visible views, so
 * assertions see what a user sees and ignore widgets in hidden pages.
 */
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.veldeza.shoppingguide.net.ApiClient;
import com.veldeza.shoppingguide.page.index.aindex.IndexActivity;
import com.veldeza.shoppingguide.util.common.LoginChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Starts StubServer over stubs/server/data.json and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start();
        // commit writes synchronously, so the URL is stored before the test body builds any
        // activity that reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ApiClient.KEY_BASE_URL, server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        // Each test stops the server it started.
        server.stop();
    }

    protected static void signIn(String name) {
        // Writes the preference through LoginChecker, skipping the login screen and its server
        // check.
        LoginChecker.login(RuntimeEnvironment.getApplication(), name);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is 10 seconds of wall time. Each round idles the looper, checks the
        // condition, then sleeps briefly so request threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idleFor advances the main looper's clock by 20ms and runs the tasks due in that
            // span, which is how posted callbacks and delayed UI work get to run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The check comes before this assertion, so a condition that holds on the last round
            // still passes even past the deadline.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    protected static IndexActivity startIndex() {
        // setup() takes the activity through create, start and resume and makes it visible; idle
        // then runs the tasks those steps posted.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The shown view with this id inside the shown page (hidden pages are skipped). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T shown(View root, int id) {
        return (T) findShown(root, id);
    }

    protected static <T extends View> T shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static View findShown(View view, int id) {
        // Prunes the whole subtree of an INVISIBLE or GONE view, even when a child has the id.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Searches depth-first in child order and returns the first visible match.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown TextView under root reads exactly this text. */
    protected static boolean showsText(View root, String text) {
        // A null root gives false, so callers can pass a lookup that found nothing, such as a list
        // not shown yet.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Matches the whole text exactly, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
