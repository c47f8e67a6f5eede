/*
 * Base activity that turns EventBus events into on-screen feedback: snackbars, dialog alerts,
 * full-screen alerts and screening-alert dialogs. Each handler passes its list to a show method;
 * the alert and toast paths use only the first item, and each alert path dismisses any fragment
 * already present and posts the new display through the shared static Handler after a short delay.
 * Snackbars replace one another through mTopSnackbar, and a pending toast is held in
 * mShowToastRunnable so that a newer one can cancel it. Full-screen alerts report back through a
 * result launcher registered in onCreate, and that result may open a deep link.
 */
package com.zalrito.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrito.R;
import com.zalrito.components.fullscreenalert.FullscreenAlertActivity;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.AlertFragment;
import com.zalrito.fragment.ScreeningAlertFragment;
import com.zalrito.service.event.ShowAlertEvent;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.service.event.deeplinks.OpenActivityEvent;
import com.zalrito.service.event.messages.OpenConversation;
import com.zalrito.shared.models.registering.ICScreeningAlertSlide;
import com.zalrito.shared.models.registering.ShowScreeningAlertEvent;
import com.zalrito.shared.pojo.ICAlert;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICToast;
import com.zalrito.utils.UiUtils;
import com.zalrito.widget.TopSnackbar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base activity where we can show toast like snacks
 */
public class BaseToast2Activity extends BaseConfigurationActivity implements AlertFragment.AlertFragmentListener {

    /**
     * The handler
     */
    protected static Handler mHandler = new Handler();

    /**
     * The snackbar
     */
    private TopSnackbar mTopSnackbar;

    /**
     * The show toast runnable
     */
    private ShowToastRunnable mShowToastRunnable;

    /**
     * The alert fragment
     */
    AlertFragment mAlertFragment;
    /**
     * The current screening dialog, replaced each time a new screening event is shown.
     */
    ScreeningAlertFragment mScreeningAlertFragment;

