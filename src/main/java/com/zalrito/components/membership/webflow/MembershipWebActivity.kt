/*
 * Loads an HTML fragment from the intent into a WebView, clicks its first button-action element
 * once the first page finishes, and then shows whatever page follows. The WebViewClient routes
 * every navigation through handleUri. There, mailto, zalrito, whatsapp, account-deleted and
 * member-profile links are handled natively, http and https load in the WebView, and anything else
 * goes to an external ACTION_VIEW intent. The formSubmitted flag tells the first page finish, the
 * wrapped fragment, apart from later ones. Two runnables posted on mHandler drive the progress bar
 * while a page loads. configure must run before populate so JavaScript and the client are in place
 * before loadData.
 */
package com.zalrito.components.membership.webflow

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalrito.components.auth.BaseAuthActivity
import com.zalrito.controller.NavigationController
import com.zalrito.databinding.ActivityMembershipWebBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.extensions.activity.decorate
import com.zalrito.extensions.activity.prepareToolbar
import com.zalrito.helper.AndroidBug5497Workaround
import com.zalrito.service.event.deeplinks.OpenMemberProfile
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus

class MembershipWebActivity : BaseAuthActivity() {

    companion object {
        const val EXTRA_CONTENT = "extra-content"

        /**
         * The content extra is required; onCreate finishes the activity and records an exception
         * if it is missing.
         */
        fun newInstance(from: Context, content: String) : Intent {
            val intent = Intent(from, MembershipWebActivity::class.java)
            intent.putExtra(EXTRA_CONTENT, content)
            return intent
        }
    }

    private lateinit var contentData: String

    /**
     * Stays false until the first onPageFinished, which is the wrapped fragment; every later
     * finish is a page reached after the automatic click.
     */
    private var formSubmitted = false;

    private lateinit var binding: ActivityMembershipWebBinding

    /**
     * Built on first use, which is the assignment in configure.
     */
    private val webClient: WebViewClient by lazy {
        object : WebViewClient() {
            /**
             * This is the pre-N overload; both overloads funnel into handleUri. Returning true
             * keeps the WebView from loading the URL, and false lets it load.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                return handleUri(uri)
            }

            @RequiresApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                return handleUri(uri)
            }

            private fun handleUri(uri: Uri): Boolean {
                uri.host
                val scheme = uri.scheme
                // Cases are tried in order and the first match wins, so an https URL containing
                // "/member/" opens a profile instead of loading in the WebView.
                return when {
                    "mailto" == scheme -> {
                        try {
                            val intent = Intent(Intent.ACTION_SENDTO, uri)
                            // ACTION_SENDTO with the mailto URI hands it to a mail app; any
                            // failure is only printed, and the URL is still consumed.
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        true
                    }
                    "zalrito" == scheme -> {
                        // wait for the webview to close and then perform the intent
                        mHandler.postDelayed({ DeepLink.handleDeepLink(uri.toString()) }, 300)
                        onBackPressed()
                        true
                    }
                    "whatsapp" == scheme -> {
                        try {
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            // Only the "text" query parameter is forwarded; if it is absent,
                            // EXTRA_TEXT is null.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, uri.getQueryParameter("text"))
                            sendIntent.type = "text/plain"
                            sendIntent.setPackage("com.whatsapp")
                            startActivity(sendIntent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }

                        true
                    }
                    uri.toString().endsWith("auth/deleted") -> {
                        NavigationController.logoutUser(this@MembershipWebActivity)
                        true
                    }
                    uri.toString().contains("/member/") -> {
                        val member = ICMember()
                        member.id = try {
                            // The id is the last path segment, so ".../member/123" yields "123".
                            // The profile is opened by whoever handles the EventBus post.
                            uri.lastPathSegment
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                            ""
                        }

                        EventBus.getDefault().post(OpenMemberProfile(member, LikeSource.Webview, null, null))

                        true
                    }
                    "http" == scheme || "https" == scheme -> {
                        // Plain web links load inside the WebView itself.
                        false
                    }
                    else -> {
                        try {
                            val uriString = uri.toString()

                            // Open `intent://` links externally as https links.
                            val httpsUri = Uri.parse(Regex("intent://").replaceFirst(uriString, "https://"))

                            // If no app can take the intent, the exception is printed and its
                            // message is passed to showWarning.
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = httpsUri

                            startActivity(intent)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            showWarning(e.localizedMessage)
                        }

                        true
                    }
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The bar appears only if loading takes over 1 s and is hidden after 10 s even if
                // still loading; onPageFinished cancels both runnables, including pairs from
                // earlier pages.
                mHandler.postDelayed(delayedShowProgressRunnable, 1000)
                mHandler.postDelayed(delayedHideProgressRunnable, 10000)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (!formSubmitted) {
                    formSubmitted = true
                    // The click happens once: the flag set just above stops later page finishes
                    // from clicking again.
                    binding.wvContent.evaluateJavascript("javascript:document.getElementsByClassName('button-action')[0].click()", null)
                    // One second after the click, the pending progress toggles are cancelled and
                    // the WebView hidden by populate is revealed.
                    mHandler.postDelayed({
                        mHandler.removeCallbacks(delayedShowProgressRunnable)
                        mHandler.removeCallbacks(delayedHideProgressRunnable)
                        binding.pbLoading.visibility = View.INVISIBLE
                        binding.wvContent.visibility = View.VISIBLE
                    }, 1000)
                } else {
                    // On later pages the WebView is already visible, so only the progress
                    // runnables and the bar need clearing.
                    mHandler.removeCallbacks(delayedShowProgressRunnable)
                    mHandler.removeCallbacks(delayedHideProgressRunnable)
                    binding.pbLoading.visibility = View.INVISIBLE
                }
            }
        }
    }

    private val delayedShowProgressRunnable = Runnable {
        binding.pbLoading.visibility = View.VISIBLE
    }

    private val delayedHideProgressRunnable = Runnable {
        binding.pbLoading.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        decorate()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            UiUtils.makeStatusBarTransparent(this)
        }
        UiUtils.makeStatusBarTextDark(this)
        binding = ActivityMembershipWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AndroidBug5497Workaround.assistActivity(this)
        prepareToolbar(binding.toolbar)
        configure(binding.wvContent)
        // When the extra is missing, contentData is never assigned and populate is skipped; the
        // activity finishes and a non-fatal exception is logged.
        val extraTos = intent.getStringExtra(EXTRA_CONTENT)
        if (extraTos != null) {
            contentData = extraTos
            populate(contentData, binding.wvContent)
        } else {
            finish()
            FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("MembershipWebActivity created without content data"))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configure(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.allowFileAccess = false
        webView.settings.domStorageEnabled = true
        // Insert the userAgentPrefix into the default user agent of the application
        if (!TextUtils.isEmpty(webView.settings.userAgentString) && !TextUtils.isEmpty(ICSessionStorage.getInstance().userAgentPrefix)) {
            webView.settings.userAgentString = "${webView.settings.userAgentString} ${ICSessionStorage.getInstance().userAgentPrefix}"
        }
        webView.webViewClient = webClient
    }

    private fun populate(data: String, webView: WebView) {
        // Kept hidden until the delayed block in the first onPageFinished shows it, so the
        // fragment before the click is not seen.
        binding.wvContent.visibility = View.INVISIBLE
        // The fragment is wrapped in html and body tags as is and passed base64-encoded, so # and %
        // in it reach the page unchanged.
        val encodedHtml = Base64.encodeToString("<html><body>$data</body></html>".toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
        webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
    }

}
