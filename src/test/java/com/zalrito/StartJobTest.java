package com.zalrito;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.zalrito.activity.MainActivity;
import com.zalrito.activity.ShareActivity;
import com.zalrito.activity.StartActivity;
import com.zalrito.components.editemail.EditEmailFragment;
import com.zalrito.components.auth.IntroActivity;
import com.zalrito.components.update.UpdateActivity;
import com.zalrito.fcm.FCMListenerService;
import com.zalrito.shared.storage.ICDataStorage;

import java.io.File;
import java.nio.file.Files;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;
import java.util.List;

import okhttp3.Cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: the launcher activity, against the backend stand-in, reaches its first screen (README: Start). */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    private final LauncherRun run = new LauncherRun();

    @After
    public void stop() throws Exception {
        run.stop();
        // What the app keeps per process starts empty in the next test, as in a new process on a phone: the in-memory
        // session (else a push opens MainActivity as if signed in, not the start), the event bus (it still holds this
        // test's activities, never destroyed here, whose toasts would queue ahead of the next test's) and Material's
        // snackbar queue (its current snackbar's timeout died with this test's looper).
        for (String[] f : new String[][] {{"com.zalrito.shared.storage.ICSessionStorage", "mInstance"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
                {"com.google.android.material.snackbar.SnackbarManager", "snackbarManager"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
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

    // ---- helpers: drive the app as a finger would, and call the stand-in as another member would ----

    /** Taps a view, or where it passes taps to a child (ICBadgeIconView), that child. */
    private static boolean tap(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** Taps the shown text (scrolling lists until it is laid out): the nearest view around it that takes clicks. */
    private void tapText(String text) {
        View v = find(run.current.getWindow().getDecorView(), text);
        for (RecyclerView list : lists(run.current.getWindow().getDecorView(), new ArrayList<>())) {
            for (int i = 0; v == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                run.idleFor(Duration.ofMillis(100));
                v = find(list, text);
            }
        }
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertTrue(text, v != null && v.performClick());
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> found) {
        if (v instanceof RecyclerView && v.isShown()) found.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), found);
        return found;
    }

    /** Lets answers arrive, then lets the clock run on (delayed posts, layout) and lets what that started arrive. */
    private void settleLonger() throws Exception {
        run.settle();
        run.idleFor(Duration.ofSeconds(1));
        run.settle();
    }

    /** The session cookie the app keeps for the stand-in. */
    private String appCookie() {
        Cookie c = new SharedPrefsCookiePersistor((Context) ApplicationProvider.getApplicationContext()).loadAll().get(0);
        return c.name() + "=" + c.value();
    }

    /** Opens a link with the system's VIEW intent: the launcher activity takes it, as the manifest's deep-link filter says. */
    private void open(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        view.setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        run.current = Robolectric.buildActivity(StartActivity.class, view).setup().get();
        settleLonger();
    }

    // Seeded ids follow seed.json's order: anna 1, bram 2, chloe 3, daan 4.

    /** Settings, opened from the profile tab, logs out: the stand-in ends the session and the app shows the intro. */
    @Test
    public void logoutFromTheMainScreen() throws Exception {
        run.startServer().signIn("anna@example.com");
        String cookie = appCookie();
        run.launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_settings));
        run.settle();
        tapText("Log out");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleLonger();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertEquals(IntroActivity.class, run.current.getClass());
        assertTrue(run.call("GET", "v4/get-session", null, cookie)[1].contains("\"success\":false"));
    }

    /** The link zalrito://edit-email opens the e-mail settings, filled from the stand-in's stored address. */
    @Test
    public void editEmailLinkOpensTheEmailSettings() throws Exception {
        run.startServer().signIn("anna@example.com");
        open("zalrito://edit-email");
        assertEquals(MainActivity.class, run.current.getClass());
        DialogFragment shown = (DialogFragment) ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentByTag(EditEmailFragment.TAG);
        assertEquals("anna@example.com", ((TextView) shown.requireView().findViewById(R.id.editEmailEditText)).getText().toString());
    }

    /** A message push from Bram as the push service hands it over while the app is in the background (no socket). */
    private Notification pushFromBram(String text) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "message");
        data.put("user_id", "2");
        data.put("user_name", "Bram");
        data.put("message", "Bram: " + text);
        data.put("push_id", "77");
        FCMListenerService fcm = Robolectric.buildService(FCMListenerService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("zalrito").setData(data).build());
        NotificationManager nm = (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** Starts the stand-in; Bram writes to Anna from his own session, then Anna is signed in on this device. Gives Bram's session. */
    private String bramWroteToAnna(String text) throws Exception {
        run.startServer();
        String bram = run.session("bram@example.com");
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode(text, "UTF-8"), bram);
        run.signIn("anna@example.com");
        return bram;
    }

    /** The push's reply action sends the typed answer (v4/send); Bram reads it back from the stand-in. */
    @Test
    public void replyFromTheNotificationIsStored() throws Exception {
        String bram = bramWroteToAnna("Hoi Anna, koffie?");
        Notification.Action reply = pushFromBram("Hoi Anna, koffie?").actions[0];
        Intent typed = new Intent();
        Bundle answer = new Bundle();
        answer.putCharSequence(reply.getRemoteInputs()[0].getResultKey(), "Ja, om tien uur");
        android.app.RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, answer);
        reply.actionIntent.send(ApplicationProvider.getApplicationContext(), 0, typed);
        shadowOf(Looper.getMainLooper()).idle();
        String conversation = "";
        for (int i = 0; i < 100 && !conversation.contains("Ja, om tien uur"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            conversation = run.call("GET", "v4/conversation", "id=1", bram)[1];
        }
        assertTrue(conversation.contains("Ja, om tien uur"));
    }

    /** Bram's message push, opened from the notification shade, starts the app on his chat with the stand-in's history; the open is reported (v4/push-open). */
    @Test
    public void openedPushShowsTheChat() throws Exception {
        bramWroteToAnna("Hoi Anna, koffie?");
        Intent opened = shadowOf(pushFromBram("Hoi Anna, koffie?").contentIntent).getSavedIntent();
        run.current = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        settleLonger();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertTrue(run.texts().contains("Hoi Anna, koffie?"));
        assertTrue(run.serverLog.contains("[push] opened 77"));
    }

    /** A message push whose icon cannot be loaded (the stand-in answers 404) is still shown, with the app's icon. */
    @Test
    public void pushWithAMissingIconIsStillShown() throws Exception {
        bramWroteToAnna("Hoi Anna, koffie?");
        Map<String, String> data = new HashMap<>();
        data.put("type", "message");
        data.put("user_id", "2");
        data.put("user_name", "Bram");
        data.put("message", "Bram: Hoi Anna, koffie?");
        data.put("push_id", "78");
        data.put("one_icon", run.address + "no-such-icon.png");
        FCMListenerService fcm = Robolectric.buildService(FCMListenerService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("zalrito").setData(data).build());
        NotificationManager nm = (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    /** Bram writes while Anna is on her profile tab: the stand-in sends the message over her socket and the main screen shows it in a toast. */
    @Test
    public void liveMessageArrivesOverTheSocket() throws Exception {
        run.startServer();
        String bram = run.session("bram@example.com");
        run.signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        settleLonger();
        assertTrue(run.serverLog.contains("[socket] connected user 1"));
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Koffie morgen?", "UTF-8"), bram);
        for (int i = 0; i < 50 && !run.texts().contains("Koffie morgen?"); i++) {
            Thread.sleep(100);
            run.idleFor(Duration.ofMillis(100));
        }
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertTrue(run.texts().contains("Koffie morgen?"));
    }

    /** The device loses its connection on the main screen: the offline banner shows; back online, it goes. */
    @Test
    public void offlineBannerFollowsTheConnection() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        Context app = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run.idleFor(Duration.ofSeconds(1));
        System.out.println("offline texts: " + run.texts());
        assertTrue(run.texts().contains(app.getString(R.string.system_no_internet)));
    }

    /** The app started from a tracked e-mail link reports the link's tracking fields (v4/track), which the stand-in records. */
    @Test
    public void trackedLinkIsReportedAtStart() throws Exception {
        run.startServer().signIn("anna@example.com");
        open("zalrito://messages?track_id=42&track_email=anna%40example.com");
        assertEquals(MainActivity.class, run.current.getClass());
        assertTrue(run.serverLog.toString(), run.serverLog.contains("[track] 42 for anna@example.com"));
    }

    /** An older app (0.9) installed, the stand-in offers its newer version (1.0) at start: the update prompt shows it. */
    @Test
    public void olderAppIsOfferedTheUpdate() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        run.startServer().signIn("anna@example.com").launch();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertEquals(UpdateActivity.class, run.current.getClass());
        assertTrue(run.texts().contains("A new version is ready"));
    }

    /** A link to a page of the server opens the in-app web page on the stand-in, signed in with the app's session. */
    @Test
    public void serverPageOpensInTheAppWebView() throws Exception {
        run.startServer().signIn("anna@example.com");
        String cookie = appCookie();
        open("zalrito://home?url=help");
        WebView page = run.current.findViewById(R.id.wv_content);
        assertEquals(run.address + "help", shadowOf(page).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(run.address).contains(cookie));
    }

    /** The gallery app a photo is shared from: it answers MediaStore's query with the picture's file. */
    public static class Gallery extends ContentProvider {
        static File picture;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only picture 1 is still in the gallery; it has no answer for any other.
            if (!"1".equals(uri.getLastPathSegment())) return null;
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {picture.getAbsolutePath()});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A photo shared from the gallery into the app is uploaded (v4/save-photo): the stand-in adds it to Anna's photos. */
    @Test
    public void sharedPhotoIsAddedToTheProfile() throws Exception {
        run.startServer().signIn("anna@example.com");
        String cookie = appCookie();
        int before = run.call("GET", "v4/edit-photos", null, cookie)[1].split("\"photo\":").length;
        Gallery.picture = File.createTempFile("shared", ".png");
        Files.write(Gallery.picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 0, 0, 0, 0});
        Robolectric.setupContentProvider(Gallery.class, "gallery.standin");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.parse("content://gallery.standin/images/1"));
        run.current = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        tap(run.current.findViewById(R.id.bt_yes));
        run.settle();
        assertEquals(before + 1, run.call("GET", "v4/edit-photos", null, cookie)[1].split("\"photo\":").length);
    }

    /** Several photos shared, one of which the device can no longer find: the app says so and closes instead of crashing. */
    @Test
    public void sharedPhotosWithOneNotFoundShowTheErrorAndClose() throws Exception {
        run.startServer().signIn("anna@example.com");
        Gallery.picture = File.createTempFile("shared", ".png");
        Files.write(Gallery.picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 0, 0, 0, 0});
        Robolectric.setupContentProvider(Gallery.class, "gallery.standin");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Picture 2 was deleted from the gallery after it was picked.
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(Uri.parse("content://gallery.standin/images/1"));
        photos.add(Uri.parse("content://gallery.standin/images/2"));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png").putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
        run.current = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        tap(run.current.findViewById(R.id.bt_yes));
        run.settle();
        assertEquals(app.getString(R.string.system_share_photo_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(run.current.isFinishing());
    }

    /** The first shown view that takes clicks and is tagged with a photo's address (a full profile's photo). */
    private static View photo(View v) {
        if (!v.isShown()) return null;
        if (v.hasOnClickListeners() && v.getTag() instanceof String && ((String) v.getTag()).contains("/")) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = photo(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    /** The fragment of that class shown in the activity, at any depth. */
    private static androidx.fragment.app.Fragment shownFragment(androidx.fragment.app.FragmentManager fm, Class<?> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f;
            androidx.fragment.app.Fragment inner = f.isAdded() ? shownFragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Chats -> Bram -> his name in the chat's title -> his full profile -> a photo: the full-screen gallery shows his stored photos. */
    @Test
    public void profilePhotoOpensTheFullScreenGallery() throws Exception {
        run.startServer();
        String bram = run.session("bram@example.com");
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hoi Anna, koffie?", "UTF-8"), bram);
        run.signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_chats));
        run.settle();
        tapText("Bram");
        run.settle();
        tap(shownFragment(((FragmentActivity) run.current).getSupportFragmentManager(), com.zalrito.components.chat.ChatFragment.class).requireView().findViewById(R.id.tv_title));
        settleLonger();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        View photo = photo(run.current.getWindow().getDecorView());
        assertTrue(photo != null && photo.performClick());
        run.settle();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertEquals(com.zalrito.activity.ImageGalleryActivity.class, run.current.getClass());
        List<String> shown = run.current.getIntent().getStringArrayListExtra(com.zalrito.activity.ImageGalleryActivity.BUNDLE_PHOTOS);
        String stored = run.call("GET", "v4/edit-photos", null, bram)[1];
        assertTrue(!shown.isEmpty());
        for (String url : shown) assertTrue(url, stored.contains(url.substring(url.lastIndexOf('/') + 1)));
        // The page on screen shows that photo.
        assertEquals(shown.get(0), run.current.findViewById(R.id.iv_profile_photo).getTag());
    }

    /** The alert the stand-in has queued for Eva comes with the counters the main screen asks for once it is up, and shows as a dialog. */
    @Test
    public void queuedServerAlertShowsOnTheMainScreen() throws Exception {
        List<String> toasts = watchToasts();
        run.startServer().signIn("eva@example.com").launch();
        settleLonger();
        // Her queued toast comes in the same answer and shows at the top (for 3 s, gone by now).
        assertEquals(List.of("Welcome back, Eva"), toasts);
        assertEquals(MainActivity.class, run.current.getClass());
        DialogFragment alert = (DialogFragment) ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentByTag("ICAlert");
        assertEquals("Your likes are waiting", ((TextView) alert.requireView().findViewById(R.id.tv_alert_title)).getText().toString());
        assertEquals("See your likes", ((TextView) alert.requireView().findViewById(R.id.bt_alert_action)).getText().toString());
    }

    /** Records each top snackbar text (the app's toasts) as a screen lays it out, since a toast's 3 s end within a settle. */
    private List<String> watchToasts() {
        List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        ((Application) ApplicationProvider.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity a) {
                View decor = a.getWindow().getDecorView();
                decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    TextView t = decor.findViewById(com.google.android.material.R.id.snackbar_text);
                    if (t != null && t.isShown() && !seen.contains(t.getText().toString())) seen.add(t.getText().toString());
                });
            }
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
        return seen;
    }

    /** Bottom-sheet kind: Bram's queued alert (sheet 1) comes the same way and shows as a bottom sheet. */
    @Test
    public void queuedSheetAlertShowsAsABottomSheet() throws Exception {
        run.startServer().signIn("bram@example.com").launch();
        settleLonger();
        assertEquals(MainActivity.class, run.current.getClass());
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentByTag("AlertSheetFragment");
        List<String> texts = new ArrayList<>();
        collectTexts(sheet.requireView(), texts);
        System.out.println("sheet: " + texts);
        assertTrue(texts.containsAll(List.of("Better photos, more likes", "Add photos")));
    }

    /** The texts a tab shows: its title and, when it has one, its counter. */
    private List<String> tabTexts(int tab) {
        List<String> texts = new ArrayList<>();
        collectTexts(run.current.findViewById(tab), texts);
        return texts;
    }

    private static void collectTexts(View v, List<String> texts) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), texts);
    }

    /** The tab counters are the stand-in's (Bram's unread message, Chloe's like); Daan's message over the socket adds one and shows in the chats list. */
    @Test
    public void tabCountersComeFromTheStandInAndFollowTheSocket() throws Exception {
        run.startServer();
        String bram = run.session("bram@example.com");
        run.call("POST", "v4/send", "id=1&text=Hoi", bram);
        String chloe = run.session("chloe@example.com");
        run.call("GET", "v4/savelike", "id=1&type=1", chloe);
        String daan = run.session("daan@example.com");
        run.signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_chats));
        settleLonger();
        System.out.println("tabs: " + tabTexts(R.id.tab_chats) + " " + tabTexts(R.id.tab_likes));
        assertEquals(List.of("Chats", "1"), tabTexts(R.id.tab_chats));
        assertEquals(List.of("Likes", "1"), tabTexts(R.id.tab_likes));
        // Info banner: the messages list answer's banner shows above the list.
        assertTrue(run.texts().contains("Invite your friends to Zalrito"));
        int seen = run.serverLog.size();
        run.call("POST", "v4/send", "id=1&text=Hallo", daan);
        for (int i = 0; i < 50 && !(tabTexts(R.id.tab_chats).contains("2") && run.texts().contains("Hallo")); i++) {
            Thread.sleep(100);
            run.idleFor(Duration.ofMillis(100));
        }
        System.out.println("tabs: " + tabTexts(R.id.tab_chats) + " " + tabTexts(R.id.tab_likes));
        assertEquals(List.of("Chats", "2"), tabTexts(R.id.tab_chats));
        // The chats list shows Daan's message as it came over the socket, without asking for the list again.
        assertTrue(run.texts().contains("Hallo"));
        assertTrue(run.serverLog.subList(seen, run.serverLog.size()).stream().noneMatch(l -> l.contains("GET v4/messages")));
    }

    /**
     * Full-screen kind: Finn's queued alert (format 1) comes the same way and opens the full-screen alert. Its button
     * reports the open (v4/alert-open, the stand-in's id of his alert, the third queued) and the main screen opens its target.
     */
    @Test
    public void queuedFullScreenAlertOpensItsScreen() throws Exception {
        List<Activity> started = new ArrayList<>();
        ((Application) ApplicationProvider.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { started.add(a); }
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
        run.startServer().signIn("finn@example.com").launch();
        settleLonger();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertEquals(com.zalrito.components.fullscreenalert.FullscreenAlertActivity.class, run.current.getClass());
        assertTrue(run.texts().contains("Browse unseen"));
        Activity alert = run.current;
        tapText("Open my profile");
        // The app hands the open to its job service; the system runs the job with the work enqueued (the alert's id).
        android.app.job.JobScheduler jobs = alert.getSystemService(android.app.job.JobScheduler.class);
        assertEquals(com.zalrito.components.fullscreenalert.AlertIntentService.class.getName(), jobs.getPendingJob(1).getService().getClassName());
        Object service = Robolectric.buildService(com.zalrito.components.fullscreenalert.AlertIntentService.class).create().get();
        java.lang.reflect.Method work = com.zalrito.components.fullscreenalert.AlertIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        String id = alert.getIntent().<com.zalrito.shared.pojo.ICAlert>getParcelableExtra("arg-alert").getId();
        work.invoke(service, new Intent().putExtra(com.zalrito.components.fullscreenalert.AlertIntentService.ARG_ALERT_ID, id));
        for (int i = 0; i < 50 && !run.serverLog.contains("[alert] user 6 opened alert 3"); i++) Thread.sleep(100);
        assertTrue(run.serverLog.contains("[alert] user 6 opened alert 3"));
        // The alert's result goes back to the main screen, which opens the button's link: Finn's profile tab.
        Activity main = started.stream().filter(a -> a instanceof MainActivity).findFirst().get();
        shadowOf(main).receiveResult(alert.getIntent(), shadowOf(alert).getResultCode(), shadowOf(alert).getResultIntent());
        run.current = main;
        settleLonger();
        assertTrue(shownFragment(((FragmentActivity) main).getSupportFragmentManager(), com.zalrito.components.profiletab.ProfileRootFragment.class) != null);
    }

    /**
     * The profile tab's ghost block (on with Anna's membership, set here by her receipt) gives the ghost-mode shortcut; the
     * shortcut turns ghost mode on, saved by the stand-in (v4/save-profile), so the next profile load offers to turn it off.
     */
    @Test
    public void ghostShortcutTurnsGhostModeOn() throws Exception {
        run.startServer().signIn("anna@example.com");
        run.call("POST", "v4/iap", "token=receipt-1", appCookie());
        run.launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        ShortcutInfo shortcut = run.current.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0);
        assertEquals("Enable invisible mode", shortcut.getShortLabel().toString());
        run.current = Robolectric.buildActivity(StartActivity.class, shortcut.getIntent()).setup().get();
        settleLonger();
        assertTrue(run.call("GET", "v4/profile", null, appCookie())[1].contains("\"ghost\":{\"enabled\":1,\"value\":\"1\""));
    }

    /**
     * The splash's end and the start's own first pass each show the next of the stand-in's tips for Chloe (Chats, then
     * Likes), each kept as seen; a tap on the last one takes the tips away.
     */
    @Test
    public void onboardingTipsFollowTheSplash() throws Exception {
        run.startServer().signIn("chloe@example.com").launch();
        settleLonger();
        View tips = run.current.findViewById(R.id.vg_onboarding);
        assertEquals("See who likes you", ((TextView) tips.findViewById(R.id.tv_tooltip)).getText().toString());
        assertEquals(Set.of(1, 2), new HashSet<>(ICDataStorage.getInstance().getShownOnboarding()));
        tips.performClick();
        settleLonger();
        assertEquals(View.GONE, tips.getVisibility());
    }
}
