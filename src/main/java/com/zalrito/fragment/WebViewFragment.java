/*
 * Shows a web page inside a fragment with its own toolbar, title and progress bar. Before loading,
 * it copies the app's stored HTTP cookies into the WebView cookie store. Link taps pass through
 * WebviewBrowser.handleUri, which sends mail, app-scheme, WhatsApp, member-profile and other
 * non-web links to native handlers and lets plain http and https pages load. Page file-chooser
 * requests go through a storage-permission check and then a photo picker, and the picked result is
 * returned through the stored filePathCallback. Account-deletion URLs set flags that onPause or
 * onResume turn into a logout.
 */
package com.zalrito.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.activity.WebviewActivity;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.controller.NavigationController;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.fragment.profile.ExternalStoragePermissionLifecycleObserver;
import com.zalrito.fragment.profile.PhotosPickerLauncher;
import com.zalrito.service.event.deeplinks.OpenMemberProfile;
import com.zalrito.shared.domain.enums.LikeSource;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * Acts as a StatusbarUpdater: applyStatusbarStyle gives the status bar the primary colour with
 * dark text, and hasTabbar reports that no tab bar is shown.
 */
public class WebViewFragment extends BaseFragment implements StatusbarUpdater {
    /**
     * Argument keys. newInstance leaves a key out when its value is empty, so later lookups of
     * that key return null.
     */
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_URL = "url";

    /**
     * Pending file-chooser answer from the page. It is stored in onShowFileChooser and set to null
     * after each delivery, so one chooser request is answered once.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ExternalStoragePermissionLifecycleObserver mExternalStoragePermissionLifecycleObserver;
    /**
     * Static, so every instance posts to the same queue. The progress runnables are per-instance
     * fields, so removeCallbacks in onPageFinished removes only this fragment's posts.
     */
    private static final Handler mHandler = new Handler();
    private TextView mTitleTextView;
    private ImageView mTitleImageView;
    private View mBackButton;
    private ViewGroup mTitleGroup;
    private WebView mWebView;
    private ProgressBar mProgressBar;

    private ViewGroup mToolbar;
    private View mStatusbar;

    /**
     * Set by handleUri on account-deletion URLs. The delete flag triggers logout on the next
     * onPause, and the review flag triggers it on the next onResume.
     */
    private boolean mShouldLogoutUserAfterDelete = false;
    private boolean mShouldLogoutUserAfterGoodReview = false;

    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    private final Lazy<ClearableCookieJar> mCookieJar = KoinJavaComponent.inject(ClearableCookieJar.class);

