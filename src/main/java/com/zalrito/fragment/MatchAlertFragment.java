/*
 * Full-screen dialog that announces a match with the other member's photo and then offers a quick
 * chat message. newInstance stores the alert as an argument. onCreateView reads it, builds one
 * title view per word and hides the photos and chat input. onResume loads the photo in the
 * background and starts a timed sequence: the title words fade in, four enlarged copies of the
 * photo spring down to size, and the chat input then slides up. Closing, the back key and sending
 * all go through closeDialog, which reports to the host activity. EventBus keyboard events,
 * received between onStart and onStop, resize the root view.
 */
package com.zalrito.fragment;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.fragment.app.DialogFragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.bumptech.glide.Glide;
import com.zalrito.R;
import com.zalrito.activity.MainActivity;
import com.zalrito.components.likepopup.LikePopupActivity;
import com.zalrito.databinding.MatchAlertPopupFragmentBinding;
import com.zalrito.service.event.KeyboardHiddenEvent;
import com.zalrito.service.event.KeyboardShownEvent;
import com.zalrito.shared.pojo.ICMatchAlert;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;
import com.zalrito.widget.v5.BiggerTitleTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jdeferred.impl.DefaultDeferredManager;

public class MatchAlertFragment extends DialogFragment {

    private static final String ARG_MATCH_ALERT = "arg-match_alert";

    private MatchAlertPopupFragmentBinding binding;

    /**
     * Root height taken in onCreateView and put back when the keyboard hides.
     */
    private int mOriginalHeight = 0;
    /**
     * Content height cached on the first keyboard-shown event; zero means not yet taken.
     */
    private int mMinHeight = 0;

    private ICMatchAlert mAlert;
    /**
     * Bound to the looper of the thread that builds the fragment; it runs delayed spring starts
     * and keyboard resizes.
     */
    private final Handler mHandler = new Handler();

    public interface MatchAlertFragmentListener {
        /**
         * alertId is empty unless a message is being sent; message is null when the dialog is just
         * closed.
         */
        void onMatchActionClicked(String alertId, String message);
    }

