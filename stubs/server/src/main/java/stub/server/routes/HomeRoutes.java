// Backend stand-in, area "home and discover": the home feed (v5/home-screen-sections, v5/upcoming-events,
// v5/discover-content, v5/home-widget/trip and /spot), discover (v4/discovering), trips (v4/trip GET and POST,
// v4/remove-trip) and spots (v4/spot, v4/place-favorite, v5/spot-comments-list). Spots and trips live in this
// area's state, seeded with a few places; who travels where and who favours which spot is what the app stores.
package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.server.Call;
import stub.server.StandInServer;
import stub.server.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HomeRoutes {

    /** A place members can favour and comment on. */
    static final class Spot {
        int id;
        String name, city, description;
        final Set<String> favoredBy = new LinkedHashSet<>();
        final List<JsonObject> comments = new ArrayList<>();
    }

    /** A trip destination; travellers maps a user id to the date, duration and text of their trip. */
    static final class Trip {
        int id;
        String link, name, description;
        final Map<String, JsonObject> travellers = new LinkedHashMap<>();
    }

    /** This area's state, one per server. */
    static final class State {
        final Map<Integer, Spot> spots = new LinkedHashMap<>();
        final Map<String, Trip> trips = new LinkedHashMap<>();
        /** Each member's search filters as last sent, by user id. */
        final Map<String, Map<String, String>> filters = new LinkedHashMap<>();
    }

    /** Each server's state, by its store: the profile editor (ProfileRoutes) lists the member's trips from it. */
    static final Map<Store, State> STATES = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private static final String[][] SEED_SPOTS = {
            {"Café Central", "Vienna", "Coffee house in the old town"},
            {"Riverside Bar", "Berlin", "Drinks by the water"},
    };
    private static final String[][] SEED_TRIPS = {
            {"lisbon", "Lisbon", "Sun, trams and the ocean"},
            {"rome", "Rome", "The eternal city"},
    };

    public static void register(StandInServer server) {
        State state = new State();
        STATES.put(server.store, state);
        for (int i = 0; i < SEED_SPOTS.length; i++) {
            Spot s = new Spot();
            s.id = i + 1;
            s.name = SEED_SPOTS[i][0];
            s.city = SEED_SPOTS[i][1];
            s.description = SEED_SPOTS[i][2];
            state.spots.put(s.id, s);
        }
        for (int i = 0; i < SEED_TRIPS.length; i++) {
            Trip t = new Trip();
            t.id = i + 1;
            t.link = SEED_TRIPS[i][0];
            t.name = SEED_TRIPS[i][1];
            t.description = SEED_TRIPS[i][2];
            state.trips.put(t.link, t);
        }
        // The home widgets show six of a trip's travellers and of a spot's fans: the seeded members travel to Rome
        // and favour the first spot.
        for (Store.User u : server.store.users.values()) {
            JsonObject trip = new JsonObject();
            trip.addProperty("date", "2027-06-01");
            trip.addProperty("duration", "7");
            trip.addProperty("text", "");
            state.trips.get("rome").travellers.put(u.id, trip);
            state.spots.get(1).favoredBy.add(u.id);
        }
        // The second seeded member left a comment on the second spot.
        server.store.users.values().stream().skip(1).findFirst()
                .ifPresent(u -> state.spots.get(2).comments.add(comment(state.spots.get(2), u, "Great view at sunset", "")));
        server.route("POST", "v5/home-screen-sections", call -> sections(call, state));
        server.route("GET", "v5/upcoming-events", HomeRoutes::upcomingEvents);
        server.route("GET", "v5/discover-content", HomeRoutes::discoverContent);
        server.route("GET", "articles/*", HomeRoutes::article);
        server.route("GET", "v5/home-widget/trip", call -> homeTrip(call, state));
        server.route("GET", "v5/home-widget/spot", call -> homeSpot(call, state));
        server.route("GET", "v5/daily-picks", HomeRoutes::dailyPicks);
        server.route("GET", "v4/enjoy-answer", HomeRoutes::enjoyAnswer);
        server.route("GET", "v4/favorites", HomeRoutes::favorites);
        server.route("GET", "v4/discovering", call -> discovering(call, state));
        server.route("GET", "v4/trip", call -> tripDetails(call, state));
        server.route("POST", "v4/trip", call -> addTrip(call, state));
        server.route("GET", "v4/remove-trip", call -> removeTrip(call, state));
        server.route("GET", "v4/spot", call -> spotDetails(call, state));
        server.route("GET", "v4/place-favorite", call -> swapFavoriteSpot(call, state));
        server.route("GET", "v5/spot-comments-list", call -> spotComments(call, state));
        server.route("GET", "v4/search-filters", call -> searchForm(call, state));
        server.route("POST", "v5/update-search-filters", call -> updateFilters(call, state));
    }

    /** The home sections: the Date at Eight widget, trips, spots and the (seeded) networks always, the members lists when there are other members. */
    static JsonObject sections(Call call, State state) {
        JsonArray sections = new JsonArray();
        sections.add("date");
        sections.add("upcoming_events");
        sections.add("discover");
        sections.add("trips");
        sections.add("spots");
        sections.add("networks_banners");
        Store.User me = call.user();
        for (Store.User u : call.store.users.values()) {
            if (me == null || !u.id.equals(me.id)) {
                sections.add("daily_picks");
                sections.add("new");
                break;
            }
        }
        return data(obj("sections", sections));
    }

    /** HomeEventWidgetData: the social events to come. */
    static JsonObject upcomingEvents(Call call) {
        JsonArray events = new JsonArray();
        synchronized (HomeGraph.class) {
            for (HomeGraph.Event e : HomeGraph.events(call.store)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.id);
                o.addProperty("image", "");
                o.addProperty("title", e.name);
                o.addProperty("city", e.city);
                o.addProperty("spot_name", e.location);
                o.add("user_photos", new JsonArray());
                o.addProperty("date", e.start.substring(0, 10));
                events.add(o);
            }
        }
        return data(obj("upcoming_events", events));
    }

    /** The editorial articles: title, subtitle and text. */
    private static final String[][] ARTICLES = {
            {"Five first-date ideas", "From coffee to canals", "Start small: a walk, a coffee, a museum."},
    };

    /** ICHomeContentWidgetData: the articles, each read at its page on this server. */
    static JsonObject discoverContent(Call call) {
        JsonArray articles = new JsonArray();
        for (int i = 0; i < ARTICLES.length; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("url", "http://" + call.host + "/articles/" + (i + 1));
            a.addProperty("title", ARTICLES[i][0]);
            a.addProperty("subtitle", ARTICLES[i][1]);
            a.addProperty("format", 0);
            a.addProperty("photo", "");
            articles.add(a);
        }
        return data(obj("articles", articles));
    }

    /** An article's page. */
    static JsonObject article(Call call) {
        String[] a;
        try {
            a = ARTICLES[Integer.parseInt(call.path.substring(call.path.lastIndexOf('/') + 1)) - 1];
        } catch (RuntimeException e) {
            throw new Call.Failure(404, 404, "No such article");
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", a[0]);
        o.addProperty("text", a[2]);
        return o;
    }

    /** ICDailyPicksData: up to five other approved members, picked until the next midnight (UTC). */
    static JsonObject dailyPicks(Call call) {
        Store.User me = call.user();
        JsonArray list = new JsonArray();
        for (Store.User u : call.store.users.values()) {
            if (list.size() == 5) break;
            if ((me != null && u.id.equals(me.id)) || !"approved".equals(u.type)) continue;
            String photo = u.photos.isEmpty() ? "" : call.photoUrl(u.photos.get(0));
            JsonObject user = new JsonObject();
            user.addProperty("id", Long.parseLong(u.id));
            user.addProperty("name", u.firstname);
            user.addProperty("age", u.age == null ? 0 : Integer.parseInt(u.age));
            user.addProperty("photo", photo);
            user.addProperty("big_photo", photo);
            JsonArray photos = new JsonArray();
            for (Store.Photo p : u.photos) photos.add(call.photoUrl(p));
            user.add("photos", photos);
            user.addProperty("job_title", "");
            user.addProperty("likes_event_payload", "daily-picks:" + u.uuid);
            user.add("lifestyle_tags", new JsonArray());
            JsonObject item = new JsonObject();
            item.add("user", user);
            item.addProperty("interaction", "none");
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("expires_at", (System.currentTimeMillis() / 86_400_000L + 1) * 86_400L);
        o.add("list", list);
        return data(o);
    }

    /** TripsResponseData: the trip with the most travellers, with them as its users. */
    static JsonObject homeTrip(Call call, State state) {
        Trip best = null;
        for (Trip t : state.trips.values()) {
            if (best == null || t.travellers.size() > best.travellers.size()) best = t;
        }
        JsonObject o = new JsonObject();
        o.addProperty("trip_id", best.id);
        o.addProperty("trip_link", best.link);
        o.addProperty("trip_name", best.name);
        o.addProperty("trip_photo", "");
        o.add("trip_users", widgetUsers(call, best.travellers.keySet()));
        return data(o);
    }

    /** SpotsResponseData: the spot favoured most, with the members who favour it. */
    static JsonObject homeSpot(Call call, State state) {
        Spot best = null;
        for (Spot s : state.spots.values()) {
            if (best == null || s.favoredBy.size() > best.favoredBy.size()) best = s;
        }
        JsonObject o = new JsonObject();
        o.addProperty("spot_id", best.id);
        o.addProperty("spot_name", best.name);
        o.addProperty("spot_photo", "");
        o.add("spot_users", widgetUsers(call, best.favoredBy));
        return data(o);
    }

    /**
     * ICDiscoveringResponse for a type: "trips" lists the trips (travellers counted), "spots" the spots (the
     * session's favourites marked); a search narrows either to names or cities containing it.
     */
    static JsonObject discovering(Call call, State state) {
        String type = call.param("type");
        String search = call.param("search");
        String query = search == null ? "" : search.trim().toLowerCase();
        Store.User me = call.user();
        JsonArray widgets = new JsonArray();
        if (type == null || type.isEmpty() || "trips".equals(type) || "travel".equals(type) || "discover".equals(type)) {
            JsonArray cards = new JsonArray();
            for (Trip t : state.trips.values()) {
                if (!t.name.toLowerCase().contains(query)) continue;
                JsonObject c = card(t.link, t.name, t.description, "zalrito://trip?link=" + t.link);
                c.addProperty("users_count", t.travellers.size());
                c.addProperty("favorite", me != null && t.travellers.containsKey(me.id) ? 1 : 0);
                cards.add(c);
            }
            widgets.add(widget("Trips", "cards", cards));
        }
        if (type == null || type.isEmpty() || "spots".equals(type) || "discover".equals(type)) {
            JsonArray cards = new JsonArray();
            for (Spot s : state.spots.values()) {
                if (!s.name.toLowerCase().contains(query) && !s.city.toLowerCase().contains(query)) continue;
                JsonObject c = card(String.valueOf(s.id), s.name, s.city, "zalrito://spot?link=" + s.id);
                c.addProperty("users_count", s.favoredBy.size());
                c.addProperty("favorite", me != null && s.favoredBy.contains(me.id) ? 1 : 0);
                cards.add(c);
            }
            widgets.add(widget("Spots", "grid", cards));
        }
        if (type == null || type.isEmpty() || "events".equals(type) || "discover".equals(type)) {
            JsonArray cards = new JsonArray();
            synchronized (HomeGraph.class) {
                for (HomeGraph.Event e : HomeGraph.events(call.store)) {
                    if (!e.name.toLowerCase().contains(query) && !e.city.toLowerCase().contains(query)) continue;
                    cards.add(card(String.valueOf(e.id), e.name, e.location, "zalrito://event?id=" + e.id));
                }
            }
            widgets.add(widget("Events", "cards", cards));
        }
        JsonObject o = ok();
        o.addProperty("title", type == null || type.isEmpty() ? "Discover" : type.substring(0, 1).toUpperCase() + type.substring(1));
        o.add("widgets", widgets);
        // ICDiscoveringSearch: the search field and the city searched in (the session's own).
        JsonObject field = new JsonObject();
        field.addProperty("placeholder", "Search");
        field.addProperty("cancel", "Cancel");
        JsonObject city = new JsonObject();
        city.addProperty("title", "City");
        city.addProperty("value", me == null ? null : me.city);
        city.addProperty("label", me == null ? null : me.city);
        JsonObject searchBox = new JsonObject();
        searchBox.addProperty("title", "Search");
        searchBox.add("search", field);
        searchBox.add("city", city);
        searchBox.add("cities", new JsonArray());
        o.add("search", searchBox);
        return o;
    }

    /** ICTripDetailsResponse: the trip and, as a circles widget, its travellers. */
    static JsonObject tripDetails(Call call, State state) {
        Trip t = trip(call, state, "link");
        JsonArray cards = new JsonArray();
        for (String id : t.travellers.keySet()) {
            Store.User u = call.store.users.get(id);
            if (u == null) continue;
            JsonObject trip = t.travellers.get(id);
            JsonObject c = card(u.id, u.firstname, trip.has("date") ? trip.get("date").getAsString() : null, "zalrito://user?id=" + u.id);
            if (!u.photos.isEmpty()) c.addProperty("picture", call.photoUrl(u.photos.get(0)));
            cards.add(c);
        }
        JsonObject o = ok();
        o.addProperty("title", t.name);
        o.addProperty("description", t.description);
        o.add("photos", new JsonArray());
        // ICAddTrip: the labels of the screen that adds the session's user to this trip.
        JsonObject labels = new JsonObject();
        labels.addProperty("screen-title", t.name);
        labels.addProperty("title", "Your trip to " + t.name);
        labels.addProperty("date", "Date");
        labels.addProperty("duration", "Days");
        labels.addProperty("text", "About your trip");
        labels.addProperty("text-placeholder", "What are you planning?");
        labels.addProperty("text-counter", "200");
        labels.addProperty("button", "Add trip");
        JsonObject addTrip = new JsonObject();
        addTrip.add("labels", labels);
        o.add("add-trip", addTrip);
        o.add("widgets", arrayOf(widget("Travellers", "circles", cards)));
        return o;
    }

    /** Adds the session's user to a trip with the date, duration and text given. */
    static JsonObject addTrip(Call call, State state) {
        Store.User me = signedIn(call);
        Trip t = trip(call, state, "link");
        JsonObject trip = new JsonObject();
        trip.addProperty("date", call.param("date"));
        trip.addProperty("duration", call.param("duration"));
        trip.addProperty("text", call.param("text"));
        t.travellers.put(me.id, trip);
        return ok();
    }

    /** Takes the session's user off a trip. */
    static JsonObject removeTrip(Call call, State state) {
        Store.User me = signedIn(call);
        trip(call, state, "id").travellers.remove(me.id);
        return ok();
    }

    /** ICSpotDetailsResponse: the spot, the members who favour it, the session's own flag and the comment popup. */
    static JsonObject spotDetails(Call call, State state) {
        Spot s = spot(call, state, "id");
        Store.User me = call.user();
        JsonArray users = new JsonArray();
        for (String id : s.favoredBy) {
            Store.User u = call.store.users.get(id);
            if (u == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("id", u.id);
            m.addProperty("name", u.firstname);
            if (!u.photos.isEmpty()) m.addProperty("photo", call.photoUrl(u.photos.get(0)));
            users.add(m);
        }
        JsonObject widget = new JsonObject();
        widget.addProperty("title", "Members who like it");
        widget.add("list", users);
        JsonObject o = ok();
        o.addProperty("id", s.id);
        o.addProperty("title", s.name);
        o.addProperty("description", s.description);
        o.add("users", widget);
        o.addProperty("commentsTitle", "Comments");
        o.addProperty("favorite", me != null && s.favoredBy.contains(me.id) ? 1 : 0);
        o.add("photos", new JsonArray());
        // ICCommentPopup: favouriting the spot asks for a comment first (%name% is the spot's); v4/place-favorite stores it.
        JsonObject popup = new JsonObject();
        popup.addProperty("title", "You like %name%");
        popup.addProperty("text", "Tell the others what you like about it");
        popup.addProperty("placeholder", "Your comment");
        popup.addProperty("characters-limit", 200);
        popup.addProperty("button_favorite", "Add to favourites");
        popup.addProperty("button_cancel", "Cancel");
        o.add("commentPopup", popup);
        return o;
    }

    /** Turns the session's favourite mark on the spot on or off. */
    static JsonObject swapFavoriteSpot(Call call, State state) {
        Store.User me = signedIn(call);
        Spot s = spot(call, state, "id");
        if (!s.favoredBy.remove(me.id)) s.favoredBy.add(me.id);
        // The spot comment popup favours the spot with a comment.
        String text = call.param("comment");
        if (text != null && !text.isBlank()) s.comments.add(comment(s, me, text, me.photos.isEmpty() ? "" : call.photoUrl(me.photos.get(0))));
        return ok();
    }

    /** A Comment of the spot comments list. */
    private static JsonObject comment(Spot s, Store.User u, String text, String photo) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", Integer.parseInt(u.id));
        user.addProperty("user_name", u.firstname);
        user.addProperty("user_photo", photo);
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", s.comments.size() + 1);
        c.addProperty("place_id", s.id);
        c.addProperty("comment", text);
        c.add("user", user);
        return c;
    }

    /** ICSpotCommentsData: one page of the spot's comments, newest first. */
    static JsonObject spotComments(Call call, State state) {
        Spot s = spot(call, state, "spot_id");
        int page = Math.max(1, intParam(call, "page", 1));
        int limit = Math.max(1, intParam(call, "limit", 20));
        int total = s.comments.size();
        int pages = Math.max(1, (total + limit - 1) / limit);
        JsonArray list = new JsonArray();
        for (int i = total - 1 - (page - 1) * limit, n = 0; i >= 0 && n < limit; i--, n++) list.add(s.comments.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_records", total);
        pagination.addProperty("current_page", page);
        pagination.addProperty("total_pages", pages);
        pagination.addProperty("next_page", Math.min(page + 1, pages));
        pagination.addProperty("previous_page", Math.max(page - 1, 1));
        JsonObject o = new JsonObject();
        o.add("data", list);
        o.add("pagination", pagination);
        return o;
    }

    /**
     * ICSearchFormResponse: the age range the session's member searches in (18 to 70 unless set), the city searched in
     * (an ICSingleSelectFilter over the members' cities and "Inner Circle", all of them; the member's own city unless set),
     * and the buttons.
     */
    static JsonObject searchForm(Call call, State state) {
        Store.User me = signedIn(call);
        Map<String, String> mine;
        synchronized (state) {
            mine = new LinkedHashMap<>(state.filters.getOrDefault(me.id, Map.of()));
        }
        JsonArray options = new JsonArray();
        for (int age = 18; age <= 70; age++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(age));
            o.addProperty("value", String.valueOf(age));
            o.addProperty("label", String.valueOf(age));
            options.add(o);
        }
        JsonObject values = new JsonObject();
        values.addProperty("age_from", mine.getOrDefault("age_from", "18"));
        values.addProperty("age_to", mine.getOrDefault("age_to", "70"));
        JsonObject age = new JsonObject();
        age.addProperty("name", "age");
        age.addProperty("label", "Age");
        age.addProperty("between-label", "Between");
        age.add("options", options);
        age.add("values", values);
        Set<String> cities = new java.util.TreeSet<>();
        for (Store.User u : call.store.users.values()) if (u.city != null) cities.add(u.city);
        JsonArray cityOptions = new JsonArray();
        cityOptions.add(option("Inner Circle", "All cities"));
        for (String c : cities) cityOptions.add(option(c, c));
        JsonObject city = new JsonObject();
        city.addProperty("type", "select");
        city.addProperty("name", "city");
        city.addProperty("title", "City");
        city.addProperty("label", "Search a city");
        city.add("options", cityOptions);
        city.addProperty("value", mine.getOrDefault("city", me.city != null ? me.city : "Inner Circle"));
        JsonObject search = new JsonObject();
        search.addProperty("label", "Search");
        JsonObject reset = new JsonObject();
        reset.addProperty("label", "Reset");
        JsonObject o = ok();
        o.addProperty("title", "Filters");
        o.addProperty("access", true);
        o.add("age", age);
        o.add("city", city);
        o.add("search", search);
        o.add("reset", reset);
        return o;
    }

    /** Stores the filters sent; "reset" clears them. */
    static JsonObject updateFilters(Call call, State state) {
        Store.User me = signedIn(call);
        synchronized (state) {
            Map<String, String> mine = state.filters.computeIfAbsent(me.id, k -> new LinkedHashMap<>());
            if ("true".equals(call.param("reset"))) mine.clear();
            for (String key : new String[]{"age_from", "age_to", "city"}) {
                if (call.param(key) != null) mine.put(key, call.param(key));
            }
        }
        return ok();
    }

    // region helpers

    /** An ICFilterOption whose id and value are the same. */
    private static JsonObject option(String id, String label) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("value", id);
        o.addProperty("label", label);
        return o;
    }

    private static Store.User signedIn(Call call) {
        Store.User me = call.user();
        if (me == null) throw new Call.Failure(401, 401, "Not signed in");
        return me;
    }

    private static Trip trip(Call call, State state, String param) {
        String key = call.param(param);
        Trip t = key == null ? null : state.trips.get(key);
        if (t == null) throw new Call.Failure(404, 404, "No such trip");
        return t;
    }

    private static Spot spot(Call call, State state, String param) {
        Spot s = state.spots.get(intParam(call, param, -1));
        if (s == null) throw new Call.Failure(404, 404, "No such spot");
        return s;
    }

    private static int intParam(Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonArray widgetUsers(Call call, Iterable<String> ids) {
        JsonArray users = new JsonArray();
        for (String id : ids) {
            Store.User u = call.store.users.get(id);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(u.id));
            o.addProperty("name", u.firstname);
            o.addProperty("photo", u.photos.isEmpty() ? "" : call.photoUrl(u.photos.get(0)));
            users.add(o);
        }
        return users;
    }

    private static JsonObject card(String id, String title, String subtitle, String action) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("title", title);
        c.addProperty("subtitle", subtitle);
        c.addProperty("action", action);
        return c;
    }

    private static JsonObject widget(String title, String format, JsonArray cards) {
        JsonObject w = new JsonObject();
        w.addProperty("title", title);
        w.addProperty("format", format);
        w.add("cards", cards);
        return w;
    }

    private static JsonArray arrayOf(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonObject obj(String key, JsonArray value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject data(JsonObject data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    // endregion

    /** The rate-the-app widget's buttons (v4/{action}, ICUserListResponse): the answer is stored and the widget is not asked again. */
    static JsonObject enjoyAnswer(Call call) {
        Store.User me = MembersRoutes.me(call);
        synchronized (call.store) {
            me.rateAnswer = call.param("answer");
            me.rateWidget = null;
        }
        return StartRoutes.ok();
    }

    /** ICViewsResponse for my favourites list: the members I marked (v4/swapfavorite), in the order I marked them. */
    static JsonObject favorites(Call call) {
        Store.User me = MembersRoutes.me(call);
        JsonArray users = new JsonArray();
        synchronized (call.store) {
            for (String id : stub.server.Social.of(call.store.social.favorites, me.id)) {
                Store.User u = call.store.users.get(id);
                if (u != null) users.add(MembersRoutes.member(call, me, u));
            }
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("title", "Favourites");
        o.add("users", users);
        return o;
    }
}
