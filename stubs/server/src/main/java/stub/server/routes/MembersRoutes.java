// Backend stand-in, area "members and likes": v4/savelike (like, skip, superlike; two likes make a match, announced on
// the socket to both members), v4/remove-like, v4/consume's undo of the last skip (unskipLast), v4/user (a member's profile,
// with its menu's labels and the member's star sign: the sign of the birth date, its compatibility with mine by element,
// the same element, fire with air or earth with water, or other),
// v5/match-recommendations and its screen, v4/match, v4/swapfavorite, v4/swapignore and v4/likes (who liked me).
package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.server.Call;
import stub.server.Social;
import stub.server.StandInServer;
import stub.server.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MembersRoutes {

    /** ICService.LikeType ordinals. */
    static final int DISLIKE = 0, LIKE = 1;

    public static void register(StandInServer server) {
        server.route("GET", "v4/savelike", call -> saveLike(server, call));
        server.route("GET", "v4/remove-like", MembersRoutes::removeLike);
        server.route("GET", "v4/user", MembersRoutes::user);
        server.route("GET", "v5/match-recommendations/screen", MembersRoutes::recommendationsScreen);
        server.route("GET", "v5/match-recommendations", MembersRoutes::recommendations);
        server.route("GET", "v4/match", MembersRoutes::match);
        server.route("GET", "v4/swapfavorite", call -> swap(call, call.store.social.favorites));
        server.route("GET", "v4/swapignore", call -> swap(call, call.store.social.ignores));
        server.route("GET", "v4/likes", MembersRoutes::likes);
    }

    /**
     * GraphQL permissions: a signed-in, approved member may like and message, and with a membership open members from the
     * home members widget; anyone else may not.
     */
    public static Map<String, Object> permissions(Store.User u) {
        boolean approved = u != null && "approved".equals(u.type);
        Map<String, Object> p = new java.util.LinkedHashMap<>();
        p.put("can_like", approved);
        p.put("can_message", approved);
        p.put("members_widget", Map.of("can_open_user", approved && MoneyRoutes.subscribed(u)));
        return p;
    }

    /** GraphQL monetisation: nothing can be bought here, so no member is subscribed and every wallet is empty. */
    public static Map<String, Object> monetisation() {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("is_subscribed", false);
        m.put("is_lto_active", false);
        m.put("wallet", Map.of("boosts", 0, "superlikes", 0, "date_coins", 0));
        return m;
    }

    /** The signed-in user, or a 401 failure. */
    static Store.User me(Call call) {
        Store.User u = call.user();
        if (u == null) throw new Call.Failure(401, 401, "Not signed in");
        return u;
    }

    /** Another member named by the id parameter, or a 404 failure. */
    static Store.User other(Call call, String param) {
        String id = call.param(param);
        Store.User u;
        synchronized (call.store) {
            u = id == null ? null : call.store.users.get(id);
        }
        if (u == null) throw new Call.Failure(404, 404, "No such member");
        return u;
    }

    static int age(Store.User u) {
        try {
            return Integer.parseInt(u.age);
        } catch (Exception e) {
            return 0;
        }
    }

    static String photo(Call call, Store.User u) {
        return u.photos.isEmpty() ? null : call.photoUrl(u.photos.get(0));
    }

    /** An ICMember as the lists and the profile read it, with my relation to the member. */
    static JsonObject member(Call call, Store.User me, Store.User u) {
        Social s = call.store.social;
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("uuid", u.uuid);
        o.addProperty("name", u.firstname);
        o.addProperty("firstname", u.firstname);
        o.addProperty("age", age(u));
        o.addProperty("gender", u.gender);
        o.addProperty("photo", photo(call, u));
        o.addProperty("big_photo", photo(call, u));
        JsonArray photos = new JsonArray();
        for (Store.Photo p : u.photos) photos.add(call.photoUrl(p));
        o.add("photos", photos);
        if (u.city != null) o.addProperty("label", u.city);
        o.addProperty("favorite", Social.of(s.favorites, me.id).contains(u.id));
        o.addProperty("ignore", Social.of(s.ignores, me.id).contains(u.id));
        o.addProperty("mutual", s.matched(me.id, u.id));
        o.addProperty("is-liked", s.liked(me.id, u.id));
        o.addProperty("likes-event-payload", "user-" + u.id);
        o.add("superlike-popup", superlikePopup(call, me));
        o.add("prompts", prompts(call, u));
        return o;
    }

    /** ICViewProfilePrompt: the prompts the member answered in the profile editor, question and answer. */
    static JsonArray prompts(Call call, Store.User u) {
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : ProfileRoutes.prompts(u)) {
            JsonObject saved = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("type", "prompt");
            p.addProperty("title", ProfileRoutes.questionTitle(call, saved.get("slug").getAsString(), saved.get("option").getAsString()));
            p.addProperty("text", saved.get("value").getAsString());
            p.addProperty("size", 0);
            p.addProperty("trim", 0);
            p.add("colors", new JsonArray());
            p.addProperty("text-color", "#000000");
            list.add(p);
        }
        return list;
    }

    /** ICSuperlikePopup: with no superlikes left its action is the superlikes paywall, else it has none. */
    static JsonObject superlikePopup(Call call, Store.User me) {
        JsonObject p = new JsonObject();
        int left = MoneyRoutes.balance(call, me, "superlikes");
        p.addProperty("count", left);
        p.addProperty("enabled", true);
        p.addProperty("button-superlike", "Superlike");
        p.addProperty("button-cancel", "Cancel");
        p.addProperty("comment-placeholder", "Add a message");
        if (left <= 0) p.addProperty("button-action", "zalrito://superlikes");
        return p;
    }

    static JsonObject saveLike(StandInServer server, Call call) {
        Store.User me = me(call);
        Store.User to = other(call, "id");
        int type = Integer.parseInt(call.param("type") == null ? "1" : call.param("type"));
        boolean superlike = "1".equals(call.param("is-super"));
        Social s = call.store.social;
        boolean newMatch;
        synchronized (call.store) {
            if (type != DISLIKE && superlike) {
                int left = MoneyRoutes.balance(call, me, "superlikes");
                if (left <= 0) throw new Call.Failure(400, 400, "No superlikes left");
                MoneyRoutes.setBalance(me, "superlikes", left - 1);
            }
            boolean before = s.matched(me.id, to.id);
            if (type == DISLIKE) {
                Social.of(s.likes, me.id).remove(to.id);
                Social.of(s.superlikes, me.id).remove(to.id);
                Social.of(s.skips, me.id).add(to.id);
            } else {
                Social.of(s.skips, me.id).remove(to.id);
                Social.of(s.likes, me.id).add(to.id);
                if (superlike) Social.of(s.superlikes, me.id).add(to.id);
            }
            newMatch = !before && s.matched(me.id, to.id);
        }
        call.store.log.accept("[like] " + me.id + (type == DISLIKE ? " skipped " : superlike ? " superliked " : " liked ") + to.id);
        if (newMatch) {
            // The socket server writes its events with Jackson, so the alert goes as a plain map.
            server.sockets().sendTo(me.id, "message", StandInServer.GSON.fromJson(matchAlert(call, to), Map.class));
            server.sockets().sendTo(to.id, "message", StandInServer.GSON.fromJson(matchAlert(call, me), Map.class));
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("match", newMatch);
        return o;
    }

    /** The socket "message" that carries an "it's a match" alert about the member matched with. */
    static JsonObject matchAlert(Call call, Store.User with) {
        JsonObject full = new JsonObject();
        full.addProperty("id", with.id);
        full.addProperty("photo_2", photo(call, with));
        full.addProperty("name", with.firstname);
        full.addProperty("title", "It's a match!");
        full.addProperty("placeholder", "Say hello to " + with.firstname);
        JsonObject o = new JsonObject();
        o.addProperty("type", "match");
        o.addProperty("user_id", Integer.parseInt(with.id));
        o.add("full", full);
        return o;
    }

    static JsonObject removeLike(Call call) {
        Store.User me = me(call);
        Store.User to = other(call, "id");
        synchronized (call.store) {
            Social.of(call.store.social.likes, me.id).remove(to.id);
            Social.of(call.store.social.superlikes, me.id).remove(to.id);
        }
        return StartRoutes.ok();
    }

    /** Undo (v4/consume item 7, answered by MoneyRoutes.undo, which takes one from the balance): the last member
     *  skipped comes back into the recommendations; gives his id, or null. */
    static String unskipLast(Call call, Store.User me) {
        String undone = null;
        synchronized (call.store) {
            Set<String> skips = Social.of(call.store.social.skips, me.id);
            for (String id : skips) undone = id;
            if (undone != null) skips.remove(undone);
        }
        if (undone != null) call.store.log.accept("[like] " + me.id + " undid the skip of " + undone);
        return undone;
    }

    static JsonObject user(Call call) {
        Store.User me = me(call);
        Store.User u = other(call, "id");
        Social s = call.store.social;
        JsonObject o = StartRoutes.ok();
        synchronized (call.store) {
            o.add("user", member(call, me, u));
            o.addProperty("like", s.liked(me.id, u.id));
            // "unlike": the like I gave can be taken back.
            o.addProperty("unlike", s.liked(me.id, u.id));
            o.addProperty("favorite", Social.of(s.favorites, me.id).contains(u.id));
            o.addProperty("ignore", Social.of(s.ignores, me.id).contains(u.id));
            o.add("extra", menuLabels(u));
            if (starSign(me) != null && starSign(u) != null) o.add("star-sign", starSignMatch(me, u));
        }
        o.addProperty("title", u.firstname);
        return o;
    }

    /** The profile menu's item titles by the keys the app reads; it shows the add or remove, hide or show of each pair. */
    static JsonObject menuLabels(Store.User u) {
        JsonObject extra = new JsonObject();
        extra.addProperty("favorites-add", "Add " + u.firstname + " to favourites");
        extra.addProperty("favorites-remove", "Remove " + u.firstname + " from favourites");
        extra.addProperty("ignore", "Hide " + u.firstname);
        extra.addProperty("unignore", "Show " + u.firstname + " again");
        extra.addProperty("report", "Report " + u.firstname);
        extra.addProperty("unlike", "Take back your like");
        return extra;
    }

    /** The signs in the year's order from Capricorn; i % 4 is the element (earth, air, water, fire). */
    static final String[] SIGNS = {"capricorn", "aquarius", "pisces", "aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius"};
    /** The day of each month on which the next sign begins. */
    static final int[] SIGN_STARTS = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    /** The star sign of the member's birth date (the registration's "birthday", year-month-day), or null without one. */
    public static String starSign(Store.User u) {
        if (!u.profile.has("birthday")) return null;
        String[] date = u.profile.get("birthday").getAsString().split("-");
        int month = Integer.parseInt(date[1]);
        return SIGNS[(Integer.parseInt(date[2]) >= SIGN_STARTS[month - 1] ? month : month - 1) % 12];
    }

    /** ICStarSign: the member's sign and how it goes with mine. */
    static JsonObject starSignMatch(Store.User me, Store.User u) {
        int mine = java.util.Arrays.asList(SIGNS).indexOf(starSign(me)) % 4, theirs = java.util.Arrays.asList(SIGNS).indexOf(starSign(u)) % 4;
        int score = mine == theirs ? 90 : mine % 2 == theirs % 2 ? 75 : 50;
        JsonObject o = new JsonObject();
        o.addProperty("show-tooltip", false);
        o.addProperty("sign", starSign(u));
        o.addProperty("compatibility-score", String.valueOf(score));
        o.addProperty("compatibility-message", score == 90 ? "same-element" : score == 75 ? "kindred-elements" : "other-elements");
        o.addProperty("compatibility-title", "Star sign match");
        return o;
    }

    /** Approved members other than me that I have not liked, skipped or hidden yet, in id order. */
    static List<Store.User> candidates(Call call, Store.User me) {
        Social s = call.store.social;
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : call.store.users.values()) {
            if (u.id.equals(me.id) || !"approved".equals(u.type)) continue;
            if (s.liked(me.id, u.id) || Social.of(s.skips, me.id).contains(u.id)) continue;
            if (Social.of(s.ignores, me.id).contains(u.id)) continue;
            list.add(u);
        }
        return list;
    }

    static JsonObject recommendationsScreen(Call call) {
        Store.User me = me(call);
        JsonObject screen = new JsonObject();
        boolean empty;
        synchronized (call.store) {
            empty = candidates(call, me).isEmpty();
        }
        screen.addProperty("title", empty ? "No one new for now" : "");
        screen.addProperty("text", empty ? "Come back later to see new members" : "");
        screen.addProperty("button_label", empty ? "Change filters" : "");
        screen.addProperty("button_url", empty ? "zalrito://search" : "");
        screen.addProperty("type", empty ? "empty" : "recommendations");
        JsonObject data = new JsonObject();
        data.addProperty("heartbeat", 60);
        data.add("screen", screen);
        data.addProperty("boost_end_toast", "");
        JsonObject o = StartRoutes.ok();
        o.add("data", data);
        return o;
    }

    static JsonObject recommendations(Call call) {
        Store.User me = me(call);
        JsonArray users = new JsonArray();
        synchronized (call.store) {
            for (Store.User u : candidates(call, me)) {
                JsonObject m = new JsonObject();
                m.addProperty("id", Integer.parseInt(u.id));
                m.addProperty("name", u.firstname);
                m.addProperty("age", age(u));
                m.addProperty("gender", u.gender);
                m.addProperty("photo", photo(call, u));
                m.addProperty("big_photo", photo(call, u));
                m.addProperty("city", u.city);
                m.addProperty("likes_event_payload", "user-" + u.id);
                users.add(m);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("boost_expiration_date_time", "");
        data.add("users", users);
        JsonObject o = StartRoutes.ok();
        o.add("data", data);
        return o;
    }

    /** ICWallResponse: the same candidates as the recommendations, as members. */
    static JsonObject match(Call call) {
        Store.User me = me(call);
        JsonArray users = new JsonArray();
        synchronized (call.store) {
            for (Store.User u : candidates(call, me)) users.add(member(call, me, u));
        }
        JsonObject o = StartRoutes.ok();
        o.add("users", users);
        o.addProperty("heartbeat", 60);
        return o;
    }

    static JsonObject swap(Call call, Map<String, Set<String>> map) {
        Store.User me = me(call);
        Store.User u = other(call, "id");
        boolean on;
        synchronized (call.store) {
            Set<String> set = Social.of(map, me.id);
            on = set.add(u.id) || !set.remove(u.id);
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("value", on);
        return o;
    }

    /** ICViewsResponse: who liked me and is still unanswered (not liked back, skipped or hidden). */
    static JsonObject likes(Call call) {
        Store.User me = me(call);
        Social s = call.store.social;
        JsonArray users = new JsonArray();
        synchronized (call.store) {
            for (Store.User u : call.store.users.values()) {
                if (u.id.equals(me.id) || !s.liked(u.id, me.id)) continue;
                if (s.liked(me.id, u.id) || Social.of(s.skips, me.id).contains(u.id)) continue;
                if (Social.of(s.ignores, me.id).contains(u.id)) continue;
                JsonObject m = member(call, me, u);
                // Who liked me stays blurred until I subscribe.
                m.addProperty("hidden", MoneyRoutes.subscription(me) == null ? 1 : 0);
                m.addProperty("type", Social.of(s.superlikes, u.id).contains(me.id) ? "superlike" : "like");
                users.add(m);
            }
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("title", "Likes");
        o.addProperty("url", "");
        o.add("users", users);
        return o;
    }
}
