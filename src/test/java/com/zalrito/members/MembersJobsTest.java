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

/** Members and likes: each job driven from the launcher against the backend stand-in. */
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
        settle();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
    }

    /** Lets answers arrive and the clock run on 3 s (the screens post their steps with delays), following new screens. */
    private void settle() throws Exception {
        run.settle();
        for (int i = 0; i < 30; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        run.settle();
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

    /** Likes a member as another seeded member through the stand-in's own routes. */
    private void storeLike(String email, String toId) throws Exception {
        run.call("GET", "v4/savelike?id=" + toId + "&type=1", null, run.session(email));
    }

    /** Whether the stand-in logged a request whose line starts so (e.g. "[http] GET v4/membership"). */
    private boolean requested(String start) {
        for (String l : run.serverLog) if (l.startsWith(start)) return true;
        return false;
    }

    /** Adds a photo to a member's profile as the app's photo upload does (v5/profile-photos); gives its address. */
    private String addPhoto(String cookie) throws Exception {
        String answer = run.call("POST", "v5/profile-photos", "", cookie)[1];
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("photo").getAsString();
    }

    /** Bram likes Anna, Anna has paid (set from the test), and she opens his profile from her likes grid. */
    private androidx.fragment.app.Fragment openBramsProfileFromLikes() throws Exception {
        run.startServer();
        return openBramsProfileFromLikesNow();
    }

    private androidx.fragment.app.Fragment openBramsProfileFromLikesNow() throws Exception {
        storeLike("bram@example.com", "1");
        run.signIn("anna@example.com");
        run.call("POST", "v4/iap", "token=test-receipt", run.session("anna@example.com"));
        run.launch();
        clickText("Likes");
        click((View) run.current.findViewById(R.id.ib_like_button).getParent());
        androidx.fragment.app.Fragment profile = fullProfile(((androidx.fragment.app.FragmentActivity) run.current).getSupportFragmentManager());
        assertTrue(profile != null);
        return profile;
    }

    private static androidx.fragment.app.Fragment fullProfile(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof com.zalrito.components.fullprofile.FullProfileFragment && f.isVisible()) return f;
            androidx.fragment.app.Fragment inner = fullProfile(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** Opens the profile's "more" menu and picks an item, as a tap on it does. */
    private void pickFromMore(androidx.fragment.app.Fragment profile, int item) throws Exception {
        click(profile.getView().findViewById(R.id.ib_more));
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        settle();
    }

    /** The shown view with this id that was added last (a screen pushed on top comes after the one below). */
    private View lastShown(int id) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(run.current.getWindow().getDecorView(), id, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static void collect(View v, int id, java.util.List<View> found) {
        if (!v.isShown()) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, found);
    }

    /** The matcher shows the first member the stand-in recommends to Anna (Bram in the seed). */
    @Test
    public void matcherShowsARecommendedMember() throws Exception {
        openMembers("anna@example.com");
        String first = run.call("GET", "v5/match-recommendations", null, run.session("anna@example.com"))[1].replaceFirst("(?s).*?\"name\":\"([^\"]*)\".*", "$1");
        assertEquals("Bram", first);
        assertTrue(scrolledTexts().contains(first));
    }

    /** A skip is stored as a skip, and the next member shows. */
    @Test
    public void skipIsStoredAndTheNextMemberShows() throws Exception {
        openMembers("anna@example.com");
        click(R.id.matcherSkipBtn);
        assertTrue(logged("[like] 1 skipped 2"));
        assertTrue(scrolledTexts().contains("Chloe"));
    }

    /** A like from the matcher goes through the like popup and is stored as a like. */
    @Test
    public void likeIsStored() throws Exception {
        openMembers("anna@example.com");
        click(R.id.matcherLikeBtn);
        click(R.id.bt_primary);
        assertTrue(logged("[like] 1 liked 2"));
    }

    /** A superlike from the like button's long press is stored and uses one of the member's superlikes. */
    @Test
    public void superlikeIsStoredAndUsesOne() throws Exception {
        openMembers("anna@example.com");
        run.current.findViewById(R.id.matcherLikeBtn).performLongClick();
        settle();
        click(R.id.matcherSuperlikeBtn);
        assertTrue(logged("[like] 1 superliked 2"));
        assertTrue(run.call("GET", "v4/superlikes", null, run.session("anna@example.com"))[1].contains("You have 2 superlikes left"));
    }

    /** With no superlikes left, the superlike opens the superlikes paywall and nothing is stored. */
    @Test
    public void superlikeWithoutSuperlikesOpensThePaywall() throws Exception {
        run.startServer().signIn("anna@example.com");
        String anna = run.session("anna@example.com");
        for (int i = 0; i < 3; i++) run.call("GET", "v4/savelike?id=2&type=1&is-super=1", null, anna);
        run.call("GET", "v4/remove-like?id=2&source=matches", null, anna);
        run.launch();
        clickText("Members");
        int superlikes = 0;
        run.current.findViewById(R.id.matcherLikeBtn).performLongClick();
        settle();
        click(R.id.matcherSuperlikeBtn);
        for (String l : run.serverLog) if (l.equals("[like] 1 superliked 2")) superlikes++;
        assertEquals(3, superlikes);
        assertEquals("ConsumableActivity", run.current.getClass().getSimpleName());
    }

    /** A like with a message from the like popup is stored as a message the other member reads. */
    @Test
    public void likeWithAMessageReachesTheOtherMember() throws Exception {
        openMembers("anna@example.com");
        click(R.id.matcherLikeBtn);
        click(R.id.tv_like_message);
        ((android.widget.EditText) run.current.findViewById(R.id.et_message)).setText("Hi Bram, coffee?");
        click(R.id.ib_send);
        assertTrue(logged("[like] 1 liked 2") || requested("[http] POST v4/send"));
        assertTrue(run.call("GET", "v4/conversation?id=1", null, run.session("bram@example.com"))[1].contains("Hi Bram, coffee?"));
    }

    /** When Bram already likes Anna, her like makes a match and the alert arrives over the socket. */
    @Test
    public void mutualLikeShowsTheMatchAlert() throws Exception {
        run.startServer();
        storeLike("bram@example.com", "1");
        run.signIn("anna@example.com").launch();
        clickText("Members");
        android.app.Activity main = run.current;
        click(R.id.matcherLikeBtn);
        click(R.id.bt_primary);
        run.current = main;
        settle();
        androidx.fragment.app.Fragment alert = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ICMatchAlert");
        assertTrue(alert != null);
        assertEquals("Say hello to Bram", String.valueOf(((android.widget.EditText) alert.getView().findViewById(R.id.et_message)).getHint()));
        assertTrue(run.call("GET", "v4/matches/list", null, run.session("bram@example.com"))[1].contains("Anna"));
    }

    /** Who liked an unpaid member shows blurred in the likes grid; a tap leads to the membership paywall. */
    @Test
    public void likesGridIsBlurredForAnUnpaidMember() throws Exception {
        run.startServer();
        storeLike("bram@example.com", "1");
        run.signIn("anna@example.com").launch();
        clickText("Likes");
        View like = run.current.findViewById(R.id.ib_like_button);
        assertTrue(!like.isEnabled());
        ((View) like.getParent()).performClick();
        android.content.Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = org.robolectric.Shadows.shadowOf(run.current).peekNextStartedActivity();
        }
        assertEquals("com.zalrito.components.membership.MembershipActivity", next.getComponent().getClassName());
        assertTrue(!logged("[like] 1 liked 2"));
    }

    /** A member who has paid (set from the test) sees who liked her and likes back; the answered like leaves the grid. */
    @Test
    public void likingBackFromTheLikesGridMakesAMatch() throws Exception {
        run.startServer();
        storeLike("bram@example.com", "1");
        run.signIn("anna@example.com");
        run.call("POST", "v4/iap", "token=test-receipt", run.session("anna@example.com"));
        run.launch();
        clickText("Likes");
        assertTrue(run.texts().contains("Bram"));
        click(R.id.ib_like_button);
        assertTrue(logged("[like] 1 liked 2"));
        assertTrue(!run.texts().contains("Bram"));
    }

    /** Favourite and hide from a profile's menu are stored, and the profile reads them back. */
    @Test
    public void favouriteAndHideFromAProfileAreStored() throws Exception {
        androidx.fragment.app.Fragment profile = openBramsProfileFromLikes();
        pickFromMore(profile, R.id.menu_item_add_favorite);
        pickFromMore(profile, R.id.menu_item_block_member);
        String bram = run.call("GET", "v4/user?id=2", null, run.session("anna@example.com"))[1];
        assertTrue(bram, bram.contains("\"favorite\":true") && bram.contains("\"ignore\":true"));
    }

    /** A chat started from a profile sends a message the other member reads. */
    @Test
    public void chatFromAProfileReachesTheMember() throws Exception {
        androidx.fragment.app.Fragment profile = openBramsProfileFromLikes();
        click(profile.getView().findViewById(R.id.ib_chat));
        ((android.widget.EditText) lastShown(R.id.et_message)).setText("Saw your profile, hi!");
        click(lastShown(R.id.ib_send));
        assertTrue(run.call("GET", "v4/conversation?id=1", null, run.session("bram@example.com"))[1].contains("Saw your profile, hi!"));
    }

    /** A member's full profile shows the prompts he answered in his profile editor. */
    @Test
    public void fullProfileShowsTheMembersPrompts() throws Exception {
        run.startServer();
        run.call("POST", "v4/profile-prompts/save", "slug=about-me&option-id=1&value=Coffee+by+the+canal", run.session("bram@example.com"));
        openBramsProfileFromLikesNow();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int i = 0; i < 12; i++) {
            seen.addAll(run.texts());
            ((androidx.recyclerview.widget.RecyclerView) lastShown(R.id.rv_profile)).scrollBy(0, 400);
            run.settle();
        }
        assertTrue(seen.toString(), seen.contains("Coffee by the canal") && seen.contains("My simple pleasures"));
    }

    /** Finn, with two photos more uploaded (v5/profile-photos), opens from zalrito://member/6: his full profile
     *  shows the later photos as rows, and his first photo opens the full-screen gallery, which swipes to the second. */
    @Test
    public void fullProfileWithThreePhotosOpensTheGallery() throws Exception {
        run.startServer();
        String finn = run.session("finn@example.com");
        String second = addPhoto(finn), third = addPhoto(finn);
        run.signIn("anna@example.com");
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("zalrito://member/6"));
        run.current = org.robolectric.Robolectric.buildActivity(com.zalrito.activity.StartActivity.class, link).setup().get();
        settle();
        androidx.recyclerview.widget.RecyclerView profile = fullProfile(((androidx.fragment.app.FragmentActivity) run.current).getSupportFragmentManager()).getView().findViewById(R.id.rv_profile);
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < 12; i++, profile.scrollBy(0, 400), run.settle()) collect(profile, R.id.iv_photo, rows);
        java.util.Set<Object> shown = new java.util.HashSet<>();
        for (View v : rows) shown.add(v.getTag());
        assertTrue(shown.toString(), shown.contains(second) && shown.contains(third));
        profile.scrollToPosition(0);
        settle();
        java.util.List<View> header = new java.util.ArrayList<>();
        collect(profile, R.id.iv_profile_photo, header);
        click(header.get(0));
        assertEquals("ImageGalleryActivity", run.current.getClass().getSimpleName());
        androidx.viewpager2.widget.ViewPager2 pager = run.current.findViewById(R.id.vp_profile_photos);
        int first = pager.getCurrentItem();
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        settle();
        assertEquals(first + 1, pager.getCurrentItem());
        assertEquals(second, ((com.zalrito.adapter.MemberProfilePhotosAdapter) pager.getAdapter()).photoAtIndex(pager.getCurrentItem() % 3));
    }

    /** The profile's "more" menu titles its items with the stand-in's labels for the member. */
    @Test
    public void profileMenuItemsCarryTheirTitles() throws Exception {
        androidx.fragment.app.Fragment profile = openBramsProfileFromLikes();
        click(profile.getView().findViewById(R.id.ib_more));
        android.view.Menu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals("Add Bram to favourites", String.valueOf(menu.findItem(R.id.menu_item_add_favorite).getTitle()));
        assertEquals("Hide Bram", String.valueOf(menu.findItem(R.id.menu_item_block_member).getTitle()));
        assertEquals("Report Bram", String.valueOf(menu.findItem(R.id.menu_item_report_profile).getTitle()));
    }

    /** The star-sign row of a profile opens its dialog, with the signs of Anna's and Bram's seeded birth dates. */
    @Test
    public void starSignRowOpensItsDialog() throws Exception {
        androidx.fragment.app.Fragment profile = openBramsProfileFromLikes();
        for (int i = 0; i < 12 && lastShown(R.id.tv_star_sign) == null; i++) {
            ((androidx.recyclerview.widget.RecyclerView) lastShown(R.id.rv_profile)).scrollBy(0, 400);
            run.settle();
        }
        View row = lastShown(R.id.tv_star_sign);
        assertEquals("Compatibility title", ((android.widget.TextView) row).getText().toString());
        click((View) row.getParent());
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) profile.getParentFragmentManager().findFragmentByTag("StarSignDialog");
        assertEquals("Leo and Aries", ((android.widget.TextView) dialog.getView().findViewById(R.id.star_sign_title)).getText().toString());
        assertEquals("90%", ((android.widget.TextView) dialog.getView().findViewById(R.id.percentage_score)).getText().toString());
    }

    /** The matcher's rewind after a skip uses one of the member's undos (v4/consume): the stand-in takes the skip back and the member shows again. */
    @Test
    public void rewindUsesAnUndoAndTheMemberShowsAgain() throws Exception {
        openMembers("anna@example.com");
        click(R.id.matcherSkipBtn);
        click(R.id.ib_rewind);
        assertTrue(logged("[like] 1 undid the skip of 2"));
        assertTrue(run.call("GET", "v4/undos?trigger=t", null, run.session("anna@example.com"))[1].contains("You have 1 undos left"));
        assertEquals("Bram", ((android.widget.TextView) run.current.findViewById(R.id.tv_matcher_title)).getText().toString());
    }

    /** With no undos left, the rewind opens the undos paywall and the skip stays stored. */
    @Test
    public void rewindWithoutUndosOpensThePaywall() throws Exception {
        run.startServer().signIn("anna@example.com");
        String anna = run.session("anna@example.com");
        for (int i = 0; i < 2; i++) run.call("GET", "v4/consume?item=7", null, anna);
        run.launch();
        clickText("Members");
        click(R.id.matcherSkipBtn);
        click(R.id.ib_rewind);
        assertEquals("ConsumableActivity", run.current.getClass().getSimpleName());
        assertTrue(!logged("[like] 1 undid the skip of 2"));
        assertTrue(run.call("GET", "v4/undos?trigger=t", null, anna)[1].contains("You have 0 undos left"));
    }

    /** On a tablet (xlarge, density 2) Chloe's first tip puts its hole at her tab's end less half of letterbox_margin_440, in pixels. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xlarge-xhdpi")
    public void tabletTipHoleSitsAtTheTabsEnd() throws Exception {
        run.startServer().signIn("chloe@example.com").launch();
        com.zalrito.view.OnboardingView tips = run.current.findViewById(R.id.vg_onboarding);
        View tab = run.current.findViewById("See who likes you".contentEquals(((android.widget.TextView) tips.findViewById(R.id.tv_tooltip)).getText()) ? R.id.tab_likes : R.id.tab_chats);
        int[] at = new int[2];
        tab.getLocationOnScreen(at);
        android.graphics.PointF hole = ((com.zalrito.view.OnboardingViewHoleAnimation) tips.getAnimation()).getCenter();
        assertEquals(at[0] + tab.getMeasuredWidth() - tab.getResources().getDimensionPixelSize(R.dimen.letterbox_margin_440) / 2, (int) hole.x);
    }

    /** Loading more of a members list fails (the network drops): the list keeps its cursor for the next try, and the error is posted. */
    @Test
    public void failedLoadMoreKeepsTheListsCursor() throws Exception {
        run.startServer().signIn("anna@example.com").launch();
        com.zalrito.components.home.members.MembersRepository members = org.koin.java.KoinJavaComponent.get(com.zalrito.components.home.members.MembersRepository.class);
        // The new members list with a page still to come at cursor "10", as the home load leaves it when there are more members.
        kotlinx.coroutines.BuildersKt.<kotlin.Unit>runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) -> members.checkMoreMembersResult(
                new com.zalrito.shared.models.member.MembersPage(com.zalrito.shared.models.member.MembersList.NEW, java.util.Collections.emptyList(), "10"), done));
        com.zalrito.components.member.MemberViewModel model = org.koin.java.KoinJavaComponent.get(com.zalrito.components.member.MemberViewModel.class);
        run.server.destroy();
        run.server.waitFor();
        model.checkLoadMoreMembers("new");
        for (int i = 0; i < 100 && model.getResult().getValue() == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("10", members.nextCursorOf("new"));
        assertEquals(com.zalrito.shared.Status.ERROR, model.getResult().getValue().getStatus());
    }
}
