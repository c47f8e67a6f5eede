package com.zalrito.money;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zalrito.LauncherRun;
import com.zalrito.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.UserChoiceDetails;
import com.zalrito.activity.WebviewActivity;
import com.zalrito.ICApplication;
import com.zalrito.components.consumable.ConsumableActivity;
import com.zalrito.components.membership.MembershipActivity;
import com.zalrito.components.membership.billing.AlternativeBillingRepository;
import com.zalrito.components.membership.billing.BillingRepository;
import com.zalrito.components.membership.manager.MembershipPlansManager;
import com.zalrito.components.membership.result.MembershipResultActivity;
import com.zalrito.components.offers.OffersActivity;
import com.zalrito.components.trial.TrialActivity;
import com.zalrito.restrictions.RestrictionsRepository;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money: each job driven from the launcher against the backend stand-in; billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    private final LauncherRun run = new LauncherRun();

    @After
    public void stop() throws Exception {
        run.stop();
        // Product details answered for Play by a test are forgotten (the manager is one per process).
        for (String f : new String[] {"details", "consumables"}) {
            Field stored = MembershipPlansManager.class.getDeclaredField(f);
            stored.setAccessible(true);
            stored.set(MembershipPlansManager.Companion.getInstance(), null);
        }
        // So is the alternative billing repository: its callback would send through this test's (stopped) Koin graph.
        Field alternative = AlternativeBillingRepository.class.getDeclaredField("instance");
        alternative.setAccessible(true);
        alternative.set(null, null);
    }

    /** Signs in, starts from the launcher and opens the Profile tab, where the server's widgets offer the money screens. */
    private void openProfile(String email) throws Exception {
        run.startServer().signIn(email).launch();
        tap(run.current.findViewById(R.id.tab_profile));
        settle();
    }

    /** Swipes the profile tab's widget row to the widget whose button has the given label, and taps it. */
    private void tapWidget(String label) throws Exception {
        RecyclerView widgets = run.current.findViewById(R.id.rv_widgets);
        for (int i = 0; i < widgets.getAdapter().getItemCount(); i++) {
            widgets.scrollToPosition(i);
            settle();
            View button = find(widgets, label);
            if (button != null) {
                click(button);
                return;
            }
        }
        throw new AssertionError("no widget " + label + " in " + run.texts());
    }

    /** Taps the shown view whose text is the given label. */
    private void clickText(String label) throws Exception {
        View v = find(run.current.getWindow().getDecorView(), label);
        if (v == null) throw new AssertionError("no " + label + " in " + run.texts());
        click(v);
    }

    private static View find(View v, String label) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the view, or the first of its children that takes taps (the tab bar's inner text views do). */
    private static boolean tap(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** Lets the answers arrive, then lets the clock run on so that the screen draws (lays out its lists). */
    private void settle() throws Exception {
        run.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) throws Exception {
        click(run.current.findViewById(id));
    }

    private void click(View v) throws Exception {
        v.performClick();
        settle();
        System.out.println("screen: " + run.current.getClass().getName() + " texts: " + run.texts());
    }

    /** Whether the app sent the stand-in a request for the given path. */
    private boolean requested(String method, String path) {
        for (String l : run.serverLog) if (l.startsWith("[http] " + method + " " + path)) return true;
        return false;
    }

    /** The boosts plans open from the profile tab with the member's stored balance; a buy ends unpaid. */
    @Test
    public void boostPlansShowTheBalanceAndABuyEndsUnpaid() throws Exception {
        openProfile("anna@example.com");
        tapWidget("Get boosts");
        assertEquals(ConsumableActivity.class, run.current.getClass());
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Boost your profile"));
        assertTrue(texts.toString(), texts.contains("You have 1 boosts left"));
        // Billing never connects here: no product details, so the buy button starts no purchase.
        click(R.id.bt_primary_action);
        assertFalse(requested("POST", "v4/iap"));
        assertEquals(ConsumableActivity.class, run.current.getClass());
    }

    /**
     * Out of superlikes in the matcher, the superlike opens the superlikes plans (v4/superlikes) with the
     * stored balance; a buy ends unpaid.
     */
    @Test
    public void superlikePlansShowTheBalanceAndABuyEndsUnpaid() throws Exception {
        run.startServer().signIn("anna@example.com");
        String anna = run.session("anna@example.com");
        // Anna's three seeded superlikes are spent on Bram, who is then offered again.
        for (int i = 0; i < 3; i++) run.call("GET", "v4/savelike?id=2&type=1&is-super=1", null, anna);
        run.call("GET", "v4/remove-like?id=2&source=matches", null, anna);
        run.launch();
        clickText("Members");
        run.current.findViewById(R.id.matcherLikeBtn).performLongClick();
        settle();
        click(R.id.matcherSuperlikeBtn);
        assertEquals(ConsumableActivity.class, run.current.getClass());
        assertTrue(requested("GET", "v4/superlikes"));
        assertTrue(run.texts().toString(), run.texts().contains("Superlikes"));
        assertTrue(run.texts().toString(), run.texts().contains("You have 0 superlikes left"));
        click(R.id.bt_primary_action);
        assertFalse(requested("POST", "v4/iap"));
        assertEquals(ConsumableActivity.class, run.current.getClass());
    }

    /** A boost is used from the profile tab (v4/use-consumable); the boosts screen then shows one fewer. */
    @Test
    public void usingABoostTakesOneFromTheStoredBalance() throws Exception {
        openProfile("anna@example.com");
        android.app.Activity main = run.current;
        tapWidget("Use a boost");
        assertTrue(requested("GET", "v4/use-consumable"));
        run.current = main;
        tapWidget("Get boosts");
        assertTrue(run.texts().toString(), run.texts().contains("You have 0 boosts left"));
    }

    /**
     * Paid (set in this test only): Play reports a bought plan to the app's billing listener; with no purchase
     * screen open, the app's main screen posts the receipt (v4/iap), and the server then reports the member
     * subscribed to the app's restrictions.
     */
    @Test
    public void aPaidSubscriptionIsStoredAndTheServerReportsTheMemberSubscribed() throws Exception {
        openProfile("anna@example.com");
        RestrictionsRepository restrictions = KoinJavaComponent.get(RestrictionsRepository.class);
        restrictions.requestRefresh();
        settle();
        assertFalse(restrictions.getCurrent().getMonetisation().isSubscribed());
        Purchase bought = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.zalrito\",\"productId\":\"membership_3m\","
                + "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":true}", "signature-1");
        BillingRepository billing = BillingRepository.Companion.getInstance(ICApplication.get());
        // The billing repository is one per process: a purchase screen left by an earlier test no longer listens.
        billing.attachListener(null);
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                new ArrayList<>(Collections.singletonList(bought)));
        settle();
        assertTrue(run.serverLog.toString(), run.serverLog.stream().anyMatch(l -> l.startsWith("[iap] user 1 subscribed to membership_3m")));
        restrictions.requestRefreshMonetisation();
        settle();
        assertTrue(restrictions.getCurrent().getMonetisation().isSubscribed());
    }

    /** The membership plans with the terms prompt; a subscribe ends unpaid; leaving asks v4/membership-close. */
    @Test
    public void membershipPlansShowTheTermsAndASubscribeEndsUnpaid() throws Exception {
        openProfile("anna@example.com");
        tapWidget("Become a member");
        assertEquals(MembershipActivity.class, run.current.getClass());
        assertTrue(run.texts().toString(), run.texts().contains("Become a member"));
        click(R.id.tv_terms);
        DialogFragment terms = (DialogFragment) ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentByTag("TosPromptFragment");
        assertEquals("Before you subscribe", ((TextView) terms.requireView().findViewById(R.id.tv_title)).getText().toString());
        terms.dismiss();
        // No product details without a Play connection: the subscribe button starts no purchase.
        click(R.id.bt_action);
        assertFalse(requested("POST", "v4/iap"));
        run.current.onBackPressed();
        settle();
        assertTrue(requested("GET", "v4/membership-close"));
    }

    /** A paid plan (set in this test only) reported to the open membership screen posts the receipt and shows the result screen. */
    @Test
    public void aPaidPlanOnTheMembershipScreenShowsTheResultScreen() throws Exception {
        openProfile("anna@example.com");
        tapWidget("Become a member");
        Purchase bought = new Purchase("{\"orderId\":\"GPA.2\",\"packageName\":\"com.zalrito\",\"productId\":\"membership_12m\","
                + "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-3\",\"acknowledged\":true}", "signature-3");
        BillingRepository.Companion.getInstance(ICApplication.get()).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), new ArrayList<>(Collections.singletonList(bought)));
        settle();
        assertEquals(MembershipResultActivity.class, run.current.getClass());
        assertTrue(run.texts().toString(), run.texts().contains("Welcome to the membership"));
        assertTrue(run.texts().toString(), run.texts().contains("Your membership runs until " + java.time.LocalDate.now().plusMonths(12)));
    }

    /**
     * Alternative billing (v5/alternative-billing/subscribe): under Robolectric Play never connects, so it never
     * answers product details and never shows its billing choice; test code answers for Play (see playAnswers). The
     * member picks the plan the server offers with alternative billing and chooses it; the app asks the stand-in for
     * the external payment page of that plan and opens it. Nothing is bought and no receipt is stored.
     */
    @Test
    public void alternativeBillingForAPlanOpensTheServersPaymentPage() throws Exception {
        openProfile("anna@example.com");
        tapWidget("Become a member");
        playAnswers(BillingClient.ProductType.SUBS, "{\"productId\":\"membership_3m\",\"type\":\"subs\",\"title\":\"3 months\",\"name\":\"3 months\","
                + "\"description\":\"\",\"skuDetailsToken\":\"t\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"membership-3m\",\"offerIdToken\":\"offer-3m\","
                + "\"offerTags\":[],\"pricingPhases\":[{\"priceAmountMicros\":29970000,\"priceCurrencyCode\":\"EUR\",\"formattedPrice\":\"€29.97\","
                + "\"billingPeriod\":\"P3M\",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}");
        click(R.id.bt_action);
        playUserChoosesAlternativeBilling();
        assertTrue(requested("POST", "v5/alternative-billing/subscribe"));
        assertEquals(WebviewActivity.class, run.current.getClass());
        assertTrue(run.current.getIntent().getStringExtra("url").endsWith("/pay/subscription/membership_3m"));
        assertFalse(requested("POST", "v4/iap"));
    }

    /**
     * Alternative billing for a consumable (v5/alternative-billing/purchase), on when the server's config has
     * alternative micropayments: the boosts bundle the member picks is sent, and its external payment page opens.
     */
    @Test
    public void alternativeBillingForBoostsOpensTheServersPaymentPage() throws Exception {
        openProfile("anna@example.com");
        tapWidget("Get boosts");
        playAnswers(BillingClient.ProductType.INAPP, boost("boost_1", 2990000), boost("boost_5", 9990000));
        click(R.id.bt_bundle_action);
        playUserChoosesAlternativeBilling();
        assertTrue(requested("POST", "v5/alternative-billing/purchase"));
        assertEquals(WebviewActivity.class, run.current.getClass());
        assertTrue(run.current.getIntent().getStringExtra("url").endsWith("/pay/consumable/boost_5"));
        assertFalse(requested("POST", "v4/iap"));
    }

    private static String boost(String id, long micros) {
        return "{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"" + id + "\",\"name\":\"" + id + "\",\"description\":\"\",\"skuDetailsToken\":\"t\","
                + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"EUR\",\"formattedPrice\":\"€" + micros / 1e6 + "\"}}";
    }

    /**
     * Test code only, as Play would answer a product query: the products' details (JSON as Play sends them; Play's
     * constructor is not public) to the app's billing repository.
     */
    private void playAnswers(String type, String... products) throws Exception {
        Constructor<ProductDetails> details = ProductDetails.class.getDeclaredConstructor(String.class);
        details.setAccessible(true);
        List<ProductDetails> list = new ArrayList<>();
        for (String p : products) list.add(details.newInstance(p));
        assertEquals(type, list.get(0).getProductType());
        BillingRepository.Companion.getInstance(ICApplication.get()).onProductDetailsResponse(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), QueryProductDetailsResult.create(list, Collections.emptyList()));
        settle();
    }

    /** Test code only, as Play's billing choice would: the member chooses the alternative billing for the flow the app launched. */
    private void playUserChoosesAlternativeBilling() throws Exception {
        Constructor<UserChoiceDetails> choice = UserChoiceDetails.class.getDeclaredConstructor(String.class);
        choice.setAccessible(true);
        // The one alternative repository of the process, made by the screen's billing model (a callback given here is dropped).
        AlternativeBillingRepository alternative = AlternativeBillingRepository.Companion.getInstance(ICApplication.get(), token -> kotlin.Unit.INSTANCE);
        alternative.getUserChoiceBillingListener().userSelectedAlternativeBilling(
                choice.newInstance("{\"externalTransactionToken\":\"external-1\",\"originalExternalTransactionId\":\"\",\"products\":[]}"));
        settle();
    }

    /** The limited offer (v4/offers) and the trial (v4/trial) open from the profile tab with the server's titles. */
    @Test
    public void limitedOfferAndTrialShowTheServersScreens() throws Exception {
        openProfile("anna@example.com");
        android.app.Activity main = run.current;
        tapWidget("See the offer");
        assertEquals(OffersActivity.class, run.current.getClass());
        assertTrue(run.texts().toString(), run.texts().contains("Limited offer"));
        run.current = main;
        tapWidget("Try it free");
        assertEquals(TrialActivity.class, run.current.getClass());
        // The trial's title is the server's translation; its terms label comes from v4/trial.
        assertTrue(requested("GET", "v4/trial"));
        assertTrue(run.texts().toString(), run.texts().contains("Terms"));
    }

    /**
     * With a stored receipt (posted by this test, as the app's purchase path posts it), the manage screen
     * shows the subscription from v5/user-subscription; a confirmed cancel is stored (v5/user-subscription/cancel)
     * and the screen, opened anew, shows it cancelled.
     */
    @Test
    public void subscriptionIsManagedAndCancelled() throws Exception {
        openProfile("anna@example.com");
        android.app.Activity main = run.current;
        postReceipt("membership_1m");
        tapWidget("Manage membership");
        run.deliverToActivity(main, "com.zalrito.action.subscriptions.manage");
        assertTrue(composeTexts(main.getWindow().getDecorView()).toString(), composeTexts(main.getWindow().getDecorView()).contains("Status active description"));
        clickCompose(main.getWindow().getDecorView(), "Primary button");
        clickCompose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Alert positive");
        assertTrue(requested("POST", "v5/user-subscription/cancel"));
        // The confirmed cancel closes the screen; opened anew, it reads the stored subscription back.
        tapWidget("Manage membership");
        run.deliverToActivity(main, "com.zalrito.action.subscriptions.manage");
        // The cancelled status is HTML: its label and description stand in one text.
        assertTrue(composeTexts(main.getWindow().getDecorView()).toString(), composeTexts(main.getWindow().getDecorView()).toString().contains("Status cancelled text"));
    }

    /** Test code only, as a paid Play purchase would: posts a receipt for the plan to v4/iap with the app's session. */
    private void postReceipt(String plan) throws Exception {
        StringBuilder cookie = new StringBuilder();
        for (okhttp3.Cookie c : new SharedPrefsCookiePersistor((android.content.Context) ICApplication.get()).loadAll()) cookie.append(c.name()).append('=').append(c.value()).append("; ");
        String payload = URLEncoder.encode("{\"productId\":\"" + plan + "\"}", "UTF-8");
        run.call("POST", "v4/iap", "trigger=test&token=token-2&signature=signature-2&payload=" + payload, cookie.toString());
    }

    /** The texts in the Compose trees under the view. */
    private static List<String> composeTexts(View root) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode n : composeNodes(root)) {
            List<AnnotatedString> t = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (t != null) for (AnnotatedString a : t) texts.add(a.getText());
        }
        return texts;
    }

    /** Clicks the first clickable Compose node under the view whose texts hold the given text. */
    private void clickCompose(View root, String text) throws Exception {
        for (SemanticsNode n : composeNodes(root)) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && composeTexts(n).contains(text)) {
                n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                settle();
                return;
            }
        }
        throw new AssertionError("no clickable " + text + " in " + composeTexts(root));
    }

    private static List<String> composeTexts(SemanticsNode n) {
        List<String> texts = new ArrayList<>();
        List<AnnotatedString> t = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (t != null) for (AnnotatedString a : t) texts.add(a.getText());
        for (SemanticsNode c : n.getChildren()) texts.addAll(composeTexts(c));
        return texts;
    }

    private static List<SemanticsNode> composeNodes(View root) {
        List<SemanticsNode> nodes = new ArrayList<>();
        collectRoots(root, nodes);
        return nodes;
    }

    private static void collectRoots(View v, List<SemanticsNode> nodes) {
        if (!v.isShown()) return;
        if (v instanceof ViewRootForTest) walk(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectRoots(((ViewGroup) v).getChildAt(i), nodes);
    }

    private static void walk(SemanticsNode n, List<SemanticsNode> nodes) {
        nodes.add(n);
        for (SemanticsNode c : n.getChildren()) walk(c, nodes);
    }
}
