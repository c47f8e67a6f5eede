// Backend stand-in: the in-memory state every route reads and writes, seeded from seed.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class Store {

    /** A member or a new user; type is the session type the app routes on (registering, registered, hidden, approved). */
    public static final class User {
        public String id, uuid, email, firstname, lastname, city, locale, age, type, deviceToken, idfa;
        public int gender;
        public final List<Photo> photos = new ArrayList<>();
        /** The install campaign the app reported (v4/campaign). */
        public final Map<String, String> campaign = new LinkedHashMap<>();
        /** Money: the stored receipt and subscription ("subscription") and the consumable balances ("balances"). */
        public final JsonObject money = new JsonObject();
        /** Sign-in and registration: phone, Google account, the fields the wizard PATCHes (by their JSON keys),
         *  face verification and e-mail settings. The profile part keeps its saved "fields", "settings" and "reports" in
         *  profile too. */
        public String phone, socialId, faceSessionId;
        public boolean faceVerified, faceAttempted;
        /** Submitted the registration wizard (v5/register); once approved, the post-approval setup is due. */
        public boolean submitted;
        public final JsonObject profile = new JsonObject();
        public final JsonObject emailSettings = new JsonObject();
        /** What the server has for the member to see next (ICAlert, ICToast), oldest first; each is sent once (v4/counters). */
        public final JsonArray alerts = new JsonArray(), toasts = new JsonArray();
        /** The "rate the app" question (ICRateWidget) the member still has to answer, null once answered; the answer given. */
        public JsonObject rateWidget;
        public String rateAnswer;
        /** The app's tips for this member (ICOnboardingItem), sent with the session; null for none. */
        public JsonArray onboarding;
    }

    public static final class Photo {
        public long id;
        public String album;
        public int status;
    }

    /** One PHPSESSID; userId is null until a sign-in binds it. */
    public static final class Session {
        public final String id;
        public volatile String userId;
        /** The app version given at v4/get-session. */
        public volatile String appVersion;
        Session(String id) { this.id = id; }
    }

    /** A code "sent" to an e-mail address, with the wrong tries made against it. */
    public static final class PendingCode {
        public final int code;
        public int wrongTries;
        public PendingCode(int code) { this.code = code; }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    public final Map<String, PendingCode> emailCodes = new LinkedHashMap<>();
    /** Likes, matches, messages and the rest of what members do to each other. */
    public final Social social = new Social();
    /** Codes "sent" by SMS, by phone number. */
    public final Map<String, PendingCode> smsCodes = new LinkedHashMap<>();
    /** Settings the app reads at start: config, translations, intro, e-mail code screen and the GraphQL app config. */
    public final JsonObject settings;
    public final SecureRandom random = new SecureRandom();
    public Consumer<String> log = line -> System.out.println(line);
    private long nextUserId = 1, nextPhotoId = 1, nextAlertId = 1;
    /** The uploaded picture of each photo (v4/save-photo) by photo id, served back at its address; seeded photos have none. */
    public final java.util.Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();

    public Store(JsonObject seed) {
        settings = seed.getAsJsonObject("settings");
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            User u = newUser(m.get("email").getAsString());
            u.firstname = m.get("firstname").getAsString();
            u.lastname = m.get("lastname").getAsString();
            u.gender = m.get("gender").getAsInt();
            u.age = m.get("age").getAsString();
            u.city = m.get("city").getAsString();
            u.type = m.get("type").getAsString();
            if (m.has("birthday")) u.profile.add("birthday", m.get("birthday"));
            if (m.has("alerts")) for (JsonElement a : m.getAsJsonArray("alerts")) queueAlert(u, a.getAsJsonObject());
            if (m.has("toasts")) u.toasts.addAll(m.getAsJsonArray("toasts"));
            if (m.has("rate_widget")) u.rateWidget = m.getAsJsonObject("rate_widget");
            if (m.has("onboarding")) u.onboarding = m.getAsJsonArray("onboarding");
            addPhoto(u);
        }
    }

    public static Store seeded() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public synchronized User newUser(String email) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.uuid = UUID.randomUUID().toString();
        u.email = email;
        u.locale = "en";
        u.type = "registering";
        users.put(u.id, u);
        return u;
    }

    /** Queues an alert (ICAlert: a dialog, a sheet or a full screen) for the member, with the next alert id (v4/alert-open names it). */
    public synchronized void queueAlert(User u, JsonObject alert) {
        alert.addProperty("id", String.valueOf(nextAlertId++));
        u.alerts.add(alert);
    }

    public synchronized Photo addPhoto(User u) {
        Photo p = new Photo();
        p.id = nextPhotoId++;
        p.album = "public";
        p.status = 1;
        u.photos.add(p);
        return p;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    public synchronized User userBySocial(String socialId) {
        for (User u : users.values()) {
            if (socialId.equals(u.socialId)) return u;
        }
        return null;
    }

    public synchronized User userByEmail(String email) {
        for (User u : users.values()) {
            if (email.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    public Session newSession() {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""));
        sessions.put(s.id, s);
        return s;
    }

    public User userOf(Session s) {
        String id = s == null ? null : s.userId;
        synchronized (this) {
            return id == null ? null : users.get(id);
        }
    }

    public JsonArray array(String key) {
        return settings.getAsJsonArray(key);
    }
}
