/*
 * Hosts the sign-in and registration flow. It shows one fragment at a time in R.id.container,
 * always under the shared tag "intro-tag", and routes back presses, permission and activity
 * results, and extra actions to whichever fragment holds that tag. Google, email and phone logins,
 * as well as EventBus events, all pass a session to parseSession. A stored session together with
 * an intent goes straight to parseSession; otherwise IntroFragment is installed.
 * mShouldDisconnectSocket decides whether onStop drops the socket, and sessions fetched in the
 * background wait in registeredSession until the next onResume.
 */
package com.zalrito.components.auth;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.activity.WebviewActivity;
import com.zalrito.components.analyzer.AnalyzerPropertyNames;
import com.zalrito.components.auth.intro.GoogleViewModel;
import com.zalrito.components.auth.intro.IntroFragment;
import com.zalrito.components.auth.waiting.WaitingListFragment;
import com.zalrito.components.auth.warning.AuthWarningFragment;
import com.zalrito.components.editor.EditProfileFragment;
import com.zalrito.components.invite.InviteFragment;
import com.zalrito.components.lifestyle.LifestyleActivity;
import com.zalrito.components.lifestyle.LifestylesEditingAwareComponent;
import com.zalrito.components.lifestyle.Step;
import com.zalrito.components.profiletab.ActionSheetPopupExtraActionListener;
import com.zalrito.components.registerslider.RegistrationFlowFragment;
import com.zalrito.components.splash.SplashPresenter;
import com.zalrito.controller.NavigationController;
import com.zalrito.controller.SocketController;
import com.zalrito.controller.SplashAnimationController;
import com.zalrito.fragment.ScreeningAlertFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.helper.AndroidBug5497Workaround;
import com.zalrito.helper.NavigationBarVisibilityListener;
import com.zalrito.screening.ScreeningAlertReceiver;
import com.zalrito.screening.ScreeningAlertReceiverListener;
import com.zalrito.service.callback.ICSimpleServiceCallback;
import com.zalrito.service.event.RefreshSessionEvent;
import com.zalrito.service.event.ValidateSessionEvent;
import com.zalrito.service.event.deeplinks.OpenEditProfileEvent;
import com.zalrito.service.event.deeplinks.OpenInviteEvent;
import com.zalrito.service.event.deeplinks.OpenUrlEvent;
import com.zalrito.service.event.intro.FinishIntroFlowEvent;
import com.zalrito.service.event.intro.LoginPhoneSuccessEvent;
import com.zalrito.service.event.intro.LoginSuccessEvent;
import com.zalrito.service.event.profile.OpenEditPhotosEvent;
import com.zalrito.shared.models.invite.CopyTextEvent;
import com.zalrito.shared.models.lifestyles.OpenLifestylesEvent;
import com.zalrito.shared.models.lifestyles.OpenMyLifestylesEvent;
import com.zalrito.shared.models.registering.ShowScreeningAlertEvent;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.translations.domain.repositories.TranslationsRepository;
import com.zalrito.utils.ThemeChangeListener;
import com.zalrito.utils.ThemeManager;
import com.zalrito.utils.UiUtils;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

