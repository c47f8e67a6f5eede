// Backend stand-in, area "sign-in and registration": v4/email-auth/screen, v5/auth/request-email-code (the code is
// printed to the server log) and v5/auth/auth-with-email (binds the PHPSESSID session to the user, new or known);
// the same by SMS (v5/auth/request-sms-code, v5/auth/auth-with-sms) and Google (v5/auth/auth-with-social); connecting
// an e-mail, phone or Google account during registration (v5/auth/attach-*); the registration wizard
// (v5/registration/me, PATCH v5/profile, v5/onboarding-survey, v5/profile-photos, v5/register), face verification, the invite code, the
// waiting list's e-mail, the hidden account's screen, unhiding and the e-mail settings.
package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.server.Call;
import stub.server.StandInServer;
import stub.server.Store;

public final class AuthRoutes {

    /** Error codes the app reads: 1002 makes it ask for a new code. */
    static final int BAD_EMAIL = 1000, WRONG_CODE = 1001, NEW_CODE_NEEDED = 1002;
    static final int MAX_WRONG_TRIES = 3;

    public static void register(StandInServer server) {
        server.route("GET", "v4/email-auth/screen", call -> {
            JsonObject o = call.store.settings.getAsJsonObject("email_code_screen").deepCopy();
            o.addProperty("success", true);
            return o;
        });
        server.route("POST", "v5/auth/request-email-code", AuthRoutes::requestEmailCode);
        server.route("POST", "v5/auth/auth-with-email", AuthRoutes::authWithEmail);
        server.route("POST", "v5/auth/request-sms-code", AuthRoutes::requestSmsCode);
        server.route("POST", "v5/auth/auth-with-sms", AuthRoutes::authWithSms);
        server.route("POST", "v5/auth/auth-with-social", AuthRoutes::authWithSocial);
        server.route("POST", "v5/auth/attach-social", AuthRoutes::attachSocial);
        server.route("POST", "v5/auth/attach-sms", AuthRoutes::attachSms);
        server.route("POST", "v5/auth/attach-email", AuthRoutes::attachEmail);
        server.route("GET", "v4/invite/verify", AuthRoutes::verifyInvite);
        server.route("GET", "v5/registration/me", AuthRoutes::registrationMe);
        server.route("PATCH", "v5/profile", AuthRoutes::updateProfile);
        server.route("POST", "v5/profile-photos", AuthRoutes::addPhoto);
        server.route("DELETE", "v5/profile-photos", AuthRoutes::deletePhoto);
        server.route("POST", "v5/register", AuthRoutes::register);
        server.route("GET", "v5/onboarding-survey", call -> {
            signedIn(call);
            JsonObject data = new JsonObject();
            data.add("survey", call.store.settings.getAsJsonObject("onboarding_survey").deepCopy());
            JsonObject o = StartRoutes.ok();
            o.add("data", data);
            return o;
        });
        server.route("GET", "v5/face-verification/get-session", AuthRoutes::faceSession);
        server.route("GET", "v5/face-verification/get-session-result/*", AuthRoutes::faceSessionResult);
        server.route("POST", "v4/registration-face-verification/upload-selfie", call -> {
            signedIn(call).faceAttempted = true;
            JsonObject o = StartRoutes.ok();
            o.addProperty("max-attempts-exceeded", false);
            return o;
        });
        server.route("GET", "v4/registration-face-verification/verify", AuthRoutes::faceVerify);
        server.route("GET", "v4/save-email", AuthRoutes::saveEmail);
        server.route("GET", "v4/unhide", AuthRoutes::unhide);
        server.route("GET", "v5/user-settings/list-email-settings", AuthRoutes::emailSettings);
        server.route("POST", "v5/user-settings/edit-email-settings", AuthRoutes::editEmailSettings);
    }

    static final int BAD_PHONE = 1003, BAD_NAME = 1100, NOT_ENOUGH_PHOTOS = 1008, BAD_INVITE = 1200;

    static Store.User signedIn(Call call) {
        Store.User u = call.user();
        if (u == null) throw new Call.Failure(401, 401, "Not signed in");
        return u;
    }

    /** {"data": {"rank": type}}: the session type the app routes on after a connect. */
    static JsonObject rank(Store.User u) {
        JsonObject data = new JsonObject();
        data.addProperty("rank", u.type);
        JsonObject o = StartRoutes.ok();
        o.add("data", data);
        return o;
    }

