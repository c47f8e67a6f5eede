/*
 * Hosts the main tabbed screen after sign-in and turns every navigation request into fragment
 * transactions on it. onCreate checks the stored session, builds the tab bar and home tab, handles
 * any push or deep-link extras, and starts the billing checks, permission prompts, match data,
 * socket connection and NavigationManager observer. Tab roots live in the activity's fragment
 * manager under their tab's backstack tag. Screens opened inside a tab are added to that root's
 * child manager in R.id.child_container, reusing the same tag and back-stack name. EventBus
 * handlers, NavigationIntent values, the deep-link receiver and fragment callbacks all go through
 * mTabController.getCurrentBackstack() to find the tab to act on. An onboarding overlay is walked
 * item by item against views offered by registered providers, and alerts stay held back until it
 * finishes.
 */
package com.zalrito.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustDeeplink;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.callback.MemberPhotoClickListener;
import com.zalrito.callback.TabChangeListener;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.auth.IntroActivity;
import com.zalrito.components.auth.intro.GoogleViewModel;
import com.zalrito.components.chat.ChatFragment;
import com.zalrito.components.consumable.ConsumableActivity;
import com.zalrito.components.consumable.ConsumableViewModel;
import com.zalrito.components.discovering.DiscoveringFragment;
import com.zalrito.components.discovering.DiscoveringWidgetActionsHandler;
import com.zalrito.components.discovering.trip.OpenCreateTripEvent;
import com.zalrito.components.discovering.trip.OpenEventDetailsEvent;
import com.zalrito.components.discovering.trip.OpenSpotCommentsEvent;
import com.zalrito.components.discovering.trip.OpenSpotDetailsEvent;
import com.zalrito.components.discovering.trip.OpenTripDetailsEvent;
import com.zalrito.components.discoverscroll.DiscoverScrollActionsHandler;
import com.zalrito.components.editemail.EditEmailFragment;
import com.zalrito.components.filters.SearchFormFragment;
import com.zalrito.components.filters.SearchFormTrigger;
import com.zalrito.components.fullprofile.FullProfileFragment;
import com.zalrito.components.home.HomeFragment;
import com.zalrito.components.home.HomeRootFragment;
import com.zalrito.components.lifestyle.LifestyleActivity;
import com.zalrito.components.lifestyle.LifestylesEditingAwareComponent;
import com.zalrito.components.lifestyle.Step;
import com.zalrito.components.likepopup.LikePopupActivity;
import com.zalrito.components.likepopup.LikePopupPresenter;
import com.zalrito.components.lsnetwork.invite.NetworksInviteFragment;
import com.zalrito.components.lsnetwork.loading.NetworkLoadingFragment;
import com.zalrito.components.lsnetwork.wall.NetworkWallFragment;
import com.zalrito.components.main.DeviceViewModel;
import com.zalrito.components.main.EndpointActionViewModel;
import com.zalrito.components.main.TrackingViewModel;
import com.zalrito.components.matchalert.MatchAlertManager;
import com.zalrito.components.matcherMode.MatcherFragment;
import com.zalrito.components.matcherMode.MatchesViewModel;
import com.zalrito.components.membership.billing.BillingViewModel;
import com.zalrito.components.membership.billing.ConfirmNoPurchasesSilentEvent;
import com.zalrito.components.membership.billing.ConfirmPurchaseSilentEvent;
import com.zalrito.components.membership.management.SubsManagementFragment;
import com.zalrito.components.membership.manager.ConsumableDetailsLoadedEvent;
import com.zalrito.components.membership.manager.PlansViewModel;
import com.zalrito.components.messages.MessagesListFragment;
import com.zalrito.components.onboarding.OnboardingViewController;
import com.zalrito.components.onboarding.OnboardingViewProvider;
import com.zalrito.components.profiletab.ProfileFragment;
import com.zalrito.components.profiletab.ProfileRootFragment;
import com.zalrito.components.profiletab.editor.actionshandler.EditProfileActionsHandlerActivity;
import com.zalrito.components.selectlist.RefreshProfile;
import com.zalrito.components.splash.SplashAnimationFinishedEvent;
import com.zalrito.components.splash.SplashPresenter;
import com.zalrito.components.trial.OpenTrialEvent;
import com.zalrito.components.trial.TrialActivity;
import com.zalrito.components.usersetup.BottomSheetFragment;
import com.zalrito.controller.NavigationController;
import com.zalrito.controller.OnboardingController;
import com.zalrito.controller.RestartAppEvent;
import com.zalrito.controller.SocketController;
import com.zalrito.controller.SplashAnimationController;
import com.zalrito.controller.TabController;
import com.zalrito.dateateight.propose.DateAtEightProposeFragment;
import com.zalrito.dateateight.propose.respond.DateAtEightRespondProposeFragment;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.deeplinking.DeeplinksActionsReceiver;
import com.zalrito.deeplinking.DeeplinksActionsReceiverListener;
import com.zalrito.fragment.MatchAlertFragment;
import com.zalrito.fragment.TabRootFragment;
import com.zalrito.fragment.WebViewFragment;
import com.zalrito.fragment.activity.ActivityRootFragment;
import com.zalrito.fragment.discover.DiscoverRootFragment;
import com.zalrito.guestlist.GuestlistScanFragment;
import com.zalrito.guestlist.event.GuestlistScanCameraGrantedEvent;
import com.zalrito.guestlist.event.OpenGuestlistEventEvent;
import com.zalrito.guestlist.event.OpenGuestlistEventUserEvent;
import com.zalrito.guestlist.event.OpenGuestlistScannerEvent;
import com.zalrito.helper.AndroidBug5497Workaround;
import com.zalrito.helper.BadgeHelper;
import com.zalrito.helper.NavigationBarVisibilityListener;
import com.zalrito.me.MeRepository;
import com.zalrito.members.MembersRootFragment;
import com.zalrito.navigation.NavigationIntent;
import com.zalrito.navigation.NavigationManager;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.callback.ICSimpleServiceCallback;
import com.zalrito.service.event.CheckSessionEvent;
import com.zalrito.service.event.GhostModeShortcutEvent;
import com.zalrito.service.event.RefreshShortcutsEvent;
import com.zalrito.service.event.HideTabsEvent;
import com.zalrito.service.event.LogoutUserEvent;
import com.zalrito.service.event.OpenEventList;
import com.zalrito.service.event.RefreshBottomTabsEvent;
import com.zalrito.service.event.RefreshTopTabsEvent;
import com.zalrito.service.event.SendCampaignEvent;
import com.zalrito.service.event.ShowTabsEvent;
import com.zalrito.service.event.SocketConnectedEvent;
import com.zalrito.service.event.SocketMessageReceived;
import com.zalrito.service.event.deeplinks.OpenActivityEvent;
import com.zalrito.service.event.deeplinks.OpenBottomSheetEvent;
import com.zalrito.service.event.deeplinks.OpenDiscoverEvent;
import com.zalrito.service.event.deeplinks.OpenEditProfileEvent;
import com.zalrito.service.event.deeplinks.OpenGuestlistEvent;
import com.zalrito.service.event.deeplinks.OpenHomeEvent;
import com.zalrito.service.event.deeplinks.OpenInviteEvent;
import com.zalrito.service.event.deeplinks.OpenMemberProfile;
import com.zalrito.service.event.deeplinks.OpenMembersEvent;
import com.zalrito.service.event.deeplinks.OpenMembershipEvent;
import com.zalrito.service.event.deeplinks.OpenMessagesEvent;
import com.zalrito.service.event.deeplinks.OpenOffersEvent;
import com.zalrito.service.event.deeplinks.OpenSettingsEvent;
import com.zalrito.service.event.deeplinks.OpenUrlEvent;
import com.zalrito.service.event.intro.FinishIntroFlowEvent;
import com.zalrito.service.event.messages.OpenConversation;
import com.zalrito.service.event.profile.ChangeGhostFromSettingsEvent;
import com.zalrito.service.event.profile.OpenEditPhotosEvent;
import com.zalrito.service.event.profile.OpenProfileEvent;
import com.zalrito.service.event.profile.OpenUserProfile;
import com.zalrito.service.event.profile.RemoveTripEvent;
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent;
import com.zalrito.service.event.wall.OpenMemberProfileStart;
import com.zalrito.service.navigation.NavigationService;
import com.zalrito.shared.ClosePreventing;
import com.zalrito.shared.domain.enums.LikeSource;
import com.zalrito.shared.fcm.FCMPermissionManager;
import com.zalrito.shared.models.ICErrorResponse;
import com.zalrito.shared.models.consumable.ConsumableType;
import com.zalrito.shared.models.consumable.OpenConsumableEvent;
import com.zalrito.shared.models.editemail.OpenEditEmailScreenEvent;
import com.zalrito.shared.models.intro.ICConnectSocialData;
import com.zalrito.shared.models.intro.ICConnectSocialResponse;
import com.zalrito.shared.models.invite.CopyTextEvent;
import com.zalrito.shared.models.invite.ShareInviteEvent;
import com.zalrito.shared.models.lifestyles.OpenLifestylesEvent;
import com.zalrito.shared.models.lifestyles.OpenMyLifestylesEvent;
import com.zalrito.shared.models.member.MembersList;
import com.zalrito.shared.models.stories.HandleEnjoyEvent;
import com.zalrito.shared.pojo.ConnectGoogleEvent;
import com.zalrito.shared.pojo.ICCommentPopup;
import com.zalrito.shared.pojo.ICGhost;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICOnboardingItem;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.pojo.ICToast;
import com.zalrito.shared.pojo.OpenSubscriptionsSettingsEvent;
import com.zalrito.shared.service.ExecuteActionWithArgumentsEvent;
import com.zalrito.shared.service.ICOnlineResponse;
import com.zalrito.shared.service.SwitchToMembersTabAfterRestartEvent;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.translations.domain.repositories.TranslationsRepository;
import com.zalrito.utils.BackstackRewinding;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;
import com.zalrito.view.OnboardingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

/**
 * Fragments reach this activity through the listener interfaces it implements, and the deep-link
 * broadcast receiver registered in setupBroadcastReceivers does the same. Almost every method
 * depends on mTabController, which is created late in onCreate and stays null if onCreate returns
 * early for logout. That is why most event handlers check it before use.
 */
