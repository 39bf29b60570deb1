/*
 * Every public call funnels into request, which runs fetch on a cached pool of daemon threads and
 * posts the list or the exception to the main looper. fetch builds the URL from the base address,
 * the section and URL-encoded filter pairs, and sends an optional JSON body. It reads the reply
 * from the input or error stream depending on the response code. A reply whose status is not 0
 * becomes an exception, and each element of data is converted with Gson into the requested type.
 */
package com.veldeza.shoppingguide.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dataoke.shoppingguide.app763266.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldeza.shoppingguide.ShoppingGuideApp;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's client of its data server: GET, POST or DELETE one section, on a background thread.
 * The answer {"status":0,"data":[...]} is parsed into the given bean and delivered, or the failure,
 * on the main thread. The server's address is the api_base_url preference, else the string
 * resource of that name.
 */
public final class ApiClient {

    public static final String KEY_BASE_URL = "api_base_url";

    /** data is null when the request failed, and error says why. */
    public interface Callback<T> {
        void onResult(List<T> data, Exception error);
    }

    /**
     * A single Gson instance is shared by every worker thread, which Gson supports.
     */
    private static final Gson GSON = new Gson();
    /**
     * Posting through this handler makes every callback run on the UI thread, so callers may touch
     * views directly.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts a new thread whenever none is idle, so concurrent requests run in
     * parallel without a fixed bound.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "api-client");
        thread.setDaemon(true);
        return thread;
    });

    private ApiClient() {
    }

    /** Filters are field, value pairs; the field q matches text in the title or name. */
    public static <T> void get(String section, Class<T> type, Callback<T> callback, String... filters) {
        request("GET", section, filters, null, type, callback);
    }

    public static void post(String section, Object body, Callback<JsonObject> callback) {
        // The body is turned into JSON before the request is queued, and each data element of the
        // reply comes back as a JsonObject.
        request("POST", section, new String[0], GSON.toJson(body), JsonObject.class, callback);
    }

    public static void delete(String section, Callback<JsonObject> callback, String... filters) {
        request("DELETE", section, filters, null, JsonObject.class, callback);
    }

    private static <T> void request(final String method, final String section, final String[] filters,
                                    final String body, final Class<T> type, final Callback<T> callback) {
        // Any exception thrown by fetch, including network and parse failures, is caught here and
        // handed to the callback as the error, with the data left null.
        EXECUTOR.execute(() -> {
            List<T> data = null;
            Exception error = null;
            try {
                data = fetch(method, section, filters, body, type);
            } catch (Exception e) {
                error = e;
            }
            final List<T> result = data;
            final Exception failure = error;
            // With a null callback the request still runs, and its result is dropped.
            if (callback != null) {
                MAIN.post(() -> callback.onResult(result, failure));
            }
        });
    }

    private static <T> List<T> fetch(String method, String section, String[] filters, String body,
                                     Class<T> type) throws Exception {
        StringBuilder url = new StringBuilder(baseUrl()).append('/').append(section);
        // Filters are read in pairs, and an odd last entry is ignored. For example,
        // ("user","u1","id","7") on section favorites gives base/favorites?user=u1&id=7.
        for (int i = 0; i + 1 < filters.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(URLEncoder.encode(filters[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(filters[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        // Connecting and reading each time out after 5 seconds, and the timeout then reaches the
        // callback as the error.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod(method);
        // Only post passes a body, so get and delete send no output.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Responses with code 400 or above are still parsed, from the error stream, so a server
        // error reply reports its own status.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                : connection.getErrorStream()) {
            JsonObject answer = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // A reply without a status or data field also fails with an exception, which request
            // passes on as the error.
            if (answer.get("status").getAsInt() != 0) {
                throw new IllegalStateException(section + ": status " + answer.get("status"));
            }
            List<T> items = new ArrayList<T>();
            // An empty data array yields an empty list, not null.
            for (JsonElement item : answer.getAsJsonArray("data")) {
                items.add(GSON.fromJson(item, type));
            }
            return items;
        } finally {
            // Disconnecting in finally releases the connection even when parsing throws.
            connection.disconnect();
        }
    }

    /**
     * The preference is read on every request, so a changed address takes effect on the next call.
     */
    private static String baseUrl() {
        Context context = ShoppingGuideApp.getContext();
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_BASE_URL, context.getString(R.string.api_base_url));
    }
}
