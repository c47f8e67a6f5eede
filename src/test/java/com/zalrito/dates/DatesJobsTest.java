package com.zalrito.dates;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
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

/** Issue 11's jobs (Date at Eight, guest list, networks), run from the launcher against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DatesJobsTest {
    private final LauncherRun run = new LauncherRun();

    @After
    public void stop() {
        run.stop();
    }

    /** Job 1: from home's Date at Eight widget, enrol for coffee in a neighbourhood, turning push on; the stand-in stores it. */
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

    /** The stand-in's Date at Eight widget state for the signed-in member (GraphQL, the app's session). */
    private String dateWidgetState() throws Exception {
        String session = new SharedPrefsCookiePersistor((Context) ApplicationProvider.getApplicationContext()).loadAll().get(0).value();
        HttpURLConnection c = (HttpURLConnection) new URL(run.address + "graphql").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + session);
        c.getOutputStream().write("{\"query\":\"{ dateWidget { state } }\"}".getBytes(StandardCharsets.UTF_8));
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) { return in.useDelimiter("\\A").next(); }
    }

    private void show() throws Exception {
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts() + " compose: " + composeTexts());
    }

    /** Signs in as the member, with location allowed (home shows its sections only then), and starts from the launcher. */
    private void start(String email) throws Exception {
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        run.startServer().signIn(email).launch();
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
    @SuppressWarnings("unchecked")
    private void type(String text, String value) throws Exception {
        SemanticsNode node = node(text);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) node = node.getParent();
        if (node == null) throw new AssertionError("no text field at " + text);
        ((kotlin.jvm.functions.Function1<AnnotatedString, Boolean>) ((AccessibilityAction<?>) node.getConfig().get(SemanticsActions.INSTANCE.getSetText())).getAction())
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
    @SuppressWarnings("unchecked")
    private void click(String text) throws Exception {
        SemanticsNode node = node(text);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        if (node == null) throw new AssertionError("nothing clickable at " + text);
        ((Function0<Boolean>) ((AccessibilityAction<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction()).invoke();
        run.settle();
    }
}
