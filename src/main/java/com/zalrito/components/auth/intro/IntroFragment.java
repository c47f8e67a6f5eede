/*
 * Runs the intro landing screen: it inflates the layout, wires its buttons, asks the view model to
 * load the intro, and passes successful data to the presenter. The presenter gets this fragment as
 * its IntroView, so the overridden setupTos, setupButtons, setUpInviteButtons and setupSlides are
 * how it can render that data. Login, Google, phone and invite taps first go through the view
 * model's age check. The ageFlow observer then sends each flow to its age-verified handler, which
 * navigates, launches Google sign-in or shows a reminder about the previous login source. The
 * binding, the presenter and calculatedButtonsY are shared by all of these paths.
 */
package com.zalrito.components.auth.intro;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.R;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.auth.IntroActivity;
import com.zalrito.components.auth.login.LoginFragment;
import com.zalrito.components.auth.phone.PhoneFragment;
import com.zalrito.databinding.FrIntroBinding;
import com.zalrito.databinding.FrIntroSlideBinding;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.logger.ICErrorLogger;
import com.zalrito.service.age.AgeResult;
import com.zalrito.shared.Status;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.models.intro.ICIntroButton;
import com.zalrito.shared.pojo.ICButtons;
import com.zalrito.shared.pojo.ICIntro;
import com.zalrito.shared.pojo.ICInvite;
import com.zalrito.shared.pojo.ICSlide;
import com.zalrito.shared.pojo.ICTos;
import com.zalrito.shared.pojo.LoginSource;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.translations.domain.repositories.TranslationsRepository;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class IntroFragment extends BaseFragment implements IntroView {
    /**
     * Assigned in onCreateView before bindViews runs, because bindViews and every later view
     * update read it.
     */
    private FrIntroBinding binding;

    /**
     * Created in onCreateView after the views are bound and before the observers are set up, since
     * the data observer calls process on it.
     */
    private IntroPresenter mIntroPresenter;
    /**
     * Koin resolves these lazily, so each dependency is created on its first getValue call.
     */
    public final Lazy<IntroViewModel> mViewModel = KoinJavaComponent.inject(IntroViewModel.class);
    public final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);
    public final Lazy<TranslationsRepository> mTranslations = KoinJavaComponent.inject(TranslationsRepository.class);
    public final Lazy<ICErrorLogger> mErrorLogger = KoinJavaComponent.inject(ICErrorLogger.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FrIntroBinding.inflate(inflater, container, false);
        // Order matters: binding must exist for bindViews, the presenter must exist before an
        // observer can hand it data, and the observers are registered before loadIntro starts a
        // load.
        bindViews(binding.getRoot());
        mIntroPresenter = new IntroPresenter(this, mTranslations.getValue());
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Intro.LandingPage.getValue(), null);
        setupViewModelObserver();
        loadData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so skipPhone is applied again whenever the host activity reports
        // that the phone option should be hidden.
        if (getActivity() instanceof IntroActivity) {
            if (((IntroActivity) getActivity()).shouldHidePhoneOption()) mIntroPresenter.skipPhone();
        }
    }

    /**
     * Launches Google sign-in only when the fragment is attached, the intro holds a Google button
     * config and the host is IntroActivity; any other case only logs an error.
     */
    public void loginWithGoogle() {
        if (isAdded()
                && mIntroPresenter.getIntro() != null
                && mIntroPresenter.getIntro().getButtons() != null
                && mIntroPresenter.getIntro().getButtons().getGoogle() != null
                && getActivity() instanceof IntroActivity) {
            ((IntroActivity) getActivity()).launchGoogleLogin();
        } else {
            mErrorLogger.getValue().log("There is no Google button for intro");
        }
    }

    private void onLoginAction() {
        mViewModel.getValue().checkAgeIfRequired(requireActivity(), IntroViewModel.AgeFlow.Login);
    }

    private void onGoogleAction() {
        // requireActivity would throw when detached, so this case goes to loginWithGoogle instead,
        // whose own isAdded check fails and only logs the message.
        if (!isAdded()) {
            loginWithGoogle();
            return;
        }
        mViewModel.getValue().checkAgeIfRequired(requireActivity(), IntroViewModel.AgeFlow.Google);
    }

    /**
     * Logs the click, then signs in directly if Google was the previous source; otherwise the
     * reminder dialog's yes button logs its own event and signs in.
     */
    private void ageVerifiedGoogleAction() {
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Intro.LandingPageGoogleClick.getValue(), null);
        if (LoginSource.Companion.isPreviousSourceGoogle()) {
            loginWithGoogle();
        } else {
            showPreviousLoginDialog("Google", (dialog, which) -> {
                mAnalyzer.getValue().logEvent(AnalyzerEventNames.Intro.SourceReminderYes.getValue(), null);
                loginWithGoogle();
            });
        }
        // Reset the age check flag
        mViewModel.getValue().resetAgeCheck();
    }

    /**
     * Shown for AgeInvalid; its texts come from the presenter's translations, and its single
     * button only dismisses it.
     */
    private void ageNotVerified() {
        new AlertDialog.Builder(requireContext(), R.style.ProfilePromptSheetTheme)
                .setTitle(mIntroPresenter.getTranslations().introTranslation().getAgeRestriction().getUnderage().getTitle())
                .setMessage(mIntroPresenter.getTranslations().introTranslation().getAgeRestriction().getUnderage().getMessage())
                .setPositiveButton(mIntroPresenter.getTranslations().introTranslation().getAgeRestriction().getUnderage().getPrimaryButton(), (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    private void bindViews(View parentLayout) {
        // The retry button is found by id on the parent layout rather than through the binding.
        parentLayout.findViewById(R.id.bt_retry).setOnClickListener(v -> onRetryClicked());
        binding.btTopRight.setOnClickListener(v -> onLoginAction());
        binding.btGoogleLogin.setOnClickListener(v -> onGoogleAction());
        binding.btPhLogin.setOnClickListener(v -> onPhoneAction());
        binding.vgIntroButtons.setPadding(0, UiUtils.getStatusBarHeight(binding.vgIntroButtons.getContext()), 0, 0);
        binding.vgOverlay.getRoot().setVisibility(View.GONE);

        // Both sign-up buttons start hidden; setupButtons decides which one becomes visible.
        binding.btGoogleLogin.setVisibility(View.GONE);
        binding.btPhLogin.setVisibility(View.GONE);

        binding.introTextPager.setBoundaryCaching(true);
        UiUtils.makeStatusBarTextLight(getActivity());
    }

    private void setupViewModelObserver() {
        // Acts only when ageVerified already has a value. AgeInvalid shows the underage dialog,
        // while AgeUnknown and AgeValid both continue the pending flow. For example, a Phone flow
        // with AgeUnknown runs ageVerifiedPhoneAction.
        mViewModel.getValue().getAgeFlow().observe(getViewLifecycleOwner(), ageFlow -> {
            if (mViewModel.getValue() != null && mViewModel.getValue().getAgeVerified().getValue() != null) {
                Runnable onVerifiedAge = (() -> {
                    switch (ageFlow) {
                        case Login:
                            ageVerifiedOpenLoginScreen();
                            break;
                        case Google:
                            ageVerifiedGoogleAction();
                            break;
                        case Phone:
                            ageVerifiedPhoneAction();
                            break;
                        case Invite:
                            ageVerifiedInviteAction();
                            break;
                        default:
                            break;
                    }
                });
                AgeResult ageResult = mViewModel.getValue().getAgeVerified().getValue();
                switch (ageResult) {
                    case AgeInvalid:
                        ageNotVerified();
                        break;
                    case AgeUnknown:
                    case AgeValid:
                        onVerifiedAge.run();
                        break;
                    default:
                        break;
                }
            }
        });
        // LOADING and SUCCESS hide the reconnect view, but a SUCCESS with null data shows it
        // again, just like ERROR.
        mViewModel.getValue().getData().observe(getViewLifecycleOwner(), eventIntro -> {
            if (eventIntro.getStatus() == Status.LOADING) {
                binding.vgReconnect.getRoot().setVisibility(View.GONE);
            } else if (eventIntro.getStatus() == Status.SUCCESS) {
                binding.vgReconnect.getRoot().setVisibility(View.GONE);
                if (eventIntro.getData() != null) {
                    mIntroPresenter.process(eventIntro.getData());
                } else {
                    binding.vgReconnect.getRoot().setVisibility(View.VISIBLE);
                }
            } else if (eventIntro.getStatus() == Status.ERROR) {
                binding.vgReconnect.getRoot().setVisibility(View.VISIBLE);
            }
        });
        mViewModel.getValue().getSignIn().observe(getViewLifecycleOwner(), eventLogin -> {
            if (eventLogin.getStatus() == com.zalrito.shared.Status.LOADING) {
            } else if (eventLogin.getStatus() == com.zalrito.shared.Status.SUCCESS) {
            } else if (eventLogin.getStatus() == Status.ERROR) {
            }
        });
    }

    /**
     * Loads only while attached to an activity; onRetryClicked reuses this guard.
     */
    private void loadData() {
        if (isAdded() && getActivity() != null) {
            mViewModel.getValue().loadIntro();
        }
    }

    private void onInviteAction() {
        mViewModel.getValue().checkAgeIfRequired(requireActivity(), IntroViewModel.AgeFlow.Invite);
    }

    private void onPhoneAction() {
        mViewModel.getValue().checkAgeIfRequired(requireActivity(), IntroViewModel.AgeFlow.Phone);
    }

    /**
     * Needs loaded intro data; when it is missing, the early return also skips resetAgeCheck. The
     * bottom sheet receives the presenter together with the invite entry of the invite config.
     */
    private void ageVerifiedInviteAction() {
        if (mViewModel.getValue().getData().getValue() == null || mViewModel.getValue().getData().getValue().getData() == null)
            return;

        ICInvite invite = mViewModel.getValue().getData().getValue().getData().getInvite();
        if (invite != null) {
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Intro.InviteScreenApplyWithCode.getValue(), null);
            // With a null invite no sheet is shown, but the age check is still reset below.
            BottomSheetInviteFragment.Companion.instance(mIntroPresenter, invite.getInvite())
                    .show(getParentFragmentManager(), "BottomSheetInviteFragment");
        }
        // Reset the age check flag
        mViewModel.getValue().resetAgeCheck();
    }

    /**
     * Mirrors the Google path, except that the reminder's yes button logs no event of its own.
     */
    private void ageVerifiedPhoneAction() {
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Intro.LandingPagePhoneClick.getValue(), null);
        if (LoginSource.Companion.isPreviousSourcePhone()) {
            loginWithPhone();
        } else {
            showPreviousLoginDialog("Phone number", (dialog, which) -> loginWithPhone());
        }
        mViewModel.getValue().resetAgeCheck();
    }

    private void loginWithPhone() {
        // Opens the phone screen only when phone codes are present; a null captcha key is passed
        // on as "unknown".
        if (mIntroPresenter.getIntro() != null && mIntroPresenter.getIntro().getPhoneCodes() != null) {
            FragmentManager fm = getParentFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            PhoneFragment fragment = PhoneFragment.Companion
                    .instance(mIntroPresenter.getIntro().getPhoneCodes(),
                            mIntroPresenter.getIntro().getCaptchaKey() == null ? "unknown" : mIntroPresenter.getIntro().getCaptchaKey());
            // The four animations are enter, exit, pop-enter and pop-exit, so going back reverses
            // the slide.
            transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            transaction.replace(R.id.container, fragment, "intro-tag");
            transaction.addToBackStack("intro-tag");
            // commitAllowingStateLoss lets the commit run even after the activity state is saved,
            // at the cost of the transaction being lost if that state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Opens the login screen only when the intro has a login config, and passes it the whole
     * intro.
     */
    private void ageVerifiedOpenLoginScreen() {
        if (mIntroPresenter.getIntro() != null && mIntroPresenter.getIntro().getLogin() != null) {
            FragmentManager fm = getParentFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            LoginFragment fragment = LoginFragment.newInstance(mIntroPresenter.getIntro());
            transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            transaction.replace(R.id.container, fragment, "intro-tag");
            transaction.addToBackStack("intro-tag");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The popup event is logged before the intro null check, so it is recorded even when no dialog
     * appears.
     */
    private void showPreviousLoginDialog(String methodTye, DialogInterface.OnClickListener listenerYes) {
        mAnalyzer.getValue().logEvent(AnalyzerEventNames.Intro.SourceReminderPopup.getValue(), null);
        ICIntro intro = mIntroPresenter.getIntro();
        if (intro == null) return;
        String titleIntro = intro.getLogoutReminderTitle();
        String source = ICDataStorage.getInstance().getLoginSource();
        String title = TextUtils.isEmpty(titleIntro) ? getString(R.string.important) : titleIntro;
        String messageIntro = intro.getLoginReminder(source);
        // A server template has %source% and %target% replaced. For example, with source "Phone"
        // and target "Google", "You used %source%, use %target%?" becomes "You used Phone, use
        // Google?". An empty template falls back to the string resource formatted with the same
        // two values.
        String message = TextUtils.isEmpty(messageIntro)
                ? getString(R.string.previously_auth, source, methodTye)
                : messageIntro.replace("%source%", source).replace("%target%", methodTye);
        String yesIntro = intro.getLoginReminderYesLabel();
        String yesBtn = TextUtils.isEmpty(yesIntro) ? getString(android.R.string.yes) : yesIntro;
        String noIntro = intro.getLoginReminderNoLabel();
        String noBtn = TextUtils.isEmpty(noIntro) ? getString(android.R.string.no) : noIntro;

        new AlertDialog.Builder(getContext(), R.style.ProfilePromptSheetTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yesBtn, listenerYes)
                .setNegativeButton(noBtn, (dialog, which) -> {
                    final Map<String, String> params = new HashMap<>();
                    params.put("Source", source);
                    params.put("Target", methodTye);
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Intro.SourceReminderNo.getValue(), params);
                })
                .create()
                .show();
    }

    private void onRetryClicked() {
        binding.vgReconnect.getRoot().setVisibility(View.GONE);
        loadData();
    }

    /**
     * Holds the measured height of the buttons group plus the terms text, taken on the first
     * layout after the invite buttons are set up. It is 0 until then.
     */
    private int calculatedButtonsY = 0;
    /**
     * Measured heights are only known after layout, so this waits for a global layout pass,
     * applies the title margins and then unregisters itself, which makes it run once per
     * registration.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            calculatedButtonsY =
                    binding.vgBothButtons.getMeasuredHeight() + binding.tvTos.getMeasuredHeight();
            completeTitlesLayout();
            binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    };

    /**
     * Builds one slide page. The bottom-right title starts transparent until completeTitlesLayout
     * fades it in. The top-left title sits 90dp plus the status bar height from the top; at
     * density 3 with a 72px status bar that is 270 + 72 = 342px.
     */
    private View generateSlide(ViewGroup parent, ICSlide slide) {
        FrIntroSlideBinding vgIntroSlide = FrIntroSlideBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        vgIntroSlide.tvTitleTopLeft.setText(UiUtils.fromHtml(slide.getText()));
        vgIntroSlide.tvTitleBottomRight.setText(UiUtils.fromHtml(slide.getText2()));
        vgIntroSlide.tvTitleBottomRight.setAlpha(0f);
        int statusOffset = UiUtils.getStatusBarHeight(vgIntroSlide.tvTitleTopLeft.getContext());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vgIntroSlide.tvTitleTopLeft.getLayoutParams();
        lp.topMargin = (int) UiUtils2.Companion.dpToPx(vgIntroSlide.tvTitleTopLeft.getContext(), 90) + statusOffset;
        vgIntroSlide.tvTitleTopLeft.setLayoutParams(lp);

        String image = slide.getFront();
        ImageViewExtKt.loadImage(vgIntroSlide.imFront, this, image);
        return vgIntroSlide.getRoot();
    }

    /**
     * Lifts each slide's bottom-right title above the buttons by 30dp plus calculatedButtonsY and
     * fades it in over 200ms. At density 2 with 400px of buttons the margin is 60 + 400 = 460px.
     * This is the only place where these titles get their alpha restored.
     */
    private void completeTitlesLayout() {
        for (int i = 0; i < binding.introFlipper.getChildCount(); i++) {
            View child = binding.introFlipper.getChildAt(i);
            View titleBottomRight = child.findViewById(R.id.tv_title_bottom_right);
            int shift = (int) UiUtils2.Companion.dpToPx(child.getContext(), 30);
            if (titleBottomRight != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleBottomRight.getLayoutParams();
                lp.bottomMargin = shift + calculatedButtonsY;
                titleBottomRight.setLayoutParams(lp);
                titleBottomRight.invalidate();
                titleBottomRight.animate().alpha(1f).setDuration(200).start();
            }
        }
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    @Override
    public void setupTos(ICTos tos) {
        // The terms text shows only with a non-empty label, and links inside it are routed to the
        // deep link handler.
        if (tos != null && !TextUtils.isEmpty(tos.getLabel())) {
            binding.tvTos.setVisibility(View.VISIBLE);
            UiUtils.setTextViewHTML(binding.tvTos, tos.getLabel(), urlSpan -> DeepLink.handleDeepLink(urlSpan.getURL()));
        } else {
            binding.tvTos.setVisibility(View.GONE);
        }
    }

    @Override
    public void inviteCodeApplied() {
        // After a code is applied, sign-up continues with phone when registration allows it and
        // with Google otherwise. Both go through the age check.
        if (mIntroPresenter.allowPhoneRegistration()) {
            onPhoneAction();
        } else {
            onGoogleAction();
        }
    }

    @Override
    public void setupButtons(ICButtons buttons, boolean showBack, boolean allowPhoneLogin) {
        // INVISIBLE keeps the invite buttons' space in the layout, while GONE would remove it.
        binding.normalButtons.setVisibility(View.VISIBLE);
        binding.inviteButtons.setVisibility(View.INVISIBLE);

        if (buttons == null) {
            binding.btTopRight.setVisibility(View.GONE);
            binding.btPhLogin.setVisibility(View.GONE);
            binding.btGoogleLogin.setVisibility(View.GONE);
            return;
        }

        if (buttons.getSignin() != null && !TextUtils.isEmpty(buttons.getSignin().getLabel())) {
            binding.btTopRight.setVisibility(View.VISIBLE);
            // Only the showBack branch changes the click listener; the other branch keeps
            // whichever listener was last set, initially the login action from bindViews.
            if (showBack) {
                binding.btTopRight.setText(mIntroPresenter.getBack());
                binding.btTopRight.setOnClickListener(v -> mIntroPresenter.showInviteButtons());
            } else {
                binding.btTopRight.setText(UiUtils.fromHtml(buttons.getSignin().getLabel()));
            }
        } else {
            binding.btTopRight.setVisibility(View.GONE);
        }

        List<ICIntroButton> signupButtons = new ArrayList<>();

        // Each call looks at only one of phone or Google, so the other button's visibility is left
        // as it already was.
        if (allowPhoneLogin) {
            if (buttons.getPhone() != null && !TextUtils.isEmpty(buttons.getPhone().getLabel())) {
                signupButtons.add(buttons.getPhone());
                binding.btPhLogin.setVisibility(View.VISIBLE);
                binding.btPhLogin.setText(UiUtils.fromHtml(buttons.getPhone().getLabel()));
            } else {
                binding.btPhLogin.setVisibility(View.GONE);
            }
        } else {
            if (buttons.getGoogle() != null && !TextUtils.isEmpty(buttons.getGoogle().getLabel())) {
                signupButtons.add(buttons.getGoogle());
                binding.btGoogleLogin.setVisibility(View.VISIBLE);
                binding.btGoogleLogin.setText(UiUtils.fromHtml(buttons.getGoogle().getLabel()));
            } else {
                binding.btGoogleLogin.setVisibility(View.GONE);
            }
        }

        // ICIntroButton's natural ordering decides the order; each button is then moved to its
        // sorted index in normalButtons. With phone allowed the list is just the phone button, so
        // it moves to index 0.
        Collections.sort(signupButtons);
        for (int i = 0; i < signupButtons.size(); i++) {
            ICIntroButton button = signupButtons.get(i);
            if ("phone".equals(button.getAction())) {
                ViewGroup.LayoutParams phoneLP = binding.btPhLogin.getLayoutParams();
                // The view is removed before it is added back, since a view cannot have two
                // parents, and its layout params are reused.
                binding.normalButtons.removeView(binding.btPhLogin);
                binding.normalButtons.addView(binding.btPhLogin, i, phoneLP);
            } else if ("google".equals(button.getAction())) {
                ViewGroup.LayoutParams googleLP = binding.btGoogleLogin.getLayoutParams();
                binding.normalButtons.removeView(binding.btGoogleLogin);
                binding.normalButtons.addView(binding.btGoogleLogin, i, googleLP);
            }
        }
    }

    /**
     * Reads the signup, invite and login entries without null checks, so all three must be present
     * in the invite.
     */
    @Override
    public void setUpInviteButtons(ICInvite invite) {

        binding.normalButtons.setVisibility(View.INVISIBLE);
        binding.btTopRight.setVisibility(View.GONE);
        binding.inviteButtons.setVisibility(View.VISIBLE);

        // The apply button appears only when the signup entry is not marked hidden. On tap it
        // takes the same phone-or-Google branch as inviteCodeApplied.
        binding.applyMembershipBtn.setVisibility(!invite.getSignup().getHidden() ? View.VISIBLE : View.GONE);
        binding.applyMembershipBtn.setText(invite.getSignup().getTitle());
        binding.applyMembershipBtn.setOnClickListener(v -> {
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Intro.InviteScreenApplyNow.getValue(), null);
            if (mIntroPresenter.allowPhoneRegistration()) {
                onPhoneAction();
            } else {
                onGoogleAction();
            }
        });

        binding.applyInviteBtn.setText(invite.getInvite().getTitle());
        binding.applyInviteBtn.setOnClickListener(v -> onInviteAction());

        binding.inviteLoginBtn.setText(invite.getLogin().getTitle());
        binding.inviteLoginBtn.setOnClickListener(v -> onLoginAction());

        // Each call adds the one-shot listener, which measures the buttons and positions the slide
        // titles after the next layout.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    public void setupSlides(ArrayList<ICSlide> slides, int interval) {
        // Clears any earlier slides first, so each call rebuilds the flipper; an empty list leaves
        // it empty with no animations set.
        binding.introFlipper.removeAllViews();
        if (slides.size() > 0) {
            Animation in = new AlphaAnimation(0.0f, 1.0f);
            in.setInterpolator(new DecelerateInterpolator());
            // Incoming slides fade in over 1000ms, while outgoing ones wait 750ms and then fade
            // out over 1000ms, so the two fades overlap.
            in.setDuration(1000);

            Animation out = new AlphaAnimation(1.0f, 0.0f);
            out.setInterpolator(new AccelerateInterpolator());
            out.setStartOffset(750);
            out.setDuration(1000);

            binding.introFlipper.setInAnimation(in);
            binding.introFlipper.setOutAnimation(out);

            for (int i = 0; i < slides.size(); i++) {
                binding.introFlipper.addView(generateSlide(binding.introFlipper, slides.get(i)));
            }
            // The interval is in seconds; 5 gives a 5000ms flip interval. Flipping starts right
            // away only when there is more than one slide, and a non-positive interval sets no
            // auto start.
            if (interval > 0) {
                binding.introFlipper.setAutoStart(true);
                binding.introFlipper.setFlipInterval(interval * 1000);
                if (slides.size() > 1) {
                    binding.introFlipper.startFlipping();
                }
            }
        }
    }
}
