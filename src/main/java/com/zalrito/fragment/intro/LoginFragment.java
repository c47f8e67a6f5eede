/*
 * Builds the login screen from an ICLogin configuration passed in the fragment arguments, and
 * sends the user's chosen login action out as an API call or as EventBus events. onCreateView
 * binds the views, sizes the header under the status bar and shifts the content below the wave
 * curve. It shows each control only when its config entry has a non-empty label or placeholder.
 * Clicks go through onClick, and outcomes come back as EventBus events that clear the busy overlay
 * or toggle the secondary controls. mLoginInfo is read both by the first layout pass and by the
 * keyboard-hidden handler, so the two must apply the same visibility rules.
 */
package com.zalrito.fragment.intro;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.service.callback.LoginCallback;
import com.zalrito.service.event.KeyboardHiddenEvent;
import com.zalrito.service.event.KeyboardShownEvent;
import com.zalrito.service.event.deeplinks.OpenUrlEvent;
import com.zalrito.service.event.intro.LoginFacebookFailedEvent;
import com.zalrito.service.event.intro.LoginFailedEvent;
import com.zalrito.service.event.intro.LoginLinkedinFailedEvent;
import com.zalrito.service.event.intro.OpenFBLogin;
import com.zalrito.service.event.intro.OpenLILogin;
import com.zalrito.shared.pojo.ICLogin;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.facebook.FacebookEventService;
import com.zalrito.view.WaveView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseFragment implements View.OnClickListener, StatusbarUpdater {

    /**
     * Shake animation played on the whole root view when a LoginFailedEvent arrives; loaded once
     * in onCreateView.
     */
    private Animation vibrateAnimation;
    private LoginCallback mLoginCallback;
    private FacebookEventService mFacebookEventService;

    /**
     * Argument keys shared by newInstance (writer) and onCreateView (reader); renaming one side
     * silently drops that argument.
     */
    private static final String BUNDLE_INFO = "login_info";
    private static final String BUNDLE_CURVE = "curve";

    @BindView(R.id.vg_main) protected ViewGroup mMainGroup;
    @BindView(R.id.iv_login_logo) protected View mLogoView;
    @BindView(R.id.sv_main) protected ScrollView mScroll;

    @BindView(R.id.bt_top_right) protected Button mTopRightButton;
    @BindView(R.id.tv_title) protected TextView mTitleTextView;
    @BindView(R.id.header_group) protected ViewGroup mHeaderGroup;

    @BindView(R.id.editTextEmail) protected EditText txtEmail;
    @BindView(R.id.editTextPassword) protected EditText txtPassword;

    @BindView(R.id.bt_login) protected Button mLoginButton;
    @BindView(R.id.bt_forgot) protected Button mResetButton;

    @BindView(R.id.bt_fb_login) protected Button mFacebookButton;
    @BindView(R.id.bt_li_login) protected Button mLinkedButton;
    @BindView(R.id.orContainer) protected ViewGroup mOrGroup;
    @BindView(R.id.txtor) protected TextView mOrText;

    @BindView(R.id.wave_view) protected WaveView mWaveView;
    @BindView(R.id.pb_overlay) protected View mOverlay;

    /**
     * Screen configuration from the arguments; null when the key is absent, in which case every
     * control keeps its layout-defined visibility and text.
     */
    private ICLogin mLoginInfo;

    /**
     * Both values travel through the arguments Bundle, so they are available again when the
     * fragment is recreated. The curve needs at least three values to take effect; shorter or null
     * arrays are ignored.
     */
    public static LoginFragment newInstance(ICLogin info, double[] curve) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_INFO, info);
        bundle.putDoubleArray(BUNDLE_CURVE, curve);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fr_login, container, false);
        // mService is only taken from a BaseAPIActivity host; the login click later calls
        // mService.sendLogin, so other hosts rely on whatever value BaseFragment already holds.
        if (getLifecycleActivity() instanceof BaseAPIActivity) {
            mService = ((BaseAPIActivity)getLifecycleActivity()).getService();
        }
        // Must run before any access to the @BindView fields below, which are null until bound.
        ButterKnife.bind(this, root);

        mFacebookEventService = new FacebookEventService(mHeaderGroup.getContext());

        // Header height is status bar height plus the header dimen (for example 24 + 56 = 80 px).
        // The same status bar height is then used as top padding, so the header's content sits
        // below the transparent status bar set in applyStatusbarStyle.
        ViewGroup.LayoutParams params = mHeaderGroup.getLayoutParams();
        params.height = UiUtils.getStatusBarHeight(mHeaderGroup.getContext()) +
                mHeaderGroup.getContext().getResources().getDimensionPixelSize(R.dimen.v4_registration_header_height);
        mHeaderGroup.setLayoutParams(params);
        mHeaderGroup.setPadding(0, UiUtils.getStatusBarHeight(mHeaderGroup.getContext()), 0, 0);

        mOverlay.setVisibility(View.GONE);

        double[] curve = null;
        if (getArguments() != null) {
            // The cast is needed because getParcelable is generic here; a missing key gives null
            // instead of throwing.
            mLoginInfo = getArguments().containsKey(BUNDLE_INFO) ? (ICLogin) getArguments().getParcelable(BUNDLE_INFO) : null;
            if (getArguments().containsKey(BUNDLE_CURVE)) {
                curve = getArguments().getDoubleArray(BUNDLE_CURVE);
            }
            // curve[0] is treated as a percentage of the screen width. For example, 20 on a 1080
            // px wide screen gives 20 * 1080 / 100 = 216 px, and the content padding becomes 216
            // plus general_double_margin. The double result is truncated by the int cast.
            if (curve != null && curve.length >= 3) {
                mWaveView.setupWith(curve);
                int paddingRatio = (int) (curve[0] * mMainGroup.getContext().getResources().getDisplayMetrics().widthPixels / 100);
                mMainGroup.setPadding(0, paddingRatio +
                        mMainGroup.getContext().getResources().getDimensionPixelSize(R.dimen.general_double_margin), 0, 0);
            }
        }



        mWaveView.setCustomColor(ContextCompat.getColor(mWaveView.getContext(), R.color.colorNavy));

        // Buttons
        mResetButton.setOnClickListener(this);
        mLoginButton.setOnClickListener(this);
        mFacebookButton.setOnClickListener(this);
        mLinkedButton.setOnClickListener(this);
        mTopRightButton.setOnClickListener(this);

        // Each block follows one rule: the control is visible only if its config object exists and
        // its label or placeholder is non-empty, otherwise GONE. The KeyboardHiddenEvent handler
        // repeats these checks, so a change here must be mirrored there.
        if (mLoginInfo != null) {
            if (mLoginInfo.getTitle() != null && !TextUtils.isEmpty(mLoginInfo.getTitle().getTitle())) {
                mTitleTextView.setVisibility(View.VISIBLE);
                mTitleTextView.setText(Html.fromHtml(mLoginInfo.getTitle().getTitle()));
            }
            else {
                mTitleTextView.setVisibility(View.GONE);
            }

            if (mLoginInfo.getBack() != null && !TextUtils.isEmpty(mLoginInfo.getBack().getLabel())) {
                mTopRightButton.setVisibility(View.VISIBLE);
                mTopRightButton.setText(Html.fromHtml(mLoginInfo.getBack().getLabel()));
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // a non-empty but malformed color will crash view creation.
                if (!TextUtils.isEmpty(mLoginInfo.getBack().getColor())) {
                    mTopRightButton.setTextColor(Color.parseColor(
                            mLoginInfo.getBack().getColor()));
                }
            }
            else {
                mTopRightButton.setVisibility(View.GONE);
            }

            if (mLoginInfo.getFacebook() != null && !TextUtils.isEmpty(mLoginInfo.getFacebook().getLabel())) {
                mFacebookButton.setVisibility(View.VISIBLE);
                mFacebookButton.setText(Html.fromHtml(mLoginInfo.getFacebook().getLabel()));
                // The Facebook and LinkedIn colors are only null-checked, not checked for
                // emptiness, and are handed to UiUtils.applyColorToButton as they are.
                if (mLoginInfo.getFacebook().getColor() != null) {
                    UiUtils.applyColorToButton(mFacebookButton, mLoginInfo.getFacebook().getColor());
                }
            }
            else {
                mFacebookButton.setVisibility(View.GONE);
            }

            if (mLoginInfo.getLinkedin() != null && !TextUtils.isEmpty(mLoginInfo.getLinkedin().getLabel())) {
                mLinkedButton.setVisibility(View.VISIBLE);
                mLinkedButton.setText(Html.fromHtml(mLoginInfo.getLinkedin().getLabel()));
                if (mLoginInfo.getLinkedin().getColor() != null) {
                    UiUtils.applyColorToButton(mLinkedButton, mLoginInfo.getLinkedin().getColor());
                }
            }
            else {
                mLinkedButton.setVisibility(View.GONE);
            }

            if (mLoginInfo.getOr() != null && !TextUtils.isEmpty(mLoginInfo.getOr().getLabel())) {
                mOrGroup.setVisibility(View.VISIBLE);
                mOrText.setText(Html.fromHtml(mLoginInfo.getOr().getLabel()));
            }
            else {
                mOrGroup.setVisibility(View.GONE);
            }

            // Input fields use the placeholder as hint, plain text without HTML parsing, unlike
            // the buttons.
            if (mLoginInfo.getEmail() != null && !TextUtils.isEmpty(mLoginInfo.getEmail().getPlaceholder())) {
                txtEmail.setVisibility(View.VISIBLE);
                txtEmail.setHint(mLoginInfo.getEmail().getPlaceholder());
            }
            else {
                txtEmail.setVisibility(View.GONE);
            }

            if (mLoginInfo.getPassword() != null && !TextUtils.isEmpty(mLoginInfo.getPassword().getPlaceholder())) {
                txtPassword.setVisibility(View.VISIBLE);
                txtPassword.setHint(mLoginInfo.getPassword().getPlaceholder());
            }
            else {
                txtPassword.setVisibility(View.GONE);
            }

            if (mLoginInfo.getAction() != null && !TextUtils.isEmpty(mLoginInfo.getAction().getLabel())) {
                mLoginButton.setVisibility(View.VISIBLE);
                mLoginButton.setText(Html.fromHtml(mLoginInfo.getAction().getLabel()));
            }
            else {
                mLoginButton.setVisibility(View.GONE);
            }

            if (mLoginInfo.getReset() != null && !TextUtils.isEmpty(mLoginInfo.getReset().getLabel())) {
                mResetButton.setVisibility(View.VISIBLE);
                mResetButton.setText(Html.fromHtml(mLoginInfo.getReset().getLabel()));
                if (!TextUtils.isEmpty(mLoginInfo.getReset().getColor())) {
                    mResetButton.setTextColor(Color.parseColor(
                            mLoginInfo.getReset().getColor()));
                }
            }
            else {
                mResetButton.setVisibility(View.GONE);
            }
        }

        // Uses the host activity as context; this assumes the fragment is attached while its view
        // is being created.
        vibrateAnimation = AnimationUtils.loadAnimation(getLifecycleActivity(), R.anim.vibrate_view);

        // Callback for login requests
        mLoginCallback = new LoginCallback();
        applyStatusbarStyle();

        return root;
    }

    /**
     * Bound to the root layout through LoginFragment_ViewBinding. A tap outside the fields hides
     * the soft keyboard, but only if some view in the window currently has focus.
     */
    @OnClick(R.id.activity_login_layout)
    protected void onRootGroupClicked(){
        if (getLifecycleActivity() != null) {
            View v = getLifecycleActivity().getWindow().getCurrentFocus();
            if (v != null) {
                UiUtils.hideSoftKeyboardFromView(v);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs an app-login analytics event each time the screen becomes visible again, not just
        // once.
        mFacebookEventService.logAppLogin();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reuses the root-click handler so the keyboard is closed before the screen is left.
        onRootGroupClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, not just the view's lifetime. The isRegistered
        // guards avoid EventBus throwing on a double register or an unknown unregister.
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
    public void onClick(View v) {
        // Social buttons only post events with the overlay and the button so another component can
        // start the flow and toggle the busy state. The matching failure events below turn it off
        // again.
        switch (v.getId()) {
            case R.id.bt_fb_login:
                EventBus.getDefault().post(new OpenFBLogin(mOverlay, mFacebookButton, null,
                        mLoginInfo.getFacebook().getPermissions()));
                break;
            case R.id.bt_li_login:
                // A non-empty LinkedIn URL is opened as a link, with the overlay shown first.
                // Otherwise a native OpenLILogin request carries the configured permissions.
                if (!TextUtils.isEmpty(mLoginInfo.getLinkedin().getUrl())) {
                    UiUtils.setBusy(true, mOverlay, mLinkedButton);
                    EventBus.getDefault().post(new OpenUrlEvent(
                            mLoginInfo.getLinkedin().getUrl(), null));
                } else {
                    EventBus.getDefault().post(new OpenLILogin(mOverlay, mLinkedButton, null,
                            mLoginInfo.getLinkedin().getPermissions()));
                }
                break;
            case R.id.bt_top_right:
                if (getLifecycleActivity() != null) {
                    getLifecycleActivity().onBackPressed();
                }
                break;
            case R.id.bt_forgot:
                // The reset action is handed to DeepLink as it is; the fragment does nothing else
                // for this button.
                DeepLink.handleDeepLink(mLoginInfo.getReset().getAction(), null);
                break;
            case R.id.bt_login:
                // When offline the click does nothing: no busy state, no message and no request.
                if (ICApplication.get().isOnline()) {
                    setBusy(true, mOverlay, mLoginButton, null);
                    String gcmToken = ICApplication.get().getGcmToken();
                    // Sends the current field text, empty if a field was hidden, together with the
                    // device's push token. The response is handled by mLoginCallback.
                    performApiCall(mService.sendLogin(txtEmail.getText().toString(), txtPassword.getText().toString(), gcmToken), mLoginCallback);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(LoginFailedEvent event){
        // Undoes the busy state set in the bt_login branch, clears only the password so the email
        // can be retried, and shakes the root view if it still exists.
        setBusy(false, mOverlay, mLoginButton, null);
        txtPassword.setText("");
        if (getView() != null) {
            getView().startAnimation(vibrateAnimation);
        }
    }

    @Subscribe
    public void onEvent(LoginLinkedinFailedEvent event){
        // Each social failure clears the overlay paired with its own button, matching the button
        // passed in the corresponding open event.
        UiUtils.setBusy(false, mOverlay, mLinkedButton);
    }

    @Subscribe
    public void onEvent(LoginFacebookFailedEvent event){
        UiUtils.setBusy(false, mOverlay, mFacebookButton);
    }

    @Subscribe
    public void onEvent(KeyboardShownEvent event){
        // While the keyboard is up, only the fields and the login button stay, and the button's
        // top margin shrinks to one general_margin to save space.
        mFacebookButton.setVisibility(View.GONE);
        mLinkedButton.setVisibility(View.GONE);
        mOrGroup.setVisibility(View.GONE);
        mResetButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams buttonParams = ((LinearLayout.LayoutParams) mLoginButton.getLayoutParams());
        buttonParams.topMargin = mLoginButton.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin);
        mLoginButton.setLayoutParams(buttonParams);
        // Only when the email field has focus, mScroll is moved 300 ms later on mHandler so the
        // top of txtEmail becomes the top of the visible area.
        if (txtEmail.isFocused()) {
            mHandler.postDelayed(() -> {
                mScroll.scrollTo(0, (int) txtEmail.getY());
            }, 300);
        }
    }

    @Subscribe
    public void onEvent(KeyboardHiddenEvent event){
        // Restores the secondary controls with the same rules as onCreateView; when mLoginInfo is
        // null they stay GONE after a keyboard show.
        if (mLoginInfo != null) {
            if (mLoginInfo.getFacebook() != null && !TextUtils.isEmpty(mLoginInfo.getFacebook().getLabel())) {
                mFacebookButton.setVisibility(View.VISIBLE);
            }
            else {
                mFacebookButton.setVisibility(View.GONE);
            }
            if (mLoginInfo.getLinkedin() != null && !TextUtils.isEmpty(mLoginInfo.getLinkedin().getLabel())) {
                mLinkedButton.setVisibility(View.VISIBLE);
            }
            else {
                mLinkedButton.setVisibility(View.GONE);
            }
            if (mLoginInfo.getOr() != null && !TextUtils.isEmpty(mLoginInfo.getOr().getLabel())) {
                mOrGroup.setVisibility(View.VISIBLE);
            }
            else {
                mOrGroup.setVisibility(View.GONE);
            }
            if (mLoginInfo.getReset() != null && !TextUtils.isEmpty(mLoginInfo.getReset().getLabel())) {
                mResetButton.setVisibility(View.VISIBLE);
            }
            else {
                mResetButton.setVisibility(View.GONE);
            }
        }
        LinearLayout.LayoutParams buttonParams = ((LinearLayout.LayoutParams)mLoginButton.getLayoutParams());
        // The margin grows back to five thirds of general_margin in integer math, for example 16 *
        // 5 / 3 = 26 px.
        buttonParams.topMargin = mLoginButton.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin) * 5 / 3;
        mLoginButton.setLayoutParams(buttonParams);

    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    @Override
    public void applyStatusbarStyle() {
        // Keeps the status bar transparent with light text, which the header sizing in
        // onCreateView depends on.
        UiUtils.makeStatusBarTransparent(getLifecycleActivity());
        UiUtils.makeStatusBarTextLight(getLifecycleActivity());
    }
}
