/*
 * Login screen fragment offering email, phone and Google sign-in. onCreateView inflates the
 * binding, wires listeners, creates a LoginPresenter with this fragment as its LoginView, and
 * passes it the arguments; if that processing fails, the fragment pops itself off the back stack.
 * The setup* overrides show, hide and label views from the text they receive. Each login choice
 * first shows a reminder dialog when the stored previous source differs. Email submission goes
 * through an optional confirmation popup and then the view model's verifyEmail LiveData, whose
 * data is handed back to the presenter. EventBus events, registered from onCreate to onDestroy,
 * handle login failure and keyboard visibility.
 */
package com.zalrito.components.auth.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.auth.IntroActivity;
import com.zalrito.components.auth.emailcode.EmailCodeFragment;
import com.zalrito.components.auth.phone.PhoneFragment;
import com.zalrito.databinding.FrLoginBinding;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.service.event.KeyboardHiddenEvent;
import com.zalrito.service.event.KeyboardShownEvent;
import com.zalrito.service.event.intro.LoginFailedEvent;
import com.zalrito.shared.models.intro.ICIntroButton;
import com.zalrito.shared.pojo.ICFilterConfirmation;
import com.zalrito.shared.pojo.ICIntro;
import com.zalrito.shared.pojo.LoginSource;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

public class LoginFragment extends BaseFragment implements StatusbarUpdater, LoginView {

    /**
     * Koin's inject returns a Lazy, so the view model and analytics tool are resolved on the first
     * getValue call, not at construction.
     */
    public final Lazy<LoginViewModel> mViewModel = KoinJavaComponent.inject(LoginViewModel.class);
    public final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    /**
     * Loaded in onCreateView. It shakes the root view when verification fails or a
     * LoginFailedEvent arrives.
     */
    private Animation mVibrateAnimation;
    /**
     * Assigned in onCreateView. The click handlers, dialogs and the keyboard-hidden handler all
     * dereference it.
     */
    private LoginPresenter mLoginPresenter;
    private FrLoginBinding binding;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. Pass the
     * data through newInstance instead.
     */
    public LoginFragment() {

    }

    /**
     * Stores the intro under "intro". onCreateView hands the whole arguments bundle to
     * LoginPresenter.process.
     */
    public static LoginFragment newInstance(ICIntro intro) {
        LoginFragment loginFragment = new LoginFragment();

        Bundle args = new Bundle();
        args.putParcelable("intro", intro);

        loginFragment.setArguments(args);
        return loginFragment;
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FrLoginBinding.inflate(inflater, container, false);

        // Listeners are wired before the presenter exists. This works because they read
        // mLoginPresenter only when clicked.
        bindViews();

        mLoginPresenter = new LoginPresenter(this);
        mVibrateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.vibrate_view);

        // When process returns false, this fragment is popped at once, but the method still
        // finishes and returns its view.
        final boolean process = mLoginPresenter.process(getArguments());
        if (!process) {
            getParentFragmentManager().popBackStackImmediate();
        }

