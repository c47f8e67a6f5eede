/*
 * Drives a matcher screen whose visibility is toggled in place: show() and hide() run the
 * resume/pause callbacks and the heartbeat themselves, and show() loads matches the first time the
 * presenter is empty. Boost, undo and superlike controls read their state from the shared
 * ICSessionStorage session and update views through mHandler posts. A one-shot global-layout
 * listener resets scrolling once layout has settled. A scroll offset passed to
 * checkBannerVisibility slides the payment banner and fades its button, with two animator fields
 * making sure only one fade runs at a time.
 */
package com.zalrito.members.matcher

import android.animation.Animator
import android.os.CountDownTimer
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.fullprofile.FullProfileAdapter
import com.zalrito.components.fullprofile.UserDataModel
import com.zalrito.components.matcher.MatcherView
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.controller.PaymentBannerController
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.controller.tooltip.ReplyTooltipController
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.service.event.profile.ProfileFillProgressLimitCrossedEvent
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.widget.ICBoldButton
import com.zalrito.widget.NKBoldTextView
import java.util.HashMap

class MatcherModeFragment : BaseFragment(), StatusbarUpdater, PinchZoomItemTouchListener.PinchZoomListener, OnboardingViewProvider, PaymentBannerControllerCallback, MatcherView {
    /**
     * Read and cleared only in reloadProfileIfRequired, so it acts once: if set and the profile
     * has photoBlur, a ProfileFillProgressLimitCrossedEvent is fired and the superlike check is
     * skipped.
     */
    private var shouldReloadProfileOnResume: Boolean = false

    private lateinit var paymentBannerController: PaymentBannerController
    /**
     * At most one of these two stays non-null after checkBannerVisibility, because starting one
     * cancels the other; each nulls itself on end or cancel, which lets the next call start a new
     * fade.
     */
    private var bannerButtonHideAnimator: ViewPropertyAnimator? = null
    private var bannerButtonShowAnimator: ViewPropertyAnimator? = null

    /**
     * Every assignment is preceded by cancel() and null, so only one countdown ever ticks.
     */
    internal var boostTimer: CountDownTimer? = null

    private var replyTooltipController: ReplyTooltipController? = null

    private lateinit var userDataModel: UserDataModel

    /**
     * One-shot: it unregisters itself on the first global layout and only then resets scrolling,
     * so the reset sees final positions rather than the pre-layout ones.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            stopLayoutListener()
            resetScroll()
        }
    }

    /**
     * Calls onResume directly, so lifecycle work runs on each show even though the fragment is not
     * re-attached.
     */
    fun show() {
        onResume()

        startHeartbeat()

        view?.visibility = View.VISIBLE

        applyTintColorsForScroll()
        applyStatusbarStyle()

        // The cast throws unless vg_buttons sits in a FrameLayout. A non-zero bottom margin waits
        // for the next layout before resetting scroll. Otherwise, margins outside the accepted
        // range force a relayout first: a topMargin of 3500 or -1, or a negative start or end
        // margin. With in-range margins no reset is scheduled.
        val bottomPadding = requireView().findViewById<LinearLayout>(R.id.vg_buttons).layoutParams as FrameLayout.LayoutParams
        if (bottomPadding.bottomMargin != 0) {
            view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        } else if (bottomPadding.marginEnd < 0 || bottomPadding.marginStart < 0 || bottomPadding.topMargin > 3000 || bottomPadding.topMargin < 0) {
            view?.requestLayout()
            view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }

        // Loading only when empty keeps the current list across repeated show/hide cycles;
        // refresh() is the path that reloads with parameters.
        if (matcherPresenter.isEmpty()) {
            matcherPresenter.loadMatches(HashMap<String, String>())
        }

        analyzer.logEvent(AnalyzerEventNames.Approved.NavigateMatcher, null)
    }

    /**
     * Mirrors show(): the view goes GONE but presenter data and adapter contents are kept.
     */
    fun hide() {
        onPause()

        stopHeartbeat()

        view?.visibility = View.GONE
    }

    fun clear() {
        matcherPresenter.clear()

        // With as?, an adapter of another type gives null, and then only the presenter is cleared.
        val adapter = requireView().findViewById<RecyclerView>(R.id.rv_matches_list).adapter as? FullProfileAdapter
        adapter?.clear()
    }

    fun refresh(params: HashMap<String, String>) {
        matcherPresenter.loadMatches(params)
    }

    /**
     * Despite the name this reloads nothing; it only resets scroll 150 ms later, after pending
     * layout has run.
     */
    fun refreshWithIndicator() {
        mHandler.postDelayed({
            resetScroll()
        }, 150L)
    }

