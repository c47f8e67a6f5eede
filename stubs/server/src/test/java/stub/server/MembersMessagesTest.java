// Tests of the backend stand-in's members and messages routes: two seeded members like each other, which makes a
// match, then one writes and the other reads the message in the list and the conversation.
package stub.server;

import com.google.gson.JsonArray;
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

/**
 * Each test starts a freshly seeded store on a free port and signs members in as it needs them.
 * signIn gives every member its own HttpClient with its own cookie manager, so each client carries
 * a separate session. It takes the last code the log holds for the address, so the last matching
 * line wins when the address appears more than once. The call helper picks the content type from
 * the body: one starting with "{" goes as JSON, any other as a form. id reads the session user's
 * id from v4/get-session, which is how the tests learn the ids the seeded store gave the members.
 */
public class MembersMessagesTest {

    private StandInServer server;
    private final List<String> log = new CopyOnWriteArrayList<>();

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

    private HttpClient signIn(String email) throws Exception {
        HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        call(http, "POST", "v5/auth/request-email-code", "{\"email_address\":\"" + email + "\"}");
        Matcher m = Pattern.compile("code for " + Pattern.quote(email) + ": (\\d+)").matcher(String.join("\n", log));
        String code = null;
        while (m.find()) code = m.group(1);
        call(http, "POST", "v5/auth/auth-with-email", "{\"email_address\":\"" + email + "\",\"code\":" + code + "}");
        return http;
    }