    static JsonObject requestSmsCode(Call call) {
        String phone = call.param("phone_number");
        if (phone == null || !phone.replace(" ", "").matches("\\+?[0-9]{6,15}")) {
            throw new Call.Failure(400, BAD_PHONE, "Enter a valid phone number");
        }
        phone = phone.replace(" ", "");
        int code = 100000 + call.store.random.nextInt(900000);
        synchronized (call.store) {
            call.store.smsCodes.put(phone, new Store.PendingCode(code));
        }
        // The code is only written to the server log and no text message is sent, whereas a real
        // request-sms-code endpoint delivers it to the phone by SMS.
        call.store.log.accept("[sms] code for " + phone + ": " + code);
        JsonObject o = StartRoutes.ok();
        o.addProperty("status", "sent");
        return o;
    }

    /** Checks a code sent by SMS; a wrong code counts against it like the e-mail code. */
    static String checkSmsCode(Call call) {
        String phone = call.param("phone_number");
        phone = phone == null ? null : phone.replace(" ", "");
        Store store = call.store;
        synchronized (store) {
            Store.PendingCode pending = phone == null ? null : store.smsCodes.get(phone);
            if (pending == null) throw new Call.Failure(400, NEW_CODE_NEEDED, "Request a new code");
            if (!String.valueOf(pending.code).equals(call.param("code"))) {
                if (++pending.wrongTries >= MAX_WRONG_TRIES) {
                    store.smsCodes.remove(phone);
                    throw new Call.Failure(400, NEW_CODE_NEEDED, "Too many wrong codes; request a new code");
                }
                throw new Call.Failure(400, WRONG_CODE, "Wrong code");
            }
            store.smsCodes.remove(phone);
        }
        return phone;
    }

    static JsonObject authWithSms(Call call) {
        String phone = checkSmsCode(call);
        Store.User user;
        synchronized (call.store) {
            user = call.store.userByPhone(phone);
            if (user == null) {
                user = call.store.newUser(null);
                user.phone = phone;
            }
            String token = call.param("device_token");
            if (token != null) user.deviceToken = token;
        }
        call.session.userId = user.id;
        call.store.log.accept("[auth] session " + call.session.id + " signed in by SMS as user " + user.id);
        JsonObject o = StartRoutes.ok();
        o.addProperty("status", "ok");
        return o;
    }

    /** Google: the stand-in cannot check a Google token, so the token names the account. */
    static JsonObject authWithSocial(Call call) {
        String token = call.param("token");
        if (token == null || token.isBlank()) throw new Call.Failure(400, 1300, "No Google token");
        Store.User user;
        synchronized (call.store) {
            user = call.store.userBySocial(token);
            if (user == null) {
                user = call.store.newUser(null);
                user.socialId = token;
            }
        }
        call.session.userId = user.id;
        call.store.log.accept("[auth] session " + call.session.id + " signed in with Google as user " + user.id);
        JsonObject o = StartRoutes.ok();
        o.addProperty("status", "ok");
        return o;
    }

    static JsonObject attachSocial(Call call) {
        Store.User u = signedIn(call);
        String token = call.param("token");
        if (token == null || token.isBlank()) throw new Call.Failure(400, 1300, "No Google token");
        synchronized (call.store) {
            Store.User other = call.store.userBySocial(token);
            if (other != null && other != u) throw new Call.Failure(400, 1301, "This Google account belongs to another user");
            u.socialId = token;
        }
        return rank(u);
    }