        applyStatusbarStyle();

        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Login.LoginPage.getValue(), null);

        return binding.getRoot();
    }

    private void bindViews() {
        // Tapping empty background dismisses the soft keyboard.
        binding.activityLoginLayout.setOnClickListener(view -> onRootGroupClicked());

        binding.btLogin.setOnClickListener(view -> loginAction());

        binding.btPhLogin.setOnClickListener(v -> {
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Login.LoginPagePhoneClick.getValue(), null);

            // The reminder appears only when the previous source was not phone. Only its positive
            // button continues, and the negative one just logs.
            if (!LoginSource.Companion.isPreviousSourcePhone()) {
                showPreviousLoginDialog("Phone number", (dialog, which) -> {
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Login.SourceReminderYes.getValue(), null);
                    loginWithPhone();
                });
            } else {
                loginWithPhone();
            }
        });

        binding.btGoogleLogin.setOnClickListener(v -> {
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Login.LoginPageGoogleClick.getValue(), null);

            if (!LoginSource.Companion.isPreviousSourceGoogle()) {
                showPreviousLoginDialog("Google", (dialog, which) -> {
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Login.SourceReminderYes.getValue(), null);
                    loginWithGoogle();
                });
            } else {
                loginWithGoogle();
            }
        });

        // The top-right button acts as the activity's back action.
        binding.btTopRight.setOnClickListener(v -> {
            if (getActivity() != null)
                getActivity().onBackPressed();
        });

        binding.editTextEmail.setOnEditorActionListener((v, actionId, event) -> {
            // Only action 4, with no event or a key-down event, triggers login. Returning false keeps
            // the editor's default handling too.
            if (actionId == 4 && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                // callOnClick sends keyboard submission through the same path as tapping login:
                // the online check, the reminder and the confirmation.
                binding.btLogin.callOnClick();
            }
            return false;
        });

        setupHeader();

        // The busy overlay starts hidden. setBusy toggles it during verification.
        binding.vgOverlay.getRoot().setVisibility(View.GONE);
    }

    /**
     * Builds the reminder dialog, preferring presenter-supplied texts and falling back to string
     * resources when they are empty. In a supplied message, %source% is replaced by the stored
     * login source and %target% by targetSelection. For example, "Used %source%, switch to
     * %target%?" with source "Email" and target "Google" becomes "Used Email, switch to Google?".
     * The yesClick callback decides what happens on confirmation.
     */
    private void showPreviousLoginDialog(String targetSelection, DialogInterface.OnClickListener yesClick) {
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Login.SourceReminderPopup.getValue(), null);

        String title = mLoginPresenter.getLogoutReminderTitle();
        String source = ICDataStorage.getInstance().getLoginSource();

        String titleStr = TextUtils.isEmpty(title) ? getString(R.string.important) : title;

        //Use the presenter's reminder text if available, otherwise the default one.
        String message = mLoginPresenter.getLoginReminder(source);
        String messageStr = TextUtils.isEmpty(message) ?
                getString(R.string.previously_auth, source, targetSelection) :
                message.replace("%source%", source).replace("%target%", targetSelection);

        //Use the presenter's labels if available, otherwise the default ones.
        String positiveLabel = mLoginPresenter.getLoginReminderYesLabel();
        String positiveLabelStr = TextUtils.isEmpty(positiveLabel) ? getString(android.R.string.yes) : positiveLabel;

        String negativeLabel = mLoginPresenter.getLoginReminderNoLabel();
        String negativeLabelStr = TextUtils.isEmpty(negativeLabel) ? getString(android.R.string.no) : negativeLabel;

        new AlertDialog.Builder(getContext(), R.style.ProfilePromptSheetTheme)
                .setTitle(titleStr)
                .setMessage(messageStr)
                .setPositiveButton(positiveLabelStr, yesClick)
                .setNegativeButton(negativeLabelStr, (dialog, which) -> {
                    // Declining logs the stored source and the attempted target, so the analytics
                    // show which switch was refused.
                    Map<String, String> params = new HashMap<>();
                    params.put("Source", source);
                    params.put("Target", targetSelection);

                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Login.SourceReminderNo.getValue(), params);
                }).create().show();
    }

    private void loginWithPhone() {
        // Without an intro or phone codes, the phone button silently does nothing.
        if (mLoginPresenter.getLoginIntro() != null && mLoginPresenter.getLoginIntro().getPhoneCodes() != null) {
            FragmentTransaction mainTransFragment = getParentFragmentManager().beginTransaction();

            // A missing captcha key is passed as the literal "unknown" rather than null.
            PhoneFragment loginFragment = PhoneFragment.Companion.instance(mLoginPresenter.getLoginIntro().getPhoneCodes(), mLoginPresenter.getLoginIntro().getCaptchaKey() == null ? "unknown" : mLoginPresenter.getLoginIntro().getCaptchaKey());

            // The four animations are enter, exit, popEnter and popExit, so the back navigation
            // slides the other way.
            mainTransFragment.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            mainTransFragment.replace(R.id.container, loginFragment, "intro-tag");
            // Adding to the back stack lets back return to this login screen.
            // commitAllowingStateLoss avoids an exception after the state is saved, but the
            // transaction can then be lost on restore.
            mainTransFragment.addToBackStack("intro-tag");
            mainTransFragment.commitAllowingStateLoss();
        }
    }

    private void loginWithGoogle() {
        // Requires the host to be IntroActivity. Any other host throws ClassCastException here.
        final IntroActivity introActivity = (IntroActivity) requireActivity();
        introActivity.launchGoogleLogin();
    }

    private void loginAction() {
        // When offline, the tap is ignored with no message.
        if (!ICApplication.get().isOnline()) {
            return;
        }

        if (!LoginSource.Companion.isPreviousSourceEmail()) {
            showPreviousLoginDialog("Email", (dialog, which) -> confirmLoginByEmail());
        } else {
            confirmLoginByEmail();
        }
    }

    private void confirmLoginByEmail() {
        // An empty email field makes the submission a no-op.
        if (TextUtils.isEmpty(binding.editTextEmail.getText().toString())) {
            return;
        }

        UiUtils.hideSoftKeyboardFromView(binding.editTextEmail);

        // Captured once so that both the no-popup path and the popup's positive button run the
        // same loginByEmail.
        final Runnable action = this::loginByEmail;
        final String email = binding.editTextEmail.getText().toString();

        final ICFilterConfirmation confirmation = mLoginPresenter.loginEmailConfirmPopup();

        final Activity activity = getActivity();
        // With no confirmation configured, or when detached from an activity, verification starts
        // immediately.
        if (confirmation == null || activity == null) {
            action.run();
            return;
        }

        final TextView textView = new TextView(activity);
        // The custom title view shows the confirmation title with the email filled in, in bold.
        textView.setText(UiUtils.fromHtml("<b>" + confirmation.namedTitle(email) + "</b>"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Color.BLACK);

        //setPadding takes pixels, so convert the padding from dp.
        int textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, activity.getResources().getDisplayMetrics());
        textView.setPadding(textPadding, textPadding, textPadding, 0);

        new AlertDialog.Builder(activity, R.style.ProfilePromptSheetTheme)
                .setMessage(confirmation.namedText(email))
                .setPositiveButton(confirmation.getPositive(), (dialog, which) -> {
                    dialog.dismiss();
                    action.run();
                })
                .setNegativeButton(confirmation.getNegative(), (dialog, which) -> {
                    dialog.dismiss();
                    // Cancelling reopens the keyboard on the email field so the user can correct
                    // the address.
                    UiUtils.showSoftKeyboardForView(binding.editTextEmail);
                })
                .setCustomTitle(textView)
                .create().show();
    }

    private void loginByEmail() {
        // This can run from a dialog callback after the fragment has left its activity, hence the
        // guard.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        final String email = binding.editTextEmail.getText().toString();
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed. Each call observes the newly returned LiveData, and the guard repeats because
        // emissions can arrive later.
        mViewModel.getValue().verifyEmail(email).observe(getViewLifecycleOwner(), event -> {
            if (!isAdded() || getActivity() == null || getActivity().isFinishing() || event == null) {
                return;
            }

            switch (event.getStatus()) {
                // On success, the busy state is cleared and the response data is passed to the
                // presenter for the next step.
                case SUCCESS: {
                    setBusy(false, binding.vgOverlay.getRoot(), binding.btLogin, null);
                    mLoginPresenter.verifyEmailCode(event.getData());
                    break;
                }
                case ERROR: {
                    setBusy(false, binding.vgOverlay.getRoot(), binding.btLogin, null);
                    // On error, the busy state is cleared and the whole screen shakes.
                    getView().startAnimation(mVibrateAnimation);
                    break;
                }
                case LOADING:
                    // While loading, the overlay and login button are put into the busy state.
                    setBusy(true, binding.vgOverlay.getRoot(), binding.btLogin, null);
                    break;
                default:
                    break;
            }
        });
    }

    private void setupHeader() {
        // The header is padded by the status bar height because applyStatusbarStyle makes the bar
        // transparent, so content would otherwise sit under it.
        int statusBarHeight = UiUtils.getStatusBarHeight(binding.vgHeader.getContext());
        binding.vgHeader.setPadding(0, statusBarHeight, 0, 0);
    }

    private void onRootGroupClicked() {
        if (getActivity() != null) {
            // Hides the keyboard from whichever view currently holds focus. With no focused view,
            // nothing happens.
            View currentFocusedView = getActivity().getWindow().getCurrentFocus();
            if (currentFocusedView != null) {
                UiUtils.hideSoftKeyboardFromView(currentFocusedView);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard whenever the fragment pauses, so it does not stay open after
        // leaving.
        onRootGroupClicked();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void setupTitle(String title) {
        // The setup* methods share one rule: empty or null text hides the view, otherwise it is
        // shown with the text parsed as HTML.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
            return;
        }

        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(Html.fromHtml(title));
    }

    @Override
    public void setupBack(String backText) {
        if (TextUtils.isEmpty(backText)) {
            binding.btTopRight.setVisibility(View.GONE);
            return;
        }
        binding.btTopRight.setVisibility(View.VISIBLE);
        binding.btTopRight.setText(Html.fromHtml(backText));
    }

    @Override
    public void showBlockedEmailPopup(String title, String description, String confirm) {
        // A simple informational popup whose single button only dismisses it.
        new AlertDialog.Builder(requireContext(), R.style.ProfilePromptSheetTheme)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(confirm,
                        (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    @Override
    public void setupOrder(ICIntroButton first, ICIntroButton second) {
        // Null buttons are skipped, and the rest are sorted by ICIntroButton's natural order.
        final List<ICIntroButton> buttons = new ArrayList<>();
        if (first != null) {
            buttons.add(first);
        }
        if (second != null) {
            buttons.add(second);
        }

        Collections.sort(buttons);

        // Each button view is moved to index i of vgMain. For example, a sorted list of [google,
        // phone] puts the Google button at index 0 and the phone button at index 1. The view is
        // removed first because a view may have only one parent, and its layout params are saved
        // beforehand and reused. Actions other than "phone" and "google" are ignored.
        for (int i = 0 ; i < buttons.size() ; i++) {
            final ICIntroButton button = buttons.get(i);
            if ("phone".equals(button.getAction())) {
                final ViewGroup.LayoutParams buttonParams = binding.btPhLogin.getLayoutParams();
                binding.vgMain.removeView(binding.btPhLogin);
                binding.vgMain.addView(binding.btPhLogin, i, buttonParams);
            } else if ("google".equals(button.getAction())) {
                final ViewGroup.LayoutParams buttonParams = binding.btGoogleLogin.getLayoutParams();
                binding.vgMain.removeView(binding.btGoogleLogin);
                binding.vgMain.addView(binding.btGoogleLogin, i, buttonParams);
            }
        }
    }

    @Override
    public void setupGoogle(String googleText) {
        // When the text is empty the Google button is hidden. After a keyboard hide, its
        // visibility comes from the presenter's hasGoogleButton, not from this call.
        if (TextUtils.isEmpty(googleText)) {
            binding.btGoogleLogin.setVisibility(View.GONE);
            return;
        }
        binding.btGoogleLogin.setVisibility(View.VISIBLE);
        binding.btGoogleLogin.setText(UiUtils.fromHtml(googleText));
    }

    @Override
    public void setupPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            binding.btPhLogin.setVisibility(View.GONE);
            return;
        }

        binding.btPhLogin.setVisibility(View.VISIBLE);
        binding.btPhLogin.setText(UiUtils.fromHtml(phone));
    }

    @Override
    public void setupOr(String orText) {
        if (TextUtils.isEmpty(orText)) {
            binding.orContainer.setVisibility(View.GONE);
            return;
        }

        binding.orContainer.setVisibility(View.VISIBLE);
        binding.txtor.setText(UiUtils.fromHtml(orText));
    }

    @Override
    public void setupFields(String emailHint) {
        // An empty hint hides the email field itself, leaving the login button with no input to
        // read.
        if (TextUtils.isEmpty(emailHint)) {
            binding.editTextEmail.setVisibility(View.GONE);
            return;
        }

        binding.editTextEmail.setVisibility(View.VISIBLE);
        binding.editTextEmail.setHint(emailHint);
    }

    @Override
    public void setupAction(String action) {
        if (TextUtils.isEmpty(action)) {
            binding.btLogin.setVisibility(View.GONE);
            return;
        }

        binding.btLogin.setVisibility(View.VISIBLE);
        binding.btLogin.setText(UiUtils.fromHtml(action));
    }

    @Override
    public void proceedEmailCodeVerification(int codeLength) {
        // Opens the code-entry screen with the email currently in the field and the given code
        // length, using the same transition and back-stack tag as the phone flow.
        final FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        final EmailCodeFragment fragment = EmailCodeFragment.Companion.instance(binding.editTextEmail.getText().toString(), codeLength);
        transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        transaction.replace(R.id.container, fragment, "intro-tag");
        transaction.addToBackStack("intro-tag");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void applyStatusbarStyle() {
        // Transparent status bar with light text, which the header padding in setupHeader accounts
        // for.
        UiUtils.makeStatusBarTransparent(getActivity());
        UiUtils.makeStatusBarTextLight(getActivity());
    }

    /*
        Event bus callbacks
     */
    @Subscribe
    public void onEvent(LoginFailedEvent loginFailedEvent) {
        // A failed login clears the busy state and shakes the screen. getView is null-checked
        // because the event can arrive when no view exists.
        setBusy(false, binding.vgOverlay.getRoot(), binding.btLogin, null);
        if (getView() != null) {
            getView().startAnimation(mVibrateAnimation);
        }
    }

    @Subscribe
    public void onEvent(KeyboardShownEvent keyboardShownEvent) {
        // While the keyboard is up, the phone, Google and "or" views are hidden.
        binding.btPhLogin.setVisibility(View.GONE);
        binding.btGoogleLogin.setVisibility(View.GONE);
        binding.orContainer.setVisibility(View.GONE);

        if (binding.editTextEmail.isFocused()) {
            // When the email field has focus, svMain scrolls so the field's top aligns with the
            // top, after a 300 ms delay.
            mHandler.postDelayed(() -> binding.svMain.scrollTo(0, (int) binding.editTextEmail.getY()), 300L);
        }
    }

    @Subscribe
    public void onEvent(KeyboardHiddenEvent keyboardHiddenEvent) {
        // Visibility is restored from the presenter's flags rather than from the state before the
        // keyboard appeared, so buttons the presenter disables stay hidden.
        if (mLoginPresenter.hasPhoneButton()) {
            binding.btPhLogin.setVisibility(View.VISIBLE);
        } else {
            binding.btPhLogin.setVisibility(View.GONE);
        }

        if (mLoginPresenter.hasGoogleButton()) {
            binding.btGoogleLogin.setVisibility(View.VISIBLE);
        } else {
            binding.btGoogleLogin.setVisibility(View.GONE);
        }

        if (mLoginPresenter.hasOr()) {
            binding.orContainer.setVisibility(View.VISIBLE);
        } else {
            binding.orContainer.setVisibility(View.GONE);
        }
    }

}// class ends
