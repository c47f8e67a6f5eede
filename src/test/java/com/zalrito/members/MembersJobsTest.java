package com.zalrito.members;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zalrito.LauncherRun;
import com.zalrito.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 9, members and likes: each job driven from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MembersJobsTest {
    private final LauncherRun run = new LauncherRun();

    @After
    public void stop() {
        run.stop();
    }

    /** Signs in, starts from the launcher and opens the Members tab. */
    private void openMembers(String email) throws Exception {
        run.startServer().signIn(email).launch();
        clickText("Members");
    }

    /** Taps the shown view whose text is the given label (the tab bar's titles take the taps). */
    private void clickText(String label) throws Exception {
        click(find(run.current.getWindow().getDecorView(), label));
    }

    private static View find(View v, String label) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = find(((android.view.ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }

    private void click(int id) throws Exception {
        click(run.current.findViewById(id));
    }

    private void click(View v) throws Exception {
        v.performClick();
        run.settle();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
    }

    /** Scrolls the matcher's profile down, as a user does to read past the photo, and gives the screen's texts. */
    private java.util.List<String> scrolledTexts() throws Exception {
        ((androidx.recyclerview.widget.RecyclerView) run.current.findViewById(R.id.rcMatchProfile)).scrollBy(0, 2000);
        run.settle();
        System.out.println("screen: texts: " + run.texts());
        return run.texts();
    }

    /** A line the stand-in printed (it logs each like and skip it stores). */
    private boolean logged(String line) {
        return run.serverLog.contains(line);
    }

    /** Likes a member as another seeded member through the stand-in's own routes (the app runs one member at a time). */
    private void storeLike(String email, String toId) throws Exception {
        String cookie = call("v5/auth/request-email-code", "email_address=" + email, null);
        String code = null;
        for (int i = 0; i < 100 && code == null; i++) {
            for (String l : run.serverLog) if (l.startsWith("[e-mail] code for " + email + ": ")) code = l.substring(l.lastIndexOf(' ') + 1);
            if (code == null) Thread.sleep(50);
        }
        call("v5/auth/auth-with-email", "email_address=" + email + "&code=" + code, cookie);
        call("v4/savelike?id=" + toId + "&type=1", null, cookie);
    }

    private String call(String path, String form, String cookie) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(run.address + path).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        assertEquals(path, 200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        c.getInputStream().close();
        return set != null ? set.split(";")[0] : cookie;
    }

    /** Job 3: the matcher shows the first recommended member (Anna's first candidate in the seed is Bram). */
    @Test
    public void matcherShowsARecommendedMember() throws Exception {
        openMembers("anna@example.com");
        assertTrue(scrolledTexts().contains("Bram"));
    }

    /** Job 1: a skip is stored as a skip, and the next member shows. */
    @Test
    public void skipIsStoredAndTheNextMemberShows() throws Exception {
        openMembers("anna@example.com");
        click(R.id.matcherSkipBtn);
        assertTrue(logged("[like] 1 skipped 2"));
        assertTrue(scrolledTexts().contains("Chloe"));
    }

}
