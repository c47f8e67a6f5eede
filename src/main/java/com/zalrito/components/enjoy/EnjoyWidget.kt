/*
 * Drives a two-button rating widget: setupWith shows or hides the bound view from an ICRateWidget,
 * and a button tap sends that button's action through EnjoyWidgetViewModel, then rebuilds the
 * widget from the response. Taps disable both buttons until the next setupWith re-enables them.
 * With customCloseAction set, the close action is called after setup; otherwise the response url
 * goes to DeepLink.
 */
package com.zalrito.components.enjoy

import android.app.Activity
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManagerFactory
import com.zalrito.databinding.LayoutEnjoyWidgetBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.pojo.ICRateWidget
import com.zalrito.shared.pojo.ICButton
import com.zalrito.utils.UiUtils

/**
 * This is a small helper for work with list response layout widget "rate"
 */
class EnjoyWidget(val rootView: View, val fragment: Fragment) {

    private var binding: LayoutEnjoyWidgetBinding = LayoutEnjoyWidgetBinding.bind(rootView)
    private val enjoyViewModel = EnjoyWidgetViewModel()
    private val handler = Handler(rootView.context.mainLooper)
    private var data: ICRateWidget? = null
    /**
     * When set, a response replaces the widget only if its widget has rate 1, and this is invoked
     * after that setup instead of opening the feedback url.
     */
    var customCloseAction: (() -> Unit)? = null

    init {
        // setup buttons
        binding.btEnjoyButton1.setOnClickListener {
            // Both buttons are disabled before the action runs, so a second tap cannot send
            // another request until setupWith re-enables them.
            data?.buttons?.get(0)?.let {
                binding.btEnjoyButton1.isEnabled = false
                binding.btEnjoyButton2.isEnabled = false
                handleAction(it)
            }
        }
        binding.btEnjoyButton2.setOnClickListener {
            data?.buttons?.get(1)?.let {
                binding.btEnjoyButton1.isEnabled = false
                binding.btEnjoyButton2.isEnabled = false
                handleAction(it)
            }
        }

        // Starts hidden; only setupWith with at least two buttons makes it visible.
        rootView.visibility = View.GONE
    }

    private fun handleAction(button: ICButton) {
        val action = button.action
        // Observed with the fragment's view lifecycle owner, so updates stop once the view is
        // destroyed; a null response means the repository call threw.
        enjoyViewModel.perform(action, button.data).observe(fragment.viewLifecycleOwner) { response ->
            handler.post {
                if (customCloseAction != null) {
                    // we need to use custom close action
                    if (response?.widget != null && response.widget.rate == 1) {
                        // expecting another widget to show, set it up
                        setupWith(response.widget)
                    } else {
                        // A missing widget or any rate other than 1 hides the view, since
                        // setupWith(null) takes the fewer-than-two-buttons path.
                        setupWith(null)
                    }

                    // call on close for action which set us up
                    customCloseAction?.invoke()
                } else {
                    // close ourselves and use feedback url if we have it
                    setupWith(response?.widget)
                    checkFeedback(response?.url)
                }
            }
        }
    }

    private fun checkFeedback(url: String?) {
        if (url != null) {
            DeepLink.handleDeepLink(url)
        }
    }

    private fun tryShowingPlaymarket() {
        // The Play review flow needs an Activity; with any other context nothing is requested.
        if (rootView.context is Activity) {
            val activity: Activity = rootView.context as Activity
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // We got the ReviewInfo object
                    val flow = manager.launchReviewFlow(activity, request.result)
                    flow.addOnCompleteListener {
                        System.out.print("completed")
                    }.addOnFailureListener {
                        System.out.print("failed")
                    }
                }
            }
        }
    }

    fun setupWith(data: ICRateWidget?): Boolean {
        this.data = data

        // make clickable
        binding.btEnjoyButton1.isEnabled = true
        binding.btEnjoyButton2.isEnabled = true

        // Fewer than two buttons means there is nothing to ask: for example rate 1 with one button
        // hides the view, starts the Play review flow and returns false.
        if (this.data?.buttons == null || this.data?.buttons!!.size < 2) {
            if (this.data?.rate == 1) {
                tryShowingPlaymarket()
            }
            rootView.visibility = View.GONE
            return false
        }

        // setup widget with data
        this.data?.apply {
            binding.tvEnjoyTitle.text = UiUtils.fromHtml(this.title)
            binding.btEnjoyButton1.text = this.buttons!![0].label
            binding.btEnjoyButton2.text = this.buttons!![1].label
        }

        rootView.visibility = View.VISIBLE
        return true
    }
}
