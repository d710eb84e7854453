/*
 * Stand-in for the app's backend (the host behind Api.BASE_URL): an HTTP server on a free
 * loopback port that answers the app's "/server/..." paths from an in-memory Store seeded by
 * stubs/data/seed.json, and serves the pictures and videos its answers point at (/img/...,
 * /upload/..., /video/...), and the maker's web pages (WebPages: "/" and "/auth/ETP").
 * Paths are matched without regard to case, as the app writes e.g. "/server/order/StatusCount".
 *
 *   BackendServer server = BackendServer.start();
 *   Api.BASE_URL = server.url();
 *   ...
 *   server.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    /** One path's handler: builds the whole BaseResult-shaped answer from the request and the store. */
    public interface Route {
        JsonObject handle(Req req);
    }

    private final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private BackendServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        store.base = url();
        HomeRoutes.register(this);
        ShopRoutes.register(this);
        CartRoutes.register(this);
        UserRoutes.register(this);
        GoodsRoutes.register(this);
        AddressRoutes.register(this);
        OrderRoutes.register(this);
        OrderListRoutes.register(this);
        ReturnRoutes.register(this);
        MineRoutes.register(this);
        MapRoutes.register(this);
        PromotionRoutes.register(this);
        ShippingRoutes.register(this);
    }

    /** Starts a server on a free loopback port with a fresh store read from the seed. */
    public static BackendServer start() {
        return start(Store.load());
    }

    public static BackendServer start(Store store) {
        try {
            BackendServer s = new BackendServer(store);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in", e);
        }
    }

    /** "http://127.0.0.1:PORT", to put in Api.BASE_URL. */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    /** The last login/verification code "sent by SMS" to this phone and not used yet. */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    public void setLatestVersion(String version) {
        store.setLatestVersion(version);
    }

    public void setMinVersion(String version) {
        store.setMinVersion(version);
    }

    /** How many requests a path (matched without regard to case) has had. */
    public int hits(String path) {
        return hits.getOrDefault(path.toLowerCase(Locale.ROOT), 0);
    }

    /** Adds or replaces the handler of a path (matched without regard to case). */
    public void add(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    /** The registered paths, lower-cased. */
    public Set<String> paths() {
        return Collections.unmodifiableSet(routes.keySet());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/img/") || path.startsWith("/upload/")) {
                servePicture(ex, path);
                return;
            }
            if (path.startsWith("/video/")) {
                serveVideo(ex, path);
                return;
            }
            String page = path.equals("/") ? WebPages.h5()
                    : path.startsWith("/auth/") ? WebPages.auth(path.substring(6), param(ex, "callback")) : null;
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(path.toLowerCase(Locale.ROOT));
            hits.merge(path.toLowerCase(Locale.ROOT), 1, Integer::sum);
            if (route == null) {
                System.out.println("backend stand-in: no route for " + path);
                send(ex, 404, "text/plain; charset=utf-8", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer;
            synchronized (store) {
                answer = route.handle(new Req(ex, store));
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** /img/KIND/ID.png: a solid picture in the colour the seed gives that thing; /upload/N.png: an uploaded file. */
    private void servePicture(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        String kind = parts.length > 2 ? parts[2] : "";
        String file = parts[parts.length - 1];
        int dot = file.indexOf('.');
        int id;
        try {
            id = Integer.parseInt(dot < 0 ? file : file.substring(0, dot));
        } catch (NumberFormatException e) {
            id = -1;
        }
        byte[] bytes;
        if (path.startsWith("/upload/")) {
            bytes = store.upload(id);
            if (bytes == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
        } else {
            bytes = Png.solid(60, 60, Png.rgb(HomeRoutes.pictureColour(store, kind, id)));
        }
        send(ex, 200, "image/png", bytes);
    }

    /**
     * /video/ID.mp4 of a goods with a video: a minimal MP4 (only its ftyp box), enough for a
     * download to save; 404 for goods without one.
     */
    private void serveVideo(HttpExchange ex, String path) throws IOException {
        String file = path.substring(path.lastIndexOf('/') + 1);
        Store.Goods g;
        synchronized (store) {
            try {
                g = store.goods(Integer.parseInt(file.replace(".mp4", "")));
            } catch (NumberFormatException e) {
                g = null;
            }
        }
        if (g == null || !g.Video) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] box = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        send(ex, 200, "video/mp4", box);
    }

    /** A query parameter of the request, decoded, or null. */
    private static String param(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
