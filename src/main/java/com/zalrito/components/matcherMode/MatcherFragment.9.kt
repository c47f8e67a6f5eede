package com.zalrito.components.matcherMode

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import com.zalrito.R
import com.zalrito.components.filters.FiltersManagerListener
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.components.profiletab.editor.EditProfilePhotosUpdatedEvent
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.components.starsign.StarSignDialogFragment
import com.zalrito.databinding.AcMatcherModeBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.consumable.BoostEndTimeReceived
import com.zalrito.shared.models.translations.StarSignTranslation
import com.zalrito.shared.pojo.ICBoostButton
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.pojo.ICStarSign
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

// This file is an excerpt of MatcherFragment: it holds the inactive-member display,
// the star sign popup, undo and boost state handling, and the event hooks.
// Members used here but declared in other parts of the class:
//   val matchesViewModel: MatchesViewModel
//   private val searchViewModel: SearchViewModel
//   private val filtersManager: FiltersManager
//   private val restrictionsRepository: RestrictionsRepository
//   private fun applyTintColorsForScroll()
class MatcherFragment :
        BaseFragment(),
    FiltersManagerListener,
    StatusbarUpdater,
    OnboardingViewProvider,
        StarSignAnchorViewProvider {

    lateinit var binding: AcMatcherModeBinding

    private var boostTimer: CountDownTimer? = null

    private var shouldReloadProfileOnResume: Boolean = false
    private var starSignAnchorView: View? = null

    /**
     * Kept as a single field so removeCallbacks can match the same instance that was posted.
     */
    private var boostUseEventRunnable: Runnable = Runnable {
        EventBus.getDefault().post(MatcherBoostUseEvent(MatcherMode.MATCHER))
    }

    private fun displayInactiveView(memberResponse: ICMemberResponse) {
        binding.inactiveMember.visibility = View.VISIBLE
        binding.rcMatchProfile.visibility = View.GONE
        binding.vgButtons.visibility = View.VISIBLE
        binding.matcherLikeBtn.visibility = View.GONE
        binding.ibFilters.visibility = View.GONE
        binding.ibBoost.visibility = View.GONE
        binding.tvMatcherTitle.visibility = View.VISIBLE
        binding.tvMatcherTitle.translationY = 0f
        binding.ibBackBtn.isActivated = true

        UiUtils.makeStatusBarTextDark(requireActivity())

        val drawable = ColorStateList.valueOf(ContextCompat.getColor(binding.ibBackBtn.context, R.color.colorPrimary5))
        binding.ibBackBtn.imageTintList = drawable

        // Alpha 255 makes the bar fully opaque white.
        binding.appBarLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 255))
        binding.tvMatcherTitle.setTextColor(ContextCompat.getColor(binding.tvMatcherTitle.context, R.color.colorPrimary5))

        binding.tvMatcherTitle.text = memberResponse.title
        binding.inactiveMessage.text = memberResponse.text

        binding.inactivePicture.loadImage(memberResponse.photo)

        binding.matcherSuperlikeBtn.makeGone()
        binding.matcherChatBtn.makeGone()
    }

    private fun showStarSignPopUp(view: View, starSign: ICStarSign) {
        // Kept so the dialog can read it back through anchorView.
        starSignAnchorView = view

        val starSignProfile: StarSignTranslation = matchesViewModel.userProfileTranslation.starSign
        // A sign message missing from the translations shows as empty text.
        val message = starSignProfile.signMessages[starSign.message] ?: ""
        val defaultSign = ICSessionStorage.getInstance().session?.user?.starSignName

        val title = String.format(getString(R.string.star_sign_title), starSignProfile.signNames[defaultSign],
                                  starSignProfile.signNames[starSign.sign])

        val dialog = StarSignDialogFragment.newInstance(title, starSign.score, message, starSignProfile.compatibilityFooter)
        dialog.setAnchorViewProviderCallback(this)
        dialog.show(parentFragmentManager, "StarSignDialog")

    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(activity)
        applyTintColorsForScroll()
    }

    override fun checkFilters() {
        searchViewModel.updateFilters(filtersManager.emitSearchParams())
    }

    private fun prepareUndo() {
        // Selected exactly when the session has no undo action, or the action is blank.
        binding.ibRewind.isSelected = ICSessionStorage.getInstance().session?.undoAction.isNullOrBlank()
    }

    private fun reloadProfileIfRequired() {
        if (shouldReloadProfileOnResume) {
            // The flag is cleared before the reload starts, so one photo update triggers at most
            // one reload.
            shouldReloadProfileOnResume = false
            lifecycleScope.launch {
                matchesViewModel.loadUserData(resetUserCards = false, openInactiveProfile = false, swipeAnimation = AnimationTypes.START)
            }
        }
    }

    private fun prepareBoost() {
        // Skips all work while the fragment is detached or hidden.
        if (!isAdded || isHidden) return

        val boost = ICSessionStorage.getInstance().session?.boost

        // The boost is read before posting, so the posted block works on that snapshot. Any
        // running timer is cancelled first so two timers never update the same label.
        mHandler.post {
            boostTimer?.cancel()
            boostTimer = null

            if (boost != null) {
                binding.vgBoost.makeVisible()

                binding.tvBoostTimer.text = ""
                binding.tvBoostTimer.visibility = View.GONE

                // A null or zero endTime means no boost is running, so the button is reset rather
                // than a countdown started.
                if (boost.endTime == null || boost.endTime == 0L) {
                    stopBoostTimer()
                } else {
                    startBoostTimer()
                }
            } else {
                binding.vgBoost.makeGone()
            }
        }
    }

    private fun startBoostTimer() {
        boostTimer?.cancel()
        boostTimer = null
        ICSessionStorage.getInstance().session?.boost?.let { boost ->
            if (boost.endTime == null || boost.endTime == 0L) return
            // endTime is given in seconds
            val remaining = boost.endTime!! * 1000L - System.currentTimeMillis()
            // endTime is in seconds, so it is scaled to milliseconds before subtracting the clock;
            // an endTime of 1000 gives 1,000,000 ms minus now. When the result is zero or less, no
            // timer starts.
            if (remaining > 0) {
                binding.tvBoostTimer.visibility = View.VISIBLE
                binding.ibBoost.isSelected = false
                binding.ibBoost.isEnabled = false
                binding.ibBoost.setImageResource(R.drawable.icon_boost_filled)

                applyTintColorsForScroll()

                boostTimer = BoostCountDownTimer(remaining, this, boost).start()
            }
        }
    }

    /**
     * Ticks once per second and shows whole seconds remaining, so 125,000 ms is shown as 02:05. On
     * finish the button is put back through stopBoostTimer.
     */
    private class BoostCountDownTimer(millisUntilFinished: Long, val view: MatcherFragment, val boost: ICBoostButton) :
        CountDownTimer(millisUntilFinished, DateUtils.SECOND_IN_MILLIS) {
        override fun onTick(millisUntilFinished: Long) {
            view.binding.tvBoostTimer.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000L)
        }

        override fun onFinish() {
            view.stopBoostTimer()
        }
    }

    fun stopBoostTimer() {
        boostTimer?.cancel()
        boostTimer = null

        binding.tvBoostTimer.visibility = View.GONE

        // Without current restrictions the count falls back to 0, so the button is left enabled
        // but not selected.
        val totalBoosts = restrictionsRepository.getCurrent()?.monetisation?.wallet?.boosts ?: 0

        binding.ibBoost.isSelected = totalBoosts > 0
        binding.ibBoost.isEnabled = true
        binding.ibBoost.setImageResource(R.drawable.icon_boost_clear)

        applyTintColorsForScroll()
    }

    override fun onboardingTargetViews(): Map<String, View> {
        val steps = mutableMapOf<String, View>()

        steps["filters"] = binding.ibFilters
        // The like step is left out while the reconnect or inactive-member view is on screen.
        if (binding.vgReconnect.root.visibility != View.VISIBLE && binding.inactiveMember.visibility != View.VISIBLE) {
            steps["like"] = binding.matcherLikeBtn
        }

        ICSessionStorage.getInstance().session?.let {  session ->
            session.boost?.let {
                steps["boost"] = binding.ibBoost
            }
        }

        return steps
    }

    override val anchorView: View?
        get() = starSignAnchorView

    @Subscribe
    fun onEvent(event: EditProfilePhotosUpdatedEvent) {
        // Only marks the profile for reload; the load itself runs later in
        // reloadProfileIfRequired.
        shouldReloadProfileOnResume = true
    }

    @Subscribe
    fun onEvent(event: BoostEndTimeReceived) {
        ICSessionStorage.getInstance().session?.boost?.let { boost ->
            startBoostTimer()
            if ((boost.endTime ?: 0L) > 0) {
                // Removing the pending runnable first means a burst of end-time events within 300
                // ms posts only one MatcherBoostUseEvent.
                mHandler.removeCallbacks(boostUseEventRunnable)
                mHandler.postDelayed(boostUseEventRunnable, 300)
            }
        }
    }

}
