// Tests of the backend stand-in's money and profile routes: what one call stores, the next reads back.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MoneyProfileRoutesTest {

    private StandInServer server;
    private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    @Before
    public void start() throws Exception {
        Store store = Store.seeded();
        store.log = line -> { };
        server = new StandInServer(store);
        server.start(0);
        // A signed-in session: the code is the one the store holds for the address.
        form("v5/auth/request-email-code", "email_address=anna@example.com");
        int code = store.emailCodes.get("anna@example.com").code;
        form("v5/auth/auth-with-email", "email_address=anna@example.com&code=" + code);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> send(HttpRequest.Builder b) throws Exception {
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private JsonObject get(String path) throws Exception {
        return JsonParser.parseString(send(HttpRequest.newBuilder(uri(path)).GET()).body()).getAsJsonObject();
    }

    private HttpResponse<String> form(String path, String body) throws Exception {
        return send(HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body)));
    }

    private URI uri(String path) {
        return URI.create("http://127.0.0.1:" + server.port() + "/" + path);
    }

    @Test
    public void aStoredReceiptMakesTheUserSubscribedUntilCancelled() throws Exception {
        assertTrue(get("v5/user-subscription").get("data").isJsonNull());
        String payload = URLEncoder.encode("{\"productId\":\"membership_3m\"}", StandardCharsets.UTF_8);
        assertEquals(200, form("v4/iap", "trigger=t&token=tok&signature=s&payload=" + payload + "&price=9.99&currency=EUR").statusCode());

        JsonObject data = get("v5/user-subscription").getAsJsonObject("data");
        assertEquals("active", data.get("subscription_status").getAsString());
        assertEquals(3, data.get("subscription_duration_number").getAsInt());

        form("v5/user-subscription/cancel", "");
        assertEquals("cancelled", get("v5/user-subscription").getAsJsonObject("data").get("subscription_status").getAsString());
    }

    @Test
    public void anUndoUsesOneFromTheBalanceUntilNoneIsLeft() throws Exception {
        assertTrue(get("v4/undos?trigger=t").getAsJsonObject("screen").get("text").getAsString().contains("2 undos"));
        get("v4/consume?item=7");
        assertTrue(get("v4/undos?trigger=t").getAsJsonObject("screen").get("text").getAsString().contains("1 undos"));
        get("v4/consume?item=7");
        assertEquals(400, send(HttpRequest.newBuilder(uri("v4/consume?item=7")).GET()).statusCode());
    }

    @Test
    public void savedFieldsAndSettingsComeBackOnTheNextLoad() throws Exception {
        form("v4/save-profile", "name=about&val=Hi");
        form("v4/save-profile", "name=languages&val%5B%5D=en&val%5B%5D=nl");
        get("v4/save-profile?trigger=settings&name=ghost&val=1");

        String about = null, languages = null;
        for (var e : get("v4/edit-profile").getAsJsonArray("profile")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("name").getAsString().equals("about")) about = f.get("value").getAsString();
            if (f.get("name").getAsString().equals("languages")) languages = f.get("values").toString();
        }
        assertEquals("Hi", about);
        assertEquals("[\"en\",\"nl\"]", languages);
        assertTrue(get("v4/settings").toString().contains("\"name\":\"ghost\",\"label\":\"Ghost mode\",\"value\":\"1\""));
    }

    @Test
    public void aPromptAnswerIsReplacedInItsSlot() throws Exception {
        form("v4/profile-prompts/save", "slug=about-me&option-id=1&value=Coffee");
        form("v4/profile-prompts/replace", "slug=lets-chat&option-id=3&value=Japan&replaced-slug=about-me&replaced-option-id=1");
        JsonObject first = null;
        for (var e : get("v4/edit-profile").getAsJsonArray("profile")) {
            if (e.getAsJsonObject().get("name").getAsString().equals("prompt-1")) first = e.getAsJsonObject();
        }
        assertEquals("lets-chat", first.get("field-id").getAsString());
        assertEquals("Japan", first.get("value").getAsString());
    }

    @Test
    public void ghostModeIsOpenOnlyWithAMembership() throws Exception {
        assertTrue(get("v4/settings").toString().contains("\"name\":\"ghost\",\"label\":\"Ghost mode\",\"value\":\"0\",\"action\":\"zalrito://membership\",\"type\":\"switch\",\"enabled\":0"));
        String payload = URLEncoder.encode("{\"productId\":\"membership_3m\"}", StandardCharsets.UTF_8);
        form("v4/iap", "trigger=t&token=tok&signature=s&payload=" + payload + "&price=9.99&currency=EUR");
        assertTrue(get("v4/settings").toString().contains("\"enabled\":1"));
    }
}
