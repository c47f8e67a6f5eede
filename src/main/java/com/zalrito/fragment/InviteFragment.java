/*
 * Shows an invite screen whose content is fetched from the service for one entry Type, then lets
 * the user share an invite code by email, SMS, a messaging app, the Facebook SDK's MessageDialog
 * or a generic share chooser. onCreateView reads the Type argument, binds views, sizes the status
 * bar spacer, prepares the spinner and share dialog, and starts loadData. The load response fills
 * the titles, icon and per-channel labels, or reveals a retry group on error. Tapping a channel or
 * the icon goes through getInviteCode, which stores the chosen ShareWithType on one shared
 * callback before the request, so onSuccess knows which open method to run.
 */
package com.zalrito.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.service.callback.GetInviteCodeCallback;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.shared.pojo.ICInvite;
import com.zalrito.shared.pojo.ICInviteCode;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;
import com.zalrito.utils.facebook.FacebookEventService;
import com.zalrito.view.WaveView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import retrofit2.Response;

public class InviteFragment extends BaseFragment implements View.OnClickListener, StatusbarUpdater {

    /**
     * Bundle key whose value must be a Type constant, because onCreateView casts it directly.
     */
    public static final String ARG_TYPE = "arg_type";

    @BindView(R.id.tv_slide_title)
    protected TextView mSlideTitleView;
    @BindView(R.id.tv_slide_text)
    protected TextView mSlideTextView;
    @BindView(R.id.tv_whatsapp)
    protected TextView mWhatsappView;
    @BindView(R.id.tv_sms)
    protected TextView mSmsView;
    @BindView(R.id.tv_email)
    protected TextView mEmailView;
    @BindView(R.id.tv_facebook)
    protected TextView mFacebookView;
    @BindView(R.id.iv_icon)
    protected ImageButton mIconImageView;

    @BindView(R.id.statusbar)
    protected View mStatusbarView;

