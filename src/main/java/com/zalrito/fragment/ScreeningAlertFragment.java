/*
 * Shows a full-screen dialog that plays the alert slides passed in its arguments, then either
 * closes itself after a delay or waits on a rating widget. onCreateView reads the slides and sizes
 * the root to the visible display frame. onResume fetches the first slide photo that has a URL on
 * a background task, and when that settles, whether it succeeds or fails, it starts the progress
 * bar and the slide chain. Each slide step posts the next one on a shared static handler every two
 * seconds, and only the last slide reveals the title, text, button and circle transition. The
 * button, the back key and the timed runnable all close through one method, which cancels the
 * pending close and notifies the hosting activity if it implements the listener interface.
 */
package com.zalrito.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.zalrito.R;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.enjoy.EnjoyWidget;
import com.zalrito.databinding.ScreeningAlertPopupFragmentBinding;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.models.registering.ICScreeningAlertSlide;
import com.zalrito.shared.pojo.ICRateWidget;
import com.zalrito.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.jdeferred.impl.DefaultDeferredManager;
import org.koin.java.KoinJavaComponent;

public class ScreeningAlertFragment extends DialogFragment {

    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    /**
     * The list is cast to ArrayList so it can go into the Bundle, so the caller must pass an
     * ArrayList or this line throws ClassCastException.
     */
    public static ScreeningAlertFragment newInstance(List<ICScreeningAlertSlide> mAlertSlides) {
        ScreeningAlertFragment fragment = new ScreeningAlertFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_SCREENING_ALERT, (ArrayList<? extends Parcelable>) mAlertSlides);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_SCREENING_ALERT = "arg-screening-alert";
    /**
     * Milliseconds each slide stays on screen; it also sets the total progress bar time, e.g.
     * three slides give 6000 ms.
     */
    private static final int DURATION_SLIDE = 2000;
    private static final long DURATION_FADE = 300;

    /**
     * Static, so every instance shares it; closeDialog removes only mCloseRunnable from it, and
     * slide steps already queued still run and rely on their isAdded checks.
     */
    private static final Handler mHandler = new Handler();
    /**
     * Written by the background loader in onResume and read only when slide 0 is populated.
     */
    private Bitmap mMemberPhotoBitmap = null;

    private List<ICScreeningAlertSlide> mAlertSlides;

    /**
     * Set by animateSlide and read by the rating widget's close action, so the restarted timer
     * uses the delay of the slide on screen.
     */
    private int mCurrentSlideIndex;

    /**
     * Keeps a second onResume, for example after the app returns from the background, from
     * starting the bar and slide chain again.
     */
    private boolean mSlidesStarted;

    private ScreeningAlertPopupFragmentBinding binding;
    private EnjoyWidget mEnjoyWidget;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen bounds, so the
            // content can draw under the system bars.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ScreeningAlertPopupFragmentBinding.inflate(inflater, container, false);

        binding.btButton.setOnClickListener(v -> closeDialog());

