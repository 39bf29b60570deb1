/*
 * Stand-in for the app's data server: a loopback HTTP server (JDK com.sun.net.httpserver) over
 * the JSON data file stubs/server/data.json, loaded at start. Each top-level key is a section:
 *   GET /{section}?field=value&...&q=text -> {"status":0,"data":[items whose fields equal the
 *       values and whose title or name contains q]}
 *   POST /{section} appends the JSON body; DELETE /{section}?field=value removes the matching items.
 * An unknown section answers status 404.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    private JsonObject sections;
    private HttpServer server;
    private int port;

    /** Loads the data file and serves it on a free loopback port (the same one after a stop). */
    public synchronized void start() throws IOException {
        if (sections == null) {
            sections = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /** The items of a section as the server holds them now. */
    public synchronized JsonArray section(String name) {
        return sections.getAsJsonArray(name).deepCopy();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        JsonObject answer = new JsonObject();
        JsonArray data = new JsonArray();
        synchronized (this) {
            JsonArray items = sections.getAsJsonArray(name);
            answer.addProperty("status", items == null ? 404 : 0);
            if (items == null) {
                // unknown section: status 404, no data
            } else if ("POST".equals(exchange.getRequestMethod())) {
                JsonElement item = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                items.add(item);
                data.add(item);
            } else {
                boolean delete = "DELETE".equals(exchange.getRequestMethod());
                for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) {
                    JsonObject item = it.next().getAsJsonObject();
                    if (matches(item, query)) {
                        data.add(item);
                        if (delete) {
                            it.remove();
                        }
                    }
                }
            }
        }
        answer.add("data", data);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.get("status").getAsInt() == 0 ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean matches(JsonObject item, Map<String, String> query) {
        for (Map.Entry<String, String> filter : query.entrySet()) {
            if (filter.getKey().equals("q")) {
                String text = (item.has("title") ? item.get("title").getAsString() : "")
                        + "\n" + (item.has("name") ? item.get("name").getAsString() : "");
                if (!text.contains(filter.getValue())) {
                    return false;
                }
            } else if (!item.has(filter.getKey()) || !item.get(filter.getKey()).getAsString().equals(filter.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
