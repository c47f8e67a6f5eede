// Backend stand-in, area "dates, guest list and networks".
// Guest list (organisers, REST through ICService): guestlist/index, guestlist/event, guestlist/save-guest, guestlist/qr.
// Events and their guests are seeded from dates-seed.json and kept in memory; counts are computed from the guests.
// Lifestyle networks (REST through Api): v5/home-screen/networks, v5/networks and v5/networks/{id}[/info|/questions|/answers|/apply-invite-code|
// /leave|/preferences|/welcome|/waiting-list], v5/networks/apply-invite-code. Networks are seeded; each user's status in
// a network (none, pending, waiting, approved), answers and member filter are kept per user. Routes match exact paths,
// so the {id} routes are registered for each seeded network.
package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stub.server.Call;
import stub.server.StandInServer;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds one instance from the seed resource in register and binds each path to its methods; the
 * per-network routes are lambdas that capture their Network, so each path reaches only the network
 * it was built for. Guest ids come from one counter shared by all events. An invite code sets a
 * user's network status to pending only when the user has no status yet; saveAnswers then sets
 * waiting or approved once every application question has an answer, and leaveNetwork drops the
 * status, answers and filter together. Only approved members get the wall, and banner uses the
 * user's status as its button alias, or "apply" when there is none.
 */
public final class DatesRoutes {

    static final class Guest {
        String id, eventId, userId = "0", firstname, lastname, comment, added, modified, checked;
        int tickets, checkins;
    }

    static final class GuestlistEvent {
        String id, name;
        LocalDate date;
        final List<Guest> guests = new ArrayList<>();
    }

    static final class Network {
        int id;
        JsonObject seed;
        /** user id -> pending / waiting / approved (absent: none) */
        final Map<String, String> status = new LinkedHashMap<>();
        final Map<String, JsonArray> answers = new LinkedHashMap<>();
        final Map<String, String> filter = new LinkedHashMap<>();
    }

    private final Map<String, GuestlistEvent> events = new LinkedHashMap<>();
    private final Map<Integer, Network> networks = new LinkedHashMap<>();
    private final JsonObject inviteSheet;
    private long nextGuestId = 1;

