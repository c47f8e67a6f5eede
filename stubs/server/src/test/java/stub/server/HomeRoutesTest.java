// Tests of the backend stand-in's home and discover routes: a trip added shows in discover and in its details
// until removed, and a favoured spot carries its member into the home spot widget.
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

/**
 * Each test runs against a freshly seeded store served on a free port (start(0)), and the client
 * is already signed in when the test begins. To sign in, start asks for an e-mail code, reads it
 * back from the log lines the store writes, and signs in with it. The client's cookie manager
 * keeps that session for every later call. The call helper sends a body only when one is given.
 * travellersOfLisbon reads the users count of the first card of the first discover widget for the
 * search "lis".
 */
public class HomeRoutesTest {

    private StandInServer server;
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    @Before
    public void start() throws Exception {
        Store store = Store.seeded();
        store.log = log::add;
        server = new StandInServer(store);
        server.start(0);
        call("POST", "v5/auth/request-email-code", "application/json", "{\"email_address\":\"home@example.com\"}");
        Matcher m = Pattern.compile("code for home@example.com: (\\d+)").matcher(String.join("\n", log));
        m.find();
        call("POST", "v5/auth/auth-with-email", "application/json", "{\"email_address\":\"home@example.com\",\"code\":" + m.group(1) + "}");
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, String type, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/" + path));
        b = body == null ? b.method(method, HttpRequest.BodyPublishers.noBody())
                : b.header("Content-Type", type).method(method, HttpRequest.BodyPublishers.ofString(body));
        return JsonParser.parseString(http.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private int travellersOfLisbon() throws Exception {
        JsonArray widgets = call("GET", "v4/discovering?type=trips&search=lis", null, null).getAsJsonArray("widgets");
        return widgets.get(0).getAsJsonObject().getAsJsonArray("cards").get(0).getAsJsonObject().get("users_count").getAsInt();
    }

    @Test
    public void addedTripShowsInDiscoverAndDetailsUntilRemoved() throws Exception {
        assertEquals(0, travellersOfLisbon());
        call("POST", "v4/trip", "application/x-www-form-urlencoded", "link=lisbon&date=2027-05-01&duration=7&text=Beach");
        assertEquals(1, travellersOfLisbon());
        JsonObject details = call("GET", "v4/trip?link=lisbon", null, null);
        assertEquals("2027-05-01", details.getAsJsonArray("widgets").get(0).getAsJsonObject()
                .getAsJsonArray("cards").get(0).getAsJsonObject().get("subtitle").getAsString());
        call("GET", "v4/remove-trip?id=lisbon", null, null);
        assertEquals(0, travellersOfLisbon());
    }

    @Test
    public void favouredSpotListsItsMemberInTheHomeWidget() throws Exception {
        int fans = call("GET", "v5/home-widget/spot", null, null).getAsJsonObject("data").getAsJsonArray("spot_users").size();
        call("GET", "v4/place-favorite?id=1", null, null);
        assertEquals(1, call("GET", "v4/spot?id=1", null, null).get("favorite").getAsInt());
        JsonObject widget = call("GET", "v5/home-widget/spot", null, null).getAsJsonObject("data");
        assertEquals("Café Central", widget.get("spot_name").getAsString());
        assertEquals(fans + 1, widget.getAsJsonArray("spot_users").size());
    }

    @Test
    public void dailyPicksListOtherApprovedMembersButNotTheSessionsUser() throws Exception {
        String me = call("GET", "v4/get-session", null, null).getAsJsonObject("user").get("id").getAsString();
        JsonArray picks = call("GET", "v5/daily-picks?ttl=300", null, null).getAsJsonObject("data").getAsJsonArray("list");
        for (int i = 0; i < picks.size(); i++) {
            JsonObject user = picks.get(i).getAsJsonObject().getAsJsonObject("user");
            org.junit.Assert.assertNotEquals(me, user.get("id").getAsString());
            assertEquals("none", picks.get(i).getAsJsonObject().get("interaction").getAsString());
        }
        org.junit.Assert.assertTrue(picks.size() > 0);
    }

    @Test
    public void searchFiltersAreKeptUntilReset() throws Exception {
        call("POST", "v5/update-search-filters", "application/x-www-form-urlencoded", "search=true&init=0&age_from=25");
        JsonObject values = call("GET", "v4/search-filters", null, null).getAsJsonObject("age").getAsJsonObject("values");
        assertEquals("25", values.get("age_from").getAsString());
        assertEquals("70", values.get("age_to").getAsString());
        call("POST", "v5/update-search-filters", "application/x-www-form-urlencoded", "reset=true");
        assertEquals("18", call("GET", "v4/search-filters", null, null).getAsJsonObject("age").getAsJsonObject("values").get("age_from").getAsString());
    }
}
