package com.zalrito.activity;

import android.os.Bundle;

import com.zalrito.R;
import com.zalrito.fragment.WebViewFragment;

/**
 * Shows an in-app web page: the extras "url" and "title" go to a WebViewFragment hosted in
 * ac_webview. The fragment finishes this activity when the page is closed.
 */
public class WebviewActivity extends NetworkConnectionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_webview);

        // A recreated activity keeps the fragment the system restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.webview_container, WebViewFragment.newInstance(
                            getIntent().getStringExtra(WebViewFragment.BUNDLE_TITLE),
                            getIntent().getStringExtra(WebViewFragment.BUNDLE_URL)))
                    .commit();
        }
    }
}
