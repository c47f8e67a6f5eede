// Backend stand-in, area "sign-in and registration": v4/email-auth/screen, v5/auth/request-email-code (the code is
// printed to the server log) and v5/auth/auth-with-email (binds the PHPSESSID session to the user, new or known).
package stub.server.routes;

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
