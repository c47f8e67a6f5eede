/*
 * Shows app-level feedback over any subclass screen: top snackbar toasts, dialog alerts,
 * bottom-sheet alerts, fullscreen alert activities and screening alert slides. Requests arrive
 * through EventBus @Subscribe handlers and through the ToastIntent stream observed in onCreate.
 * Alerts are scheduled on the shared static Handler with short delays. Until mCanShowAlerts turns
 * true, an incoming alert is kept as the postponed runnable, and the splash-finished event or
 * processPostponedAlert later replays it. Every toast builds a new TopSnackbar sized to status bar
 * plus toolbar height and stores it in mTopSnackbar, so the most recent one can be checked,
 * delayed behind or dismissed.
 */
package com.zalrito.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrito.R;
import com.zalrito.components.alerts.bottomsheet.AlertSheetFragment;
import com.zalrito.components.fullscreenalert.FullscreenAlertActivity;
import com.zalrito.components.splash.SplashAnimationFinishedEvent;
import com.zalrito.components.toasts.ToastsHelper;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.AlertFragment;
import com.zalrito.fragment.ScreeningAlertFragment;
import com.zalrito.navigation.NavigationIntent;
import com.zalrito.navigation.NavigationManager;
import com.zalrito.service.event.ShowAlertEvent;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.service.event.deeplinks.OpenActivityEvent;
import com.zalrito.service.event.deeplinks.OpenEditProfileEvent;
import com.zalrito.service.event.messages.OpenConversation;
import com.zalrito.shared.models.registering.ICScreeningAlertSlide;
import com.zalrito.shared.models.registering.ShowScreeningAlertEvent;
import com.zalrito.shared.pojo.ICAlert;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICToast;
import com.zalrito.toasts.ToastIntent;
import com.zalrito.toasts.ToastsManager;
import com.zalrito.translations.domain.repositories.TranslationsRepository;
import com.zalrito.utils.FontsManager;
import com.zalrito.widget.TopSnackbar;

import java.util.List;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

/**
 * Acts as the AlertFragment listener so that a close click on the dialog alert comes back to
 * onActionClicked.
 */
public class BaseToastActivity extends NetworkConnectionActivity implements AlertFragment.AlertFragmentListener {

    /**
     * Static and created with the no-argument constructor, so it is tied to the Looper of the
     * thread that first loads this class and is shared by every instance. The code here cancels
     * only its own runnables, never the whole queue.
     */
    public static Handler mHandler = new Handler();

    /**
     * False until SplashAnimationFinishedEvent arrives. While false, showAlert stores its alert
     * instead of posting it.
     */
    protected boolean mCanShowAlerts = false;
    /**
     * mAlertRunnable is the newest alert that is scheduled or waiting. mPostponedAlertRunnable
     * points to the same object when that alert arrived before alerts were allowed.
     */
    private ShowAlertRunnable mAlertRunnable, mPostponedAlertRunnable;
    /**
     * Pending delayed toast, kept so that a newer toast can cancel it before it runs.
     */
    private ShowToastRunnable mShowToastRunnable;
    /**
     * The last snackbar created by any show method. It is used for the isShown check in
     * showToast(List) and for dismissal on ToastIntent.Hide.
     */
    private TopSnackbar mTopSnackbar;
    /**
     * Current alert fragments, kept so that a new alert can dismiss the old one first.
     */
    AlertFragment mAlertFragment;
    AlertSheetFragment mAlertSheetFragment;
    ScreeningAlertFragment mScreeningAlertFragment;

    public boolean canShowAlerts() {
        return mCanShowAlerts;
    }

    /**
     * Must be registered in onCreate, because the Activity Result API rejects registration once
     * the activity has reached STARTED.
     */
    private ActivityResultLauncher<Intent> mFullscreenAlertResult;

