// Backend stand-in, area "money (memberships, purchases, boosts)": v4/membership and v4/membership-close (the plans
// screen), v4/iap (stores the receipt: the user is then subscribed), v5/user-subscription and its /cancel, the
// consumable screens (v4/consumable, v4/superlikes, v4/undos, v4/date-coins) with the user's balance, using a boost
// (v4/use-consumable, v4/check-consumable) and an undo (v4/consume), v4/offers, v4/trial, and the alternative-billing
// calls (v5/alternative-billing/subscribe and /purchase). Screens come from seed.json ("money"); balances and the
// subscription live on the user.
package stub.server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.server.Call;
import stub.server.StandInServer;
import stub.server.Store;

import java.time.LocalDate;

public final class MoneyRoutes {

    static final int NOT_SIGNED_IN = 401, NOTHING_LEFT = 2001, NO_RECEIPT = 2002;

    public static void register(StandInServer server) {
        server.route("GET", "v4/membership", call -> screen(call, "membership"));
        server.route("GET", "v4/membership-close", call -> screen(call, "membership_close"));
        server.route("POST", "v4/iap", MoneyRoutes::iap);
        server.route("GET", "v5/user-subscription", MoneyRoutes::userSubscription);
        server.route("POST", "v5/user-subscription/cancel", MoneyRoutes::cancel);
        server.route("GET", "v4/consumable", call -> consumable(call, "boosts"));
        server.route("GET", "v4/superlikes", call -> consumable(call, "superlikes"));
        server.route("GET", "v4/undos", call -> consumable(call, "undos"));
        server.route("GET", "v4/date-coins", call -> consumable(call, "date-coins"));
        server.route("GET", "v4/use-consumable", MoneyRoutes::useBoost);
        server.route("GET", "v4/check-consumable", MoneyRoutes::checkBoost);
        // item 7 is the undo (ConsumableRemoteDataSourceImpl); any other consume uses a boost.
        server.route("GET", "v4/consume", call -> "7".equals(call.param("item")) ? undo(call) : useBoost(call));
        server.route("GET", "v4/offers", call -> screen(call, "offers"));
        server.route("GET", "v4/trial", MoneyRoutes::trial);
        server.route("POST", "v5/alternative-billing/subscribe", call -> alternative(call, "subscription"));
        server.route("POST", "v5/alternative-billing/purchase", call -> alternative(call, "consumable"));
    }

    static JsonObject money(Call call) {
        return call.store.settings.getAsJsonObject("money");
    }

    static Store.User user(Call call) {
        Store.User u = call.user();
        if (u == null) throw new Call.Failure(401, NOT_SIGNED_IN, "Not signed in");
        return u;
    }

    /** Whether the user holds an active subscription (a receipt stored by v4/iap, not cancelled). */
    public static boolean subscribed(Store.User u) {
        JsonObject sub = subscription(u);
        return sub != null && "active".equals(sub.get("status").getAsString());
    }

    static JsonObject subscription(Store.User u) {
        return u.money.has("subscription") ? u.money.getAsJsonObject("subscription") : null;
    }

    static int balance(Call call, Store.User u, String kind) {
        return balance(call.store, u, kind);
    }

    /** The user's balance of one kind (boosts, superlikes, undos, date-coins), starting from the seeded balances. */
    public static int balance(Store store, Store.User u, String kind) {
        JsonObject balances = u.money.getAsJsonObject("balances");
        if (balances == null) {
            balances = store.settings.getAsJsonObject("money").getAsJsonObject("starting_balances").deepCopy();
            u.money.add("balances", balances);
        }
        return balances.has(kind) ? balances.get(kind).getAsInt() : 0;
    }

    static void setBalance(Store.User u, String kind, int value) {
        u.money.getAsJsonObject("balances").addProperty(kind, value);
    }

    /** A seeded screen; a subscribed user is told so in its info line. */
    static JsonObject screen(Call call, String key) {
        Store.User u = user(call);
        JsonObject o = money(call).getAsJsonObject(key).deepCopy();
        JsonObject sub;
        synchronized (call.store) {
            sub = subscription(u);
        }
        if (sub != null && "active".equals(sub.get("status").getAsString()) && o.has("title")) {
            o.addProperty("info", "Your membership runs until " + sub.get("end").getAsString());
        }
        o.addProperty("success", true);
        return o;
    }

