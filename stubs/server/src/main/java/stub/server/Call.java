// Backend stand-in: one HTTP request as the routes see it (parameters, JSON body, session), and the error answer.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

public final class Call {
    public final String method, path, host;
    public final Map<String, String> params;
    /** The uploaded files of a multipart body, by part name. */
    public final Map<String, byte[]> files;
    public final JsonObject body;
    public final Store.Session session;
    public final Store store;

    Call(String method, String path, String host, Map<String, String> params, Map<String, byte[]> files, JsonObject body, Store.Session session, Store store) {
        this.method = method;
        this.path = path;
        this.host = host;
        this.params = params;
        this.files = files;
        this.body = body;
        this.session = session;
        this.store = store;
    }

    /** A parameter from the query, a form body or a JSON body, or null. */
    public String param(String name) {
        if (params.containsKey(name)) return params.get(name);
        if (body != null && body.has(name) && !body.get(name).isJsonNull()) return body.get(name).getAsString();
        return null;
    }

    public Store.User user() {
        return store.userOf(session);
    }

    /** The address a photo of this server is fetched from, as the app sees the server. */
    public String photoUrl(Store.Photo p) {
        return "http://" + host + "/photos/" + p.id + ".png";
    }

    /** Thrown by a route to answer {"error": {code, message}} with an HTTP error status. */
    public static final class Failure extends RuntimeException {
        public final int status, code;

        public Failure(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
