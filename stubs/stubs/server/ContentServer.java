// Stand-in for the app's content server (which can't be had here): a small JDK HTTP server on
// 127.0.0.1 that answers the app's content API from stubs/stubs/server/content.json, computing each
// answer from the request's page, size, keyword and type. More endpoints are added with route().
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ContentServer {

    /** Computes the "data" of an answer from the request's parameters (query string and body). */
    public interface Handler {
        Object answer(Map<String, String> params) throws Exception;
    }

    public static final String HOME_POSTERS = "/api/home/posters";
    public static final String HOME_CATEGORIES = "/api/home/categories";
    public static final String COLLECTIONS = "/api/collections";
    public static final String SEARCH_HOT_WORDS = "/api/search/hotwords";
    public static final String SEARCH_CHOSEN = "/api/search/chosen";
    public static final String SEARCH_RESULT = "/api/search/result";
    public static final String CATEGORY_WALLPAPERS = "/api/wallpaper/category";
    /** Every picture under this path is answered with the image file beside the data file. */
    public static final String PICTURES = "/img/";
    public static final String PICTURE_FILE = "wallpaper.png";
    public static final Path DEFAULT_DATA = Paths.get("stubs", "stubs", "server", "content.json");

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private ContentServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the default data file. */
    public static ContentServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static ContentServer start(int port, Path dataFile) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ContentServer server = new ContentServer(http, data);
        server.route(HOME_POSTERS, params -> server.page("posters", params));
        server.route(HOME_CATEGORIES, params -> server.data().getJSONArray("categories"));
        // the app opens this answer with the SDK's EncodeUtils.aDe1: Base64 text of {"records": [...]}
        server.route(COLLECTIONS, params -> {
            JSONObject answer = new JSONObject();
            answer.put("records", server.page("collections", params));
            return Base64.getEncoder().encodeToString(answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        });
        server.route(SEARCH_HOT_WORDS, params -> server.data().getJSONArray("hotWords"));
        server.route(SEARCH_CHOSEN, params -> server.page("collections", params));
        // the posters of the tab's type whose text holds the keyword, page by page
        server.route(SEARCH_RESULT, params -> server.page("posters", params));
        // a page of the category's wallpapers, their picture paths made URLs of this server
        server.route(CATEGORY_WALLPAPERS, params -> {
            JSONArray inCategory = new JSONArray();
            for (Object item : server.data().getJSONArray("wallpapers")) {
                if (String.valueOf(((JSONObject) item).get("categoryId")).equals(params.get("categoryId"))) {
                    inCategory.add(item);
                }
            }
            List<Object> records = new ArrayList<>();
            for (Object item : server.page(inCategory, params)) {
                JSONObject record = (JSONObject) ((JSONObject) item).clone();
                record.put("sourceUrlSmall", server.url() + record.getString("sourceUrlSmall"));
                records.add(record);
            }
            return records;
        });
        byte[] picture = Files.readAllBytes(dataFile.resolveSibling(PICTURE_FILE));
        http.createContext(PICTURES, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
        });
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    /** Adds or replaces the endpoint at path. */
    public ContentServer route(String path, Handler handler) {
        routes.put(path, handler);
        return this;
    }

    /** The base URL to put in the app's host setting, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The loaded data file, for handlers added later. */
    public JSONObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The items of the data file's list `name` that match `type` and `keyword` (in any text field),
     * page `page` (from 1) of `size` (or `pageSize`) items.
     */
    public List<Object> page(String name, Map<String, String> params) {
        return page(data.getJSONArray(name), params);
    }

    /** The same over the rows given. */
    public List<Object> page(JSONArray all, Map<String, String> params) {
        String type = params.get("type");
        String keyword = params.get("keyword");
        List<Object> matching = new ArrayList<>();
        for (Object item : all) {
            JSONObject row = (JSONObject) item;
            if (type != null && !type.isEmpty() && !type.equals(row.getString("type"))) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty() && !contains(row, keyword)) {
                continue;
            }
            matching.add(row);
        }
        int page = Math.max(1, intParam(params, "page", 1));
        int size = Math.max(1, intParam(params, "size", intParam(params, "pageSize", 5)));
        int from = Math.min(matching.size(), (page - 1) * size);
        return new ArrayList<>(matching.subList(from, Math.min(matching.size(), from + size)));
    }

    private static boolean contains(JSONObject row, String keyword) {
        for (Object value : row.values()) {
            if (value instanceof String && ((String) value).toLowerCase().contains(keyword.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        int status;
        Handler handler = routes.get(exchange.getRequestURI().getPath());
        if (handler == null) {
            status = 404;
            answer.put("code", 404);
            answer.put("msg", "no endpoint " + exchange.getRequestURI().getPath());
        } else {
            try {
                answer.put("data", handler.answer(params(exchange)));
                answer.put("code", 200);
                answer.put("msg", "ok");
                status = 200;
            } catch (Exception e) {
                status = 500;
                answer.put("code", 500);
                answer.put("msg", String.valueOf(e.getMessage()));
            }
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query string, then the body: a JSON object's top-level fields or a form. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = read(exchange.getRequestBody()).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, Object> entry : JSON.parseObject(body).entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        } else {
            parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** Runs the server alone: ContentServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("content server at " + server.url());
    }
}