    /** Stores the receipt; the plan's duration in months comes from the payload's productId. */
    static JsonObject iap(Call call) {
        Store.User u = user(call);
        String token = call.param("token");
        if (token == null || token.isEmpty()) throw new Call.Failure(400, NO_RECEIPT, "No receipt");
        String payload = call.param("payload");
        String product = null;
        if (payload != null && payload.startsWith("{")) {
            JsonObject p = com.google.gson.JsonParser.parseString(payload).getAsJsonObject();
            if (p.has("productId")) product = p.get("productId").getAsString();
        }
        int months = 1;
        for (JsonElement e : money(call).getAsJsonObject("membership").getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (plan.get("plan").getAsString().equals(product)) months = plan.get("duration").getAsInt();
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("token", token);
        sub.addProperty("signature", call.param("signature"));
        sub.addProperty("product", product);
        sub.addProperty("price", call.param("price"));
        sub.addProperty("currency", call.param("currency"));
        sub.addProperty("months", months);
        sub.addProperty("end", LocalDate.now().plusMonths(months).toString());
        sub.addProperty("status", "active");
        synchronized (call.store) {
            u.money.add("subscription", sub);
        }
        call.store.log.accept("[iap] user " + u.id + " subscribed to " + product + " until " + sub.get("end").getAsString());
        JsonObject o = StartRoutes.ok();
        o.addProperty("code", 1);
        o.add("params", new JsonObject());
        o.addProperty("title", "Welcome to the membership");
        // ICPurchaseResponse: the result screen and the purchase details it shows.
        JsonObject screen = new JsonObject();
        screen.addProperty("title", "Welcome to the membership");
        screen.addProperty("text", "Your membership runs until " + sub.get("end").getAsString());
        screen.addProperty("button-label", "Continue");
        screen.addProperty("button-url", "zalrito://home");
        o.add("screen", screen);
        JsonObject info = new JsonObject();
        info.addProperty("title", months + (months == 1 ? " month" : " months"));
        info.addProperty("tos", money(call).getAsJsonObject("membership").getAsJsonObject("tos").get("description").getAsString());
        info.addProperty("planId", product);
        o.add("iap-info", info);
        return o;
    }

    /** ICUserSubscriptions: data is null while the user has no receipt. */
    static JsonObject userSubscription(Call call) {
        Store.User u = user(call);
        JsonObject o = new JsonObject();
        JsonObject sub;
        synchronized (call.store) {
            sub = subscription(u);
        }
        if (sub == null) {
            o.add("data", null);
            return o;
        }
        JsonObject data = new JsonObject();
        data.addProperty("subscription_end_date", sub.get("end").getAsString());
        data.addProperty("subscription_status", sub.get("status").getAsString());
        data.addProperty("subscription_duration_number", sub.get("months").getAsInt());
        data.addProperty("subscription_duration_type", "month");
        o.add("data", data);
        return o;
    }

    static JsonObject cancel(Call call) {
        Store.User u = user(call);
        synchronized (call.store) {
            JsonObject sub = subscription(u);
            if (sub == null) throw new Call.Failure(400, NO_RECEIPT, "No subscription to cancel");
            sub.addProperty("status", "cancelled");
        }
        return userSubscription(call);
    }

    /** ConsumableResponse: the seeded screen of that kind, its text telling the user's balance. */
    static JsonObject consumable(Call call, String kind) {
        Store.User u = user(call);
        int left;
        synchronized (call.store) {
            left = balance(call, u, kind);
        }
        JsonObject screen = money(call).getAsJsonObject("consumables").getAsJsonObject(kind).deepCopy();
        String id = call.param("id");
        if (id != null) screen.addProperty("id", id);
        screen.addProperty("text", screen.get("text").getAsString().replace("%count%", String.valueOf(left)));
        JsonObject o = StartRoutes.ok();
        o.add("screen", screen);
        return o;
    }

    /** Uses one boost: the balance drops and the boost runs for 30 minutes. */
    static JsonObject useBoost(Call call) {
        Store.User u = user(call);
        long end;
        synchronized (call.store) {
            int left = balance(call, u, "boosts");
            if (left <= 0) throw new Call.Failure(400, NOTHING_LEFT, "No boosts left");
            setBalance(u, "boosts", left - 1);
            end = System.currentTimeMillis() / 1000 + 30 * 60;
            u.money.addProperty("boost_end", end);
        }
        return boostDetails(end);
    }

    static JsonObject checkBoost(Call call) {
        Store.User u = user(call);
        long end;
        synchronized (call.store) {
            end = u.money.has("boost_end") ? u.money.get("boost_end").getAsLong() : 0;
        }
        return boostDetails(end > System.currentTimeMillis() / 1000 ? end : 0);
    }

    static JsonObject boostDetails(long end) {
        JsonObject o = StartRoutes.ok();
        if (end > 0) {
            JsonObject details = new JsonObject();
            details.addProperty("boost-end-time", end);
            details.addProperty("boost-end-toast", "Your boost has ended");
            o.add("details", details);
        }
        return o;
    }

    /** Undo: takes one from the undo balance, brings the last skipped member back, and answers the next undo action. */
    static JsonObject undo(Call call) {
        Store.User u = user(call);
        synchronized (call.store) {
            int left = balance(call, u, "undos");
            if (left <= 0) throw new Call.Failure(400, NOTHING_LEFT, "No undos left");
            setBalance(u, "undos", left - 1);
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("user_id", MembersRoutes.unskipLast(call, u));
        // The session's next undo action (ICUndoConsumeResponse): none while undos are left, else the undos screen.
        o.addProperty("undo-action", undoAction(call, u));
        return o;
    }

    /** The undo action a session carries: blank while the user has undos, else the link to the undos screen. */
    static String undoAction(Call call, Store.User u) {
        return balance(call, u, "undos") > 0 ? null : "zalrito://undos";
    }

    static JsonObject trial(Call call) {
        JsonObject o = screen(call, "trial");
        String plan = call.param("plan");
        if (plan != null && !plan.isEmpty()) o.addProperty("plan", plan);
        return o;
    }

    /** The external-payment page for the chosen product (a page of this server). */
    static JsonObject alternative(Call call, String type) {
        user(call);
        String product = call.param("iap");
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://" + call.host + "/pay/" + type + "/" + (product == null ? "unknown" : product));
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }
}
