// Backend stand-in, area "dates": the Date at Eight GraphQL fields (dateWidget, datePairedUsers, dateProposals,
// dateUnfinishedProposal, dateRestrictions, dateProposalAvailability, monetisation; enrollInDate, unenrollFromDate,
// saveDateInteraction, createDateProposal, acceptDateProposal, cancelDateProposal, cancelDate).
// Enrolled members are paired with the other enrolled members of the same activity (coffee or drinks) whom neither
// side has answered yet; two DATE answers make a match, and a match without a proposal is the unfinished proposal.
// A proposal costs one date coin (each member starts with one); it reaches the invitee as an incoming proposal.
package stub.server.routes;

import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherResult;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import stub.server.Call;
import stub.server.Store;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Keeps one instance per Store, created on first use and held in a WeakHashMap, so each store has
 * its own enrolments, answers and proposals, and wire binds every query and mutation to that
 * instance. Each fetcher runs through locked, which synchronizes on the instance, so the three
 * maps are never read and changed by two calls at once. Answers are stored under the key
 * "from>to", and a match needs DATE in both directions. A proposal's status goes from open to
 * accepted or to cancelled (a date cancelled with a reason becomes "cancelled:" plus the reason),
 * and the lookups that leave out cancelled proposals test the "cancel" prefix, so both forms
 * count.
 */
public final class DatesGraph {

    static final class Enrolment {
        String activityType, activityTime, neighbourhood;
    }

    static final class Proposal {
        String id, proposerId, inviteeId, status = "open";
        Map<String, Object> venue;
        List<Map<String, Object>> times = new ArrayList<>();
        String acceptedDate, acceptedTime;
        LocalDateTime expiresAt;
    }

    private static final Map<Store, DatesGraph> STATES = new WeakHashMap<>();

    private final Store store;
    private final Map<String, Enrolment> enrolments = new LinkedHashMap<>();
    /** "from>to" -> DATE / SKIP / UNMATCH */
    private final Map<String, String> interactions = new LinkedHashMap<>();
    private final Map<String, Proposal> proposals = new LinkedHashMap<>();

    private DatesGraph(Store store) {
        this.store = store;
    }

    static synchronized DatesGraph of(Store store) {
        return STATES.computeIfAbsent(store, DatesGraph::new);
    }

    /** Adds the Date at Eight fields to the GraphQL wiring of this store. */
    public static void wire(RuntimeWiring.Builder wiring, Store store) {
        DatesGraph g = of(store);
        wiring.type("Query", t -> t
                .dataFetcher("dateWidget", g.locked(g::dateWidget))
                .dataFetcher("datePairedUsers", g.locked(env -> g.pairedUsersFor(user(env), env)))
                .dataFetcher("dateProposals", g.locked(g::dateProposals))
                .dataFetcher("dateUnfinishedProposal", g.locked(g::unfinishedProposal))
                .dataFetcher("dateRestrictions", g.locked(g::dateRestrictions))
                .dataFetcher("dateProposalAvailability", g.locked(g::availability))
                .dataFetcher("monetisation", g.locked(g::monetisation)));
        wiring.type("Mutation", t -> t
                .dataFetcher("enrollInDate", g.locked(g::enroll))
                .dataFetcher("unenrollFromDate", g.locked(env -> g.enrolments.remove(user(env).id) != null))
                .dataFetcher("saveDateInteraction", g.locked(g::saveInteraction))
                .dataFetcher("createDateProposal", g.locked(g::createProposal))
                .dataFetcher("acceptDateProposal", g.locked(g::acceptProposal))
                .dataFetcher("cancelDateProposal", g.locked(g::cancelProposal))
                .dataFetcher("cancelDate", g.locked(g::cancelDate)));
    }

    private <T> DataFetcher<T> locked(DataFetcher<T> f) {
        return env -> {
            synchronized (this) {
                return f.get(env);
            }
        };
    }

    private static Store.User user(DataFetchingEnvironment env) {
        Call call = env.getGraphQlContext().get(Call.class);
        Store.User u = call.user();
        if (u == null) throw new IllegalStateException("Not signed in");
        return u;
    }

    private static Map<String, Object> input(DataFetchingEnvironment env) {
        return env.getArgument("input");
    }

    private Store.User byUuid(String uuid) {
        for (Store.User u : store.users.values()) if (u.uuid.equals(uuid)) return u;
        return null;
    }

    private Map<String, Object> pair(DataFetchingEnvironment env, Store.User other) {
        Enrolment e = enrolments.get(other.id);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("user", HomeGraph.member(env, other));
        p.put("activity_time", e == null ? null : e.activityTime);
        p.put("activity_type", e == null ? "COFFEE" : e.activityType);
        p.put("neighbourhood", e == null ? "" : e.neighbourhood);
        return p;
    }

    private String answer(String from, String to) {
        return interactions.get(from + ">" + to);
    }