public class MainActivity extends BaseEventActivity implements TabChangeListener, MemberPhotoClickListener,
        MatchAlertFragment.MatchAlertFragmentListener, NavigationBarVisibilityListener, DiscoverScrollActionsHandler,
        DiscoveringWidgetActionsHandler, OnboardingViewController, DeeplinksActionsReceiverListener {

    /**
     * Request code passed to ActivityCompat.requestPermissions for coarse location and matched
     * again in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_ACCESS_LOCATION = 603;

    /**
     * Debounce window in milliseconds for opening member profiles. The OpenMemberProfile handler
     * drops a second request that arrives within this time of the previous one.
     */
    public static final long TAP_INTERVAL = 1000;

    /**
     * Refreshed in setupNavigationAndStatusBar and its system UI visibility listener, and read
     * through isNavigationBarVisible.
     */
    private boolean mHasNavigationBar;
    /**
     * Created in onCreate after the system UI listener that uses it has been set. The listener
     * only fires later, so it sees the assigned value. It stays null when onCreate logs the user
     * out, and getContentHeight then returns 0.
     */
    private AndroidBug5497Workaround mAndroidBug5497Workaround;

    /**
     * Session captured once in onCreate. Later code, such as the OpenUserProfile handler, reads
     * the user from this copy, while other handlers read ICSessionStorage afresh.
     */
    private ICSession mSession;
    /**
     * Armed by the first back press on a tab root with nothing stacked. It is cleared 2000 ms
     * later by a posted runnable, so only a second press inside that window leaves the activity.
     */
    private boolean mPressedBackToExit = false;
    /**
     * Overlay view bound from the layout in bindViews. Its visibility is used as the "onboarding
     * is showing" signal in onBackPressed and isOnboardingShowing.
     */
    OnboardingView mOnboardingView;

    /**
     * Built directly with the application context rather than injected through Koin like the
     * fields below. It is created at field initialisation, before onCreate runs.
     */
    private BillingViewModel mBillingViewModel = new BillingViewModel(ICApplication.get());
    /**
     * Koin-injected lazily: the instance is resolved on the first getValue() call, so declaring
     * these fields costs nothing until a method uses them.
     */
    public final Lazy<PlansViewModel> mPlansViewModel =
            KoinJavaComponent.inject(PlansViewModel.class);
    private final Lazy<TrackingViewModel> mTrackingViewModel =
            KoinJavaComponent.inject(TrackingViewModel.class);
    private final Lazy<ConsumableViewModel> mConsumableViewModel =
            KoinJavaComponent.inject(ConsumableViewModel.class);
    private final Lazy<EndpointActionViewModel> mEndpointActionViewModel =
            KoinJavaComponent.inject(EndpointActionViewModel.class);
    private final Lazy<DeviceViewModel> mDeviceViewModel =
            KoinJavaComponent.inject(DeviceViewModel.class);
    private final Lazy<GoogleViewModel> googleViewModel =
            KoinJavaComponent.inject(GoogleViewModel.class);
    private final Lazy<TranslationsRepository> mTranslationsRepository =
            KoinJavaComponent.inject(TranslationsRepository.class);
    private final Lazy<MatchAlertManager> matchAlertManager =
            KoinJavaComponent.inject(MatchAlertManager.class);
    private final Lazy<MatchesViewModel> mMatchesViewModel =
            KoinJavaComponent.inject(MatchesViewModel.class);
    private final Lazy<MeRepository> mMeRepository =
            KoinJavaComponent.inject(MeRepository.class);
    private final Lazy<NavigationManager> mNavigationManager =
            KoinJavaComponent.inject(NavigationManager.class);

    /**
     * Static, so runnables posted to it are not tied to this instance and can still run after it
     * is destroyed. That is why several delayed callbacks check isDestroyed or isFinishing first,
     * and why onStop removes mStartNavigationRunnable.
     */
    private static final Handler mHandler = new Handler();
    /**
     * Set by mNavigationServiceConnection once binding completes and cleared on disconnect.
     * mStartNavigationRunnable does nothing while it is null.
     */
    private NavigationService mNavigationService;
    /**
     * True between onServiceConnected and either onServiceDisconnected or stopLocationService.
     * stopLocationService uses it to decide whether an unbind is needed.
     */
    private boolean mNavigationServiceBound;

    private TabController mTabController;

    /**
     * Time of the last accepted profile open, in milliseconds since the epoch. It starts at 0, so
     * the first request always passes the TAP_INTERVAL check.
     */
    private long mLastProfileOpenTime;

    /**
     * Registered during field initialisation, which is early enough for the activity result API
     * (it must happen before the activity is started). The result callback runs
     * handleLifestylesLifecycleResult whatever the result code.
     */
    private ActivityResultLauncher<Intent> mLifestylesLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleLifestylesLifecycleResult(result));
    /**
     * Registered in onCreate after the session check, so it stays null when onCreate returns
     * early. openPurchaseDateCoins and the OpenConsumableEvent handler check for that.
     */
    private ActivityResultLauncher<Intent> mConsumableResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 35 the status bar is made transparent here; from API 35 on this call is
        // skipped.
        if (android.os.Build.VERSION.SDK_INT < 35) {
            UiUtils.makeStatusBarTransparent(this);
        }

        // Setup the user agent prefix
        checkUserAgent();

        // Without a session, or with translations not yet loaded, nothing below can work. The
        // activity hands off to logout and returns before any view, tab controller or launcher is
        // set up.
        mSession = ICSessionStorage.getInstance().getSession();

        if (mSession == null || !mTranslationsRepository.getValue().isInitialized()) {
            NavigationController.logoutUser(this);
            return;
        }

        // bindViews must run before initTabController, because the TabController constructor
        // receives mTabbar, which is null until the views are bound.
        setContentView(R.layout.ac_main);
        bindViews(this);
        logAppStartAndActivated();
        // Each of the two callbacks given to the splash presenter calls prepareOnboarding, so
        // onboarding is prepared on either path the presenter takes. Both return null because the
        // presenter's callbacks must return a value.
        new SplashPresenter().process(() -> {
            SplashAnimationController animationController = new SplashAnimationController(this);
            prepareOnboarding();
            return null;
        }, () -> {
            prepareOnboarding();
            mMainGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mMainGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            return null;
        });

        setupNavigationAndStatusBar();

        initTabController();

        mAndroidBug5497Workaround = AndroidBug5497Workaround.assistActivity(this);

        // Registration happens here, inside onCreate, which is still before the activity is
        // started, as the result API requires.
        mConsumableResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::handleConsumableResult);

        // Only creates the home tab when no fragment holds the HOME backstack tag yet, so an
        // existing home root is not added a second time.
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(TabController.SelectedTab.HOME.backstack) == null) {
            mTabController.homeAction(this);
        }

        // Handle from push notifications
        if (getIntent().hasExtra("push-data")) {
            handlePushData(getIntent());
        } else if (getIntent().hasExtra("data-string")) {
            String stringData = getIntent().getStringExtra("data-string");
            parseBundleData(stringData);
        }

        // If online - checking plans
        if (ICApplication.get().isOnline()) {
            // Plans are fetched 200 ms after start through the static handler. checkPlans then
            // feeds the returned plan and product lists to the billing view model.
            mHandler.postDelayed(this::checkPlans, 200);

            // If online and IAPs available - checking if user have purchased subscriptions
            if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().checkIaps()) {
                mHandler.postDelayed(this::checkPurchasedSubscriptions, 5 * 1000);
            }
        }

        EventBus.getDefault().post(new FinishIntroFlowEvent());
        setupAdjustAndGoogleADID();
        // On API 33 and above the notification permission request runs first, and the location
        // check only starts from its callback. This keeps the two system permission dialogs from
        // being requested at the same time. Older versions go straight to the location check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            FCMPermissionManager permissionManager = new FCMPermissionManager(this);
            permissionManager.requestPushNotificationPermission(s -> {
                checkLocationPermissions();
                return null;
            });
        } else {
            checkLocationPermissions();
        }
        setupMatchRecommendations();
        setupMatchAlertManager();
        setupBroadcastReceivers();
        setupMe();
        // The live updates (messages, counters, typing, payments) start with the main screen;
        // ICApplication reconnects it when the main screen comes back, and the connection fetches
        // the counters (SocketConnectedEvent).
        SocketController.getInstance().connect();

        // NavigationIntent values are delivered only while this activity's lifecycle is active,
        // and each one is dispatched by navigate.
        mNavigationManager.getValue().observe(this, this::navigate);
    }

    @Override
    @Subscribe
    public void onEvent(SplashAnimationFinishedEvent event) {
        // Also reached from prepareOnboarding, which calls this handler directly after 1 s on a
        // fresh install. Nesting is disabled, so an empty current group does not advance to the
        // next one from here.
        processNextOnboardingView(false);
    }

    @Subscribe
    public void onEvent(RestartAppEvent event) {
        // Posted to the main handler so the restart happens outside the event dispatch. The same
        // launch intent is reused, so the restarted activity sees the same extras again.
        mHandler.post(() -> {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        });
    }

    /**
     * The four custom actions are routed to a DeeplinksActionsReceiver. From API 33 on the
     * receiver must be declared exported or not, and here it is registered as not exported, so
     * only broadcasts from this app reach it.
     */
    private void setupBroadcastReceivers() {
        IntentFilter filter = new IntentFilter("com.zalrito.action.network-invite");
        filter.addAction("com.zalrito.action.network");
        filter.addAction("com.zalrito.action.subscriptions.manage");
        filter.addAction("com.zalrito.action.search");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new DeeplinksActionsReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new DeeplinksActionsReceiver(), filter);
        }
    }

    private void navigate(NavigationIntent intent) {
        if (intent instanceof NavigationIntent.Deeplink) {
            String path = ((NavigationIntent.Deeplink) intent).getPath();
            DeepLink.handleDeepLink(path);
            return;
        }

        if (intent instanceof NavigationIntent.ConsumableDateCoins) {
            openPurchaseDateCoins(((NavigationIntent.ConsumableDateCoins) intent).getArguments());
            return;
        }

        if (intent instanceof NavigationIntent.MemberProfile) {
            NavigationIntent.MemberProfile memberProfile = (NavigationIntent.MemberProfile) intent;
            openFullProfile(memberProfile.getMember(), memberProfile.getLikeSource());
            return;
        }

        if (intent instanceof NavigationIntent.OpenDateAtEightProposal) {
            NavigationIntent.OpenDateAtEightProposal proposal =
                    (NavigationIntent.OpenDateAtEightProposal) intent;
            openDateAtEightProposal(
                    proposal.getPairUuid(),
                    proposal.getUnfinished(),
                    proposal.getCloseProfile());
            return;
        }

        if (intent instanceof NavigationIntent.RespondToDateAtEightProposal) {
            NavigationIntent.RespondToDateAtEightProposal respondToDateAtEightProposal =
                    (NavigationIntent.RespondToDateAtEightProposal) intent;
            respondToDateAtEightProposal(respondToDateAtEightProposal.getProposalUuid());
        }
    }

    /**
     * Pushes the proposal response screen onto the current tab's child stack. The shared
     * animations slide in from the right, and the reverse pair plays when the entry is popped. If
     * no root fragment holds the current tag, nothing happens.
     */
    private void respondToDateAtEightProposal(String proposalUuid) {
        Fragment currentFragment = getSupportFragmentManager()
                .findFragmentByTag(mTabController.getCurrentBackstack());
        if (currentFragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction =
                currentFragment.getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right_child,
                R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent,
                R.anim.slide_out_right_child
        );

        Fragment fragment = DateAtEightRespondProposeFragment.Companion.instance(proposalUuid);
        // The child fragment is tagged with the tab's backstack name and pushed under the same
        // name. Later lookups by that tag, and the inclusive pop in onBackPressed for
        // BackstackRewinding screens, depend on this. commitAllowingStateLoss lets the push go
        // through even after the activity state has been saved.
        fragmentTransaction.add(R.id.child_container, fragment, mTabController.getCurrentBackstack());
        fragmentTransaction.addToBackStack(mTabController.getCurrentBackstack());
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void openDateAtEightProposal(
            String pairUuid,
            boolean unfinished,
            boolean closeProfile) {
        Fragment currentFragment = getSupportFragmentManager()
                .findFragmentByTag(mTabController.getCurrentBackstack());
        if (currentFragment == null) {
            return;
        }
        FragmentManager fm = currentFragment.getChildFragmentManager();
        // When asked to close a profile first, only a FullProfileFragment currently in
        // child_container is removed. popBackStack is queued on the same manager, ahead of the
        // commit below, so the pop runs before the proposal screen is added.
        if (closeProfile) {
            Fragment childChild = fm.findFragmentById(R.id.child_container);
            if (childChild instanceof FullProfileFragment) {
                fm.popBackStack();
            }
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Reordering is allowed so the queued pop and this add can be optimised together, rather
        // than each running its own animation in turn.
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right_child,
                R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent,
                R.anim.slide_out_right_child
        );

        Fragment fragment = DateAtEightProposeFragment.Companion.instance(pairUuid, unfinished);
        fragmentTransaction.add(R.id.child_container, fragment, mTabController.getCurrentBackstack());
        fragmentTransaction.addToBackStack(mTabController.getCurrentBackstack());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Opens a member's full profile on top of the current tab. The like payload comes from the
     * member itself and no wall type is passed, unlike the OpenMemberProfile handler, which takes
     * both from the event.
     */
    private void openFullProfile(
            ICMember member,
            LikeSource likeSource) {
        Fragment currentFragment = getSupportFragmentManager()
                .findFragmentByTag(mTabController.getCurrentBackstack());
        if (currentFragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = currentFragment
                .getChildFragmentManager()
                .beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right_child,
                R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent,
                R.anim.slide_out_right_child
        );

        Fragment fragment = FullProfileFragment.Companion.newInstance(
                member, likeSource, member.getLikesEventPayload(), null
        );
        fragmentTransaction.add(R.id.child_container, fragment, mTabController.getCurrentBackstack());
        fragmentTransaction.addToBackStack(mTabController.getCurrentBackstack());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The arguments are copied into a new HashMap for the consumable screen factory. The launch is
     * skipped when the launcher was never registered because onCreate returned early. A successful
     * purchase comes back through handleConsumableResult.
     */
    private void openPurchaseDateCoins(Map<String, String> arguments) {
        if (mConsumableResult != null) {
            mConsumableResult.launch(
                    ConsumableActivity.Companion.instance(
                            this,
                            ConsumableType.DateCoin,
                            new HashMap<>(arguments)
                    )
            );
        }
    }

    private void setupMatchRecommendations() {
        // Starts the initial match recommendation load once at activity creation.
        mMatchesViewModel.getValue().loadInitialData();
    }

    private void setupMe() {
        mMeRepository.getValue().refresh();
    }

    /**
     * Two observers both try to show the match alert. One fires when an alert arrives, the other
     * when showing becomes allowed, so an alert that arrived while showing was blocked is
     * displayed once permission turns true. Both skip work while the activity is finishing or
     * destroyed.
     */
    private void setupMatchAlertManager() {
        matchAlertManager.getValue().getAlert().observe(this, alert -> {
            if (isDestroyed() || isFinishing() || alert == null) {
                return;
            }
            matchAlertManager.getValue().displayWith(this);
        });

        matchAlertManager.getValue().getCanShowAlert().observe(this, canShowAlert -> {
            if (isDestroyed() || isFinishing() || !canShowAlert) {
                return;
            }
            matchAlertManager.getValue().displayWith(this);
        });
    }

    /**
     * Only RESULT_OK leads to a profile refresh. It is posted 150 ms later through the static
     * handler; any other result code changes nothing.
     */
    private void handleConsumableResult(ActivityResult result) {
        if(result.getResultCode() == RESULT_OK) {
            mHandler.postDelayed(() -> {
                EventBus.getDefault().post(new RefreshProfile());
            }, 150);
        }
    }

    private void setupAdjustAndGoogleADID() {
        // The advertising ID arrives asynchronously, possibly after the activity has closed. In
        // that case it is not sent.
        Adjust.getGoogleAdId(this, googleADId -> {
            if(!isFinishing() && !isDestroyed()) {
                mDeviceViewModel.getValue().sendIdfa(googleADId);
            }
        });
    }

    private void parseBundleData(String stringData) {
        if (stringData != null && !TextUtils.isEmpty(stringData)) {
            try {
                Uri original = Uri.parse(stringData);
                if (original != null) {
                    AdjustDeeplink adjustDeeplink = new AdjustDeeplink(original);
                    Adjust.processDeeplink(adjustDeeplink, this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            String processedStringData = stringData;

            if (processedStringData.contains("%23")) {
                int index = processedStringData.indexOf("%23");
                // A "%23" at index 0 is not moved; it only has the decode at the end applied. When
                // it sits later, whichever of "?" or "&" comes first after it marks where the
                // fragment text ends.
                if (index > 0) {
                    int indexParams = processedStringData.indexOf("?", index);
                    int indexParamsAdj = processedStringData.indexOf("&", index);
                    if (indexParams > 0 && (indexParamsAdj < 0 || indexParams < indexParamsAdj)) {
                        String orig = processedStringData.substring(index, indexParams);
                        processedStringData = processedStringData.replace(orig, "") + orig;
                        processedStringData = processedStringData.replace("%23", "#");
                    } else if (indexParamsAdj > 0 && (indexParams < 0 || indexParamsAdj < indexParams)){
                        String orig = processedStringData.substring(index, indexParamsAdj);
                        processedStringData = processedStringData.replace(orig, "") + orig;
                        processedStringData = processedStringData.replace("%23", "#");
                    } else {
                        processedStringData = processedStringData.replace("%23", "#");
                    }
                } else {
                    processedStringData = processedStringData.replace("%23", "#");
                }
            }

            // Links using the web host prefix are turned into the app's own scheme, so
            // DeepLink.handleDeepLink sees the same form for both.
            if (processedStringData.startsWith("http://open.app.example/")) {
                processedStringData = processedStringData.replace("http://open.app.example/", "zalrito://");
            }
            final String stringDataFinal = processedStringData;

            // The 150 ms delay gives the views and tab set up in onCreate time to be attached
            // before the deep link navigates. Analytics is logged with the rewritten string.
            mHandler.postDelayed(() -> {
                DeepLink.handleDeepLink(stringDataFinal);
                analyzeAppLaunchedFromDeeplink(stringDataFinal);
            }, 150);
        }
    }

    /**
     * When no onboarding has been shown yet, the attempt counter is reset and onboarding starts 1
     * s later, as if the splash had finished. Otherwise the controller records another attempt and
     * no onboarding is started from here.
     */
    private void prepareOnboarding() {
        if (ICDataStorage.getInstance().getShownOnboarding() == null ||
                ICDataStorage.getInstance().getShownOnboarding().size() == 0) {
            ICDataStorage.getInstance().setOnboardingAttempt(0);
            mHandler.postDelayed(() -> onEvent(new SplashAnimationFinishedEvent()), 1000);
        } else {
            OnboardingController.Companion.getInstance().nextAttempt();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Emptying the bundle after the superclass has written into it discards the saved fragment
        // and view state. A recreated activity therefore starts without its old fragments, and
        // onCreate adds the home tab again.
        outState.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the provider references, including TabController and any tab roots, so none
        // outlive this activity through the list.
        mOnboardingViewProviders.clear();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Re-registers with the default EventBus if this instance is not currently registered, so
        // the @Subscribe handlers can receive events raised while this intent is handled.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Same precedence as onCreate: push data first, then "data-string". Unlike
        // parseBundleData, this path neither moves "%23" sections nor delays handling. The link is
        // handled immediately because the activity is already set up.
        if (intent.hasExtra("push-data")) {
            handlePushData(intent);
        } else if (intent.hasExtra("data-string")) {
            String stringData = intent.getStringExtra("data-string");
            try {
                Uri original = Uri.parse(stringData);
                if (original != null) {
                    AdjustDeeplink adjustDeeplink = new AdjustDeeplink(original);
                    Adjust.processDeeplink(adjustDeeplink, this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (stringData.startsWith("http://open.app.example/")) {
                stringData = stringData.replace("http://open.app.example/", "zalrito://");
            }
            DeepLink.handleDeepLink(stringData);
            analyzeAppLaunchedFromDeeplink(stringData);
        }
    }

    private void analyzeAppLaunchedFromDeeplink(String stringData) {
        try {
            Uri uri = Uri.parse(stringData);
            Set<String> names = uri.getQueryParameterNames();
            Map<String, String> eventParams = null;
            if (names != null && names.size() > 0) {
                eventParams = new HashMap<>();
                for (String name: names) {
                    String value = uri.getQueryParameter(name);
                    if (value != null) {
                        eventParams.put(name, value);
                    }
                }
                // The tracking result is observed only so that the request runs under this
                // activity's lifecycle; the value itself is not used.
                mTrackingViewModel.getValue().sendTrack(eventParams).observe(this, analyticsResult -> {

                });
            }
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.LaunchApp, eventParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs LaunchApp with the push's tracking value under "push_id". An empty or null value logs
     * nothing.
     */
    private void analyzeAppLaunchedFromPush(String trackPush) {
        try {
            if (!TextUtils.isEmpty(trackPush)){
                Map<String, String> map = new HashMap<>();
                map.put("push_id", trackPush);
                mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.LaunchApp, map);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The registering flag is consumed here. Start is logged only on the first main-screen launch
     * after registration, and the flag is cleared first so a later launch does not log again.
     */
    private void logAppStartAndActivated() {
        if (ICDataStorage.getInstance().isRegistering()) {
            ICDataStorage.getInstance().setRegistering(false);
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.Start, null);
        }
    }

    /**
     * Parses the "push-data" JSON. Navigation runs 300 ms later on the handler, while the
     * push-open report and the analytics run at once. Invalid JSON stops all three, and the
     * exception is only logged.
     */
    private void handlePushData(Intent data) {
        if(data.hasExtra("push-data")) {
            String pushData = data.getStringExtra("push-data");
            try {
                JSONObject json = new JSONObject(pushData);
                mHandler.postDelayed(() -> {
                    NavigationController.handlePushData(json);
                }, 300);
                // The push-open call is only made when the payload carries "push_id", and its
                // response is ignored.
                if (json.has("push_id")) {
                    String pushId = json.optString("push_id");
                    performApiCall(mService.pushOpen(pushId), new ICSimpleServiceCallback());
                }
                if (json.has("track_push")) {
                    String trackPush = json.optString("track_push");
                    analyzeAppLaunchedFromPush(trackPush);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the plan list and asks the billing view model for store details of both subscriptions
     * and one-off products. A destroyed activity or a null response stops the chain, and either
     * list being null skips only its own detail load.
     */
    private void checkPlans() {
        mPlansViewModel.getValue().loadPlans().observe(this, plansResponse -> {
            if (isDestroyed()) {
                return;
            }
            if (plansResponse == null) {
                return;
            }
            if (plansResponse.getPlans() != null) {
                mBillingViewModel.loadDetails(plansResponse.getPlans());
            }
            if (plansResponse.getProducts() != null) {
                mBillingViewModel.loadConsumablesDetails(plansResponse.getProducts());
            }
        });
    }

    /**
     * Runs 5 s after onCreate through the static handler, so it must check that the activity was
     * not destroyed in the meantime.
     */
    private void checkPurchasedSubscriptions() {
        if (isDestroyed()) {
            return;
        }
        mBillingViewModel.loadPurchasedSubscriptions();
    }

    public void loadConsumableDetails(String filter) {
        // Wraps the single product filter in a one-element list, the form loadConsumablesDetails
        // takes.
        mBillingViewModel.loadConsumablesDetails(Arrays.asList(filter));
    }

    /**
     * Pushes the network wall for the given id onto the current tab's child stack, without custom
     * animations. It uses commit(), which throws if called after the activity has saved its state,
     * unlike the commitAllowingStateLoss used by most pushes here.
     */
    public void openApprovedNetwork(int networkId) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(mTabController.getCurrentBackstack());

        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragment
                    .getChildFragmentManager()
                    .beginTransaction();

            Fragment wallFragment = NetworkWallFragment.instance(networkId);
            fragmentTransaction.add(R.id.child_container, wallFragment, mTabController.getCurrentBackstack());
            fragmentTransaction.addToBackStack(mTabController.getCurrentBackstack());
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onStop() {
        // A pending location start is cancelled before the service is unbound, so it cannot run
        // against a service this activity no longer holds.
        mHandler.removeCallbacks(mStartNavigationRunnable);
        stopLocationService();

        super.onStop();

        // A visible onboarding overlay is closed when the activity stops, and alerts are allowed
        // again, so they are not held back by an overlay the user no longer sees.
        if (mOnboardingView != null) {
            mOnboardingView.dismiss();
            mCanShowAlerts = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds the navigation service each time the activity starts, paired with the unbind in
        // onStop. BIND_AUTO_CREATE creates the service if it is not running.
        prepareLocationService();
    }

    /**
     * Unbinds only when a binding was recorded and the service still appears among running
     * services. The bound flag is cleared either way, so the next onStart begins from a clean
     * state.
     */
    private void stopLocationService() {
        if (mNavigationServiceBound) {
            if (isServiceRunning(NavigationService.class.getName())) {
                unbindService(mNavigationServiceConnection);
            }
            mNavigationServiceBound = false;
        }
    }

    /**
     * Compares class names against getRunningServices. On current Android versions that list only
     * covers this app's own services, which is all this check needs.
     */
    private boolean isServiceRunning(String serviceClassName) {
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (runningServiceInfo.service.getClassName().equals(serviceClassName)){
                return true;
            }
        }
        return false;
    }

    private void prepareLocationService() {
        Intent navigation = new Intent(this, NavigationService.class);
        bindService(navigation, mNavigationServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Outcomes: already granted starts location updates. Denied with a rationale due sends the
     * user to the members screen's own permission handling instead of the system dialog. Otherwise
     * the system dialog is requested and the answer arrives in onRequestPermissionsResult under
     * PERMISSION_REQUEST_ACCESS_LOCATION.
     */
    private void checkLocationPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                checkMatcherModeLockScreen();
                return;
            }

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSION_REQUEST_ACCESS_LOCATION);
            return;
        }

        subscribeToLocationUpdates();
    }

    /**
     * Reaches the members tab root, then the child tagged with the same members backstack name.
     * Only a HomeFragment found there is asked to check location permission; any other state is
     * left alone.
     */
    public void checkMatcherModeLockScreen() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment rootFragment = fragmentManager.findFragmentByTag(TabController.SelectedTab.MEMBERS.backstack);
        if(rootFragment instanceof MembersRootFragment) {
            Fragment currentFragment = rootFragment.getChildFragmentManager().findFragmentByTag(TabController.SelectedTab.MEMBERS.backstack);
            if(currentFragment instanceof HomeFragment) {
                ((HomeFragment)currentFragment).checkLocationPermission();
            }
        }
    }

    /**
     * Debounces location starts: any pending start is removed, and a single new one runs 1 s
     * later. Repeated calls within a second produce one subscription.
     */
    private void subscribeToLocationUpdates() {
        mHandler.removeCallbacks(mStartNavigationRunnable);
        mHandler.postDelayed(mStartNavigationRunnable, 1000);
    }

    /**
     * Subscribes only when the service is already bound and this process is in the foreground.
     * getMyMemoryState fills in the process importance. A start that fires while the app is in the
     * background, or before binding completes, is dropped and not retried here.
     */
    private final Runnable mStartNavigationRunnable = new Runnable(){
        public void run() {
            if (mNavigationService != null) {
                ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(myProcess);
                if (myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return;
                }
                mNavigationService.subscribeToLocationUpdates();
            }
        }
    };

    /**
     * Binding hands back the service's local binder, from which the service instance is taken
     * directly. This works because the binding is made from the same process.
     */
    private final ServiceConnection mNavigationServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            NavigationService.LocalBinder binder = (NavigationService.LocalBinder) service;
            mNavigationService = binder.getServiceInstance();
            mNavigationServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mNavigationService = null;
            mNavigationServiceBound = false;
        }
    };

    ViewGroup mTabbar;
    ViewGroup mMainGroup;
    ViewGroup mWallOverlayGroup;

    /**
     * Looks up the tab bar, root group, wall overlay and onboarding view once. Everything else
     * reaches them through these fields.
     */
    private void bindViews(Activity activity) {
        mTabbar = activity.findViewById(R.id.vg_tabbar);
        mMainGroup = activity.findViewById(R.id.vg_root);
        mWallOverlayGroup = activity.findViewById(R.id.vg_wall_overlay);
        mOnboardingView = activity.findViewById(R.id.vg_onboarding);
    }

    /**
     * Returns 0 until the keyboard-resize workaround exists, for example when onCreate returned
     * early. After that it returns the height the workaround last set on its layout params.
     */
    public int getContentHeight() {
        if (mAndroidBug5497Workaround == null) {
            return 0;
        }
        return mAndroidBug5497Workaround.frameLayoutParams.height;
    }

    private void initTabController() {
        // TabController is registered as the first onboarding provider, so its target views are
        // matched before those of any tab root added later.
        mTabController = new TabController(this, mTabbar, this);
        mOnboardingViewProviders.add(mTabController);
    }

    /**
     * Whatever the lifestyle screen returned, the top child fragment of the current tab is told
     * lifestyles changed if it implements LifestylesEditingAwareComponent. Nothing happens when
     * there is no root or child.
     */
    private void handleLifestylesLifecycleResult(ActivityResult result) {
        Fragment parentFragment = getSupportFragmentManager().findFragmentByTag(
                mTabController.getCurrentBackstack()
        );
        if (parentFragment == null) {
            return;
        }
        Fragment fragment = NavigationController.getTopFragment(parentFragment.getChildFragmentManager());
        if (fragment == null) {
            return;
        }
        if (fragment instanceof LifestylesEditingAwareComponent) {
            ((LifestylesEditingAwareComponent) fragment).lifestylesUpdated();
        }
    }

    /**
     * Fetches unread counters and stores top and bottom badge values on the application. It then
     * redraws the tab bar badges and posts RefreshTopTabsEvent so top tabs can redraw. Errors are
     * ignored, so badges keep their old values. It is called when the socket connects.
     */
    private void getOnline() {
        performApiCall(mService.counters(), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                ICOnlineResponse onlineResponse = (ICOnlineResponse) response.body();
                ICApplication.get().setTopCounters(BadgeHelper.getTopBadges(onlineResponse));
                ICApplication.get().setBottomCounters(BadgeHelper.getBottomBadges(onlineResponse));

                if(mTabController != null) {
                    mTabController.refreshBadges();
                }

                EventBus.getDefault().post(new RefreshTopTabsEvent());
            }

            @Override
            public void onError(Response response, Throwable t) {

            }
        });
    }

    @Override
    public boolean isNavigationBarVisible() {
        return mHasNavigationBar;
    }

    /**
     * Replaces the profile on top of the current tab rather than stacking another one. The queued
     * popBackStack removes the current top entry before the new profile's transaction, which is
     * committed afterwards on the same manager.
     */
    public void openNextProfile(ICMember member, LikeSource likeSource) {
        Fragment parentFragment = getSupportFragmentManager().findFragmentByTag(
                mTabController.getCurrentBackstack()
        );
        if (parentFragment == null) {
            return;
        }
        FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right_child,
                R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent,
                R.anim.slide_out_right_child
        );

        Fragment fragment = FullProfileFragment.Companion.newInstance(
                member, likeSource, member.getLikesEventPayload(), null
        );
        fragmentManager.popBackStack();
        fragmentTransaction.add(R.id.child_container, fragment, mTabController.getCurrentBackstack());
        fragmentTransaction.addToBackStack(mTabController.getCurrentBackstack());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The top child is popped synchronously, so the stack has already changed when this method
     * returns.
     */
    public void closeCurrentProfile() {
        Fragment parentFragment = getSupportFragmentManager().findFragmentByTag(
                mTabController.getCurrentBackstack()
        );
        if (parentFragment == null) {
            return;
        }
        FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right_child,
                R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent,
                R.anim.slide_out_right_child
        );

        fragmentManager.popBackStackImmediate();
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Every startActivity from this activity uses the slide-in transition. A caller that calls
     * overridePendingTransition again afterwards, such as swapWidgetFavoritePlace, replaces it.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right_child, R.anim.slide_out_left_parent);
    }


    /**
     * Views that onboarding items can point at, searched in list order; the first provider
     * offering a matching target wins. TabController is added in initTabController, and the home
     * and members roots are added and removed as the tabs switch.
     */
    private List<OnboardingViewProvider> mOnboardingViewProviders = new ArrayList<>();

    /**
     * Runs on the UI thread because it is called from event handlers and posted runnables. Cases:
     * pending items with a matching target show the first match. Pending items with no match, null
     * items, a null overlay, or an empty group without nesting all end onboarding and release held
     * alerts. An empty group with nesting allowed moves to the next group and retries once without
     * nesting. If nextGroup returns 0 or less in that case, nothing is shown and alerts stay held.
     */
    @Override
    public void processNextOnboardingView(boolean allowNesting) {
        runOnUiThread(() -> {
            List<ICOnboardingItem> items =
                    OnboardingController.Companion.getInstance().newItems();
            if (items != null && items.size() > 0 && mOnboardingView != null) {
                boolean matchFound = false;
                // Item order comes first, then provider order, then target order. Example: items
                // [A with target "tab_chats"] and a provider mapping "tab_chats" to a view show A
                // anchored on that view, and the search stops.
                for (ICOnboardingItem item : items) {
                    for (OnboardingViewProvider provider : mOnboardingViewProviders) {
                        Map<String, View> targetsMap = provider.onboardingTargetViews();
                        for (String targetId : targetsMap.keySet()) {
                            View targetView = targetsMap.get(targetId);
                            if (item.getTarget().equals(targetId) && targetView != null) {
                                matchFound = true;
                                // The controller is told the item is shown before the overlay is
                                // displayed, so it is not offered again as new.
                                OnboardingController.Companion.getInstance().show(item);
                                mOnboardingView.show(
                                        targetView,
                                        UiUtils2.Companion.isTablet(this),
                                        item);
                                break;
                            }
                        }
                        if (matchFound) {
                            break;
                        }
                    }
                    if (matchFound) {
                        break;
                    }
                }
                // No provider offers a target view for the pending items
                if (!matchFound) {
                    mOnboardingView.dismiss();
                    mCanShowAlerts = true;
                    processPostponedAlert();
                }
            } else if (items != null && items.size() == 0 && allowNesting) {
                int newGroup = OnboardingController.Companion.getInstance().nextGroup();
                if (newGroup > 0) {
                    // nextGroup returning more than 0 means a new group exists. The retry passes
                    // false, so at most one group advance happens per call.
                    processNextOnboardingView(false);
                }
            } else {
                if (mOnboardingView != null) {
                    mOnboardingView.dismiss();
                }
                mCanShowAlerts = true;
                processPostponedAlert();
            }
        });
    }

    /**
     * The overlay's visibility is the single source of truth for whether onboarding is showing. A
     * null overlay counts as not showing.
     */
    @Override
    public boolean isOnboardingShowing() {
        return mOnboardingView != null && mOnboardingView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void appendViewProvider(OnboardingViewProvider provider) {
        // add does not check for an existing entry, and removeViewProvider drops one occurrence. A
        // provider appended twice stays in the list until it has been removed twice.
        mOnboardingViewProviders.add(provider);
    }

    @Override
    public void removeViewProvider(OnboardingViewProvider provider) {
        mOnboardingViewProviders.remove(provider);
    }

    /**
     * Both fields come from mTabbar.animate(), the tab bar's own property animator. Each is
     * non-null only while its slide is configured or running, and both are cleared when a slide
     * ends.
     */
    private ViewPropertyAnimator mTabbarHideAnimator;
    private ViewPropertyAnimator mTabbarShowAnimator;

    /**
     * Slides the tab bar down by its own height over 200 ms. Running on the UI thread matters
     * because callers such as the HideTabsEvent handler run on whichever thread posted the event.
     */
    public void hideTabbar() {
        runOnUiThread(() -> {
            if(mTabbarHideAnimator == null) {
                mTabbarHideAnimator = mTabbar.animate()
                        .translationY(getResources().getDimension(R.dimen.bottom_tabbar_height))
                        .setDuration(200);
            }

            // A show slide in progress is cancelled and forgotten, so the two slides do not fight
            // over translationY.
            if(mTabbarShowAnimator != null) {
                mTabbarShowAnimator.cancel();
                mTabbarShowAnimator = null;
            }

            if(mTabbarHideAnimator != null) {
                mTabbarHideAnimator.withEndAction(() -> {
                    mTabbarHideAnimator = null;
                    mTabbarShowAnimator = null;
                }).start();
            }
        });
    }

    /**
     * Slides the tab bar back to translation 0 over 200 ms on the UI thread, cancelling any hide
     * slide in progress.
     */
    public void showTabbar() {
        runOnUiThread(() -> {
            if(mTabbarShowAnimator == null) {
                mTabbarShowAnimator = mTabbar.animate().translationY(0).setDuration(200);
            }

            if(mTabbarHideAnimator != null) {
                mTabbarHideAnimator.cancel();
                mTabbarHideAnimator = null;
            }

            if(mTabbarShowAnimator != null) {
                mTabbarShowAnimator.withEndAction(() -> {
                    mTabbarHideAnimator = null;
                    mTabbarShowAnimator = null;
                }).start();
            }
        });
    }

    /**
     * Back handling order inside a tab root with stacked children: a screen that refuses to close
     * shows its warning. A web view goes back in its history, or logs the user out if it asks to.
     * A rewinding screen clears the tab's whole child stack. A visible onboarding overlay is
     * dismissed instead of popping; otherwise one entry is popped. With no children, a visible
     * overlay moves on to the next onboarding item; otherwise a double press within 2 s is needed
     * to leave.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                mTabController.getCurrentBackstack()
        );

        if (fragment instanceof TabRootFragment) {
            if(fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                Fragment childFragment = NavigationController.getTopFragment(fragment.getChildFragmentManager());

                if (childFragment instanceof ClosePreventing && !((ClosePreventing) childFragment).canBeClosed()) {
                    ((ClosePreventing) childFragment).displayCloseWarning();
                    return;
                }

                if (childFragment instanceof WebViewFragment) {
                    WebViewFragment webViewFragment = (WebViewFragment) childFragment;
                    if (webViewFragment.webViewCanGoBack()) {   // Webview go back handler
                        if (webViewFragment.shouldLogoutUser()) {
                            EventBus.getDefault().post(new LogoutUserEvent());
                            return;
                        }
                        webViewFragment.webViewGoBack();
                        return;
                    }
                    // A web view that cannot go back any further is told it is closing, then falls
                    // through to the normal pop below.
                    webViewFragment.webViewClosed();
                }

                try { // Default Back fragment
                    // Child pushes in this class all use the current backstack name. An inclusive
                    // pop by that name therefore removes every consecutive entry carrying it and
                    // returns the tab to its root.
                    if (childFragment instanceof BackstackRewinding) {
                        fragment.getChildFragmentManager().popBackStackImmediate(
                                mTabController.getCurrentBackstack(),
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                        );
                    } else {
                        if (mOnboardingView != null && mOnboardingView.getVisibility() == View.VISIBLE) {
                            mOnboardingView.dismiss();
                        } else {
                            fragment.getChildFragmentManager().popBackStackImmediate();
                        }
                    }
                } catch (IllegalStateException ignore) {}

                return;
            }

            if (mOnboardingView != null && mOnboardingView.getVisibility() == View.VISIBLE) {
                processNextOnboardingView(false);
                return;
            }

            if (mPressedBackToExit) {
                super.onBackPressed();
                return;
            }

            mPressedBackToExit = true;
            // The first press only shows the session's "back-to-exit-label" text and arms the exit
            // flag; the runnable below disarms it after 2000 ms.
            Toast.makeText(this, ICSessionStorage.getInstance().getSession().getLabel("back-to-exit-label"), Toast.LENGTH_SHORT).show();

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPressedBackToExit = false;
                }
            }, 2000);
        } else { // Default handler if there is no tab root fragment
            super.onBackPressed();
        }
    }

    /**
     * Switches to the profile tab. The members, home, likes and chats roots are each hidden in
     * their own transaction, and members and home stop acting as onboarding providers. Then the
     * root found under the current backstack tag is shown with a fade, after its ProfileFragment
     * child gets the params. Without a profile root, a new one is added and the params are not
     * passed on.
     */
    @Override
    public void openProfile(Map<String, String> params) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment prevFragment = fm.findFragmentByTag(TabController.SelectedTab.MEMBERS.backstack);
        if (prevFragment instanceof MembersRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();

            mOnboardingViewProviders.remove(prevFragment);
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.HOME.backstack);
        if (prevFragment instanceof HomeRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();

            mOnboardingViewProviders.remove(prevFragment);
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.LIKES.backstack);
        if (prevFragment instanceof ActivityRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.CHATS.backstack);
        if (prevFragment instanceof ActivityRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        Fragment currentFragment = fm.findFragmentByTag(mTabController.getCurrentBackstack());

        if (currentFragment instanceof ProfileRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);

            Fragment fragment = currentFragment.getChildFragmentManager().findFragmentByTag(
                    mTabController.getCurrentBackstack()
            );

            if (fragment instanceof ProfileFragment) {
                ((ProfileFragment) fragment).handleParams(params);
            }

            transaction.show(currentFragment);
            transaction.commitAllowingStateLoss();

            // The tab bar follows what the tab controller decides for the shown root, for example
            // hidden when a screen inside that root wants the full height.
            if (mTabController.shouldShowTabbarIfRequired(currentFragment)) {
                showTabbar();
            } else {
                hideTabbar();
            }
        } else {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);

            ProfileRootFragment rootFragment = new ProfileRootFragment();
            // The new root is tagged with the current backstack name, so later lookups by
            // getCurrentBackstack find it.
            transaction.add(R.id.container, rootFragment, mTabController.getCurrentBackstack());
            transaction.commitAllowingStateLoss();
            showTabbar();
        }
    }

    @Override
    public void openFilters() {
        // Opens the search form with the Matcher trigger on top of the current tab, using the same
        // slide animations and tag naming as the other child pushes.
        Fragment parentFragment = getSupportFragmentManager().findFragmentByTag(
                mTabController.getCurrentBackstack()
        );
        if (parentFragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction =
                parentFragment.getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right_child,
                R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent,
                R.anim.slide_out_right_child
        );

        Fragment searchFormFragment = SearchFormFragment.getInstance(SearchFormTrigger.Matcher);
        fragmentTransaction.add(R.id.child_container, searchFormFragment, mTabController.getCurrentBackstack());
        fragmentTransaction.addToBackStack(mTabController.getCurrentBackstack());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows discover content for tabType. The other tab roots are hidden first. A
     * DiscoverRootFragment under the current tag is shown and switched to the tab. Otherwise an
     * empty tabType, or no root at all, creates a new DiscoverRootFragment with the type under
     * "arg-tab-type". A non-empty type on another tab root opens a DiscoveringFragment inside that
     * tab.
     */
    @Override
    public void openDiscover(String tabType) {
        FragmentManager fm = getSupportFragmentManager();

        Fragment prevFragment = fm.findFragmentByTag(TabController.SelectedTab.MEMBERS.backstack);
        if (prevFragment instanceof MembersRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();

            mOnboardingViewProviders.remove(prevFragment);
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.HOME.backstack);
        if (prevFragment instanceof HomeRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();

            mOnboardingViewProviders.remove(prevFragment);
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.LIKES.backstack);
        if (prevFragment instanceof ActivityRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.CHATS.backstack);
        if (prevFragment instanceof ActivityRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.PROFILE.backstack);
        if (prevFragment instanceof ProfileRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        Fragment currentFragment = fm.findFragmentByTag(mTabController.getCurrentBackstack());

        if (currentFragment instanceof DiscoverRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);

            transaction.show(currentFragment);

            ((DiscoverRootFragment) currentFragment).switchTab(tabType);
            transaction.commitAllowingStateLoss();

            if (mTabController.shouldShowTabbarIfRequired(currentFragment)) {
                showTabbar();
            } else {
                hideTabbar();
            }
        } else {
            if (TextUtils.isEmpty(tabType) || currentFragment == null) {
                Bundle params = new Bundle();
                params.putString("arg-tab-type", tabType);

                FragmentTransaction transaction = fm.beginTransaction();

                DiscoverRootFragment rootFragment = new DiscoverRootFragment();
                rootFragment.setArguments(params);

                transaction.add(R.id.container, rootFragment, mTabController.getCurrentBackstack());
                transaction.commitAllowingStateLoss();
                showTabbar();
            } else {
                // Reached when the current tab's root exists but is not a discover root. Example:
                // on the home tab with tabType "events", the home root hidden above is shown
                // again, and a DiscoveringFragment is either switched to "events" or pushed onto
                // home's child stack.
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.show(currentFragment);
                transaction.commitAllowingStateLoss();

                Fragment fragment = currentFragment.getChildFragmentManager().findFragmentByTag(
                        mTabController.getCurrentBackstack()
                );

                if (fragment instanceof DiscoveringFragment) {
                    ((DiscoveringFragment) fragment).switchTab(tabType);
                } else {
                    Fragment discoveringFragment = DiscoveringFragment.Companion.newInstance(tabType, null);
                    FragmentTransaction fragmentTransaction =
                            currentFragment.getChildFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(
                            R.anim.slide_in_right_child,
                            R.anim.slide_out_left_parent,
                            R.anim.slide_in_left_parent,
                            R.anim.slide_out_right_child
                    );
                    fragmentTransaction.add(R.id.child_container, discoveringFragment, mTabController.getCurrentBackstack());
                    fragmentTransaction.addToBackStack(mTabController.getCurrentBackstack());
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * The single argument is passed on as the wall type for openHome, with no anchor and no item.
     */
    @Override
    public void openHome(String notMyAnchor) {
        openHome(null, null, notMyAnchor);
    }

    /**
     * Hides the members, home, likes and profile roots, then shows the chats root or creates it
     * with ActivityRootFragment.chatsTab(). The members and home roots are removed as onboarding
     * providers.
     */
    @Override
    public void openChats() {
        FragmentManager fm = getSupportFragmentManager();

        Fragment prevFragment = fm.findFragmentByTag(TabController.SelectedTab.MEMBERS.backstack);
        if (prevFragment instanceof MembersRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();

            mOnboardingViewProviders.remove(prevFragment);
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.HOME.backstack);
        if (prevFragment instanceof HomeRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();

            mOnboardingViewProviders.remove(prevFragment);
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.LIKES.backstack);
        if (prevFragment instanceof ActivityRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.PROFILE.backstack);
        if (prevFragment instanceof ProfileRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        Fragment currentFragment = fm.findFragmentByTag(mTabController.getCurrentBackstack());

        if (currentFragment instanceof ActivityRootFragment) {
            // Before the existing root is shown again, entries named after the current backstack
            // are popped, inclusive, from the manager that holds the root.
            currentFragment.getParentFragmentManager().popBackStackImmediate(
                    mTabController.getCurrentBackstack(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
            );

            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.show(currentFragment);
            transaction.commitAllowingStateLoss();

            if (mTabController.shouldShowTabbarIfRequired(currentFragment)) {
                showTabbar();
            } else {
                hideTabbar();
            }
        } else {
            FragmentTransaction transaction = fm.beginTransaction();

            ActivityRootFragment rootFragment = ActivityRootFragment.chatsTab();
            transaction.add(R.id.container, rootFragment, mTabController.getCurrentBackstack());
            transaction.commitAllowingStateLoss();
            showTabbar();
        }
    }

    /**
     * Mirror of openChats for the likes tab: the chats root is hidden instead of the likes root,
     * and a new root comes from ActivityRootFragment.likesTab().
     */
    @Override
    public void openLikes() {
        FragmentManager fm = getSupportFragmentManager();

        Fragment prevFragment = fm.findFragmentByTag(TabController.SelectedTab.MEMBERS.backstack);
        if (prevFragment instanceof MembersRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();

            mOnboardingViewProviders.remove(prevFragment);
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.HOME.backstack);
        if (prevFragment instanceof HomeRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();

            mOnboardingViewProviders.remove(prevFragment);
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.CHATS.backstack);
        if (prevFragment instanceof ActivityRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.PROFILE.backstack);
        if (prevFragment instanceof ProfileRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        Fragment currentFragment = fm.findFragmentByTag(mTabController.getCurrentBackstack());

        if (currentFragment instanceof ActivityRootFragment) {
            currentFragment.getParentFragmentManager().popBackStackImmediate(
                    mTabController.getCurrentBackstack(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
            );

            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.show(currentFragment);
            transaction.commitAllowingStateLoss();

            if (mTabController.shouldShowTabbarIfRequired(currentFragment)) {
                showTabbar();
            } else {
                hideTabbar();
            }
        } else {
            FragmentTransaction transaction = fm.beginTransaction();

            ActivityRootFragment rootFragment = ActivityRootFragment.likesTab();
            transaction.add(R.id.container, rootFragment, mTabController.getCurrentBackstack());
            transaction.commitAllowingStateLoss();
            showTabbar();
        }
    }

    /**
     * Switches to the home tab, optionally scrolling to anchor and item and opening the wall for
     * type. The home root is not hidden here, so its isHidden state reflects what other tab
     * switches left behind. If that root is hidden, the anchor is skipped, no wall opens and the
     * tab bar is shown.
     */
    public void openHome(String anchor, String item, String type) {
        FragmentManager fm = getSupportFragmentManager();

        Fragment prevFragment = fm.findFragmentByTag(TabController.SelectedTab.MEMBERS.backstack);
        if (prevFragment instanceof MembersRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();

            mOnboardingViewProviders.remove(prevFragment);
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.LIKES.backstack);
        if (prevFragment instanceof ActivityRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.CHATS.backstack);
        if (prevFragment instanceof ActivityRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.PROFILE.backstack);
        if (prevFragment instanceof ProfileRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        Fragment currentFragment = fm.findFragmentByTag(mTabController.getCurrentBackstack());

        if (currentFragment instanceof HomeRootFragment) {
            // The home root becomes an onboarding provider again each time it is shown, matching
            // its removal when other tabs are opened.
            mOnboardingViewProviders.add((OnboardingViewProvider) currentFragment);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);

            Fragment fragment = currentFragment.getChildFragmentManager().findFragmentByTag(
                    mTabController.getCurrentBackstack()
            );

            HomeFragment homeFragment = null;
            if (fragment instanceof HomeFragment) {
                if (!currentFragment.isHidden()) {
                    homeFragment = (HomeFragment) fragment;
                    homeFragment.handleAnchor(anchor, item);
                }
            } else {
                // A single immediate pop is tried when home's top child is not a HomeFragment. The
                // anchor is applied only if that one pop uncovers a HomeFragment.
                currentFragment.getChildFragmentManager().popBackStackImmediate();
                Fragment childFragment = currentFragment
                        .getChildFragmentManager()
                        .findFragmentByTag(mTabController.getCurrentBackstack());
                if (childFragment instanceof HomeFragment) {
                    homeFragment = (HomeFragment) childFragment;
                    homeFragment.handleAnchor(anchor, item);
                }
            }
            transaction.show(currentFragment);
            transaction.commitAllowingStateLoss();
            // A wall opens only when a HomeFragment was reached and a type was given, and the tab
            // bar is then hidden for it. Example: openHome(null, null, "new") on a visible home
            // root opens the wall built by MembersList.fromSource("new").
            if (homeFragment != null && type != null) {
                homeFragment.openWall(MembersList.Companion.fromSource(type));
                hideTabbar();
            } else {
                showTabbar();
            }
        } else {
            FragmentTransaction transaction = fm.beginTransaction();

            HomeRootFragment rootFragment = new HomeRootFragment();
            transaction.add(R.id.container, rootFragment, mTabController.getCurrentBackstack());
            transaction.commitAllowingStateLoss();

            mOnboardingViewProviders.add((OnboardingViewProvider) rootFragment);
            showTabbar();
        }

    }

    /**
     * Switches to the members tab. It hides the likes, home, chats and profile roots, shows or
     * adds the members root, and registers that root as an onboarding provider.
     */
    @Override
    public void openMembers() {
        FragmentManager fm = getSupportFragmentManager();

        Fragment prevFragment = fm.findFragmentByTag(TabController.SelectedTab.LIKES.backstack);
        if (prevFragment instanceof ActivityRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.HOME.backstack);
        if (prevFragment instanceof HomeRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();

            mOnboardingViewProviders.remove(prevFragment);
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.CHATS.backstack);
        if (prevFragment instanceof ActivityRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        prevFragment = fm.findFragmentByTag(TabController.SelectedTab.PROFILE.backstack);
        if (prevFragment instanceof ProfileRootFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(prevFragment);
            transaction.commitAllowingStateLoss();
        }

        Fragment currentFragment = fm.findFragmentByTag(mTabController.getCurrentBackstack());

        if (currentFragment instanceof MembersRootFragment) {
            mOnboardingViewProviders.add((OnboardingViewProvider) currentFragment);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.show(currentFragment);
            transaction.commitAllowingStateLoss();
            showTabbar();

        } else {
            FragmentTransaction transaction = fm.beginTransaction();

            MembersRootFragment rootFragment = new MembersRootFragment();
            transaction.add(R.id.container, rootFragment, mTabController.getCurrentBackstack());
            transaction.commitAllowingStateLoss();

            mOnboardingViewProviders.add((OnboardingViewProvider) rootFragment);
            showTabbar();
        }
    }

    /**
     * The location request always re-checks the members lock screen, and only a granted first
     * result starts updates. An empty result array means the request was cancelled. Request code
     * 123 reruns the whole location check. Every result, whatever its code, is then also passed to
     * the current tab's top child fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_ACCESS_LOCATION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    subscribeToLocationUpdates();
                }
                checkMatcherModeLockScreen();
                break;
            case GuestlistScanFragment.MY_PERMISSIONS_REQUEST_CAMERA:
                // The camera case checks the permission state afresh instead of reading
                // grantResults. A grant posts GuestlistScanCameraGrantedEvent for the scanner
                // screen.
                int permissionCheck = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA);

                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new GuestlistScanCameraGrantedEvent());
                }
                break;
            case 123:
                checkLocationPermissions();
                break;
        }

        // Forwarding is skipped when the tab controller was never created, because there is no
        // current backstack to look up.
        if (mTabController != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                    mTabController.getCurrentBackstack()
            );
            if (fragment != null) {
                Fragment childFragment = NavigationController.getTopFragment(fragment.getChildFragmentManager());
                if (childFragment != null) {
                    childFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                mTabController.getCurrentBackstack()
        );

        // Results go to the current tab's top child. When the tab has no children, a members or
        // matcher root receives the result itself; other roots do not.
        if (fragment != null) {
            Fragment childFragment = NavigationController.getTopFragment(fragment.getChildFragmentManager());
            if(childFragment != null) {
                childFragment.onActivityResult(requestCode, resultCode, data);
            }else if(fragment instanceof MembersRootFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }else if(fragment instanceof MatcherFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Creates or updates the dynamic launcher shortcut "shortcut_ghost". It opens StartActivity
     * with a push payload of type "ghost". A null ghost argument means "use the stored one"; a
     * non-null one is saved first. Nothing is added when no ghost is available, and shortcut API
     * failures of the two caught kinds are swallowed.
     */
    private void createGhostShortcut(ICGhost ghost) {
        try {
            if (ghost == null) {
                ghost = ICDataStorage.getInstance().getGhost();
            } else {
                ICDataStorage.getInstance().saveGhost(ghost);
            }

            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            if (shortcutManager != null) {
                Intent activityIntent = new Intent(this, StartActivity.class);
                activityIntent.setAction(Intent.ACTION_VIEW);

                JSONObject pushObject = new JSONObject();
                try {
                    pushObject.put("type", "ghost");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activityIntent.putExtra("push-data", pushObject.toString());
                // CLEAR_TOP with SINGLE_TOP reuses an existing StartActivity on top of its task
                // instead of stacking a new one.
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // Each label comes from the session's translations and falls back to a fixed
                // English text when it is missing or empty.
                String shortTurnOffLabel = ICSessionStorage.getInstance().getSession().getLabel("disable-invisible");
                if (TextUtils.isEmpty(shortTurnOffLabel)) {
                    shortTurnOffLabel = "Disable invisible mode";
                }
                String shortTurnOnLabel = ICSessionStorage.getInstance().getSession().getLabel("enable-invisible");
                if (TextUtils.isEmpty(shortTurnOnLabel)) {
                    shortTurnOnLabel = "Enable invisible mode";
                }
                String longTurnOnLabel = ICSessionStorage.getInstance().getSession().getLabel("appear-in-lists");
                if (TextUtils.isEmpty(longTurnOnLabel)) {
                    longTurnOnLabel = "Appear in lists";
                }
                String longTurnOffLabel = ICSessionStorage.getInstance().getSession().getLabel("not-appear-in-lists");
                if (TextUtils.isEmpty(longTurnOffLabel)) {
                    longTurnOffLabel = "Do not appear in lists";
                }

                if (ghost != null) {
                    // When ghost is enabled with value "1", the short label offers to disable it
                    // and the long label uses the "appear-in-lists" text. Every other state gets
                    // the enable label and the "not-appear-in-lists" text. Re-adding the same
                    // shortcut id updates the existing shortcut rather than adding a second one.
                    ShortcutInfo shortcut =
                            new ShortcutInfo.Builder(this, "shortcut_ghost")
                                    .setShortLabel(ghost.isEnabled() && "1".equals(ghost.getValue()) ? shortTurnOffLabel : shortTurnOnLabel)
                                    .setLongLabel(ghost.isEnabled() && "1".equals(ghost.getValue()) ? longTurnOnLabel : longTurnOffLabel)
                                    .setIntent(activityIntent)
                                    .build();
                    List<ShortcutInfo> shortcutInfos = new ArrayList<>();
                    shortcutInfos.add(shortcut);
                    shortcutManager.addDynamicShortcuts(shortcutInfos);
                }
            }
        } catch (IllegalArgumentException | IllegalStateException exception) {

        }
    }

    /**
     * When the decor view does not already hide navigation, whether a navigation bar exists is
     * worked out from the real screen size. The listener then sets the value to true when
     * visibility flags become 0, and to false when they equal 2; other values keep it. On every
     * change the content is resized through the workaround.
     */
    private void setupNavigationAndStatusBar() {
        Window window = getWindow();
        if ((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            mHasNavigationBar = UiUtils.hasNavigationBarVisibleBasedOnScreenRealSize(this);
        } else {
            mHasNavigationBar = false;
        }
        View decor = window.getDecorView();
        // Stable fullscreen layout lets content draw behind the system bars while keeping insets
        // steady as they show and hide.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (visibility == 0) {
                    mHasNavigationBar = true;
                } else if (visibility == 2) {
                    mHasNavigationBar = false;
                }
                mAndroidBug5497Workaround.possiblyResizeChildOfContent(true);
            }
        });
    }

    /**
     * Sets the user agent prefix only once, as the app name, a slash and the package's version
     * name. If the package lookup fails, versionName stays null and the prefix ends in "/null".
     */
    private void checkUserAgent() {
        if (TextUtils.isEmpty(ICSessionStorage.getInstance().getUserAgentPrefix())) {
            String versionName = null;
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            ICSessionStorage.getInstance().setUserAgentPrefix(getString(R.string.app_name) + "/" + versionName);
        }
    }

    /**
     * A null connect result is ignored. Otherwise the login source is recorded as "Google", the
     * connection is logged, and any server message is shown.
     */
    private void successGoogleConnect(ICConnectSocialData data) {
        if (data != null) {
            ICDataStorage.getInstance().setLoginSource("Google");
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.ConnectedGoogle.getValue(), null);
            if(!TextUtils.isEmpty(data.getMessage())){
                showInfo(data.getMessage());
            }
        }
    }

    /**
     * Opens the lifestyle editor at its group step. The ID arguments are left null, unlike
     * OpenMyLifestylesEvent, and the result comes back through mLifestylesLauncher.
     */
    @Subscribe
    public void onEvent(final OpenLifestylesEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Intent intent = LifestyleActivity.Companion.instance(
                this,
                Step.Groups,
                event.getSource(),
                null,
                null,
                null);
        mLifestylesLauncher.launch(intent);
    }

    /**
     * Opens the lifestyle editor at the user's own step, carrying the lifestyle, next IDs and
     * question from the event.
     */
    @Subscribe
    public void onEvent(final OpenMyLifestylesEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Intent intent = LifestyleActivity.Companion.instance(
                this,
                Step.My,
                event.getSource(),
                event.getLifestyleId(),
                event.getNextIds(),
                event.getQuestionId());
        mLifestylesLauncher.launch(intent);
    }

    @Subscribe
    public void onEvent(RefreshBottomTabsEvent event) {
        if(mTabController != null) {
            // Badge redraws are posted to the main handler because the event may arrive on another
            // thread.
            mHandler.post(() -> mTabController.refreshBadges());
        }
    }

    @Subscribe
    public void onEvent(OpenInviteEvent event) {
        if(mTabController != null) {
            // Posted to the main handler so the screen opens on the UI thread, inside the current
            // tab.
            mHandler.post(() -> NavigationController.openInviteScreen(
                    MainActivity.this,
                    event.getType(),
                    mTabController.getCurrentBackstack()
            ));
        }
    }

    @Subscribe
    public void onEvent(OpenDiscoverEvent event) {
        // A "discover" tab type is ignored while the tab controller exists; null and every other
        // type go to openDiscover.
        if (mTabController != null && event.getTabType() != null && "discover".equals(event.getTabType())) {
            return;
        }

        openDiscover(event.getTabType());
    }

    /**
     * This handler and the following screen-opening handlers share one pattern. They do nothing
     * without a tab controller, and they otherwise post to the main handler a NavigationController
     * call that targets the current tab's backstack.
     */
    @Subscribe
    public void onEvent(OpenEventList event) {
        if (mTabController != null) {
            mHandler.post(() -> NavigationController.openDiscoverListScreen(this,
                    mTabController.getCurrentBackstack(),
                    event.getEvent()));
        }
    }

    @Subscribe
    public void onEvent(OpenEditPhotosEvent event) {
        if(mTabController != null) {
            mHandler.post(() -> NavigationController.openProfilePhotoScreen(MainActivity.this, mTabController.getCurrentBackstack()));
        }
    }

    @Subscribe
    public void onEvent(OpenMembershipEvent event) {
        if(mTabController != null) {
            mHandler.post(() -> NavigationController.openMembershipScreen(
                    this,
                    event.getTrigger(),
                    mTabController.getCurrentBackstack()));
        }
    }

    @Subscribe
    public void onEvent(OpenOffersEvent event) {
        if (mTabController != null) {
            mHandler.post(() -> NavigationController.openOffersScreen(
                    this,
                    event.getTrigger(),
                    mTabController.getCurrentBackstack()
            ));
        }
    }

    @Subscribe
    public void onEvent(OpenTrialEvent event) {
        if (mTabController != null) {
            // Goes through the overridden startActivity, so the trial screen slides in.
            mHandler.post(() -> startActivity(
                    TrialActivity.Companion.newInstance(this, event.getParams())
            ));
        }
    }

    @Subscribe
    public void onEvent(final SendCampaignEvent event) {
        // Sends the campaign map and ignores the response.
        performApiCall(mService.campaign(event.getMap()), new ICSimpleServiceCallback());
    }

    @Subscribe
    public void onEvent(OpenMemberProfile event) {
        // Debounce. Example: after an accepted open at 10,000 ms, a request at 10,600 ms fails
        // because 11,000 > 10,600 and is dropped, while one at 11,200 ms proceeds. A missing tab
        // controller also drops the request.
        if((mLastProfileOpenTime + TAP_INTERVAL) > System.currentTimeMillis() || mTabController == null) {
            return;
        }
        // The time is recorded before the root and member checks, so a request that ends up
        // opening nothing still starts a new debounce window.
        mLastProfileOpenTime = System.currentTimeMillis();

        Fragment parentFragment = getSupportFragmentManager().findFragmentByTag(mTabController.getCurrentBackstack());
        if(parentFragment != null) {
            FragmentTransaction fragmentTransaction = parentFragment.getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_right_child,
                    R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent,
                    R.anim.slide_out_right_child
            );

            ICMember member = event.getMember();
            if (member != null) {
                Fragment fragment = FullProfileFragment.Companion.newInstance(
                        member, event.getSource(), event.getLikesEventPayload(), event.getWallType()
                );
                fragmentTransaction.add(R.id.child_container, fragment, mTabController.getCurrentBackstack());
                fragmentTransaction.addToBackStack(mTabController.getCurrentBackstack());
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Subscribe
    public void onEvent(OpenMemberProfileStart event) {
        // Restarts the overlay background's transition from its first layer. The background is
        // expected to be a TransitionDrawable.
        mHandler.post(() -> {
            if(mWallOverlayGroup != null) {
                TransitionDrawable transition = (TransitionDrawable) mWallOverlayGroup.getBackground();
                transition.resetTransition();
            }
        });
    }

    @Subscribe
    public void onEvent(OpenMemberProfileDone event) {
        mHandler.post(() -> {
            // Fades the wall overlay out over 250 ms when it has content. It is made non-clickable
            // first so taps pass through during the fade. Afterwards alpha returns to 1 and the
            // children are removed, leaving the overlay empty but visible for next time.
            if(mWallOverlayGroup != null && mWallOverlayGroup.getChildCount() > 0) {
                mWallOverlayGroup.setClickable(false);
                mWallOverlayGroup.animate().alpha(0)
                        .setDuration(250)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                mWallOverlayGroup.setAlpha(1);
                                mWallOverlayGroup.removeAllViews();
                            }
                        }).start();
            }
        });
    }

    @Subscribe
    public void onEvent(OpenUserProfile event) {
        // Builds a minimal member from the cached session user: its id and big photo, set from the
        // user's photo. It then reuses the OpenMemberProfile path with the Menu source, which
        // applies the same debounce. The own-profile view is logged even when the debounce drops
        // the open.
        ICMember member = new ICMember();
        member.setId(mSession.getUser().getId());
        member.setBigPhoto(mSession.getUser().getPhoto());

        onEvent(new OpenMemberProfile(member, LikeSource.Menu, null, null));
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.ViewOwnProfile, null);
    }

    @Subscribe
    public void onEvent(final ConfirmPurchaseSilentEvent event) {
        // Resubmits a purchase receipt with origin "refresh". The response is observed but not
        // used.
        String origin = "refresh";
        mBillingViewModel.submitReceipt(
                        origin,
                        event.getToken(),
                        event.getSignature(),
                        event.getReceipt())
                .observe(this, purchaseResponse -> {
                });
    }

    @Subscribe
    public void onEvent(HandleEnjoyEvent event) {
        // "app" opens the store listing through the market scheme and falls back to the store's
        // web page when no app can handle that scheme. "popup" asks the in-app review API for a
        // review flow and launches it only if the request succeeds. Any other type does nothing.
        if ("app".equals(event.getType())) {
            final String packageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else if ("popup".equals(event.getType())) {
            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    manager.launchReviewFlow(this, reviewInfo);
                }
            });
        }
    }

    @Subscribe
    public void onEvent(final ConfirmNoPurchasesSilentEvent event) {
    }

    @Subscribe
    public void onEvent(ConnectGoogleEvent event) {
        // Runs on the UI thread because LiveData.observe must be called on the main thread. The
        // observer is attached before attachGoogle so that the statuses produced by this
        // connection attempt are received.
        runOnUiThread(() -> {
            googleViewModel.getValue().getConnectStatus().observe(this, resource -> {
                switch (resource.getStatus()) {
                    case SUCCESS:
                        if (resource.getData() instanceof ICConnectSocialResponse) {
                            successGoogleConnect(((ICConnectSocialResponse) resource.getData()).getData());
                        }
                        break;
                    case ERROR:
                        if (resource.getData() instanceof ICErrorResponse) {
                            showWarning(((ICErrorResponse) resource.getData()).getData().getMessage());
                        }
                        break;
                    default:
                        break;
                }
            });
            googleViewModel.getValue().attachGoogle(this, getString(R.string.g_clientId));
        });
    }

    @Subscribe
    public void onEvent(RefreshShortcutsEvent event) {
        // The event's ghost may be null, in which case createGhostShortcut uses the stored ghost.
        createGhostShortcut(event.getGhost());
    }

    /**
     * An enabled ghost flips between "1" and "0". The new value is applied to the session user and
     * saved to the profile with source "shortcut", and 1 s later ChangeGhostFromSettingsEvent
     * tells settings screens about the change. A disabled ghost instead follows its action link
     * with "&shortcut=true" appended, so the action is expected to already contain a query string.
     */
    @Subscribe
    public void onEvent(GhostModeShortcutEvent event) {
        ICGhost ghost = ICDataStorage.getInstance().getGhost();
        if (ghost.isEnabled()) {
            ghost.setValue("1".equals(ghost.getValue()) ? "0" : "1");
            ICSessionStorage.getInstance().getSession().getUser().setGhost(ghost.getValue());
            performApiCall(
                    mService.saveProfile("ghost",
                            ICSessionStorage.getInstance().getSession().getUser().getGhost(), "shortcut"),
                    new ICSimpleServiceCallback()
            );

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new ChangeGhostFromSettingsEvent());
                }
            }, 1000);
        } else {
            DeepLink.handleDeepLink(ghost.getAction() + "&shortcut=true");
        }
    }

    @Subscribe
    public void onEvent(HideTabsEvent event) {
        hideTabbar();
    }

    /**
     * Shows the tab bar only if the current tab's root allows it; otherwise the event is ignored.
     */
    @Subscribe
    public void onEvent(ShowTabsEvent event) {
        if (mTabController != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(mTabController.getCurrentBackstack());
            if (fragment != null && mTabController.shouldShowTabbarIfRequired(fragment)) {
                showTabbar();
            }
        }
    }

    /**
     * Highlights the chats tab and switches to it; both steps are skipped without a tab
     * controller.
     */
    @Subscribe
    public void onEvent(OpenMessagesEvent event) {
        if(mTabController != null) {
            mTabController.highlightChats();
            openChats();
        }
    }

    /**
     * Unlike the chats handler, openLikes runs even when the tab controller is null; only the
     * highlight is skipped.
     */
    @Subscribe
    public void onEvent(OpenActivityEvent event) {
        if(mTabController != null) {
            mTabController.highlightLikes();
        }
        openLikes();
    }

    @Subscribe
    public void onEvent(OpenMembersEvent event) {
        // The event chooses between the members tab and the home tab. For home, the event's type
        // is passed on as the wall type.
        if(event.isMembersTab()) {
            if(mTabController != null) {
                mTabController.highlightMembers();
            }

            openMembers();
        } else {
            if(mTabController != null) {
                mTabController.highlightHome();
            }

            openHome(event.type);
        }
    }

    @Subscribe
    public void onEvent(OpenHomeEvent event) {
        if(mTabController != null) {
            mTabController.highlightHome();
        }

        // Type is null here, so no wall opens; only anchor and item are handled.
        openHome(event.getAnchor(), event.getItem(), null);
    }

    @Subscribe
    public void onEvent(OpenProfileEvent event) {
        if(mTabController != null) {
            mTabController.highlightProfile();
        }

        openProfile(event.params);
    }

    /**
     * For chat messages, no in-app toast is shown when the user is already looking at the sender's
     * conversation, when the message is their own while a chat is open, or when the message list
     * is on top. Every other socket message type always produces a toast built from its alert
     * text, its open label and the sender's photo and id. Toasts are shown through the main
     * handler.
     */
    @Subscribe
    public void onEvent(SocketMessageReceived event) {
        if("message".equals(event.getMessageSocket().getType())) {
            if(mTabController != null) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(mTabController.getCurrentBackstack());
                if(fragment != null) {
                    Fragment topFragment = NavigationController.getTopFragment(fragment.getChildFragmentManager());
                    boolean showToast = true;
                    // The open chat matches when its message id equals the sender's id, so the
                    // toast is skipped for the conversation already on screen.
                    if(event.getMessageSocket().getData().getFrom() != null && topFragment instanceof ChatFragment && ((ChatFragment)topFragment).getMessage().getId().equals(event.getMessageSocket().getData().getFrom().getId())) {
                        showToast = false;
                    }

                    if(event.getMessageSocket().getData().getFrom() != null && event.getMessageSocket().getData().getFrom().getId().equals(ICSessionStorage.getInstance().getSession().getUser().getId()) && topFragment instanceof ChatFragment) {
                        showToast = false;
                    }

                    if(showToast && topFragment instanceof MessagesListFragment) {
                        showToast = false;
                    }

                    if(showToast) {
                        final List<ICToast> toasts = new ArrayList<>();
                        ICToast toast = new ICToast();
                        toast.setType(event.getMessageSocket().getType());
                        // Message toasts take their photo from the conversation, not the sender,
                        // and also carry the sender's name when a sender is present.
                        toast.setPhoto(event.getMessageSocket().getData().getConversation().getPic());
                        toast.setText(event.getMessageSocket().getData().getMessage().getText());

                        if(event.getMessageSocket().getData().getFrom() != null) {
                            toast.setUserId(event.getMessageSocket().getData().getFrom().getId());
                            toast.setUserName(event.getMessageSocket().getData().getFrom().getName());
                        }

                        toasts.add(toast);

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showToast(toasts);
                            }
                        });
                    }
                }
            }
        } else {
            final List<ICToast> toasts = new ArrayList<>();
            ICToast toast = new ICToast();
            toast.setType(event.getMessageSocket().getType());
            toast.setText(event.getMessageSocket().getAlert());
            toast.setOpenLabel(event.getMessageSocket().getOpenLabel());

            if(event.getMessageSocket().getData().getFrom() != null) {
                toast.setPhoto(event.getMessageSocket().getData().getFrom().getPic());
                toast.setUserId(event.getMessageSocket().getData().getFrom().getId());
            }

            toasts.add(toast);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(toasts);
                }
            });
        }
    }

    @Subscribe
    public void onEvent(final ConsumableDetailsLoadedEvent event) {
        // Once consumable product details have loaded, purchases already made for those products
        // are processed.
        mBillingViewModel.processPurchasedConsumables();
    }

    @Subscribe
    public void onEvent(OpenEventDetailsEvent event) {
        if (mTabController != null) {
            mHandler.post(() -> NavigationController.openEventDetailsScreen(
                    MainActivity.this,
                    mTabController.getCurrentBackstack(),
                    event.getId()
            ));
        }
    }

    @Subscribe
    public void onEvent(OpenSpotDetailsEvent event) {
        if (mTabController != null) {
            mHandler.post(() -> NavigationController.openSpotDetailsScreen(
                    MainActivity.this,
                    mTabController.getCurrentBackstack(),
                    event.getId()
            ));
        }
    }

    @Subscribe
    public void onEvent(OpenSpotCommentsEvent event) {
        if (mTabController != null) {
            mHandler.post(() -> NavigationController.openSpotCommentsScreen(
                    MainActivity.this,
                    mTabController.getCurrentBackstack()
            ));
        }
    }

    @Subscribe
    public void onEvent(OpenTripDetailsEvent event) {
        if (mTabController != null) {
            mHandler.post(() -> NavigationController.openTripDetailsScreen(
                    MainActivity.this,
                    mTabController.getCurrentBackstack(),
                    event.getId())
            );
        }
    }

    @Subscribe
    public void onEvent(OpenCreateTripEvent event) {
        if (mTabController != null) {
            mHandler.post(() -> NavigationController.openCreateTripScreen(
                    MainActivity.this,
                    mTabController.getCurrentBackstack(),
                    event.getId(),
                    event.getName(),
                    event.getLabels()));
        }
    }

    @Subscribe
    public void onEvent(OpenUrlEvent event) {
        if (event.getUrl() != null && mTabController != null) {
            mHandler.post(() -> NavigationController.openWebViewScreen(
                    MainActivity.this,
                    mTabController.getCurrentBackstack(),
                    event.getTitle(),
                    event.getUrl()
            ));
        }
    }

    /**
     * An anchor whose type is "open" is handled by a dedicated activity, and the editor is not
     * opened. Otherwise the profile editor opens in the current tab at the anchor, which may be
     * null when the event has no arguments.
     */
    @Subscribe
    public void onEvent(final OpenEditProfileEvent event) {
        String anchor = null;
        if(event.arguments != null) {
            anchor = event.arguments.get("anchor");

            if(anchor != null && EditProfileActionsHandlerActivity.Companion.anchorTypeFor(anchor) == EditProfileActionsHandlerActivity.AnchorType.open) {
                startActivity(EditProfileActionsHandlerActivity.Companion.newInstance(this, anchor));
                return;
            }
        }

        if(mTabController != null) {
            final String anchorFinal = anchor;
            mHandler.post(() -> NavigationController.openEditProfileScreen(MainActivity.this, mTabController.getCurrentBackstack(), anchorFinal));
        }
    }

    /**
     * Each socket connection refreshes the badge counters, as long as this activity is still
     * alive.
     */
    @Subscribe
    public void onEvent(SocketConnectedEvent event) {
        if(!isDestroyed() && !isFinishing()) {
            getOnline();
        }
    }

    @Subscribe
    public void onEvent(OpenConversation event) {
        if(mTabController != null) {
            // Marks the conversation read over the socket before opening it, both on the UI
            // thread.
            runOnUiThread(() -> {
                SocketController.getInstance().read(event.getMessage().getId());
                NavigationController.openChatScreen(MainActivity.this,
                        mTabController.getCurrentBackstack(),
                        event.getMessage(),
                        event.getSource(),
                        false
                );
            });
        }
    }

    @Subscribe
    public void onEvent(OpenSettingsEvent event) {
        if(mTabController != null) {
            mHandler.post(() -> NavigationController.openSettingsScreen(
                    MainActivity.this,
                    mTabController.getCurrentBackstack(),
                    event.getTitle()));
        }
    }

    @Subscribe
    public void onEvent(OpenBottomSheetEvent event) {
        // Shows the bottom sheet as a dialog over everything, with no link to the current tab's
        // back stack.
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        bottomSheetFragment.setBottomSheetParams(event.getInformation());
        bottomSheetFragment.show(getSupportFragmentManager(),"BottomSheetFragment");
    }

    @Subscribe
    public void onEvent(OpenEditEmailScreenEvent event) {
        // zalrito://edit-email: the e-mail notification settings, as a dialog over the tabs.
        EditEmailFragment.Companion.newInstance().show(getSupportFragmentManager(), EditEmailFragment.TAG);
    }

    /**
     * Only runs while online. A missing session, or one whose type is Approved, keeps the user
     * here and clears the analytics user. Any other session type is stored, tagged for crash
     * reports and analytics, and sends the user to IntroActivity, finishing this activity. A JSON
     * parse failure with no response logs the user out; other errors change nothing.
     */
    @Subscribe
    public void onEvent(CheckSessionEvent event) {
        if(ICApplication.get().isOnline()) {
            performApiCall(mService.getSession(null), new ICServiceCallback() {
                @Override
                public void onSuccess(Response response) {
                    ICSession currentSession = (ICSession) response.body();
                    if (currentSession == null || ICSession.Types.Approved.value.equals(currentSession.getType())) {
                        mAnalyzer.getValue().assignUser(null, null);
                        return;
                    }

                    ICSessionStorage.getInstance().setSession(currentSession);
                    FirebaseCrashlytics.getInstance().setUserId(currentSession.getUser().getId());
                    mAnalyzer.getValue().assignUser(currentSession.getUser(), currentSession.getType());

                    Intent intent = new Intent(MainActivity.this, IntroActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(Response response, Throwable t) {
                    if(response == null && t instanceof JsonSyntaxException) {
                        EventBus.getDefault().post(new LogoutUserEvent());
                        mAnalyzer.getValue().assignUser(null, null);
                    }
                }
            });
        }
    }

    @Override
    public void deeplink(String value) {
    }

    @Override
    public void completeSubscription() {
    }

    @Override
    public void completeConsumable() {
    }

    /**
     * The click goes to the current tab's top child when that child is a MemberPhotoClickListener.
     * Otherwise it goes to the child found by the tab's tag, and is dropped if neither matches.
     */
    @Override
    public void photoClicked(String photo) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(mTabController.getCurrentBackstack());

        Fragment childFragment = NavigationController.getTopFragment(fragment.getChildFragmentManager());
        if (childFragment instanceof MemberPhotoClickListener) {
            ((MemberPhotoClickListener)childFragment).photoClicked(photo);
        } else {
            childFragment = fragment.getChildFragmentManager().findFragmentByTag(mTabController.getCurrentBackstack());
            if (childFragment instanceof MemberPhotoClickListener) {
                ((MemberPhotoClickListener)childFragment).photoClicked(photo);
            }
        }
    }

    @Subscribe
    public void onEvent(OpenGuestlistEvent event) {
        if (mTabController != null) {
            mHandler.post(() -> NavigationController.openGuestlistScreen(
                    MainActivity.this,
                    mTabController.getCurrentBackstack(),
                    event.getArguments())
            );
        }
    }

    /**
     * Nothing opens when the event carries no guestlist event.
     */
    @Subscribe
    public void onEvent(OpenGuestlistEventEvent event) {
        if (mTabController != null && event.getEvent() != null) {
            mHandler.post(() -> NavigationController.openGuestlistEventScreen(
                    MainActivity.this,
                    mTabController.getCurrentBackstack(),
                    event.getEvent())
            );
        }
    }

    @Subscribe
    public void onEvent(OpenGuestlistEventUserEvent event) {
        // Requires the guestlist event; the member is passed through as given.
        if (mTabController != null && event.getGuestlistEvent() != null) {
            mHandler.post(() -> NavigationController.openGuestlistEventDetailsScreen(
                    MainActivity.this,
                    mTabController.getCurrentBackstack(),
                    event.getGuestlistEvent(),
                    event.getMember())
            );
        }
    }

    @Subscribe
    public void onEvent(OpenGuestlistScannerEvent event) {
        if (mTabController != null) {
            mHandler.post(() -> NavigationController.openGuestlistEventScannerScreen(
                    MainActivity.this,
                    mTabController.getCurrentBackstack(),
                    event.getEvent())
            );
        }
    }

    @Subscribe
    public void onEvent(SwitchToMembersTabAfterRestartEvent event) {
        if (mTabController != null) {
            // Switches to the members tab through the tab controller, posted so it runs on the
            // main thread after the current event dispatch.
            mHandler.post(() -> mTabController.membersAction(MainActivity.this));
        }
    }

    @Subscribe
    public void onEvent(OpenConsumableEvent event) {
        // The event's arguments must be a HashMap at runtime, because they are cast to one here.
        // Nothing launches when the launcher was never registered.
        runOnUiThread(() -> {
            if (mConsumableResult != null && event != null) {
                mConsumableResult.launch(
                        ConsumableActivity.Companion.instance(
                                this,
                                event.getType(),
                                (HashMap<String, String>) event.getArguments()));
            }
        });
    }

    /**
     * Actions that the consumable view model supports are run there. When the params carry
     * "confirm" set to "1", RefreshProfile follows 600 ms later. Example: a supported action with
     * confirm "0" runs without a refresh. Every other action goes to the generic endpoint action
     * handler.
     */
    @Subscribe
    public void onEvent(ExecuteActionWithArgumentsEvent event) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            if (ConsumableViewModel.Companion.getSupportedActions().contains(event.getAction())) {
                mConsumableViewModel.getValue().consumableAction(event.getAction(), event.getParams());
                mHandler.postDelayed(() -> {
                    if ("1".equals(event.getParams().get("confirm"))) {
                        EventBus.getDefault().post(new RefreshProfile());
                    }
                }, 600);
            } else {
                mEndpointActionViewModel.getValue().performAction(event.getAction(), event.getParams());
            }
        });
    }

    @Subscribe
    public void onEvent(ShareInviteEvent event) {
        // The share sheet uses the "title" and "text" arguments as subject and body. The analytics
        // event below is logged immediately, even before the sheet appears.
        runOnUiThread(() -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, event.getArguments().get("title"));
            intent.putExtra(Intent.EXTRA_TEXT, event.getArguments().get("text"));
            startActivity(Intent.createChooser(intent, "Share..."));
        });

        Map<String, String> params = new HashMap<>();
        params.put("Source", "Direct");
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Invite.InviteGeneralShare.getValue(), params);
    }

    @Subscribe
    public void onEvent(CopyTextEvent event) {
        // Copies the "text" argument as plain text. Empty arguments, empty text or a missing
        // clipboard service leave the clipboard unchanged.
        if (event != null && !event.getArguments().isEmpty()) {
            String text = event.getArguments().get("text");
            if (!TextUtils.isEmpty(text)) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("text", text);
                    clipboard.setPrimaryClip(clip);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(OpenSubscriptionsSettingsEvent event) {
        // Opens the store's subscription management page in whatever app handles the URL, and logs
        // that it was opened.
        runOnUiThread(() -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
            startActivity(intent);
        });

        mAnalyzer.getValue().logEvent(
                AnalyzerEventNames.Approved.OpenSubscriptionsSettings.getValue(),
                null
        );
    }

    /**
     * The match alert is hidden first, even when nothing else follows. An empty user id stops
     * there. A non-empty message is sent without waiting for the response. The chat then opens
     * with a member that has only an id and an empty name, under the MatchTop source.
     */
    @Override
    public void onMatchActionClicked(String userId, String message) {
        matchAlertManager.getValue().hideIfShown();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (!TextUtils.isEmpty(message)) {
            performApiCall(mService.send(userId, message, null), new ICSimpleServiceCallback());
        }

        ICMember member = new ICMember();
        member.setId(userId);
        member.setName("");


        NavigationController.openChatScreen(
                this,
                mTabController.getCurrentBackstack(),
                member,
                LikeSource.MatchTop,
                false
        );
    }

    /**
     * Null until the tab controller is created, which never happens when onCreate returned early.
     */
    public String currentBackstack() {
        if (mTabController != null) {
            return mTabController.getCurrentBackstack();
        }
        return null;
    }

    /**
     * Without a popup, the favourite flag is toggled on the server, and SwapFavoritePlaceEvent is
     * posted right away with the flipped flag rather than from the request callback. Example:
     * isFavorite true posts false. With a popup, the spot comment screen opens instead and the
     * flag is not changed here.
     */
    @Override
    public void swapWidgetFavoritePlace(String placeId, String placeName, String photo, boolean isFavorite, ICCommentPopup popup) {
        if (popup == null) {
            performApiCall(mService.swapFavoritePlace(placeId), new ICSimpleServiceCallback());
            EventBus.getDefault().post(new SwapFavoritePlaceEvent(placeId, placeName, !isFavorite));
        } else {
            ICMember member = new ICMember();
            member.setPhoto(photo);
            member.setName(placeName);
            member.setId(placeId);
            startActivity(LikePopupActivity.Companion.newInstance(
                    this,
                    member,
                    LikeSource.Spots,
                    LikePopupPresenter.Type.SpotComment,
                    false,
                    null,
                    null,
                    null,
                    null,
                    photo,
                    null,
                    null,
                    popup
            ));
            // Called after startActivity, so this fade replaces the slide transition set in the
            // overridden startActivity.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out_fake);
        }
    }

    @Override
    public void swapFavoritePlace(String placeId, String placeName, boolean isFavorite) {
        // The swap request and the SwapFavoritePlaceEvent with the flipped flag are issued
        // together; screens update without waiting for the server.
        performApiCall(mService.swapFavoritePlace(placeId), new ICSimpleServiceCallback());
        EventBus.getDefault().post(new SwapFavoritePlaceEvent(placeId, placeName, !isFavorite));
    }

    @Override
    public void removeTrip(String id, String name) {
        // Listeners learn of the removal through RemoveTripEvent immediately, independent of the
        // request's outcome.
        performApiCall(mService.removeTrip(id), new ICSimpleServiceCallback());
        EventBus.getDefault().post(new RemoveTripEvent(id, name));
    }

    /**
     * Shows the network invite dialog; it is skipped while the activity is finishing or destroyed.
     */
    @Override
    public void networkInvite() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        NetworksInviteFragment.instance()
                .show(fm, "NetworksInviteFragment");
    }

    /**
     * Pushes subscription management onto the current tab. commit() throws if the activity state
     * is already saved, so it relies on the alive check above.
     */
    @Override
    public void manageSubscriptions() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Fragment parentFragment = getSupportFragmentManager().findFragmentByTag(
                mTabController.getCurrentBackstack()
        );
        if (parentFragment != null) {
            FragmentTransaction fragmentTransaction =
                    parentFragment.getChildFragmentManager().beginTransaction();

            Fragment fragment = new SubsManagementFragment();
            fragmentTransaction.add(R.id.child_container, fragment, mTabController.getCurrentBackstack());
            fragmentTransaction.addToBackStack(mTabController.getCurrentBackstack());
            fragmentTransaction.commit();
        }
    }

    /**
     * Pushes the network loading screen for the hash onto the current tab, with the same alive
     * check and commit() rule as manageSubscriptions.
     */
    @Override
    public void network(String hash) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Fragment parentFragment = getSupportFragmentManager().findFragmentByTag(
                mTabController.getCurrentBackstack()
        );
        if (parentFragment != null) {
            FragmentTransaction fragmentTransaction =
                    parentFragment.getChildFragmentManager().beginTransaction();

            Fragment fragment = NetworkLoadingFragment.Companion.instance(hash);
            fragmentTransaction.add(R.id.child_container, fragment, mTabController.getCurrentBackstack());
            fragmentTransaction.addToBackStack(mTabController.getCurrentBackstack());
            fragmentTransaction.commit();
        }
    }
}
