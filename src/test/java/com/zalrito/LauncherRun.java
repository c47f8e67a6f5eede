package com.zalrito;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import com.zalrito.activity.StartActivity;
import com.zalrito.controller.SocketController;
import com.zalrito.service.navigation.NavigationService;
import com.zalrito.shared.storage.ICDataStorage;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import kotlin.jvm.functions.Function0;

import static org.robolectric.Shadows.shadowOf;

/** Test support: starts the backend stand-in (stubs/server) and runs the app from its launcher, as a user would. */
public final class LauncherRun {
    public Process server;
    public String address;
    public Activity current;
    /** What the stand-in printed, line by line (e-mail codes among them). */
    public final List<String> serverLog = new CopyOnWriteArrayList<>();

    /** Starts stubs/server/target/standin-server.jar on a free port and points the app's stored server choice at it. */
    public LauncherRun startServer() throws Exception {
        File jar = new File("stubs/server/target/standin-server.jar");
        server = new ProcessBuilder("java", "-jar", jar.getAbsolutePath(), "--port", "0").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        Matcher m = null;
        for (String line; (line = out.readLine()) != null; ) {
            m = Pattern.compile("listening on (http://\\S+)").matcher(line);
            if (m.find()) break;
        }
        address = m.group(1);
        Thread drain = new Thread(() -> { try { for (String l; (l = out.readLine()) != null; ) { serverLog.add(l); System.out.println("[server] " + l); } } catch (Exception ignored) { } });
        drain.setDaemon(true);
        drain.start();
        // Frames come at the clock's pace (settle() moves it), not at once: an endless frame loop (a Compose Popup polling
        // its place, a shimmer, an infinite transition) would otherwise keep the looper busy for ever.
        ShadowChoreographer.setPaused(true);
        // The device is online: its active network has internet access.
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Bound services are the app's own: binding hands out the binder that the service's onBind gives.
        Application app = ApplicationProvider.getApplicationContext();
        Intent navigation = new Intent(app, NavigationService.class);
        NavigationService service = Robolectric.buildService(NavigationService.class, navigation).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NavigationService.class), service.onBind(navigation));
        // Retrofit picks its callback thread by the VM's name once: as on a phone, the main thread (on a plain JVM, OkHttp's).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, LauncherRun.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // As the app's server setting does: a fresh socket, the stored server, then (here) a new Koin graph.
        SocketController.reset();
        ICDataStorage.getInstance().setCurrentServer(address);
        ICApplication.get().restartKoin();
        return this;
    }

    /**
     * Signs in as a member the way the e-mail sign-in does (asks for a code, reads it from the stand-in's log, sends it),
     * keeps the session cookie in the app's own cookie store and restarts the Koin graph, so the app starts signed in.
     */
    public LauncherRun signIn(String email) throws Exception {
        Cookie session = Cookie.parse(HttpUrl.get(address), session(email) + "; Path=/");
        new SharedPrefsCookiePersistor((Context) ApplicationProvider.getApplicationContext()).saveAll(Collections.singletonList(session));
        ICApplication.get().restartKoin();
        return this;
    }

    /** Signs a member in over HTTP, as on a device of its own (the e-mail code it logs after this request); gives the session cookie. */
    public String session(String email) throws Exception {
        int seen = serverLog.size();
        String cookie = call("POST", "v5/auth/request-email-code", "email_address=" + URLEncoder.encode(email, "UTF-8"), null)[0];
        String code = null;
        for (int i = 0; i < 100 && code == null; i++) {
            for (String line : serverLog.subList(seen, serverLog.size())) {
                Matcher m = Pattern.compile("code for " + Pattern.quote(email) + ": (\\d+)").matcher(line);
                if (m.find()) code = m.group(1);
            }
            if (code == null) Thread.sleep(50);
        }
        call("POST", "v5/auth/auth-with-email", "email_address=" + URLEncoder.encode(email, "UTF-8") + "&code=" + code, cookie);
        return cookie;
    }

    /** The last code the stand-in printed for this address (the user reads it from the log). */
    public String codeFor(String address) {
        String code = null;
        for (String line : serverLog) {
            Matcher m = Pattern.compile("code for " + Pattern.quote(address) + ": (\\d+)").matcher(line);
            if (m.find()) code = m.group(1);
        }
        return code;
    }

    /** One call to the stand-in (a GET's form goes in the query): {the PHPSESSID cookie it sets or the one sent, the answer's text}. */
    public String[] call(String method, String path, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address + path + ("GET".equals(method) && form != null ? "?" + form : "")).openConnection();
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

    /** Launches the launcher activity and follows the activities it starts until the screen settles. */
    public Activity launch() throws Exception {
        Intent intent = ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(ApplicationProvider.getApplicationContext().getPackageName());
        current = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        settle();
        return current;
    }

    /**
     * Runs the main looper and follows started activities until nothing new happens for 2.5 s (no request, no activity; 20 s at
     * most). The clock moves on frame by frame (3 frames per 50 ms), about as fast as real time, so the paused choreographer's
     * frames run in turn and frame loops never run instantly.
     */
    public void settle() throws Exception {
        long end = System.currentTimeMillis() + 2500, last = System.currentTimeMillis() + 20000;
        int seen = serverLog.size();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < Math.min(end, last)) {
            for (int i = 0; i < 3; i++) main.idleFor(ShadowChoreographer.getFrameDelay());
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("started: " + c.getName());
                current = Robolectric.buildActivity(c, next).setup().get();
                end = System.currentTimeMillis() + 2500;
            }
            if (serverLog.size() != seen) {
                seen = serverLog.size();
                end = System.currentTimeMillis() + 2500;
            }
            Thread.sleep(50);
        }
    }
    /** Moves the clock on by the given time frame by frame, so the paused choreographer's frames in it all run (a bare idleFor runs one). */
    public void idleFor(Duration time) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Duration frame = ShadowChoreographer.getFrameDelay();
        for (Duration left = time; left.compareTo(Duration.ZERO) > 0; left = left.minus(frame)) main.idleFor(left.compareTo(frame) < 0 ? left : frame);
    }

    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    public void screenshot(String name) throws Exception {
        View root = current.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        new File("target").mkdirs();
        try (FileOutputStream f = new FileOutputStream("target/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
    }

    /**
     * Stops the stand-in and the app's Koin graph (global to the JVM; each test boots the app anew). First takes the app's
     * windows down and lets their last frames run: a frame callback still pending when Robolectric resets the paused
     * choreographer is dropped, and Compose (whose main dispatcher outlives the test) then waits for it for ever.
     */
    public void stop() {
        try {
            Object windows = org.robolectric.util.ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
            for (View root : new ArrayList<View>(org.robolectric.util.ReflectionHelpers.<List<View>>getField(windows, "mViews"))) {
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(windows, "removeView",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(View.class, root),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
            }
            for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (server != null) server.destroy();
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Android hands a receiver that an activity registered that activity as its context; Robolectric hands it the base
     * context, which the app's receiver ignores. So the app's broadcast is handed to that activity's receivers as the
     * platform does.
     */
    public void deliverToActivity(android.app.Activity activity, String action) throws Exception {
        for (ShadowApplication.Wrapper w : shadowOf((Application) ApplicationProvider.getApplicationContext()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(action)) w.broadcastReceiver.onReceive(activity, new android.content.Intent(action).setPackage("com.zalrito"));
        }
        settle();
    }

    /** The Compose semantics nodes on screen, shown dialogs included (no ui-test here: read from the view tree). */
    public List<SemanticsNode> composeNodes() {
        List<SemanticsNode> out = new ArrayList<>();
        collectRoots(current.getWindow().getDecorView(), out);
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.getWindow() != null) collectRoots(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectRoots(View v, List<SemanticsNode> out) {
        if (v instanceof RootForTest) walk(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectRoots(((ViewGroup) v).getChildAt(i), out);
    }

    /** The node and all nodes under it, root first. */
    public static void walk(SemanticsNode n, List<SemanticsNode> out) {
        out.add(n);
        for (SemanticsNode c : n.getChildren()) walk(c, out);
    }

    /** The text a node shows itself. */
    public static String text(SemanticsNode n) {
        List<AnnotatedString> t = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
        StringBuilder b = new StringBuilder();
        if (t != null) for (AnnotatedString a : t) b.append(a.getText());
        return b.toString();
    }

    public List<String> composeTexts() {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : composeNodes()) if (!text(n).isEmpty()) out.add(text(n));
        return out;
    }

    /** Taps the clickable Compose node that holds this text (itself or a child), then settles. */
    public void tapCompose(String label) throws Exception {
        for (SemanticsNode n : composeNodes()) {
            AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click == null) continue;
            List<SemanticsNode> inside = new ArrayList<>();
            walk(n, inside);
            for (SemanticsNode c : inside) if (text(c).equalsIgnoreCase(label)) { click.getAction().invoke(); settle(); return; }
        }
        throw new AssertionError("no button " + label + " in " + composeTexts());
    }
}