    /**
     * Posted 1000 ms after a page starts and removed when it finishes, so a page that loads in
     * under a second never shows the bar.
     */
    private final Runnable mDelayedShowProgressRunnable = new Runnable() {
        @Override
        public void run() {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Posted 10000 ms after a page starts, so the bar hides even if onPageFinished never arrives.
     */
    private final Runnable mDelayedHideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    };

    private ICJavascriptInterface icJavascriptInterface;

    /**
     * Builds the fragment with its arguments. A null or empty title makes onCreateView show the
     * logo image instead of text.
     */
    public static WebViewFragment newInstance(String title, String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(title))
            args.putString(BUNDLE_TITLE, title);
        if (!TextUtils.isEmpty(url))
            args.putString(BUNDLE_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Given the activity's result registry and a callback for the grant result. On grant it
        // opens the picker; on denial it answers the page with null, which cancels the chooser so
        // the page can open another one. Returning null satisfies the Kotlin function type.
        mExternalStoragePermissionLifecycleObserver = new ExternalStoragePermissionLifecycleObserver(
            requireActivity().getActivityResultRegistry(),
            isGranted -> {
                if (isGranted) {
                    choosePhotoWithValidPermission();
                } else if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                return null;
            }
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View resultView = inflater.inflate(R.layout.fr_webview, container, false);

        // Must exist before setConfigurations, which registers it with the WebView under the name
        // "JSBridge".
        icJavascriptInterface = new ICJavascriptInterface();

        bindViews(resultView);

        // Sizes the spacer view to the system status bar height so the toolbar sits below it.
        ViewGroup.LayoutParams layoutParams = mStatusbar.getLayoutParams();
        layoutParams.height = UiUtils.getStatusBarHeight(mStatusbar.getContext());
        mStatusbar.setLayoutParams(layoutParams);

        mProgressBar.setVisibility(View.INVISIBLE);

        // A non-empty title argument is shown as text; otherwise the logo image is shown.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(BUNDLE_TITLE))) {
            mTitleTextView.setText(getArguments().getString(BUNDLE_TITLE));
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleImageView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.GONE);
            mTitleImageView.setVisibility(View.VISIBLE);
        }

        // Settings and clients are applied before any loadUrl call, so the first page already has
        // JavaScript, the bridge and link handling.
        setConfigurations();

        String url;
        if (getArguments().containsKey(BUNDLE_URL))
            url = getArguments().getString(BUNDLE_URL);
        else url = "";

        // With no URL, a WebviewActivity host is finished; any other host keeps the fragment,
        // which stays blank.
        if (url != null && !url.isEmpty()) {
            // Subscription pages always show the logo and log a navigation event with the
            // "trigger" query value as Category. For example, "...membership?trigger=chat" logs
            // Category "chat"; if the parameter is absent, the value is null.
            if (url.contains("payment/subscribe") || url.contains("membership")) {
                mTitleTextView.setVisibility(View.GONE);
                mTitleImageView.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String type = uri.getQueryParameter("trigger");
                    HashMap<String, String> attributes = new HashMap<>();
                    attributes.put("Category", type);
                    mAnalyzer.getValue().logEvent(AnalyzerEventNames.Approved.NavigateSubscriptions, attributes);
                }
            }


            // Nothing is loaded while offline. Otherwise the public host prefix is replaced by the
            // current production server URL from ICDataStorage before loading.
            if (ICApplication.get().isOnline()) {
                openWebviewWithUrl(url.replaceAll("https://open.dating-app.example/", ICDataStorage.getInstance().getCurrentServerUrl("production")));
            }
        } else {
            if (getActivity() instanceof WebviewActivity)
                getActivity().finish();
        }