public class IntroActivity extends BaseAuthActivity implements NavigationBarVisibilityListener,
    ScreeningAlertFragment.ScreeningAlertFragmentListener, ThemeChangeListener, ScreeningAlertReceiverListener, ActionSheetPopupExtraActionListener {

  /**
   * Set in onPause and cleared only by resetPaused after a permission result; onResume reads it to
   * turn socket disconnection back on.
   */
  private boolean mWasPaused;
  /**
   * Back-to-exit guard: it stays true for 2000 ms after the first back press on IntroFragment, so
   * a second press inside that window leaves.
   */
  private boolean mPressedBackToExit = false;
  /**
   * Read by onStop. It is cleared before lifestyle screens open and when the intro flow finishes,
   * so the socket stays connected across those hand-offs.
   */
  private boolean mShouldDisconnectSocket = true;
  /**
   * Filled by getSessionAndPopBackStack. Once it is non-null, every onResume parses it again,
   * because nothing here resets it.
   */
  private ICSession registeredSession;
  /**
   * Whether the system navigation bar is showing, as reported through isNavigationBarVisible and
   * updated by the system UI listener.
   */
  private boolean mHasNavigationBar;
  private AndroidBug5497Workaround mAndroidBug5497Workaround;
  /**
   * Set to true by reloginWithSource and exposed through shouldHidePhoneOption.
   */
  private boolean hidePhoneOption;
  /**
   * Koin lazy injection; the instance is resolved on the first getValue call.
   */
  private final Lazy<GoogleViewModel> googleViewModel = KoinJavaComponent.inject(GoogleViewModel.class);
  private final Lazy<TranslationsRepository> mTranslationsRepository = KoinJavaComponent.inject(TranslationsRepository.class);

  private View loadingAnimation, loadingContainer;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Log out when translations are not initialized
    if (!mTranslationsRepository.getValue().isInitialized()) {
      NavigationController.logoutUser(this);
      return;
    }

    setContentView(R.layout.ac_intro);

    final FragmentManager fm = getSupportFragmentManager();
    getWindow().getDecorView().getRootView().setBackgroundResource(R.color.colorPrimary5);

    // The lambda returns null only because its functional type expects a return value; its job is
    // to create the splash animation controller.
    new SplashPresenter().process(() -> {
      new SplashAnimationController(this);
      return null;
    });

    loadingAnimation = findViewById(R.id.loading_animation);
    loadingContainer = findViewById(R.id.ic_activity_loading_container);

    setupNavigationAndStatusBar();
    // Kept in a field because the system UI visibility listener below asks it to resize the
    // content on every change.
    mAndroidBug5497Workaround = AndroidBug5497Workaround.assistActivity(this);

    clearShortcuts();

    // On each back stack change this takes the top fragment, falling back to the one tagged
    // "intro-tag". An EditProfileFragment on top reruns onResume, and any StatusbarUpdater
    // reapplies its status bar style.
    fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
      @Override
      public void onBackStackChanged() {
        Fragment fragment = NavigationController.getTopFragment(fm);

        if (fragment == null) {
          fragment = getSupportFragmentManager().findFragmentByTag("intro-tag");
        }

        if (fragment instanceof EditProfileFragment) {
          fragment.onResume();
        }

        if (fragment instanceof StatusbarUpdater) {
          StatusbarUpdater iWantToChangeStatusbarGuy = (StatusbarUpdater) fragment;
          iWantToChangeStatusbarGuy.applyStatusbarStyle();
        }
      }
    });

    mSession = ICSessionStorage.getInstance().getSession();
    // Resets the stored lifestyle intro alert time to 0 every time the activity is created.
    ICDataStorage.getInstance().setLastLifestyleIntroAlertTime(0);

    // Example: a launch with a stored session parses that session. With no stored session,
    // checkIntentOrSession installs IntroFragment and returns false, so nothing is parsed.
    if (checkIntentOrSession(getIntent(), mSession)) {
      parseSession(mSession);
    }

    // The exported flag on registerReceiver exists from TIRAMISU on; RECEIVER_NOT_EXPORTED stops
    // other apps from delivering the screening action.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(new ScreeningAlertReceiver(), new IntentFilter("com.zalrito.action.screening"), RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(new ScreeningAlertReceiver(), new IntentFilter("com.zalrito.action.screening"));
    }

    ThemeManager.INSTANCE.addThemeChangeListener(this);
    setupViewModel();
  }

  /**
   * Recreates the activity so the new theme applies, with a fade on both sides of the recreate
   * call.
   */
  @Override public void onThemeChanged() {
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    recreate();
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  @Override public void finish() {
    super.finish();
    // Closes with a fade-out and no enter animation for the screen underneath.
    overridePendingTransition(0, R.anim.fade_out);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Guards against double registration, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    mSession = ICSessionStorage.getInstance().getSession();
    if (checkIntentOrSession(intent, mSession)) {
      parseSession(mSession);
    }
  }

  /**
   * Request codes 776 and 1002 skip the default dispatch and go only to a RegistrationFlowFragment
   * under "intro-tag". If another fragment holds the tag, those results reach no one.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode != 776 && requestCode != 1002) {
      super.onActivityResult(requestCode, resultCode, data);
    } else {
      final Fragment fragment0 = getSupportFragmentManager().findFragmentByTag("intro-tag");

      if (fragment0 instanceof RegistrationFlowFragment) {
        fragment0.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override protected void onPause() {
    super.onPause();

    // Records that the activity left the foreground; onResume reacts to it.
    mWasPaused = true;

    if (getWindow() != null) {
      UiUtils.hideSoftKeyboardFromView(getWindow().getCurrentFocus());
    }
  }

  @Override protected void onResume() {
    super.onResume();

    // After any pause, disconnect-on-stop is turned back on, undoing the false set before a
    // lifestyle screen opened. The flag is not reset here, so later resumes do this too.
    if (wasPaused()) {
      setShouldDisconnectOnClose(true);
    }

    if (registeredSession != null) {
      // Runs on the UI thread. Because registeredSession stays set, each later resume parses it
      // again.
      runOnUiThread(() -> parseSession(registeredSession));
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Clears the pause flag so that the pause caused by the permission dialog does not count in
    // the next onResume.
    resetPaused();

    final Fragment fragment = getSupportFragmentManager().findFragmentByTag("intro-tag");

    if (fragment != null) {
      // Forwards the result by hand to the fragment under the shared tag, if one exists.
      fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * What back does depends on the fragment holding "intro-tag"; every case not handled below falls
   * to the default behaviour.
   */
  @Override public void onBackPressed() {
    final Fragment fragment = getSupportFragmentManager().findFragmentByTag("intro-tag");

    if (fragment != null) {
      if (fragment instanceof RegistrationFlowFragment) {
        // Goes through the dispatcher so that the back callbacks registered there handle the
        // press.
        getOnBackPressedDispatcher().onBackPressed();
        return;
      }
      if (fragment instanceof EditProfileFragment) {
        super.onBackPressed();
        // After the editor is popped, the session is requested again so any changes are picked up.
        getSession();
        return;
      }
      if (fragment instanceof IntroFragment) {
        // Second press within the delay exits
        if (mPressedBackToExit) {
          super.onBackPressed();
          return;
        } else {
          mPressedBackToExit = true;
          // The toast label comes from the stored session. The flag is cleared after 2000 ms, so a
          // press 3 s later shows the toast again instead of exiting.
          if (ICSessionStorage.getInstance().getSession() != null) {
            Toast.makeText(this, ICSessionStorage.getInstance().getSession().getLabel("back-to-exit-label"), Toast.LENGTH_SHORT)
                .show();
            mHandler.postDelayed(new Runnable() {
              @Override public void run() {
                mPressedBackToExit = false;
              }
            }, 2000L);
          }
          return;
        }
      }
    }

    super.onBackPressed();
  }

  @Override protected void onStop() {
    super.onStop();
    // Disconnects the shared socket unless a flow cleared the flag first.
    if (mShouldDisconnectSocket) {
      SocketController.getInstance().disconnect();
    }
  }

  private void setupViewModel() {
    // Observed with this activity as lifecycle owner. LOADING shows the overlay, SUCCESS hides it
    // and passes an ICSession to successGoogleLogin, and ERROR hides it and logs out of Google. A
    // SUCCESS whose data is not an ICSession only hides the overlay.
    googleViewModel.getValue().getLoginStatus().observe(this, data -> {
      switch (data.getStatus()) {
        case LOADING: {
          showLogoAnimation();
          break;
        }
        case SUCCESS: {
          hideLogoAnimation();
          if (data.getData() instanceof ICSession) {
            ICSession response = (ICSession) data.getData();
            successGoogleLogin(response);
            return;
          }
          break;
        }
        case ERROR: {
          hideLogoAnimation();
          failedGoogleLogin();
          break;
        }
      }
    });
  }

  private void showLogoAnimation() {
    loadingContainer.setVisibility(View.VISIBLE);
    // Fades the animation in from fully transparent over 200 ms each time loading starts.
    loadingAnimation.setAlpha(0f);
    loadingAnimation.animate().alpha(1.0f).setDuration(200).start();
  }

  private void hideLogoAnimation() {
    loadingContainer.setVisibility(View.GONE);
  }

  /**
   * Returns true only when both intent and session are non-null. Otherwise it has a side effect:
   * it replaces the container with a new IntroFragment under "intro-tag" and returns false.
   * commitAllowingStateLoss lets this run from onNewIntent even after state was saved.
   */
  private boolean checkIntentOrSession(Intent intent, ICSession session) {
    if (intent != null && session != null) {
      return true;
    }

    FragmentTransaction fmTransaction = getSupportFragmentManager().beginTransaction();
    fmTransaction.replace(R.id.container, new IntroFragment(), "intro-tag");
    fmTransaction.commitAllowingStateLoss();

    return false;
  }

  /**
   * Records Google as the sign-up method for analytics and as the login source before the session
   * is parsed.
   */
  public void successGoogleLogin(ICSession response) {
    // init user for analitics
    mAnalyzer.getValue().updateUser(AnalyzerPropertyNames.User.SignupMethod, "Google");
    ICDataStorage.getInstance().setLoginSource("Google");

    // fetch session
    parseSession(response);
  }

  public void failedGoogleLogin() {
    // logout
    googleViewModel.getValue().logout(this);
  }

  private void setupNavigationAndStatusBar() {
    Window window = getWindow();

    // When navigation is not hidden by flags, the real screen size decides whether a bar is
    // visible.
    if ((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
      mHasNavigationBar = UiUtils.hasNavigationBarVisibleBasedOnScreenRealSize(this);
    }
    else {
      mHasNavigationBar = false;
    }

    // Lays content out behind the system bars; LAYOUT_STABLE keeps insets constant while the bars
    // toggle.
    window.getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    );

    window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
      @Override public void onSystemUiVisibilityChange(int visibility) {
        // 0 means the bars are shown, and a value exactly equal to HIDE_NAVIGATION means hidden.
        // Any other combination leaves the field unchanged, but the content is still resized.
        if (visibility == 0) {
          mHasNavigationBar = true;
        } else {
          if (visibility == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
            mHasNavigationBar = false;
          }
        }

        mAndroidBug5497Workaround.possiblyResizeChildOfContent(true);
      }
    });

    // The transparent status bar is applied only below API level 35; light status bar text is
    // applied on every level.
    if (android.os.Build.VERSION.SDK_INT < 35) UiUtils.makeStatusBarTransparent(this);
    UiUtils.makeStatusBarTextLight(this);
  }

  /**
   * Opens the URL only while online; offline the call does nothing.
   */
  private void loginWithLinkedIn(String url) {
    if (ICApplication.get().isOnline()) {
      onEvent(new OpenUrlEvent(url, null));
    }
  }

  public boolean wasPaused() {
    return mWasPaused;
  }

  public void resetPaused() {
    mWasPaused = false;
  }

  @Override public boolean isNavigationBarVisible() {
    return mHasNavigationBar;
  }

  public void shouldHidePhoneOptionOnResume(boolean hidePhoneOption) {
    this.hidePhoneOption = hidePhoneOption;
  }

  public boolean shouldHidePhoneOption() {
    return hidePhoneOption;
  }

  /**
   * Clears the in-memory and stored session and shows a fresh IntroFragment. After 1000 ms, if the
   * source is "google", it starts Google login on that fragment; the delay lets the commit run so
   * the tag lookup finds it. Any other source only resets to the intro screen.
   */
  public void reloginWithSource(String source) {
    shouldHidePhoneOptionOnResume(true);
    mSession = null;
    ICSessionStorage.getInstance().setSession(null);
    FragmentTransaction fmTransaction = getSupportFragmentManager().beginTransaction();
    fmTransaction.replace(R.id.container, new IntroFragment(), "intro-tag");
    fmTransaction.commitAllowingStateLoss();

    mHandler.postDelayed(() -> {
      final Fragment fragment0 = getSupportFragmentManager().findFragmentByTag("intro-tag");
      if (fragment0 != null && fragment0 instanceof IntroFragment && "google".equals(source)) {
        ((IntroFragment) fragment0).loginWithGoogle();
      }
    }, 1000);
  }

  public void launchGoogleLogin() {
    // The client id is read from the g_clientId string resource.
    googleViewModel.getValue().authWithGoogle(this, getResources().getString(R.string.g_clientId));
  }

  @Override public void onScreeningActionClicked() {
    // Drops the socket before refreshing the session.
    SocketController.getInstance().disconnect();
    getSession();
  }

  public void setShouldDisconnectOnClose(boolean shouldDisconnectOnClose) {
    mShouldDisconnectSocket = shouldDisconnectOnClose;
  }

  /**
   * Registered as a field initializer, so registration happens before the activity starts, as the
   * Activity Result API requires.
   */
  private final ActivityResultLauncher<Intent> mLifestylesLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      this::handleLifestylesLifecycleResult
  );

  public void openLifestyles(String source) {
    Intent intent = LifestyleActivity.Companion.instance(
        this, Step.Groups, source, null, null, null
    );

    mLifestylesLauncher.launch(intent);
  }

  /**
   * The result code and data are ignored. Any return from the lifestyle screens tells a
   * LifestylesEditingAwareComponent under "intro-tag" to refresh.
   */
  private void handleLifestylesLifecycleResult(ActivityResult result) {
    Fragment introFragment = getSupportFragmentManager().findFragmentByTag("intro-tag");
    if (introFragment instanceof LifestylesEditingAwareComponent lifestylesEditingAwareComponent) {
      lifestylesEditingAwareComponent.lifestylesUpdated();
    }
  }

  /**
   * Only fetches the session asynchronously and stores the body in registeredSession; parsing
   * waits for the next onResume. The version name, or null if the lookup fails, goes with the
   * request.
   */
  public void getSessionAndPopBackStack() {
    String versionName;
    try {
      versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      versionName = null;
    }

    performApiCall(mService.getSession(versionName), new ICSimpleServiceCallback() {
      @Override public void onSuccess(Response response) {
        super.onSuccess(response);
        registeredSession = (ICSession) response.body();
      }
    });
  }

  /**
   * Posted so that it runs after the current message. The warning is added on top of the current
   * fragment without a back stack entry, under the same tag, so later tag lookups find it.
   */
  public void showAccountWarning() {
    mHandler.post(() -> {
      final FragmentTransaction fmTransaction = getSupportFragmentManager().beginTransaction();
      final AuthWarningFragment warningFragment = AuthWarningFragment.Companion.instance();

      fmTransaction.add(R.id.container, warningFragment, "intro-tag");
      fmTransaction.commitAllowingStateLoss();
    });
  }

  @Subscribe public void onEvent(CopyTextEvent event) {
    // Copies the "text" argument as plain text. Empty arguments, empty text or a missing clipboard
    // service do nothing.
    if (event != null && !event.getArguments().isEmpty()) {
      String text = event.getArguments().get("text");
      if (!TextUtils.isEmpty(text)) {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
          ClipData clip = ClipData.newPlainText("text", text);
          clipboard.setPrimaryClip(clip);
        }
      }

    }
  }

  @Subscribe public void onEvent(OpenUrlEvent event) {
    // Opens WebviewActivity with url and title extras; the title may be null, as loginWithLinkedIn
    // passes it.
    if (event.getUrl() != null) {
      Intent intent = new Intent(this, WebviewActivity.class);
      intent.putExtra("url", event.getUrl());
      intent.putExtra("title", event.getTitle());
      startActivity(intent);
    }
  }

  /**
   * Every startActivity call from here slides the new screen in from the right.
   */
  @Override public void startActivity(Intent intent) {
    super.startActivity(intent);
    overridePendingTransition(
        R.anim.slide_in_right_child,
        R.anim.slide_out_left_parent
    );
  }

  /**
   * Adds InviteFragment over the current screen with a back stack entry, so back removes it with
   * the reverse slide. The reused tag makes it the target of tag lookups.
   */
  @Subscribe public void onEvent(final OpenInviteEvent event) {
    FragmentTransaction fmTransaction = getSupportFragmentManager().beginTransaction();
    Fragment inviteFragment = new InviteFragment();
    Bundle args = new Bundle();
    args.putString("arg_type", "invite");
    inviteFragment.setArguments(args);

    fmTransaction.setCustomAnimations(
        R.anim.slide_in_right_child,
        R.anim.slide_out_left_parent,
        R.anim.slide_in_left_parent,
        R.anim.slide_out_right_child
    );
    fmTransaction.add(R.id.container, inviteFragment, "intro-tag");
    fmTransaction.addToBackStack("intro-tag");
    fmTransaction.commitAllowingStateLoss();
  }

  @Subscribe public void onEvent(OpenEditPhotosEvent event) {
    // Writes the in-memory session to storage before the editor opens.
    if (mSession != null) {
      ICSessionStorage.getInstance().setSession(mSession);
    }
    this.onEvent(new OpenEditProfileEvent(null));
  }

  @Subscribe public void onEvent(ValidateSessionEvent event) {
    // EventBus may deliver on the poster's thread, so parsing is moved to the UI thread.
    runOnUiThread(() -> {
      parseSession(event.getSession());
    });
  }

  @Subscribe public void onEvent(LoginSuccessEvent event) {
    ICDataStorage.getInstance().setLoginSource("Email");
    parseSession(event.getSession());
  }

  @Subscribe public void onEvent(LoginPhoneSuccessEvent event) {
    // init user for analytics
    mAnalyzer.getValue().updateUser(AnalyzerPropertyNames.User.SignupMethod, "Phone number");
    ICDataStorage.getInstance().setLoginSource("Phone number");
    parseSession(event.getSession());
  }

  @Subscribe public void onEvent(RefreshSessionEvent event) {
    getSession();
  }

  @Subscribe public void onEvent(FinishIntroFlowEvent event) {
    // With the flag false, onStop keeps the socket connected after this finish.
    mShouldDisconnectSocket = false;
    finish();
  }

  @Subscribe public void onEvent(OpenEditProfileEvent event) {
    // Show profile editing fragment
    UiUtils.makeStatusBarTextDark(this);

    final FragmentTransaction fmTransaction = getSupportFragmentManager().beginTransaction();
    fmTransaction.setCustomAnimations(
            R.anim.slide_in_right_child,
            R.anim.slide_out_left_parent,
            R.anim.slide_in_left_parent,
            R.anim.slide_out_right_child
    );
    fmTransaction.add(R.id.container, EditProfileFragment.newInstance(null), "intro-tag");
    fmTransaction.addToBackStack("intro-tag");
    fmTransaction.commitAllowingStateLoss();
  }

  @Subscribe public void onEvent(OpenLifestylesEvent event) {
    // Events are ignored once the activity is finishing or destroyed.
    if (isFinishing() || isDestroyed()) {
      return;
    }

    // Keeps the socket open while the lifestyle screen covers this one; onResume after the pause
    // turns disconnection back on.
    setShouldDisconnectOnClose(false);

    openLifestyles(event.getSource());
  }

  @Subscribe public void onEvent(OpenMyLifestylesEvent event) {
    if (isFinishing() || isDestroyed()) {
      return;
    }

    setShouldDisconnectOnClose(false);

    // The My step opens at the event's lifestyle, next ids and question, and returns through the
    // same handler as openLifestyles.
    Intent intent = LifestyleActivity.Companion.instance(
        this, Step.My, event.getSource(), event.getLifestyleId(), event.getNextIds(), event.getQuestionId()
    );
    mLifestylesLauncher.launch(intent);
  }

  @Override public void processScreeningAlert(ShowScreeningAlertEvent event) {
    final FragmentManager fm = getSupportFragmentManager();
    final Fragment fragmentIntro = fm.findFragmentByTag("intro-tag");
    // A WaitingListFragment on screen gets the alert immediately; otherwise it is kept in
    // mPendingScreeningAlert.
    if (fragmentIntro instanceof WaitingListFragment) {
      ((WaitingListFragment) fm.findFragmentByTag("intro-tag")).onScreeningAlertReceived(event);
    } else {
      mPendingScreeningAlert = event;
    }
  }

  @Override public void actionSheetPopupExtraActionCalled() {
    // Forwarded only when the tagged fragment implements the same listener; otherwise the call
    // does nothing.
    final Fragment fragment0 = getSupportFragmentManager().findFragmentByTag("intro-tag");
    if (fragment0 instanceof ActionSheetPopupExtraActionListener) {
      ((ActionSheetPopupExtraActionListener) fragment0).actionSheetPopupExtraActionCalled();
    }
  }
}
