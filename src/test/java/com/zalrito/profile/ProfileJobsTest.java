package com.zalrito.profile;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zalrito.LauncherRun;
import com.zalrito.R;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13, the profile jobs, each run from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private final LauncherRun run = new LauncherRun();

    @After
    public void stop() {
        run.stop();
    }

    /** Job 1: the own profile tab shows the signed-in member's name and age (seed.json) from v4/profile. */
    @Test
    public void profileTabShowsTheMembersOwnProfile() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertTrue(run.texts().contains("Anna, 29"));
    }

    /** Job 2: the editor, opened from the profile tab, saves the "about" text (v4/save-profile); opened anew, it shows it. */
    @Test
    public void editorSavesAFieldThatComesBack() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        EditText about = inList(run.current.findViewById(R.id.rv_profile), R.id.et_text);
        about.requestFocus();
        about.setText("Cyclist and cook");
        about.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        run.current.onBackPressed();
        settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertEquals("Cyclist and cook", ((EditText) inList(run.current.findViewById(R.id.rv_profile), R.id.et_text)).getText().toString());
    }

    /** Taps a view as a finger would: the view itself or, where it passes taps to a child (ICBadgeIconView), that child. */
    static boolean tap(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** Lets the answers arrive, then lets the clock run on so that the screen draws (lays out its lists). */
    void settle() throws Exception {
        run.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Scrolls a list until a row holding the view with this id is laid out, and gives that view. */
    @SuppressWarnings("unchecked")
    static <T extends View> T inList(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < list.getChildCount(); c++) {
                View found = list.getChildAt(c).findViewById(id);
                if (found != null) return (T) found;
            }
        }
        throw new AssertionError("no row with " + list.getResources().getResourceEntryName(id));
    }
}
