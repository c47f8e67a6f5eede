package com.zalrito.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalrito.LauncherRun.text;
import static com.zalrito.LauncherRun.walk;

/** The sign-in and registration jobs, each run from the launcher against the backend stand-in as a user would. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private final LauncherRun run = new LauncherRun();

    @After
    public void stop() {
        run.stop();
    }

    /** Answers the dialog on screen with its positive button (the e-mail confirmation). */
    private void confirm() throws Exception {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle();
    }

    /** Answers the reminder of the previous sign-in way, when the app shows one. */
    private void confirmIfAsked() throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) confirm();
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
        ((EditText) run.current.findViewById(R.id.et_code)).setText(run.codeFor(address));
        run.settle();
    }

    private List<SemanticsNode> nodes() {
        return run.composeNodes();
    }

    private List<String> composeTexts() {
        return run.composeTexts();
    }

    private void tap(String label) throws Exception {
        run.tapCompose(label);
    }

    /** Whether the button holding this text can be pressed (Compose marks a disabled one). */
    private boolean enabled(String label) {
        for (SemanticsNode n : nodes()) {
            if (!n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && !n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) continue;
            List<SemanticsNode> inside = new ArrayList<>();
            walk(n, inside);
            for (SemanticsNode c : inside) if (text(c).equalsIgnoreCase(label)) return !n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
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

    /** Presses the keyboard's action key (Next, Done) of the first text field on screen. */
    private void imeAction() throws Exception {
        for (SemanticsNode n : nodes()) {
            AccessibilityAction<Function0<Boolean>> ime = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnImeAction());
            if (ime != null) { ime.getAction().invoke(); run.settle(); return; }
        }
        throw new AssertionError("no text field in " + composeTexts());
    }

    /** What the stand-in stored for this member, read back over a session of its own. */
    private String registrationMe(String address) throws Exception {
        return run.call("GET", "v5/registration/me", null, run.session(address))[1];
    }

    /** Signed out, Log in, type the e-mail, a wrong code is refused, the code from the log signs in. */
    @Test
    public void emailSignIn() throws Exception {
        run.startServer().launch();
        click(R.id.bt_top_right);
        ((EditText) run.current.findViewById(R.id.editTextEmail)).setText("bram@example.com");
        click(R.id.bt_login);
        confirm();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        String code = run.codeFor("bram@example.com");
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

    /** From the keyboard: the Send action of the e-mail field (no key event) logs in like the button. */
    @Test
    public void emailSignInFromKeyboard() throws Exception {
        run.startServer().launch();
        click(R.id.bt_top_right);
        EditText email = run.current.findViewById(R.id.editTextEmail);
        email.setText("bram@example.com");
        email.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        run.settle();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != null && asked.isShowing());
        confirm();
        assertTrue(run.texts().contains("Check your e-mail"));
    }

    /** A new address signs up; the wizard refuses a one-letter name (its name rule), then stores the typed one. */
    @Test
    public void registrationName() throws Exception {
        run.startServer().launch();
        emailCode("gwen@example.com");
        System.out.println("screen: " + run.current.getClass().getName() + " compose: " + composeTexts());
        tap(composeTexts().get(composeTexts().size() - 1));
        System.out.println("screen: " + run.current.getClass().getName() + " compose: " + composeTexts());
        type("G");
        assertTrue(!enabled("Continue button"));
        type("Gwen");
        assertTrue(enabled("Continue button"));
        tap("Continue button");
        System.out.println("screen: " + run.current.getClass().getName() + " compose: " + composeTexts());
        assertTrue(registrationMe("gwen@example.com").contains("\"first_name\":\"Gwen\""));
    }

    /** Name, then the city picked from the list, the job and the date of birth are stored. */
    @Test
    public void registrationCityJobDob() throws Exception {
        run.startServer().launch();
        emailCode("gwen@example.com");
        tap(composeTexts().get(composeTexts().size() - 1));
        type("Gwen");
        tap("Continue button");
        System.out.println("screen city: " + composeTexts());
        tap("Rotterdam");
        tap("Continue button");
        System.out.println("screen job: " + composeTexts());
        type("Architect");
        tap("Continue button");
        System.out.println("screen dob: " + composeTexts());
        type("03151995");
        System.out.println("screen dob typed: " + composeTexts());
        tap("Alert positive");
        System.out.println("screen after dob: " + composeTexts());
        String me = registrationMe("gwen@example.com");
        System.out.println("me: " + me);
        assertTrue(me.contains("\"home_city\":\"Rotterdam\""));
        assertTrue(me.contains("\"job_title\":\"Architect\""));
        assertTrue(me.contains("1995"));
    }

    /** A job title the wizard's rule refuses, sent from the keyboard, is refused; the corrected one then continues and is stored. */
    @Test
    public void registrationJobRefusedThenCorrected() throws Exception {
        run.startServer().launch();
        emailCode("gwen@example.com");
        tap(composeTexts().get(composeTexts().size() - 1));
        type("Gwen");
        tap("Continue button");
        tap("Rotterdam");
        tap("Continue button");
        System.out.println("screen job: " + composeTexts());
        type("Nurse 2");
        imeAction();
        System.out.println("screen job refused: " + composeTexts());
        type("Architect");
        tap("Continue button");
        System.out.println("screen after job: " + composeTexts());
        assertTrue(registrationMe("gwen@example.com").contains("\"job_title\":\"Architect\""));
    }

    /** Signed out, the landing page shows the stand-in's intro: its first slide, its terms and its sign-up buttons. */
    @Test
    public void landingPage() throws Exception {
        run.startServer().launch();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertTrue(run.texts().contains("Members are screened before they join."));
        assertTrue(run.texts().contains("Terms"));
        assertTrue(run.texts().contains("Continue with Google"));
    }

    /** Log in, then phone: a number the country's rule refuses shows the error; a valid one gets an SMS code that signs up. */
    @Test
    public void phoneSignIn() throws Exception {
        run.startServer().launch();
        click(R.id.bt_top_right);
        click(R.id.bt_ph_login);
        confirmIfAsked();
        EditText phone = run.current.findViewById(R.id.et_phone);
        phone.setText("12345");
        click(R.id.bt_action);
        assertTrue(run.texts().contains("Error message"));
        phone.setText("612345678");
        click(R.id.bt_action);
        confirmIfAsked();
        ((EditText) run.current.findViewById(R.id.et_code)).setText(run.codeFor("+31612345678"));
        run.settle();
        System.out.println("screen: " + run.current.getClass().getName() + " compose: " + composeTexts());
        assertTrue(composeTexts().contains("Google button"));
        assertTrue(run.call("GET", "v5/registration/me", null, smsSession("+31612345678"))[1].contains("\"phone\":\"+31612345678\""));
    }

    /** A session of this number's own at the stand-in (a fresh SMS code from the log). */
    private String smsSession(String phone) throws Exception {
        int before = run.serverLog.size();
        String cookie = run.call("POST", "v5/auth/request-sms-code", "phone_number=" + java.net.URLEncoder.encode(phone, "UTF-8"), null)[0];
        for (int i = 0; i < 100 && run.serverLog.subList(before, run.serverLog.size()).stream().noneMatch(l -> l.contains("code for " + phone)); i++) Thread.sleep(50);
        return run.call("POST", "v5/auth/auth-with-sms", "phone_number=" + java.net.URLEncoder.encode(phone, "UTF-8") + "&code=" + run.codeFor(phone), cookie)[0];
    }

    /** Fills profile fields at the stand-in the way the wizard's earlier steps do (PATCH v5/profile). */
    private void patchProfile(String cookie, String json) throws Exception {
        okhttp3.Request r = new okhttp3.Request.Builder().url(run.address + "v5/profile").header("Cookie", cookie)
                .patch(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        new okhttp3.OkHttpClient().newCall(r).execute().close();
    }

    /** Taps the first clickable node whose text contains this part. */
    private void tapContaining(String part) throws Exception {
        for (String t : composeTexts()) if (t.contains(part)) { tap(t); return; }
        throw new AssertionError("no " + part + " in " + composeTexts());
    }

    /** From the gender step on, the picks of gender, interested in, height, children, family plans, intentions and the survey are stored. */
    @Test
    public void registrationGenderToSurvey() throws Exception {
        run.startServer().signIn("fay@example.com");
        String cookie = run.session("fay@example.com");
        patchProfile(cookie, "{\"first_name\":\"Fay\",\"home_city\":\"Utrecht\",\"job_title\":\"Nurse\",\"birthday\":\"1990-5-1\"}");
        run.launch();
        tap("Woman");
        tap("Continue button");
        System.out.println("screen interested: " + composeTexts());
        tap("Men");
        tap("Continue button");
        System.out.println("screen height: " + composeTexts());
        tapContaining("140");
        tap("Continue button");
        System.out.println("screen children: " + composeTexts());
        tap("No children");
        tap("Continue button");
        System.out.println("screen family: " + composeTexts());
        tap("Wants children");
        tap("Continue button");
        System.out.println("screen intentions: " + composeTexts());
        tap("A relationship");
        tap("Continue button");
        System.out.println("screen survey: " + composeTexts());
        tap("A friend");
        tap("Continue");
        System.out.println("screen after survey: " + composeTexts());
        String me = run.call("GET", "v5/registration/me", null, cookie)[1];
        System.out.println("me: " + me);
        for (String field : new String[]{"\"gender_extra\":2", "\"gender\":1", "\"height\":140", "\"children\":0",
                "\"family_plans\":\"1\"", "\"dating_intentions\":\"1\"", "\"survey_answered\":true"}) {
            assertTrue(field, me.contains(field));
        }
    }

    /** A hidden member sees the hidden screen with her name and the hidden session's texts; Activate unhides her at the stand-in and opens the app. */
    @Test
    public void reactivateHidden() throws Exception {
        run.startServer().signIn("chloe@example.com");
        String cookie = run.session("chloe@example.com");
        run.call("GET", "v4/hide", null, cookie);
        run.launch();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertTrue(run.texts().containsAll(List.of("Chloe", "Your profile is hidden", "Members cannot see you, and you do not show up in their lists.", "Activate my profile")));
        click(R.id.bt_activate);
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertTrue(run.call("GET", "v4/get-session", null, cookie)[1].contains("\"type\":\"approved\""));
        assertEquals(MainActivity.class, run.current.getClass());
    }

    /** The zalrito://edit-email link opens the e-mail settings; a bad address is refused, a new one and a cleared box are stored. */
    @Test
    public void emailSettings() throws Exception {
        run.startServer().signIn("daan@example.com");
        String cookie = run.session("daan@example.com");
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("zalrito://edit-email"));
        run.current = org.robolectric.Robolectric.buildActivity(com.zalrito.activity.StartActivity.class, link).setup().get();
        run.settle();
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentActivity) run.current).getSupportFragmentManager()
                .findFragmentByTag(com.zalrito.components.editemail.EditEmailFragment.TAG);
        System.out.println("screen: " + run.current.getClass().getName() + " fragment: " + f);
        View v = f.requireView();
        EditText address = v.findViewById(R.id.editEmailEditText);
        assertEquals("daan@example.com", address.getText().toString());
        address.setText("daan-at-home");
        v.findViewById(R.id.editEmailBtn).performClick();
        run.settle();
        assertTrue(address.isSelected());
        address.setText("daan.visser@example.com");
        v.findViewById(R.id.discountsPromotionsSetting).performClick();
        v.findViewById(R.id.editEmailBtn).performClick();
        run.settle();
        String stored = run.call("GET", "v5/user-settings/list-email-settings", null, cookie)[1];
        System.out.println("stored: " + stored);
        assertTrue(stored.contains("\"email\":\"daan.visser@example.com\""));
        assertTrue(stored.contains("\"receive_promotions\":false"));
    }

    /** A member who submitted waits on the waiting list with her name; the address she types there is stored (v4/save-email). */
    @Test
    public void waitingList() throws Exception {
        run.startServer().signIn("gus@example.com");
        String cookie = run.session("gus@example.com");
        patchProfile(cookie, "{\"first_name\":\"Gus\"}");
        run.call("POST", "v5/profile-photos", "main=1", cookie);
        run.call("POST", "v5/register", "", cookie);
        run.launch();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertTrue(run.texts().contains("Gus"));
        EditText email = run.current.findViewById(R.id.et_email);
        email.setText("gus.home@example.com");
        email.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        run.settle();
        assertTrue(run.call("GET", "v5/registration/me", null, cookie)[1].contains("\"email\":\"gus.home@example.com\""));
    }

    /** Continue with Google takes the device account's credential (stand-in) to v5/auth/auth-with-social; a new account goes on to the wizard. */
    @Test
    public void googleSignIn() throws Exception {
        noFrameworkCredentials();
        run.startServer().launch();
        click(R.id.bt_google_login);
        confirmIfAsked();
        System.out.println("screen: " + run.current.getClass().getName() + " compose: " + composeTexts());
        assertTrue(run.serverLog.stream().anyMatch(l -> l.contains("signed in with Google")));
        assertTrue(run.serverLog.stream().anyMatch(l -> l.contains("GET v5/registration/me")));
    }

    /** This device has no framework credential service (as before Android 14): Credential Manager asks the provider the manifest names. */
    private static void noFrameworkCredentials() {
        org.robolectric.shadows.ShadowServiceManager.setServiceAvailability("credential", false);
    }

    /** Signs up with a phone number the SMS way (code from the log) and keeps the session in the app's cookie store. */
    private String signInBySms(String phone) throws Exception {
        String cookie = smsSession(phone);
        okhttp3.Cookie c = okhttp3.Cookie.parse(okhttp3.HttpUrl.get(run.address), cookie + "; Path=/");
        new com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor(
                (android.content.Context) androidx.test.core.app.ApplicationProvider.getApplicationContext()).saveAll(Collections.singletonList(c));
        com.zalrito.ICApplication.get().restartKoin();
        return cookie;
    }

    /** A member who signed up by phone connects Google at the wizard's social step (v5/auth/attach-social). */
    @Test
    public void attachGoogleLater() throws Exception {
        noFrameworkCredentials();
        run.startServer();
        String cookie = signInBySms("+31687654321");
        run.launch();
        System.out.println("screen: " + run.current.getClass().getName() + " compose: " + composeTexts());
        tap("Google button");
        System.out.println("screen: " + run.current.getClass().getName() + " compose: " + composeTexts());
        assertTrue(run.call("GET", "v5/registration/me", null, cookie)[1].contains("\"social\":true"));
    }

    /** A member signed in by e-mail opens zalrito://social-connect: the device account is attached (v5/auth/attach-social) and the app records Google as the sign-in way. */
    @Test
    public void connectGoogleFromTheLink() throws Exception {
        noFrameworkCredentials();
        run.startServer().signIn("daan@example.com");
        String cookie = run.session("daan@example.com");
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("zalrito://social-connect"));
        run.current = org.robolectric.Robolectric.buildActivity(com.zalrito.activity.StartActivity.class, link).setup().get();
        run.settle();
        assertTrue(run.call("GET", "v5/registration/me", null, cookie)[1].contains("\"social\":true"));
        assertEquals("Google", com.zalrito.shared.storage.ICDataStorage.getInstance().getLoginSource());
    }

    /** The device's media store as the system photo picker leaves it: the picked image's file under _data. */
    public static class DeviceMedia extends android.content.ContentProvider {
        static java.io.File picked;
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{picked.getAbsolutePath()});
            return c;
        }
        @Override public String getType(android.net.Uri uri) { return "image/jpeg"; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The device's gallery holds a photo, and the app may read it. */
    private static void deviceGallery() throws Exception {
        DeviceMedia.picked = java.io.File.createTempFile("picked", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(DeviceMedia.picked)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        org.robolectric.Robolectric.setupContentProvider(DeviceMedia.class, "media");
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** At the photo step the member picks a photo from the gallery; it is uploaded (v5/profile-photos) and stored. */
    @Test
    public void registrationPhoto() throws Exception {
        run.startServer().signIn("hana@example.com");
        String cookie = run.session("hana@example.com");
        filledThroughSurvey(cookie, "Hana");
        deviceGallery();
        run.launch();
        System.out.println("screen photo intro: " + run.current.getClass().getName() + " compose: " + composeTexts());
        tap("Primary button");
        System.out.println("screen sheet: " + composeTexts());
        tap("Gallery");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(run.current).getNextStartedActivityForResult();
        System.out.println("picker: " + (pick == null ? null : pick.intent));
        org.robolectric.Shadows.shadowOf(run.current).receiveResult(pick.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.parse("content://media/picker/0/1")));
        run.settle();
        System.out.println("screen after photo: " + composeTexts());
        String me = run.call("GET", "v5/registration/me", null, cookie)[1];
        System.out.println("me: " + me);
        assertTrue(me.contains("\"photos\":[\""));
    }

    /** The fragment shown under this tag, in the activity or any fragment inside it. */
    private static androidx.fragment.app.Fragment shown(androidx.fragment.app.FragmentManager fm, String tag) {
        androidx.fragment.app.Fragment f = fm.findFragmentByTag(tag);
        for (int i = 0; f == null && i < fm.getFragments().size(); i++) f = shown(fm.getFragments().get(i).getChildFragmentManager(), tag);
        return f;
    }

    /** While a member waits for screening the intro offers an invite code; a wrong code is refused, a member's code (v4/invite) leads on to sign-up. */
    @Test
    public void inviteCode() throws Exception {
        run.startServer();
        String waiting = run.session("ivy@example.com");
        patchProfile(waiting, "{\"first_name\":\"Ivy\"}");
        run.call("POST", "v5/profile-photos", "main=1", waiting);
        run.call("POST", "v5/register", "", waiting);
        String code = com.google.gson.JsonParser.parseString(run.call("GET", "v4/invite", null, run.session("anna@example.com"))[1])
                .getAsJsonObject().get("code").getAsString();
        noFrameworkCredentials();
        run.launch();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertTrue(run.texts().contains("I have an invite code"));
        click(R.id.apply_invite_btn);
        View sheet = shown(((androidx.fragment.app.FragmentActivity) run.current).getSupportFragmentManager(), "BottomSheetInviteFragment").requireView();
        EditText field = sheet.findViewById(R.id.invite_bottom_sheet_code);
        field.setText("ZZZZ");
        sheet.findViewById(R.id.invite_bottom_sheet_positive).performClick();
        run.settle();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.invite_bottom_sheet_error).getVisibility());
        assertTrue(run.serverLog.stream().noneMatch(l -> l.contains("signed in with Google")));
        field.setText(code);
        sheet.findViewById(R.id.invite_bottom_sheet_positive).performClick();
        run.settle();
        confirmIfAsked();
        System.out.println("screen: " + run.current.getClass().getName() + " compose: " + composeTexts());
        assertTrue(run.serverLog.stream().anyMatch(l -> l.contains("signed in with Google")));
    }

    /** The invite code sheet, recreated by the system (a rotation), closes and the intro offers the code again. */
    @Test
    public void inviteSheetRecreatedClosesAndTheIntroOffersItAgain() throws Exception {
        run.startServer();
        String waiting = run.session("ivy@example.com");
        patchProfile(waiting, "{\"first_name\":\"Ivy\"}");
        run.call("POST", "v5/profile-photos", "main=1", waiting);
        run.call("POST", "v5/register", "", waiting);
        noFrameworkCredentials();
        run.launch();
        click(R.id.apply_invite_btn);
        // The system takes the screen down with its saved state and builds it anew from that state.
        android.os.Bundle state = new android.os.Bundle();
        org.robolectric.util.ReflectionHelpers.<org.robolectric.android.controller.ActivityController<Activity>>getField(
                org.robolectric.Shadows.shadowOf(run.current), "controller").pause().stop().saveInstanceState(state).destroy();
        run.current = org.robolectric.Robolectric.buildActivity(run.current.getClass(), run.current.getIntent()).setup(state).get();
        run.settle();
        assertEquals(null, shown(((androidx.fragment.app.FragmentActivity) run.current).getSupportFragmentManager(), "BottomSheetInviteFragment"));
        assertTrue(run.texts().toString(), run.texts().contains("I have an invite code"));
    }

    /** The view with this id that shows this text, under the given view. */
    private static View withText(View v, int id, String text) {
        if (v.getId() == id && v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    /** A member approved after the face check opens on the welcome screen, then the setup filter; his pick is stored and the app goes on. */
    @Test
    public void setupAfterApproval() throws Exception {
        run.startServer().signIn("jade@example.com");
        String cookie = run.session("jade@example.com");
        patchProfile(cookie, "{\"first_name\":\"Jade\"}");
        run.call("POST", "v5/profile-photos", "main=1", cookie);
        run.call("GET", "v4/registration-face-verification/verify", "success=true", cookie);
        run.call("POST", "v5/register", "", cookie);
        run.launch();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertEquals(com.zalrito.components.usersetup.UserSetupActivity.class, run.current.getClass());
        assertTrue(run.texts().contains("Welcome to Zalrito, you are in"));
        click(R.id.bt_action);
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        View save = run.current.findViewById(R.id.bt_action);
        assertTrue(run.texts().contains("Who may see your profile?"));
        assertTrue(!save.isEnabled());
        withText(run.current.findViewById(R.id.rv_items), R.id.tv_name, "Only members I like").performClick();
        run.settle();
        assertTrue(save.isEnabled());
        save.performClick();
        run.settle();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertEquals(MainActivity.class, run.current.getClass());
        assertTrue(run.call("GET", "v4/get-session", null, cookie)[1].contains("\"type\":\"approved\""));
        assertTrue(registrationMe("jade@example.com").contains("\"visibility\":\"liked\""));
    }

    /** A new member's profile filled through the survey, as the wizard's earlier steps store it (PATCH v5/profile). */
    private void filledThroughSurvey(String cookie, String name) throws Exception {
        patchProfile(cookie, "{\"first_name\":\"" + name + "\",\"home_city\":\"Utrecht\",\"job_title\":\"Chef\",\"birthday\":\"1992-2-3\",\"gender_extra\":2,\"show_to\":1,\"gender\":1,\"height\":168,\"children\":0,\"family_plans\":\"1\",\"dating_intentions\":\"1\",\"survey_answered\":true}");
    }

    /**
     * A member the server gives the new face check (its config answers is_rekognition_enabled for her) goes from the
     * survey straight to the check; the liveness stand-in films, the app asks the server for the session's result, the
     * server stores her as verified and the app shows the success step.
     */
    @Test
    public void faceCheck() throws Exception {
        run.startServer().signIn("lena@example.com");
        String cookie = run.session("lena@example.com");
        filledThroughSurvey(cookie, "Lena");
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.CAMERA);
        run.launch();
        System.out.println("screen verification intro: " + run.current.getClass().getName() + " compose: " + composeTexts());
        tap("Primary button");
        System.out.println("screen explanation: " + composeTexts());
        tap("Primary button");
        System.out.println("screen after check: " + composeTexts());
        assertTrue(run.serverLog.stream().anyMatch(l -> l.contains("GET v5/face-verification/get-session-result/")));
        assertTrue(registrationMe("lena@example.com").contains("\"facial_verification_status\":true"));
    }

    /** Taps the first clickable node that holds no text (an empty photo slot). */
    @SuppressWarnings("unchecked")
    private void tapUnlabelled() throws Exception {
        for (SemanticsNode n : nodes()) {
            AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click == null) continue;
            List<SemanticsNode> inside = new ArrayList<>();
            walk(n, inside);
            if (inside.stream().allMatch(c -> text(c).isEmpty())) { click.getAction().invoke(); run.settle(); return; }
        }
        throw new AssertionError("no unlabelled button in " + composeTexts());
    }

    /**
     * The wizard's end: a member past the face check cannot submit with no photo yet; she adds five at once from the gallery
     * (v5/profile-photos) and deletes one (DELETE v5/profile-photos); with the four left Continue submits (v5/register):
     * the server approves her, and the app reloads her session and opens the lifestyle picker, as its submit does.
     */
    @Test
    public void registrationSubmit() throws Exception {
        run.startServer().signIn("mia@example.com");
        String cookie = run.session("mia@example.com");
        filledThroughSurvey(cookie, "Mia");
        run.call("GET", "v4/registration-face-verification/verify", "success=true", cookie);
        deviceGallery();
        run.launch();
        System.out.println("screen more photos: " + run.current.getClass().getName() + " compose: " + composeTexts());
        assertTrue(!enabled("Primary button"));
        tapUnlabelled();
        tap("Gallery");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(run.current).getNextStartedActivityForResult();
        android.content.ClipData picked = android.content.ClipData.newRawUri(null, android.net.Uri.parse("content://media/picker/0/1"));
        for (int i = 2; i <= 5; i++) picked.addItem(new android.content.ClipData.Item(android.net.Uri.parse("content://media/picker/0/" + i)));
        android.content.Intent result = new android.content.Intent();
        result.setClipData(picked);
        org.robolectric.Shadows.shadowOf(run.current).receiveResult(pick.intent, Activity.RESULT_OK, result);
        run.settle();
        System.out.println("screen after photos: " + composeTexts());
        tapUnlabelled();
        assertTrue(run.serverLog.stream().anyMatch(l -> l.contains("DELETE v5/profile-photos")));
        assertEquals(4, com.google.gson.JsonParser.parseString(registrationMe("mia@example.com")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("photos").size());
        tap("Primary button");
        System.out.println("screen after submit: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertTrue(run.call("GET", "v4/get-session", null, cookie)[1].contains("\"type\":\"approved\""));
        assertEquals(com.zalrito.components.lifestyle.LifestyleActivity.class, run.current.getClass());
    }
}
