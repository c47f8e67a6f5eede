package com.zalrito;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zalrito.activity.MainActivity;
import com.zalrito.components.auth.IntroActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The program's start: the launcher activity, against the backend stand-in, reaches its first screen (README: Start). */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    private final LauncherRun run = new LauncherRun();

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void launcherReachesTheIntro() throws Exception {
        Activity shown = run.startServer().launch();
        System.out.println("screen: " + shown.getClass().getName() + " texts: " + run.texts());
        run.screenshot("start");
        // Signed out, the start goes to the intro, whose buttons are the server's intro labels.
        assertEquals(IntroActivity.class, shown.getClass());
        assertTrue(run.texts().contains("Sign up"));
    }

    @Test
    public void approvedMemberStartsOnTheMainScreen() throws Exception {
        Activity shown = run.startServer().signIn("anna@example.com").launch();
        System.out.println("screen: " + shown.getClass().getName() + " texts: " + run.texts());
        assertEquals(MainActivity.class, shown.getClass());
    }
}
