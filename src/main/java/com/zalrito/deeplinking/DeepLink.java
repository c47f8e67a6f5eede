/*
 * Routes app links and web links to screens of the app. handleDeepLink normalizes a raw string: it
 * drops a repeat of the same link within 500 ms, rewrites known web hosts to the custom scheme,
 * and splits the query, fragment and trailing path into a parameter map. typeForString then
 * matches what remains against the Type values, and handleAction turns the type and parameters
 * into an EventBus event, a package-scoped broadcast Intent or a URL-open event. The three prefix
 * predicates let callers classify a link before routing it here. The static last-link string and
 * time are shared across all calls, and a null link or a disallowed action endpoint is recorded to
 * Crashlytics rather than thrown.
 */
package com.zalrito.deeplinking;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalrito.ICApplication;
import com.zalrito.components.activity.youliked.OpenYouLikedEvent;
import com.zalrito.components.alerts.AlertsQueue;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.discovering.trip.OpenEventDetailsEvent;
import com.zalrito.components.discovering.trip.OpenSpotDetailsEvent;
import com.zalrito.components.discovering.trip.OpenTripDetailsEvent;
import com.zalrito.components.trial.OpenTrialEvent;
import com.zalrito.service.event.OpenEventList;
import com.zalrito.service.event.ShowAlertEvent;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.service.event.StartPlanPaymentEvent;
import com.zalrito.service.event.deeplinks.OpenActivityEvent;
import com.zalrito.service.event.deeplinks.OpenBottomSheetEvent;
import com.zalrito.service.event.deeplinks.OpenDiscoverEvent;
import com.zalrito.service.event.deeplinks.OpenEditProfileEvent;
import com.zalrito.service.event.deeplinks.OpenFavoritesEvent;
import com.zalrito.service.event.deeplinks.OpenGuestlistEvent;
import com.zalrito.service.event.deeplinks.OpenHomeEvent;
import com.zalrito.service.event.deeplinks.OpenInviteEvent;
import com.zalrito.service.event.deeplinks.OpenMemberProfile;
import com.zalrito.service.event.deeplinks.OpenMembersEvent;
import com.zalrito.service.event.deeplinks.OpenMembershipEvent;
import com.zalrito.service.event.deeplinks.OpenMessagesEvent;
import com.zalrito.service.event.deeplinks.OpenOffersEvent;
import com.zalrito.service.event.deeplinks.OpenSettingsEvent;
import com.zalrito.service.event.deeplinks.OpenUrlEvent;
import com.zalrito.service.event.messages.EndConversationEvent;
import com.zalrito.service.event.messages.OpenConversation;
import com.zalrito.service.event.profile.OpenEditPhotosEvent;
import com.zalrito.service.event.profile.OpenProfileEvent;
import com.zalrito.shared.domain.enums.LikeSource;
import com.zalrito.shared.models.consumable.ConsumableType;
import com.zalrito.shared.models.consumable.OpenConsumableEvent;
import com.zalrito.shared.models.editemail.OpenEditEmailScreenEvent;
import com.zalrito.shared.models.invite.CopyTextEvent;
import com.zalrito.shared.models.invite.ShareInviteEvent;
import com.zalrito.shared.models.lifestyles.OpenLifestylesEvent;
import com.zalrito.shared.models.lifestyles.OpenMyLifestylesEvent;
import com.zalrito.shared.models.stories.HandleEnjoyEvent;
import com.zalrito.shared.pojo.ConnectGoogleEvent;
import com.zalrito.shared.pojo.ICAlert;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICMemberEvent;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.pojo.ICToast;
import com.zalrito.shared.pojo.OpenSubscriptionsSettingsEvent;
import com.zalrito.shared.service.ExecuteActionWithArgumentsEvent;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

/**
 * Holds only static members, so the de-duplication state and the injected analytics tool are
 * process-wide.
 */
public class DeepLink {

    /**
     * Web hosts treated as app links; handleDeepLink rewrites only the HTTPS form, and only when
     * its path alone names a known Type.
     */
    public static final String IC_DEEPLINK_OPEN_PREFIX = "http://open.zalrito.co/";
    public static final String IC_DEEPLINK_OPEN_PREFIX2 = "https://open.zalrito.co/";
    public static final String IC_UNIVERSAL_LINK_ADJUST = "https://innercircle.go.link/";
    /**
     * Accepted by canOpenInsideApp; handleDeepLinkWithBadLinkFix swaps this host for another app
     * host before routing.
     */
    public static final String IC_BAD_LINK = "https://app.zalrito.co";
    /**
     * Custom scheme that every Type value begins with; its length of 10 characters sets the
     * offsets used in handleDeepLink to split off the id segment.
     */
    public static final String IC_DEEPLINK_PREFIX = "zalrito://";
    public static final String IC_HTTP_PREFIX = "http://";
    public static final String IC_HTTPS_PREFIX = "https://";