        if (getArguments() != null) {
            mAlertSlides = getArguments().getParcelableArrayList(ARG_SCREENING_ALERT);
            mCurrentSlideIndex = 0;
            // With a missing or empty list the dialog closes itself after 500 ms through the same
            // runnable the auto-close timer uses.
            if (mAlertSlides == null || mAlertSlides.isEmpty()) {
                // wrong screening alert
                mHandler.postDelayed(mCloseRunnable, 500L);
                return binding.getRoot();
            }

            if (getDialog() != null) {
                getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

                Activity activity = getActivity();
                ViewGroup view = activity.findViewById(android.R.id.content);
                View rootView = view.getChildAt(0);
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // The frame's right and bottom edges are used as width and height, e.g. a frame
                // from (0,63) to (1080,2280) gives 1080x2280, which includes the strip above the
                // frame's top.
                Point screenSize = new Point(r.right, r.bottom);

                ViewGroup.LayoutParams lp = binding.vgScreeningRoot.getLayoutParams();
                // The computed size is applied only when the root has no layout params yet;
                // otherwise its existing params are set back unchanged.
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(screenSize.x, screenSize.y);
                }
                binding.vgScreeningRoot.setLayoutParams(lp);

                if (getDialog().getWindow() != null) {
                    int flags = getDialog().getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // light status bar icons
                    getDialog().getWindow().getDecorView().setSystemUiVisibility(flags);
                    // The status bar colour is set only on API levels below 35.
                    if (Build.VERSION.SDK_INT < 35) {
                        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(binding.vgScreeningRoot.getContext(), R.color.colorPrimary5));
                    }
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //Back button was pressed, close the dialog
                        closeDialog();
                        return true;
                    } else return false; //Indicate that the keypress was not handled here.
                });

                final ConstraintLayout enjoyWidget = binding.vgEnjoy.getRoot();
                mEnjoyWidget = new EnjoyWidget(enjoyWidget, this);
                // After the rating widget closes, the button comes back only if the last slide
                // gave it text, and the auto-close timer starts for the current slide.
                mEnjoyWidget.setCustomCloseAction(() -> {
                    // show button again
                    if (!binding.btButton.getText().toString().isEmpty()) {
                        binding.btButton.setVisibility(View.VISIBLE);
                    }

                    startAutoCloseTimer(mAlertSlides.get(mCurrentSlideIndex));
                    return null;
                });
            }
            // Every content element starts transparent or hidden here, whether or not a dialog
            // exists, so the slides can fade them in later.
            prepareEnterAnimation();
        } else {
            // Without arguments there is nothing to show, so the dialog is dismissed at once.
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }

    private void prepareEnterAnimation() {
        binding.tvScreeningAlertTitle.setAlpha(0f);
        binding.tvScreeningAlertTitle.setVisibility(View.VISIBLE);
        binding.tvScreeningAlertText.setAlpha(0f);
        binding.tvScreeningAlertText.setVisibility(View.VISIBLE);
        binding.btButton.setAlpha(0f);
        binding.btButton.setVisibility(View.VISIBLE);
        binding.ivPhoto.setAlpha(0f);
        binding.bar.setAlpha(0f);
        // Both circles stay GONE until the last slide makes them visible.
        binding.vWhiteCircle.setVisibility(View.GONE);
        binding.vBlackCircle.setVisibility(View.GONE);
    }

    /**
     * One shared instance, so removeCallbacks can cancel exactly the pending empty-list close or
     * auto-close.
     */
    private final Runnable mCloseRunnable = this::closeDialog;

    private void closeDialog() {
        // This is cancelled first so that a timed close already queued cannot fire again after a
        // manual close.
        mHandler.removeCallbacks(mCloseRunnable);
        if (!isAdded()) return;

        if (getActivity() instanceof ScreeningAlertFragmentListener) {
            ScreeningAlertFragmentListener activity = (ScreeningAlertFragmentListener) getActivity();
            // The dialog is dismissed before the activity is notified.
            dismissAllowingStateLoss();
            activity.onScreeningActionClicked();
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // no slides were passed, the dialog is closing
        if (mAlertSlides == null) return;

        final int avatarResize = getResources().getDimensionPixelSize(R.dimen.screening_alert_image_size);

        // The callable runs off the main thread, so the blocking Glide get() is allowed here. The
        // always callback runs on success or failure and posts back to a view, so the slides start
        // on the UI thread even if loading throws.
        new DefaultDeferredManager().when(() -> {
            // download the first slide photo from server to memory
            List<Bitmap> photos = new ArrayList<>();
            for (int i = 0; i < mAlertSlides.size(); i++) {
                // if photo defined for this slide
                if (!TextUtils.isEmpty(mAlertSlides.get(i).getPhoto())) {
                    // The loop stops at the first slide that has a photo URL. If only slide 2 has
                    // one, that photo becomes the bitmap shown for slide 0.
                    Bitmap bitmap = Glide.with(this).asBitmap().load(mAlertSlides.get(i).getPhoto()).submit().get();
                    // The bitmap is scaled to a square of avatarResize pixels on each side,
                    // without filtering.
                    mMemberPhotoBitmap = Bitmap.createScaledBitmap(bitmap, avatarResize, avatarResize, false);
                    photos.add(bitmap);
                    break;
                }
            }
            return photos;
        }).always((state, result, rejected) -> binding.tvScreeningAlertTitle.post(() -> {
            // animation after photos loaded, or without them if loading failed
            if (mSlidesStarted) return;
            mSlidesStarted = true;
            startBarAnimation();
            animateSlide(mCurrentSlideIndex);
        }));
    }

    private void startBarAnimation() {
        if (!isAdded()) return;
        // show pagination bar and begin animation
        binding.bar.animate().alpha(1f).setDuration(DURATION_FADE).start();
        // The progress goes to 100 over all slides at once, e.g. four slides take 8000 ms. The
        // size is widened to long before the multiply.
        binding.bar.setProgressWithAnimation(100, (long) mAlertSlides.size() * DURATION_SLIDE);
    }

    private void finishBarAnimation() {
        if (!isAdded()) return;
        // fade pagination bar
        binding.bar.animate().alpha(0f).setDuration(DURATION_FADE).start();
    }

    private void animateSlide(int slideIndex) {
        if (!isAdded()) return;
        mCurrentSlideIndex = slideIndex;

        // load assets to UI
        populateCurrentSlide();

        // While another slide remains, the next step is queued DURATION_SLIDE later; with three
        // slides, steps run at 0, 2000 and 4000 ms, and the bar fades at the third.
        if (mAlertSlides.size() > mCurrentSlideIndex + 1) {
            // schedule next slide
            mHandler.postDelayed(() -> animateSlide(mCurrentSlideIndex + 1), DURATION_SLIDE);
        } else {
            // finish alert
            finishBarAnimation();
        }
    }

    private void populateCurrentSlide() {
        if (!isAdded()) return;
        // This check also covers an empty list, where index 0 is already out of range.
        if (mAlertSlides.size() <= mCurrentSlideIndex) return;

        // load photo
        binding.ivPhoto.animate().alpha(1f).setDuration(DURATION_FADE).start();
        // Only slide 0 sets the photo; later slides keep whatever image is already shown.
        if (mCurrentSlideIndex == 0) {
            if (mMemberPhotoBitmap != null) {
                binding.ivPhoto.setImageBitmap(mMemberPhotoBitmap);
            } else {
                final String defaultPhotoUrl = mAlertSlides.get(mCurrentSlideIndex).getPhoto();
                if (defaultPhotoUrl != null && !defaultPhotoUrl.isEmpty()) {
                    ImageViewExtKt.loadImage(binding.ivPhoto, this, defaultPhotoUrl);
                } else {
                    binding.ivPhoto.setImageResource(R.drawable.im_inactive_member);
                }
            }
        }
        // load shapes and final texts
        if (mCurrentSlideIndex == mAlertSlides.size() - 1) {
            // show animated circle
            binding.vWhiteCircle.setVisibility(View.VISIBLE);
            // DURATION_SLIDE / 2 is integer division, so the white circle grows 50 times over 1000
            // ms while the black circle and the photo shrink to nearly zero and are then hidden.
            binding.vWhiteCircle.animate().scaleY(50).scaleX(50).setDuration(DURATION_SLIDE / 2).start();
            binding.vBlackCircle.setVisibility(View.VISIBLE);
            binding.vBlackCircle.animate().scaleY((float) 0.00001).scaleX((float) 0.00001).setDuration(500L).withEndAction(() -> binding.vBlackCircle.setVisibility(View.GONE)).start();
            binding.ivPhoto.animate().scaleY((float) 0.00001).scaleX((float) 0.00001).setDuration(700L)
                    .withEndAction(() -> {
                        binding.ivPhoto.setVisibility(View.GONE);
                    }).start();

            int offset = getResources().getDimensionPixelSize(R.dimen.general_double_margin);

            // show title
            binding.tvScreeningAlertTitle.setText(mAlertSlides.get(mCurrentSlideIndex).getTitle());
            binding.tvScreeningAlertTitle.setTranslationY(offset);
            // The title, text, button and rating widget start after 400, 800, 1200 and 1600 ms, so
            // they appear one after another.
            binding.tvScreeningAlertTitle.animate().alpha(1f).translationY(0f).setStartDelay(DURATION_FADE + 100).setDuration(500L).start();

            // show text
            binding.tvScreeningAlertText.setText(UiUtils.fromHtml(mAlertSlides.get(mCurrentSlideIndex).getText()));
            binding.tvScreeningAlertText.setTranslationY(offset);
            binding.tvScreeningAlertText.animate().alpha(1f).translationY(0f).setDuration(500L).setStartDelay(800L).start();

            // show button
            if (!TextUtils.isEmpty(mAlertSlides.get(mCurrentSlideIndex).getButton())) {
                Spanned buttonText = UiUtils.fromHtml(mAlertSlides.get(mCurrentSlideIndex).getButton());
                binding.btButton.setText(buttonText);
                binding.btButton.setTranslationY(offset);
                binding.btButton.animate().alpha(1f).translationY(0f).setDuration(500L).setStartDelay(1200L).start();
            }

            // The timer starts here only when checkEnjoy returns false; otherwise it waits for the
            // rating widget's close action.
            if (!checkEnjoy(mAlertSlides.get(mCurrentSlideIndex))) {
                startAutoCloseTimer(mAlertSlides.get(mCurrentSlideIndex));
            }
        }
    }

    private void startAutoCloseTimer(ICScreeningAlertSlide slideData) {
        // close automatically
        String delay = slideData.getDelay();
        if (!TextUtils.isEmpty(delay)) {
            try {
                long delayInt = Long.parseLong(delay);
                mHandler.postDelayed(mCloseRunnable, delayInt * 1000);
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    private boolean checkEnjoy(ICScreeningAlertSlide slideData) {
        ICRateWidget enjoy = slideData.getEnjoy();
        if (enjoy != null) {
            // The widget setup is deferred through post on the root view, and the button is hidden
            // only if setupWith reports that the widget is shown.
            binding.getRoot().post(() -> {
                mEnjoyWidget.getRootView().setAlpha(0f);
                mEnjoyWidget.getRootView().setTranslationY(100);
                boolean enjoyNotHidden = mEnjoyWidget.setupWith(enjoy);

                if (enjoyNotHidden) {
                    mEnjoyWidget.getRootView().animate().alpha(1f).translationY(0).setDuration(500L).setStartDelay(1600L).start();
                    binding.btButton.setVisibility(View.GONE);
                }
            });
            // A non-null widget with a rate other than 1 holds off the auto-close timer; a rate of
            // 1 still starts it at once.
            return enjoy.getRate() != 1;
        }
        return false;
    }

    /**
     * Implemented by the host activity to be told after closeDialog dismisses the dialog.
     */
    public interface ScreeningAlertFragmentListener {
        void onScreeningActionClicked();
    }
}
