package com.zalrito.messages;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zalrito.LauncherRun;
import com.zalrito.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

/** Issue 10, messages: each job run from the launcher against the backend stand-in, with two members talking. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
    private final LauncherRun run = new LauncherRun();

    @After
    public void stop() {
        run.stop();
    }

    /** Signs a second member in over HTTP (e-mail code from the stand-in's log); gives its session cookie. */
    private String member(String email) throws Exception {
        int seen = run.serverLog.size();
        String cookie = call("POST", "v5/auth/request-email-code", "email_address=" + URLEncoder.encode(email, "UTF-8"), null)[0];
        String code = null;
        for (int i = 0; i < 100 && code == null; i++) {
            for (String line : run.serverLog.subList(seen, run.serverLog.size())) {
                Matcher m = Pattern.compile("code for " + Pattern.quote(email) + ": (\\d+)").matcher(line);
                if (m.find()) code = m.group(1);
            }
            if (code == null) Thread.sleep(50);
        }
        call("POST", "v5/auth/auth-with-email", "email_address=" + URLEncoder.encode(email, "UTF-8") + "&code=" + code, cookie);
        return cookie;
    }

    /** One call to the stand-in's routes as a member: {cookie, body}. */
    private String[] call(String method, String path, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(run.address + path + ("GET".equals(method) && form != null ? "?" + form : "")).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if ("POST".equals(method)) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        String set = c.getHeaderField("Set-Cookie");
        String body;
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new String[] {set != null ? set.split(";")[0] : cookie, body};
    }

    /** Taps a view as a finger would: the view itself or the inner view that takes its clicks (ICBadgeIconView). */
    private static boolean tap(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (tap(((android.view.ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Taps the shown text as a finger would: the nearest view around it that takes clicks. */
    private void tapText(String text) {
        View v = find(run.current.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertTrue(text, v != null && v.performClick());
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    // Seeded ids follow seed.json's order: anna 1, bram 2, chloe 3, daan 4.

    @Test
    public void conversationsAndNewMatches() throws Exception {
        run.startServer();
        String bram = member("bram@example.com");
        call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hoi Anna, koffie?", "UTF-8"), bram);
        String chloe = member("chloe@example.com");
        call("GET", "v4/savelike", "id=1&type=1", chloe);
        run.signIn("anna@example.com");
        String anna = member("anna@example.com");
        call("GET", "v4/savelike", "id=3&type=1", anna);
        run.launch();
        tap(run.current.findViewById(R.id.tab_chats));
        run.settle();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertTrue(run.texts().contains("Bram"));
        assertTrue(run.texts().contains("Hoi Anna, koffie?"));
        assertTrue(run.texts().contains("Chloe"));
    }

    @Test
    public void chatHistoryAndSend() throws Exception {
        run.startServer();
        String bram = member("bram@example.com");
        call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hoi Anna, koffie?", "UTF-8"), bram);
        run.signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_chats));
        run.settle();
        tapText("Bram");
        run.settle();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertTrue(run.texts().contains("Hoi Anna, koffie?"));
        ((android.widget.EditText) run.current.findViewById(R.id.et_message)).setText("Graag, morgen?");
        tap(run.current.findViewById(R.id.ib_send));
        run.settle();
        // Bram reads Anna's answer back from the stand-in.
        assertTrue(call("GET", "v4/conversation", "id=1", bram)[1].contains("Graag, morgen?"));
    }
}