    /** Enrolled members of the same activity that neither side has answered. */
    private List<Map<String, Object>> pairedUsersFor(Store.User me, DataFetchingEnvironment env) {
        List<Map<String, Object>> out = new ArrayList<>();
        Enrolment mine = enrolments.get(me.id);
        if (mine == null) return out;
        for (Map.Entry<String, Enrolment> e : enrolments.entrySet()) {
            String other = e.getKey();
            if (other.equals(me.id) || !e.getValue().activityType.equals(mine.activityType)) continue;
            if (answer(me.id, other) != null || "SKIP".equals(answer(other, me.id)) || "UNMATCH".equals(answer(other, me.id))) continue;
            Store.User u = store.users.get(other);
            if (u != null) out.add(pair(env, u));
        }
        return out;
    }

    private boolean matched(String a, String b) {
        return "DATE".equals(answer(a, b)) && "DATE".equals(answer(b, a));
    }

    private boolean proposalBetween(String a, String b) {
        for (Proposal p : proposals.values()) {
            if (p.status.startsWith("cancel")) continue;
            if ((p.proposerId.equals(a) && p.inviteeId.equals(b)) || (p.proposerId.equals(b) && p.inviteeId.equals(a))) return true;
        }
        return false;
    }

    /** The first match of this member that has no proposal yet. */
    private Store.User unfinishedPartner(Store.User me) {
        for (Store.User u : store.users.values()) {
            if (!u.id.equals(me.id) && matched(me.id, u.id) && !proposalBetween(me.id, u.id)) return u;
        }
        return null;
    }

    private Proposal incoming(Store.User me) {
        for (Proposal p : proposals.values()) {
            if (p.inviteeId.equals(me.id) && p.status.equals("open") && p.expiresAt.isAfter(LocalDateTime.now(ZoneOffset.UTC))) return p;
        }
        return null;
    }

    Object dateWidget(DataFetchingEnvironment env) {
        Store.User me = user(env);
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("paired_users", null);
        w.put("incoming_proposal", null);
        w.put("seconds_remaining", null);
        Proposal in = incoming(me);
        List<Map<String, Object>> pairs = pairedUsersFor(me, env);
        if (!enrolments.containsKey(me.id)) {
            w.put("state", "INITIAL");
        } else if (in != null) {
            w.put("state", "INCOMING_PROPOSAL");
            w.put("seconds_remaining", (int) Duration.between(LocalDateTime.now(ZoneOffset.UTC), in.expiresAt).getSeconds());
            w.put("incoming_proposal", Map.of("proposer", HomeGraph.member(env, store.users.get(in.proposerId))));
        } else if (!pairs.isEmpty()) {
            w.put("state", "NEW_PAIRS");
            w.put("paired_users", pairs);
        } else {
            // New pairs are drawn at eight in the evening.
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime next = now.toLocalDate().atTime(LocalTime.of(20, 0));
            if (!next.isAfter(now)) next = next.plusDays(1);
            w.put("state", "EMPTY");
            w.put("seconds_remaining", (int) Duration.between(now, next).getSeconds());
        }
        return w;
    }

    Object enroll(DataFetchingEnvironment env) {
        Store.User me = user(env);
        Map<String, Object> in = input(env);
        Enrolment e = new Enrolment();
        e.activityType = String.valueOf(in.get("activity_type"));
        e.activityTime = String.valueOf(in.get("activity_time"));
        e.neighbourhood = String.valueOf(in.get("neighbourhood"));
        enrolments.put(me.id, e);
        return true;
    }

    /** Answers a pair; is_date_match is true when both have answered DATE. */
    Object saveInteraction(DataFetchingEnvironment env) {
        Store.User me = user(env);
        Store.User other = byUuid(env.getArgument("uuid"));
        if (other == null) throw new IllegalArgumentException("No member " + env.getArgument("uuid"));
        String event = String.valueOf(env.<Object>getArgument("interaction"));
        interactions.put(me.id + ">" + other.id, event);
        if (event.equals("UNMATCH")) {
            for (Proposal p : proposals.values()) {
                if (p.status.equals("open") && ((p.proposerId.equals(me.id) && p.inviteeId.equals(other.id))
                        || (p.proposerId.equals(other.id) && p.inviteeId.equals(me.id)))) p.status = "cancelled";
            }
        }
        return Map.of("is_date_match", matched(me.id, other.id));
    }

    Object unfinishedProposal(DataFetchingEnvironment env) {
        Store.User partner = unfinishedPartner(user(env));
        if (partner == null) return null;
        return Map.of("invitee", pair(env, partner));
    }

    Object dateRestrictions(DataFetchingEnvironment env) {
        Store.User partner = unfinishedPartner(user(env));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("unfinished_proposal_name", partner == null ? null : partner.firstname);
        return r;
    }

    private int coins(Store.User u) {
        return MoneyRoutes.balance(store, u, "date-coins");
    }

    Object monetisation(DataFetchingEnvironment env) {
        Store.User me = user(env);
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("boosts", MoneyRoutes.balance(store, me, "boosts"));
        wallet.put("superlikes", MoneyRoutes.balance(store, me, "superlikes"));
        wallet.put("date_coins", coins(me));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_subscribed", MoneyRoutes.subscribed(me));
        m.put("is_lto_active", false);
        m.put("wallet", wallet);
        return m;
    }