        // Below API 35, inside WebviewActivity, the spacer is hidden and the activity's status bar
        // is coloured instead. On API 35 and later the spacer stays visible.
        if (getActivity() instanceof WebviewActivity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                mStatusbar.setVisibility(View.GONE);
                UiUtils.makeStatusBarPrimary(getActivity());
            }
        }

        return resultView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The review flag is reset before logging out, so a later resume does not repeat the
        // logout.
        if (mShouldLogoutUserAfterGoodReview) {
            mShouldLogoutUserAfterGoodReview = false;
            NavigationController.logoutUser(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The delete flag is reset in the same way, so the logout happens only once after the
        // deletion URL.
        if (mShouldLogoutUserAfterDelete) {
            mShouldLogoutUserAfterDelete = false;
            NavigationController.logoutUser(getActivity());
        }
    }

    /**
     * Lets the host check whether either deletion path has scheduled a logout.
     */
    public boolean shouldLogoutUser() {
        return mShouldLogoutUserAfterGoodReview || mShouldLogoutUserAfterDelete;
    }

    /**
     * Turns on JavaScript and DOM storage and turns off universal access from file URLs. The
     * session prefix is appended to the user agent after a space, but only when both the default
     * agent and the prefix are non-empty.
     */
    protected void setConfigurations() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        if (!TextUtils.isEmpty(mWebView.getSettings().getUserAgentString()) && !TextUtils.isEmpty(ICSessionStorage.getInstance().getUserAgentPrefix())) {
            mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " " + ICSessionStorage.getInstance().getUserAgentPrefix());
        }
        mWebView.setWebViewClient(new WebviewBrowser());
        mWebView.addJavascriptInterface(icJavascriptInterface, "JSBridge");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView1, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored on the fragment, because the answer can arrive later from the permission
                // callback or from the picker.
                WebViewFragment.this.filePathCallback = filePathCallback;

                // Three paths lead to the picker: if permission is granted, it opens at once; if
                // it is denied and a rationale is due, a dialog comes first and then the request;
                // otherwise the request is made directly. Returning true tells the WebView that
                // the app will answer the callback.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        new AlertDialog.Builder(getActivity(), R.style.ProfilePromptSheetTheme)
                            .setTitle(R.string.system_permission_title)
                            .setMessage(R.string.system_photo_access)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mExternalStoragePermissionLifecycleObserver.requestPermission();
                                }
                            })
                            .create()
                            .show();
                    } else {
                        mExternalStoragePermissionLifecycleObserver.requestPermission();
                    }
                } else {
                    choosePhotoWithValidPermission();
                }
                return true;
            }
        });
    }

    /**
     * Opens a picker limited to one image. A non-empty result is passed to the page as a Uri
     * array, and an empty one as null, which the page treats as a cancel.
     */
    private void choosePhotoWithValidPermission() {
        if (getContext() == null) {
            return;
        }
        new PhotosPickerLauncher(requireActivity().getActivityResultRegistry(), photoUris -> {
            if (!photoUris.isEmpty()) {
                filePathCallback.onReceiveValue(photoUris.toArray(new Uri[0]));
                filePathCallback = null;
                return null;
            } else {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return null;
            }
        }).selectImage(1);
    }

    private void openWebviewWithUrl(String url) {
        // When the cookie jar is empty, the WebView's existing cookies are left alone. Otherwise
        // they are cleared first, and each jar cookie is written as "name=value; " to the bare
        // domain, the dot domain and the server URL. For example, cookie sid with value abc
        // becomes "sid=abc; ".
        List<Cookie> cookieList = mCookieJar.getValue().loadAll();
        String serverCookie = ICDataStorage.getInstance().getCurrentServerUrl("production");
        if (cookieList.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.setAcceptCookie(true);


            for (Cookie cookie : cookieList) {
                StringBuilder value = new StringBuilder(cookie.name());
                value.append("=").append(cookie.value()).append("; ");
                cookieManager.setCookie("dating-app.example", value.toString());
                cookieManager.setCookie(serverCookie, value.toString());
                cookieManager.setCookie(".dating-app.example", value.toString());
            }
        }

        mWebView.loadUrl(url);
    }

    /**
     * Must run before any other code touches the view fields, since they are all assigned here.
     */
    private void bindViews(View resultView) {
        mStatusbar = resultView.findViewById(R.id.v_statusbar);
        mToolbar = resultView.findViewById(R.id.toolbar);
        mBackButton = resultView.findViewById(R.id.ib_back);
        mBackButton.setOnClickListener(v -> onBackButtonClicked());
        mTitleGroup = resultView.findViewById(R.id.vg_title);
        mTitleTextView = resultView.findViewById(R.id.tv_title);
        mTitleImageView = resultView.findViewById(R.id.iv_title);
        mWebView = resultView.findViewById(R.id.wv_content);
        mProgressBar = resultView.findViewById(R.id.pb_loading);
    }

    /**
     * The page history is used first. When the history is empty, a WebviewActivity host is
     * finished and any other host gets a normal back press.
     */
    private void onBackButtonClicked() {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if (getActivity() instanceof WebviewActivity) {
                getActivity().finish();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Used by the host activity so the system back button walks the WebView history before
     * leaving.
     */
    public void webViewGoBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    public boolean webViewCanGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarPrimary(getActivity());
        UiUtils.makeStatusBarTextDark(getActivity());
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    /**
     * Sends both shouldOverrideUrlLoading overloads to handleUri, and drives the progress bar from
     * page start and finish events.
     */
    private class WebviewBrowser extends WebViewClient {
        public WebviewBrowser() {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            Uri uri = Uri.parse(urlString);
            return handleUri(uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUri(request.getUrl());
        }

        /**
         * Returning true stops the WebView from loading the link; returning false lets it load.
         * The checks run in order: mail, app scheme and WhatsApp first, then deletion suffixes,
         * member paths, web schemes, and finally any other scheme, which is opened outside the
         * app.
         */
        private boolean handleUri(Uri uri) {

            uri.getHost();
            String scheme = uri.getScheme();

            if (scheme != null && scheme.equals("mailto")) {
                try {
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    startActivity(mailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            } else if (scheme != null && scheme.equals("zalrito")) {

                // The trial link pops this fragment off the back stack and then hands the URI to
                // the deep-link handler.
                if ("zalrito://trial".equals(uri.toString())) {
                    getParentFragmentManager().popBackStackImmediate();
                    // Open trial start
                    DeepLink.handleDeepLink(uri.toString());

                } else if ("zalrito://subscriptions-complete".equals(uri.toString())) {
                    // Each completion broadcast is limited to the app's own package, and then the
                    // hosting activity closes.
                    Intent intent = new Intent("com.zalrito.action.subscriptions.complete");
                    intent.setPackage("com.zalrito");
                    ICApplication.get().getApplicationContext().sendBroadcast(intent);
                    if (getActivity() != null)
                        getActivity().finish();
                } else if ("zalrito://purchase-complete".equals(uri.toString())) {
                    Intent intent = new Intent("com.zalrito.action.consumable.complete");
                    intent.setPackage("com.zalrito");
                    ICApplication.get().getApplicationContext().sendBroadcast(intent);
                    if (getActivity() != null)
                        getActivity().finish();
                } else {
                    // Any other app link runs through the deep-link handler 300 ms later, after
                    // the back press has been issued.
                    mHandler.postDelayed(() -> DeepLink.handleDeepLink(uri.toString()), 300);
                    if (getActivity() != null)
                        getActivity().onBackPressed();
                }

                return true;
            } else if (scheme != null && scheme.equals("whatsapp")) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The "text" query value is sent to WhatsApp as plain text. If WhatsApp is
                    // missing, the exception is caught and the link is still consumed.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, uri.getQueryParameter("text"));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                return true;
            } else if (uri.toString().endsWith("auth/deleted") || uri.toString().endsWith("/auth/deleted/?askForAppReview=0")) {
                mShouldLogoutUserAfterDelete = true;
            } else if (uri.toString().endsWith("/auth/deleted/?askForAppReview=1")) {
                mShouldLogoutUserAfterGoodReview = true;
            } else if (uri.toString().contains("/member/")) {
                ICMember member = new ICMember();
                String lastName;
                try {
                    lastName = uri.getLastPathSegment();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    lastName = "";
                }
                member.setId(lastName);
                EventBus.getDefault().post(new OpenMemberProfile(member, LikeSource.Webview, null, null));
                return true;
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                return false;
            } else {
                try {
                    String url = uri.toString();
                    // Non-web schemes are opened externally, intent:// rewritten to https://
                    Uri intentUri = Uri.parse(url.replaceFirst("intent://", "https://"));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(intentUri);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showWarning(ex.getLocalizedMessage());
                }

                return true;
            }

            return false;
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            // Requests whose URL contains "/member/" get an empty response, so the WebView never
            // fetches those resources.
            if (request.getUrl().toString().contains("/member/")) {
                return new WebResourceResponse("", "", null);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Both delayed toggles are scheduled at page start, and onPageFinished cancels
            // whichever has not run yet.
            mHandler.postDelayed(mDelayedShowProgressRunnable, 1000);

            mHandler.postDelayed(mDelayedHideProgressRunnable, 10000);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Removes both pending toggles and hides the bar, so a fast page never shows it.
            mHandler.removeCallbacks(mDelayedShowProgressRunnable);

            mHandler.removeCallbacks(mDelayedHideProgressRunnable);
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void webViewClosed() {}

    class ICJavascriptInterface {

        @JavascriptInterface
        public void showMessageInNative(String jsonString) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String textData = jsonObject.getString("action");
                if (!TextUtils.isEmpty(textData)) {
                    DeepLink.handleDeepLink(textData);
                }
            } catch (Exception cause) {
                cause.printStackTrace();
            }
        }
    }
}
