/*
 * Shows a server-supplied alert as a full-screen dialog. The alert arrives as a parcelable
 * argument, and configureAlert fills in the title, the HTML text, up to two action buttons, a
 * background or circular picture and optional confetti, then logs a show event. The card is shrunk
 * in onCreateView and again in onStart, then grows to full size in onResume. Button taps read the
 * deep-link action stored in the button's tag, log a click, may report the alert as opened through
 * the host's service, then follow the link and close. closeDialog notifies a listening host before
 * dismissing, and onStop restores the system UI flags captured at creation.
 */
package com.zalrito.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.activity.MainActivity;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.auth.BaseAuthActivity;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.service.callback.ICSimpleServiceCallback;
import com.zalrito.shared.extensions.view.ImageViewExtKt;
import com.zalrito.shared.models.alerts.ICAlertEvent;
import com.zalrito.shared.pojo.ICAlert;
import com.zalrito.shared.pojo.ICAlertButton;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class AlertFragment extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the alert and onCreateView reads it back, so the
     * alert survives fragment recreation.
     */
    private static final String ARG_ALERT = "arg-alert";

    /**
     * A host activity that implements this is told through onActionClicked each time closeDialog
     * runs while the fragment is added; the view passed is always null.
     */
    public interface AlertFragmentListener {
        void onActionClicked(View view);
    }

    /**
     * The value -1 means the activity's system UI flags were never captured, and onStop then
     * leaves them untouched.
     */
    private int mOriginalSystemUI = -1;
    /**
     * Filled from the default display in onCreateView and read again in onStart to size the root
     * group, so onCreateView must run first.
     */
    private DisplayMetrics mMetrics;
    private ViewGroup mRootGroup;
    private TextView mAlertTitleTextView;
    private TextView mAlertTextTextView;
    private Button mAlertButton;
    private Button mAlertButton2;
    private ImageButton mCloseButton;
    private ImageView mBackgroundImageView;
    private ImageView mPictureImageView;
    private ImageView mPictureIconView;
    private ViewGroup mAlertGroup;

    /**
     * Assigned only in onCreateView from the arguments; it stays null when the key is missing or
     * the parcel is null.
     */
    private ICAlert mAlert;

    /**
     * Koin resolves the analyzer lazily, on the first getValue() call in one of the log methods.
     */
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    public static AlertFragment newInstance(final ICAlert alert) {
        final AlertFragment fragment = new AlertFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_ALERT, alert);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Update internal style - needs to be called before onCreateView
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        mMetrics = new DisplayMetrics();
        final View view = inflater.inflate(R.layout.alert_popup_fragment, container, false);

        mRootGroup = view.findViewById(R.id.vg_root);
        // A tap on the dimmed area outside the card goes through closeActionTriggered, so a
        // permanent alert ignores it.
        mRootGroup.setOnClickListener(view1 -> closeActionTriggered());

        mAlertGroup = view.findViewById(R.id.vg_alert);
        // This empty listener consumes taps on the card itself, so they do not fall through to the
        // root group and close the dialog.
        mAlertGroup.setOnClickListener(view12 -> {
        });

        mAlertTitleTextView = view.findViewById(R.id.tv_alert_title);
        mAlertTextTextView = view.findViewById(R.id.tv_alert_text);

        mAlertButton = view.findViewById(R.id.bt_alert_action);
        // The action that runs reads its deep link from the button's tag, which configureButton
        // set.
        mAlertButton.setOnClickListener(view13 -> {
            UiUtils.setBusy(true, null, mAlertButton);
            primaryActionTriggered();
        });

        mAlertButton2 = view.findViewById(R.id.bt_alert_action2);
        mAlertButton2.setOnClickListener(view14 -> {
            UiUtils.setBusy(true, null, mAlertButton2);
            secondaryActionTriggered();
        });

        mCloseButton = view.findViewById(R.id.ib_alert_close);
        mCloseButton.setOnClickListener(view15 -> closeActionTriggered());

        mBackgroundImageView = view.findViewById(R.id.iv_background);
        mPictureImageView = view.findViewById(R.id.iv_picture);
        mPictureIconView = view.findViewById(R.id.iv_picture_icon);

        // Without an alert argument nothing is configured and the dialog is dismissed at once.
        if (getArguments() != null && getArguments().containsKey(ARG_ALERT)) {

            mAlert = getArguments().getParcelable(ARG_ALERT);
            if (mAlert != null) {
                configureAlert(mAlert);
            }

            // The metrics must be filled here, before the width and height are read below.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(mMetrics);

            // Make the background view group fill the screen below the status bar
            final ViewGroup.LayoutParams params = mRootGroup.getLayoutParams();
            if (params != null) {
                int statusBarHeight = 0;
                if (getActivity() instanceof BaseAuthActivity) {
                    statusBarHeight = ((BaseAuthActivity) getActivity()).getStatusBarHeight();
                }
                params.width = mMetrics.widthPixels;
                // For example, heightPixels 2340 with a 63 px status bar from a BaseAuthActivity
                // gives a root height of 2277. Any other host leaves the status bar height at 0.
                params.height = mMetrics.heightPixels - statusBarHeight;
                mRootGroup.setLayoutParams(params);
            }

            // Background image height follows the available width
            final ViewGroup.LayoutParams paramsBackgroundImageView = mBackgroundImageView.getLayoutParams();
            if (paramsBackgroundImageView != null) {
                // The height is 0.594 of the width left after a general margin on each side. For
                // example, a 1080 px width and a 48 px margin give (1080 - 96) * 0.594 = 584.5,
                // truncated to 584.
                paramsBackgroundImageView.height = (int) ((mMetrics.widthPixels - (getResources().getDimensionPixelSize(R.dimen.general_margin) * 2)) * 0.594F);
            }

            if (getDialog().getWindow() != null) {
                // Clearing the dialog decor's flags to 0 removes any inherited fullscreen or
                // light-bar flags for the dialog window.
                getDialog().getWindow().getDecorView().setSystemUiVisibility(0);
                // The status bar colour is set only below API 35 (VANILLA_ICE_CREAM); on newer
                // releases that call is skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.opaqueBlackColor2)));
            }

            // The back key always goes to closeDialog, which does not check the permanent flag.
            // Returning true consumes the key, so the dialog's own back handling does not run as
            // well.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeDialog();
                    return true;
                }
                return false;
            });

            // Prepare for animation
            prepareScale();

        } else {
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            dismissAllowingStateLoss();
        }

        // The activity's own decor flags are captured here so that onStop can put them back after
        // the dialog is gone.
        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
            mOriginalSystemUI = getActivity().getWindow().getDecorView().getSystemUiVisibility();
        }

        return view;
    }

    /**
     * A button with an empty label is hidden. Otherwise its action goes into the tag for the click
     * handlers. A custom background wins, and a border colour is applied only when there is no
     * custom background.
     */
    private void configureButton(final Button button, final ICAlertButton alertButton) {
        if (TextUtils.isEmpty(alertButton.getLabel())) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(UiUtils.fromHtml(alertButton.getLabel()));
            button.setTag(alertButton.getAction());
            final Drawable background = alertButton.getButtonBackground(button.getContext());
            if (background != null) {
                button.setBackground(background);
            }
            if (background == null && !TextUtils.isEmpty(alertButton.getBorderColor())) {
                // This relies on the button's default background being a StateListDrawable whose
                // current state is a GradientDrawable, otherwise the casts throw. mutate() keeps
                // the stroke change from reaching other buttons that share the same drawable
                // state.
                final StateListDrawable drawable = (StateListDrawable) button.getBackground().mutate();
                GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
                gradientDrawable.setStroke(button.getContext().getResources().getDimensionPixelSize(R.dimen.button_stroke_width),
                        Color.parseColor(alertButton.getBorderColor()));
                button.setBackground(drawable);
            }
            final int textColor = alertButton.getButtonTextColor();
            // A colour of 0 keeps the layout's text colour.
            if (textColor != 0) {
                button.setTextColor(textColor);
            }
            button.setVisibility(View.VISIBLE);
        }
    }

    private void configureAlert(final ICAlert alert) {
        // A permanent alert (value 1) has no close button, and closeActionTriggered also ignores
        // outside taps for it.
        if (alert.getPermanent() == 1) {
            mCloseButton.setVisibility(View.GONE);
        } else {
            mCloseButton.setVisibility(View.VISIBLE);
        }
        // Only the first two buttons are used; any more in the list are ignored. With no list, or
        // an empty one, both buttons are hidden.
        if (alert.getButtons() != null && alert.getButtons().size() > 0) {
            configureButton(mAlertButton, alert.getButtons().get(0));
            if (alert.getButtons().size() > 1) {
                configureButton(mAlertButton2, alert.getButtons().get(1));
            } else {
                mAlertButton2.setVisibility(View.GONE);
            }
        } else {
            mAlertButton.setVisibility(View.GONE);
            mAlertButton2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(alert.getColor())) {
            try {
                String backgroundColor = alert.getColor();
                // A bare hex value gets a '#' prefix, so "FF0000" becomes "#FF0000". If parsing
                // fails, the trace is printed and the background colour is left unchanged.
                if (!backgroundColor.startsWith("#")){
                    backgroundColor = "#" + backgroundColor;
                }
                mBackgroundImageView.setBackgroundColor(Color.parseColor(backgroundColor));
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(alert.getTitle())) {
            mAlertTitleTextView.setVisibility(View.GONE);
        } else {
            mAlertTitleTextView.setVisibility(View.VISIBLE);
            mAlertTitleTextView.setText(UiUtils.fromHtml(alert.getTitle().trim()));
        }
        if (TextUtils.isEmpty(alert.getText())) {
            mAlertTextTextView.setVisibility(View.GONE);
        } else {
            mAlertTextTextView.setVisibility(View.VISIBLE);
            // Without a link, existing anchors are made clickable. With a link, bold runs become
            // anchors to that link instead, and this branch does not trim the text.
            if (TextUtils.isEmpty(alert.getLink())) {
                // Underline the generic HTML links (<a>) and make them clickable
                final String htmlStringText = alert.getText().trim().replaceAll("<a", "<u><a").replaceAll("</a>", "</a></u>");
                // For example, <a href='x'>Go</a> becomes <u><a href='x'>Go</a></u>, so each
                // anchor is underlined.
                UiUtils.setTextViewHTML(mAlertTextTextView, htmlStringText, new UiUtils.SpanClickCaller() {
                    @Override
                    public void spanClicked(URLSpan span) {
                        // A tapped link is handed to DeepLink and the dialog then closes.
                        DeepLink.handleDeepLink(span.getURL());
                        closeDialog();
                    }
                }, true);
            } else {
                // If there is an action link, the bold (<b>) parts of the text become links to it
                final String htmlStringText = alert.getText().replaceAll("<b>", "<b><a href='" + alert.getLink() + "'>").replaceAll("</b>", "</a></b>");
                // With alert link L, <b>Save</b> becomes <b><a href='L'>Save</a></b>, so every
                // bold run opens the same link.
                UiUtils.setTextViewHTML(mAlertTextTextView, htmlStringText, new UiUtils.SpanClickCaller() {
                    @Override
                    public void spanClicked(URLSpan span) {
                        DeepLink.handleDeepLink(span.getURL());
                        closeDialog();
                    }
                });
            }
        }
        // A picture border switches to circular-picture mode, with a filled oval behind the
        // picture. Without it, the background image view gets a GIF when one is given, otherwise
        // the static background.
        if (!TextUtils.isEmpty(alert.getPictureBorder())) {
            // Unlike the background colour, this value gets no '#' prefix and no catch, so it must
            // already be a parseable colour string such as "#FF0000".
            final int backgroundColor = Color.parseColor(alert.getPictureBorder());
            final GradientDrawable circleDrawable = new GradientDrawable();
            circleDrawable.setShape(GradientDrawable.OVAL);
            circleDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.alert_picture_stroke_width), backgroundColor);
            circleDrawable.setColor(backgroundColor);
            mPictureImageView.setBackground(circleDrawable);
            if (!TextUtils.isEmpty(alert.getPicture())) {
                mPictureImageView.setVisibility(View.VISIBLE);
                ImageViewExtKt.loadImage(mPictureImageView, this, alert.getPicture());
                if (!TextUtils.isEmpty(alert.getPictureIcon())) {
                    mPictureIconView.setVisibility(View.VISIBLE);
                    ImageViewExtKt.loadImage(mPictureIconView, this, alert.getPictureIcon());
                } else {
                    // When no icon URL is given, the bundled boost drawable is shown, so the icon
                    // is visible whenever a picture is.
                    mPictureIconView.setVisibility(View.VISIBLE);
                    mPictureIconView.setImageResource(R.drawable.ic_boost);
                }
            }
        } else {
            if (!TextUtils.isEmpty(alert.getGif())) {
                ImageViewExtKt.loadGif(mBackgroundImageView, this, alert.getGif());
            } else {
                ImageViewExtKt.loadImage(mBackgroundImageView, this, alert.getBackground());
            }
        }

        if (!TextUtils.isEmpty(alert.getConfetti())) {
            // Glide is tied to this fragment, so the request follows its lifecycle. Confetti
            // starts only after the bitmap has arrived.
            Glide.with(this).asBitmap().load(alert.getConfetti()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    confettiImageLoaded(bitmap);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }

        // Log the show event after configuring the alert
        logShowEvent(alert.getCustomEvent(), alert.getId());
    }

    /**
     * Confetti starts one second after the image loads, and is skipped if by then the fragment is
     * no longer added or has no activity.
     */
    private void confettiImageLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // A Handler on the main looper ensures the views are touched on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Start the confetti after a short delay
        handler.postDelayed(() -> {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            final int iconSize = mRootGroup.getContext().getResources().getDimensionPixelSize(R.dimen.v4_alert_confetti_size);
            // The bitmap is scaled to a square of the confetti size, whatever its aspect ratio.
            final Bitmap confettiBitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true );
            final ConfettoGenerator confettoGenerator = new ConfettoGenerator() {
                @Override
                public Confetto generateConfetto(Random random) {
                    // Every confetto reuses the same scaled bitmap, so all pieces look alike.
                    return new BitmapConfetto(confettiBitmap);
                }
            };
            // The source is a point at the top of the screen, centred for the icon width. For
            // example, a 1080 px width and a 64 px icon give x = 540 - 32 = 508.
            final ConfettiSource confettiSource = new ConfettiSource(getResources().getDisplayMetrics().widthPixels / 2 - iconSize / 2, 0);
            // Emission runs for 5000 ms at rate 2.0 inside the root group, so the confetti is
            // drawn over the whole dialog.
            new ConfettiManager(mRootGroup.getContext(), confettoGenerator, confettiSource, mRootGroup)
                    .setEmissionDuration(5000)
                    .setEmissionRate(2.0f)
                    .setVelocityX(100.0f, 200.0f)
                    .setVelocityY(200.0f, 100.0f)
                    .setRotationalVelocity(180.0f, 180.0f)
                    .animate();
        }, 1000);
    }

    /**
     * The click is always logged first. The alert is reported as opened only when the host is both
     * a BaseAPIActivity with a service and a MainActivity. The dialog closes before any deep link
     * is followed.
     */
    private void primaryActionTriggered() {
        String action = null;
        if (mAlertButton.getTag() instanceof String) {
            action = (String) mAlertButton.getTag();
        }
        logPrimaryClickEvent(mAlert.getCustomEvent(), mAlert.getId());
        ICService service = null;
        if (getActivity() instanceof BaseAPIActivity) {
            service = ((BaseAPIActivity) getActivity()).getService();
        }
        if (service != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).performApiCall(service.openAlert(mAlert.getId()), new ICSimpleServiceCallback());
        }
        if (TextUtils.isEmpty(action)) {
            closeDialog();
        } else {
            closeDialog();
            DeepLink.handleDeepLink(action);
        }
    }

    /**
     * Unlike the primary action, the alert is reported as opened only when this button has an
     * action, and the deep link is followed before the dialog closes.
     */
    private void secondaryActionTriggered() {
        String action = null;
        if (mAlertButton2.getTag() instanceof String) {
            action = (String) mAlertButton2.getTag();
        }
        logSecondaryClickEvent(mAlert.getCustomEvent(), mAlert.getId());
        if (TextUtils.isEmpty(action)) {
            closeDialog();
        } else {
            ICService service = null;
            if (getActivity() instanceof BaseAPIActivity) {
                service = ((BaseAPIActivity) getActivity()).getService();
            }
            if (service != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).performApiCall(service.openAlert(mAlert.getId()), new ICSimpleServiceCallback());
            }
            DeepLink.handleDeepLink(action);
            closeDialog();
        }
    }

    private void closeActionTriggered() {
        // With no alert, outside taps and the close button still close the dialog; a permanent
        // alert blocks both.
        if (mAlert == null || mAlert.getPermanent() != 1) {
            closeDialog();
        }
    }

    /**
     * The near-zero scale hides the card until onResume animates it back to full size.
     */
    private void prepareScale() {
        mAlertGroup.setScaleX(0.001f);
        mAlertGroup.setScaleY(0.001f);
    }

    /**
     * The event name comes from the alert's custom event, and nothing is logged when it is empty.
     * The user's gender is attached under "Targeting" only when a session with a user exists.
     */
    private void logShowEvent(final ICAlertEvent customEvent, final String id) {
        final Map<String, String> map = new HashMap<>();
        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getUser() != null) {
            map.put("Targeting", "" + ICSessionStorage.getInstance().getSession().getUser().getGender());
        }
        if (customEvent != null && !TextUtils.isEmpty(customEvent.getShow())) {
            mAnalyzer.getValue().logEvent(customEvent.getShow(), map);
        }
    }

    /**
     * Same rules as logShowEvent, but the event name comes from the primary-action field.
     */
    private void logPrimaryClickEvent(final ICAlertEvent customEvent, final String id) {
        final Map<String, String> map = new HashMap<>();
        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getUser() != null) {
            map.put("Targeting", "" + ICSessionStorage.getInstance().getSession().getUser().getGender());
        }
        if (customEvent != null && !TextUtils.isEmpty(customEvent.getPrimaryAction())) {
            mAnalyzer.getValue().logEvent(customEvent.getPrimaryAction(), map);
        }
    }

    /**
     * Same rules as logShowEvent, but the event name comes from the secondary-action field.
     */
    private void logSecondaryClickEvent(final ICAlertEvent customEvent, final String id) {
        final Map<String, String> map = new HashMap<>();
        if (ICSessionStorage.getInstance().getSession() != null && ICSessionStorage.getInstance().getSession().getUser() != null) {
            map.put("Targeting", "" + ICSessionStorage.getInstance().getSession().getUser().getGender());
        }
        if (customEvent != null && !TextUtils.isEmpty(customEvent.getSecondaryAction())) {
            mAnalyzer.getValue().logEvent(customEvent.getSecondaryAction(), map);
        }
    }

    /**
     * The isAdded guard turns calls that arrive after detach, such as a late link tap, into no-ops
     * instead of dismissing a detached fragment.
     */
    public void closeDialog() {
        if (!isAdded()) {
            return;
        }
        // Notify the activity before dismissing the dialog
        if (getActivity() instanceof AlertFragmentListener) {
            ((AlertFragmentListener) getActivity()).onActionClicked(null);
        }
        dismiss();
    }

    @Override
    public void onStop() {
        // Flags are restored before super.onStop, and only if onCreateView captured them.
        if (mOriginalSystemUI != -1 && getActivity() != null) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUI);
        }
        super.onStop();
    }

    @Override
    public void onStart() {

        // This updates the LayoutParams object in place with the metrics from onCreateView,
        // without calling setLayoutParams again.
        final ViewGroup.LayoutParams params = mRootGroup.getLayoutParams();
        if (params != null) {
            int statusBarHeight = 0;
            if (getActivity() instanceof BaseAuthActivity) {
                statusBarHeight = ((BaseAuthActivity) getActivity()).getStatusBarHeight();
            }
            params.width = mMetrics.widthPixels;
            params.height = mMetrics.heightPixels - statusBarHeight;
        }

        // Reset the scale for the show animation
        prepareScale();

        // super.onStart, which shows the dialog, runs only while the fragment is added.
        if (isAdded()) {
            super.onStart();
        }

        // Use light status bar text
        UiUtils.makeStatusBarTextLight(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The card grows from the near-zero scale to full size over 300 ms.
        mAlertGroup.animate().scaleX(1.0F).scaleY(1.0F).setDuration(300).start();
    }
}
