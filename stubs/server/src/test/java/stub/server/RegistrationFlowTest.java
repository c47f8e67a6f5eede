// Tests of the backend stand-in's sign-in by SMS and the registration wizard's calls: what one call stores, the next
// reads back; a wrong code and a blank name are refused; the config is answered per member.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegistrationFlowTest {

    private StandInServer server;
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    @Before
    public void start() throws Exception {
        Store store = Store.seeded();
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

    private String smsCode(String phone) {
        Matcher m = null;
        for (String line : log) {
            Matcher found = Pattern.compile("\\[sms\\] code for " + Pattern.quote(phone) + ": (\\d+)").matcher(line);
            if (found.find()) m = found;
        }
        return m == null ? null : m.group(1);
    }

    private void signInBySms(String phone) throws Exception {
        call("POST", "v5/auth/request-sms-code", "{\"phone_number\":\"" + phone + "\",\"recaptcha_token\":\"t\",\"s\":\"s\",\"edit\":false}");
        assertEquals(200, call("POST", "v5/auth/auth-with-sms",
                "{\"code\":" + smsCode(phone) + ",\"phone_number\":\"" + phone + "\"}").statusCode());
    }

    @Test
    public void smsSignInRefusesAWrongCodeThenTakesTheLoggedOne() throws Exception {
        call("POST", "v5/auth/request-sms-code", "{\"phone_number\":\"+31612345678\",\"recaptcha_token\":\"t\",\"s\":\"s\",\"edit\":false}");
        String code = smsCode("+31612345678");
        String wrong = code.equals("123456") ? "654321" : "123456";
        HttpResponse<String> refused = call("POST", "v5/auth/auth-with-sms", "{\"code\":" + wrong + ",\"phone_number\":\"+31612345678\"}");
        assertEquals(400, refused.statusCode());
        assertFalse(json(call("GET", "v4/get-session", null)).has("user"));

        assertEquals(200, call("POST", "v5/auth/auth-with-sms", "{\"code\":" + code + ",\"phone_number\":\"+31612345678\"}").statusCode());
        JsonObject me = json(call("GET", "v5/registration/me", null)).getAsJsonObject("data");
        assertEquals("+31612345678", me.get("phone").getAsString());
    }

    @Test
    public void wizardAnswersAreReadBackAndSubmitPutsTheUserOnTheWaitingList() throws Exception {
        signInBySms("+31600000001");
        assertEquals(400, call("PATCH", "v5/profile", "{\"first_name\":\" \"}").statusCode());
        call("PATCH", "v5/profile", "{\"first_name\":\"Ann\",\"home_city\":\"Utrecht\",\"height\":172}");
        String photo = json(call("POST", "v5/profile-photos?confidence=0.9&faces=1", null)).getAsJsonObject("data").get("photo").getAsString();

        JsonObject me = json(call("GET", "v5/registration/me", null)).getAsJsonObject("data");
        assertEquals("Ann", me.get("first_name").getAsString());
        assertEquals("Utrecht", me.get("home_city").getAsString());
        assertEquals(172, me.get("height").getAsInt());
        assertEquals(photo, me.getAsJsonArray("photos").get(0).getAsString());

        assertEquals("heard_from", json(call("GET", "v5/onboarding-survey", null)).getAsJsonObject("data")
                .getAsJsonObject("survey").getAsJsonArray("questions").get(0).getAsJsonObject().get("internal_name").getAsString());
        call("PATCH", "v5/profile", "{\"survey_answered\":true}");
        assertTrue(json(call("GET", "v5/registration/me", null)).getAsJsonObject("data").get("survey_answered").getAsBoolean());

        assertEquals(200, call("POST", "v5/register", null).statusCode());
        assertEquals("registered", json(call("GET", "v4/get-session", null)).get("type").getAsString());
    }

    @Test
    public void livenessResultPassesOnlyForTheUsersOpenSession() throws Exception {
        signInBySms("+31600000002");
        String id = json(call("GET", "v5/face-verification/get-session", null)).getAsJsonObject("data").get("session_id").getAsString();
        assertFalse(json(call("GET", "v5/face-verification/get-session-result/other", null)).getAsJsonObject("data").get("passed").getAsBoolean());

        id = json(call("GET", "v5/face-verification/get-session", null)).getAsJsonObject("data").get("session_id").getAsString();
        assertTrue(json(call("GET", "v5/face-verification/get-session-result/" + id, null)).getAsJsonObject("data").get("passed").getAsBoolean());
        assertTrue(json(call("GET", "v5/registration/me", null)).getAsJsonObject("data").get("facial_verification_status").getAsBoolean());
    }

    /** The config's features as this address's own session reads them (signed in the e-mail way, on a client of its own). */
    private JsonObject featuresFor(String email) throws Exception {
        HttpClient own = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        String base = "http://127.0.0.1:" + server.port() + "/";
        own.send(HttpRequest.newBuilder(URI.create(base + "v5/auth/request-email-code")).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"email_address\":\"" + email + "\"}")).build(), HttpResponse.BodyHandlers.ofString());
        Matcher m = Pattern.compile("code for " + Pattern.quote(email) + ": (\\d+)").matcher(String.join("\n", log));
        assertTrue(m.find());
        own.send(HttpRequest.newBuilder(URI.create(base + "v5/auth/auth-with-email")).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"email_address\":\"" + email + "\",\"code\":" + m.group(1) + "}")).build(),
                HttpResponse.BodyHandlers.ofString());
        String config = own.send(HttpRequest.newBuilder(URI.create(base + "v5/config")).build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(config).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("features");
    }

    @Test
    public void configTurnsAFeatureOnForOneMemberOnly() throws Exception {
        JsonObject lena = featuresFor("lena@example.com");
        JsonObject bram = featuresFor("bram@example.com");
        assertTrue(lena.get("is_rekognition_enabled").getAsBoolean());
        assertFalse(bram.has("is_rekognition_enabled"));
        assertTrue(lena.get("is_alternative_micropayment_enabled").getAsBoolean());
    }
}