    /**
     * The session is read on the calling thread, but all view changes are posted to mHandler.
     * Nothing happens unless the fragment is added and not hidden.
     */
    private fun prepareBoost() {
        if (isAdded && !isHidden) {
            val session = ICSessionStorage.getInstance().session
            val boost = session?.boost

            mHandler.post {
                boostTimer?.cancel()
                boostTimer = null

                if (boost != null) {
                    requireView().findViewById<LinearLayout?>(R.id.vg_boost)?.visibility = View.VISIBLE
                    requireView().findViewById<NKBoldTextView?>(R.id.tv_boost_timer)?.text = ""
                    requireView().findViewById<NKBoldTextView?>(R.id.tv_boost_timer)?.visibility = View.GONE

                    // A null or 0 endTime means no running boost, so the idle button state is
                    // shown; the timer text was already cleared and hidden above.
                    if (boost.endTime == null || boost.endTime == 0L) {
                        stopBoostTimer()
                    } else {
                        startBoostTimer()
                    }
                } else {
                    requireView().findViewById<LinearLayout?>(R.id.vg_boost)?.visibility = View.GONE
                }
            }
        }
    }

    private fun startBoostTimer() {
        boostTimer?.cancel()
        boostTimer = null

        val session = ICSessionStorage.getInstance().session
        if (session != null) {
            val boost = session.boost
            if (boost != null && boost.endTime != null && boost.endTime != 0L) {
                // endTime is in seconds and the clock in milliseconds: endTime 1,000,000 gives
                // 1,000,000,000 ms, and at 999,940,000 ms now 60,000 ms remain. A zero or negative
                // result changes no views and leaves boostTimer null.
                val millisUntilFinished = boost.endTime!! * 1000L - System.currentTimeMillis()
                if (millisUntilFinished > 0L) {
                    requireView().findViewById<NKBoldTextView>(R.id.tv_boost_timer)?.visibility = View.VISIBLE
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_boost)?.isSelected = false
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_boost)?.isEnabled = false
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_boost)?.setImageResource(R.drawable.icon_boost_filled)
                    applyTintColorsForScroll()

                    // start() returns the timer itself, so the running instance is what gets
                    // stored and later cancelled.
                    boostTimer = BoostTimer(millisUntilFinished, this, boost).start()
                }
            }
        }
    }

    /**
     * Internal so BoostTimer can call it on finish. The button is shown selected only when the
     * session reports a boost count above 0; a null session or boost counts as 0.
     */
    internal fun stopBoostTimer() {
        boostTimer?.cancel()
        boostTimer = null

        requireView().findViewById<NKBoldTextView?>(R.id.tv_boost_timer)?.visibility = View.GONE
        requireView().findViewById<AppCompatImageButton?>(R.id.ib_boost)?.isSelected = (ICSessionStorage.getInstance().session?.boost?.let { it.count } ?: 0) > 0
        requireView().findViewById<AppCompatImageButton?>(R.id.ib_boost)?.isEnabled = true
        requireView().findViewById<AppCompatImageButton?>(R.id.ib_boost)?.setImageResource(R.drawable.icon_boost_clear)
        applyTintColorsForScroll()
    }

    private fun prepareUndo() {
        val rewind = requireView().findViewById<AppCompatImageButton>(R.id.ib_rewind)
        val icSession = ICSessionStorage.getInstance().session
        // Selected when undoAction is null or blank, including when there is no session at all.
        rewind.isSelected = icSession?.undoAction.isNullOrBlank()
    }

    /**
     * Requires an added fragment, an activity, a session and an undoTooltip. The previous
     * controller is hidden before being replaced, so only one reply tooltip is on screen.
     */
    internal fun showUndoTooltip() {
        if (isAdded && requireView().findViewById<AppCompatImageButton>(R.id.ib_rewind) != null) {
            val icSession = ICSessionStorage.getInstance().session
            val tooltip = icSession?.undoTooltip

            if (activity != null && icSession != null && tooltip != null) {
                mHandler.post {
                    replyTooltipController?.hide()

                    replyTooltipController = ReplyTooltipController(requireView().findViewById(R.id.ib_rewind), tooltip.text, tooltip.timeout, ReplyTooltipController.Type.Undo)
                    replyTooltipController?.show()
                }
            }
        }
    }

    private fun reloadProfileIfRequired() {
        if (shouldReloadProfileOnResume) {
            shouldReloadProfileOnResume = false

            if (userDataModel.fullProfile?.photoBlur != null) {
                onEvent(ProfileFillProgressLimitCrossedEvent())

                return
            }
        }

        // resetPending returns the id of a pending user. When it matches the shown user, the
        // method returns even if no superlike is left, so the popup-count check below is skipped.
        if (userDataModel.fullProfile?.user?.superlikePopup != null) {
            val updatedUser = matcherPresenter.resetPending()
            if (updatedUser != null && updatedUser == userDataModel.fullProfile?.user?.id) {
                val superlikeCount = ICSessionStorage.getInstance().session?.superlike?.count

                if (superlikeCount != null && superlikeCount > 0) {
                    // Both action buttons stay disabled for the like animation plus 50 ms after
                    // superlikeUser calls back, which blocks a second action while the card
                    // animates away.
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action).isEnabled = false
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_secondary_action).isEnabled = false

                    matcherPresenter.superlikeUser {
                        mHandler.postDelayed({
                            requireView().findViewById<AppCompatImageButton?>(R.id.ib_main_action)?.isEnabled = true
                            requireView().findViewById<AppCompatImageButton?>(R.id.ib_secondary_action)?.isEnabled = true
                        }, ICSessionStorage.getInstance().session.likeAnimationDuration + 50L)
                    }
                    animateTransition()
                    animateSuperlikeCircle()
                    resetScroll()
                    populateCurrentMember(false)
                }

                return
            }

            // Fires the event when the session has no superlike data or its count differs from the
            // popup's, for example popup count 3 against session count 2.
            val session = ICSessionStorage.getInstance().session?.superlike
            if (session == null || userDataModel.fullProfile?.user?.superlikePopup?.count != session.count) {
                onEvent(ProfileFillProgressLimitCrossedEvent())
            }
        }
    }

    private fun stopLayoutListener() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    private var delayedPhotoTooltipRunnable = Runnable {

    }

    private fun checkPhotoTooltip() {
        // Removing first means repeated calls within 300 ms leave a single pending run.
        mHandler.removeCallbacks(delayedPhotoTooltipRunnable)
        mHandler.postDelayed(delayedPhotoTooltipRunnable, 300L)
    }

    private var delayedMessageTooltipRunnable = Runnable {

    }

    private fun checkMessageTooltip() {
        mHandler.removeCallbacks(delayedMessageTooltipRunnable)
        mHandler.postDelayed(delayedMessageTooltipRunnable, 300L)
    }

    private var delayedFooterRunnable = Runnable {

    }
    private fun checkFooterVisibility() {
        // Unlike the tooltip checks, nothing is removed first, so each call queues another run.
        mHandler.post(delayedFooterRunnable)
    }

    private fun checkBannerVisibility(offset: Int) {
        if (userDataModel.fullProfile?.banner != null) {
            // The offset is compared with the full display height in pixels: with a height of
            // 1920, an offset of 1500 slides the banner down and shows the button, while 2000
            // slides it up. A banner with alwaysExpanded() always takes the slide-up branch.
            val screenHeight = requireView().findViewById<FrameLayout>(R.id.vg_banner).context.resources.displayMetrics.heightPixels
            val isExpanded = userDataModel.fullProfile!!.banner!!.alwaysExpanded()

            if (offset <= screenHeight && !isExpanded) {
                paymentBannerController.slideDown()

                // Prevent animation conflict
                bannerButtonHideAnimator?.cancel()
                bannerButtonHideAnimator = null

                // Show button if not animating
                if (bannerButtonShowAnimator == null) {
                    // The view is made visible before the fade so the alpha animation is seen; if
                    // the button is already at alpha 1 the animation still runs.
                    requireView().findViewById<ICBoldButton>(R.id.bt_banner).visibility = View.VISIBLE

                    bannerButtonShowAnimator = requireView().findViewById<ICBoldButton>(R.id.bt_banner).animate().alpha(1F)
                    bannerButtonShowAnimator?.setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {

                        }

                        override fun onAnimationRepeat(animator: Animator) {

                        }

                        override fun onAnimationEnd(animator: Animator) {
                            bannerButtonShowAnimator = null
                        }

                        override fun onAnimationCancel(animator: Animator) {
                            bannerButtonShowAnimator = null
                        }

                    })
                    bannerButtonShowAnimator?.start()
                }
            } else {
                paymentBannerController.slideUp()

                // Prevent animation conflict
                bannerButtonShowAnimator?.cancel()
                bannerButtonShowAnimator = null

                // Hide button if not animating
                if (bannerButtonHideAnimator == null) {
                    // Only the end callback sets GONE; a cancelled fade-out leaves the button
                    // visible at whatever alpha it had reached.
                    bannerButtonHideAnimator = requireView().findViewById<ICBoldButton>(R.id.bt_banner).animate().alpha(0F)
                    bannerButtonHideAnimator?.setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {

                        }

                        override fun onAnimationRepeat(animator: Animator) {

                        }

                        override fun onAnimationEnd(animator: Animator) {
                            bannerButtonHideAnimator = null
                            requireView().findViewById<ICBoldButton>(R.id.bt_banner).visibility = View.GONE
                        }

                        override fun onAnimationCancel(animator: Animator) {
                            bannerButtonHideAnimator = null

                        }

                    })
                    bannerButtonHideAnimator?.start()
                }
            }
        }
    }

}
