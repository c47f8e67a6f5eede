package com.zalrito.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.test.core.app.ApplicationProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLog;

import com.zalrito.LauncherRun;
import com.zalrito.R;
import com.zalrito.activity.MainActivity;
import com.zalrito.components.fullprofile.FullProfileFragment;
import com.zalrito.shared.pojo.ICMember;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and discover jobs, run from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private final LauncherRun run = new LauncherRun();

    @Before
    public void log() {
        ShadowLog.stream = System.out;
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void homeFeedShowsTheServersSections() throws Exception {
        home();
        // The sections in the server's order: the discover articles, then (past the trips and spots) today's daily picks.
        assertTrue(composeTexts().toString(), scrollTo("Five first-date ideas", false));
        assertTrue(composeTexts().toString(), scrollTo("BRAM", false));
        // Another seeded member, with the age stored for him, is the first of today's daily picks.
        assertTrue(composeTexts().toString(), scrollTo("33", false));
    }

    @Test
    public void locationPermissionScreenSendsToSettingsAndHomeShowsOnceGranted() throws Exception {
        Activity shown = run.startServer().signIn("anna@example.com").launch();
        shown.findViewById(R.id.tab_home).performClick();
        pump(2000);
        clickText("Permission gps action");
        Intent settings = shadowOf(shown).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Granted in the system settings; back in the app, the home feed loads.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ReflectionHelpers.callInstanceMethod(Activity.class, shown, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, shown, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "settings"));
        pump(3000);
        assertTrue(composeTexts().toString(), scrollTo("BRAM", false));
    }

    @Test
    public void dailyPickOpensThatMembersProfile() throws Exception {
        home();
        clickText("BRAM");
        pump(4000);
        // The Home tab now shows the full profile of that member, as the daily pick gave him.
        FullProfileFragment profile = find(((FragmentActivity) run.current).getSupportFragmentManager());
        assertTrue("no profile shown", profile != null && profile.isVisible());
        ICMember member = profile.requireArguments().getParcelable("arg-user");
        assertEquals("Bram", member.getName());
    }

    @Test
    public void discoverFromTheHomeTripsWidgetListsTheServersTrips() throws Exception {
        home();
        clickText("Trips btn text");
        run.settle();
        List<String> texts = run.texts();
        System.out.println("screen: discover texts: " + texts);
        assertTrue(texts.toString(), texts.contains("Lisbon") && texts.contains("Rome"));
    }

    /** Favouriting a spot asks for a comment first (the spot's comment popup); the favourite and the comment are stored and shown. */
    @Test
    public void spotDetailsShowItsCommentsAndFavouritingIsStored() throws Exception {
        home();
        Activity main = run.current;
        clickText("Spots btn text");
        run.settle();
        tapText("Riverside Bar");
        run.settle();
        List<String> texts = scrolledTexts(R.id.rv_spot);
        System.out.println("screen: spot texts: " + texts);
        // The comment a member left on this spot, from v5/spot-comments-list.
        assertTrue(texts.toString(), texts.contains("Great view at sunset") && texts.contains("Bram"));
        assertTrue(texts.toString(), !texts.contains("Anna"));
        tap(R.id.ib_cta);
        run.settle();
        assertEquals(com.zalrito.components.likepopup.LikePopupActivity.class, run.current.getClass());
        System.out.println("screen: spot comment popup texts: " + run.texts());
        assertTrue(run.texts().toString(), run.texts().contains("You like Riverside Bar"));
        tap(R.id.tv_like_message);
        ((android.widget.EditText) run.current.findViewById(R.id.et_message)).setText("Lovely terrace");
        run.current.findViewById(R.id.ib_send).performClick();
        // The popup closes and sends the comment with the favourite half a second later.
        pump(1000);
        run.current = main;
        run.settle();
        tap(R.id.ib_back);
        run.settle();
        tapText("Riverside Bar");
        run.settle();
        // Anna, who favoured the spot, is now among the members who like it, and her comment is the spot's newest.
        texts = scrolledTexts(R.id.rv_spot);
        assertTrue(texts.toString(), texts.contains("Anna") && texts.contains("Lovely terrace"));
    }

    /** A favoured spot's heart unfavours it once: the server keeps no favourite, the icon is off, and the next tap asks for a comment. */
    @Test
    public void unfavouringASpotTurnsItOffAndTheNextTapAsksForAComment() throws Exception {
        home();
        clickText("Spots btn text");
        run.settle();
        // The seeded members, Anna among them, favour Café Central.
        tapText("Café Central");
        run.settle();
        android.widget.ImageButton heart = (android.widget.ImageButton) shown(R.id.ib_cta);
        assertEquals(R.drawable.ic_favorite_on_big, shadowOf(heart.getDrawable()).getCreatedFromResId());
        tap(R.id.ib_cta);
        run.settle();
        assertEquals(MainActivity.class, run.current.getClass());
        String spot = run.call("GET", "v4/spot", "id=1", run.session("anna@example.com"))[1];
        assertEquals(0, com.google.gson.JsonParser.parseString(spot).getAsJsonObject().get("favorite").getAsInt());
        assertEquals(R.drawable.ic_favorite_off_blue, shadowOf(heart.getDrawable()).getCreatedFromResId());
        tap(R.id.ib_cta);
        run.settle();
        assertEquals(com.zalrito.components.likepopup.LikePopupActivity.class, run.current.getClass());
        assertTrue(run.texts().toString(), run.texts().contains("You like Café Central"));
    }

    /** A spot with five fans (Bram unfavoured it): the home feed still scrolls past the spots widget to the daily picks. */
    @Test
    public void homeFeedWithAFiveFanSpotStillShowsTheDailyPicks() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        run.startServer();
        run.call("GET", "v4/place-favorite", "id=1", run.session("bram@example.com"));
        run.signIn("anna@example.com");
        Activity shown = run.launch();
        shown.findViewById(R.id.tab_home).performClick();
        pump(3000);
        assertTrue(composeTexts().toString(), scrollTo("BRAM", false));
    }

    @Test
    public void addedTripShowsAmongItsTravellers() throws Exception {
        home();
        clickText("Trips btn text");
        run.settle();
        tapText("Lisbon");
        run.settle();
        assertTrue(run.texts().toString(), run.texts().contains("Sun, trams and the ocean") && !run.texts().contains("Anna"));
        tap(R.id.ib_cta);
        run.settle();
        System.out.println("screen: create trip texts: " + run.texts());
        ((android.widget.TextView) shown(R.id.et_create_description)).setText("Surfing");
        tap(R.id.bt_action);
        run.settle();
        tap(R.id.ib_back);
        run.settle();
        tapText("Lisbon");
        run.settle();
        // The trip the server stored lists Anna among the travellers.
        assertTrue(scrolledTexts(R.id.rv_trip).toString(), scrolledTexts(R.id.rv_trip).contains("Anna"));
    }

    @Test
    public void discoverSearchFindsTheTripNamed() throws Exception {
        home();
        clickText("Trips btn text");
        run.settle();
        tap(R.id.ib_discovering_search);
        run.settle();
        assertEquals(com.zalrito.components.discovering.search.DiscoveringSearchActivity.class, run.current.getClass());
        ((android.widget.TextView) shown(R.id.et_search)).setText("lis");
        pump(1500);
        run.settle();
        List<String> texts = run.texts();
        System.out.println("screen: discover search texts: " + texts);
        assertTrue(texts.toString(), texts.contains("Lisbon") && !texts.contains("Rome"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchFiltersAndThePickedCityAreStoredAndReadBack() throws Exception {
        Activity main = run.startServer().signIn("anna@example.com").launch();
        tap(main.findViewById(R.id.tab_profile));
        run.settle();
        tap(R.id.ib_filters);
        run.settle();
        assertEquals(run.texts().toString(), "18 - 70", text(R.id.tv_age_value));
        // Anna searches in her own city until she picks another.
        assertEquals("Amsterdam", text(R.id.tv_city_value));
        // Drags the lower age bound to 25 (option index 7).
        ((com.zalrito.widget.RangeSeekBar<Integer>) shown(R.id.rsb_age)).setSelectedMinValue(7);
        tap(R.id.tv_city_value);
        run.settle();
        Activity cities = run.current;
        assertEquals(com.zalrito.components.citylist.CitiesActivity.class, cities.getClass());
        tapText("Utrecht");
        run.settle();
        // The list hands its pick back to the form.
        assertTrue(cities.isFinishing());
        shadowOf(main).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        run.current = main;
        run.settle();
        assertEquals("Utrecht", text(R.id.tv_city_value));
        tap(R.id.bt_search);
        run.settle();
        // Searching goes back (to the home feed, which reloads with the new filters); the profile's filters open again.
        System.out.println("screen: after search: " + run.texts());
        tap(main.findViewById(R.id.tab_profile));
        run.settle();
        tap(R.id.ib_filters);
        run.settle();
        // The form the server gives back holds the range and the city it stored.
        assertEquals("25 - 70", text(R.id.tv_age_value));
        assertEquals("Utrecht", text(R.id.tv_city_value));
    }

    private String text(int id) {
        return ((android.widget.TextView) shown(id)).getText().toString();
    }

    @Test
    public void socialEventApplicationAndCommentsAreStored() throws Exception {
        home();
        // The upcoming events card shows where and when (the event's place, from v5/upcoming-events).
        clickText("De Wijnkamer");
        run.settle();
        // The event's details and the comment a member left, from GetEventDetails and GetSocialEventComments.
        assertTrue(composeTexts().toString(), scrollOnTop("Who else is coming?"));
        clickText("Apply");
        run.settle();
        composeType("Count me in");
        clickDescribed("Post comment");
        run.settle();
        clickText("Reply");
        composeType("Me too");
        clickDescribed("Post comment");
        run.settle();
        // Opened again, the event reads back what the server stored.
        run.current.onBackPressed();
        run.settle();
        clickText("De Wijnkamer");
        run.settle();
        assertTrue(composeTexts().toString(), composeTexts().contains("Waiting"));
        assertTrue(composeTexts().toString(), scrollOnTop("Count me in") && scrollOnTop("Me too"));
        // Leaving withdraws the application: the event offers to apply again.
        clickText("Cancel");
        run.settle();
        assertTrue(composeTexts().toString(), scrollOnTop("Apply"));
    }

    @Test
    public void discoverArticleOpensInTheWebView() throws Exception {
        home();
        clickText("Five first-date ideas");
        pump(2000);
        // The article's page, at the address the server gave for it.
        android.webkit.WebView page = (android.webkit.WebView) shown(R.id.wv_content);
        assertEquals(run.address + "articles/1", shadowOf(page).getLastLoadedUrl());
    }

    /** With a membership (set by test code only), the members widget opens the member. */
    @Test
    public void homeMembersWidgetOpensTheNewestMember() throws Exception {
        home(true);
        // The "new" page of the members widget (GetMembers): the member who joined last.
        clickText("New");
        pump(4000);
        FullProfileFragment profile = find(((FragmentActivity) run.current).getSupportFragmentManager());
        assertTrue("no profile shown", profile != null && profile.isVisible());
        ICMember member = profile.requireArguments().getParcelable("arg-user");
        assertEquals("Finn", member.getName());
    }

    /** Without a membership, a tap on the members widget leads to the membership screen (GetRestrictions' can_open_user). */
    @Test
    public void homeMembersWidgetSendsAnUnpaidMemberToTheMembership() throws Exception {
        home();
        clickText("New");
        run.settle();
        assertEquals(com.zalrito.components.membership.MembershipActivity.class, run.current.getClass());
    }

    @Test
    public void legacySyncRunsWhenHomeOpens() throws Exception {
        home();
        assertTrue(run.serverLog.toString(), run.serverLog.stream().anyMatch(l -> l.contains("GET v5/sync-legacy")));
        // The server asks for no update, so no update screen opens over the home feed.
        assertEquals(MainActivity.class, run.current.getClass());
    }

    /** The chats list shows the server's rate-the-app question; a tap answers it, the widget closes and the server no longer asks. */
    @Test
    public void enjoyWidgetAnswerIsStored() throws Exception {
        Activity main = run.startServer().signIn("daan@example.com").launch();
        tap(main.findViewById(R.id.tab_chats));
        run.settle();
        View widget = shown(R.id.vg_enjoy);
        assertEquals(View.VISIBLE, widget.getVisibility());
        assertTrue(run.texts().toString(), run.texts().contains("Are you enjoying Zalrito?"));
        tapText("Not really");
        run.settle();
        assertEquals(View.GONE, widget.getVisibility());
        String daan = run.session("daan@example.com");
        assertTrue(!run.call("GET", "v4/messages", "", daan)[1].contains("enjoying"));
    }

    /** The profile tab's Favourites tile (zalrito://favorites) opens my favourites, the members the server stored as marked by me. */
    @Test
    public void favouritesListShowsTheMarkedMembers() throws Exception {
        run.startServer();
        run.call("GET", "v4/swapfavorite", "id=2", run.session("anna@example.com"));
        Activity main = run.signIn("anna@example.com").launch();
        tap(main.findViewById(R.id.tab_profile));
        run.settle();
        tapText("Favourites");
        run.settle();
        List<View> rows = new ArrayList<>();
        collect(shown(R.id.rv_favorites), v -> v instanceof android.widget.TextView, rows);
        List<String> texts = new ArrayList<>();
        for (View v : rows) texts.add(((android.widget.TextView) v).getText().toString());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Bram")));
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.contains("Chloe")));
    }

    /** Types into the screen's Compose text field. */
    private void composeType(String text) throws Exception {
        for (SemanticsNode n : composeNodes()) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                n.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
                pump(500);
                return;
            }
        }
        throw new AssertionError("no text field in " + composeTexts());
    }

    /** Clicks the first clickable Compose node with this content description. */
    private void clickDescribed(String description) throws Exception {
        for (SemanticsNode n : composeNodes()) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && described(n, description)) {
                n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("no clickable " + description + " in " + composeTexts());
    }

    private static boolean described(SemanticsNode n, String description) {
        List<String> d = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        if (d != null && d.contains(description)) return true;
        for (SemanticsNode c : n.getChildren()) if (described(c, description)) return true;
        return false;
    }

    /** The screen's texts, and those shown once the list with this id is scrolled to its end. */
    private List<String> scrolledTexts(int list) throws Exception {
        List<String> texts = new ArrayList<>(run.texts());
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) shown(list);
        if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            pump(500);
            texts.addAll(run.texts());
        }
        return texts;
    }

    /** The topmost shown view with this id (screens opened on a tab stack over the earlier ones). */
    private View shown(int id) {
        List<View> found = new ArrayList<>();
        collect(run.current.getWindow().getDecorView(), v -> v.getId() == id, found);
        if (found.isEmpty()) throw new AssertionError("no view " + id + " in " + run.texts());
        return found.get(found.size() - 1);
    }

    /** Taps the view as a finger would: the view itself or, where it passes taps to a child (the tab bar's ICBadgeIconView), that child. */
    private void tap(int id) {
        tap(shown(id));
    }

    private static boolean tap(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** Taps the topmost shown text view with this text, through its nearest clickable parent. */
    private void tapText(String text) {
        List<View> found = new ArrayList<>();
        collect(run.current.getWindow().getDecorView(), v -> v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()), found);
        if (found.isEmpty()) throw new AssertionError("no " + text + " in " + run.texts());
        View v = found.get(found.size() - 1);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static void collect(View v, java.util.function.Predicate<View> test, List<View> found) {
        if (!v.isShown()) return;
        if (test.test(v)) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), test, found);
    }

    private List<String> home() throws Exception {
        return home(false);
    }

    /** Starts signed in as Anna with location granted (paid: with a receipt posted by test code, as a paid Play purchase would) and opens the Home tab; gives its Compose texts. */
    private List<String> home(boolean paid) throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        run.startServer().signIn("anna@example.com");
        if (paid) run.call("POST", "v4/iap", "token=test-receipt", run.session("anna@example.com"));
        Activity shown = run.launch();
        assertEquals(MainActivity.class, shown.getClass());
        shown.findViewById(R.id.tab_home).performClick();
        pump(3000);
        List<String> texts = composeTexts();
        System.out.println("screen: home compose texts: " + texts);
        return texts;
    }

    private static FullProfileFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof FullProfileFragment) return (FullProfileFragment) f;
            FullProfileFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** Runs the main looper with its clock moving (Compose frames) while network answers come back. */
    private void pump(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(30);
        }
    }

    /** The texts in every Compose tree of the current screen. */
    private List<String> composeTexts() {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode n : composeNodes()) {
            List<AnnotatedString> t = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (t != null) for (AnnotatedString s : t) texts.add(s.getText());
        }
        return texts;
    }

    /** Clicks the first clickable Compose node whose text (merged) contains the given text. */
    private void clickText(String text) throws Exception {
        scrollTo(text, false);
        for (SemanticsNode n : composeNodes()) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && mergedText(n).contains(text)) {
                n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("no clickable " + text + " in " + composeTexts());
    }

    /** Scrolls the topmost screen's list (the last vertical Compose list: a screen shown over the home feed) down until the text shows. */
    private boolean scrollOnTop(String text) throws Exception {
        for (int i = 0; i < 12; i++) {
            for (SemanticsNode n : composeNodes()) if (mergedText(n).contains(text)) return true;
            SemanticsNode list = null;
            for (SemanticsNode n : composeNodes()) {
                if (n.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy()) && n.getConfig().contains(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())) list = n;
            }
            if (list != null) list.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, 600f);
            run.idleFor(Duration.ofMillis(500));
        }
        return false;
    }

    /** Scrolls the screen's scrollable Compose lists down until the text shows; false if it never does. */
    private boolean scrollTo(String text, boolean sideways) throws Exception {
        for (int i = 0; i < 12; i++) {
            for (SemanticsNode n : composeNodes()) if (mergedText(n).contains(text)) return true;
            for (SemanticsNode n : composeNodes()) {
                if (n.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())
                        && n.getConfig().contains(sideways ? SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange() : SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())) {
                    n.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(sideways ? 600f : 0f, sideways ? 0f : 600f);
                    break;
                }
            }
            pump(500);
        }
        return false;
    }

    private static String mergedText(SemanticsNode n) {
        StringBuilder b = new StringBuilder();
        List<AnnotatedString> t = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (t != null) for (AnnotatedString s : t) b.append(s.getText()).append(' ');
        for (SemanticsNode c : n.getChildren()) b.append(mergedText(c));
        return b.toString();
    }

    private List<SemanticsNode> composeNodes() {
        List<SemanticsNode> nodes = new ArrayList<>();
        collectRoots(run.current.getWindow().getDecorView(), nodes);
        return nodes;
    }

    private static void collectRoots(View v, List<SemanticsNode> nodes) {
        if (!v.isShown()) return;
        if (v instanceof ViewRootForTest) walk(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectRoots(((ViewGroup) v).getChildAt(i), nodes);
    }

    private static void walk(SemanticsNode n, List<SemanticsNode> nodes) {
        nodes.add(n);
        for (SemanticsNode c : n.getChildren()) walk(c, nodes);
    }
}
