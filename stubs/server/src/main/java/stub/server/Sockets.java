// Backend stand-in: the socket.io side (netty-socketio, Socket.IO v4 over Engine.IO v4 long-polling). It runs on an
// internal port; the app reaches it through the HTTP server's /socket.io/ path, which is forwarded here. Each
// connection joins the room of the user its PHPSESSID cookie is signed in as. The app sends typing and read; the
// server sends message, count, typing, permission, payment and is_searching through sendTo.
package stub.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Sockets {

    private final Store store;
    private SocketIOServer io;
    private int port;
    /** Users each user has marked read through the "read" event. */
    public final Map<String, Set<String>> readMarks = new ConcurrentHashMap<>();

    Sockets(Store store) {
        this.store = store;
    }

    void start() throws IOException {
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setTransports(Transport.POLLING);
        io = new SocketIOServer(config);
        io.addConnectListener(client -> {
            Store.User user = userOf(client);
            if (user != null) client.joinRoom(user.id);
            store.log.accept("[socket] connected " + (user == null ? "without a session" : "user " + user.id));
        });
        io.addEventListener("typing", Map.class, (client, data, ack) -> {
            Store.User from = userOf(client);
            Object to = data.get("user_id");
            store.log.accept("[socket] typing from " + (from == null ? "nobody" : from.id) + " to " + to);
            if (from != null && to != null) {
                sendTo(String.valueOf(to), "typing", Map.of("user_id", from.id, "status", data.getOrDefault("status", 0)));
            }
        });
        io.addEventListener("read", Map.class, (client, data, ack) -> {
            Store.User from = userOf(client);
            Object of = data.get("user_id");
            store.log.accept("[socket] read by " + (from == null ? "nobody" : from.id) + " of " + of);
            if (from != null && of != null) {
                readMarks.computeIfAbsent(from.id, k -> ConcurrentHashMap.newKeySet()).add(String.valueOf(of));
                synchronized (store) {
                    store.social.markRead(from.id, String.valueOf(of));
                }
            }
        });
        io.start();
    }

    void stop() {
        io.stop();
    }

    /** Sends an event to every connection of a user. */
    public void sendTo(String userId, String event, Object data) {
        io.getRoomOperations(userId).sendEvent(event, data);
    }

    private Store.User userOf(SocketIOClient client) {
        String id = StandInServer.cookie(client.getHandshakeData().getHttpHeaders().getAll("Cookie"));
        return id == null ? null : store.userOf(store.sessions.get(id));
    }

    /** Forwards one long-polling request of the app's socket to the socket.io server. */
    void proxy(HttpExchange ex) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + ex.getRequestURI()).openConnection();
        c.setRequestMethod(ex.getRequestMethod());
        c.setReadTimeout(120_000);
        for (String name : new String[]{"Cookie", "Content-Type"}) {
            List<String> values = ex.getRequestHeaders().get(name);
            if (values != null) for (String v : values) c.addRequestProperty(name, v);
        }
        if (ex.getRequestMethod().equals("POST")) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream(); InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
        List<String> cookies = c.getHeaderFields().get("Set-Cookie");
        if (cookies != null) ex.getResponseHeaders().put("Set-Cookie", cookies);
        String type = c.getContentType();
        StandInServer.send(ex, status, type == null ? "text/plain; charset=UTF-8" : type, bytes);
        ex.close();
    }
}
