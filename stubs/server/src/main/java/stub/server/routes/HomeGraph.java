// Backend stand-in, area "home and discover": the home members lists over GraphQL (GetMembers, GetOnlineMembers,
// GetNewMembers, GetNearbyMembers). New lists the other approved members newest first, online those signed in now,
// nearby those of the session's city; each page is cut at the cursor (an offset) and the limit.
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
import java.util.function.BiPredicate;

public final class HomeGraph {

    private HomeGraph() {
    }

    /** Adds the home members lists to the GraphQL wiring of this store. */
    public static void wire(RuntimeWiring.Builder wiring, Store store) {
        wiring.type("Query", t -> t
                .dataFetcher("newUsers", env -> page(env, store, "new", (me, u) -> true, true))
                .dataFetcher("onlineUsers", env -> page(env, store, "online", (me, u) -> signedIn(store, u), false))
                .dataFetcher("nearbyUsers", env -> page(env, store, "nearby", (me, u) -> u.city != null && u.city.equals(me.city), false)));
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
            List<String> photos = new ArrayList<>();
            for (Store.Photo p : u.photos) photos.add(call.photoUrl(p));
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", u.id);
            user.put("uuid", u.uuid);
            user.put("name", u.firstname == null ? "" : u.firstname);
            user.put("age", u.age == null ? null : Integer.parseInt(u.age));
            user.put("photo", photos.isEmpty() ? null : photos.get(0));
            user.put("big_photo", photos.isEmpty() ? null : photos.get(0));
            user.put("photos", photos);
            user.put("job_title", null);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("likes_event_payload", "home-" + list + ":" + u.uuid);
            item.put("user", user);
            users.add(item);
        }
        int next = from + users.size();
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("users", users);
        page.put("next_cursor", next < members.size() ? String.valueOf(next) : null);
        return page;
    }
}
