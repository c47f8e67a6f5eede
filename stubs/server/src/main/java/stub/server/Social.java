// Backend stand-in: what members do to each other (likes, skips, favourites, hidden members, messages, pinned
// and deleted conversations, reports, invite codes), kept per Store. A match is two likes, one each way.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Social {

    public static final class Message {
        public long id;
        public String from, to, text, tid;
        public long time;
    }

    /** One set per user: the ids of the members that user liked, superliked, skipped, ... */
    public final Map<String, Set<String>> likes = new LinkedHashMap<>(), superlikes = new LinkedHashMap<>(),
            skips = new LinkedHashMap<>(), favorites = new LinkedHashMap<>(), ignores = new LinkedHashMap<>(),
            pinned = new LinkedHashMap<>(), deleted = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    /** Each user's own invite code, made on first request. */
    public final Map<String, String> inviteCodes = new LinkedHashMap<>();
    /** Invite codes applied, by user. */
    public final Map<String, String> appliedCodes = new LinkedHashMap<>();
    /** By user, then by the other member: the id of the last message of theirs the user has read. */
    public final Map<String, Map<String, Long>> reads = new LinkedHashMap<>();
    /** By user, then by the other member: the id of the last message of theirs that the user's last opening of the chat showed. */
    public final Map<String, Map<String, Long>> opened = new LinkedHashMap<>();
    private long nextMessageId = 1;

    public static Set<String> of(Map<String, Set<String>> map, String userId) {
        return map.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    public boolean liked(String from, String to) {
        return of(likes, from).contains(to);
    }

    public boolean matched(String a, String b) {
        return liked(a, b) && liked(b, a);
    }

    public Message addMessage(String from, String to, String text, String tid) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.from = from;
        m.to = to;
        m.text = text;
        m.tid = tid;
        m.time = System.currentTimeMillis();
        messages.add(m);
        // A new message brings a deleted conversation back for both sides.
        of(deleted, from).remove(to);
        of(deleted, to).remove(from);
        return m;
    }

    public long readUpTo(String user, String other) {
        return reads.computeIfAbsent(user, k -> new LinkedHashMap<>()).getOrDefault(other, 0L);
    }

    /** The user has read everything the other member sent so far. */
    public void markRead(String user, String other) {
        long last = 0;
        for (Message m : conversation(user, other)) {
            if (m.from.equals(other)) last = m.id;
        }
        reads.computeIfAbsent(user, k -> new LinkedHashMap<>()).put(other, last);
    }

    /** The messages between a and b, oldest first. */
    public List<Message> conversation(String a, String b) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if ((m.from.equals(a) && m.to.equals(b)) || (m.from.equals(b) && m.to.equals(a))) list.add(m);
        }
        return list;
    }
}