    /**
     * Koin lazy injection: each dependency is resolved on its first getValue call, not when the
     * activity is constructed.
     */
    private final Lazy<ToastsManager> mToastsManager = KoinJavaComponent.inject(ToastsManager.class);
    private final Lazy<TranslationsRepository> mTranslations = KoinJavaComponent.inject(TranslationsRepository.class);
    private final Lazy<NavigationManager> mNavigationManager = KoinJavaComponent.inject(NavigationManager.class);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen alert branch of showSingleAlert launches through this launcher, and its
        // result comes back to handleFullscreenAlertResult.
        mFullscreenAlertResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleFullscreenAlertResult);

        // The activity is passed as the owner, and each emitted ToastIntent is routed to the
        // private showToast(ToastIntent) overload.
        mToastsManager.getValue().observe(this, this::showToast);
    }

    /**
     * Dispatches on the concrete ToastIntent subtype. Any subtype not listed here is ignored.
     */
    private void showToast(ToastIntent toastIntent) {
        if (toastIntent instanceof ToastIntent.DateAtEightUnfinishedProposal) {
            // The translated text has its %name% placeholder replaced with the intent's user name.
            // For example, "Finish your proposal to %name%" with user name "Sam" becomes "Finish
            // your proposal to Sam". The action button opens the proposal screen through
            // NavigationManager.
            showUnfinishedProposalErrorToast(
                    mTranslations.getValue().dateAtEightTranslation().getBrowse().getUnfinishedProposalToast().replace("%name%", ((ToastIntent.DateAtEightUnfinishedProposal) toastIntent).getUserName()),
                    mTranslations.getValue().dateAtEightTranslation().getBrowse().getUnfinishedProposalEdit(),
                    () -> mNavigationManager.getValue().navigate(new NavigationIntent.OpenDateAtEightProposal(null, true, false))
            );
        } else if (toastIntent instanceof ToastIntent.DateAtEightError) {
            // The intent's code is looked up in the client error translations. If the lookup
            // yields null, showWarning falls back to getDefaultWarningMessage().
            showWarning(mTranslations.getValue().clientErrorsTranslation().get(((ToastIntent.DateAtEightError) toastIntent).getCode()));
        } else if (toastIntent instanceof ToastIntent.GenericTextError) {
            showWarning(((ToastIntent.GenericTextError) toastIntent).getText());
        } else if (toastIntent instanceof ToastIntent.GenericServerError) {
            showWarning(mTranslations.getValue().serverErrorTranslation());
        } else if (toastIntent instanceof ToastIntent.Hide) {
            // Dismisses only the most recently created snackbar.
            if (mTopSnackbar != null) {
                mTopSnackbar.dismiss();
            }
        }
    }

    /**
     * Acts only on RESULT_OK with a non-null data Intent. A non-empty "extra-action" string is
     * handed to DeepLink.handleDeepLink 300 ms later instead of inline.
     */
    private void handleFullscreenAlertResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            final String extraAction = result.getData().getStringExtra("extra-action");
            if (!TextUtils.isEmpty(extraAction)) {
                mHandler.postDelayed(() -> DeepLink.handleDeepLink(extraAction), 300);
            }
        }
    }

    /**
     * Replays a stored alert 150 ms later, but only once alerts are allowed. The postponed
     * reference is not cleared here; ShowAlertRunnable.run clears it when the alert actually
     * shows.
     */
    public void processPostponedAlert() {
        if (mCanShowAlerts && mPostponedAlertRunnable != null) {
            mHandler.postDelayed(mPostponedAlertRunnable, 150);
        }
    }

    /**
     * Shows only the first alert in the list and ignores the rest. A null or empty list, or a null
     * first element, does nothing.
     */
    protected void showAlert(List<ICAlert> alerts) {
        if (alerts == null || alerts.size() <= 0 || alerts.get(0) == null) {
            return;
        }

        // Any visible dialog or sheet alert, and any alert still pending, is dropped so that the
        // new alert replaces it.
        if (mAlertFragment != null) {
            mAlertFragment.dismissAllowingStateLoss();
            mAlertFragment = null;
        }

        if (mAlertSheetFragment != null) {
            mAlertSheetFragment.dismissAllowingStateLoss();
            mAlertSheetFragment = null;
        }

        if (mAlertRunnable != null) {
            mHandler.removeCallbacks(mAlertRunnable);
        }

        // mAlertRunnable is set even when the alert is postponed, so the splash-finished handler
        // can find it and post it. For example, an alert arriving before the splash ends is stored
        // here, and the splash event then posts it after 300 ms.
        mAlertRunnable = new ShowAlertRunnable(alerts.get(0));
        if (mCanShowAlerts) {
            mPostponedAlertRunnable = null;
            mHandler.postDelayed(mAlertRunnable, 150);
        } else {
            mPostponedAlertRunnable = mAlertRunnable;
        }
    }

    /**
     * This path is not gated by mCanShowAlerts. An empty list returns early; the caller has
     * already rejected a null list.
     */
    private void showScreeningAlert(List<ICScreeningAlertSlide> slides) {
        if (slides.size() <= 0) return;

        if (mScreeningAlertFragment != null) {
            mScreeningAlertFragment.dismissAllowingStateLoss();
            mScreeningAlertFragment = null;
        }

        // Shown 150 ms after the previous screening alert is dismissed. An IllegalStateException
        // from show(), such as one after the activity's state is saved, is caught and logged, and
        // the alert is dropped instead of crashing.
        mHandler.postDelayed(() -> {
            try {
                mScreeningAlertFragment = ScreeningAlertFragment.newInstance(slides);
                mScreeningAlertFragment.show(getSupportFragmentManager(), "ICScreeningAlert");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }, 150);
    }

    /**
     * Forced onto the UI thread. The destroyed/finishing check covers runnables that fire after
     * the activity has gone.
     */
    private void showSingleAlert(ICAlert alert) {
        runOnUiThread(() -> {
            if (isDestroyed() || isFinishing())
                return;

            // Branch order matters: a bottom-sheet alert wins even if its format is 1. Format 1
            // opens FullscreenAlertActivity, and any other format opens the AlertFragment dialog.
            if (alert.isBottomSheet()) {
                try {
                    mAlertSheetFragment = AlertSheetFragment.Companion.instance(alert, null);
                    mAlertSheetFragment.show(getSupportFragmentManager(), "AlertSheetFragment");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else if (alert.getFormat() == 1) {
                // The result of this launch is handled by handleFullscreenAlertResult, which may
                // fire a deep link.
                mFullscreenAlertResult.launch(FullscreenAlertActivity.Companion.instance(this, alert));
            } else {
                try {
                    mAlertFragment = AlertFragment.newInstance(alert);
                    mAlertFragment.show(getSupportFragmentManager(), "ICAlert");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses only the first toast. If a snackbar is on screen, the toast is deferred by 500 ms,
     * replacing any earlier deferred toast. When it runs, it shows without checking visibility
     * again, so it can appear over a snackbar that has not finished its 3000 ms duration.
     */
    protected void showToast(List<ICToast> toasts) {
        if (toasts != null && toasts.size() > 0) {

            if (mTopSnackbar != null && mTopSnackbar.isShown()) {
                if (mShowToastRunnable != null) {
                    mHandler.removeCallbacks(mShowToastRunnable);
                }
                mShowToastRunnable = new ShowToastRunnable(toasts.get(0));
                mHandler.postDelayed(mShowToastRunnable, 500);
            } else {
                showSingleToast(toasts.get(0));
            }
        }
    }

    /**
     * Branch order decides the style. "invite" comes first. Then any toast with a photo goes to
     * showPhotoInfo whatever its type, so an "error" with a photo gets the info style. Next come
     * "error", "incomplete" and "notice". A null type without a photo shows the info layout with
     * the placeholder icon, and any other type without a photo shows nothing.
     */
    private void showSingleToast(ICToast toast) {
        if ("invite".equals(toast.getType())) {
            ToastsHelper helper = new ToastsHelper();
            // The helper may return null, in which case nothing is shown and mTopSnackbar is left
            // null.
            mTopSnackbar = helper.createInviteInfoToast(this, toast.getText(), toast.getPhoto(), getDefaultInfoMessage());
            if (mTopSnackbar != null) {
                mTopSnackbar.show();
            }
        } else if (toast.getPhoto() != null) {
            showPhotoInfo(toast.getText(), toast.getPhoto(), toast.getType(), toast.getUserId(), toast.getUserName(), toast.getOpenLabel());
        } else if ("error".equals(toast.getType())) {
            showWarning(toast.getText());
        } else if ("incomplete".equals(toast.getType())) {
            showIncompleteWarning(toast.getText());
        } else if ("notice".equals(toast.getType())) {
            showInfo(toast.getText());
        } else if (toast.getType() == null) {
            showPhotoInfo(toast.getText(), toast.getPhoto(), null, "", null, null);
        }
    }

    private void showUnfinishedProposalErrorToast(String text, String message, Runnable action) {

        // The length argument given to make is overridden by setDuration(3000) on the next line.
        mTopSnackbar = TopSnackbar.make(getWindow().getDecorView(), text, 0);
        mTopSnackbar.setDuration(3000);
        mTopSnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        // The action first dismisses the snackbar and then runs the caller's action, here the
        // navigation to the proposal.
        mTopSnackbar.setAction(message, view -> {
            if (mTopSnackbar != null) {
                mTopSnackbar.dismiss();
            }

            action.run();
        });

        final View view = mTopSnackbar.getView();

        // Casts to FrameLayout.LayoutParams, relying on how TopSnackbar parents its view. The
        // height is the status bar plus the toolbar height. For example, 72 px plus 168 px gives
        // 240 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

        layoutParams.height = getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean);
        view.setLayoutParams(layoutParams);
        // Top padding is 70% of the status bar height, using integer division. For example, 72 *
        // 70 / 100 = 50 px. This variant is the only one that sets this padding.
        view.setPadding(0, getStatusBarHeight() * 70 / 100, 0, 0);

        view.setBackgroundResource(R.color.colorVermilion5);
        // Relies on the snackbar view containing Material's snackbar_text id, as every show method
        // here does.
        TextView snackTextView = view.findViewById(com.google.android.material.R.id.snackbar_text);

        snackTextView.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
        // Two lines here, while the other variants allow three.
        snackTextView.setLines(2);
        snackTextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        snackTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_toast, 0, 0, 0);
        snackTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.snackbar_button_padding));
        snackTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        mTopSnackbar.show();
    }

    public void showIncompleteWarning(String text) {
        // A null text falls back to the default warning string.
        mTopSnackbar = TopSnackbar.make(getWindow().getDecorView(), text == null ? getDefaultWarningMessage() : text, -1);
        mTopSnackbar.setDuration(3000);
        final View view = mTopSnackbar.getView();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean);
        view.setLayoutParams(layoutParams);

        view.setBackgroundResource(R.color.colorVermilion5);
        TextView snackTextView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        snackTextView.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
        snackTextView.setLines(3);
        snackTextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        // A lock icon sits on the left and the incomplete-profile icon on the right.
        snackTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_profile_white, 0, R.drawable.ic_incomplete_profile_toast, 0);
        snackTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.snackbar_button_padding));
        snackTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // The whole bar is clickable. It dismisses itself, navigates back, and then posts
        // OpenEditProfileEvent, in that order.
        view.setOnClickListener((v) -> {
            if (mTopSnackbar != null) {
                mTopSnackbar.dismiss();
            }
            onBackPressed();
            EventBus.getDefault().post(new OpenEditProfileEvent(null));
        });

        mTopSnackbar.show();
    }

    public void showWarning(String text) {
        // A plain error bar with a warning icon on the vermilion background, shown over this
        // activity's decor view.
        mTopSnackbar = TopSnackbar.make(getWindow().getDecorView(), text == null ? getDefaultWarningMessage() : text, -1);
        mTopSnackbar.setDuration(3000);
        final View view = mTopSnackbar.getView();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean);
        view.setLayoutParams(layoutParams);

        view.setBackgroundResource(R.color.colorVermilion5);
        TextView snackTextView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        snackTextView.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
        snackTextView.setLines(3);
        snackTextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        snackTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
        snackTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.snackbar_button_padding));
        snackTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        mTopSnackbar.show();
    }

    /**
     * Attaches to the dialog's own window so the bar is drawn above the dialog. With no dialog or
     * window, nothing is shown and mTopSnackbar keeps its previous value.
     */
    public void showWarning(DialogFragment dialogFragment, String text) {
        final Dialog dialog = dialogFragment.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            mTopSnackbar = TopSnackbar.make(dialog.getWindow().getDecorView(), text == null ? getDefaultWarningMessage() : text, -1);
            mTopSnackbar.setDuration(3000);
            final View view = mTopSnackbar.getView();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean);
            view.setLayoutParams(layoutParams);

            view.setBackgroundResource(R.color.colorVermilion5);
            TextView snackTextView = view.findViewById(com.google.android.material.R.id.snackbar_text);
            snackTextView.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
            snackTextView.setLines(3);
            snackTextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            snackTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
            snackTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.snackbar_button_padding));
            snackTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            mTopSnackbar.show();
        }
    }

    public void showInfo(String text) {
        // The info style uses the secondary colour and an info icon. A null text falls back to the
        // default info string.
        mTopSnackbar = TopSnackbar.make(getWindow().getDecorView(), text == null ? getDefaultInfoMessage() : text, 0);
        mTopSnackbar.setDuration(3000);
        final View view = mTopSnackbar.getView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean);
        view.setLayoutParams(layoutParams);

        view.setBackgroundResource(R.color.colorSecondary5);
        TextView snackTextView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        snackTextView.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
        snackTextView.setLines(3);
        snackTextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        snackTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
        snackTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.snackbar_button_padding));
        snackTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        mTopSnackbar.show();
    }

    /**
     * Used for photo toasts and null-type toasts. The action label and handler depend on type:
     * "message" opens a conversation, "like" opens the like activity, and other types get no
     * action button.
     */
    protected void showPhotoInfo(String text, final String photo, String type, final String userId, final String userName, String openLabel) {

        int whiteColor = ContextCompat.getColor(this, R.color.colorWhite);

        mTopSnackbar = TopSnackbar.make(getWindow().getDecorView(), text == null ? getDefaultInfoMessage() : text, 0);
        mTopSnackbar.setDuration(3000);
        mTopSnackbar.setActionTextColor(whiteColor);

        if ("message".equals(type)) {
            mTopSnackbar.setAction(openLabel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member is built when the button is clicked, from the userId and userName
                    // captured at creation time.
                    final ICMember member = new ICMember();
                    member.setName(userName);
                    member.setId(userId);
                    EventBus.getDefault().post(new OpenConversation(member));
                }
            });
        } else if ("like".equals(type)) {
            mTopSnackbar.setAction(openLabel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OpenActivityEvent("like", null));
                }
            });
        }

        final View view = mTopSnackbar.getView();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean);
        view.setLayoutParams(layoutParams);

        view.setBackgroundResource(R.color.colorSecondary5);
        TextView snackTextView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        snackTextView.setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
        snackTextView.setLines(3);
        snackTextView.setTextColor(whiteColor);

        // The placeholder icon is sized to three quarters of the toolbar height. For example, 168
        // px gives 126 px. It is shown until any photo replaces it.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_form_empty);
        int size = (int) (getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) * 3f / 4f);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
            // Only the left padding is zeroed so the icon sits flush; top, right and bottom
            // padding are kept.
            snackTextView.setPadding(0, snackTextView.getPaddingTop(), snackTextView.getPaddingRight(), snackTextView.getPaddingBottom());
        }
        // setCompoundDrawables uses the bounds set above rather than intrinsic size. A null
        // drawable leaves no left icon.
        snackTextView.setCompoundDrawables(drawable, null, null, null);

        if (photo != null) {
            // Only http and https URLs go through Glide. The isDestroyed check is there because
            // Glide.with on a destroyed activity throws.
            if ((photo.startsWith("https://") || photo.startsWith("http://")) && !isDestroyed()) {
                Glide.with(this).asBitmap().load(photo).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        // The swap is posted to the handler, and it targets the captured
                        // snackTextView, so a bitmap that arrives late only changes this
                        // snackbar's text view.
                        mHandler.post(() -> {
                            snackTextView.setPadding(0, snackTextView.getPaddingTop(), snackTextView.getPaddingRight(), snackTextView.getPaddingBottom());

                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            circularBitmapDrawable.setBounds(0, 0, size, size);
                            snackTextView.setCompoundDrawables(circularBitmapDrawable, null, null, null);
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            } else if (photo.equals("icon-search-settings")) {
                // This exact key selects a bundled filter icon, made circular at the same size.
                // Any other non-URL value keeps the placeholder.
                snackTextView.setPadding(0, snackTextView.getPaddingTop(), snackTextView.getPaddingRight(), snackTextView.getPaddingBottom());
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_settings_filter_small);
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), icon);
                circularBitmapDrawable.setCircular(true);
                circularBitmapDrawable.setBounds(0, 0, size, size);
                snackTextView.setCompoundDrawables(circularBitmapDrawable, null, null, null);
            }
        }
        // Padding and gravity are applied whichever icon ended up set.
        snackTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.snackbar_button_padding));
        snackTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        mTopSnackbar.show();
    }

    /**
     * Overridable fallbacks used when a toast's text is null.
     */
    protected String getDefaultWarningMessage() {
        return getString(R.string.default_warning_message);
    }

    protected String getDefaultInfoMessage() {
        return getString(R.string.default_info_message);
    }

    /**
     * Reports only the AlertFragment dialog. Sheet, fullscreen and screening alerts are not
     * counted.
     */
    public boolean isDisplayingAlert() {
        return mAlertFragment != null && mAlertFragment.isVisible();
    }

    @Override
    public void onActionClicked(View v) {
        // A null view is the close signal. Non-null clicks are not handled here.
        if (v == null) {
            // Close !
            if (mAlertFragment != null) {
                mAlertFragment.dismissAllowingStateLoss();
                mAlertFragment = null;
            }
        }
    }

    @Subscribe
    public void onEvent(ShowToastEvent event) {
        // Toast requests posted on EventBus take the same path as direct calls.
        showToast(event.getToasts());
    }

    @Subscribe
    public void onEvent(ShowAlertEvent event) {
        showAlert(event.getAlerts());
    }

    @Subscribe
    public void onEvent(ShowScreeningAlertEvent event) {
        // Null event or null slides are ignored. Empty lists are filtered in showScreeningAlert.
        if (event == null || event.getSlides() == null) {
            return;
        }

        showScreeningAlert(event.getSlides());
    }

    @Subscribe
    public void onEvent(SplashAnimationFinishedEvent event) {
        // Set before posting, so any showAlert call from now on schedules directly.
        mCanShowAlerts = true;

        // Posted so the dismiss and reschedule run on the handler's thread. The pending alert is
        // removed before being re-posted with a 300 ms delay, so it is not queued twice from here.
        mHandler.post(() -> {
            if (mAlertFragment != null) {
                mAlertFragment.dismissAllowingStateLoss();
                mAlertFragment = null;
            }

            if (mAlertRunnable != null) {
                mHandler.removeCallbacks(mAlertRunnable);
                mHandler.postDelayed(mAlertRunnable, 300);
            }
        });
    }

    /**
     * Wraps one alert so it can be posted, cancelled and compared by identity on mHandler.
     */
    private class ShowAlertRunnable implements Runnable {

        private final ICAlert mAlert;

        ShowAlertRunnable(ICAlert alert) {
            mAlert = alert;
        }

        @Override
        public void run() {
            // After showing, removeCallbacks drops any other queued copy of this runnable. That
            // copy could exist if both the splash handler and processPostponedAlert posted it, and
            // removing it keeps the alert from showing twice. Both references are then cleared.
            showSingleAlert(mAlert);

            if (mAlertRunnable != null) {
                mHandler.removeCallbacks(mAlertRunnable);
            }
            mAlertRunnable = null;
            if (mPostponedAlertRunnable != null) {
                mHandler.removeCallbacks(mPostponedAlertRunnable);
            }
            mPostponedAlertRunnable = null;
        }
    }

    /**
     * Deferred toast created by showToast(List); it shows its toast through the same dispatch as
     * an immediate toast.
     */
    private class ShowToastRunnable implements Runnable {
        private final ICToast mToast;

        ShowToastRunnable(ICToast toast) {
            mToast = toast;
        }

        @Override
        public void run() {
            showSingleToast(mToast);
        }
    }
}
