/*
 * Runs a LinkedIn OAuth authorization in a WebView and returns its result to the caller. onCreate
 * builds the authorization URL from the client id resource, a scope, a random state and the
 * redirect URI, then loads it. The scope comes from the BUNDLE_PERMISSIONS extra or else a string
 * resource. WebviewBrowser watches each navigation; on reaching the redirect URI it checks the
 * returned state against mState. It then finishes either with RESULT_OK and the code under
 * BUNDLE_ACCESS_TOKEN, or with RESULT_CANCELED.
 */
package com.zalrito.activity.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrito.R;

import java.math.BigInteger;
import java.security.SecureRandom;

public class LinkedInLoginActivity extends BaseAuthActivity implements View.OnClickListener {


    @BindView(R.id.tb_toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.tv_title)
    protected TextView mTitleTextView;
    @BindView(R.id.btn_back)
    protected ImageButton mBackBtton;
    @BindView(R.id.wv_content)
    protected WebView mWebView;
    @BindView(R.id.progress)
    protected ProgressBar mProgressBar;


    /**
     * Four %s placeholders, filled in order by client id, scope, state and redirect URI.
     */
    private static final String linkedin_authorization_url = "https://www.linkedin.com/uas/oauth2/authorization?response_type=code&client_id=%s&scope=%s&state=%s&redirect_uri=%s";
    /**
     * Navigations starting with this prefix are intercepted and end the activity.
     */
    private static final String redirect_uri = "https://www.app-host.example/auth/in/";
    private static final String STATE = "android";

    public static final String BUNDLE_ACCESS_TOKEN = "access_token";
    public static final String BUNDLE_PERMISSIONS = "linkedInScope";

    /**
     * Sent as the state parameter and compared with the state returned on redirect; a mismatch
     * cancels.
     */
    private String mState;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_linkedin);
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mTitleTextView.setText("");
        mBackBtton.setOnClickListener(this);

        String linkedin_scope = getString(R.string.linkedin_permission_scope);
        // An extra under BUNDLE_PERMISSIONS overrides the default scope. Its spaces become '+'
        // below for the query string.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(BUNDLE_PERMISSIONS)) {
            linkedin_scope = getIntent().getExtras().getString(BUNDLE_PERMISSIONS);
        }

        // The state is "android" followed by a 130-bit random number in base 32, at most 26 digits
        // drawn from 0-9 and a-v.
        mState = STATE + new BigInteger(130, new SecureRandom()).toString(32);
        String url = String.format(linkedin_authorization_url, getResources().getString(R.string.linked_client_id), linkedin_scope.replace(" ", "+"), mState, redirect_uri);
        Log.e("", url);
        if (url.isEmpty()) {
            finish();
        } else {
            openWebviewWithUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    protected String getDefaultWarningMessage() {
        return null;
    }

    @Override
    protected String getDefaultInfoMessage() {
        return null;
    }


    /**
     * Enables JavaScript and installs the intercepting client. openWebviewWithUrl calls this
     * before loadUrl, so the very first redirect is already caught.
     */
    protected void setConfigurations() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebviewBrowser());
    }

    private void openWebviewWithUrl(String url) {
        setConfigurations();
        mWebView.loadUrl(url);
    }

    private class WebviewBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A redirect without a code, or with a state different from mState, finishes with
            // RESULT_CANCELED.
            if (url.startsWith(redirect_uri)) {
                Log.d("", "Authorized");

                // what token ID did we receive?
                Uri uri = Uri.parse(url);
                // The value returned to the caller is the code query parameter, placed under
                // BUNDLE_ACCESS_TOKEN.
                String accessToken = uri.getQueryParameter("code");

                if (accessToken == null || mState == null || !mState.equals(uri.getQueryParameter("state"))) {
                    Log.i("Authorize", "The user doesn't allow authorization.");
                    setResult(RESULT_CANCELED);
                    finish();
                    return false;
                }

                Log.i("Authorize", "Auth token received");
                Intent intent = new Intent();
                intent.putExtra(BUNDLE_ACCESS_TOKEN, accessToken);
                setResult(RESULT_OK, intent);
                finish();

                return true;

            } else {
                mWebView.loadUrl(url);
            }

            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The progress bar shows from each page start until that page finishes.
            mProgressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