    /**
     * Launches FullscreenAlertActivity; its result is delivered to handleFullscreenAlertResult.
     */
    private ActivityResultLauncher<Intent> mFullscreenAlertResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerForActivityResult must be called before the activity is started, so it is done
        // here; subclasses must call super.onCreate for showAlert's full-screen path to work.
        mFullscreenAlertResult=  registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleFullscreenAlertResult);
    }
    /**
     * Only an OK result with data that carries a non-empty extra-action string opens a deep link,
     * and it is posted 300 ms later rather than run at once; cancelled or empty results do
     * nothing.
     */
    private void handleFullscreenAlertResult(ActivityResult result) {
        if(result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String deepLinkUrl = result.getData().getStringExtra("extra-action");
            if(!TextUtils.isEmpty(deepLinkUrl)) {
                mHandler.postDelayed(() -> DeepLink.handleDeepLink(deepLinkUrl), 300);
            }
        }
    }
    /**
     * Show alert
     *
     * @param alerts the alerts
     */
    protected void showAlert(List<ICAlert> alerts) {
        // Null or empty lists and a null first entry are ignored; entries after the first are
        // never shown.
        if (alerts == null || alerts.size() <= 0 ||  alerts.get(0) == null) {
            return;
        }
        // The old dialog is dismissed even if state was already saved, so it is gone before the
        // new alert appears.
        if (mAlertFragment != null) {
            mAlertFragment.dismissAllowingStateLoss();
            mAlertFragment = null;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Format 1 opens the full-screen activity and every other format shows the dialog
                // fragment; both the format check and the launch happen when the runnable fires,
                // 150 ms after the call.
                if(alerts.get(0).getFormat() == 1) {
                    mFullscreenAlertResult.launch(FullscreenAlertActivity.Companion.instance(BaseToast2Activity.this, alerts.get(0)));
                } else {
                    // show() throws IllegalStateException once the fragment manager has saved
                    // state, for example if the activity went to the background during the 150 ms
                    // delay; the alert is then dropped and only logged.
                    try {
                        mAlertFragment = AlertFragment.newInstance(alerts.get(0));
                        mAlertFragment.show(getSupportFragmentManager(), "ICAlert");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 150);
    }

    /**
     * slides must be non-null, which the only caller ensures. An empty list shows nothing;
     * otherwise the previous screening dialog is dismissed and the whole list is shown 150 ms
     * later, with the same state-loss handling as showAlert.
     */
    private void showScreeningAlert(List<ICScreeningAlertSlide> slides) {
        if (slides.size() <= 0) return;
        if (mScreeningAlertFragment != null) {
            mScreeningAlertFragment.dismissAllowingStateLoss();
            mScreeningAlertFragment = null;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mScreeningAlertFragment = ScreeningAlertFragment.newInstance(slides);
                    mScreeningAlertFragment.show(getSupportFragmentManager(), "ICScreeningAlert");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }, 150);
    }

    /**
     * Show toast snack
     *
     * @param toasts the toasts
     */
    protected void showToast(List<ICToast> toasts) {
        // Only the first toast of the list is ever shown.
        if (toasts == null || toasts.size() <= 0) {
            return;
        }
        // If a snack is already visible, replace any pending toast and show the new one later
        if (mTopSnackbar != null && mTopSnackbar.isShown()) {
            // Cancelling the pending runnable means that, of several toasts arriving while a snack
            // is visible, only the last is shown, 500 ms after it arrived. For example, toasts at
            // 0 ms and 200 ms show just the second one, at 700 ms.
            if (mShowToastRunnable != null) {
                mHandler.removeCallbacks(mShowToastRunnable);
            }
            mShowToastRunnable = new ShowToastRunnable(toasts.get(0));
            mHandler.postDelayed(mShowToastRunnable, 500);
        } else {
            showSingleToast(toasts.get(0));
        }
    }

    /**
     * Show single toast
     *
     * @param toast to show
     */
    private void showSingleToast(ICToast toast) {
        // A photo takes priority over type. Without one, error becomes a warning snack, notice
        // becomes an info snack, a null type gets a photo-style snack with no photo, and any other
        // type shows nothing.
        if (toast.getPhoto() != null) {
            showPhotoInfo(toast.getText(),
                    toast.getPhoto(),
                    toast.getType(),
                    toast.getUserId(),
                    toast.getUserName(),
                    toast.getOpenLabel());
        } else if ("error".equals(toast.getType())) {
            showWarning(toast.getText());
        } else if ("notice".equals(toast.getType())) {
            showInfo(toast.getText());
        } else if (toast.getType() == null) {
            // Show toast info without photo
            showPhotoInfo(toast.getText(), toast.getPhoto(), null, "", null, null);
        }
    }

    /**
     * Show warning info
     *
     * @param message the message
     */
    public void showWarning(String message) {
        // The snack view is sized to the status bar height plus the toolbar height, so it spans
        // both.
        mTopSnackbar = TopSnackbar.make(getWindow().getDecorView(),
                message == null ? getDefaultWarningMessage() : message, -1);
        View view = mTopSnackbar.getView();
        // Relies on the snack view having FrameLayout params; other params would throw
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.height = UiUtils.getStatusBarHeight(this) + UiUtils.getToolBarHeight(this);
        view.setLayoutParams(params);
        view.setBackgroundResource(R.color.colorVermilion5);

        TextView snackTextView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        snackTextView.setTextColor(getResources().getColor(R.color.colorWhite));
        snackTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
        snackTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.snackbar_button_padding));
        snackTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        mTopSnackbar.show();
    }

    /**
     * Show info, can display toast notice
     *
     * @param message to show
     */
    protected void showInfo(String message) {
        // Same layout as showWarning, differing only in its background colour, icon and default
        // message.
        mTopSnackbar = TopSnackbar.make(getWindow().getDecorView(),
                message == null ? getDefaultInfoMessage() : message, -1);
        View view = mTopSnackbar.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.height = UiUtils.getStatusBarHeight(this) + UiUtils.getToolBarHeight(this);
        view.setLayoutParams(params);
        view.setBackgroundResource(R.color.colorSecondary5);

        TextView snackTextView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        snackTextView.setTextColor(getResources().getColor(R.color.colorWhite));
        snackTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
        snackTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.snackbar_button_padding));
        snackTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        mTopSnackbar.show();
    }

    /**
     * Show toast info
     *
     * @param message  to show
     * @param photoUrl the photo url
     */
    protected void showPhotoInfo(String message,
                                 String photoUrl,
                                 String type,
                                 final String userId,
                                 final String userName,
                                 String label) {
        // The 3000 ms duration set just below overrides the -1 passed here.
        mTopSnackbar = TopSnackbar.make(getWindow().getDecorView(),
                message == null ? getDefaultInfoMessage() : message, -1);
        mTopSnackbar.setDuration(3000);
        mTopSnackbar.setActionTextColor(getResources().getColor(R.color.colorWhite));
        // Only the message and like types get an action button with the given label. A message tap
        // posts OpenConversation with a member built from userId and userName, and a like tap
        // posts OpenActivityEvent.
        if ("message".equals(type)) {
            mTopSnackbar.setAction(label, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ICMember member = new ICMember();
                    member.setName(userName);
                    member.setId(userId);
                    EventBus.getDefault().post(new OpenConversation(member));
                }
            });
        } else if ("like".equals(type)) {
            mTopSnackbar.setAction(label, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new OpenActivityEvent("like", null));
                }
            });
        }
        View view = mTopSnackbar.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.height = UiUtils.getStatusBarHeight(this) + UiUtils.getToolBarHeight(this);
        view.setLayoutParams(params);
        view.setBackgroundResource(R.color.colorSecondary5);

        final TextView snackTextView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        snackTextView.setTextColor(getResources().getColor(R.color.colorWhite));

        // A placeholder icon is shown at once and replaced by the circular photo when Glide
        // delivers it. Its side is three quarters of the toolbar height, so 56 px gives (int)(3 ×
        // 56 / 4) = 42 px.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_form_empty);
        final int size = (int) (3f * UiUtils.getToolBarHeight(this) / 4f);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
            // Start padding is zeroed so the icon sits flush with the edge; the other paddings are
            // kept as they were.
            snackTextView.setPadding(0, snackTextView.getPaddingTop(),
                        snackTextView.getPaddingRight(), snackTextView.getPaddingBottom());
        }
        snackTextView.setCompoundDrawables(drawable, null, null, null);
        // The Glide request is tied to this activity's lifecycle, and onResourceReady may run
        // after show(), which then swaps the icon on the visible snack.
        if (null != photoUrl) {
            Glide.with(this)
                    .asBitmap()
                    .load(photoUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            snackTextView.setPadding(0, snackTextView.getPaddingTop(),
                                    snackTextView.getPaddingRight(), snackTextView.getPaddingBottom());
                            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            roundedDrawable.setCircular(true);
                            roundedDrawable.setBounds(0, 0, size, size);
                            snackTextView.setCompoundDrawables(roundedDrawable, null, null, null);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }
        snackTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.snackbar_button_padding));
        snackTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        mTopSnackbar.show();
    }

    /**
     * @return the default warning message
     */
    protected String getDefaultWarningMessage() {
        return getString(R.string.default_warning_message);
    }

    /**
     * @return the default info message
     */
    protected String getDefaultInfoMessage() {
        return getString(R.string.default_info_message);
    }

    /**
     * @return true if the user is viewing an alert dialog
     */
    public boolean isDisplayingAlert() {
        // True only while the dialog-style alert is visible; full-screen alerts and screening
        // dialogs are not counted.
        return mAlertFragment != null && mAlertFragment.isVisible();
    }

    // ALERT FRAGMENT LISTENER
    @Override
    public void onActionClicked(View view) {
        // Only a null view dismisses the alert here; this listener ignores clicks that pass a
        // non-null view.
        if (view == null) {
            if (mAlertFragment != null) {
                mAlertFragment.dismissAllowingStateLoss();
                mAlertFragment = null;
            }
        }
    }

    /**
     * These handlers receive posts only while this instance is registered with EventBus.
     */
    @Subscribe
    public void onEvent(ShowToastEvent event) {
        showToast(event.getToasts());
    }

    @Subscribe
    public void onEvent(ShowAlertEvent event) {
        showAlert(event.getAlerts());
    }

    @Subscribe
    public void onEvent(ShowScreeningAlertEvent event) {
        // A null event or a null slide list is dropped here, which is what lets showScreeningAlert
        // skip its own null check.
        if (event == null || event.getSlides() == null) return;

        showScreeningAlert(event.getSlides());
    }

    /**
     * The show toast runnable
     */
    private class ShowToastRunnable implements Runnable {
        /**
         * The toast captured when the runnable was scheduled; it is shown even if the earlier
         * snack has been dismissed by then.
         */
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