    public static MatchAlertFragment newInstance(
            ICMatchAlert matchAlert
    ) {
        MatchAlertFragment fragment = new MatchAlertFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_MATCH_ALERT, matchAlert);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate so the theme is set before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomDialogTheme);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Lets the window draw under the status bar, which is why the close button's top
            // margin adds the status bar height below.
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MatchAlertPopupFragmentBinding.inflate(inflater, container, false);

        binding.ibClose.setOnClickListener(v -> closeDialog(false, null));
        binding.vgChatInput.ibSend.setOnClickListener(v -> onSendClicked());

        // The chat input stays hidden and 200 px lower until onSmallChatClicked animates it in.
        binding.vgChatInput.getRoot().setAlpha(0f);
        binding.vgChatInput.getRoot().setTranslationY(200f);

        binding.ivPhoto0.setAlpha(0f);
        // The central photo is the tap target; tapping it opens the chat input at once instead of
        // waiting for the ripples to finish.
        binding.ivPhoto0.setOnClickListener(v -> {
            binding.ivPhoto1.clearAnimation();
            binding.ivPhoto2.clearAnimation();
            binding.ivPhoto3.clearAnimation();
            binding.ivPhoto4.clearAnimation();

            onSmallChatClicked();
        });

        // Photos 1 to 4 start invisible at three times their size; startRippleAnimation fades them
        // in and springs them back to scale 1.
        binding.ivPhoto1.setAlpha(0f);
        binding.ivPhoto1.setScaleX(3f);
        binding.ivPhoto1.setScaleY(3f);

        binding.ivPhoto2.setAlpha(0f);
        binding.ivPhoto2.setScaleX(3f);
        binding.ivPhoto2.setScaleY(3f);

        binding.ivPhoto3.setAlpha(0f);
        binding.ivPhoto3.setScaleX(3f);
        binding.ivPhoto3.setScaleY(3f);

        binding.ivPhoto4.setAlpha(0f);
        binding.ivPhoto4.setScaleX(3f);
        binding.ivPhoto4.setScaleY(3f);

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                binding.ibClose.getLayoutParams();
        // Example: a 24 px status bar plus 11 dp keeps the button just below the status bar area.
        marginLayoutParams.topMargin = UiUtils.getStatusBarHeight(binding.getRoot().getContext()) +
                (int) UiUtils2.Companion.dpToPx(binding.getRoot().getContext(), 11f);
        binding.ibClose.setLayoutParams(marginLayoutParams);

        if (getArguments() != null) {
            mAlert = getArguments().getParcelable(ARG_MATCH_ALERT);
            if (mAlert == null) {
                // The view is still inflated and returned, so the rest of the dialog setup is
                // skipped only for the alert content.
                dismissAllowingStateLoss();
            } else {
                binding.vgChatInput.getRoot().setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(mAlert.getTitle())) {
                    // Splitting on single spaces gives each word its own view, so the appear
                    // animation can stagger them. Example: a three-word title yields three views,
                    // animated at 300, 500 and 700 ms.
                    String[] titleWords = mAlert.getTitle().split(" ");
                    for (String word : titleWords) {
                        BiggerTitleTextView titleView = new BiggerTitleTextView(binding.getRoot().getContext());
                        titleView.setTextSize(52f);
                        titleView.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorWhite));
                        titleView.setAllCaps(true);
                        titleView.setText(word);
                        titleView.setAlpha(0f);
                        titleView.setTranslationY(getResources().getDimensionPixelSize(R.dimen.general_double_margin));

                        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        titleLp.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.match_alert_title_spacing));
                        titleView.setLayoutParams(titleLp);

                        binding.vgTitles.addView(titleView);
                    }
                }

                //Chat input
                binding.vgChatInput.etMessage.setHint(mAlert.getPlaceholder());

                // The dialog already exists here because onCreateDialog runs before onCreateView.
                if (getDialog() != null && getActivity() != null) {
                    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

                    FrameLayout content = getActivity().findViewById(Window.ID_ANDROID_CONTENT);
                    View rootView = content.getChildAt(0);

                    Rect visibleFrame = new Rect();
                    rootView.getWindowVisibleDisplayFrame(visibleFrame);

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.vgMatchRoot.getLayoutParams();
                    if (layoutParams == null) {
                        // Used only when the inflated root has no params; it is sized to the
                        // visible display frame of the activity's content view.
                        layoutParams = new FrameLayout.LayoutParams(
                                visibleFrame.right,
                                visibleFrame.bottom
                        );
                    }
                    // Stores whatever height the params carry at this point, which the
                    // keyboard-hidden handler restores.
                    mOriginalHeight = layoutParams.height;
                    binding.vgMatchRoot.setLayoutParams(layoutParams);

                    //Use light status bar icons
                    if (getDialog().getWindow() != null) {
                        int flags = getDialog().getWindow().getDecorView().getSystemUiVisibility();
                        // Clearing the light-status-bar flag gives light icons, which show up over
                        // the dark photo background.
                        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        getDialog().getWindow().getDecorView().setSystemUiVisibility(flags);
                    }

                    getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Closing by back reports an empty id and a null message, the same as
                            // the close button.
                            closeDialog(false, null);
                            return true;
                        }

                        return false;
                    });
                }


                //Chat input
                binding.vgChatInput.etMessage.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The selected state is only visual; onSendClicked sends even when the
                        // text is empty.
                        binding.vgChatInput.ibSend.setSelected(s.length() > 0);
                    }
                });

                // Status bar colour is set only below that API level.
                if (getDialog() != null &&
                        getDialog().getWindow() != null &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    //transparent status bar for this screen
                    getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }
        } else {
            dismissAllowingStateLoss();
        }

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // The guard avoids a second registration when onStart runs again, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        super.onStart();
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The when block runs off the main thread, so Glide's blocking get() can wait for the
        // bitmap there. The URL is rewritten to ask for the larger image. Example: .../thumb/a.jpg
        // becomes .../main/a.jpg.
        new DefaultDeferredManager()
                .when(() -> {
                    List<Bitmap> results = new ArrayList<>();

                    String imageUrl = mAlert.getPhoto();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        results.add(
                                Glide.with(this)
                                        .asBitmap()
                                        .load(imageUrl.replaceAll("/thumb/", "/main/"))
                                        .submit()
                                        .get()
                        );
                    }

                    return results;
                }).done(results -> {
                    // Callbacks may arrive off the main thread, so view updates are posted to the
                    // root view.
                    binding.getRoot().post(() -> {
                        // An empty list means the alert had no photo URL, so the placeholder
                        // drawable is shown in every photo view.
                        if (results.isEmpty()) {
                            binding.ivPhoto0.setImageResource(R.drawable.im_inactive_member);
                            binding.ivPhoto0.setAlpha(1f);
                            binding.ivPhoto1.setImageResource(R.drawable.im_inactive_member);
                            binding.ivPhoto2.setImageResource(R.drawable.im_inactive_member);
                            binding.ivPhoto3.setImageResource(R.drawable.im_inactive_member);
                            binding.ivPhoto4.setImageResource(R.drawable.im_inactive_member);
                            startAppearAnimation();
                            return;
                        }

                        // The same bitmap fills all five views; the four enlarged copies form the
                        // ripple around the central photo.
                        Bitmap image = results.get(0);
                        binding.ivPhoto0.setImageBitmap(image);
                        binding.ivPhoto0.setAlpha(1f);

                        binding.ivPhoto1.setImageBitmap(image);
                        binding.ivPhoto2.setImageBitmap(image);
                        binding.ivPhoto3.setImageBitmap(image);
                        binding.ivPhoto4.setImageBitmap(image);

                        startAppearAnimation();
                    });
                }).fail(error -> binding.getRoot().post(() -> {
                    binding.ivPhoto0.setImageResource(R.drawable.im_inactive_member);
                    binding.ivPhoto0.setAlpha(1f);
                    binding.ivPhoto1.setImageResource(R.drawable.im_inactive_member);
                    binding.ivPhoto2.setImageResource(R.drawable.im_inactive_member);
                    binding.ivPhoto3.setImageResource(R.drawable.im_inactive_member);
                    binding.ivPhoto4.setImageResource(R.drawable.im_inactive_member);

                    startAppearAnimation();
                }));
    }

    private void onSendClicked() {
        // The message is trimmed, so input made only of spaces is sent as an empty string.
        closeDialog(true, binding.vgChatInput.etMessage.getText().toString().trim());
    }

    /**
     * Can run twice, from a tap on the photo and from the last ripple ending; each run animates to
     * the same end state.
     */
    private void onSmallChatClicked() {
        binding.vgChatInput.getRoot().animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(300)
                .start();

        binding.vgChatInput.etMessage.requestFocus();
        UiUtils.showSoftKeyboardForView(binding.vgChatInput.etMessage);
    }

    private void closeDialog(boolean isSendChat, String message) {
        // Skips everything once the fragment is detached, so late callbacks neither notify the
        // activity nor call dismiss().
        if (!isAdded()) return;

        if (getActivity() instanceof MatchAlertFragmentListener) {
            String alertId = "";
            if (isSendChat) {
                try {
                    // Any exception from getId is swallowed, leaving the id empty.
                    alertId = mAlert.getId();
                } catch (Exception ex) { }
            }

            ((MatchAlertFragmentListener) getActivity()).onMatchActionClicked(
                    alertId,
                    message
            );
        }
        dismiss();
    }

    /**
     * Title word i starts at 300 + 200·i ms. The photo ripples run from the outermost at 1000 ms
     * to photo 1 at 1750 ms, with the damping ratio falling from 1 to 0.5 for more bounce. Only
     * photo 1 opens the chat when it settles.
     */
    private void startAppearAnimation() {
        for (int i = 0; i < binding.vgTitles.getChildCount(); i++) {
            binding.vgTitles.getChildAt(i).animate()
                    .alpha(1f)
                    .translationY(0)
                    .setStartDelay(300 + i * 200L)
                    .setDuration(400)
                    .start();
        }

        startRippleAnimation(binding.ivPhoto4, 1000, 1f, null);
        startRippleAnimation(binding.ivPhoto3, 1150, 0.75f, null);
        startRippleAnimation(binding.ivPhoto2, 1400, 0.5f, null);
        startRippleAnimation(binding.ivPhoto1, 1750, 0.5f, this::onSmallChatClicked);
    }

    /**
     * The fade uses the view animator's start delay, and the springs are posted with the same
     * delay, so fade and scale begin together. Only the X spring carries the end callback, since
     * both springs settle at the same time.
     */
    private void startRippleAnimation(View view, long delay, float dampingRatio, Runnable onFinish) {
        view.animate()
                .alpha(1f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setStartDelay(delay)
                .setDuration(700)
                .start();

        mHandler.postDelayed(() -> {
            SpringAnimation scaleXAnim = createRippleSpring(view, DynamicAnimation.SCALE_X, dampingRatio);
            SpringAnimation scaleYAnim = createRippleSpring(view, DynamicAnimation.SCALE_Y, dampingRatio);

            if (onFinish != null) {
                scaleXAnim.addEndListener((animation, canceled, value, velocity) -> {
                    // A cancelled spring or a detached fragment does not open the chat input.
                    if (canceled || !isAdded()) return;

                    onFinish.run();
                });
            }

            scaleXAnim.start();
            scaleYAnim.start();
        }, delay);
    }

    private SpringAnimation createRippleSpring(View view, DynamicAnimation.ViewProperty property, float dampingRatio) {
        // The spring pulls the scale from its current value, 3 at first, toward 1. Stiffness 50 is
        // low, so it settles slowly.
        SpringAnimation scaleAnimation = new SpringAnimation(view, property, 1f);
        scaleAnimation.getSpring().setDampingRatio(dampingRatio);
        scaleAnimation.getSpring().setStiffness(50f);
        return scaleAnimation;
    }


    @Subscribe
    public void onEvent(KeyboardShownEvent event) {

        mHandler.post(() -> {
            // Enabling CHANGING makes the root animate its resize rather than jump.
            binding.vgMatchRoot.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            ViewGroup.LayoutParams layoutParams = binding.vgMatchRoot.getLayoutParams();
            // The first event reads the content height from the host activity and caches it. Later
            // events reuse that value. With any other host the current height is kept and cached.
            if (mMinHeight == 0) {
                if (getActivity() instanceof MainActivity) {
                    layoutParams.height = ((MainActivity) getActivity()).getContentHeight();
                } else if (getActivity() instanceof LikePopupActivity) {
                    layoutParams.height = ((LikePopupActivity) getActivity()).getContentHeight();
                }
                mMinHeight = layoutParams.height;
            } else {
                layoutParams.height = mMinHeight;
            }
            binding.vgMatchRoot.setLayoutParams(layoutParams);
        });
    }

    @Subscribe
    public void onEvent(KeyboardHiddenEvent event) {
        mHandler.post(() -> {
            // The handler may run after the dialog is dismissed, so the resize is applied only
            // while still added.
            if (isAdded()) {
                binding.vgMatchRoot.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
                ViewGroup.LayoutParams layoutParams = binding.vgMatchRoot.getLayoutParams();
                layoutParams.height = mOriginalHeight;
                binding.vgMatchRoot.setLayoutParams(layoutParams);
            }
        });
    }
}