    /** The dates this member has already agreed to, with whom. */
    Object availability(DataFetchingEnvironment env) {
        Store.User me = user(env);
        List<Map<String, Object>> busy = new ArrayList<>();
        for (Proposal p : proposals.values()) {
            if (!p.status.equals("accepted") || !(p.proposerId.equals(me.id) || p.inviteeId.equals(me.id))) continue;
            Store.User other = store.users.get(p.proposerId.equals(me.id) ? p.inviteeId : p.proposerId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("date", p.acceptedDate);
            d.put("scheduled_date", Map.of("scheduled_with", other == null ? "" : other.firstname));
            busy.add(d);
        }
        return Map.of("busy_dates", busy);
    }

    private static DataFetcherResult<Object> error(DataFetchingEnvironment env, String code) {
        return DataFetcherResult.newResult().error(GraphqlErrorBuilder.newError(env).message(code)
                .extensions(Map.of("code", code)).build()).build();
    }

    /** Spends a date coin: without one the answer is INSUFFICIENT_DATE_COINS; an unmatched partner is unavailable. */
    @SuppressWarnings("unchecked")
    Object createProposal(DataFetchingEnvironment env) {
        Store.User me = user(env);
        Map<String, Object> in = input(env);
        Store.User invitee = byUuid(String.valueOf(in.get("invitee_id")));
        if (invitee == null || !matched(me.id, invitee.id)) return error(env, "DATE_PARTNER_UNAVAILABLE");
        if (coins(me) < 1) return error(env, "INSUFFICIENT_DATE_COINS");
        MoneyRoutes.setBalance(me, "date-coins", coins(me) - 1);
        Proposal p = new Proposal();
        p.id = UUID.randomUUID().toString();
        p.proposerId = me.id;
        p.inviteeId = invitee.id;
        p.venue = new LinkedHashMap<>((Map<String, Object>) in.get("venue"));
        for (Object t : (List<Object>) in.get("proposed_times")) p.times.add(new LinkedHashMap<>((Map<String, Object>) t));
        p.expiresAt = LocalDateTime.now(ZoneOffset.UTC).plusDays(1).withNano(0);
        proposals.put(p.id, p);
        return true;
    }

    Object dateProposals(DataFetchingEnvironment env) {
        Store.User me = user(env);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Proposal p : proposals.values()) {
            boolean outgoing = p.proposerId.equals(me.id);
            if (p.status.startsWith("cancel") || !(outgoing || p.inviteeId.equals(me.id))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("direction", outgoing ? "OUTGOING" : "INCOMING");
            m.put("member", HomeGraph.member(env, store.users.get(outgoing ? p.inviteeId : p.proposerId)));
            m.put("venue", p.venue);
            List<Map<String, Object>> times = new ArrayList<>();
            for (Map<String, Object> t : p.times) {
                if (p.status.equals("accepted") && !(t.get("date").equals(p.acceptedDate) && t.get("time").equals(p.acceptedTime))) continue;
                times.add(t);
            }
            m.put("proposed_times", times);
            m.put("expires_at", p.expiresAt.format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME) + ".000Z");
            out.add(m);
        }
        return out;
    }

    private Proposal proposal(String id) {
        Proposal p = id == null ? null : proposals.get(id);
        if (p == null) throw new IllegalArgumentException("No proposal " + id);
        return p;
    }

    /** The invitee accepts one of the offered days. */
    Object acceptProposal(DataFetchingEnvironment env) {
        Store.User me = user(env);
        Map<String, Object> in = input(env);
        Proposal p = proposal(String.valueOf(in.get("proposal_id")));
        if (!p.inviteeId.equals(me.id) || !p.status.equals("open")) return false;
        for (Map<String, Object> t : p.times) {
            if ("OFFERED".equals(String.valueOf(t.get("status"))) && String.valueOf(t.get("date")).equals(String.valueOf(in.get("date")))
                    && String.valueOf(t.get("time")).equals(String.valueOf(in.get("time")))) {
                p.status = "accepted";
                p.acceptedDate = String.valueOf(t.get("date"));
                p.acceptedTime = String.valueOf(t.get("time"));
                return true;
            }
        }
        return false;
    }

    /** The proposer takes back an open proposal; the date coin is returned. */
    Object cancelProposal(DataFetchingEnvironment env) {
        Store.User me = user(env);
        Proposal p = proposal(String.valueOf(input(env).get("proposal_id")));
        if (!p.proposerId.equals(me.id) || !p.status.equals("open")) return false;
        p.status = "cancelled";
        MoneyRoutes.setBalance(me, "date-coins", coins(me) + 1);
        return true;
    }

    /** Either side cancels an agreed date, with a reason. */
    Object cancelDate(DataFetchingEnvironment env) {
        Store.User me = user(env);
        Map<String, Object> in = input(env);
        Proposal p = proposal(String.valueOf(in.get("date_id")));
        if (!(p.proposerId.equals(me.id) || p.inviteeId.equals(me.id)) || !p.status.equals("accepted")) return false;
        p.status = "cancelled:" + in.get("reason");
        return true;
    }
}
