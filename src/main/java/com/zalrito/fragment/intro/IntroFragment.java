/*
 * Shows the onboarding screen: it fetches an intro description through the host activity's
 * service, then fills the sign-in buttons, terms text, an optional text block and a flipper of
 * image slides from it. Data flows from loadData's callback into mIntro and then into runIntro.
 * onClick reads mIntro to post login or URL events on the default EventBus, and the fragment
 * listens on the same bus for login-failure events to clear the busy overlay. Views are bound in
 * onCreateView before loadData runs, so the callback can touch them, while bus registration spans
 * onCreate to onDestroy.
 */
package com.zalrito.fragment.intro;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.loopviewpager.LoopViewPager;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.event.deeplinks.OpenUrlEvent;
import com.zalrito.service.event.intro.LoginFacebookFailedEvent;
import com.zalrito.service.event.intro.LoginLinkedinFailedEvent;
import com.zalrito.service.event.intro.OpenFBLogin;
import com.zalrito.service.event.intro.OpenLILogin;
import com.zalrito.service.event.intro.OpenLoginScreen;
import com.zalrito.shared.pojo.ICIntro;
import com.zalrito.shared.pojo.ICSlide;
import com.zalrito.utils.IconUtils;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;
import com.zalrito.utils.facebook.FacebookEventService;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class IntroFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Exposes the Facebook login button, which stays null until onCreateView binds the views.
     */
    public Button getFacebookButton () {
        return this.mFbLoginButton;
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    /**
     * Holds one view per slide from the intro; runIntro adds them and sets up the fade and
     * autoplay.
     */
    @BindView(R.id.intro_flipper)
    protected ViewFlipper mIntroFlipper;
    @BindView(R.id.intro_text_pager)
    protected LoopViewPager mIntroPager;
    @BindView(R.id.introtext_pageindicator)
    protected CirclePageIndicator mPagerIndicator;
    /**
     * Top-right button that posts OpenLoginScreen; its label and text color come from the intro's
     * sign-in entry.
     */
    @BindView(R.id.bt_top_right)
    protected Button mLoginButton;


    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus rejects a second register of the same subscriber with an exception, so the
        // check keeps a repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy () {
        // Mirrors the guard in onCreate so unregister is skipped when this instance was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @BindView(com.zalrito.R.id.bt_fb_login)
    protected Button mFbLoginButton;
    @BindView(com.zalrito.R.id.bt_li_login)
    protected Button mLiLoginButton;
    @BindView(com.zalrito.R.id.tv_tos)
    protected TextView mTosButton;
    @BindView(com.zalrito.R.id.tv_donts)
    protected TextView mDontsText;
    /**
     * Gets top padding equal to the status bar height in onCreateView.
     */
    @BindView(com.zalrito.R.id.fl_headergroup)
    protected ViewGroup mHeaderGroup;
    /**
     * Shown by the load error callback and hidden again by onRetryClicked.
     */
    @BindView(com.zalrito.R.id.rl_reconnectgroup)
    protected ViewGroup mReconnectGroup;
    /**
     * Passed with a button to login events and setBusy calls; it starts hidden.
     */
    @BindView(com.zalrito.R.id.v_overlay)
    protected View mOverlay;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_intro, container, false);

        // mService is set only when the host is a BaseAPIActivity, and loadData dereferences it,
        // so this screen needs such a host.
        if (getLifecycleActivity() instanceof BaseAPIActivity)
            mService = ((BaseAPIActivity)getLifecycleActivity()).getService();

        // Binding has to come before every use of the annotated fields below, including the
        // context handed to FacebookEventService.
        ButterKnife.bind(this, view);

        mFacebookEventService = new FacebookEventService(mHeaderGroup.getContext());

        // keep the header below the status bar
        mHeaderGroup.setPadding(0, UiUtils.getStatusBarHeight(mHeaderGroup.getContext()), 0, 0);

        // The Facebook and LinkedIn buttons stay hidden until runIntro finds labels for them;
        // mLoginButton is not hidden here.
        mOverlay.setVisibility(View.GONE);
        mFbLoginButton.setVisibility(View.GONE);
        mLiLoginButton.setVisibility(View.GONE);

        // All three buttons share onClick, which tells them apart by view id.
        mLoginButton.setOnClickListener(this);
        mFbLoginButton.setOnClickListener(this);
        mLiLoginButton.setOnClickListener(this);

        mIntroPager.setBoundaryCaching(true);

        // The intro arrives later through a callback, so everything above is set up before any
        // server data exists.
        loadData();

        UiUtils.makeStatusBarTextDark(getLifecycleActivity());

        return view;
    }

    /**
     * Created in onCreateView, which the fragment lifecycle runs before onResume uses it.
     */
    private FacebookEventService mFacebookEventService;
    /**
     * Last intro loaded; it stays null until the first successful response, and onClick depends on
     * that.
     */
    private ICIntro mIntro;

    @Override
    public void onResume() {
        super.onResume();
        // Logs on every resume, not only the first time the screen appears.
        mFacebookEventService.logAppIntro();
    }

    private void loadData () {

        // On success the intro is stored and rendered; on error the reconnect group is shown so
        // the user can retry.
        performApiCall(mService.getIntro(), new ICServiceCallback() {
            @Override
            public void onSuccess(Response response) {
                // isAdded drops a response that arrives after the fragment was detached; a body of
                // another type is ignored without showing the reconnect group.
                if (isAdded() && response.body() instanceof ICIntro) {
                    mIntro = (ICIntro) response.body();
                    runIntro();
                }
            }

            @Override
            public void onError(Response response, Throwable t) {
                mReconnectGroup.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Each optional element is shown only when its label is non-empty and hidden otherwise; after
     * that the slides are added to the flipper.
     */
    private void runIntro () {
        if (TextUtils.isEmpty(mIntro.getPost())) {
            mDontsText.setVisibility(View.GONE);
        } else {
            mDontsText.setText(mIntro.getPost());
            mDontsText.setVisibility(View.VISIBLE);
        }

        // The terms label is HTML, and a tapped link has its URL passed to
        // DeepLink.handleDeepLink.
        if (mIntro.getTos() != null && !TextUtils.isEmpty(mIntro.getTos().getLabel())) {
            mTosButton.setVisibility(View.VISIBLE);

            UiUtils.setTextViewHTML(mTosButton, mIntro.getTos().getLabel(), new UiUtils.SpanClickCaller() {
                @Override
                public void spanClicked(URLSpan span) {
                    DeepLink.handleDeepLink(span.getURL());
                }
            });
        } else {
            mTosButton.setVisibility(View.GONE);
        }

        // getButtons() is dereferenced without a check, so the intro must carry a buttons object;
        // only its individual entries may be null.
        if (mIntro.getButtons().getSignin() != null && !TextUtils.isEmpty(mIntro.getButtons().getSignin().getLabel())) {
            mLoginButton.setVisibility(View.VISIBLE);
            mLoginButton.setText(Html.fromHtml(mIntro.getButtons().getSignin().getLabel()));

            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on a string it cannot parse.
            if (!TextUtils.isEmpty(mIntro.getButtons().getSignin().getColor()))
                mLoginButton.setTextColor(Color.parseColor(mIntro.getButtons().getSignin().getColor()));
        } else {
            mLoginButton.setVisibility(View.GONE);
        }

        if (mIntro.getButtons().getFacebook() != null && !TextUtils.isEmpty(mIntro.getButtons().getFacebook().getLabel())) {
            mFbLoginButton.setVisibility(View.VISIBLE);
            mFbLoginButton.setText(Html.fromHtml(mIntro.getButtons().getFacebook().getLabel()));

            // Unlike the sign-in color, only null is tested here, so an empty color string still
            // reaches applyColorToButton.
            if (mIntro.getButtons().getFacebook().getColor() != null)
                UiUtils.applyColorToButton(mFbLoginButton, mIntro.getButtons().getFacebook().getColor());
        } else {
            mFbLoginButton.setVisibility(View.GONE);
        }

        if (mIntro.getButtons().getLinkedin() != null && !TextUtils.isEmpty(mIntro.getButtons().getLinkedin().getLabel())) {
            mLiLoginButton.setVisibility(View.VISIBLE);
            mLiLoginButton.setText(Html.fromHtml(mIntro.getButtons().getLinkedin().getLabel()));

            if (mIntro.getButtons().getLinkedin().getColor() != null)
                UiUtils.applyColorToButton(mLiLoginButton, mIntro.getButtons().getLinkedin().getColor());
        } else {
            mLiLoginButton.setVisibility(View.GONE);
        }

        ArrayList<ICSlide> slides = mIntro.getSlides();

        // A null or empty slide list leaves the flipper empty, with no animations or autoplay.
        if (slides != null && slides.size() > 0) {
            // The incoming slide fades from transparent to opaque over 1000 ms and slows toward
            // the end.
            Animation inAnimation = new AlphaAnimation(0, 1);
            inAnimation.setInterpolator(new DecelerateInterpolator());
            inAnimation.setDuration(1000);


            Animation outAnimation = new AlphaAnimation(1, 0);
            outAnimation.setInterpolator(new AccelerateInterpolator());
            // The outgoing slide waits 750 ms before its 1000 ms fade, so it is fully gone at 1750
            // ms, after the new slide reached full opacity at 1000 ms.
            outAnimation.setStartOffset(750);
            outAnimation.setDuration(1000);

            mIntroFlipper.setInAnimation(inAnimation);
            mIntroFlipper.setOutAnimation(outAnimation);

            // Slides are appended in list order, which is the order in which they are shown.
            for (int i = 0; i < slides.size(); i++)
                mIntroFlipper.addView(generateSlide(mIntroFlipper, slides.get(i)));

            // Autoplay is in seconds: 4 gives a flip every 4000 ms, and zero or a negative value
            // leaves the first slide in place.
            if (mIntro.getAutoplay() > 0) {
                mIntroFlipper.setAutoStart(true);
                mIntroFlipper.setFlipInterval(mIntro.getAutoplay() * 1000);
                mIntroFlipper.startFlipping();
            }
        }
    }

    @OnClick(com.zalrito.R.id.bt_retry)
    protected void onRetryClicked () {
        // Hides the reconnect group before repeating the request, and onError shows it again if
        // the request fails.
        mReconnectGroup.setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void onClick (View v) {
        // mLoginButton is visible before the intro loads, so a tap on it can arrive early; this
        // check drops such taps.
        if (mIntro == null)
            return;

        switch (v.getId()) {
            case R.id.bt_fb_login: {
                // The overlay and button go with the event so its receiver can show the busy
                // state; permissions come from the intro.
                EventBus.getDefault().post(new OpenFBLogin(mOverlay, mFbLoginButton, null, mIntro.getButtons().getFacebook().getPermissions()));
                break;
            }
            case R.id.bt_li_login: {
                // An empty URL means the in-app LinkedIn login with the intro's permissions;
                // otherwise the URL is opened instead.
                if (TextUtils.isEmpty(mIntro.getButtons().getLinkedin().getUrl()))
                    EventBus.getDefault().post(new OpenLILogin(mOverlay, mLiLoginButton, null, mIntro.getButtons().getLinkedin().getPermissions()));
                else {
                    // OpenUrlEvent does not carry the overlay or button, unlike OpenLILogin, so
                    // the busy state is set here before posting.
                    UiUtils.setBusy(true, mOverlay, mLiLoginButton);

                    EventBus.getDefault().post(new OpenUrlEvent(mIntro.getButtons().getLinkedin().getUrl(), null));
                }
                break;
            }
            case R.id.bt_top_right: {
                // Hands the intro's login and curve data to the login screen.
                EventBus.getDefault().post(new OpenLoginScreen(mIntro.getLogin(), mIntro.getCurve()));
                break;
            }
        }

    }

    @Subscribe
    public void onEvent (LoginLinkedinFailedEvent event) {
        // @Subscribe with no thread mode makes EventBus deliver on the posting thread; this clears
        // the busy state on the LinkedIn button.
        setBusy(false, mOverlay, mLiLoginButton, null);
    }

    @Subscribe
    public void onEvent (LoginFacebookFailedEvent event) {
        // Clears the busy state on the Facebook button after a failed login.
        setBusy(false, mOverlay, mFbLoginButton, null);
    }

    private View generateSlide (ViewGroup container, ICSlide slide) {
        // Inflated with attachToRoot false; runIntro adds the returned view to the flipper itself.
        View bgView = LayoutInflater.from(container.getContext()).inflate(R.layout.fr_intro_slide, container, false);

        TextView textView = (TextView)bgView.findViewById(R.id.tv_intro);

        textView.setText(Html.fromHtml(slide.getText()));

        ViewGroup.MarginLayoutParams introLp = (ViewGroup.MarginLayoutParams)textView.getLayoutParams();
        // The margin is 85 dp converted to pixels plus the status bar height: if the conversion
        // gives 170 and the bar is 48 px, it is 218 px.
        introLp.topMargin = (int)UiUtils2.Companion.dpToPx(textView.getContext(),85) + UiUtils.getStatusBarHeight(textView.getContext());

        textView.setLayoutParams(introLp);

        ImageView backImage = (ImageView)bgView.findViewById(R.id.im_front);

        // equals is called on the constants, so a null front URL matches none of them and goes to
        // displayImage.
        String url = slide.getFront();

        // known slide images are bundled as assets; fall back to loading them remotely
        if ("https://images.app.example/main/a_1594028586_218635335.jpg".equals(url)) {
            Bitmap bitmap = IconUtils.getBitmapFromAsset(container.getContext(), "a_1594028586_218635335.jpg");
            if (bitmap != null) {
                backImage.setImageBitmap(bitmap);
            }
            else {
                // displayImage loads in the background into the view, so the slide can stay blank
                // until the download ends.
                ImageLoader.getInstance().displayImage(url, backImage);
            }
        }
        else if ("https://images.app.example/main/a_1594028602_2120645491.jpg".equals(url)) {
            Bitmap bitmap = IconUtils.getBitmapFromAsset(container.getContext(), "a_1594028602_2120645491.jpg");
            if (bitmap != null) {
                backImage.setImageBitmap(bitmap);
            }
            else {
                ImageLoader.getInstance().displayImage(url, backImage);
            }
        }
        else if ("https://images.app.example/main/a_1594027894_93487680.jpg".equals(url)) {
            Bitmap bitmap = IconUtils.getBitmapFromAsset(container.getContext(), "a_1594027894_93487680.jpg");
            if (bitmap != null) {
                backImage.setImageBitmap(bitmap);
            }
            else {
                ImageLoader.getInstance().displayImage(url, backImage);
            }
        }
        else if ("https://images.app.example/main/a_1585731759_246806818.jpg".equals(url)) {
            Bitmap bitmap = IconUtils.getBitmapFromAsset(container.getContext(), "a_1585731759_246806818.jpg");
            if (bitmap != null) {
                backImage.setImageBitmap(bitmap);
            }
            else {
                ImageLoader.getInstance().displayImage(url, backImage);
            }
        }
        else if ("https://images.app.example/main/a_1586526817_2109086401.jpg".equals(url)) {
            Bitmap bitmap = IconUtils.getBitmapFromAsset(container.getContext(), "a_1586526817_2109086401.jpg");
            if (bitmap != null) {
                backImage.setImageBitmap(bitmap);
            }
            else {
                ImageLoader.getInstance().displayImage(url, backImage);
            }
        }
        else if ("https://images.app.example/main/a_1586939485_1692471345.jpg".equals(url)) {
            Bitmap bitmap = IconUtils.getBitmapFromAsset(container.getContext(), "a_1586939485_1692471345.jpg");
            if (bitmap != null) {
                backImage.setImageBitmap(bitmap);
            }
            else {
                ImageLoader.getInstance().displayImage(url, backImage);
            }
        }
        else if ("https://images.app.example/main/a_1586940198_1751398266.jpg".equals(url)) {
            Bitmap bitmap = IconUtils.getBitmapFromAsset(container.getContext(), "a_1586940198_1751398266.jpg");
            if (bitmap != null) {
                backImage.setImageBitmap(bitmap);
            }
            else {
                ImageLoader.getInstance().displayImage(url, backImage);
            }
        }
        else {
            ImageLoader.getInstance().displayImage(url, backImage);
        }

        return bgView;
    }


}