    /**
     * Messages of the IllegalArgumentException objects recorded to Crashlytics; none of them is
     * thrown to the caller.
     */
    private static final String ERROR_DEEPLINK_EMPTY = "err-0000";
    private static final String ERROR_ACTION_EMPTY = "err-1000";
    private static final String ERROR_ACTION_ENDPOINT_NOT_ALLOWED = "err-1001";

    /**
     * Types that handleAction still routes when the session has a custom links handler; for every
     * other type that handler makes handleAction return before anything is posted.
     */
    private static final List<Type> NO_TABS_SUPPORTED_DEEPLINKS = Arrays.asList(
            Type.EDIT_PROFILE,
            Type.PROFILE,
            Type.MEMBERSHIP,
            Type.OFFERS,
            Type.TRIAL,
            Type.INVITE,
            Type.BOTTOM_SHEET,
            Type.ENJOY
    );

    /**
     * Only these endpoint values of an ACTION link are forwarded as
     * ExecuteActionWithArgumentsEvent; any other value is recorded to Crashlytics with the
     * endpoint set as a custom key.
     */
    private static final Set<String> ALLOWED_ACTION_ENDPOINTS = new HashSet<>(
            Arrays.asList(
                    "consume",
                    "check-consumable",
                    "use-consumable",
                    "boost",
                    "place-favorite",
                    "messages",
                    "alerts"
            )
    );

    /**
     * Last accepted raw link and its time in milliseconds; an identical string arriving less than
     * 500 ms later is dropped. Both are set before any rewriting, so two spellings of the same
     * target are not treated as repeats.
     */
    private static String previousDeeplink = null;
    private static long previousDeeplinkTime = 0;

    /**
     * Koin-injected analytics tool, resolved on the first getValue(); handleDeepLink logs each
     * link that passes the null and repeat checks.
     */
    public static final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    public static boolean isDeepLinkOrWebView(String url) {
        if (url != null) {
            if (url.startsWith(IC_DEEPLINK_PREFIX)) {
                return true;
            } else if (url.startsWith(IC_DEEPLINK_OPEN_PREFIX)) {
                return true;
            } else if (url.startsWith(IC_DEEPLINK_OPEN_PREFIX2)) {
                return true;
            } else if (url.startsWith(IC_HTTPS_PREFIX)) {
                return true;
            } else if (url.startsWith(IC_HTTP_PREFIX)) {
                return true;
            }

        }
        return false;
    }

    /**
     * True only for the custom scheme; open-host links, other web URLs and null all give false.
     */
    public static boolean isOnlyDeepLink(String url) {
        if (url != null) {
            if (url.startsWith(IC_DEEPLINK_PREFIX)) {
                return true;
            } else if (url.startsWith(IC_DEEPLINK_OPEN_PREFIX)) {
                return false;
            } else if (url.startsWith(IC_DEEPLINK_OPEN_PREFIX2)) {
                return false;
            } else if (url.startsWith(IC_HTTPS_PREFIX)) {
            } else if (url.startsWith(IC_HTTP_PREFIX)) {
            }

        }
        return false;
    }

