// Backend stand-in, area "home and discover": the home members lists over GraphQL (GetMembers, GetOnlineMembers,
// GetNewMembers, GetNearbyMembers). New lists the other approved members newest first, online those signed in now,
// nearby those of the session's city; each page is cut at the cursor (an offset) and the limit.
// Social events (GetEventDetails, Apply/LeaveSocialEventAttendance, GetSocialEventComments, PostSocialEventComment,
// ReplySocialEventComment): an application waits for the organiser; leaving withdraws it; comments keep their replies.
package stub.server.routes;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import stub.server.Call;
import stub.server.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.function.BiPredicate;

public final class HomeGraph {

    /** A social event; applications maps a user id to WAITING, APPROVED or WITHDRAWN. */
    public static final class Event {
        public int id;
        public String name, city, location, description, start;
        public String organizerId;
        public final Map<String, String> applications = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id;
        String authorId, text, added;
        final List<Comment> replies = new ArrayList<>();
    }

    private static final Map<Store, List<Event>> EVENTS = new WeakHashMap<>();
    private static int nextCommentId = 1;

    private HomeGraph() {
    }

    /** This store's social events, seeded on first use: two in the first member's city, organised by the second member. */
    public static synchronized List<Event> events(Store store) {
        return EVENTS.computeIfAbsent(store, s -> {
            List<Store.User> members = new ArrayList<>(s.users.values());
            String city = members.isEmpty() ? "Amsterdam" : members.get(0).city;
            String organizer = members.size() > 1 ? members.get(1).id : null;
            String[][] seed = {
                    {"Wine tasting", "De Wijnkamer", "Taste wines from small vineyards.", "2027-06-12T19:00:00"},
                    {"Canal boat party", "Prinsengracht", "An evening on the water.", "2027-07-03T20:00:00"},
            };
            List<Event> list = new ArrayList<>();
            for (int i = 0; i < seed.length; i++) {
                Event e = new Event();
                e.id = i + 1;
                e.name = seed[i][0];
                e.city = city;
                e.location = seed[i][1];
                e.description = seed[i][2];
                e.start = seed[i][3];
                e.organizerId = organizer;
                list.add(e);
            }
            if (members.size() > 2) {
                Comment c = new Comment();
                c.id = nextCommentId++;
                c.authorId = members.get(2).id;
                c.text = "Who else is coming?";
                c.added = "2027-06-01T10:00:00";
                list.get(0).comments.add(c);
            }
            return list;
        });
    }

    /** Adds the home members lists and the social events to the GraphQL wiring of this store. */
    public static void wire(RuntimeWiring.Builder wiring, Store store) {
        wiring.type("Query", t -> t
                .dataFetcher("newUsers", env -> page(env, store, "new", (me, u) -> true, true))
                .dataFetcher("onlineUsers", env -> page(env, store, "online", (me, u) -> signedIn(store, u), false))
                .dataFetcher("nearbyUsers", env -> page(env, store, "nearby", (me, u) -> u.city != null && u.city.equals(me.city), false))
                .dataFetcher("socialEvent", env -> {
                    synchronized (HomeGraph.class) {
                        Event e = event(store, env.getArgument("id"));
                        return e == null ? null : event(env, store, e);
                    }
                }));
        wiring.type("Mutation", t -> t
                .dataFetcher("applyForSocialEventAttendance", env -> {
                    synchronized (HomeGraph.class) {
                        Event e = existing(store, env.getArgument("eventId"));
                        e.applications.put(me(env).id, "WAITING");
                        return Map.of("event_id", e.id, "application_status", "WAITING");
                    }
                })
                .dataFetcher("leaveSocialEventAttendance", env -> {
                    synchronized (HomeGraph.class) {
                        Event e = existing(store, env.getArgument("eventId"));
                        return e.applications.replace(me(env).id, "WITHDRAWN") != null;
                    }
                })
                .dataFetcher("postSocialEventComment", env -> {
                    synchronized (HomeGraph.class) {
                        Event e = existing(store, env.getArgument("eventId"));
                        Comment c = comment(me(env), env.getArgument("text"));
                        e.comments.add(c);
                        return comment(env, store, c);
                    }
                })
                .dataFetcher("replySocialEventComment", env -> {
                    synchronized (HomeGraph.class) {
                        Comment parent = null;
                        for (Event e : events(store)) for (Comment c : e.comments) if (c.id == (Integer) env.getArgument("commentId")) parent = c;
                        if (parent == null) throw new IllegalArgumentException("No such comment");
                        Comment reply = comment(me(env), env.getArgument("text"));
                        parent.replies.add(reply);
                        return comment(env, store, reply);
                    }
                }));
        wiring.type("SocialEvent", t -> t
                .dataFetcher("comments", env -> {
                    synchronized (HomeGraph.class) {
                        Event e = event(store, ((Map<?, ?>) env.getSource()).get("id"));
                        int from = 0;
                        try {
                            from = Math.max(0, Integer.parseInt(Objects.toString(env.getArgument("cursor"), "0")));
                        } catch (NumberFormatException ignored) {
                        }
                        Integer limitArg = env.getArgument("limit");
                        int limit = limitArg == null || limitArg <= 0 ? 20 : limitArg;
                        List<Map<String, Object>> items = new ArrayList<>();
                        for (int i = from; i < e.comments.size() && items.size() < limit; i++) items.add(comment(env, store, e.comments.get(i)));
                        int next = from + items.size();
                        Map<String, Object> page = new LinkedHashMap<>();
                        page.put("items", items);
                        page.put("next_cursor", next < e.comments.size() ? String.valueOf(next) : null);
                        page.put("total", e.comments.size());
                        return page;
                    }
                }));
    }

