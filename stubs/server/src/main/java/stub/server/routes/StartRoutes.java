// Backend stand-in, area "start and session": v4/get-session, v5/sync-legacy, v5/config, v5/translations, v4/intro,
// v4/logout, and the shell's device and tracking calls at start: v4/device, v4/track, v4/campaign, v4/push-open,
// and the tab counters (v4/counters), which also carry the member's queued alerts and toasts (an alert's button tapped:
// v4/alert-open).
// Answers are built from the store: the session's user and the seeded settings.
package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.server.Call;
import stub.server.Social;
import stub.server.StandInServer;
import stub.server.Store;

import java.util.Map;
import java.util.Set;

public final class StartRoutes {

    public static void register(StandInServer server) {
        server.route("GET", "v4/get-session", StartRoutes::getSession);
        server.route("GET", "v5/sync-legacy", StartRoutes::syncLegacy);
        server.route("GET", "v5/config", call -> data(AuthRoutes.config(call)));
        server.route("GET", "v5/translations", call -> data(call.store.settings.get("translations").getAsJsonObject()));
        server.route("GET", "v4/intro", StartRoutes::intro);
        server.route("GET", "v4/logout", StartRoutes::logout);
        server.route("GET", "v4/device", StartRoutes::device);
        server.route("GET", "v4/track", StartRoutes::track);
        server.route("GET", "v4/campaign", StartRoutes::campaign);
        server.route("GET", "v4/push-open", StartRoutes::pushOpen);
        server.route("GET", "v4/counters", StartRoutes::counters);
        server.route("GET", "v4/alert-open", StartRoutes::alertOpen);
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject data(JsonObject data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    /** ICSession: unsuccessful when the session is not signed in (the app then starts signed out); else the user, its type and its photos. */
    static JsonObject getSession(Call call) {
        if (call.param("app_version") != null) call.session.appVersion = call.param("app_version");
        JsonObject o = ok();
        Store.User u = call.user();
        if (u == null) {
            o.addProperty("success", false);
            return o;
        }
        JsonArray photos = new JsonArray();
        for (Store.Photo p : u.photos) {
            JsonObject photo = new JsonObject();
            photo.addProperty("id", p.id);
            photo.addProperty("photo", call.photoUrl(p));
            photo.addProperty("photo_big", call.photoUrl(p));
            photo.addProperty("status", p.status);
            photo.addProperty("album", p.album);
            photos.add(photo);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", u.id);
        user.addProperty("uuid", u.uuid);
        user.addProperty("email", u.email);
        user.addProperty("firstname", u.firstname);
        user.addProperty("lastname", u.lastname);
        user.addProperty("gender", u.gender);
        user.addProperty("age", u.age);
        user.addProperty("star_sign_name", MembersRoutes.starSign(u));
        user.addProperty("locale", u.locale);
        user.addProperty("approved", "approved".equals(u.type) ? 1 : 0);
        if (!u.photos.isEmpty()) user.addProperty("photo", call.photoUrl(u.photos.get(0)));
        o.addProperty("type", u.type);
        if ("registered".equals(u.type)) {
            // The waiting list shows the address it will write to (ICField), editable there (v4/save-email).
            JsonObject email = new JsonObject();
            email.addProperty("value", u.email);
            email.addProperty("placeholder", "E-mail");
            o.add("email", email);
        }
        o.add("user", user);
        o.add("photos", photos);
        // ICSessionParams: the undo action (the undos screen once the user has none left); no photo crop, as with no params.
        JsonObject params = new JsonObject();
        params.addProperty("photo-crop", 0);
        params.addProperty("undo-action", MoneyRoutes.undoAction(call, u));
        o.add("params", params);
        // ICSettings: GPS may not be skipped; the likes tab keeps its own tabs (no "likes" block).
        JsonObject settings = new JsonObject();
        settings.addProperty("skip-gps", false);
        o.add("settings", settings);
        if (u.onboarding != null) o.add("onboarding-tooltip", u.onboarding);
        AuthRoutes.addSetup(call, u, o);
        AuthRoutes.addHidden(call, u, o);
        return o;
    }

    /** ICLegacyResponse: the seeded update (ICUpdate) when the session's app version is older than it. */
    static JsonObject syncLegacy(Call call) {
        JsonObject o = ok();
        JsonObject update = call.store.settings.getAsJsonObject("app_update");
        String version = call.session.appVersion;
        if (update != null && version != null && older(version, update.get("version").getAsString())) {
            JsonObject u = update.deepCopy();
            u.remove("_about");
            o.add("update", u);
        }
        return o;
    }

    /** Dotted version numbers compared part by part: "0.9" is older than "1.0", "1.0" than "1.0.1". */
    static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0, y = i < b.length ? number(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** ICIntro: the seeded intro with the phone codes of the config. */
    static JsonObject intro(Call call) {
        JsonObject o = call.store.settings.getAsJsonObject("intro").deepCopy();
        o.add("country_phone_configs", call.store.settings.getAsJsonObject("config").get("country_phone_configs"));
        AuthRoutes.addInvite(call, o);
        o.addProperty("success", true);
        return o;
    }

    /** Signs the session out; the device token given stops being the user's. */
    static JsonObject logout(Call call) {
        Store.User u = call.user();
        String token = call.param("device_token");
        if (u != null && token != null && token.equals(u.deviceToken)) u.deviceToken = null;
        call.session.userId = null;
        return ok();
    }

    /** The device's push token and advertising id, kept on the signed-in user. */
    static JsonObject device(Call call) {
        Store.User u = signedIn(call);
        String token = call.param("device_token");
        String idfa = call.param("idfa");
        if (token != null) u.deviceToken = token;
        if (idfa != null) u.idfa = idfa;
        return ok();
    }

    /** A tracked e-mail link opened in the app: written to the log. */
    static JsonObject track(Call call) {
        String id = call.param("track_id");
        String email = call.param("track_email");
        if (id == null || email == null) throw new Call.Failure(400, 400, "track_id and track_email are needed");
        call.store.log.accept("[track] " + id + " for " + email);
        return ok();
    }

    /** The install campaign (attribution fields), kept on the signed-in user. */
    static JsonObject campaign(Call call) {
        Store.User u = signedIn(call);
        synchronized (u.campaign) {
            u.campaign.putAll(call.params);
        }
        return ok();
    }

    /** A push notification opened in the app: written to the log. */
    static JsonObject pushOpen(Call call) {
        String id = call.param("push_id");
        if (id == null) throw new Call.Failure(400, 400, "push_id is needed");
        call.store.log.accept("[push] opened " + id);
        return ok();
    }

    /** An alert's button tapped (its id, as queued): written to the log with the member who opened it. */
    static JsonObject alertOpen(Call call) {
        Store.User u = signedIn(call);
        String id = call.param("alert_id");
        if (id == null) throw new Call.Failure(400, 400, "alert_id is needed");
        call.store.log.accept("[alert] user " + u.id + " opened alert " + id);
        return ok();
    }

    /**
     * ICOnlineResponse: unread messages, likes not yet answered, and matches with no message yet. The main screen asks for
     * it once it is up (and on each socket connection), so it also hands over the member's oldest queued alert and toast
     * (ICServiceResponse alerts, toasts), each once.
     */
    static JsonObject counters(Call call) {
        Store.User u = signedIn(call);
        int message = 0, like = 0, match = 0;
        synchronized (call.store) {
            Social s = call.store.social;
            message = unreadMessages(s, u.id);
            for (Map.Entry<String, Set<String>> e : s.likes.entrySet()) {
                String other = e.getKey();
                if (!e.getValue().contains(u.id)) continue;
                if (s.matched(u.id, other)) {
                    if (s.conversation(u.id, other).isEmpty()) match++;
                } else if (!Social.of(s.skips, u.id).contains(other)) {
                    like++;
                }
            }
        }
        JsonObject counters = new JsonObject();
        counters.addProperty("message", message);
        counters.addProperty("match", match);
        counters.addProperty("like", like);
        JsonObject o = ok();
        o.add("counters", counters);
        synchronized (u) {
            for (String queue : new String[] {"alerts", "toasts"}) {
                JsonArray pending = "alerts".equals(queue) ? u.alerts : u.toasts;
                if (pending.isEmpty()) continue;
                JsonArray next = new JsonArray();
                next.add(pending.remove(0));
                o.add(queue, next);
            }
        }
        return o;
    }

    /** The messages to a member not yet read: the "message" counter (also the count a message pushed over the socket carries). */
    static int unreadMessages(Social s, String userId) {
        int unread = 0;
        for (Social.Message m : s.messages) {
            if (m.to.equals(userId) && m.id > s.readUpTo(userId, m.from)) unread++;
        }
        return unread;
    }

    private static Store.User signedIn(Call call) {
        Store.User u = call.user();
        if (u == null) throw new Call.Failure(401, 401, "Not signed in");
        return u;
    }
}
