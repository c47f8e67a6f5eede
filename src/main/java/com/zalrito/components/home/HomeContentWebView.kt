/*
 * Shows the web page whose URL is passed in the fragment arguments, hiding page elements while it
 * loads, starting its first video when loading ends, and handing links DeepLink can open to the
 * app instead of the WebView. Fullscreen content from the page is added to the activity's decor
 * view while the WebView and app bar are hidden. customView and customViewCallback carry that
 * state between onShowCustomView, onHideCustomView and onDestroyView. Content only loads when
 * BUNDLE_URL is set, as newInstance does.
 */
package com.zalrito.components.home

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.zalrito.databinding.FrHomeContentFragmentBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.utils.UiUtils

/**
 * Fragmento encargado de cargar y mostrar "HOME" el contenido web en la pantalla principal.
 */
class HomeContentWebView : BaseFragment(), StatusbarUpdater {
    /**
     * Fullscreen view now attached to the decor view, or null when none is shown; while non-null,
     * further show requests are refused.
     */
    private var customView: View? = null
    /**
     * Callback from the last accepted onShowCustomView, told the view is hidden on dismissal or
     * when the fragment's views are destroyed.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private lateinit var binding: FrHomeContentFragmentBinding

    companion object {
        const val BUNDLE_URL = "web-view-url"

        fun newInstance(url: String): HomeContentWebView {
            return HomeContentWebView().apply {
                arguments = Bundle().apply { putString(BUNDLE_URL, url) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrHomeContentFragmentBinding.inflate(inflater)

        UiUtils.applyElevationWithLightBottomShadow(binding.appBarLayout)
        // Top padding equal to the status bar height keeps the app bar's content below the status
        // bar.
        binding.appBarLayout.setPadding(0, UiUtils.getStatusBarHeight(this.activity), 0, 0)

        binding.wvContent.settings.javaScriptEnabled = true
        binding.wvContent.settings.domStorageEnabled = true

        binding.ibBackBtn.setOnClickListener {
            activity?.onBackPressed()
        }

        // Without a URL argument no clients are set and nothing is loaded, so the WebView stays
        // empty.
        arguments?.getString(BUNDLE_URL)?.let { url ->
            binding.wvContent.webChromeClient = object : WebChromeClient() {
                override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                    // Only one fullscreen view at a time: a second request is answered at once by
                    // reporting it hidden.
                    if (customView != null) {
                        callback?.onCustomViewHidden()
                        return
                    }

                    binding.wvContent.visibility = View.GONE
                    binding.appBarLayout.visibility = View.GONE

                    // Calcula la altura de la barra de navegación
                    val navBarHeight: Int = if (isNavigationBarVisible()) getNavigationBarHeight() else 0
                    // Bottom padding keeps fullscreen content above a visible navigation bar; when
                    // no bar is detected the padding is 0.
                    view?.setPadding(0, 0, 0, navBarHeight)

                    val window = activity?.window
                    // If the decor view is not a FrameLayout nothing is added, yet the view and
                    // callback are still stored below.
                    val decorView = window?.decorView as? FrameLayout
                    decorView?.addView(
                        view,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                    customView = view
                    customViewCallback = callback
                }

                override fun onHideCustomView() {
                    // Detaching the view and clearing customView lets a later onShowCustomView be
                    // accepted again.
                    customView?.let { videoView ->
                        val window = activity?.window
                        val decorView = window?.decorView as? FrameLayout
                        decorView?.removeView(videoView)
                        customView = null
                    }

                    // The callback is notified and the WebView and app bar restored even when no
                    // custom view was stored.
                    customViewCallback?.onCustomViewHidden()
                    binding.wvContent.visibility = View.VISIBLE
                    binding.appBarLayout.visibility = View.VISIBLE
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)

                    // Runs on each progress update below 100, so the elements are hidden again as
                    // the page keeps building; the update at 100 does not run it.
                    if (newProgress < 100 && view != null) {
                        // Ocultamos los elementos innecesario de la pagina web
                        view.evaluateJavascript(
                            "javascript:(function() { " +
                                    "document.querySelector('#header').style.display='none';" +
                                    "document.querySelector('#itemPagination').style.display='none';" +
                                    "document.querySelector('#footer-sections').style.display='none';" +
                                    "})()",
                            null
                        )
                    }
                }
            }


            binding.wvContent.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Full opacity is restored once the page finishes loading.
                    view?.alpha = 1f

                    if (view != null) {
                        // Starts playback of the first video element on the page, and does nothing
                        // if there is none.
                        view.evaluateJavascript(
                            """
                        (function() {
                            var videos = document.getElementsByTagName('video');
                            if (videos.length > 0) {
                                var video = videos[0];
            
                                video.play();
                                
                            }
                        })();
                        """, null
                        )
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // The base WebViewClient returns false here, so the WebView loads the URL
                    // itself unless DeepLink claims it below.
                    var handled = super.shouldOverrideUrlLoading(view, request)

                    // A null request gives the string "null" here, since toString is called on the
                    // null result.
                    val url = request?.url.toString()

                    // A link the app can open is passed to DeepLink and true is returned so the
                    // WebView does not navigate to it.
                    if (DeepLink.canOpenInsideApp(url)) {
                        DeepLink.handleDeepLinkWithBadLinkFix(url)
                        handled = true
                    }

                    return handled
                }
            }

            binding.wvContent.loadUrl(url)
        }

        return binding.root
    }

    override fun applyStatusbarStyle() {
        // Called through StatusbarUpdater to use dark status bar text on this screen.
        UiUtils.makeStatusBarTextDark(this.activity)
    }

    override fun onDestroyView() {
        // Removes a fullscreen view still on the decor view and notifies its callback so it does
        // not outlive the fragment's views.
        customView?.let { videoView ->
            (activity?.window?.decorView as? FrameLayout)?.removeView(videoView)
            customView = null
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
        }
        super.onDestroyView()
    }

    /**
     * A real display height larger than the usable height is taken as a visible navigation bar;
     * equal heights mean none.
     */
    private fun isNavigationBarVisible(): Boolean {
        val realDisplayMetrics = DisplayMetrics()
        val displayMetrics = DisplayMetrics()
        val windowManager = requireActivity().windowManager
        val display: Display = windowManager.defaultDisplay
        display.getRealMetrics(realDisplayMetrics)
        display.getMetrics(displayMetrics)

        val realHeight: Int = realDisplayMetrics.heightPixels
        val usableHeight: Int = displayMetrics.heightPixels
        return realHeight > usableHeight
    }

    private fun getNavigationBarHeight(): Int {
        var navigationBarHeight = 0
        // From API 30 the navigation-bar inset is read directly; if insets are not available yet
        // the height is 0.
        navigationBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsets: WindowInsets? = requireActivity().window.decorView.rootWindowInsets
            windowInsets?.getInsets(WindowInsets.Type.navigationBars())?.bottom ?: 0
        } else {
            // Below API 30 this reads the current bottom system window inset, or 0 if the decor
            // view has no insets yet.
            requireActivity().window.decorView.rootWindowInsets?.systemWindowInsetBottom ?: 0
        }
        return navigationBarHeight
    }

    /**
     * This screen reports that it shows no tab bar.
     */
    override fun hasTabbar() = false
}