    static JsonObject attachSms(Call call) {
        Store.User u = signedIn(call);
        String phone = checkSmsCode(call);
        synchronized (call.store) {
            u.phone = phone;
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("status", "ok");
        return o;
    }

    static JsonObject attachEmail(Call call) {
        Store.User u = signedIn(call);
        String email = call.param("email_address");
        synchronized (call.store) {
            Store.PendingCode pending = email == null ? null : call.store.emailCodes.get(email.toLowerCase());
            if (pending == null) throw new Call.Failure(400, NEW_CODE_NEEDED, "Request a new code");
            if (!String.valueOf(pending.code).equals(call.param("code"))) {
                if (++pending.wrongTries >= MAX_WRONG_TRIES) call.store.emailCodes.remove(email.toLowerCase());
                throw new Call.Failure(400, WRONG_CODE, "Wrong code");
            }
            call.store.emailCodes.remove(email.toLowerCase());
            u.email = email;
        }
        return rank(u);
    }

    /**
     * ICInvite on the intro: while members wait for screening, the landing page also offers the invite code (a member's
     * code lets a newcomer past the queue); its entries are the seeded "intro_invite" setting.
     */
    static void addInvite(Call call, JsonObject intro) {
        synchronized (call.store) {
            for (Store.User u : call.store.users.values()) {
                if ("registered".equals(u.type)) {
                    intro.add("invite", call.store.settings.getAsJsonObject("intro_invite").deepCopy());
                    return;
                }
            }
        }
    }

    /**
     * Post-approval setup (ICSession params.app-permissions.privacy): a member approved from the wizard gets the seeded
     * welcome screens and each seeded setup filter he has not yet saved (v4/save-profile name/val, the filter's action).
     */
    static void addSetup(Call call, Store.User u, JsonObject session) {
        JsonArray due = new JsonArray();
        synchronized (call.store) {
            if (!"approved".equals(u.type) || !u.submitted) return;
            JsonObject saved = u.profile.has("fields") ? u.profile.getAsJsonObject("fields") : new JsonObject();
            JsonObject setup = call.store.settings.getAsJsonObject("user_setup");
            for (var f : setup.getAsJsonArray("filters")) {
                if (!saved.has(f.getAsJsonObject().get("name").getAsString())) due.add(f.deepCopy());
            }
            if (due.isEmpty()) return;
            JsonObject privacy = new JsonObject();
            privacy.add("register", due);
            privacy.add("welcome", setup.get("welcome").deepCopy());
            JsonObject permissions = new JsonObject();
            permissions.add("privacy", privacy);
            JsonObject params = new JsonObject();
            params.add("app-permissions", permissions);
            session.add("params", params);
        }
    }

    /** The hidden account's screen (ICSession title, text, button, labels): a hidden session carries the seeded "hidden_screen". */
    static void addHidden(Call call, Store.User u, JsonObject session) {
        if (!"hidden".equals(u.type)) return;
        JsonObject screen = call.store.settings.getAsJsonObject("hidden_screen");
        for (String key : screen.keySet()) if (!key.equals("_about")) session.add(key, screen.get(key).deepCopy());
    }

    /** An invite code is the uuid of a member who has been approved. */
    static JsonObject verifyInvite(Call call) {
        String code = call.param("code");
        synchronized (call.store) {
            for (Store.User u : call.store.users.values()) {
                if (u.uuid.equals(code) && "approved".equals(u.type)) return StartRoutes.ok();
            }
        }
        throw new Call.Failure(400, BAD_INVITE, "This invite code is not valid");
    }

    /**
     * ICConfigData: the app asks for it only once signed in (ConfigViewModel, the wizard's loadData), so it is answered
     * for the member: the seeded config, with the features the server turns on for this member over the shared ones (the
     * seeded "member_features", by e-mail address, e.g. the new face check for the members trying it, or FaceTec).
     */
    public static JsonObject config(Call call) {
        JsonObject config = call.store.settings.getAsJsonObject("config").deepCopy();
        Store.User u = call.user();
        JsonObject members = call.store.settings.getAsJsonObject("member_features");
        if (u != null && u.email != null && members != null && members.has(u.email.toLowerCase())) {
            JsonObject own = members.getAsJsonObject(u.email.toLowerCase());
            for (String key : own.keySet()) {
                // A block of the config (e.g. "facetec") takes the member's values over its own; anything else is a feature.
                if (own.get(key).isJsonObject() && config.has(key)) own.getAsJsonObject(key).entrySet().forEach(e -> config.getAsJsonObject(key).add(e.getKey(), e.getValue()));
                else config.getAsJsonObject("features").add(key, own.get(key));
            }
        }
        return config;
    }

    /** ICRegistrationData: what the user has filled in so far, as the wizard reads it. */
    static JsonObject registrationMe(Call call) {
        Store.User u = signedIn(call);
        JsonObject data;
        synchronized (call.store) {
            data = u.profile.deepCopy();
            data.addProperty("id", Long.parseLong(u.id));
            data.addProperty("uuid", u.uuid);
            if (u.firstname != null) data.addProperty("first_name", u.firstname);
            data.addProperty("survey_answered", data.has("survey_answered") && data.get("survey_answered").getAsBoolean());
            data.addProperty("email", u.email);
            data.addProperty("phone", u.phone);
            data.addProperty("social", u.socialId != null);
            JsonArray photos = new JsonArray();
            for (Store.Photo p : u.photos) photos.add(call.photoUrl(p));
            data.add("photos", photos);
            data.addProperty("skip_photos_slide", false);
            data.addProperty("facial_verification_status", u.faceVerified);
            data.addProperty("facial_verification_liveness_check_attempted", u.faceAttempted);
            data.addProperty("facial_verification_profile_photo_match_attempted", u.faceAttempted);
            data.addProperty("facial_verification_remaining_liveness_check_attempts", u.faceVerified ? 0 : 3);
            data.addProperty("facial_verification_remaining_profile_photo_match_attempts", u.faceVerified ? 0 : 3);
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("status", "ok");
        o.add("data", data);
        return o;
    }

    /** PATCH v5/profile: stores the fields sent (the app leaves out those it does not change). */
    static JsonObject updateProfile(Call call) {
        Store.User u = signedIn(call);
        if (call.body == null) throw new Call.Failure(400, 400, "No fields");
        synchronized (call.store) {
            if (call.body.has("first_name")) {
                String name = call.body.get("first_name").getAsString().trim();
                if (name.length() < 2) throw new Call.Failure(400, BAD_NAME, "Enter your first name");
                u.firstname = name;
            }
            if (call.body.has("home_city")) u.city = call.body.get("home_city").getAsString();
            for (String key : call.body.keySet()) {
                if (!call.body.get(key).isJsonNull() && !key.equals("first_name")) u.profile.add(key, call.body.get(key));
            }
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("status", "ok");
        return o;
    }

    /** POST v5/profile-photos (multipart): a new photo, first when main=1; replace names the photo it takes the place of. */
    static JsonObject addPhoto(Call call) {
        Store.User u = signedIn(call);
        Store.Photo p;
        synchronized (call.store) {
            Store.Photo replaced = photoNamed(u, call.param("replace"));
            if (replaced != null) u.photos.remove(replaced);
            p = call.store.addPhoto(u);
            if (!call.files.isEmpty()) call.store.images.put(String.valueOf(p.id), call.files.values().iterator().next());
            if ("1".equals(call.param("main"))) {
                u.photos.remove(p);
                u.photos.add(0, p);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("photo", call.photoUrl(p));
        JsonObject o = StartRoutes.ok();
        o.add("data", data);
        return o;
    }

    static Store.Photo photoNamed(Store.User u, String name) {
        if (name == null || name.isBlank()) return null;
        for (Store.Photo p : u.photos) {
            if ((p.id + ".png").equals(name)) return p;
        }
        return null;
    }

    static JsonObject deletePhoto(Call call) {
        Store.User u = signedIn(call);
        synchronized (call.store) {
            Store.Photo p = photoNamed(u, call.param("photo"));
            if (p == null) throw new Call.Failure(404, 404, "No such photo");
            u.photos.remove(p);
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("status", "ok");
        return o;
    }

    /** Submits the registration: the user goes on the waiting list (session type "registered"). */
    static JsonObject register(Call call) {
        Store.User u = signedIn(call);
        synchronized (call.store) {
            if (u.firstname == null) throw new Call.Failure(400, BAD_NAME, "Enter your first name");
            if (u.photos.isEmpty()) throw new Call.Failure(400, NOT_ENOUGH_PHOTOS, "Add a photo of yourself");
            // A passed face check needs no manual review (is-manual-review): the member is approved at once.
            u.type = u.faceVerified ? "approved" : "registered";
            u.submitted = true;
        }
        call.store.log.accept("[registration] user " + u.id + (u.faceVerified ? " approved" : " submitted for approval"));
        JsonObject o = StartRoutes.ok();
        o.addProperty("status", "ok");
        return o;
    }

    /** A liveness session with temporary credentials; its result is read back by its id. */
    static JsonObject faceSession(Call call) {
        Store.User u = signedIn(call);
        String id = java.util.UUID.randomUUID().toString();
        synchronized (call.store) {
            u.faceSessionId = id;
        }
        JsonObject credentials = new JsonObject();
        credentials.addProperty("access_key_id", "standin-access-" + u.id);
        credentials.addProperty("secret_access_key", "standin-secret");
        credentials.addProperty("session_token", id);
        JsonObject data = new JsonObject();
        data.addProperty("session_id", id);
        data.add("credentials", credentials);
        JsonObject o = StartRoutes.ok();
        o.add("data", data);
        return o;
    }

    /** Passed when the id is the user's open session (the stand-in detector films nothing to judge). */
    static JsonObject faceSessionResult(Call call) {
        Store.User u = signedIn(call);
        String id = call.path.substring(call.path.lastIndexOf('/') + 1);
        boolean passed;
        synchronized (call.store) {
            passed = id.equals(u.faceSessionId);
            u.faceSessionId = null;
            u.faceAttempted = true;
            if (passed) u.faceVerified = true;
        }
        JsonObject data = new JsonObject();
        data.addProperty("passed", passed);
        JsonObject o = StartRoutes.ok();
        o.add("data", data);
        return o;
    }

    static JsonObject faceVerify(Call call) {
        Store.User u = signedIn(call);
        boolean success = "true".equals(call.param("success"));
        synchronized (call.store) {
            u.faceAttempted = true;
            if (success) u.faceVerified = true;
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("is-registration-allowed", u.faceVerified);
        o.addProperty("is-manual-review", !u.faceVerified);
        return o;
    }

    /** The waiting list's e-mail field (name=email, val=address). */
    static JsonObject saveEmail(Call call) {
        Store.User u = signedIn(call);
        String email = call.param("val");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Call.Failure(400, BAD_EMAIL, "Enter a valid e-mail address");
        }
        synchronized (call.store) {
            u.email = email;
        }
        return StartRoutes.ok();
    }

    /** A hidden account comes back as approved. */
    static JsonObject unhide(Call call) {
        Store.User u = signedIn(call);
        synchronized (call.store) {
            if ("hidden".equals(u.type)) u.type = "approved";
        }
        return StartRoutes.ok();
    }

    static JsonObject emailSettings(Call call) {
        Store.User u = signedIn(call);
        JsonObject data;
        synchronized (call.store) {
            data = new JsonObject();
            data.addProperty("email", u.email == null ? "" : u.email);
            data.addProperty("is_email_verified", u.email != null);
            for (String key : new String[]{"receive_email", "receive_promotions", "receive_announcements"}) {
                data.addProperty(key, !u.emailSettings.has(key) || u.emailSettings.get(key).getAsBoolean());
            }
            JsonObject labels = call.store.settings.has("email_settings_labels")
                    ? call.store.settings.getAsJsonObject("email_settings_labels").deepCopy() : new JsonObject();
            data.add("labels", labels);
        }
        JsonObject o = StartRoutes.ok();
        o.add("data", data);
        return o;
    }

    static JsonObject editEmailSettings(Call call) {
        Store.User u = signedIn(call);
        String email = call.param("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Call.Failure(400, BAD_EMAIL, "Enter a valid e-mail address");
        }
        synchronized (call.store) {
            u.email = email;
            for (String key : new String[]{"receive_email", "receive_promotions", "receive_announcements"}) {
                if (call.param(key) != null) u.emailSettings.addProperty(key, Boolean.parseBoolean(call.param(key)));
            }
        }
        return emailSettings(call);
    }

    static JsonObject requestEmailCode(Call call) {
        String email = call.param("email_address");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Call.Failure(400, BAD_EMAIL, "Enter a valid e-mail address");
        }
        // Six digits without a leading zero: the app sends the code as a number.
        int code = 100000 + call.store.random.nextInt(900000);
        synchronized (call.store) {
            call.store.emailCodes.put(email.toLowerCase(), new Store.PendingCode(code));
        }
        call.store.log.accept("[e-mail] code for " + email + ": " + code);
        JsonObject o = StartRoutes.ok();
        o.addProperty("status", "sent");
        return o;
    }

    static JsonObject authWithEmail(Call call) {
        String email = call.param("email_address");
        String code = call.param("code");
        Store store = call.store;
        Store.User user;
        synchronized (store) {
            Store.PendingCode pending = email == null ? null : store.emailCodes.get(email.toLowerCase());
            if (pending == null) throw new Call.Failure(400, NEW_CODE_NEEDED, "Request a new code");
            if (!String.valueOf(pending.code).equals(code)) {
                if (++pending.wrongTries >= MAX_WRONG_TRIES) {
                    store.emailCodes.remove(email.toLowerCase());
                    throw new Call.Failure(400, NEW_CODE_NEEDED, "Too many wrong codes; request a new code");
                }
                throw new Call.Failure(400, WRONG_CODE, "Wrong code");
            }
            store.emailCodes.remove(email.toLowerCase());
            user = store.userByEmail(email);
            if (user == null) user = store.newUser(email);
            String token = call.param("device_token");
            if (token != null) user.deviceToken = token;
        }
        call.session.userId = user.id;
        store.log.accept("[auth] session " + call.session.id + " signed in as user " + user.id);
        JsonObject o = StartRoutes.ok();
        o.addProperty("status", "ok");
        return o;
    }
}