    @BindView(R.id.srl_invite)
    protected SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.ll_reconnect)
    protected ViewGroup mReconnectGroup;
    /**
     * Entry point whose value string is sent to getInvites; stays MENU when there are no arguments
     * or the key is absent.
     */
    private Type mType = Type.MENU;

    @BindView(R.id.tv_title)
    protected TextView mTitleTextView;

    @BindView(R.id.v_wave)
    protected WaveView mWaveView;

    @BindView(R.id.vg_wave)
    protected ViewGroup mWaveGroup;

    @BindView(R.id.v_status_overlay)
    protected View mOverlay;

    @BindView(R.id.c_toolbar)
    protected View mToolbar;

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(getActivity());
        UiUtils.makeStatusBarTextLight(getActivity());
    }

    /**
     * Where the invite screen was opened from; value is the string sent to the service and matched
     * by typeForString.
     */
    public enum Type {

        INVITE("invite"),
        MENU("menu"),
        MESSAGE("message"),
        VIEW("view"),
        WINK("wink"),
        MATCH("match"),
        SETTINGS("settings"),
        LINK("link"),
        WIDGET("widget");

        public String value;

        Type(String type) {
            this.value = type;
        }

    }

    private FacebookEventService mFacebookEventService;



    /**
     * Share channel; value is sent to getInviteCode, and the constant picks which open method runs
     * on success.
     */
    public enum ShareWithType {

        STANDARD("message"),
        WHATSAPP("whatsapp"),
        EMAIL("email"),
        SMS("sms"),
        FACEBOOK("messenger");

        public String value;

        ShareWithType(String type) {
            this.value = type;
        }

    }

    /**
     * Posted with a delay so that a fast response never flashes the spinner.
     */
    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    /**
     * Removing first keeps at most one pending post, so a repeated call restarts the one-second
     * delay instead of stacking. For example, calls at 0 ms and 600 ms show the spinner at 1600
     * ms.
     */
    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    /**
     * Cancelling the pending post matters: without it, a response arriving within the second would
     * still turn the spinner on a moment later and leave it spinning.
     */
    private void hideLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Share dialog created once per view; its results reach the registered callback through
     * mCallbackManager, which onActivityResult feeds.
     */
    private MessageDialog mMessageDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fr_invite, container, false);

        // The service used by loadData and getInviteCode comes from the hosting activity.
        if (getActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity) getActivity()).getService();
        }

        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_TYPE)) {
                // The cast throws ClassCastException if the bundle holds anything but a Type under
                // ARG_TYPE.
                mType = (Type) getArguments().get(ARG_TYPE);
            } else {
                mType = Type.MENU;
            }
        }
        // Binding must come before any use of the annotated views below; FacebookEventService
        // takes its context from a bound view.
        ButterKnife.bind(this, root);

        mFacebookEventService = new FacebookEventService(mStatusbarView.getContext());

        // Each link of the session chain is checked, so the wave is set up only when the user has
        // a curve; otherwise the wave view is left untouched.
        if (ICSessionStorage.getInstance().getSession() != null &&
                ICSessionStorage.getInstance().getSession().getUser() != null &&
                ICSessionStorage.getInstance().getSession().getUser().getCurve() != null) {
            mWaveView.setupWith(ICSessionStorage.getInstance().getSession().getUser().getCurve());
        }

        // The spacer takes the real status bar height because applyStatusbarStyle makes the bar
        // transparent and content draws beneath it.
        ViewGroup.LayoutParams params = mStatusbarView.getLayoutParams();
        params.height = UiUtils.getStatusBarHeight(mStatusbarView.getContext());
        mStatusbarView.setLayoutParams(params);

        mSwipeLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorAccent
        );
        // Disabled so the user cannot pull to refresh; the layout serves only as a spinner driven
        // by showDelayedLoader and hideLoader.
        mSwipeLayout.setEnabled(false);

        // Buttons for apps that are not installed are hidden, so onClick never routes a share to
        // an app that cannot receive it.
        if (!isPackageAvailable("com.facebook.orca")) {
            mFacebookView.setVisibility(View.GONE);
        }
        if (!isPackageAvailable("com.whatsapp")) {
            mWhatsappView.setVisibility(View.GONE);
        }

        // Only errors get a reaction; success and cancel are accepted silently.
        mCallbackManager = CallbackManager.Factory.create();
        mMessageDialog = new MessageDialog(this);
        mMessageDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result sharerResult) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                // Shows the SDK error message with a single OK button that only dismisses the
                // dialog.
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.error_sending_data)
                        .setMessage(e.getMessage())
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                dialog.show();
            }
        });

        // Spinner scheduled before the request, so a load taking over a second shows it.
        showDelayedLoader();
        loadData();

        UiUtils.applyCircleElevationWithLightShadow(mIconImageView, getResources().getDimension(R.dimen.general_quarter_margin));

        // Must run after binding, since it resizes bound views.
        validateOldScreens();

        return root;
    }

    /**
     * Compacts the layout when width divided by height exceeds 0.52. For example, 1080x1920 gives
     * 0.5625, so the icon shrinks to 80dp with half a margin on top, line spacing tightens and the
     * wave area becomes 150dp tall. A 1080x2340 screen gives about 0.46 and keeps the layout.
     */
    private void validateOldScreens() {
        DisplayMetrics metrics = mIconImageView.getContext().getResources().getDisplayMetrics();
        float ratio = (float) metrics.widthPixels / (float) metrics.heightPixels;
        if (ratio > 0.52f) {
            int margin = (int) mIconImageView.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mIconImageView.getLayoutParams();
            params.topMargin = margin / 2;
            params.bottomMargin = margin;
            params.width = (int) UiUtils2.Companion.dpToPx(mIconImageView.getContext(), 80f);
            params.height = (int) UiUtils2.Companion.dpToPx(mIconImageView.getContext(), 80f);
            mIconImageView.setLayoutParams(params);


            // Zero extra spacing with a 1.1 multiplier.
            mSlideTitleView.setLineSpacing(0, 1.1f);
            mSlideTextView.setLineSpacing(0, 1.1f);

            ViewGroup.LayoutParams layoutParams = mWaveGroup.getLayoutParams();
            layoutParams.height = (int) UiUtils2.Companion.dpToPx(mWaveGroup.getContext(), 150f);
            mWaveGroup.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs an invite-screen event on every resume, not only on first creation.
        mFacebookEventService.logAppInvite();

        UiUtils.hideSoftKeyboardFromView(getView());
    }

    /**
     * Requests content for mType.value. Both outcomes clear the busy overlay and spinner; only the
     * error path shows the reconnect group.
     */
    private void loadData() {
        performApiCall(mService.getInvites(mType.value), new ICServiceCallback<ICInvite>() {
            @Override
            public void onSuccess(Response<ICInvite> response) {
                setBusy(false, mOverlay, null, null);
                hideLoader();

                ICInvite model = response.body();
                // A null body counts as success with nothing updated, so the views keep their
                // previous content.
                if (model != null) {
                    mTitleTextView.setText(model.getTitle());

                    // Icon hidden when its URL is empty; otherwise it is loaded asynchronously and
                    // pulsed with an 8000L argument.
                    if (TextUtils.isEmpty(model.getIcon())) {
                        mIconImageView.setVisibility(View.GONE);
                    } else {
                        ImageLoader.getInstance().displayImage(model.getIcon(), mIconImageView);
                        mIconImageView.setVisibility(View.VISIBLE);
                        UiUtils2.Companion.startPulseAnimation(mIconImageView, 8000L);
                    }

                    if (TextUtils.isEmpty(model.getContentTitle())) {
                        mSlideTitleView.setVisibility(View.GONE);
                    } else {
                        // Server-provided title and text are rendered as HTML.
                        mSlideTitleView.setText(Html.fromHtml(model.getContentTitle()));
                        mSlideTitleView.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(model.getContentText())) {
                        mSlideTextView.setVisibility(View.GONE);
                    } else {
                        mSlideTextView.setText(Html.fromHtml(model.getContentText()));
                        mSlideTextView.setVisibility(View.VISIBLE);
                    }


                    // Channel labels come from the server and are set even on buttons hidden for
                    // missing apps.
                    mWhatsappView.setText(model.getWhatsapp());
                    mEmailView.setText(model.getEmail());
                    mFacebookView.setText(model.getMessenger());
                    mSmsView.setText(model.getSms());
                }
            }

            @Override
            public void onError(Response<ICInvite> response, Throwable t) {
                setBusy(false, mOverlay, null, null);
                hideLoader();
                // onRetryClicked hides this group again and repeats the load.
                mReconnectGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The icon shares through the generic chooser and, unlike the channel buttons, is not gated by
     * isOnline.
     */
    @OnClick(R.id.iv_icon)
    protected void onIconClicked() {
        getInviteCode(ShareWithType.STANDARD);
    }

    @OnClick(R.id.b_retry)
    protected void onRetryClicked() {
        mReconnectGroup.setVisibility(View.GONE);
        showDelayedLoader();
        loadData();
    }

    /**
     * A single instance serves every share request, and each getInviteCode call overwrites its
     * mType. If two requests overlap, both responses act on the latest channel.
     */
    private GetInviteCodeCallback mGetCodeCallback = new GetInviteCodeCallback() {

        ShareWithType mType;

        @Override
        public void setType(ShareWithType type) {
            mType = type;
        }

        @Override
        public void onSuccess(Response<ICInviteCode> response) {
            hideLoader();
            setBusy(false, mOverlay, null, null);

            // The body may be null; openMailApp and openStandardShare then do nothing.
            ICInviteCode code = response.body();
            switch (mType) {
                case EMAIL:
                    openMailApp(code);

                    // Each channel logs its own label after its share intent is started.
                    mFacebookEventService.logAppInviteAction("Email");

                    break;
                case SMS:
                    openSMSApp(code);
                    mFacebookEventService.logAppInviteAction("SMS");
                    break;
                case WHATSAPP:
                    openWhatsApp(code);
                    mFacebookEventService.logAppInviteAction("Whatsapp");
                    break;
                case FACEBOOK:
                    openFacebookApp(code);
                    mFacebookEventService.logAppInviteAction("Messenger");
                    break;
                case STANDARD:
                    openStandardShare(code);
                    mFacebookEventService.logAppInviteAction("Standard");
                    break;
            }
        }

        @Override
        public void onError(Response<ICInviteCode> response, Throwable t) {
            // On failure only the busy state is cleared; no message is shown.
            hideLoader();
            setBusy(false, mOverlay, null, null);
        }
    };

    /**
     * The spinner and overlay are set first, and the type goes on the callback before the request,
     * so the response reads the right channel.
     */
    private void getInviteCode(ShareWithType type) {
        showDelayedLoader();
        setBusy(true, mOverlay, null, null);

        mGetCodeCallback.setType(type);
        performApiCall(mService.getInviteCode(type.value), mGetCodeCallback);
    }


    @Override
    public void onClick(View v) {
        // While offline, taps are ignored entirely, with no request and no message.
        if (ICApplication.get().isOnline()) {
            switch (v.getId()) {
                case R.id.tv_whatsapp:
                    getInviteCode(ShareWithType.WHATSAPP);
                    break;
                case R.id.tv_sms:
                    getInviteCode(ShareWithType.SMS);
                    break;
                case R.id.tv_facebook:
                    getInviteCode(ShareWithType.FACEBOOK);
                    break;
                case R.id.tv_email:
                    getInviteCode(ShareWithType.EMAIL);
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The four channel views get their listener here, while the icon, retry and back clicks
        // come from the binding annotations.
        mWhatsappView.setOnClickListener(this);
        mSmsView.setOnClickListener(this);
        mEmailView.setOnClickListener(this);
        mFacebookView.setOnClickListener(this);
    }

    /**
     * Joins every message, each followed by the line separator. On Android, messages "Hi" and
     * "Join" give "Hi\nJoin\n". ACTION_SENDTO with a mailto: URI limits the chooser to email apps.
     */
    private void openMailApp(ICInviteCode code) {
        if (isAdded() && code != null) {
            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, code.getTitle());
            String message = "";
            for (String s : code.getMessages()) {
                message = String.format("%s%s%s",
                        message,
                        s,
                        System.getProperty("line.separator")
                );
            }
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }
    }

    /**
     * ACTION_SEND with text/plain lets any app accepting plain text appear in the chooser.
     */
    private void openStandardShare(ICInviteCode code) {
        if (isAdded() && code != null) {
            Intent Email = new Intent(Intent.ACTION_SEND);
            Email.setType("text/plain");
            Email.putExtra(Intent.EXTRA_SUBJECT, code.getTitle());
            String message = "";
            // only the first message is shared
            for (String s : code.getMessages()) {
                message = String.format("%s%s%s",
                        message,
                        s,
                        System.getProperty("line.separator")
                );
                break;
            }
            Email.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(Email, "Share..."));
        }
    }

    /**
     * Uses the joined messages as the link description. The link is URL-decoded before parsing, so
     * "%3A" becomes ":". Nothing happens when the dialog cannot show link content, and a decoding
     * failure is only logged.
     */
    private void openFacebookApp(ICInviteCode code) {
        if (isAdded()) {

            String message = "";
            for (String s : code.getMessages()) {
                message = String.format("%s%s%s",
                        message,
                        s,
                        System.getProperty("line.separator")
                );
            }

            if (MessageDialog.canShow(ShareLinkContent.class)) {
                try {

                    Uri uri = Uri.parse(URLDecoder.decode(code.getLink(), "UTF-8"));
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentTitle(code.getTitle())
                            .setContentDescription(message)
                            .setContentUrl(uri)
                            .build();
                    mMessageDialog.show(content);
                } catch (UnsupportedEncodingException encodingException) {
                    encodingException.printStackTrace();
                }
            }

        }
    }

    /**
     * Opens an SMS composer with the joined messages in the sms_body extra. Any exception, such as
     * no app handling sms:, is caught and printed, so the screen stays up.
     */
    private void openSMSApp(ICInviteCode code) {
        if (isAdded()) {
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("sms:"));
                String message = "";
                for (String s : code.getMessages()) {
                    message = String.format("%s%s%s",
                            message,
                            s,
                            System.getProperty("line.separator")
                    );
                }
                intent.putExtra("sms_body", message);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getPackageInfo throws when the package is absent, jumping to the catch before any intent
     * starts; setPackage restricts delivery to that one app.
     */
    private void openWhatsApp(ICInviteCode code) {
        if (isAdded()) {
            PackageManager pm = getActivity().getPackageManager();
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);

                sendIntent.setPackage("com.whatsapp");

                String message = "";
                for (String s : code.getMessages()) {
                    message = String.format("%s%s%s",
                            message,
                            s,
                            System.getProperty("line.separator")
                    );
                }
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.b_back)
    protected void onBackButtonClicked() {
        if (isAdded()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    private CallbackManager mCallbackManager;

    /**
     * Forwards results so the MessageDialog callback registered in onCreateView fires; the null
     * check covers results arriving before onCreateView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCallbackManager != null) mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps value strings to Type. Null or unknown input, such as "foo", gives INVITE, which
     * differs from the MENU default used when no argument is given.
     */
    public static Type typeForString(String type) {
        if (Type.INVITE.value.equals(type)) {
            return Type.INVITE;
        } else if (Type.LINK.value.equals(type)) {
            return Type.LINK;
        } else if (Type.MATCH.value.equals(type)) {
            return Type.MATCH;
        } else if (Type.MENU.value.equals(type)) {
            return Type.MENU;
        } else if (Type.MESSAGE.value.equals(type)) {
            return Type.MESSAGE;
        } else if (Type.SETTINGS.value.equals(type)) {
            return Type.SETTINGS;
        } else if (Type.VIEW.value.equals(type)) {
            return Type.VIEW;
        } else if (Type.WIDGET.value.equals(type)) {
            return Type.WIDGET;
        } else if (Type.WINK.value.equals(type)) {
            return Type.WINK;
        }
        return Type.INVITE;
    }
}
