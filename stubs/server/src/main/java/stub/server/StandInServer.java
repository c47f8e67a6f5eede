// Backend stand-in: the HTTP server the app talks to. It dispatches REST routes (registered by the files in
// routes/, one per area), /graphql, the socket.io path and the placeholder photos; sessions ride on PHPSESSID.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stub.server.routes.AuthRoutes;
import stub.server.routes.DatesRoutes;
import stub.server.routes.HomeRoutes;
import stub.server.routes.MembersRoutes;
import stub.server.routes.MessagesRoutes;
import stub.server.routes.MoneyRoutes;
import stub.server.routes.ProfileRoutes;
import stub.server.routes.StartRoutes;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    public interface Route {
        Object handle(Call call) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private Sockets sockets;
    private GraphQl graphQl;

    public StandInServer(Store store) {
        this.store = store;
        StartRoutes.register(this);
        AuthRoutes.register(this);
        HomeRoutes.register(this);
        MembersRoutes.register(this);
        MessagesRoutes.register(this);
        DatesRoutes.register(this);
        MoneyRoutes.register(this);
        ProfileRoutes.register(this);
    }

    /** Adds a route, e.g. route("GET", "v4/get-session", ...). */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    public Sockets sockets() {
        return sockets;
    }

    public void start(int port) throws IOException {
        sockets = new Sockets(store);
        sockets.start();
        graphQl = new GraphQl(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::dispatch);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        sockets.stop();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            if (path.startsWith("socket.io")) {
                sockets.proxy(ex);
                return;
            }
            if (path.startsWith("photos/")) {
                byte[] uploaded = store.images.get(path.replaceAll("\\D", ""));
                send(ex, 200, "image/png", uploaded != null ? uploaded : placeholderPhoto());
                return;
            }
            Store.Session session = session(ex, path.equals("graphql"));
            JsonObject body = null;
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            Map<String, byte[]> files = new LinkedHashMap<>();
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (raw.length > 0 && type.contains("json")) {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (raw.length > 0 && type.startsWith("multipart/form-data")) {
                params.putAll(multipart(raw, type, files));
            } else if (raw.length > 0) {
                params.putAll(parse(new String(raw, StandardCharsets.UTF_8)));
            }
            store.log.accept("[http] " + ex.getRequestMethod() + " " + path + (body != null && body.has("operationName") ? " " + body.get("operationName") : ""));
            Call call = new Call(ex.getRequestMethod(), path, ex.getRequestHeaders().getFirst("Host"), params, files, body, session, store);
            Object answer;
            if (path.equals("graphql")) {
                answer = graphQl.execute(call);
            } else {
                Route route = routes.get(ex.getRequestMethod() + " " + path);
                // A route registered as ".../*" takes the last path segment as its parameter.
                if (route == null) route = routes.get(ex.getRequestMethod() + " " + path.substring(0, path.lastIndexOf('/') + 1) + "*");
                if (route == null) throw new Call.Failure(404, 404, "No route " + ex.getRequestMethod() + " " + path);
                answer = route.handle(call);
            }
            // A route that answers text answers a web page (the app's web views open them).
            if (answer instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            else sendJson(ex, 200, answer instanceof JsonElement ? (JsonElement) answer : GSON.toJsonTree(answer));
        } catch (Call.Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("message", f.getMessage());
            JsonObject answer = new JsonObject();
            answer.addProperty("success", false);
            answer.add("error", error);
            sendJson(ex, f.status, answer);
        } catch (Exception e) {
            store.log.accept("[error] " + ex.getRequestURI() + ": " + e);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", false);
            sendJson(ex, 500, answer);
        } finally {
            ex.close();
        }
    }

    /** The session of the PHPSESSID cookie (or, for GraphQL, the Bearer token); a new one is set when absent. */
    private Store.Session session(HttpExchange ex, boolean bearer) {
        String id = null;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (bearer && auth != null && auth.startsWith("Bearer ")) id = auth.substring(7).trim();
        if (id == null) id = cookie(ex.getRequestHeaders().get("Cookie"));
        Store.Session s = id == null ? null : store.sessions.get(id);
        if (s == null) {
            s = store.newSession();
            ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + s.id + "; Path=/");
        }
        return s;
    }

    static String cookie(List<String> headers) {
        if (headers == null) return null;
        for (String header : headers) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("PHPSESSID")) return kv[1];
            }
        }
        return null;
    }

    static Map<String, String> parse(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return out;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8), value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            // A list field (name[]) comes once per element: its values are kept, joined by newlines.
            if (key.endsWith("[]")) out.merge(key, value, (a, b) -> a + "\n" + b); else out.put(key, value);
        }
        return out;
    }

    /** The parts of a multipart body: a text part by its name; a file part as its name = "file:<file name>:<size>", its bytes in files. */
    static Map<String, String> multipart(byte[] raw, String type, Map<String, byte[]> files) {
        Map<String, String> out = new LinkedHashMap<>();
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            boolean isFile = file.find();
            if (isFile) files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            out.put(name.group(1), isFile ? "file:" + file.group(1) + ":" + content.length()
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] photo;

    /** The plain grey square every seeded photo (one with no uploaded picture) shows. */
    private static synchronized byte[] placeholderPhoto() throws IOException {
        if (photo == null) {
            BufferedImage img = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xBDBDBD));
            g.fillRect(0, 0, 320, 320);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            photo = out.toByteArray();
        }
        return photo;
    }
}
