// Backend stand-in, area "messages": the conversations list (v4/messages), new matches without messages
// (v4/matches/list), v4/messages/list-extra-info, a conversation (v4/conversation), sending (v4/send, also from the like
// popup: the message comes with a like), pin/unpin/delete, reporting (v4/report, three steps) and invites
// (v4/invite, v4/invite/verify). A message sent is stored and pushed on the socket to the other member.
// A chat I have not answered asks on leaving to reply or decline; once its last message to me has waited, shown on an
// earlier opening of the chat and still unanswered, it first asks to reply now or later (conversation-reply-or-delay).
package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.server.Call;
import stub.server.Social;
import stub.server.StandInServer;
import stub.server.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessagesRoutes {

    /** Conversations a page of v4/messages holds. */
    static final int PAGE = 20;

    public static void register(StandInServer server) {
        server.route("GET", "v4/messages", MessagesRoutes::messages);
        server.route("GET", "v4/matches/list", MessagesRoutes::matches);
        server.route("GET", "v4/messages/list-extra-info", MessagesRoutes::extraInfo);
        server.route("GET", "v4/conversation", MessagesRoutes::conversation);
        server.route("POST", "v4/send", call -> send(server, call));
        server.route("GET", "v4/pin-chat", call -> pin(call, true));
        server.route("GET", "v4/unpin-chat", call -> pin(call, false));
        server.route("GET", "v4/deleteconversation", MessagesRoutes::delete);
        server.route("POST", "v4/deleteconversation", MessagesRoutes::delete);
        server.route("GET", "v4/report", MessagesRoutes::report);
        server.route("GET", "v4/invite", MessagesRoutes::invite);
        server.route("GET", "v4/invite/verify", MessagesRoutes::verifyInvite);
    }

    static JsonObject message(Social.Message m, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        if (m.tid != null) o.addProperty("tid", m.tid);
        o.addProperty("from_id", m.from);
        o.addProperty("text", m.text);
        o.addProperty("ago", "now");
        o.addProperty("added", String.valueOf(m.time / 1000));
        o.addProperty("time", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(m.time)));
        o.addProperty("direction", m.from.equals(me) ? 1 : 0);
        return o;
    }

    /**
     * ICMessagesResponse: one row per member I have messages with (not deleted by me), pinned first, then the
     * newest. first_id pages on: the next page starts after the conversation of that member.
     */
    static JsonObject messages(Call call) {
        Store.User me = MembersRoutes.me(call);
        Social s = call.store.social;
        String after = call.param("first_id");
        JsonArray users = new JsonArray();
        String firstId = null;
        synchronized (call.store) {
            Map<String, Social.Message> last = new LinkedHashMap<>();
            for (Social.Message m : s.messages) {
                String other = m.from.equals(me.id) ? m.to : m.from;
                if (!m.from.equals(me.id) && !m.to.equals(me.id)) continue;
                last.remove(other);
                last.put(other, m);
            }
            List<String> order = new ArrayList<>(last.keySet());
            java.util.Collections.reverse(order);
            Set<String> pinned = Social.of(s.pinned, me.id);
            order.sort((a, b) -> Boolean.compare(pinned.contains(b), pinned.contains(a)));
            order.removeIf(id -> Social.of(s.deleted, me.id).contains(id));
            int start = 0;
            if (after != null && !after.isEmpty()) start = order.indexOf(after) + 1;
            for (int i = start; i < order.size() && i < start + PAGE; i++) {
                String other = order.get(i);
                Store.User u = call.store.users.get(other);
                Social.Message m = last.get(other);
                JsonObject row = MembersRoutes.member(call, me, u);
                int unread = 0;
                for (Social.Message x : s.conversation(me.id, other)) {
                    if (x.from.equals(other) && x.id > s.readUpTo(me.id, other)) unread++;
                }
                row.addProperty("message_text", m.text);
                row.addProperty("message_ago", "now");
                row.addProperty("message_id", m.id);
                row.addProperty("message_direction", m.from.equals(me.id) ? 1 : 0);
                row.addProperty("message_status", m.from.equals(me.id) ? m.id <= s.readUpTo(other, me.id) : unread == 0);
                row.addProperty("unread_count", unread);
                row.addProperty("pinned", pinned.contains(other));
                // A message that came with a like, from a member I have not matched, stays hidden unless I am subscribed.
                JsonObject sub = MoneyRoutes.subscription(me);
                boolean paid = sub != null && "active".equals(sub.get("status").getAsString());
                row.addProperty("hidden", Social.of(s.likes, other).contains(me.id) && !s.matched(me.id, other) && !paid ? 1 : 0);
                users.add(row);
                firstId = other;
            }
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("first_id", firstId);
        o.addProperty("title", "Messages");
        o.addProperty("url", "");
        o.add("users", users);
        if (me.rateWidget != null) o.add("widget", me.rateWidget);
        return o;
    }

    /** ICMatchesWidget: matches I have no messages with yet, each an ICMatchesWidgetUser. */
    static JsonObject matches(Call call) {
        Store.User me = MembersRoutes.me(call);
        Social s = call.store.social;
        JsonArray users = new JsonArray();
        synchronized (call.store) {
            for (Store.User u : call.store.users.values()) {
                if (u.id.equals(me.id) || !s.matched(me.id, u.id)) continue;
                if (!s.conversation(me.id, u.id).isEmpty()) continue;
                // ICMatchesWidgetUser: the member under "user", and whether I have seen the match.
                JsonObject entry = new JsonObject();
                entry.add("user", MembersRoutes.member(call, me, u));
                entry.addProperty("seen", false);
                users.add(entry);
            }
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("title", "New matches");
        o.add("users", users);
        return o;
    }

    static JsonObject extraInfo(Call call) {
        MembersRoutes.me(call);
        JsonObject o = StartRoutes.ok();
        o.addProperty("title", "Messages");
        o.add("labels", new JsonObject());
        o.add("conversation-stopper", stopper());
        // ICMessagesInfoBanner: the invite banner above the list; its button opens the invite screen.
        JsonObject banner = new JsonObject();
        banner.addProperty("type", "invite");
        banner.addProperty("text", "Invite your friends to Zalrito");
        banner.addProperty("timeout", 86400);
        JsonObject button = new JsonObject();
        button.addProperty("title", "Invite friends");
        button.addProperty("action", "zalrito://invite?trigger=messages");
        banner.add("button", button);
        o.add("info-banner", banner);
        return o;
    }

    /** ICConversationResponse: the messages with a member, oldest first; last_id asks only for newer ones. */
    static JsonObject conversation(Call call) {
        Store.User me = MembersRoutes.me(call);
        Store.User u = MembersRoutes.other(call, "id");
        Social s = call.store.social;
        long lastId = parseLong(call.param("last_id"));
        long firstId = parseLong(call.param("first_id"));
        JsonArray list = new JsonArray();
        long first = 0, last = 0;
        JsonObject user;
        boolean answered = false;
        long openedBefore, lastToMe = 0;
        synchronized (call.store) {
            openedBefore = s.opened.computeIfAbsent(me.id, k -> new LinkedHashMap<>()).getOrDefault(u.id, 0L);
            for (Social.Message m : s.conversation(me.id, u.id)) {
                if (m.from.equals(me.id)) answered = true;
                else lastToMe = m.id;
                if (lastId > 0 && m.id <= lastId) continue;
                if (firstId > 0 && m.id >= firstId) continue;
                list.add(message(m, me.id));
                if (first == 0) first = m.id;
                last = m.id;
            }
            user = MembersRoutes.member(call, me, u);
            // Opening the conversation reads it.
            s.markRead(me.id, u.id);
            if (lastId == 0 && firstId == 0) s.opened.get(me.id).put(u.id, lastToMe);
        }
        JsonObject o = StartRoutes.ok();
        o.add("user", user);
        o.addProperty("first_id", first);
        o.addProperty("last_id", last);
        o.add("conversation", list);
        o.addProperty("history", false);
        // The chat's menu and subtitle texts; pin or unpin as the conversation stands now.
        JsonObject labels = new JsonObject();
        labels.addProperty("typing", "is typing...");
        labels.addProperty("view", "View profile");
        labels.addProperty(Social.of(s.pinned, me.id).contains(u.id) ? "unpin-chat" : "pin-chat",
                Social.of(s.pinned, me.id).contains(u.id) ? "Unpin chat" : "Pin chat");
        labels.addProperty("end-conversation", "End conversation");
        labels.addProperty("ignore", "Block");
        labels.addProperty("report", "Report");
        o.add("labels", labels);
        o.add("conversation-stopper", stopper());
        boolean closed = Social.of(s.deleted, u.id).contains(me.id);
        if (closed) {
            // ICConversationFinished: the other member ended this chat.
            JsonObject stopped = new JsonObject();
            stopped.addProperty("title", "%name% ended this chat");
            stopped.addProperty("text", "You can no longer write to %name%.");
            JsonArray buttons = new JsonArray();
            JsonObject okButton = new JsonObject();
            okButton.addProperty("label", "OK");
            buttons.add(okButton);
            stopped.add("buttons", buttons);
            o.add("conversation-closed-prompt", stopped);
        } else if (list.size() == 0 && lastId == 0 && firstId == 0 && s.matched(me.id, u.id)) {
            // A new match, nothing written yet: their photos, blurred unless I am subscribed.
            JsonObject gallery = new JsonObject();
            JsonArray photos = new JsonArray();
            for (Store.Photo p : u.photos) photos.add(call.photoUrl(p));
            gallery.add("photos", photos);
            gallery.addProperty("autoscroll", 0);
            JsonObject sub = MoneyRoutes.subscription(me);
            if (sub == null || !"active".equals(sub.get("status").getAsString())) {
                JsonObject blur = new JsonObject();
                blur.addProperty("text", "See all photos of " + u.firstname + " as a member");
                blur.addProperty("limit", 0);
                blur.addProperty("blur", 1);
                JsonObject button = new JsonObject();
                button.addProperty("title", "Become a member");
                button.addProperty("action", "zalrito://membership?trigger=chat");
                blur.add("button", button);
                gallery.add("photo-blur", blur);
            }
            o.add("photo-gallery", gallery);
        }
        if (!answered) {
            // A chat I have not answered yet: on leaving, reply or decline it.
            JsonObject prompt = new JsonObject();
            prompt.addProperty("title", "Reply to %name%?");
            prompt.addProperty("text", "%name% is waiting for your answer.");
            prompt.addProperty("positive", "Reply");
            prompt.addProperty("negative", "Decline chat");
            JsonObject quality = new JsonObject();
            quality.add("prompt", prompt);
            o.add("conversation-quality-selection", quality);
        }
        if (!answered && lastToMe > 0 && lastToMe <= openedBefore) {
            // Its last message to me was shown on an earlier opening and still waits: first, reply now or later.
            JsonObject prompt = new JsonObject();
            prompt.addProperty("title", "%name% is still waiting");
            prompt.addProperty("text", "You read %name%'s message earlier. Answer now?");
            prompt.addProperty("positive", "Reply now");
            prompt.addProperty("negative", "Later");
            JsonObject delay = new JsonObject();
            delay.add("prompt", prompt);
            o.add("conversation-reply-or-delay", delay);
        }
        return o;
    }

    /** Stores the message and pushes it to the other member; from the like popup (popup=1) it is also a like. */
    static JsonObject send(StandInServer server, Call call) {
        Store.User me = MembersRoutes.me(call);
        Store.User to = MembersRoutes.other(call, "id");
        String text = call.param("text");
        if (text == null || text.isEmpty()) throw new Call.Failure(400, 400, "Empty message");
        Social s = call.store.social;
        Social.Message m;
        int unread = 0, unreadOfReceiver;
        synchronized (call.store) {
            if (Social.of(s.ignores, to.id).contains(me.id)) throw new Call.Failure(403, 403, "This member is not available");
            if ("1".equals(call.param("popup"))) {
                Social.of(s.skips, me.id).remove(to.id);
                Social.of(s.likes, me.id).add(to.id);
            }
            m = s.addMessage(me.id, to.id, text, call.param("tid"));
            for (Social.Message x : s.conversation(me.id, to.id)) {
                if (x.from.equals(me.id) && x.id > s.readUpTo(to.id, me.id)) unread++;
            }
            unreadOfReceiver = StartRoutes.unreadMessages(s, to.id);
        }
        call.store.log.accept("[message] " + me.id + " -> " + to.id + ": " + text);
        JsonObject data = new JsonObject();
        data.add("message", message(m, to.id));
        // The conversation as the receiver's list keys it: by the sender.
        JsonObject conversation = new JsonObject();
        conversation.addProperty("id", me.id);
        conversation.addProperty("pic", MembersRoutes.photo(call, me));
        conversation.addProperty("name", me.firstname);
        conversation.addProperty("age", MembersRoutes.age(me));
        data.add("conversation", conversation);
        JsonObject from = new JsonObject();
        from.addProperty("id", me.id);
        data.add("from", from);
        data.addProperty("unread_count", unread);
        JsonObject push = new JsonObject();
        push.addProperty("type", "message");
        // The receiver's "message" counter: all messages to them not yet read, as v4/counters gives it.
        push.addProperty("count", unreadOfReceiver);
        push.addProperty("user_id", Integer.parseInt(me.id));
        push.add("data", data);
        server.sockets().sendTo(to.id, "message", StandInServer.GSON.fromJson(push, Map.class));
        JsonObject o = StartRoutes.ok();
        o.add("message", message(m, me.id));
        return o;
    }

    static JsonObject pin(Call call, boolean on) {
        Store.User me = MembersRoutes.me(call);
        Store.User u = MembersRoutes.other(call, "id");
        synchronized (call.store) {
            if (on) Social.of(call.store.social.pinned, me.id).add(u.id);
            else Social.of(call.store.social.pinned, me.id).remove(u.id);
        }
        return StartRoutes.ok();
    }

    /** Deletes the conversation from my list (reason 7 is declining a chat); the reason and text are kept. */
    static JsonObject delete(Call call) {
        Store.User me = MembersRoutes.me(call);
        Store.User u = MembersRoutes.other(call, "id");
        synchronized (call.store) {
            Social.of(call.store.social.deleted, me.id).add(u.id);
            Social.of(call.store.social.pinned, me.id).remove(u.id);
            Map<String, String> r = new LinkedHashMap<>();
            r.put("kind", "delete");
            r.put("by", me.id);
            r.put("user", u.id);
            r.put("reason", call.param("reason_id"));
            r.put("text", call.param("text"));
            call.store.social.reports.add(r);
        }
        call.store.log.accept("[chat] " + me.id + " ended " + u.id + " for reason " + call.param("reason_id")
                + (call.param("text") == null ? "" : ": " + call.param("text")));
        return StartRoutes.ok();
    }

    /** ICFilter: the reasons offered for ending a chat (the reason_id of v4/deleteconversation), the last one free text. */
    static JsonObject stopper() {
        JsonObject f = new JsonObject();
        f.addProperty("name", "conversation-stopper");
        f.addProperty("title", "Why do you end this chat?");
        JsonArray options = new JsonArray();
        String[] reasons = {"We did not click", "We met already", "Something else"};
        for (int i = 0; i < reasons.length; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("id", String.valueOf(i + 1));
            option.addProperty("value", reasons[i]);
            if (i == reasons.length - 1) {
                option.addProperty("type", "text");
                option.addProperty("placeholder", "Tell us why");
                option.addProperty("action", "End chat");
            }
            options.add(option);
        }
        f.add("options", options);
        return f;
    }

    static JsonObject button(String action, String label) {
        JsonObject b = new JsonObject();
        b.addProperty("action", action);
        b.addProperty("button-label", label);
        return b;
    }

    static JsonObject reason(String title, String reason) {
        JsonObject r = new JsonObject();
        r.addProperty("title", title);
        r.addProperty("reason", reason);
        return r;
    }

    static JsonObject element(int position, String label, String placeholder, String value) {
        JsonObject e = new JsonObject();
        e.addProperty("position", position);
        e.addProperty("label", label);
        e.addProperty("placeholder", placeholder);
        e.addProperty("value", value);
        return e;
    }

    /**
     * Reporting in three steps: the categories, then a reason's form (details and e-mail), then submit=1 stores the
     * report and answers with the confirmation and the offer to block.
     */
    static JsonObject report(Call call) {
        Store.User me = MembersRoutes.me(call);
        Store.User u = MembersRoutes.other(call, "user_id");
        String reason = call.param("reason");
        JsonObject o = StartRoutes.ok();
        if (reason == null) {
            JsonArray categories = new JsonArray();
            JsonObject profile = new JsonObject();
            profile.addProperty("title", "Their profile");
            JsonArray p = new JsonArray();
            p.add(reason("Fake profile", "fake"));
            p.add(reason("Inappropriate photos", "photos"));
            profile.add("items", p);
            categories.add(profile);
            JsonObject behaviour = new JsonObject();
            behaviour.addProperty("title", "Their behaviour");
            JsonArray b = new JsonArray();
            b.add(reason("Harassment", "harassment"));
            behaviour.add("items", b);
            categories.add(behaviour);
            o.addProperty("title", "Report " + u.firstname);
            o.addProperty("text", "Why are you reporting this member?");
            JsonArray buttons = new JsonArray();
            buttons.add(button("cancel", "Cancel"));
            o.add("buttons", buttons);
            o.add("report_options", categories);
            return o;
        }
        if (!"1".equals(call.param("submit"))) {
            JsonObject form = new JsonObject();
            form.add("details", element(0, "What happened?", "Tell us more", ""));
            form.add("email", element(1, "Your e-mail", "name@example.com", me.email));
            o.add("form", form);
            o.addProperty("title", "Tell us more");
            o.addProperty("text", "Your report stays anonymous.");
            o.addProperty("info", "We review every report.");
            JsonArray buttons = new JsonArray();
            buttons.add(button("submit", "Send report"));
            buttons.add(button("cancel", "Cancel"));
            o.add("buttons", buttons);
            o.add("report_options", new JsonArray());
            return o;
        }
        synchronized (call.store) {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("kind", "report");
            r.put("by", me.id);
            r.put("user", u.id);
            r.put("reason", reason);
            r.put("trigger", call.param("trigger"));
            r.put("details", call.param("details"));
            r.put("email", call.param("email"));
            call.store.social.reports.add(r);
        }
        call.store.log.accept("[report] " + me.id + " reported " + u.id + " for " + reason + ": " + call.param("details") + " (" + call.param("email") + ")");
        o.addProperty("title", "Thank you");
        o.addProperty("confirmation", "We received your report about " + u.firstname + ".");
        JsonObject block = new JsonObject();
        block.addProperty("title", "Block " + u.firstname + "?");
        block.addProperty("text", "You will not see each other any more.");
        block.addProperty("submit-button", "Block");
        block.addProperty("cancel-button", "Cancel");
        o.add("block", block);
        JsonArray buttons = new JsonArray();
        buttons.add(button("done", "Done"));
        buttons.add(button("block", "Block"));
        o.add("buttons", buttons);
        return o;
    }

    /** ICInviteScreenResponse with my invite code, made once. */
    static JsonObject invite(Call call) {
        Store.User me = MembersRoutes.me(call);
        String code;
        synchronized (call.store) {
            code = call.store.social.inviteCodes.computeIfAbsent(me.id,
                    k -> Integer.toString(100000 + call.store.random.nextInt(900000), 36).toUpperCase());
        }
        JsonObject o = StartRoutes.ok();
        o.addProperty("code", code);
        o.addProperty("message-title", "Join me on Zalrito");
        o.addProperty("message-text", "Use my invite code " + code);
        o.addProperty("user-photo", MembersRoutes.photo(call, me));
        o.addProperty("content-title", "Invite your friends");
        o.addProperty("content-text", "Share your code " + code);
        o.add("buttons", new JsonArray());
        return o;
    }

    /**
     * Applies another member's invite code (also before signing in, from the intro); my own is refused. A code not made
     * by v4/invite is checked the sign-in way (AuthRoutes: an approved member's uuid).
     */
    static JsonObject verifyInvite(Call call) {
        Store.User me = call.user();
        String code = call.param("code");
        synchronized (call.store) {
            String owner = null;
            for (Map.Entry<String, String> e : call.store.social.inviteCodes.entrySet()) {
                if (e.getValue().equalsIgnoreCase(String.valueOf(code))) owner = e.getKey();
            }
            if (owner == null) return AuthRoutes.verifyInvite(call);
            if (me != null && owner.equals(me.id)) throw new Call.Failure(400, 400, "This invite code is not valid");
            if (me != null) call.store.social.appliedCodes.put(me.id, code);
        }
        return StartRoutes.ok();
    }

    static long parseLong(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