    private JsonObject call(HttpClient http, String method, String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/" + path));
        if (body == null) b.method(method, HttpRequest.BodyPublishers.noBody());
        else if (body.startsWith("{")) b.header("Content-Type", "application/json").method(method, HttpRequest.BodyPublishers.ofString(body));
        else b.header("Content-Type", "application/x-www-form-urlencoded").method(method, HttpRequest.BodyPublishers.ofString(body));
        return JsonParser.parseString(http.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private String id(HttpClient http) throws Exception {
        return call(http, "GET", "v4/get-session", null).getAsJsonObject("user").get("id").getAsString();
    }

    @Test
    public void likesBothWaysMakeAMatchAndAMessageIsReadOnTheOtherSide() throws Exception {
        HttpClient anna = signIn("anna@example.com"), bram = signIn("bram@example.com");
        String annaId = id(anna), bramId = id(bram);

        assertFalse(call(anna, "GET", "v4/savelike?id=" + bramId + "&type=1&source=matches", null).get("match").getAsBoolean());
        JsonArray likes = call(bram, "GET", "v4/likes", null).getAsJsonArray("users");
        assertEquals(annaId, likes.get(0).getAsJsonObject().get("id").getAsString());

        assertTrue(call(bram, "GET", "v4/savelike?id=" + annaId + "&type=1&source=likes", null).get("match").getAsBoolean());
        assertEquals(0, call(bram, "GET", "v4/likes", null).getAsJsonArray("users").size());
        assertEquals(annaId, call(bram, "GET", "v4/matches/list", null).getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("user").get("id").getAsString());

        call(anna, "POST", "v4/send", "id=" + bramId + "&text=Hello+Bram&tid=1");
        JsonObject row = call(bram, "GET", "v4/messages?init=1", null).getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("Hello Bram", row.get("message_text").getAsString());
        assertEquals(1, row.get("unread_count").getAsInt());
        assertEquals(0, call(bram, "GET", "v4/matches/list", null).getAsJsonArray("users").size());

        JsonArray conversation = call(bram, "GET", "v4/conversation?id=" + annaId, null).getAsJsonArray("conversation");
        assertEquals("Hello Bram", conversation.get(0).getAsJsonObject().get("text").getAsString());
        assertEquals(0, conversation.get(0).getAsJsonObject().get("direction").getAsInt());
        assertTrue(call(anna, "GET", "v4/messages?init=1", null).getAsJsonArray("users").get(0).getAsJsonObject().get("message_status").getAsBoolean());
    }

    @Test
    public void restrictionsLetAnApprovedMemberLikeButNobodyIsSubscribed() throws Exception {
        HttpClient anna = signIn("anna@example.com");
        JsonObject data = call(anna, "POST", "graphql",
                "{\"query\":\"query GetRestrictions { permissions { can_like can_message members_widget { can_open_user } } monetisation { is_subscribed is_lto_active wallet { boosts superlikes date_coins } } dateRestrictions { unfinished_proposal_name } }\"}")
                .getAsJsonObject("data");
        assertTrue(data.getAsJsonObject("permissions").get("can_like").getAsBoolean());
        assertFalse(data.getAsJsonObject("monetisation").get("is_subscribed").getAsBoolean());
    }

    @Test
    public void reportGoesFromCategoriesToFormToStoredReport() throws Exception {
        HttpClient anna = signIn("anna@example.com"), bram = signIn("bram@example.com");
        String bramId = id(bram);
        String reason = call(anna, "GET", "v4/report?user_id=" + bramId + "&trigger=profile", null).getAsJsonArray("report_options")
                .get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("reason").getAsString();
        JsonObject form = call(anna, "GET", "v4/report?user_id=" + bramId + "&reason=" + reason + "&trigger=profile", null);
        assertEquals("anna@example.com", form.getAsJsonObject("form").getAsJsonObject("email").get("value").getAsString());
        JsonObject done = call(anna, "GET", "v4/report?user_id=" + bramId + "&reason=" + reason + "&trigger=profile&submit=1&details=spam&email=anna%40example.com", null);
        assertTrue(done.has("block"));
        assertEquals("spam", server.store.social.reports.get(0).get("details"));
    }

    @Test
    public void superlikesRunOutIntoThePaywallAndWhoLikedMeIsHiddenUntilSubscribed() throws Exception {
        HttpClient anna = signIn("anna@example.com"), bram = signIn("bram@example.com");
        String annaId = id(anna), bramId = id(bram);
        for (int i = 0; i < 3; i++) call(anna, "GET", "v4/savelike?id=" + bramId + "&type=1&is-super=1", null);
        assertEquals("zalrito://superlikes", call(anna, "GET", "v4/user?id=" + bramId, null).getAsJsonObject("user")
                .getAsJsonObject("superlike-popup").get("button-action").getAsString());
        call(anna, "GET", "v4/savelike?id=" + bramId + "&type=1&is-super=1", null);
        assertEquals(3, log.stream().filter(l -> l.equals("[like] " + annaId + " superliked " + bramId)).count());

        assertEquals(1, call(bram, "GET", "v4/likes", null).getAsJsonArray("users").get(0).getAsJsonObject().get("hidden").getAsInt());
        call(bram, "POST", "v4/iap", "token=receipt");
        assertEquals(0, call(bram, "GET", "v4/likes", null).getAsJsonArray("users").get(0).getAsJsonObject().get("hidden").getAsInt());
    }

    @Test
    public void aMessageWithALikeStaysHiddenUntilMatched() throws Exception {
        HttpClient anna = signIn("anna@example.com"), bram = signIn("bram@example.com");
        String annaId = id(anna), bramId = id(bram);
        call(bram, "POST", "v4/send", "id=" + annaId + "&text=Hoi&popup=1");
        assertEquals(1, call(anna, "GET", "v4/messages", null).getAsJsonArray("users").get(0).getAsJsonObject().get("hidden").getAsInt());
        call(anna, "GET", "v4/savelike?id=" + bramId + "&type=1", null);
        assertEquals(0, call(anna, "GET", "v4/messages", null).getAsJsonArray("users").get(0).getAsJsonObject().get("hidden").getAsInt());
    }

    @Test
    public void anInviteCodeWorksForOthersNotForItsOwner() throws Exception {
        HttpClient anna = signIn("anna@example.com"), bram = signIn("bram@example.com");
        String code = call(anna, "GET", "v4/invite", null).get("code").getAsString();
        assertFalse(call(anna, "GET", "v4/invite/verify?code=" + code, null).get("success").getAsBoolean());
        assertTrue(call(bram, "GET", "v4/invite/verify?code=" + code.toLowerCase(), null).get("success").getAsBoolean());
    }
}