    /**
     * Unlike isDeepLinkOrWebView, a web URL counts only if it is on one of the open hosts, the
     * universal-link host or IC_BAD_LINK; other web URLs and null give false.
     */
    public static boolean canOpenInsideApp(String url) {
        if (url != null) {
            if (url.startsWith(IC_DEEPLINK_PREFIX)) {
                return true;
            } else if (url.startsWith(IC_DEEPLINK_OPEN_PREFIX)) {
                return true;
            } else if (url.startsWith(IC_DEEPLINK_OPEN_PREFIX2)) {
                return true;
            } else if (url.startsWith(IC_UNIVERSAL_LINK_ADJUST)) {
                return true;
            } else if (url.startsWith(IC_BAD_LINK)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a link with no title; a null link is recorded, not thrown.
     */
    public static void handleDeepLink(String deepLink) throws IllegalArgumentException {
        handleDeepLink(deepLink, null);
    }

    /**
     * The host is replaced with replaceAll, a regex replacement, and badLink must be non-null
     * because it is dereferenced before handleDeepLink's null check.
     */
    public static void handleDeepLinkWithBadLinkFix(String badLink) throws IllegalArgumentException {
        String deeplink = badLink.replaceAll("app.zalrito.co", "android.zalrito.co");
        DeepLink.handleDeepLink(deeplink, null);
    }

    /**
     * Normalizes in a fixed order (repeat filter, host rewriting, analytics, web passthrough,
     * scheme prefixing, query and fragment split, id split, encoded-anchor split) and then
     * dispatches through typeForString and handleAction. A caller's title becomes the "title"
     * parameter unless the query already has one.
     */
    public static void handleDeepLink(String deepLink, String title) throws IllegalArgumentException {
        // A null link is recorded as ERROR_DEEPLINK_EMPTY and is not stored as the previous link,
        // so it does not affect the repeat filter.
        if (deepLink == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(ERROR_DEEPLINK_EMPTY));
            return;
        }

        //filter same deeplink spam
        if (deepLink.equals(previousDeeplink) && previousDeeplinkTime + 500 > System.currentTimeMillis()) {
            return;
        }
        // Stored before any rewriting, so the 500 ms window compares raw input strings.
        previousDeeplink = deepLink;
        previousDeeplinkTime = System.currentTimeMillis();

        // Collapses a doubled slash after the host so the path parsing below sees one separator;
        // the pattern is applied as a regex.
        deepLink = deepLink.replaceAll(".co//", ".co/");
        // The HTTPS open-host link is rebuilt from its path alone, with query and fragment
        // dropped, to test whether it names a Type. A path of /trips yields the scheme plus
        // "trips", which matches TRIPS, so the whole link including its query moves to the custom
        // scheme. A path of /trips/123 matches no Type, so the link stays on https and is opened
        // as a web page below.
        if (deepLink.startsWith(IC_DEEPLINK_OPEN_PREFIX2)) {
            String finalDeeplink = ("https://open.zalrito.co" + Uri.parse(deepLink).getPath())
                    .replaceFirst(IC_DEEPLINK_OPEN_PREFIX2, DeepLink.IC_DEEPLINK_PREFIX);
            if (typeForString(finalDeeplink) != Type.UNKNOWN) {
                deepLink = deepLink.replaceFirst(IC_DEEPLINK_OPEN_PREFIX2, IC_DEEPLINK_PREFIX);
            }
        } else if (deepLink.startsWith(IC_UNIVERSAL_LINK_ADJUST)) {
            String finalDeeplink = ("https://innercircle.go.link" + Uri.parse(deepLink).getPath())
                    .replaceFirst(IC_UNIVERSAL_LINK_ADJUST, IC_DEEPLINK_PREFIX);
            if (typeForString(finalDeeplink) != Type.UNKNOWN) {
                deepLink = deepLink.replaceFirst(IC_UNIVERSAL_LINK_ADJUST, IC_DEEPLINK_PREFIX);
            }
        }
        // Server base URL from ICDataStorage; links on the public web host are rebased onto it so
        // the checks below see a single host.
        String hrefPrefix = ICDataStorage.getInstance().getCurrentServerUrl("production");
        deepLink = deepLink.replaceAll("https://www.zalrito.co/", hrefPrefix);

        // Trips, spots and events pages keep their full path, so an id segment survives and is
        // split off later; the base plus "trips/42" becomes the scheme plus "trips/42", which
        // routes to the trip detail with id 42.
        if (deepLink.startsWith(hrefPrefix + "trips")) {
            deepLink = deepLink.replaceFirst(hrefPrefix, DeepLink.IC_DEEPLINK_PREFIX);
        }

        if (deepLink.startsWith(hrefPrefix + "spots")) {
            deepLink = deepLink.replaceFirst(hrefPrefix, DeepLink.IC_DEEPLINK_PREFIX);
        }
        if (deepLink.startsWith(hrefPrefix + "events")) {
            deepLink = deepLink.replaceFirst(hrefPrefix, DeepLink.IC_DEEPLINK_PREFIX);
        }

        // event/view pages map to the singular EVENT path: the base plus "event/view/7" becomes
        // the scheme plus "event/7", and the id split below then gives EVENT with id 7.
        if (deepLink.startsWith(hrefPrefix + "event/view")) {
            deepLink = deepLink.replaceFirst(hrefPrefix + "event/view", DeepLink.IC_DEEPLINK_PREFIX + "event");
        }

        // Logged after host rewriting but before the query and id are cut off, so the value shows
        // the link as it will be routed.
        HashMap<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("value", deepLink);
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.InAppRedirect.getValue(), analyticsParams);

        // Any link still on http or https, including open-host links whose path named no Type, is
        // handed to OpenUrlEvent with the caller's title and goes no further.
        if (deepLink.startsWith(IC_HTTPS_PREFIX) || deepLink.startsWith(IC_HTTP_PREFIX)) {
            EventBus.getDefault().post(new OpenUrlEvent(deepLink, title));
            return;
        }

        // A bare path gets the custom scheme whether or not it has a leading slash, so "/likes"
        // and "likes" both become the scheme plus "likes".
        if (!deepLink.startsWith(IC_DEEPLINK_PREFIX)) {
            if (deepLink.startsWith("/")) {
                deepLink = deepLink.substring(1);
            }
            deepLink = IC_DEEPLINK_PREFIX + deepLink;
        }

        // Read before the query is cut off; Uri returns the fragment still percent-encoded.
        String encodedAnchor = Uri.parse(deepLink).getEncodedFragment();
        Map<String, String> params = null;
        // The custom scheme is swapped for https so that java.net.URL accepts the string for
        // ICApplication.splitQuery. A parse failure leaves params null and is only printed, and
        // the query is cut off either way. Index 0 cannot occur here, because the link now starts
        // with a scheme.
        if (deepLink.indexOf("?") > 0) {
            try {
                params = ICApplication.splitQuery(new URL(deepLink.replaceAll(IC_DEEPLINK_PREFIX, IC_HTTPS_PREFIX)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            deepLink = deepLink.substring(0, deepLink.indexOf("?"));
        }
        // From here params is non-null, so the lookups below need no null check.
        if (params == null) {
            params = new HashMap<>();
        }
        // The fragment from Uri becomes the anchor first; an encoded %23 anchor found in the path
        // later overwrites it when non-empty.
        if (!TextUtils.isEmpty(encodedAnchor)) {
            params.put("anchor", encodedAnchor);
        }
        // Cuts a fragment still left in the base; a fragment that followed the query was already
        // removed with it.
        if (deepLink.indexOf("#") > 0) {
            deepLink = deepLink.substring(0, deepLink.indexOf("#"));
        }

        // A caller's title never replaces a title that came from the query.
        if (!TextUtils.isEmpty(title) && !params.containsKey("title")) {
            params.put("title", title);
        }

        // The search starts four characters past the 10-character scheme, so only a first segment
        // at least four characters long is split. For the scheme plus "trips/123" the slash is at
        // index 15, the id becomes "123" and the base becomes the scheme plus "trips". The path id
        // replaces any "id" taken from the query.
        if (deepLink.indexOf("/", IC_DEEPLINK_PREFIX.length() + 4) > 0) {
            // everything after the first path segment becomes the id
            String id = deepLink.substring(deepLink.indexOf("/", IC_DEEPLINK_PREFIX.length() + 3) + 1);
            params.put("id", id);
            deepLink = deepLink.substring(0, deepLink.indexOf("/", IC_DEEPLINK_PREFIX.length() + 3));

        }

        if (deepLink.contains("%23")) { // encoded '#' anchor
            // The text after the encoded marker becomes the anchor, replacing a fragment anchor.
            // The marker and its tail are removed from the base even when that text is empty.
            String anchor = deepLink.substring(deepLink.indexOf("%23") + 3);
            if (!TextUtils.isEmpty(anchor)) {
                params.put("anchor", anchor);
            }
            deepLink = deepLink.substring(0, deepLink.indexOf("%23"));
        }

        // Exact match of the remaining base against the Type values. Anything else becomes
        // UNKNOWN, which handleAction still checks for a url or path-style parameter before
        // ignoring it.
        Type type = typeForString(deepLink);
        handleAction(type, params);
    }

    /**
     * Dispatch runs in a fixed order: an https Type value, a "url" parameter, a first query key
     * starting with '/', the session's custom handler, detail screens for discover-style types
     * with an id, then the per-type switch. Each step that opens something returns, so later steps
     * run only when earlier ones did not match.
     */
    private static void handleAction(Type action, Map<String, String> params) throws IllegalArgumentException {
        // A null type is recorded as ERROR_ACTION_EMPTY and nothing is posted.
        if (action == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(ERROR_ACTION_EMPTY));
            return;
        }

        // A Type whose value is a full https URL is opened directly as a web page.
        if (action.value.startsWith(IC_HTTPS_PREFIX)) {
            EventBus.getDefault().post(new OpenUrlEvent(action.value, null));
            return;
        }
        // Server base URL used to complete relative links below.
        String prefix = ICDataStorage.getInstance().getCurrentServerUrl("production");

        String href = null;
        // A "url" parameter overrides the type entirely: a relative value is appended to the
        // server base, and an absolute http or https value is opened as it is.
        if (params != null && params.containsKey("url")) {
            try {
                href = params.get("url");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(href)) {
            if (!href.startsWith(IC_HTTPS_PREFIX) && !href.startsWith(IC_HTTP_PREFIX)) {
                EventBus.getDefault().post(new OpenUrlEvent(prefix + href, null));
            } else {
                EventBus.getDefault().post(new OpenUrlEvent(href, null));
            }
            return;
        }

        // trigger defaults to "invite" and is replaced by the type parameter, or else by the
        // trigger parameter; only INVITE reads this value, while CONVERSATION reads trigger again
        // itself.
        String id = "";
        String trigger = "invite";
        if (params == null) {
            params = new HashMap<>();
        } else {
            if (params.containsKey("id")) {
                try {
                    id = params.get("id");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (params.keySet().size() > 0) {
                String link = params.keySet().iterator().next();
                if (link.startsWith("/")) {
                    EventBus.getDefault().post(new OpenUrlEvent(prefix + link, null));
                    return;
                }
            }
            if (params.containsKey("type")) {
                trigger = params.get("type");
            } else if (params.containsKey("trigger")) {
                trigger = params.get("trigger");
            }
        }

        // customDidNotHandle is true when there is no session, when the session has no custom
        // links handler, or when the type is in NO_TABS_SUPPORTED_DEEPLINKS; when it is false,
        // nothing is posted here.
        ICSession session = ICSessionStorage.getInstance().getSession();
        boolean customDidNotHandle = session == null
                || !session.hasCustomLinksHandler()
                || NO_TABS_SUPPORTED_DEEPLINKS.contains(action);
        if (!customDidNotHandle) {
            return;
        }
        // An id on a discover-style type opens a detail screen: TRIPS, SPOTS and EVENTS open their
        // own detail, while DISCOVER and TRAVEL open an event list for an ICMemberEvent carrying
        // the id. Each branch returns, because id is non-empty and equals params.get("id").
        if (!TextUtils.isEmpty(id)
                && (action == Type.DISCOVER
                || action == Type.EVENTS
                || action == Type.SPOTS
                || action == Type.TRAVEL
                || action == Type.TRIPS
        )) {
            switch (action) {
                case TRIPS:
                    id = params.get("id");
                    if (!TextUtils.isEmpty(id)) {
                        EventBus.getDefault().post(new OpenTripDetailsEvent(id));
                        return;
                    }
                    break;
                case SPOTS:
                    id = params.get("id");
                    if (!TextUtils.isEmpty(id)) {
                        EventBus.getDefault().post(new OpenSpotDetailsEvent(id));
                        return;
                    }
                    break;
                case EVENTS:
                    id = params.get("id");
                    if (!TextUtils.isEmpty(id)) {
                        EventBus.getDefault().post(new OpenEventDetailsEvent(id));
                        return;
                    }
                    break;
                default:
                    ICMemberEvent event = new ICMemberEvent();
                    event.setId(id);
                    EventBus.getDefault().post(new OpenEventList(event));
                    return;
            }
        }

        // default shares the UNKNOWN case, so a Type without its own case, such as OPEN, is
        // ignored.
        switch (action) {
            default:
            case UNKNOWN:
                break;
            case ALERT:
                // Only an alert already held by AlertsQueue under this alias is shown, with
                // placeholders filled from the link's parameters; a missing or unknown alias does
                // nothing.
                String alertAlias = params.get("alias");
                if (alertAlias != null) {
                    ICAlert icAlert = AlertsQueue.Companion.getInstance().getAlertWith(alertAlias);
                    if (icAlert != null) {
                        icAlert.checkPlaceholders(params);
                        EventBus.getDefault().post(new ShowAlertEvent(Arrays.asList(icAlert)));
                    }
                }
                break;
            case INVITE:
                EventBus.getDefault().post(new OpenInviteEvent(trigger));
                break;
            case YOU_LIKED:
                EventBus.getDefault().post(new OpenYouLikedEvent());
                break;
            case TRAVEL:
            case DISCOVER:
            case TRIPS:
            case SPOTS:
            case EVENTS:
                // Reached only without an id. The tab name comes from the type parameter, or else
                // from the last path part of the Type value: TRAVEL gives "travel", which is
                // renamed "trips".
                String type = params.get("type");
                if(TextUtils.isEmpty(type)){
                    type = action.value.substring(action.value.lastIndexOf("/") + 1);
                }
                if ("travel".equals(type)) {
                    type = "trips";
                }
                EventBus.getDefault().post(new OpenDiscoverEvent(type));
                break;
            case LIKES:
            case MATCH:
                // LIKES and MATCH both open the likes tab and pass on all parameters.
                EventBus.getDefault().post(new OpenActivityEvent("likes", params));
                break;
            case MATCHES:
            case WALL:
            case MATCHER: {
                // type takes priority over source; if both are absent, null is passed.
                String membersType = params.get("type") == null ? params.get("source") : params.get("type");
                EventBus.getDefault().post(new OpenMembersEvent(membersType));
                break;
            }
            case REALMATCHES:
            case MESSAGES:
                EventBus.getDefault().post(new OpenMessagesEvent(params));
                break;
            case PHOTO:
            case PHOTOS:
                EventBus.getDefault().post(new OpenEditPhotosEvent());
                break;
            case SETTINGS:
                EventBus.getDefault().post(new OpenSettingsEvent(params.get("title")));
                break;
            case SPOT:
                // SPOT and TRIP read the "link" parameter, not "id"; a trailing path segment is
                // stored as id and is ignored here, and with no link nothing is posted.
                String spotId = params.get("link");
                if (!TextUtils.isEmpty(spotId)) {
                    EventBus.getDefault().post(new OpenSpotDetailsEvent(spotId));
                }
                break;
            case TRIP:
                String tripId = params.get("link");
                if (!TextUtils.isEmpty(tripId)) {
                    EventBus.getDefault().post(new OpenTripDetailsEvent(tripId));
                }
                break;
            case EVENT:
                // EVENT takes the id split from the path, so an event/view page rewritten above
                // arrives here with its id.
                String eventId = params.get("id");
                if (!TextUtils.isEmpty(eventId)) {
                    EventBus.getDefault().post(new OpenEventDetailsEvent(eventId));
                }
                break;
            case FAVORITES:
                EventBus.getDefault().post(new OpenFavoritesEvent());
                break;
            case PROFILE:
                EventBus.getDefault().post(new OpenProfileEvent(params));
                break;
            case EDIT_PROFILE:
                EventBus.getDefault().post(new OpenEditProfileEvent(params));
                break;
            case USER:
            case MEMBER:
                // id is empty when the link carried none, and the member is still opened with it.
                ICMember member = new ICMember();
                member.setId(id);

                // LikeSource.fromString receives "deeplink" when there is no source parameter.
                String likeSource = params.containsKey("source") ? params.get("source") : "deeplink";
                LikeSource source = LikeSource.Companion.fromString(likeSource);

                String payload = params.get("likes-event-payload");
                EventBus.getDefault().post(new OpenMemberProfile(member, source, payload, null));
                break;
            case MEMBERSHIP:
                EventBus.getDefault().post(new OpenMembershipEvent(params.get("trigger")));
                break;
            case OFFERS:
                EventBus.getDefault().post(new OpenOffersEvent(params.get("trigger")));
                break;
            case PLAN:
                // PLAN passes null when the link has no id.
                id = params.get("id");
                EventBus.getDefault().post(new StartPlanPaymentEvent(id));
                break;
            case TRIAL:
                // TRIAL receives its own HashMap built from params.
                EventBus.getDefault().post(new OpenTrialEvent(new HashMap<>(params)));
                break;
            case GUESTLIST:
                EventBus.getDefault().post(new OpenGuestlistEvent(params));
                break;
            case CONVERSATION:
                // Opens a direct conversation with a member known only by id and an empty name; a
                // trigger parameter, when present, becomes the LikeSource.
                if (params.get("id") != null) {
                    trigger = params.get("trigger");
                    member = new ICMember();
                    member.setId(params.get("id"));
                    member.setName("");
                    OpenConversation event = new OpenConversation(member);
                    event.setDirect(true);
                    if(!TextUtils.isEmpty(trigger)){
                        event.setSource(LikeSource.Companion.fromString(trigger));
                    }

                    EventBus.getDefault().post(event);
                }
                break;
            case END_CONVERSATION:
                EventBus.getDefault().post(new EndConversationEvent(params.get("id")));
                break;
            case HOME:
                EventBus.getDefault().post(new OpenHomeEvent(params.get("anchor"), params.get("item")));
                break;
            case CITY:
            case SEARCH:
                // CITY and SEARCH notify through a broadcast limited to the app's own package by
                // setPackage rather than through EventBus.
                Intent intent = new Intent("com.zalrito.action.search");
                intent.setPackage("com.zalrito");
                ICApplication.get().getApplicationContext().sendBroadcast(intent);
                break;
            case ACTION:
                String endpoint = params.get("endpoint");
                // endpoint is removed before forwarding, so the action receives only its own
                // arguments; a link with no endpoint does nothing.
                if (endpoint != null) {
                    params.remove("endpoint");

                    if (ALLOWED_ACTION_ENDPOINTS.contains(endpoint)) {
                        ExecuteActionWithArgumentsEvent executeActionEvent = new ExecuteActionWithArgumentsEvent(endpoint, params);
                        EventBus.getDefault().post(executeActionEvent);
                    } else {
                        FirebaseCrashlytics.getInstance().setCustomKey("action_endpoint", endpoint);
                        FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(ERROR_ACTION_ENDPOINT_NOT_ALLOWED));
                    }
                }
                break;
            case BOOSTS:
                // Each consumable link opens the same screen with a different ConsumableType;
                // BOOSTS is matched by the consumable path.
                EventBus.getDefault().post(new OpenConsumableEvent(ConsumableType.Boost, params));
                break;
            case SUPERLIKES:
                EventBus.getDefault().post(new OpenConsumableEvent(ConsumableType.Superlike, params));
                break;
            case UNDOS:
                EventBus.getDefault().post(new OpenConsumableEvent(ConsumableType.Undo, params));
                break;
            case DATE_COINS:
                EventBus.getDefault().post(new OpenConsumableEvent(ConsumableType.DateCoin, params));
                break;
            case SHARE:
                EventBus.getDefault().post(new ShareInviteEvent(params));
                break;
            case COPY:
                EventBus.getDefault().post(new CopyTextEvent(params));
                break;
            case EDIT_EMAIL:
                EventBus.getDefault().post(new OpenEditEmailScreenEvent());
                break;
            case ENJOY:
                // ENJOY passes the type parameter as the entity id.
                String entityId = params.get("type");
                EventBus.getDefault().post(new HandleEnjoyEvent(entityId));
                break;
            // BACK posts nothing, the same as UNKNOWN.
            case BACK:
                break;
            case BOTTOM_SHEET:
                EventBus.getDefault().post(new OpenBottomSheetEvent(params));
                break;

            case LIFESTYLES: {
                String lifestylesSource = params.get("source");
                EventBus.getDefault().post(new OpenLifestylesEvent(lifestylesSource));
                break;
            }
            case MY_LIFESTYLES: {
                String lifestylesSource = params.get("source");
                String itemId = params.get("itemId");
                String nextIds = params.get("nextIds");
                String questionId = params.get("questionId");
                EventBus.getDefault().post(new OpenMyLifestylesEvent(lifestylesSource, itemId, nextIds, questionId));
                break;
            }
            case SOCIAL_CONNECT: {
                EventBus.getDefault().post(new ConnectGoogleEvent(params.get("permissions")));
                break;
            }
            case SUBSCRIPTIONS_SETTINGS:
                EventBus.getDefault().post(new OpenSubscriptionsSettingsEvent());
                break;
            case SUBSCRIPTIONS_COMPLETE:
                Intent action_subscriptions_complete = new Intent("com.zalrito.action.subscriptions.complete");
                action_subscriptions_complete.setPackage("com.zalrito");
                ICApplication.get().getApplicationContext().sendBroadcast(action_subscriptions_complete);
                break;
            // CONSUMABLE_COMPLETE is matched by the purchase-complete path and is announced by
            // package-scoped broadcast.
            case CONSUMABLE_COMPLETE:
                Intent action_consumable_complete = new Intent("com.zalrito.action.consumable.complete");
                action_consumable_complete.setPackage("com.zalrito");
                ICApplication.get().getApplicationContext().sendBroadcast(action_consumable_complete);
                break;
            case SUBSCRIPTIONS_MANAGE:
                Intent action_subscriptions_manage = new Intent("com.zalrito.action.subscriptions.manage");
                action_subscriptions_manage.setPackage("com.zalrito");
                ICApplication.get().getApplicationContext().sendBroadcast(action_subscriptions_manage);
                break;
            case ADVANCED_SETTINGS:
                // The server's base URL ends with a slash, so the page's path follows it directly (not "//settings").
                EventBus.getDefault().post(new OpenUrlEvent(prefix + "settings", null));
                break;
            case NETWORK:
                Intent action_network = new Intent("com.zalrito.action.network");
                // The id split from the path travels as the network-id extra, and it is null when
                // the link has none.
                action_network.putExtra("network-id", params.get("id"));
                action_network.setPackage("com.zalrito");
                ICApplication.get().getApplicationContext().sendBroadcast(action_network);
                break;
            case TOAST:
                // Builds a single toast from the type and text parameters, wrapped in a list for
                // ShowToastEvent; either parameter may be null.
                ArrayList<ICToast> toasts = new ArrayList<>();
                String toastType = params.get("type");
                String toastText = params.get("text");
                ICToast icToast = new ICToast(toastType, toastText);
                toasts.add(icToast);
                EventBus.getDefault().post(new ShowToastEvent(toasts));
                break;
            case NETWORK_INVITE:
                Intent action_network_invite = new Intent("com.zalrito.action.network-invite");
                action_network_invite.setPackage("com.zalrito");
                ICApplication.get().getApplicationContext().sendBroadcast(action_network_invite);
                break;
        }
    }

    /**
     * Linear scan of all Type values using case-sensitive equality with no trimming, so an
     * uppercase letter in the path gives UNKNOWN.
     */
    private static Type typeForString(String value) {
        for (Type type : Type.values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return Type.UNKNOWN;
    }

    /**
     * Each value is the exact scheme-plus-path base that a link must reduce to, and a constant's
     * name can differ from its path, as with BOOSTS and CONSUMABLE_COMPLETE. All values are
     * distinct, so declaration order does not affect lookup.
     */
    @SuppressWarnings("WeakerAccess")
    public enum Type {
        OPEN("zalrito://open-app"),
        INVITE("zalrito://invite"),
        LIKES("zalrito://likes"),
        YOU_LIKED("zalrito://you-liked"),
        MATCHES("zalrito://matches"),
        REALMATCHES("zalrito://real-matches"),
        TRAVEL("zalrito://travel"),
        WALL("zalrito://wall"),
        MESSAGES("zalrito://messages"),
        PHOTO("zalrito://photo"),
        PHOTOS("zalrito://photos"),
        SETTINGS("zalrito://settings"),
        SPOTS("zalrito://spots"),
        SPOT("zalrito://spot"),
        TRIPS("zalrito://trips"),
        TRIP("zalrito://trip"),
        EVENTS("zalrito://events"),
        EVENT("zalrito://event"),
        DISCOVER("zalrito://discover"),
        FAVORITES("zalrito://favorites"),
        PROFILE("zalrito://profile"),
        EDIT_PROFILE("zalrito://edit-profile"),
        USER("zalrito://user"),
        MEMBER("zalrito://member"),
        MEMBERSHIP("zalrito://membership"),
        OFFERS("zalrito://offers"),
        PLAN("zalrito://plan"),
        TRIAL("zalrito://trial"),
        GUESTLIST("zalrito://guestlist"),
        CONVERSATION("zalrito://conversation"),
        END_CONVERSATION("zalrito://end-conversation"),
        MATCHER("zalrito://matcher"),
        MATCH("zalrito://match"),
        CITY("zalrito://city"),
        SEARCH("zalrito://search"),
        ACTION("zalrito://action"),
        BOOSTS("zalrito://consumable"),
        SUPERLIKES("zalrito://superlikes"),
        UNDOS("zalrito://undos"),
        DATE_COINS("zalrito://date-coins"),
        SHARE("zalrito://share"),
        COPY("zalrito://copy"),
        EDIT_EMAIL("zalrito://edit-email"),
        ALERT("zalrito://alert"),
        ENJOY("zalrito://enjoy"),
        BACK("zalrito://back"),
        BOTTOM_SHEET("zalrito://bottom-sheet"),

        LIFESTYLES("zalrito://lifestyles"),
        MY_LIFESTYLES("zalrito://my-lifestyles"),
        SOCIAL_CONNECT("zalrito://social-connect"),
        SUBSCRIPTIONS_SETTINGS("zalrito://subscriptions-settings"),
        SUBSCRIPTIONS_COMPLETE("zalrito://subscriptions-complete"),
        CONSUMABLE_COMPLETE("zalrito://purchase-complete"),
        SUBSCRIPTIONS_MANAGE("zalrito://subscriptions-manage"),
        ADVANCED_SETTINGS("zalrito://advanced-settings"),
        HOME("zalrito://home"),
        NETWORK("zalrito://network"),
        TOAST("zalrito://toast"),
        NETWORK_INVITE("zalrito://network-invite"),

        /**
         * Fallback returned by typeForString when no other value matches.
         */
        UNKNOWN("zalrito://unknown");

        Type(String value) {
            this.value = value;
        }

        /**
         * The string compared by typeForString and, for discover-style types, the source of the
         * default tab name.
         */
        public String value;
    }
}
