/*
 * Drives the personal page: the installed version against the newest server version of the old and
 * pro editions, the signed-in user's name and saving, menu and order entries, sharing and update
 * downloads. loadData keeps the newest row per edition in latestVersions, which showUpdate,
 * onShareClicked and download read. Before a successful load, no update is shown, sharing carries
 * an empty link and download does nothing. Entries without a fixed target fetch a link by their
 * code and open it with ACTION_VIEW.
 */
package com.veldeza.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app763266.R;
import com.google.gson.JsonObject;
import com.veldeza.shoppingguide.net.ApiClient;
import com.veldeza.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.veldeza.shoppingguide.page.index.aindex.IndexActivity;
import com.veldeza.shoppingguide.page.index.personal.IndexPersonalView;
import com.veldeza.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldeza.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.Map;

public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private final IndexPersonalView view;
    /** The latest app_versions row of each edition (old, pro). */
    private final Map<String, JsonObject> latestVersions = new HashMap<String, JsonObject>();

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getVersionNameOldText().setText(ownVersion());
        view.getVersionNameProText().setText(ownVersion());
        // While the map is still empty, these calls hide both update texts.
        showUpdate("old", view.getVersionNameRemindOldText(), view.getVersionNameNotificationOldText());
        showUpdate("pro", view.getVersionNameRemindProText(), view.getVersionNameNotificationProText());
        view.getDownloadStatusLayout().setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        ApiClient.get("app_versions", JsonObject.class, (versions, error) -> {
            // A null remind text is taken as a destroyed view; an error leaves the texts as they
            // are.
            if (view.getVersionNameRemindOldText() == null) {
                return; // the page's view was destroyed while this loaded
            }
            if (error != null) {
                return;
            }
            for (JsonObject version : versions) {
                String edition = version.get("edition").getAsString();
                JsonObject latest = latestVersions.get(edition);
                // Within an edition the highest version_name wins: rows 1.9 then 1.10 keep 1.10,
                // because parts compare as numbers.
                if (latest == null || compareVersions(versionName(version), versionName(latest)) > 0) {
                    latestVersions.put(edition, version);
                }
            }
            showUpdate("old", view.getVersionNameRemindOldText(), view.getVersionNameNotificationOldText());
            showUpdate("pro", view.getVersionNameRemindProText(), view.getVersionNameNotificationProText());
        });
    }

    @Override
    public void onVisible() {
        final Activity activity = view.getHostActivity();
        boolean loggedIn = LoginChecker.isLoggedIn(activity);
        view.getLoginRegisterText().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getUserNameText().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // The saving stays hidden until the users request returns a row for this name, and it
        // stays hidden for a signed-out user.
        view.getSaveMoneyLayout().setVisibility(View.GONE);
        if (!loggedIn) {
            return;
        }
        String name = LoginChecker.getUserName(activity);
        view.getUserNameText().setText(name);
        ApiClient.get("users", JsonObject.class, (users, error) -> {
            if (view.getSaveMoneyLayout() == null) {
                return; // the page's view was destroyed while this loaded
            }
            if (error == null && !users.isEmpty()) {
                // The first matching user's saving, read as a double, is formatted into the
                // goods_price string.
                view.getSaveMoneyValueText().setText(activity.getString(R.string.goods_price,
                        users.get(0).get("saving").getAsDouble()));
                view.getSaveMoneyLayout().setVisibility(View.VISIBLE);
            }
        }, "name", name);
    }

    @Override
    public void onMenuItemClicked(int code) {
        Activity activity = view.getHostActivity();
        // Code 20005 casts the host to IndexActivity and switches to tab 3, so the host must be
        // that activity; 20006 opens the browsed goods; every other code is looked up as a link.
        if (code == 20005) {
            ((IndexActivity) activity).selectTab(3);
        } else if (code == 20006) {
            activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
        } else {
            openLink(code);
        }
    }

    @Override
    public void onOrderItemClicked(int code) {
        Activity activity = view.getHostActivity();
        // A signed-out user is sent to sign in instead, and the order link is not opened
        // afterwards.
        if (LoginChecker.isLoggedIn(activity)) {
            openLink(code);
        } else {
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
        }
    }

    @Override
    public void onShareClicked() {
        Activity activity = view.getHostActivity();
        JsonObject latest = null;
        // Picks the highest version across both editions, using the same comparison as loadData.
        for (JsonObject version : latestVersions.values()) {
            if (latest == null || compareVersions(versionName(version), versionName(latest)) > 0) {
                latest = version;
            }
        }
        // With no version loaded, the shared text gets an empty link.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.personal_share_text, activity.getString(R.string.app_name),
                        latest == null ? "" : latest.get("url").getAsString()));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
    }

    @Override
    public void onUpdateOldClicked() {
        download("old");
    }

    @Override
    public void onUpdateProClicked() {
        download("pro");
    }

    private void download(String edition) {
        JsonObject version = latestVersions.get(edition);
        // Nothing is downloaded until loadData has stored a row for this edition.
        if (version == null) {
            return;
        }
        Activity activity = view.getHostActivity();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The system DownloadManager fetches the row's url in the background, under a title naming
        // the app and the version.
        manager.enqueue(new DownloadManager.Request(Uri.parse(version.get("url").getAsString()))
                .setTitle(activity.getString(R.string.app_name) + " " + versionName(version)));
        // The status layout is shown once the download is queued; apart from init, nothing here
        // hides it again.
        view.getAppUpdateDownloadStatusText().setText(activity.getString(R.string.personal_downloading, versionName(version)));
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
    }

    private void openLink(int code) {
        final Activity activity = view.getHostActivity();
        // The links section is filtered by code and the first row's url is opened; a failure or an
        // empty result opens nothing.
        ApiClient.get("links", JsonObject.class, (links, error) -> {
            if (error == null && !links.isEmpty()) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(0).get("url").getAsString())));
            }
        }, "code", String.valueOf(code));
    }

    /** Shows the edition's latest version where it is newer than the app's own, else hides both texts. */
    private void showUpdate(String edition, TextView remind, TextView notification) {
        JsonObject latest = latestVersions.get(edition);
        // An edition counts as newer only when its row exists and compares above the installed
        // version name.
        boolean newer = latest != null && compareVersions(versionName(latest), ownVersion()) > 0;
        remind.setVisibility(newer ? View.VISIBLE : View.GONE);
        notification.setVisibility(newer ? View.VISIBLE : View.GONE);
        if (newer) {
            notification.setText(versionName(latest));
        }
    }

    private String ownVersion() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String versionName(JsonObject version) {
        return version.get("version_name").getAsString();
    }

    /** Compares dotted version names part by part as numbers. */
    static int compareVersions(String a, String b) {
        // Missing trailing parts count as 0, so 2.0 equals 2; each part must be a plain integer,
        // or Integer.parseInt throws NumberFormatException.
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length ? Integer.parseInt(right[i]) : 0;
            // The first differing part decides: 1.2.10 against 1.2.9 returns a positive value at
            // the third part.
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }
}
