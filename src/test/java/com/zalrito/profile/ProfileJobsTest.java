package com.zalrito.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.zalrito.LauncherRun;
import com.zalrito.R;
import com.zalrito.activity.MainActivity;
import com.zalrito.activity.StartActivity;
import com.zalrito.components.profiletab.editor.actionshandler.EditProfileActionsHandlerActivity;
import com.zalrito.components.auth.IntroActivity;
import com.zalrito.components.editor.ProfilePhotosAdapter;
import com.zalrito.shared.pojo.ICPhoto;
import com.zalrito.shared.repository.DataRepository;
import com.zalrito.shared.storage.ICSessionStorage;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile jobs, each run from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private final LauncherRun run = new LauncherRun();

    @After
    public void stop() throws Exception {
        run.stop();
        // The screens of this test stay subscribed to the process-wide event bus; the next test starts with a fresh one.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The own profile tab shows the signed-in member's name and age (seed.json) from v4/profile. */
    @Test
    public void profileTabShowsTheMembersOwnProfile() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
        assertTrue(run.texts().contains("Anna, 29"));
    }

    /** The editor, opened from the profile tab, saves the "about" text (v4/save-profile); opened anew, it shows it. */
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

    /** A single select (height) and a multi select list (languages), picked in the option screens, are stored and show on the editor's next load. */
    @Test
    public void editorSavesSingleAndMultiSelectFields() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        row(R.id.rv_profile, R.id.tv_select, "Height").performClick();
        settle();
        row(R.id.rv_items, R.id.tv_name, "180 cm").performClick();
        settle();
        row(R.id.rv_items, R.id.tv_name, "Dutch").performClick();
        settle();
        row(R.id.rv_items, R.id.tv_name, "English").performClick();
        settle();
        run.current.onBackPressed();
        settle();
        reopenEditor();
        row(R.id.rv_profile, R.id.tv_select, "Height: 180 cm");
        row(R.id.rv_profile, R.id.tv_select, "Languages: English, Dutch");
    }

    /** The home city, picked in the city list (SelectFieldListFragment, home-city), is stored and shows on the editor's next load. */
    @Test
    public void editorSavesTheHomeCity() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        row(R.id.rv_profile, R.id.tv_select, "Home city").performClick();
        settle();
        row(R.id.rv_items, R.id.tv_name, "Utrecht").performClick();
        settle();
        reopenEditor();
        row(R.id.rv_profile, R.id.tv_select, "Home city: Utrecht");
    }

    /** An empty photo cell, "from the gallery", the picker's image: uploaded (v4/save-photo); its delete button takes it off again (v4/delete-photo); each shows on the editor's next load. */
    @Test
    public void photoAddedFromTheGalleryThenDeleted() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        int before = photoIds().size();
        addPhotoFromGallery(false);
        List<Long> after = photoIds();
        assertEquals(before + 1, after.size());
        photoCell(before).findViewById(R.id.v_delete).performClick();
        settle();
        reopenEditor();
        assertEquals(after.subList(0, before), photoIds());
    }

    /** An empty slot of the editor's prompt carousel opens the chooser; a question, answered, is stored (v4/profile-prompts/save);
     *  the filled prompt's "Replace prompt" swaps it for another question in the same slot (v4/profile-prompts/replace); each shows on the editor's next load. */
    @Test
    public void profilePromptChosenWrittenAndReplaced() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        promptCell("Choose a prompt").findViewById(R.id.v_background).performClick();
        settle();
        answerPrompt("My simple pleasures", "Coffee at dawn");
        run.current.onBackPressed();
        settle();
        reopenEditor();
        promptCell("My simple pleasures").findViewById(R.id.v_background).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settle();
        row(R.id.rv_tabs, R.id.tv_tab, "Let's chat about").performClick();
        settle();
        answerPrompt("A book I loved", "Dune");
        reopenEditor();
        assertEquals("Dune", ((TextView) promptCell("A book I loved").findViewById(R.id.tv_text)).getText().toString());
        assertEquals(List.of("Choose a prompt", "Choose a prompt", "A book I loved"), promptLabels());
    }

    /** In the prompt chooser, taps this question, writes the answer in the sheet and saves it. */
    void answerPrompt(String question, String answer) throws Exception {
        ((View) row(R.id.rv_questions, R.id.tv_title, question).getParent()).performClick();
        settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.et_text)).setText(answer);
        sheet.findViewById(R.id.bt_primary).performClick();
        settle();
    }

    /** The labels of the editor's prompt carousel, in its order. */
    List<String> promptLabels() {
        RecyclerView prompts = inList(run.current.findViewById(R.id.rv_profile), R.id.rv_prompts);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < prompts.getAdapter().getItemCount(); i++) labels.add(((TextView) promptCell(i).findViewById(R.id.tv_title)).getText().toString());
        return labels;
    }

    /** The first cell of the editor's prompt carousel with this label, laid out. */
    View promptCell(String label) {
        int position = promptLabels().indexOf(label);
        assertTrue("no prompt " + label, position >= 0);
        return promptCell(position);
    }

    View promptCell(int position) {
        RecyclerView prompts = inList(run.current.findViewById(R.id.rv_profile), R.id.rv_prompts);
        prompts.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return prompts.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The main photo, long-pressed and dragged onto the second cell, swaps with it; the new order is stored (v4/order-photos) and comes back on the editor's next load. */
    @Test
    public void photosReorderedByDragging() throws Exception {
        openEditorWithASecondPhoto(false);
        List<Long> before = photoIds();
        drag(0, 1);
        reopenEditor();
        List<Long> expected = new ArrayList<>(before);
        java.util.Collections.swap(expected, 0, 1);
        assertEquals(expected, photoIds());
    }

    /** "Set as main" on a photo runs the face check first; the device's face engine finds no face in a landscape,
     *  so the app shows the server's face-check error and the order stays as stored. */
    @Test
    public void setAsMainNeedsAFace() throws Exception {
        openEditorWithASecondPhoto(false);
        List<Long> before = photoIds();
        photoCell(1).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_main).performClick();
        settle();
        assertTrue(run.texts().toString(), run.texts().contains("Your main photo needs to show your face"));
        reopenEditor();
        assertEquals(before, photoIds());
    }

    /** "Set as main" on a gallery photo showing one face: the face check passes, the photo moves first, and the
     *  new order is stored (v4/order-photos) and comes back on the editor's next load. */
    @Test
    public void setAsMainWithOneFaceMovesThePhotoFirst() throws Exception {
        openEditorWithASecondPhoto(true);
        List<Long> before = photoIds();
        photoCell(1).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_main).performClick();
        settle();
        assertTrue(run.serverLog.toString(), run.serverLog.stream().anyMatch(l -> l.contains("v4/order-photos")));
        reopenEditor();
        assertEquals(List.of(before.get(1), before.get(0)), photoIds());
    }

    /** A photo taken with the camera (the host's camera app writes its picture where the app asks) is uploaded
     *  (v4/save-photo); the photo sheet's "Crop" hands it to the cropper (a stand-in that gives the picture back uncropped),
     *  and the cropped picture replaces the photo (v4/delete-photo, v4/save-photo); each shows on the editor's next load. */
    @Test
    public void photoTakenWithTheCameraThenCropped() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int count = photoIds().size();
        photoCell(count).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_camera).performClick();
        settle();
        ShadowActivity.IntentForResult camera = shadowOf(run.current).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Written straight to the descriptor the app's file provider opens (closing it trips Robolectric's descriptor hook on this JDK).
        new java.io.FileOutputStream(run.current.getContentResolver().openFileDescriptor(output, "w").getFileDescriptor()).write(picture(true));
        shadowOf(run.current).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();
        reopenEditor();
        List<Long> taken = photoIds();
        assertEquals(count + 1, taken.size());
        Activity main = run.current;
        photoCell(count).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_crop).performClick();
        settle();
        // The cropper ran as its own screen; its result goes back to the editor's screen, as the system hands it.
        Activity cropper = run.current;
        run.current = main;
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        settle();
        reopenEditor();
        List<Long> cropped = photoIds();
        assertEquals(count + 1, cropped.size());
        assertFalse(cropped.contains(taken.get(count)));
        assertEquals(taken.subList(0, count), cropped.subList(0, count));
    }

    /** Anna's profile editor, from the profile tab, with a gallery photo (a portrait with one face, or a landscape) added beside her one seeded photo. */
    private void openEditorWithASecondPhoto(boolean face) throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        addPhotoFromGallery(face);
    }

    /** Long-presses the photo cell at from and drags it, as a finger would, onto the cell at to. */
    void drag(int from, int to) throws Exception {
        RecyclerView grid = inList(run.current.findViewById(R.id.rv_profile), R.id.rv_photos);
        View a = photoCell(from), b = photoCell(to);
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        // A cell swaps once dragged a little past the other one's place.
        float tx = x + (b.getLeft() - a.getLeft()) * 1.25f, ty = y + (b.getTop() - a.getTop()) * 1.25f;
        long down = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        run.idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x + (tx - x) * i / 10, y + (ty - y) * i / 10, 0));
            run.idleFor(Duration.ofMillis(50));
        }
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, tx, ty, 0));
        settle();
    }

    /** Adds a photo as a user does: the grid's first empty cell, "from the gallery", the picker's image; then opens the editor anew. */
    void addPhotoFromGallery(boolean face) throws Exception {
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        photoCell(photoIds().size()).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_photos).performClick();
        settle();
        pickFromGallery(face);
        reopenEditor();
    }

    /** The host's photo picker answers the app's request with one image of the gallery (a small PNG in the media store). */
    void pickFromGallery(boolean face) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(run.current).getNextStartedActivityForResult();
        File image = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "gallery.png");
        java.nio.file.Files.write(image.toPath(), picture(face));
        Uri uri = Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/media/41");
        shadowOf(run.current.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public int getColumnIndexOrThrow(String column) { return 0; }
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return image.getAbsolutePath(); }
            @Override public void close() { }
        });
        shadowOf(run.current).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        settle();
    }

    /** A small PNG: a sky over a meadow, with a face (a skin-toned oval) in the middle or without. */
    static byte[] picture(boolean face) throws Exception {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(160, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(new java.awt.Color(110, 160, 220));
        g.fillRect(0, 0, 160, 100);
        g.setColor(new java.awt.Color(70, 140, 60));
        g.fillRect(0, 100, 160, 60);
        g.setColor(new java.awt.Color(205, 150, 120));
        if (face) g.fillOval(55, 40, 50, 70);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    void reopenEditor() throws Exception {
        run.current.onBackPressed();
        settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
    }

    /** The ids of the photos in the editor's grid, in their order. */
    List<Long> photoIds() {
        RecyclerView grid = inList(run.current.findViewById(R.id.rv_profile), R.id.rv_photos);
        List<Long> ids = new ArrayList<>();
        for (ICPhoto p : ((ProfilePhotosAdapter) grid.getAdapter()).getPhotos()) if (p != null && p.getPhoto() != null && !p.getPhoto().isEmpty()) ids.add(p.getId());
        return ids;
    }

    /** The cell of the editor's photo grid at this position, laid out. */
    View photoCell(int position) {
        RecyclerView grid = inList(run.current.findViewById(R.id.rv_profile), R.id.rv_photos);
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The gender screen: a gender from the "more genders" list and who sees it, saved together (v4/save-profile field map), come back on the editor's next load. */
    @Test
    public void customGenderAndWhoSeesItAreStored() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        row(R.id.rv_profile, R.id.tv_select, "Gender").performClick();
        settle();
        option(R.id.vg_primary_options, "More genders").performClick();
        settle();
        row(R.id.rv_items, R.id.tv_name, "Nonbinary").performClick();
        settle();
        option(R.id.vg_showto_options, "Everyone").performClick();
        run.current.findViewById(R.id.bt_primary_action).performClick();
        settle();
        reopenEditor();
        row(R.id.rv_profile, R.id.tv_select, "Gender: Nonbinary").performClick();
        settle();
        assertTrue(((View) option(R.id.vg_showto_options, "Everyone").getParent()).isSelected());
    }

    /** The editor's lifestyles row opens the lifestyles (zalrito://lifestyles); a pick is stored (v4/lifestyles/save-selected-items),
     *  its question answered (v4/lifestyles/save-question-answer); the editor's next load shows the pick and the answer. */
    @Test
    public void lifestylesPickedAndAnswered() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        Activity main = run.current;
        inList(run.current.findViewById(R.id.rv_profile), R.id.bt_action).performClick();
        settle();
        tapText("Climbing");
        run.current.findViewById(R.id.bt_primary_action).performClick();
        settle();
        tapText("Climbing");
        settle();
        ((EditText) run.current.findViewById(R.id.et_answer)).setText("Outdoor, on rock");
        run.current.findViewById(R.id.bt_primary_action).performClick();
        settle();
        assertTrue(run.current.isFinishing());
        run.current = main;
        reopenEditor();
        View lifestyles = (View) inList(run.current.findViewById(R.id.rv_profile), R.id.rv_answers).getParent();
        assertTrue(findText(lifestyles, "My lifestyles (1)") != null);
        assertTrue(findText(lifestyles, "Indoor or outdoor?: Outdoor, on rock") != null);
    }

    /** Taps the shown text on screen: the nearest view around it that takes taps. */
    void tapText(String text) {
        View v = findText(run.current.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertTrue("no tappable " + text, v != null && v.performClick());
    }

    /** In the option group with this id, the option showing this text. */
    TextView option(int groupId, String text) {
        ViewGroup group = run.current.findViewById(groupId);
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView name = group.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && text.contentEquals(name.getText())) return name;
        }
        throw new AssertionError("no option " + text);
    }

    static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A link zalrito://edit-profile?anchor=height, opened from outside, shows just that field's options (EditProfileActionsHandlerActivity); the pick is stored and shows in the editor on the next start. */
    @Test
    public void deepLinkEditsOneField() throws Exception {
        run.startServer().signIn("anna@example.com");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zalrito://edit-profile?anchor=height"));
        run.current = Robolectric.buildActivity(StartActivity.class, link).setup().get();
        settle();
        assertEquals(EditProfileActionsHandlerActivity.class, run.current.getClass());
        row(R.id.rv_items, R.id.tv_name, "190 cm").performClick();
        settle();
        assertTrue(run.current.isFinishing());
        run.launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        row(R.id.rv_profile, R.id.tv_select, "Height: 190 cm");
    }

    /** Bram likes anna (from his own device); anna's editor shows her popularity score, 1, and its dialog explains it. */
    @Test
    public void popularityScoreCountsTheMembersWhoLikeYou() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        String bram = run.session("bram@example.com");
        String anna = ICSessionStorage.getInstance().getSession().getUser().getId();
        run.call("GET", "v4/savelike", "id=" + anna + "&type=1", bram);
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        TextView score = run.current.findViewById(R.id.popularity_score_btn);
        assertEquals("1", score.getText().toString());
        score.performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("1", ((TextView) dialog.findViewById(R.id.percentage_score)).getText().toString());
        assertTrue(findText(dialog, "Your popularity") != null);
    }

    /** Settings, opened from the profile tab: protected photos switched on is stored (v4/save-profile?trigger=settings) and shows on again when the settings load anew. */
    @Test
    public void settingsToggleIsStoredAndComesBack() throws Exception {
        openSettings();
        CompoundButton protectedPhotos = settingRow("Protected photos").findViewById(R.id.sw_setting);
        assertFalse(protectedPhotos.isChecked());
        protectedPhotos.performClick();
        settle();
        run.current.onBackPressed();
        settle();
        tap(run.current.findViewById(R.id.ib_settings));
        settle();
        assertTrue(((CompoundButton) settingRow("Protected photos").findViewById(R.id.sw_setting)).isChecked());
    }

    /** "Hide account", confirmed, hides the account (v4/hide); the app takes the new session and goes back to the intro. */
    @Test
    public void hideAccountGoesBackToTheIntro() throws Exception {
        openSettings();
        row(R.id.rv_settings, R.id.tv_title, "Hide account").performClick();
        confirm();
        assertEquals(IntroActivity.class, run.current.getClass());
        assertEquals("hidden", ICSessionStorage.getInstance().getSession().getType());
    }

    /** Signs in as anna and opens the settings from the profile tab's settings button. */
    void openSettings() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_settings));
        settle();
    }

    /** The settings row whose title is this label. */
    View settingRow(String label) {
        View v = row(R.id.rv_settings, R.id.tv_title, label);
        while (v.getParent() != run.current.findViewById(R.id.rv_settings)) v = (View) v.getParent();
        return v;
    }

    /** In the list with this id, the text view (of that id) showing this text, its row scrolled into view. */
    TextView row(int listId, int textId, String text) {
        RecyclerView list = run.current.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView title = list.getChildAt(c).findViewById(textId);
                if (title != null && text.contentEquals(title.getText())) return title;
            }
        }
        throw new AssertionError("no row " + text + " in " + list.getResources().getResourceEntryName(listId));
    }

    /** Taps the positive button of the dialog on screen, then lets the app go on. */
    void confirm() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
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

    /**
     * A new member the server gives FaceTec (nora, seed member_features), with her survey filled in and a portrait
     * uploaded, passes the photo's face check and reaches the face verification; the session-token request to her config's
     * FaceTec address (none can be had here) fails, and the app reports the feature's problem (v4/feature-toggle-report),
     * which the stand-in stores.
     */
    @Test
    public void faceTecFailureIsReported() throws Exception {
        run.startServer().signIn("nora@example.com");
        String cookie = run.session("nora@example.com");
        okhttp3.Request r = new okhttp3.Request.Builder().url(run.address + "v5/profile").header("Cookie", cookie)
                .patch(okhttp3.RequestBody.create("{\"first_name\":\"Nora\",\"home_city\":\"Utrecht\",\"job_title\":\"Chef\",\"birthday\":\"1992-2-3\",\"gender_extra\":2,\"show_to\":1,\"gender\":1,\"height\":168,\"children\":0,\"family_plans\":\"1\",\"dating_intentions\":\"1\",\"survey_answered\":true}",
                        okhttp3.MediaType.get("application/json"))).build();
        new okhttp3.OkHttpClient().newCall(r).execute().close();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(run.address + "v5/profile-photos?main=1").header("Cookie", cookie)
                .post(new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("file", "nora.png",
                        okhttp3.RequestBody.create(picture(true), okhttp3.MediaType.get("image/png"))).build()).build()).execute().close();
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        run.launch();
        for (int i = 0; i < 4 && run.serverLog.stream().noneMatch(l -> l.contains("feature-toggle-report")); i++) {
            run.tapCompose("Primary button");
        }
        assertTrue(run.serverLog.toString(), run.serverLog.stream().anyMatch(l -> l.contains("reported a problem with feature 1")));
    }

    /** A trip anna adds from her phone (v4/trip) shows in the editor's trips row beside her seeded one; its
     *  delete button takes it off (v4/remove-trip): gone from the row and, on the editor's next load, from the stand-in. */
    @Test
    public void tripRemovedInTheEditor() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        run.call("POST", "v4/trip", "link=lisbon&date=2027-08-01&duration=5&text=Surfing", run.session("anna@example.com"));
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_edit));
        settle();
        assertEquals(List.of("Lisbon", "Rome"), tripNames());
        tripCell("Lisbon").findViewById(R.id.ib_delete).performClick();
        settle();
        assertEquals(List.of("Rome"), tripNames());
        reopenEditor();
        assertEquals(List.of("Rome"), tripNames());
    }

    /** The names on the cells of the editor's trips row, in its order (the tile that adds a trip has none). */
    List<String> tripNames() {
        List<String> names = new ArrayList<>();
        RecyclerView trips = inList(run.current.findViewById(R.id.rv_profile), R.id.rv_trips);
        for (int i = 0; i < trips.getAdapter().getItemCount(); i++) {
            TextView name = tripCell(i).findViewById(R.id.tv_event_title);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    View tripCell(String name) {
        int position = tripNames().indexOf(name) + 1;
        assertTrue("no trip " + name, position > 0);
        return tripCell(position);
    }

    View tripCell(int position) {
        RecyclerView trips = inList(run.current.findViewById(R.id.rv_profile), R.id.rv_trips);
        trips.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return trips.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Daan, an admin (seed.json), has the server choice in his settings and picks the stand-in's address
     *  there; the app logs out on it (v4/logout) and goes on against it: anna, signed in next, has no server row.
     *  The choice rebuilds the app's Koin graph, so the repository after it is a new one, and anna signs in from
     *  the intro (e-mail code) through that one. */
    @Test
    public void adminChoosesTheServer() throws Exception {
        run.startServer().signIn("daan@example.com").launch();
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_settings));
        settle();
        row(R.id.rv_settings, R.id.tv_title, "Server: " + run.address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView servers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int at = servers.getCount() - 1;
        assertEquals(run.address, servers.getItemAtPosition(at));
        DataRepository before = KoinJavaComponent.get(DataRepository.class);
        servers.performItemClick(null, at, at);
        settle();
        assertEquals(IntroActivity.class, run.current.getClass());
        assertTrue(run.serverLog.toString(), run.serverLog.stream().anyMatch(l -> l.contains("GET v4/logout")));
        assertEquals(run.address, com.zalrito.shared.storage.ICDataStorage.getInstance().getCurrentServerUrl("production"));
        DataRepository after = KoinJavaComponent.get(DataRepository.class);
        assertNotSame(before, after);
        tap(run.current.findViewById(R.id.bt_top_right));
        run.settle();
        ((EditText) run.current.findViewById(R.id.editTextEmail)).setText("anna@example.com");
        tap(run.current.findViewById(R.id.bt_login));
        confirm();
        ((EditText) run.current.findViewById(R.id.et_code)).setText(run.codeFor("anna@example.com"));
        run.settle();
        assertEquals(MainActivity.class, run.current.getClass());
        assertSame(after, KoinJavaComponent.get(DataRepository.class));
        tap(run.current.findViewById(R.id.tab_profile));
        run.settle();
        tap(run.current.findViewById(R.id.ib_settings));
        settle();
        row(R.id.rv_settings, R.id.tv_title, "Log out");
        org.junit.Assert.assertThrows(AssertionError.class, () -> row(R.id.rv_settings, R.id.tv_title, "Server: " + run.address));
    }

    /** The link zalrito://advanced-settings opens the in-app web page at the stand-in's settings address
     *  with anna's session cookie; there the stand-in serves her own settings (protected photos, switched on from her phone). */
    @Test
    public void advancedSettingsPageShowsTheMembersSettings() throws Exception {
        run.startServer().signIn("anna@example.com");
        run.call("GET", "v4/save-profile", "trigger=settings&protected=1", run.session("anna@example.com"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zalrito://advanced-settings"));
        run.current = Robolectric.buildActivity(StartActivity.class, link).setup().get();
        settle();
        String url = shadowOf((android.webkit.WebView) run.current.findViewById(R.id.wv_content)).getLastLoadedUrl();
        assertEquals(run.address + "settings", url);
        String page = run.call("GET", "settings", null, android.webkit.CookieManager.getInstance().getCookie(url))[1];
        assertTrue(page, page.contains("Settings of Anna (anna@example.com)") && page.contains("Protected photos: on"));
    }

    /** Anna's edit-profile form (v4/edit-profile) comes back from a Bundle's parcel with its title and fullness. */
    @Test
    public void editProfileFormSurvivesAParcel() throws Exception {
        run.startServer();
        String body = run.call("GET", "v4/edit-profile", null, run.session("anna@example.com"))[1];
        com.zalrito.shared.pojo.ICEditProfileResponse form = new com.google.gson.Gson().fromJson(body, com.zalrito.shared.pojo.ICEditProfileResponse.class);
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("arg-form", form);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        args.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        com.zalrito.shared.pojo.ICEditProfileResponse back = parcel.readBundle(getClass().getClassLoader()).getParcelable("arg-form");
        assertEquals(form.getTitle(), back.getTitle());
        assertEquals(form.getProfileFullness(), back.getProfileFullness());
    }
}
