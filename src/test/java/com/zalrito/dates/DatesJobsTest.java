package com.zalrito.dates;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import androidx.test.core.app.ApplicationProvider;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.zalrito.LauncherRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of Date at Eight, the guest list and networks, run from the launcher against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DatesJobsTest {
    private final LauncherRun run = new LauncherRun();

    @After
    public void stop() {
        run.stop();
    }

    /** From home's Date at Eight widget, enrol for coffee in a neighbourhood, turning push on; the stand-in stores it. */
    @Test
    public void enrolFromTheHomeWidget() throws Exception {
        start("anna@example.com");
        assertTrue(dateWidgetState().contains("INITIAL"));
        click("Discover button");
        click("Continue button");
        click("Confirm button");
        click("Morning activity label");
        click("Button");
        type("Neighbourhood placeholder", "Oost");
        click("Button");
        show();
        // Enrolled and nobody else enrolled for coffee: the widget waits for the next draw.
        assertTrue(dateWidgetState().contains("EMPTY"));
    }

    /** Anna and bram enrolled for coffee; anna browses her new pairs and skips bram, which the stand-in stores. */
    @Test
    public void browseAndSkip() throws Exception {
        run.startServer();
        String bram = enrol("bram@example.com");
        enrol("anna@example.com");
        launch();
        assertTrue(dateWidgetState().contains("NEW_PAIRS"));
        click("Discover button");
        show();
        // bram's card: its two round buttons are date (first) and skip (second).
        clickables(clickableAt("BRAM")).get(1).invoke();
        run.settle();
        show();
        // Skipped by anna, bram is no longer offered anna.
        assertTrue(graphql(bram, "{ datePairedUsers { user { name } } }").contains("[]"));
    }

    /** Bram said date to anna; anna says date too and proposes a day and a venue, spending her one date coin. */
    @Test
    public void proposeADateSpendingACoin() throws Exception {
        run.startServer();
        String bram = enrol("bram@example.com");
        String anna = enrol("anna@example.com");
        answer(bram, "Anna", "DATE");
        launch();
        click("Discover button");
        clickables(clickableAt("BRAM")).get(0).invoke();
        run.settle();
        show();
        click("Button");             // it's a date: plan
        click("Positive button");    // plan a date: lock it in
        click("Button");             // the date coin sheet: spend one
        show();
        // The first offered day's "available" button, then continue.
        clickables(scrollable(node("20:00"))).get(0).invoke();
        run.settle();
        click("Button");
        type("Venue placeholder", "Cafe Oost");
        show();
        click(prediction("Cafe Oost"));
        click("Button");
        show();
        click("Button");
        show();
        assertTrue(graphql(bram, "{ dateProposals { direction member { name } venue { name } } }").contains("INCOMING"));
        assertTrue(graphql(anna, "{ monetisation { wallet { date_coins } } }").contains("\"date_coins\":0"));
    }

    /** Too few coins: anna has spent her coin on chloe; planning with bram leads to the buy screen, and nothing is sent. */
    @Test
    public void noCoinLeadsToTheBuyScreen() throws Exception {
        run.startServer();
        String bram = enrol("bram@example.com");
        String chloe = enrol("chloe@example.com");
        String anna = enrol("anna@example.com");
        answer(bram, "Anna", "DATE");
        answer(chloe, "Anna", "DATE");
        String chloeUuid = uuidOf(anna, "Chloe");
        answer(anna, "Chloe", "DATE");
        graphql(anna, "mutation { createDateProposal(input: {invitee_id: \\\"" + chloeUuid + "\\\", venue: {name: \\\"Bar\\\", address: \\\"Bar\\\", timezone: \\\"UTC\\\"}, "
                + "proposed_times: [{date: \\\"2030-01-01\\\", time: \\\"20:00\\\", status: OFFERED}]}) }");
        launch();
        click("Discover button");
        clickables(clickableAt("BRAM")).get(0).invoke();
        run.settle();
        click("Button");
        click("Positive button");
        show();
        assertTrue(run.current.getClass().getName().endsWith("ConsumableActivity"));
        assertTrue(graphql(bram, "{ dateProposals { id } }").contains("[]"));
    }

    /** Bram proposes a day to anna; anna responds from home's widget and accepts that day, which the stand-in stores. */
    @Test
    public void respondAcceptingADay() throws Exception {
        run.startServer();
        String bram = enrol("bram@example.com");
        String anna = enrol("anna@example.com");
        answer(bram, "Anna", "DATE");
        answer(anna, "Bram", "DATE");
        String day = java.time.LocalDate.now().plusDays(3).toString();
        graphql(bram, "mutation { createDateProposal(input: {invitee_id: \\\"" + uuidOf(bram, "Anna") + "\\\", venue: {name: \\\"Cafe Oost\\\", address: \\\"Oost 1\\\", timezone: \\\"UTC\\\"}, "
                + "proposed_times: [{date: \\\"" + day + "\\\", time: \\\"20:00\\\", status: OFFERED}]}) }");
        launch();
        assertTrue(dateWidgetState().contains("INCOMING_PROPOSAL"));
        click("Respond button");
        show();
        click("Bram");
        show();
        click("Positive button");    // accept the proposal: continue
        click("Button");             // the date coin sheet
        show();
        click("20:00");              // the offered day
        click("Positive button");
        show();
        assertTrue(graphql(bram, "{ dateProposalAvailability(inviteeUuid: \\\"x\\\") { busy_dates { date } } }").contains(day));
    }

    /** Unenrol: anna leaves Date at Eight from the browse screen's menu; the stand-in no longer has her enrolled. */
    @Test
    public void unenrolFromTheMenu() throws Exception {
        run.startServer();
        enrol("bram@example.com");
        enrol("anna@example.com");
        launch();
        click("Discover button");
        clickables(node("Navigation title").getParent()).get(1).invoke();   // the header's back and menu buttons
        run.settle();
        click("Leave button");
        show();
        assertTrue(dateWidgetState().contains("INITIAL"));
    }

    /** Cancel a proposal: anna proposed a day to bram; she opens it under Proposals and cancels it, which the stand-in drops. */
    @Test
    public void cancelAProposal() throws Exception {
        run.startServer();
        String bram = enrol("bram@example.com");
        String anna = enrol("anna@example.com");
        answer(bram, "Anna", "DATE");
        answer(anna, "Bram", "DATE");
        graphql(anna, "mutation { createDateProposal(input: {invitee_id: \\\"" + uuidOf(anna, "Bram") + "\\\", venue: {name: \\\"Cafe Oost\\\", address: \\\"Oost 1\\\", timezone: \\\"UTC\\\"}, "
                + "proposed_times: [{date: \\\"2030-01-01\\\", time: \\\"20:00\\\", status: OFFERED}]}) }");
        assertTrue(graphql(bram, "{ dateProposals { id } }").contains("\"id\""));
        launch();
        show();
        click("Explore button");
        click("Proposals");
        show();
        click("Bram");
        show();
        clickables(node("Navigation title").getParent()).get(1).invoke();   // the header's back and menu buttons
        run.settle();
        click("Cancel proposal button");
        click("Positive button");
        show();
        assertTrue(graphql(bram, "{ dateProposals { id } }").contains("[]"));
    }

    /** The zalrito://guestlist link opens the organiser's events; anna checks Alice in at the summer event, which the stand-in stores. */
    @Test
    public void guestListCheckIn() throws Exception {
        start("anna@example.com");
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("zalrito://guestlist"));
        run.current = org.robolectric.Robolectric.buildActivity(com.zalrito.activity.StartActivity.class, link).setup().get();
        run.settle();
        show();
        tapText("Summer rooftop drinks");
        run.settle();
        show();
        tapText("Alice Verbeek");
        tapText("Alice Verbeek");
        run.settle();
        show();
        run.current.findViewById(com.zalrito.R.id.bt_checkin_plus).performClick();
        run.current.findViewById(com.zalrito.R.id.bt_action).performClick();
        run.settle();
        show();
        String event = run.call("GET", "guestlist/event", "id=101", "PHPSESSID=" + session())[1];
        assertTrue(event, event.contains("\"firstname\":\"Alice\",\"lastname\":\"Verbeek\",\"name\":\"Alice Verbeek\",\"tickets\":2,\"checkins\":1"));
    }

    /** Apply: from home's networks section anna opens Amsterdam Runners, joins, answers its questions and is welcomed; the stand-in has her approved. */
    @Test
    public void applyToANetwork() throws Exception {
        start("anna@example.com");
        scrollHomeTo("AMSTERDAM RUNNERS");
        click("AMSTERDAM RUNNERS");
        show();
        run.current.findViewById(com.zalrito.R.id.bt_action).performClick();   // the description: join
        run.settle();
        answerQuestion("e.g. twice a week", "Twice a week");
        run.current.findViewById(com.zalrito.R.id.bt_action).performClick();
        run.settle();
        answerQuestion("a route", "Along the Amstel");
        run.current.findViewById(com.zalrito.R.id.bt_action).performClick();
        run.settle();
        show();
        String networks = run.call("GET", "v5/networks", "", "PHPSESSID=" + session())[1];
        assertTrue(networks, networks.contains("\"id\":1,\"network_status\":\"live\",\"visibility_status\":\"public\",\"user_status\":\"approved\""));
    }

    /** Join with an invite code: from home's join card anna enters the Founders Circle's code, answers and lands on its waiting list. */
    @Test
    public void joinWithAnInviteCode() throws Exception {
        start("anna@example.com");
        scrollHomeTo("AMSTERDAM RUNNERS");
        SemanticsNode pager = scrollable(node("AMSTERDAM RUNNERS"));
        for (int i = 0; i < 4 && !composeTexts().contains("BUTTON"); i++) {
            pager.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(900f, 0f);
            run.settle();
        }
        click("BUTTON");             // the join card (its labels are the lookup keys: no labels seeded)
        run.deliverToActivity(run.current, "com.zalrito.action.network-invite");
        android.app.Dialog sheet = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) run.current)
                .getSupportFragmentManager().findFragmentByTag("NetworksInviteFragment")).requireDialog();
        ((android.widget.EditText) sheet.findViewById(com.zalrito.R.id.invite_code)).setText("FOUND3R");
        sheet.findViewById(com.zalrito.R.id.invite_positive).performClick();
        run.settle();
        show();
        answerQuestion("your company", "A bakery");
        run.current.findViewById(com.zalrito.R.id.bt_action).performClick();
        run.settle();
        show();
        String networks = run.call("GET", "v5/networks", "", "PHPSESSID=" + session())[1];
        assertTrue(networks, networks.contains("\"id\":2,\"network_status\":\"waiting_list\",\"visibility_status\":\"private\",\"user_status\":\"waiting\""));
    }

    /**
     * Wall, member filter, invite friends and leave: bram (Rotterdam), daan and anna (Amsterdam) are members of
     * Amsterdam Runners; anna's wall shows bram, she filters it to her city (stored; bram goes, daan stays), copies the
     * network's invite code from the invite sheet, and leaves from its menu.
     */
    @Test
    public void networkWallAndLeave() throws Exception {
        run.startServer();
        postJson("v5/networks/1/answers", "{\"answers\":[{\"question_id\":11,\"answer\":\"Daily\"}]}", run.session("bram@example.com"));
        postJson("v5/networks/1/answers", "{\"answers\":[{\"question_id\":11,\"answer\":\"Monthly\"}]}", run.session("daan@example.com"));
        run.signIn("anna@example.com");
        postJson("v5/networks/1/answers", "{\"answers\":[{\"question_id\":11,\"answer\":\"Weekly\"}]}", "PHPSESSID=" + session());
        launch();
        scrollHomeTo("AMSTERDAM RUNNERS");
        click("AMSTERDAM RUNNERS");
        androidx.recyclerview.widget.RecyclerView wall = run.current.findViewById(com.zalrito.R.id.rv_wall);
        wall.scrollToPosition(wall.getAdapter().getItemCount() - 1);
        run.settle();
        show();
        assertTrue(run.texts().toString(), run.texts().contains("Bram"));
        // Preferences: the second option, members in my city.
        wallMenu(com.zalrito.R.id.menu_item_preferences_channel);
        android.widget.ListView options = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, 1, 1);
        run.settle();
        wall = run.current.findViewById(com.zalrito.R.id.rv_wall);
        wall.scrollToPosition(wall.getAdapter().getItemCount() - 1);
        run.settle();
        show();
        assertTrue(run.texts().toString(), run.texts().contains("Daan") && !run.texts().contains("Bram"));
        String stored = run.call("GET", "v5/networks/1", "", "PHPSESSID=" + session())[1];
        assertTrue(stored, stored.contains("\"members_filter\":{\"value\":\"city\""));
        // Invite friends: tapping the code copies the network's invite code.
        wallMenu(com.zalrito.R.id.menu_item_invite_friends);
        android.app.Dialog invite = ((androidx.fragment.app.DialogFragment) fragment(((androidx.fragment.app.FragmentActivity) run.current)
                .getSupportFragmentManager(), "NetworkInviteFriendsFragment")).requireDialog();
        invite.findViewById(com.zalrito.R.id.vg_code).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) run.current.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(stored.contains("\"invite_code\":\"" + clipboard.getPrimaryClip().getItemAt(0).getText() + "\""));
        invite.findViewById(com.zalrito.R.id.invite_negative).performClick();
        run.settle();
        wallMenu(com.zalrito.R.id.menu_item_leave_channel);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle();
        String networks = run.call("GET", "v5/networks", "", "PHPSESSID=" + session())[1];
        assertTrue(networks, networks.contains("\"id\":1,\"network_status\":\"live\",\"visibility_status\":\"public\",\"user_status\":null"));
    }

    /** Networks overview: with more circles than three (the seeded networks and the join card), home's networks section links to the overview, which lists every network (v5/networks). */
    @Test
    public void networksOverviewOpensFromHome() throws Exception {
        start("anna@example.com");
        scrollHomeTo("See all");
        click("See all");
        show();
        assertTrue(run.serverLog.toString(), run.serverLog.stream().anyMatch(l -> l.contains("GET v5/networks")));
        // The overview is the topmost Compose root, over home: its texts, and those shown once its list is scrolled down.
        List<SemanticsNode> roots = composeRoots();
        List<String> overview = new ArrayList<>();
        collectTexts(roots.get(roots.size() - 1), overview);
        verticalList(roots.get(roots.size() - 1)).getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, 2000f);
        run.settle();
        roots = composeRoots();
        collectTexts(roots.get(roots.size() - 1), overview);
        assertTrue(overview.toString(), overview.containsAll(java.util.Arrays.asList("AMSTERDAM RUNNERS", "FOUNDERS CIRCLE", "UTRECHT BOOK CLUB")));
    }

    /** A wrong invite code for the Founders Circle, picked on home: the code sheet stays open and shows its error. */
    @Test
    public void wrongInviteCodeKeepsTheSheetWithItsError() throws Exception {
        start("anna@example.com");
        scrollHomeTo("AMSTERDAM RUNNERS");
        SemanticsNode pager = scrollable(node("AMSTERDAM RUNNERS"));
        for (int i = 0; i < 4 && !composeTexts().contains("FOUNDERS CIRCLE"); i++) {
            pager.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(900f, 0f);
            run.settle();
        }
        click("FOUNDERS CIRCLE");
        run.current.findViewById(com.zalrito.R.id.bt_action).performClick();   // the description: a private network asks for a code
        run.settle();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) run.current)
                .getSupportFragmentManager().findFragmentByTag("NetworksInviteFragment");
        android.app.Dialog dialog = sheet.requireDialog();
        ((android.widget.EditText) dialog.findViewById(com.zalrito.R.id.invite_code)).setText("WRONG1");
        dialog.findViewById(com.zalrito.R.id.invite_positive).performClick();
        run.settle();
        assertTrue(run.texts().toString(), sheet.isAdded() && dialog.isShowing()
                && dialog.findViewById(com.zalrito.R.id.invite_error).getVisibility() == View.VISIBLE);
    }

    /** A network link (zalrito://network/1) opens the app at Amsterdam Runners, which anna belongs to: its wall opens. */
    @Test
    public void networkLinkOpensTheWallOfAMember() throws Exception {
        run.startServer();
        run.signIn("anna@example.com");
        postJson("v5/networks/1/answers", "{\"answers\":[{\"question_id\":11,\"answer\":\"Weekly\"}]}", "PHPSESSID=" + session());
        android.app.Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.app.Activity start = org.robolectric.Robolectric.buildActivity(com.zalrito.activity.StartActivity.class,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("zalrito://network/1"))).setup().get();
        android.content.Intent main = null;
        for (int i = 0; i < 400 && main == null; i++, Thread.sleep(50)) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
            main = shadowOf(start).getNextStartedActivity();
        }
        run.current = org.robolectric.Robolectric.buildActivity(com.zalrito.activity.MainActivity.class, main).setup().get();
        // The link goes out as the app's broadcast 150 ms on, handed to the main screen's receiver (see LauncherRun.deliverToActivity).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        android.content.Intent link = null;
        for (android.content.Intent b : shadowOf(app).getBroadcastIntents()) if ("com.zalrito.action.network".equals(b.getAction())) link = b;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(link.getAction())) w.broadcastReceiver.onReceive(run.current, link);
        }
        run.settle();
        show();
        assertTrue(run.texts().toString(), run.current.findViewById(com.zalrito.R.id.rv_wall) != null);
    }

    /** Picks that item from the network wall's more menu. */
    private void wallMenu(int item) throws Exception {
        run.current.findViewById(com.zalrito.R.id.ib_more).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        run.settle();
    }

    /** The fragment with that tag in this manager or any fragment's child manager under it. */
    private static androidx.fragment.app.Fragment fragment(androidx.fragment.app.FragmentManager fm, String tag) {
        androidx.fragment.app.Fragment f = fm.findFragmentByTag(tag);
        for (int i = 0; f == null && i < fm.getFragments().size(); i++) f = fragment(fm.getFragments().get(i).getChildFragmentManager(), tag);
        return f;
    }

    /** A JSON POST to the stand-in with that session cookie (the network answers go as JSON). */
    private void postJson(String path, String json, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(run.address + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Cookie", cookie);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertTrue(c.getResponseCode() == 200);
    }

    /** Types the answer into the shown network question with that hint. */
    private void answerQuestion(String hint, String answer) {
        List<View> all = new ArrayList<>();
        all.add(run.current.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof android.widget.EditText && v.isShown() && hint.equals(String.valueOf(((android.widget.EditText) v).getHint()))) {
                ((android.widget.EditText) v).setText(answer);
                return;
            }
            if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) all.add(((ViewGroup) v).getChildAt(c));
        }
        throw new AssertionError("no question " + hint + " in " + run.texts());
    }

    /** Scrolls home's section list down until a node shows the text. */
    private void scrollHomeTo(String text) throws Exception {
        for (int i = 0; i < 15 && !composeTexts().contains(text); i++) {
            for (SemanticsNode root : composeRoots()) {
                SemanticsNode list = verticalList(root);
                if (list != null) {
                    list.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, 200f);
                    break;
                }
            }
            run.settle();
        }
    }

    private static SemanticsNode verticalList(SemanticsNode n) {
        if (n.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy()) && n.getConfig().contains(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())) return n;
        for (SemanticsNode c : n.getChildren()) {
            SemanticsNode f = verticalList(c);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the shown view with that text (or its nearest clickable ancestor), scrolling lists to find it. */
    private void tapText(String text) {
        View v = findText(run.current.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("no view " + text + " in " + run.texts());
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** As the member of the session, answers the named member among their new pairs (DATE or SKIP). */
    private void answer(String session, String name, String event) throws Exception {
        graphql(session, "mutation { saveDateInteraction(uuid: \\\"" + uuidOf(session, name) + "\\\", interaction: " + event + ") { is_date_match } }");
    }

    /** The uuid of the named member among the session's pairs, else its proposals' or unfinished partner. */
    private String uuidOf(String session, String name) throws Exception {
        String all = graphql(session, "{ datePairedUsers { user { uuid name } } dateUnfinishedProposal { invitee { user { uuid name } } } }");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"uuid\":\"([^\"]+)\",\"name\":\"" + name + "\"").matcher(all);
        if (!m.find()) throw new AssertionError("no " + name + " in " + all);
        return m.group(1);
    }

    /** The nearest clickable node at the text (a card). */
    private SemanticsNode clickableAt(String text) throws Exception {
        SemanticsNode n = node(text);
        while (n != null && !n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) n = n.getParent();
        return n;
    }

    /** The nearest scrollable ancestor of n (a lazy list). */
    private static SemanticsNode scrollable(SemanticsNode n) {
        while (n != null && !n.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) n = n.getParent();
        return n;
    }

    /** The place prediction shown for the typed venue (the member's city and the query). */
    private String prediction(String query) throws Exception {
        for (String t : composeTexts()) if (t.contains(query) && !t.equals(query)) return t;
        throw new AssertionError("no text " + query + " in " + composeTexts());
    }

    /** Signs the member in over HTTP and enrols them for coffee through GraphQL; gives their session. */
    private String enrol(String email) throws Exception {
        run.signIn(email);
        String session = session();
        graphql(session, "mutation { enrollInDate(input: {activity_type: COFFEE, activity_time: \\\"20:00\\\", neighbourhood: \\\"Oost\\\"}) }");
        return session;
    }

    /** The click actions of the Compose nodes under n, in drawing order. */
    private static List<Function0<Boolean>> clickables(SemanticsNode n) {
        List<Function0<Boolean>> out = new ArrayList<>();
        for (SemanticsNode c : n.getChildren()) {
            if (c.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()))
                out.add(c.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction());
            out.addAll(clickables(c));
        }
        return out;
    }

    private static String session() {
        return new SharedPrefsCookiePersistor((Context) ApplicationProvider.getApplicationContext()).loadAll().get(0).value();
    }

    /** The stand-in's Date at Eight widget state for the signed-in member (GraphQL, the app's session). */
    private String dateWidgetState() throws Exception {
        return graphql(session(), "{ dateWidget { state } }");
    }

    /** A GraphQL query to the stand-in as the member of that session; gives the answer's JSON. */
    private String graphql(String session, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(run.address + "graphql").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + session);
        c.getOutputStream().write(("{\"query\":\"" + query + "\"}").getBytes(StandardCharsets.UTF_8));
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) { return in.useDelimiter("\\A").next(); }
    }

    private void show() throws Exception {
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts() + " compose: " + composeTexts());
    }

    /** Launches the app signed in as the member last enrolled (a second e-mail sign-in could read the first code). */
    private void launch() throws Exception {
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        run.launch();
    }

    /** Signs in as the member, with location allowed (home shows its sections only then), and starts from the launcher. */
    private void start(String email) throws Exception {
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (run.server == null) run.startServer();
        run.signIn(email).launch();
    }

    /** The texts of every Compose node shown in the current activity. */
    private List<String> composeTexts() throws Exception {
        List<String> out = new ArrayList<>();
        for (SemanticsNode root : composeRoots()) collectTexts(root, out);
        return out;
    }

    /** The Compose roots of every window (sheets and dialogs are windows of their own), the top window last. */
    @SuppressWarnings("unchecked")
    private static List<SemanticsNode> composeRoots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        List<SemanticsNode> roots = new ArrayList<>();
        for (View w : windows) composeRoots(w, roots);
        return roots;
    }

    private static List<SemanticsNode> composeRoots(View v, List<SemanticsNode> roots) {
        if (!v.isShown()) return roots;
        if (v instanceof RootForTest) roots.add(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) composeRoots(((ViewGroup) v).getChildAt(i), roots);
        return roots;
    }

    private static void collectTexts(SemanticsNode n, List<String> out) {
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText()))
            for (AnnotatedString s : n.getConfig().get(SemanticsProperties.INSTANCE.getText())) out.add(s.getText());
        for (SemanticsNode c : n.getChildren()) collectTexts(c, out);
    }

    /** The last node (the topmost drawn) that shows text. */
    private static SemanticsNode find(SemanticsNode n, String text, SemanticsNode found) {
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText()))
            for (AnnotatedString s : n.getConfig().get(SemanticsProperties.INSTANCE.getText())) if (s.getText().equals(text)) found = n;
        for (SemanticsNode c : n.getChildren()) found = find(c, text, found);
        return found;
    }

    /** Types into the Compose text field that shows text (its label or placeholder), then settles. */
    private void type(String text, String value) throws Exception {
        SemanticsNode node = node(text);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) node = node.getParent();
        if (node == null) throw new AssertionError("no text field at " + text);
        node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString(value, new ArrayList<>(), new ArrayList<>()));
        run.settle();
    }

    private SemanticsNode node(String text) throws Exception {
        SemanticsNode node = null;
        for (SemanticsNode root : composeRoots()) node = find(root, text, node);
        if (node == null) throw new AssertionError("no node " + text + " in " + composeTexts());
        return node;
    }

    /** Clicks the Compose node showing text (or its nearest clickable ancestor), then settles. */
    private void click(String text) throws Exception {
        SemanticsNode node = node(text);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        if (node == null) throw new AssertionError("nothing clickable at " + text);
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        run.settle();
    }
}