    private DatesRoutes(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("guestlist_events")) {
            JsonObject o = e.getAsJsonObject();
            GuestlistEvent ev = new GuestlistEvent();
            ev.id = o.get("id").getAsString();
            ev.name = o.get("name").getAsString();
            ev.date = LocalDate.parse(o.get("date").getAsString());
            for (JsonElement g : o.getAsJsonArray("guests")) {
                JsonObject go = g.getAsJsonObject();
                Guest guest = newGuest(ev);
                guest.firstname = go.get("firstname").getAsString();
                guest.lastname = go.get("lastname").getAsString();
                guest.tickets = go.get("tickets").getAsInt();
                guest.checkins = go.get("checkins").getAsInt();
                guest.comment = go.get("comment").getAsString();
            }
            events.put(ev.id, ev);
        }
        for (JsonElement e : seed.getAsJsonArray("networks")) {
            Network n = new Network();
            n.seed = e.getAsJsonObject();
            n.id = n.seed.get("id").getAsInt();
            networks.put(n.id, n);
        }
        inviteSheet = seed.getAsJsonObject("invite_sheet");
    }

    public static void register(StandInServer server) {
        JsonObject seed;
        try (Reader r = new InputStreamReader(DatesRoutes.class.getResourceAsStream("/dates-seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("dates-seed.json", e);
        }
        DatesRoutes routes = new DatesRoutes(seed);
        server.route("GET", "guestlist/index", routes::guestlistIndex);
        server.route("GET", "guestlist/event", routes::guestlistEvent);
        server.route("GET", "guestlist/save-guest", routes::saveGuest);
        server.route("GET", "guestlist/qr", routes::qr);
        server.route("GET", "v5/networks", routes::networksOverview);
        server.route("POST", "v5/networks/apply-invite-code", routes::joinSomeNetwork);
        server.route("GET", "v5/home-screen/networks", routes::homeNetworks);
        for (Network n : routes.networks.values()) {
            String base = "v5/networks/" + n.id;
            server.route("GET", base, call -> routes.networkWall(call, n));
            server.route("GET", base + "/info", call -> routes.networkInfo(call, n));
            server.route("GET", base + "/questions", call -> routes.networkQuestions(call, n));
            server.route("POST", base + "/answers", call -> routes.saveAnswers(call, n));
            server.route("POST", base + "/apply-invite-code", call -> routes.joinNetwork(call, n));
            server.route("POST", base + "/leave", call -> routes.leaveNetwork(call, n));
            server.route("POST", base + "/preferences", call -> routes.networkPreferences(call, n));
            server.route("GET", base + "/welcome", call -> routes.networkWelcome(call, n));
            server.route("GET", base + "/waiting-list", call -> routes.networkWaitingList(call, n));
        }
    }

    private Guest newGuest(GuestlistEvent ev) {
        Guest g = new Guest();
        g.id = String.valueOf(nextGuestId++);
        g.eventId = ev.id;
        g.added = stamp();
        g.modified = g.added;
        ev.guests.add(g);
        return g;
    }

    /** The guest list's time stamp: now, to the second, seconds always written. */
    private static String stamp() {
        return LocalDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME).replace('T', ' ');
    }

    private static void signedIn(Call call) {
        if (call.user() == null) throw new Call.Failure(401, 401, "Not signed in");
    }

    private static String userId(Call call) {
        signedIn(call);
        return call.user().id;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject o = StartRoutes.ok();
        o.add("data", data);
        return o;
    }

    private static String picture(Call call, Network n) {
        return "http://" + call.host + "/photos/network-" + n.id + ".png";
    }

    /** NetworkBanner as the user sees it: the network, its member count and the user's status. */
    private JsonObject banner(Call call, Network n) {
        JsonObject s = n.seed;
        JsonObject b = new JsonObject();
        b.addProperty("id", n.id);
        b.addProperty("network_status", s.get("network_status").getAsString());
        b.addProperty("visibility_status", s.get("visibility_status").getAsString());
        b.addProperty("user_status", n.status.get(call.user().id));
        b.addProperty("banner_picture", picture(call, n));
        b.addProperty("background_picture", picture(call, n));
        b.addProperty("description", s.get("description").getAsString());
        b.addProperty("name", s.get("name").getAsString());
        b.addProperty("location", s.get("location").getAsString());
        String status = n.status.get(call.user().id);
        b.addProperty("button_alias", status == null ? "apply" : status);
        b.addProperty("members_counter", String.valueOf(approved(n).size()));
        b.addProperty("applyCode", s.get("apply_code").getAsBoolean());
        return b;
    }

    private List<String> approved(Network n) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> e : n.status.entrySet()) if ("approved".equals(e.getValue())) ids.add(e.getKey());
        return ids;
    }

    /** ICNetworksOverviewResponse: every network, in one page (no next cursor). */
    JsonObject networksOverview(Call call) {
        userId(call);
        JsonArray list = new JsonArray();
        for (Network n : networks.values()) list.add(banner(call, n));
        JsonObject o = data(list);
        o.add("next_cursor", null);
        return o;
    }

    /** The home screen's networks section: every network as a banner, and the invite code sheet. */
    JsonObject homeNetworks(Call call) {
        userId(call);
        JsonArray list = new JsonArray();
        for (Network n : networks.values()) list.add(banner(call, n));
        JsonObject d = new JsonObject();
        d.add("networks", list);
        d.add("inviteSheet", inviteSheet);
        return data(d);
    }

    /** NetworkBannerInfo: the banner and, for networks joined with a code, the code's pattern. */
    JsonObject networkInfo(Call call, Network n) {
        userId(call);
        JsonObject info = new JsonObject();
        info.add("network", banner(call, n));
        info.add("inviteSheet", n.seed.get("apply_code").getAsBoolean() ? inviteSheet : null);
        return data(info);
    }

    JsonObject networkQuestions(Call call, Network n) {
        userId(call);
        JsonObject q = new JsonObject();
        q.add("application_questions", n.seed.get("application_questions"));
        q.add("verification_questions", n.seed.get("verification_questions"));
        q.addProperty("application_questions_picture", picture(call, n));
        q.addProperty("verification_questions_picture", picture(call, n));
        return data(q);
    }

    /**
     * Stores the answers; each application question needs a non-blank one. A live network then approves the user,
     * a network on a waiting list puts the user on it. Answers SaveNetworkQuestionsData with the new status.
     */
    JsonObject saveAnswers(Call call, Network n) {
        String uid = userId(call);
        JsonArray answers = call.body != null && call.body.has("answers") ? call.body.getAsJsonArray("answers") : new JsonArray();
        for (JsonElement q : n.seed.getAsJsonArray("application_questions")) {
            int qid = q.getAsJsonObject().get("id").getAsInt();
            boolean given = false;
            for (JsonElement a : answers) {
                JsonObject ao = a.getAsJsonObject();
                if (ao.get("question_id").getAsInt() == qid && !ao.get("answer").getAsString().isBlank()) given = true;
            }
            if (!given) throw new Call.Failure(400, 400, "Please answer every question");
        }
        n.answers.put(uid, answers);
        String status = "waiting_list".equals(n.seed.get("network_status").getAsString()) ? "waiting" : "approved";
        n.status.put(uid, status);
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        return data(d);
    }

    /** The network's own invite code makes the user's application pending (the questions come next). */
    JsonObject joinNetwork(Call call, Network n) {
        String uid = userId(call);
        String code = call.param("invite_code");
        if (code == null || !code.trim().equalsIgnoreCase(n.seed.get("invite_code").getAsString())) {
            throw new Call.Failure(400, 400, "This invite code is not valid");
        }
        if (!n.status.containsKey(uid)) n.status.put(uid, "pending");
        JsonObject d = new JsonObject();
        d.addProperty("status", n.status.get(uid));
        return data(d);
    }

    /** An invite code without a network: the network it belongs to, with the user's application pending. */
    JsonObject joinSomeNetwork(Call call) {
        String uid = userId(call);
        String code = call.param("invite_code");
        for (Network n : networks.values()) {
            if (code != null && code.trim().equalsIgnoreCase(n.seed.get("invite_code").getAsString())) {
                if (!n.status.containsKey(uid)) n.status.put(uid, "pending");
                return data(banner(call, n));
            }
        }
        throw new Call.Failure(400, 400, "This invite code is not valid");
    }

    JsonObject leaveNetwork(Call call, Network n) {
        String uid = userId(call);
        n.status.remove(uid);
        n.answers.remove(uid);
        n.filter.remove(uid);
        return data(new JsonArray());
    }

    /** Stores the member filter (members_filter) the wall is shown with. */
    JsonObject networkPreferences(Call call, Network n) {
        String uid = userId(call);
        String value = call.param("members_filter");
        if (value == null || value.isEmpty()) n.filter.remove(uid); else n.filter.put(uid, value);
        return data(new JsonArray());
    }

    /**
     * The wall (ICNetworkData) for an approved member: the other approved members, all of them or, with the "city"
     * filter, those in the user's city. Anyone else gets error 1001, which makes the app show the network's banner.
     */
    JsonObject networkWall(Call call, Network n) {
        String uid = userId(call);
        if (!"approved".equals(n.status.get(uid))) throw new Call.Failure(400, 1001, "Not a member of this network");
        String filter = n.filter.get(uid);
        stub.server.Store.User me = call.user();
        JsonArray members = new JsonArray();
        for (String id : approved(n)) {
            stub.server.Store.User u = call.store.users.get(id);
            if (u == null || id.equals(uid)) continue;
            if ("city".equals(filter) && (u.city == null || !u.city.equalsIgnoreCase(me.city))) continue;
            JsonObject m = new JsonObject();
            m.addProperty("id", Integer.parseInt(u.id));
            m.addProperty("name", u.firstname == null ? "" : u.firstname);
            m.addProperty("photo", u.photos.isEmpty() ? "" : call.photoUrl(u.photos.get(0)));
            m.add("photos_grey", new JsonArray());
            m.addProperty("city", u.city == null ? "" : u.city);
            m.addProperty("job_title", "");
            m.addProperty("age", u.age == null ? 0 : Integer.parseInt(u.age));
            m.addProperty("likes_event_payload", "");
            JsonArray sentences = new JsonArray();
            JsonArray answers = n.answers.get(id);
            if (answers != null) {
                for (JsonElement a : answers) {
                    JsonObject ao = a.getAsJsonObject();
                    JsonObject sentence = new JsonObject();
                    sentence.addProperty("question", questionText(n, ao.get("question_id").getAsInt()));
                    sentence.addProperty("answer", ao.get("answer").getAsString());
                    sentences.add(sentence);
                }
            }
            m.add("sentences", sentences);
            members.add(m);
        }
        JsonObject network = new JsonObject();
        network.addProperty("id", n.id);
        network.addProperty("name", n.seed.get("name").getAsString());
        network.addProperty("description", n.seed.get("description").getAsString());
        network.addProperty("main_picture", picture(call, n));
        network.addProperty("members_counter", String.valueOf(approved(n).size()));
        JsonArray menu = new JsonArray();
        menu.add("invite");
        menu.add("leave");
        network.add("menu", menu);
        network.addProperty("invite_code", n.seed.get("invite_code").getAsString());
        network.addProperty("location", n.seed.get("location").getAsString());
        network.add("promotion_buttons", new JsonArray());
        JsonObject memberFilter = new JsonObject();
        memberFilter.addProperty("value", filter == null ? "all" : filter);
        JsonArray options = new JsonArray();
        for (String[] opt : new String[][]{{"all", "All members"}, {"city", "In my city"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("value", opt[0]);
            o.addProperty("label", opt[1]);
            options.add(o);
        }
        memberFilter.add("options", options);
        network.add("members_filter", memberFilter);
        JsonObject d = new JsonObject();
        d.add("network", network);
        d.add("members", members);
        d.add("pagination", null);
        d.addProperty("more", false);
        return data(d);
    }

    private static String questionText(Network n, int id) {
        for (String key : new String[]{"application_questions", "verification_questions"}) {
            for (JsonElement q : n.seed.getAsJsonArray(key)) {
                if (q.getAsJsonObject().get("id").getAsInt() == id) return q.getAsJsonObject().get("question").getAsString();
            }
        }
        return "";
    }

    JsonObject networkWelcome(Call call, Network n) {
        userId(call);
        JsonObject d = new JsonObject();
        d.addProperty("id", n.id);
        d.addProperty("title", n.seed.get("name").getAsString());
        d.addProperty("welcome_message", n.seed.get("welcome").getAsString());
        d.addProperty("background_picture", picture(call, n));
        return data(d);
    }

    JsonObject networkWaitingList(Call call, Network n) {
        userId(call);
        JsonObject d = new JsonObject();
        d.addProperty("background_picture", picture(call, n));
        return data(d);
    }

    private GuestlistEvent event(String id) {
        GuestlistEvent ev = id == null ? null : events.get(id);
        if (ev == null) throw new Call.Failure(404, 404, "No event " + id);
        return ev;
    }

    private static int tickets(GuestlistEvent ev) {
        int n = 0;
        for (Guest g : ev.guests) n += g.tickets;
        return n;
    }

    private static int checkins(GuestlistEvent ev) {
        int n = 0;
        for (Guest g : ev.guests) n += g.checkins;
        return n;
    }

    /** ICGuestlistEvent: the day and short month of its date, and the counts of its guests. */
    private static JsonObject eventJson(GuestlistEvent ev) {
        JsonObject o = new JsonObject();
        o.addProperty("id", ev.id);
        o.addProperty("name", ev.name);
        o.addProperty("day", String.valueOf(ev.date.getDayOfMonth()));
        o.addProperty("month", ev.date.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase(Locale.ENGLISH));
        o.addProperty("tickets", tickets(ev));
        o.addProperty("checkins", checkins(ev));
        o.addProperty("male", 0);
        o.addProperty("female", 0);
        return o;
    }

    /** ICGuestListResponse.events: upcoming (today and later, soonest first) and past (latest first). */
    JsonObject guestlistIndex(Call call) {
        signedIn(call);
        List<GuestlistEvent> upcoming = new ArrayList<>(), past = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (GuestlistEvent ev : events.values()) (ev.date.isBefore(today) ? past : upcoming).add(ev);
        upcoming.sort((a, b) -> a.date.compareTo(b.date));
        past.sort((a, b) -> b.date.compareTo(a.date));
        JsonObject all = new JsonObject();
        all.add("upcoming", eventsJson(upcoming));
        all.add("past", eventsJson(past));
        JsonObject o = StartRoutes.ok();
        o.add("events", all);
        return o;
    }

    private static JsonArray eventsJson(List<GuestlistEvent> list) {
        JsonArray a = new JsonArray();
        for (GuestlistEvent ev : list) a.add(eventJson(ev));
        return a;
    }

    /** The event's title and counts, and its guests as members (id is the guest's id). */
    JsonObject guestlistEvent(Call call) {
        signedIn(call);
        return eventDetails(event(call.param("id")));
    }

    private static JsonObject eventDetails(GuestlistEvent ev) {
        JsonObject o = StartRoutes.ok();
        o.addProperty("title", ev.name);
        o.addProperty("tickets", tickets(ev));
        o.addProperty("checkins", checkins(ev));
        o.addProperty("male", 0);
        o.addProperty("female", 0);
        JsonArray users = new JsonArray();
        for (Guest g : ev.guests) {
            JsonObject u = new JsonObject();
            u.addProperty("id", g.id);
            u.addProperty("user_id", g.userId);
            u.addProperty("firstname", g.firstname);
            u.addProperty("lastname", g.lastname);
            u.addProperty("name", (g.firstname + " " + g.lastname).trim());
            u.addProperty("tickets", g.tickets);
            u.addProperty("checkins", g.checkins);
            u.addProperty("comment", g.comment);
            users.add(u);
        }
        o.add("users", users);
        return o;
    }

    /** Adds a guest (no id) or updates one; only the fields sent change. Answers the event's details. */
    JsonObject saveGuest(Call call) {
        signedIn(call);
        GuestlistEvent ev = event(call.param("event_id"));
        String id = call.param("id");
        Guest g = null;
        if (id != null && !id.isEmpty()) {
            for (Guest x : ev.guests) if (x.id.equals(id)) g = x;
            if (g == null) throw new Call.Failure(404, 404, "No guest " + id);
        } else {
            g = newGuest(ev);
            g.firstname = "";
            g.lastname = "";
            g.comment = "";
        }
        if (call.param("user_id") != null) g.userId = call.param("user_id");
        if (call.param("firstname") != null) g.firstname = call.param("firstname");
        if (call.param("lastname") != null) g.lastname = call.param("lastname");
        if (call.param("comment") != null) g.comment = call.param("comment");
        if (call.param("tickets") != null) g.tickets = Integer.parseInt(call.param("tickets").trim());
        if (call.param("checkins") != null) {
            int checkins = Integer.parseInt(call.param("checkins").trim());
            if (checkins > g.checkins) g.checked = stamp();
            g.checkins = checkins;
        }
        g.modified = stamp();
        return eventDetails(ev);
    }

    /** A scanned ticket: the QR code holds the event and guest ids; answers that guest (ICGuest), or fails. */
    JsonObject qr(Call call) {
        signedIn(call);
        GuestlistEvent ev = events.get(String.valueOf(call.param("event_id")));
        String id = call.param("id") != null ? call.param("id") : call.param("guest_id");
        Guest g = null;
        if (ev != null && id != null) for (Guest x : ev.guests) if (x.id.equals(id)) g = x;
        if (g == null) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            return o;
        }
        JsonObject guest = new JsonObject();
        guest.addProperty("id", g.id);
        guest.addProperty("event_id", g.eventId);
        guest.addProperty("user_id", g.userId);
        guest.addProperty("added", g.added);
        guest.addProperty("modified", g.modified);
        guest.addProperty("checked", g.checked);
        guest.addProperty("tickets", String.valueOf(g.tickets));
        guest.addProperty("checkins", String.valueOf(g.checkins));
        guest.addProperty("firstname", g.firstname);
        guest.addProperty("lastname", g.lastname);
        guest.addProperty("comment", g.comment);
        guest.add("photo", null);
        guest.addProperty("status", "1");
        JsonObject o = StartRoutes.ok();
        o.add("guest", guest);
        return o;
    }
}
