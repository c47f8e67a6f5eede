package com.zalrito.messages;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zalrito.LauncherRun;
import com.zalrito.R;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages: each job run from the launcher against the backend stand-in, with two members talking. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
    private final LauncherRun run = new LauncherRun();

    @After
    public void stop() {
        run.stop();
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
        String bram = run.session("bram@example.com");
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hoi Anna, koffie?", "UTF-8"), bram);
        String chloe = run.session("chloe@example.com");
        run.call("GET", "v4/savelike", "id=1&type=1", chloe);
        run.signIn("anna@example.com");
        String anna = run.session("anna@example.com");
        run.call("GET", "v4/savelike", "id=3&type=1", anna);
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
        String bram = run.session("bram@example.com");
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hoi Anna, koffie?", "UTF-8"), bram);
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
        assertTrue(run.call("GET", "v4/conversation", "id=1", bram)[1].contains("Graag, morgen?"));
    }

    /** A second member's own socket, signed in by its session cookie, as the app's socket is. */
    private io.socket.client.Socket socketOf(String cookie) throws Exception {
        io.socket.client.IO.Options o = new io.socket.client.IO.Options();
        o.transports = new String[] {"polling"};
        o.extraHeaders = java.util.Collections.singletonMap("Cookie", java.util.Collections.singletonList(cookie));
        io.socket.client.Socket socket = io.socket.client.IO.socket(run.address, o);
        java.util.concurrent.CountDownLatch up = new java.util.concurrent.CountDownLatch(1);
        socket.on(io.socket.client.Socket.EVENT_CONNECT, args -> up.countDown());
        socket.connect();
        assertTrue(up.await(10, java.util.concurrent.TimeUnit.SECONDS));
        return socket;
    }

    @Test
    public void typingReachesTheOpenChatOverTheSocket() throws Exception {
        run.startServer();
        String bram = run.session("bram@example.com");
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hoi Anna, koffie?", "UTF-8"), bram);
        io.socket.client.Socket bramSocket = socketOf(bram);
        try {
            run.signIn("anna@example.com").launch();
            tap(run.current.findViewById(R.id.tab_chats));
            run.settle();
            tapText("Bram");
            run.settle();
            // Bram stops and starts typing while Anna's chat is open: her subtitle follows over the socket.
            View subtitle = run.current.findViewById(R.id.tv_subtitle);
            bramSocket.emit("typing", new org.json.JSONObject().put("user_id", "1").put("status", 0));
            run.settle();
            assertTrue(subtitle.getVisibility() == View.INVISIBLE);
            bramSocket.emit("typing", new org.json.JSONObject().put("user_id", "1").put("status", 1));
            run.settle();
            assertTrue(subtitle.getVisibility() == View.VISIBLE);
        } finally {
            bramSocket.disconnect();
        }
    }

    @Test
    public void aMessageBramSendsShowsInAnnasOpenChat() throws Exception {
        String bram = openChatWithBram();
        // Bram writes again while Anna has the chat open: the server pushes it over her socket.
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Ben je er nog?", "UTF-8"), bram);
        run.settle();
        assertTrue(run.texts().toString(), run.texts().contains("Ben je er nog?"));
    }

    /**
     * Read state: a message that arrives in Anna's open chat is read there. The app tells the stand-in over the
     * socket; Bram's list then holds his message as read, and Anna's list shows the conversation read.
     */
    @Test
    public void aMessageReadInTheOpenChatIsReadForBoth() throws Exception {
        String bram = openChatWithBram();
        ((android.widget.EditText) run.current.findViewById(R.id.et_message)).setText("Graag!");
        tap(run.current.findViewById(R.id.ib_send));
        run.settle();
        int seen = run.serverLog.size();
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Ben je er nog?", "UTF-8"), bram);
        run.settle();
        assertTrue(run.serverLog.toString(), run.serverLog.subList(seen, run.serverLog.size()).contains("[socket] read by 1 of 2"));
        String bramsList = run.call("GET", "v4/messages", null, bram)[1];
        assertTrue(bramsList, bramsList.contains("\"message_text\":\"Ben je er nog?\"") && bramsList.contains("\"message_status\":true"));
        run.current.onBackPressed();
        run.settle();
        View row = find(run.current.getWindow().getDecorView(), "Ben je er nog?");
        while (row != null && row.getId() != R.id.vg_root) row = (View) row.getParent();
        assertTrue(run.texts().toString(), row != null && !(row.getBackground() instanceof android.graphics.drawable.ColorDrawable));
    }

    /** Every window's root view: the activity's and any popup or dialog shown over it. */
    @SuppressWarnings("unchecked")
    private static java.util.List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        return new java.util.ArrayList<>((java.util.List<View>) views.get(global));
    }

    /** Taps a shown text in any window: a list row (popup menu item) or the nearest clickable view around it. */
    private void tapInWindows(String text) throws Exception {
        // Let the new window lay out (a popup list makes its rows then).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View v = null;
        for (View root : windows()) if (v == null) v = find(root, text);
        if (v == null) {
            // A popup menu's list before its rows are made: pick the item by its title, as its row would.
            for (View root : windows()) {
                android.widget.AdapterView<?> list = adapterView(root);
                for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                        assertTrue(text, list.performItemClick(null, i, list.getItemIdAtPosition(i)));
                        run.settle();
                        return;
                    }
                }
            }
        }
        assertTrue(text + " in " + allTexts(), v != null);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                assertTrue(text, list.performItemClick(c, position, list.getItemIdAtPosition(position)));
                run.settle();
                return;
            }
            if (c.hasOnClickListeners()) {
                c.performClick();
                run.settle();
                return;
            }
        }
        throw new AssertionError("nothing takes a tap on " + text);
    }

    private static android.widget.AdapterView<?> adapterView(View v) {
        if (v instanceof android.widget.AdapterView) return (android.widget.AdapterView<?>) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.AdapterView<?> a = adapterView(((android.view.ViewGroup) v).getChildAt(i));
                if (a != null) return a;
            }
        }
        return null;
    }

    /** Anna's chat with Bram, opened from her Chats tab (Bram wrote first). */
    private String openChatWithBram() throws Exception {
        run.startServer();
        String bram = run.session("bram@example.com");
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hoi Anna, koffie?", "UTF-8"), bram);
        run.signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_chats));
        run.settle();
        tapText("Bram");
        run.settle();
        return bram;
    }

    @Test
    public void pinAndUnpinFromTheChatMenu() throws Exception {
        openChatWithBram();
        String anna = run.session("anna@example.com");
        ((android.widget.EditText) run.current.findViewById(R.id.et_message)).setText("Graag!");
        tap(run.current.findViewById(R.id.ib_send));
        run.settle();
        tap(run.current.findViewById(R.id.ib_more));
        tapInWindows("Pin chat");
        assertTrue(run.call("GET", "v4/messages", null, anna)[1].contains("\"pinned\":true"));
        // Reopened, the chat offers to unpin what the server holds pinned.
        run.current.onBackPressed();
        run.settle();
        tapText("Bram");
        run.settle();
        tap(run.current.findViewById(R.id.ib_more));
        tapInWindows("Unpin chat");
        assertTrue(run.call("GET", "v4/messages", null, anna)[1].contains("\"pinned\":false"));
    }

    @Test
    public void reportAMemberFromTheChat() throws Exception {
        openChatWithBram();
        tap(run.current.findViewById(R.id.ib_more));
        tapInWindows("Report");
        tapText("Their profile");
        run.settle();
        tapText("Fake profile");
        run.settle();
        ((android.widget.EditText) run.current.findViewById(R.id.et_details)).setText("Foto's van iemand anders");
        tapText("Send report");
        run.settle();
        assertTrue(run.texts().toString(), run.texts().contains("We received your report about Bram."));
        assertTrue(run.serverLog.toString(), run.serverLog.contains("[report] 1 reported 2 for fake: Foto's van iemand anders (anna@example.com)"));
    }

    @Test
    public void hiddenConversationOpensTheMembershipPaywall() throws Exception {
        run.startServer();
        // Bram writes from the like popup: a message with a like, and no match yet.
        String bram = run.session("bram@example.com");
        run.call("POST", "v4/send", "id=1&popup=1&text=" + URLEncoder.encode("Mag ik je mee uit nemen?", "UTF-8"), bram);
        run.signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_chats));
        run.settle();
        int seen = run.serverLog.size();
        tapText("Bram");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Anna is not subscribed: the membership screen is started, not the chat.
        android.content.Intent next = shadowOf(run.current).peekNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().equals(com.zalrito.components.membership.MembershipActivity.class.getName()));
        assertTrue(!run.serverLog.subList(seen, run.serverLog.size()).toString().contains("v4/conversation"));
    }

    /** Hands the result of the activity that just finished back to the one that started it, as Android does. */
    private void returnTo(android.app.Activity caller) throws Exception {
        android.app.Activity done = run.current;
        assertTrue(done.getClass().getName(), done.isFinishing());
        org.robolectric.Shadows.shadowOf(caller).receiveResult(done.getIntent(),
                org.robolectric.Shadows.shadowOf(done).getResultCode(), org.robolectric.Shadows.shadowOf(done).getResultIntent());
        run.current = caller;
        run.settle();
    }

    @Test
    public void endAChatWithAReason() throws Exception {
        openChatWithBram();
        String anna = run.session("anna@example.com");
        android.app.Activity main = run.current;
        tap(run.current.findViewById(R.id.ib_more));
        tapInWindows("End conversation");
        tapText("We did not click");
        returnTo(main);
        // Gone from Anna's list, with the reason kept.
        assertTrue(run.texts().toString(), !run.texts().contains("Bram"));
        assertTrue(!run.call("GET", "v4/messages", null, anna)[1].contains("Bram"));
    }

    /** The option-list picker (SelectListActivity) and its free-text rule. */
    @Test
    public void endAChatWithFreeText() throws Exception {
        openChatWithBram();
        android.app.Activity main = run.current;
        tap(run.current.findViewById(R.id.ib_more));
        tapInWindows("End conversation");
        tapText("Something else");
        run.settle();
        // Fewer than ten characters are refused on the spot; a full reason ends the chat and is stored with it.
        ((android.widget.EditText) lastShown(run.current.getWindow().getDecorView(), R.id.et_text)).setText("Te kort");
        tap(lastShown(run.current.getWindow().getDecorView(), R.id.bt_action));
        run.settle();
        assertTrue(!run.current.isFinishing() && !run.serverLog.toString().contains("v4/deleteconversation"));
        ((android.widget.EditText) lastShown(run.current.getWindow().getDecorView(), R.id.et_text)).setText("Hij woont te ver weg");
        tap(lastShown(run.current.getWindow().getDecorView(), R.id.bt_action));
        returnTo(main);
        assertTrue(run.serverLog.toString(), run.serverLog.contains("[chat] 1 ended 2 for reason 3: Hij woont te ver weg"));
        assertTrue(run.texts().toString(), !run.texts().contains("Bram"));
    }

    @Test
    public void declineAnUnansweredChat() throws Exception {
        openChatWithBram();
        String anna = run.session("anna@example.com");
        run.current.onBackPressed();
        run.settle();
        // Leaving a chat she has not answered, Anna is asked to reply or decline.
        tapInWindows("Decline chat");
        assertTrue(run.serverLog.toString().contains("v4/deleteconversation"));
        assertTrue(!run.call("GET", "v4/messages", null, anna)[1].contains("Bram"));
    }

    /** A message Anna read before and left unanswered has waited; leaving the chat asks to reply now or later. */
    @Test
    public void leavingAChatThatWaitedAsksToReplyNowOrLater() throws Exception {
        run.startServer();
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hoi Anna, koffie?", "UTF-8"), run.session("bram@example.com"));
        // Anna read it on another device and did not answer.
        run.call("GET", "v4/conversation", "id=2", run.session("anna@example.com"));
        run.signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_chats));
        run.settle();
        tapText("Bram");
        run.settle();
        run.current.onBackPressed();
        run.settle();
        assertTrue(allTexts().toString(), allTexts().contains("Bram is still waiting") && allTexts().contains("Later"));
    }

    @Test
    public void inviteFriendsFromTheChatsBanner() throws Exception {
        run.startServer();
        run.signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_chats));
        run.settle();
        tapText("Invite friends");
        run.settle();
        // The invite screen shows Anna's own code, the one the server keeps for her.
        String anna = run.session("anna@example.com");
        Matcher code = Pattern.compile("\"code\":\"(\\w+)\"").matcher(run.call("GET", "v4/invite", null, anna)[1]);
        assertTrue(code.find());
        assertTrue(run.texts().toString(), run.texts().toString().contains(code.group(1)));
    }

    /** Sharing from the invite screen hands Anna's own code to the chosen app, not the message's title. */
    @Test
    public void sharingTheInviteHandsOnTheCode() throws Exception {
        run.startServer();
        run.signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_chats));
        run.settle();
        tapText("Invite friends");
        run.settle();
        tap(lastShown(run.current.getWindow().getDecorView(), R.id.iv_icon));
        android.content.Intent chooser = shadowOf(run.current).getNextStartedActivity();
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        Matcher code = Pattern.compile("\"code\":\"(\\w+)\"").matcher(run.call("GET", "v4/invite", null, run.session("anna@example.com"))[1]);
        assertTrue(code.find());
        org.junit.Assert.assertEquals(code.group(1), send.getStringExtra(android.content.Intent.EXTRA_SUBJECT));
    }

    /** The row of the first name comes before the other's (which may lie below the screen). */
    private static boolean firstOf(java.util.List<String> texts, String first, String other) {
        return texts.contains(first) && (!texts.contains(other) || texts.indexOf(first) < texts.indexOf(other));
    }

    @Test
    public void pullToRefreshShowsWhatChangedElsewhere() throws Exception {
        run.startServer();
        String bram = run.session("bram@example.com");
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hoi Anna, koffie?", "UTF-8"), bram);
        String chloe = run.session("chloe@example.com");
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hallo Anna!", "UTF-8"), chloe);
        run.signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_chats));
        run.settle();
        assertTrue(run.texts().toString(), firstOf(run.texts(), "Chloe", "Bram"));
        // On another device Anna pins Bram (no push for that); pulling the list down shows him on top.
        run.call("GET", "v4/pin-chat", "id=2", run.session("anna@example.com"));
        View list = run.current.findViewById(R.id.srl_messages);
        java.lang.reflect.Field refreshListener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        refreshListener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) refreshListener.get(list)).onRefresh();
        run.settle();
        assertTrue(run.texts().toString(), firstOf(run.texts(), "Bram", "Chloe"));
    }

    /** A newcomer of its own (unseeded address) with a first name, signed in over HTTP: the session cookie. */
    private String newMember(String email, String name) throws Exception {
        String cookie = run.session(email);
        okhttp3.Request r = new okhttp3.Request.Builder().url(run.address + "v5/profile").header("Cookie", cookie)
                .patch(okhttp3.RequestBody.create("{\"first_name\":\"" + name + "\"}", okhttp3.MediaType.get("application/json"))).build();
        new okhttp3.OkHttpClient().newCall(r).execute().close();
        return cookie;
    }

    @Test
    public void conversationsPageOnAtTheEndOfTheList() throws Exception {
        run.startServer();
        // Bram wrote first, then twenty others: Bram's conversation is the 21st, past the server's first page.
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hoi Anna, koffie?", "UTF-8"), run.session("bram@example.com"));
        for (int i = 1; i <= 20; i++) {
            run.call("POST", "v4/send", "id=1&text=Bericht+" + i, newMember("lid" + i + "@example.org", "Lid" + i));
        }
        run.signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_chats));
        run.settle();
        assertTrue(run.texts().toString(), run.texts().contains("Lid20") && !run.texts().contains("Bram"));
        androidx.recyclerview.widget.RecyclerView list = run.current.findViewById(R.id.rv_messages);
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            run.settle();
        }
        assertTrue(run.serverLog.toString(), run.texts().contains("Bram"));
    }

    /** All shown texts, in every window (sheets and dialogs included). */
    private java.util.List<String> allTexts() throws Exception {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (View root : windows()) collect(root, texts);
        return texts;
    }

    private static void collect(View v, java.util.List<String> texts) {
        if (!v.isShown()) return;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) texts.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), texts);
    }

    /** The shown view with this id that was added last (a screen pushed on top comes after the one below). */
    private View lastShown(View v, int id) {
        if (!v.isShown()) return null;
        View found = v.getId() == id ? v : null;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = lastShown(((android.view.ViewGroup) v).getChildAt(i), id);
                if (f != null) found = f;
            }
        }
        return found;
    }

    @Test
    public void newMatchGalleryIsBlurredForANonMember() throws Exception {
        run.startServer();
        run.call("GET", "v4/savelike", "id=1&type=1", run.session("chloe@example.com"));
        run.signIn("anna@example.com");
        run.call("GET", "v4/savelike", "id=3&type=1", run.session("anna@example.com"));
        run.launch();
        tap(run.current.findViewById(R.id.tab_chats));
        run.settle();
        // Chloe in the new-matches strip: her profile, then the chat from it.
        View name = find(run.current.getWindow().getDecorView(), "Chloe");
        assertTrue(((View) name.getParent()).findViewById(R.id.iv_photo).performClick());
        run.settle();
        assertTrue(lastShown(run.current.getWindow().getDecorView(), R.id.ib_chat).performClick());
        run.settle();
        // Anna is no member: Chloe's photos show blurred, with the way to membership.
        assertTrue(lastShown(run.current.getWindow().getDecorView(), R.id.vg_chat_photo_gallery) != null);
        assertTrue(run.texts().toString(), run.texts().contains("See all photos of Chloe as a member"));
    }

    @Test
    public void chatEndedByTheOtherShowsTheEndSheet() throws Exception {
        run.startServer();
        String bram = run.session("bram@example.com");
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hoi Anna, koffie?", "UTF-8"), bram);
        run.call("GET", "v4/deleteconversation", "id=1&reason_id=1", bram);
        run.signIn("anna@example.com").launch();
        tap(run.current.findViewById(R.id.tab_chats));
        run.settle();
        tapText("Bram");
        run.settle();
        assertTrue(allTexts().toString(), allTexts().contains("Bram ended this chat"));
    }

    /** Anna's messages list (v4/messages) comes back whole from a Bundle's parcel, as a screen gets it in its arguments. */
    @Test
    public void messagesListSurvivesAParcel() throws Exception {
        run.startServer();
        run.call("POST", "v4/send", "id=1&text=" + URLEncoder.encode("Hoi Anna, koffie?", "UTF-8"), run.session("bram@example.com"));
        String body = run.call("GET", "v4/messages", "init=1", run.session("anna@example.com"))[1];
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("arg-start-data", new com.google.gson.Gson().fromJson(body, com.zalrito.shared.service.ICMessagesResponse.class));
        android.os.Parcel parcel = android.os.Parcel.obtain();
        args.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        com.zalrito.shared.service.ICMessagesResponse back = parcel.readBundle(getClass().getClassLoader()).getParcelable("arg-start-data");
        assertTrue(back.getTitle() + " " + back.getFirstId(), "Messages".equals(back.getTitle()) && back.getFirstId() == 2);
    }
}
