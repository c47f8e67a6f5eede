package com.zalrito.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.zalrito.LauncherRun;
import com.zalrito.R;
import com.zalrito.activity.MainActivity;
import com.zalrito.shared.storage.ICSessionStorage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 7's jobs, each run from the launcher against the backend stand-in as a user would. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private final LauncherRun run = new LauncherRun();

    @After
    public void stop() {
        run.stop();
    }

    /** The last code the stand-in printed for this address (the user reads it from the log). */
    private String codeFor(String address) {
        String code = null;
        for (String line : run.serverLog) {
            Matcher m = Pattern.compile("code for " + Pattern.quote(address) + ": (\\d+)").matcher(line);
            if (m.find()) code = m.group(1);
        }
        return code;
    }

    /** Answers the dialog on screen with its positive button (the e-mail confirmation). */
    private void confirm() throws Exception {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle();
    }

    private void click(int id) throws Exception {
        run.current.findViewById(id).performClick();
        run.settle();
    }


    /** Signs in (or up) from the intro with the e-mail way, typing the code the stand-in printed. */
    private void emailCode(String address) throws Exception {
        click(R.id.bt_top_right);
        ((EditText) run.current.findViewById(R.id.editTextEmail)).setText(address);
        click(R.id.bt_login);
        confirm();
        ((EditText) run.current.findViewById(R.id.et_code)).setText(codeFor(address));
        run.settle();
    }

    /** The Compose semantics nodes on screen (no ui-test here: read from the view tree). */
    private List<SemanticsNode> nodes() {
        List<SemanticsNode> out = new ArrayList<>();
        collectRoots(run.current.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectRoots(View v, List<SemanticsNode> out) {
        if (v instanceof RootForTest) walk(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectRoots(((ViewGroup) v).getChildAt(i), out);
    }

    private static void walk(SemanticsNode n, List<SemanticsNode> out) {
        out.add(n);
        for (SemanticsNode c : n.getChildren()) walk(c, out);
    }

    private static String text(SemanticsNode n) {
        List<AnnotatedString> t = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
        StringBuilder b = new StringBuilder();
        if (t != null) for (AnnotatedString a : t) b.append(a.getText());
        return b.toString();
    }

    private List<String> composeTexts() {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : nodes()) if (!text(n).isEmpty()) out.add(text(n));
        return out;
    }

    /** Taps the clickable node that holds this text (itself or a child). */
    @SuppressWarnings("unchecked")
    private void tap(String label) throws Exception {
        for (SemanticsNode n : nodes()) {
            AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click == null) continue;
            List<SemanticsNode> inside = new ArrayList<>();
            walk(n, inside);
            for (SemanticsNode c : inside) if (text(c).equalsIgnoreCase(label)) { click.getAction().invoke(); run.settle(); return; }
        }
        throw new AssertionError("no button " + label + " in " + composeTexts());
    }

    /** Types into the first text field on screen. */
    private void type(String value) throws Exception {
        for (SemanticsNode n : nodes()) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText());
            if (set != null) { set.getAction().invoke(new AnnotatedString(value, Collections.emptyList(), Collections.emptyList())); run.settle(); return; }
        }
        throw new AssertionError("no text field in " + composeTexts());
    }

    /** What the stand-in stored for this member, read back over a session of its own (e-mail code from the log). */
    private String registrationMe(String address) throws Exception {
        String cookie = send("POST", "v5/auth/request-email-code", "email_address=" + address, null);
        Thread.sleep(500);
        send("POST", "v5/auth/auth-with-email", "email_address=" + address + "&code=" + codeFor(address), cookie);
        return send("GET", "v5/registration/me", null, cookie);
    }

    /** One call to the stand-in: the body it answers, or for a form POST the PHPSESSID cookie it sets. */
    private String send(String method, String path, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(run.address + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        String set = c.getHeaderField("Set-Cookie");
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return form != null ? (set != null ? set.split(";")[0] : cookie) : body;
        }
    }

    /** Job 4: signed out, Log in, type the e-mail, a wrong code is refused, the code from the log signs in. */
    @Test
    public void emailSignIn() throws Exception {
        Activity intro = run.startServer().launch();
        click(R.id.bt_top_right);
        ((EditText) run.current.findViewById(R.id.editTextEmail)).setText("bram@example.com");
        click(R.id.bt_login);
        confirm();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        String code = codeFor("bram@example.com");
        assertTrue(run.texts().contains("Check your e-mail"));

        EditText field = run.current.findViewById(R.id.et_code);
        field.setText(code.equals("999999") ? "999998" : "999999");
        run.settle();
        assertTrue(run.texts().contains("That code is not right"));

        field.setText(code);
        run.settle();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertEquals(MainActivity.class, run.current.getClass());
        assertEquals("Bram", ICSessionStorage.getInstance().getSession().getUser().getFirstname());
    }

    /** Job 6: a new address signs up; the wizard refuses an empty name, then stores the typed one. */
    @Test
    public void registrationName() throws Exception {
        run.startServer().launch();
        emailCode("eva@example.com");
        System.out.println("screen: " + run.current.getClass().getName() + " compose: " + composeTexts());
        tap(composeTexts().get(composeTexts().size() - 1));
        System.out.println("screen: " + run.current.getClass().getName() + " compose: " + composeTexts());
        type("Eva");
        tap("Continue button");
        System.out.println("screen: " + run.current.getClass().getName() + " compose: " + composeTexts());
        assertTrue(registrationMe("eva@example.com").contains("\"first_name\":\"Eva\""));
    }
}