    private static Store.User me(DataFetchingEnvironment env) {
        Store.User me = ((Call) env.getGraphQlContext().get(Call.class)).user();
        if (me == null) throw new IllegalStateException("Not signed in");
        return me;
    }

    private static Event event(Store store, Object id) {
        for (Event e : events(store)) if (Objects.equals(String.valueOf(e.id), String.valueOf(id))) return e;
        return null;
    }

    private static Event existing(Store store, Object id) {
        Event e = event(store, id);
        if (e == null) throw new IllegalArgumentException("No such event");
        return e;
    }

    private static Comment comment(Store.User author, String text) {
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.authorId = author.id;
        c.text = text;
        c.added = java.time.LocalDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        return c;
    }

    /** A SocialEventComment (or reply) with its author and, for a comment, its replies. */
    private static Map<String, Object> comment(DataFetchingEnvironment env, Store store, Comment c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(c.id));
        m.put("text", c.text);
        m.put("added", c.added);
        Store.User author = store.users.get(c.authorId);
        m.put("author", author == null ? null : member(env, author));
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Comment r : c.replies) replies.add(comment(env, store, r));
        m.put("replies", replies);
        return m;
    }

    /** A SocialEvent as GetEventDetails reads it: the viewer's own application status among the rest. */
    private static Map<String, Object> event(DataFetchingEnvironment env, Store store, Event e) {
        Store.User me = me(env);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("name", e.name);
        m.put("start_datetime", e.start);
        m.put("end_datetime", null);
        m.put("city", e.city);
        m.put("location", e.location);
        m.put("address", null);
        m.put("postcode", null);
        m.put("phone", null);
        m.put("email", null);
        m.put("type", "INNER_CIRCLE");
        m.put("photo", null);
        m.put("cover_photo", null);
        m.put("description", e.description);
        m.put("website", null);
        m.put("button_label", null);
        Store.User organizer = e.organizerId == null ? null : store.users.get(e.organizerId);
        m.put("organizer", organizer == null ? null : member(env, organizer));
        m.put("photos", List.of());
        m.put("video_url", null);
        List<Map<String, Object>> attendees = new ArrayList<>();
        for (Map.Entry<String, String> a : e.applications.entrySet()) {
            Store.User u = store.users.get(a.getKey());
            if (u != null && "APPROVED".equals(a.getValue())) attendees.add(member(env, u));
        }
        m.put("attendees", attendees);
        m.put("viewer_application_status", e.applications.get(me.id));
        m.put("attendance_mode", "APPLY");
        return m;
    }

    /** A member as GraphQL's User (the fields a query leaves out are dropped). */
    static Map<String, Object> member(DataFetchingEnvironment env, Store.User u) {
        Call call = env.getGraphQlContext().get(Call.class);
        List<String> photos = new ArrayList<>();
        for (Store.Photo p : u.photos) photos.add(call.photoUrl(p));
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", u.id);
        user.put("uuid", u.uuid);
        user.put("name", u.firstname == null ? "" : u.firstname);
        user.put("age", u.age == null ? null : Integer.parseInt(u.age));
        user.put("city", u.city);
        user.put("admin_city", u.city);
        user.put("photo", photos.isEmpty() ? null : photos.get(0));
        user.put("big_photo", photos.isEmpty() ? null : photos.get(0));
        user.put("photos", photos);
        user.put("job_title", null);
        return user;
    }

    private static boolean signedIn(Store store, Store.User u) {
        for (Store.Session s : store.sessions.values()) if (u.id.equals(s.userId)) return true;
        return false;
    }

    /** A UsersPage of the other approved members that pass the test. */
    private static Map<String, Object> page(DataFetchingEnvironment env, Store store, String list,
                                            BiPredicate<Store.User, Store.User> test, boolean newestFirst) {
        Call call = env.getGraphQlContext().get(Call.class);
        Store.User me = call.user();
        if (me == null) throw new IllegalStateException("Not signed in");
        List<Store.User> members = new ArrayList<>();
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (!u.id.equals(me.id) && "approved".equals(u.type) && test.test(me, u)) members.add(u);
            }
        }
        if (newestFirst) Collections.reverse(members);
        int from = 0;
        try {
            from = Math.max(0, Integer.parseInt(Objects.toString(env.getArgument("cursor"), "0")));
        } catch (NumberFormatException ignored) {
        }
        Integer limitArg = env.getArgument("limit");
        int limit = limitArg == null || limitArg <= 0 ? 10 : limitArg;
        List<Map<String, Object>> users = new ArrayList<>();
        for (int i = from; i < members.size() && users.size() < limit; i++) {
            Store.User u = members.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("likes_event_payload", "home-" + list + ":" + u.uuid);
            item.put("user", member(env, u));
            users.add(item);
        }
        int next = from + users.size();
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("users", users);
        page.put("next_cursor", next < members.size() ? String.valueOf(next) : null);
        return page;
    }
}
