// Tests of the backend stand-in: the e-mail sign-in of the start, a refused code, and the socket connection.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.socket.client.IO;
import io.socket.client.Socket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartFlowTest {

    private StandInServer server;
    private Store store;
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final CookieManager cookies = new CookieManager();
    private final HttpClient http = HttpClient.newBuilder().cookieHandler(cookies).build();

    @Before
    public void start() throws Exception {
        store = Store.seeded();
        store.log = log::add;
        server = new StandInServer(store);
        server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> call(String method, String path, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/" + path));
        b = json == null ? b.method(method, HttpRequest.BodyPublishers.noBody())
                : b.header("Content-Type", "application/json").method(method, HttpRequest.BodyPublishers.ofString(json));
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private JsonObject json(HttpResponse<String> r) {
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    private String codeFromLog(String email) {
        Pattern p = Pattern.compile("code for " + Pattern.quote(email) + ": (\\d+)");
        String code = null;
        for (String line : log) {
            Matcher m = p.matcher(line);
            if (m.find()) code = m.group(1);
        }
        return code;
    }

    @Test
    public void newUserSignsInWithTheCodeFromTheLog() throws Exception {
        assertFalse(json(call("GET", "v4/get-session", null)).has("user"));
        assertEquals(200, call("POST", "v5/auth/request-email-code", "{\"email_address\":\"new@example.com\",\"device_token\":null}").statusCode());
        String code = codeFromLog("new@example.com");

        HttpResponse<String> auth = call("POST", "v5/auth/auth-with-email",
                "{\"email_address\":\"new@example.com\",\"code\":" + code + ",\"device_token\":\"t1\"}");
        assertEquals(200, auth.statusCode());

        JsonObject session = json(call("GET", "v4/get-session?app_version=1", null));
        assertEquals("new@example.com", session.getAsJsonObject("user").get("email").getAsString());
        assertEquals("registering", session.get("type").getAsString());

        call("GET", "v4/logout?device_token=t1", null);
        assertFalse(json(call("GET", "v4/get-session", null)).has("user"));
    }

    @Test
    public void deviceTokenIsKeptForTheSignedInUserAndLogoutWithItDropsIt() throws Exception {
        assertEquals(401, call("GET", "v4/device?device_token=t9", null).statusCode());
        call("POST", "v5/auth/request-email-code", "{\"email_address\":\"dev@example.com\"}");
        call("POST", "v5/auth/auth-with-email", "{\"email_address\":\"dev@example.com\",\"code\":" + codeFromLog("dev@example.com") + "}");

        assertEquals(200, call("GET", "v4/device?device_token=t9&idfa=ad1", null).statusCode());
        Store.User user = store.userByEmail("dev@example.com");
        assertEquals("t9", user.deviceToken);
        assertEquals("ad1", user.idfa);

        call("GET", "v4/logout?device_token=t9", null);
        assertEquals(null, user.deviceToken);
    }

    @Test
    public void wrongCodeIsRefusedAndTheThirdAsksForANewCode() throws Exception {
        call("POST", "v5/auth/request-email-code", "{\"email_address\":\"anna@example.com\"}");
        String wrong = String.valueOf(Integer.parseInt(codeFromLog("anna@example.com")) % 900000 + 100001);
        String body = "{\"email_address\":\"anna@example.com\",\"code\":" + wrong + "}";

        HttpResponse<String> first = call("POST", "v5/auth/auth-with-email", body);
        assertEquals(400, first.statusCode());
        assertEquals(1001, json(first).getAsJsonObject("error").get("code").getAsInt());
        call("POST", "v5/auth/auth-with-email", body);
        assertEquals(1002, json(call("POST", "v5/auth/auth-with-email", body)).getAsJsonObject("error").get("code").getAsInt());
        assertFalse(json(call("GET", "v4/get-session", null)).has("user"));
    }

    @Test
    public void socketOfASignedInUserReceivesTypingOfAnother() throws Exception {
        call("POST", "v5/auth/request-email-code", "{\"email_address\":\"bram@example.com\"}");
        call("POST", "v5/auth/auth-with-email", "{\"email_address\":\"bram@example.com\",\"code\":" + codeFromLog("bram@example.com") + "}");
        String sessionId = cookies.getCookieStore().getCookies().get(0).getValue();

        IO.Options options = new IO.Options();
        options.extraHeaders = Map.of("Cookie", List.of("PHPSESSID=" + sessionId + "; "));
        Socket socket = IO.socket(URI.create("http://127.0.0.1:" + server.port() + "/"), options);
        CountDownLatch connected = new CountDownLatch(1);
        CountDownLatch typing = new CountDownLatch(1);
        socket.on(Socket.EVENT_CONNECT, a -> connected.countDown());
        socket.on("typing", a -> typing.countDown());
        socket.connect();
        try {
            assertTrue(connected.await(10, TimeUnit.SECONDS));
            String bram = json(call("GET", "v4/get-session", null)).getAsJsonObject("user").get("id").getAsString();
            server.sockets().sendTo(bram, "typing", Map.of("user_id", "1", "status", 1));
            assertTrue(typing.await(10, TimeUnit.SECONDS));
        } finally {
            socket.close();
        }
    }

    @Test
    public void syncOffersTheSeededUpdateOnlyToAnOlderAppVersion() throws Exception {
        call("POST", "v5/auth/request-email-code", "{\"email_address\":\"anna@example.com\"}");
        call("POST", "v5/auth/auth-with-email", "{\"email_address\":\"anna@example.com\",\"code\":" + codeFromLog("anna@example.com") + "}");
        call("GET", "v4/get-session?app_version=1.0", null);
        assertFalse(json(call("GET", "v5/sync-legacy?app_start=true", null)).has("update"));
        call("GET", "v4/get-session?app_version=0.9.5", null);
        assertEquals("1.0", json(call("GET", "v5/sync-legacy?app_start=true", null)).getAsJsonObject("update").get("version").getAsString());
    }

    @Test
    public void queuedAlertAndToastComeOnceWithTheCounters() throws Exception {
        call("POST", "v5/auth/request-email-code", "{\"email_address\":\"eva@example.com\"}");
        call("POST", "v5/auth/auth-with-email", "{\"email_address\":\"eva@example.com\",\"code\":" + codeFromLog("eva@example.com") + "}");
        assertFalse(json(call("GET", "v4/get-session", null)).has("alerts"));
        JsonObject first = json(call("GET", "v4/counters", null));
        assertEquals("likes-waiting", first.getAsJsonArray("alerts").get(0).getAsJsonObject().get("alias").getAsString());
        assertEquals("notice", first.getAsJsonArray("toasts").get(0).getAsJsonObject().get("type").getAsString());
        JsonObject next = json(call("GET", "v4/counters", null));
        assertFalse(next.has("alerts") || next.has("toasts"));
    }
}
