// Backend stand-in, area "dates, guest list and networks".
// Guest list (organisers, REST through ICService): guestlist/index, guestlist/event, guestlist/save-guest, guestlist/qr.
// Events and their guests are seeded from dates-seed.json and kept in memory; counts are computed from the guests.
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

    private final Map<String, GuestlistEvent> events = new LinkedHashMap<>();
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
    }

    private Guest newGuest(GuestlistEvent ev) {
        Guest g = new Guest();
        g.id = String.valueOf(nextGuestId++);
        g.eventId = ev.id;
        g.added = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        g.modified = g.added;
        ev.guests.add(g);
        return g;
    }

    private static void signedIn(Call call) {
        if (call.user() == null) throw new Call.Failure(401, 401, "Not signed in");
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
            if (checkins > g.checkins) g.checked = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            g.checkins = checkins;
        }
        g.modified = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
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
