/*
 * Runs the one-card-at-a-time matcher screen: it pulses the like or superlike button with a
 * heartbeat, gates the screen behind coarse-location permission, throttles profile refreshes, and
 * routes popup results into deep links, likes and card transitions. The presenter's MatcherView
 * callbacks post their view changes through mHandler and then read the view with requireView. The
 * fields are shared state: userDataModel holds the full profile, lastBlockedCheckTime throttles
 * refreshes, and heartbeatAnimatorSet keeps the running animation so the next start can cancel it.
 * Methods that call requireView or requireActivity need the fragment attached with its view
 * created.
 */
package com.zalrito.members.matcher

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zalrito.R
import com.zalrito.components.fullprofile.UserDataModel
import com.zalrito.components.likepopup.LikePopupPresenter
import com.zalrito.components.matcher.MatcherView
import com.zalrito.components.profiletab.editor.EditProfilePhotosUpdatedEvent
import com.zalrito.components.update.UpdateActivity
import com.zalrito.controller.NavigationController
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.controller.PaymentBannerController
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.controller.PlaceholderScreenController
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.service.event.profile.ProfileFillProgressLimitCrossedEvent
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICPaymentBanner
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.widget.ICBoldButton
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the MatcherView for the presenter, the callback for payment banners and the source of
 * onboarding target views, and also receives pinch-zoom and status bar styling calls.
 */
class MatcherModeFragment :
    BaseFragment(),
    StatusbarUpdater,
    PinchZoomItemTouchListener.PinchZoomListener,
    OnboardingViewProvider,
    PaymentBannerControllerCallback,
    MatcherView {
        /**
         * Reading any of these lateinit fields before assignment throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var userDataModel: UserDataModel
        private lateinit var screenPlaceholderController: PlaceholderScreenController
        private lateinit var paymentBannerController: PaymentBannerController
        /**
         * Epoch milliseconds of the last throttled refresh in checkLimitedAccess; the starting 0
         * makes the first check always pass.
         */
        private var lastBlockedCheckTime = 0L
        /**
         * Holds the running heartbeat so startHeartbeat can stop it before building a new one;
         * null when none is running.
         */
        private var heartbeatAnimatorSet: AnimatorSet? = null
        private var shouldReloadProfileOnResume = false

        /**
         * Stop any earlier heartbeat first, removing its listeners, so repeated calls never stack
         * two animations on the buttons.
         */
        private fun startHeartbeat() {
            heartbeatAnimatorSet?.apply {
                removeAllListeners()
                cancel()
            }
            heartbeatAnimatorSet = null

            // No animation is built when the presenter disallows it, and the old one has already
            // been cancelled, so the heartbeat simply stops.
            if (getMatcherPresenter().canShowHeartbeat) {
                // A missing session counts as false, which falls back to the main action button.
                val restrictedPhotoAndPaidSuperlike =
                    ICSessionStorage.getInstance().session?.isSuperlikeAvaiable(
                        userDataModel.fullProfile?.buttons?.superlike == true,
                    ) ?: false

                // The superlike button pulses only when restrictedPhotoAndPaidSuperlike is true
                // and that button is enabled; in every other case the main action button pulses.
                val buttonToAnimate =
                    if (restrictedPhotoAndPaidSuperlike && requireView()
                            .findViewById<AppCompatImageButton>(R.id.ib_superlike_action).isEnabled
                    ) {
                        requireView().findViewById<AppCompatImageButton>(R.id.ib_superlike_action)
                    } else {
                        requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action)
                    }
                // The 17 keyframes give 16 equal steps of 187.5 ms over the 3000 ms duration. The
                // scale wobbles during the first 8 steps (1500 ms) and holds at 1 for the
                // remaining 1500 ms, which makes a beat followed by a pause.
                val scaleX =
                    ObjectAnimator.ofFloat(
                        buttonToAnimate,
                        "scaleX",
                        *listOf(
                            1f,
                            1.1f,
                            0.92f,
                            1.04f,
                            0.96f,
                            1.02f,
                            0.98f,
                            1.01f,
                            1f,
                            1f,
                            1f,
                            1f,
                            1f,
                            1f,
                            1f,
                            1f,
                            1f,
                        ).toFloatArray(),
                    ).apply {
                        // With repeatCount 1000 the cycle runs 1001 times, about 3003 seconds, so
                        // the heartbeat ends eventually rather than running forever.
                        duration = 3_000
                        repeatCount = 1_000
                    }
                // Uses the same keyframes as scaleX so both axes scale together and the button
                // keeps its shape.
                val scaleY =
                    ObjectAnimator.ofFloat(
                        buttonToAnimate,
                        "scaleY",
                        *listOf(
                            1f,
                            1.1f,
                            0.92f,
                            1.04f,
                            0.96f,
                            1.02f,
                            0.98f,
                            1.01f,
                            1f,
                            1f,
                            1f,
                            1f,
                            1f,
                            1f,
                            1f,
                            1f,
                            1f,
                        ).toFloatArray(),
                    ).apply {
                        duration = 3_000
                        repeatCount = 1_000
                    }
                heartbeatAnimatorSet =
                    AnimatorSet().apply {
                        playTogether(scaleX, scaleY)
                        // heartbeatDelay is in seconds; for example, 5 gives a 5000 ms wait before
                        // the first beat.
                        startDelay = getMatcherPresenter().heartbeatDelay * 1_000L
                        start()
                    }
            }
        }

        /**
         * Reloads the presenter's current user after 500 ms. If no user is current when the delay
         * ends, nothing happens.
         */
        private fun refreshUserWithDelay() {
            mHandler.postDelayed({
                getMatcherPresenter().current?.apply {
                    userDataModel.loadUser(id, true)
                }
            }, 500)
        }

        private fun showUpdateRequiredIfNeeded() {
            // requireContext throws when the fragment is detached, so the update check is skipped
            // in that case.
            if (!isAdded) {
                return
            }

            val update = getMatcherPresenter().getUpdate()
            if (update != null && update.needsUpdate()) {
                startActivity(UpdateActivity.instance(requireContext(), update))
            }
        }

        /**
         * Shows or hides the location-permission placeholder and stores the result as the
         * "location" setting, "0" when permission is missing and "1" otherwise.
         */
        fun checkLocationPermission() {
            // A null session or settings object counts as "cannot skip", so the check still runs.
            val skipCheckGPS = ICSessionStorage.getInstance().session?.settings?.canSkipGps() ?: false
            if (skipCheckGPS) {
                return
            }
            // Runtime permissions exist only above API 22. On older devices the permission is
            // granted at install, so they always take the else branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requireView().findViewById<ICBoldButton>(R.id.bt_gps_action).setOnClickListener {
                    // When Android says a rationale should be shown, asking again is still
                    // possible, so the permission is requested with code 603. Otherwise the user
                    // is sent to this app's page in system settings, which covers the case where
                    // further requests would not be shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        )
                    ) {
                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                            603,
                        )
                    } else {
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .apply {
                                    data = Uri.fromParts("package", requireContext().packageName, null)
                                    addCategory(Intent.CATEGORY_DEFAULT)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                }
                        startActivity(intent)
                    }
                }
                // While permission is missing, the filters and mode buttons are disabled so the
                // user cannot leave the placeholder through them.
                requireView().findViewById<AppCompatImageButton>(R.id.ib_filters).isEnabled = false
                requireView().findViewById<AppCompatImageButton>(R.id.ib_members_mode).isEnabled = false
                requireView().findViewById<ConstraintLayout>(R.id.vg_location_permission).makeVisible()
                getSettingsViewModel().saveField("location", "0")
            } else {
                requireView().findViewById<AppCompatImageButton>(R.id.ib_filters).isEnabled = true
                requireView().findViewById<AppCompatImageButton>(R.id.ib_members_mode).isEnabled = true
                requireView().findViewById<ConstraintLayout>(R.id.vg_location_permission).makeGone()
                getSettingsViewModel().saveField("location", "1")
            }
        }

        /**
         * Refreshes the user at most once per 60 seconds, either when the like popup hides its
         * input (hideInput == 1) or when the profile carries a banner. If neither holds, nothing
         * is refreshed.
         */
        fun checkLimitedAccess() {
            val showLimitedAccessPopupText = userDataModel.fullProfile?.user?.likePopup?.hideInput == 1
            if (showLimitedAccessPopupText) {
                // For example, with the last refresh at t=0, a call at t=30_000 is skipped and a
                // call at t=60_001 refreshes. The timestamp is set before the 500 ms delay, so
                // calls made during that delay are throttled too.
                if (lastBlockedCheckTime + 60_000 < System.currentTimeMillis()) {
                    lastBlockedCheckTime = System.currentTimeMillis()
                    refreshUserWithDelay()
                }
            } else {
                userDataModel.fullProfile?.banner?.let {
                    if (lastBlockedCheckTime + 60_000 < System.currentTimeMillis()) {
                        lastBlockedCheckTime = System.currentTimeMillis()
                        refreshUserWithDelay()
                    }
                }
            }
        }

        /**
         * Asks the presenter for matches with the single parameter reset=true.
         */
        fun resetFilters() {
            val params =
                HashMap<String, String>().apply {
                    put("reset", "true")
                }
            getMatcherPresenter().loadMatches(params)
        }

        override fun applyStatusbarStyle() {
            if (isAdded) {
                UiUtils.makeStatusBarTransparent(requireActivity())
                // Light status bar text is used only while the gradient is VISIBLE; INVISIBLE and
                // GONE both give dark text.
                if (requireView().findViewById<View>(R.id.v_gradient).visibility == View.VISIBLE) {
                    UiUtils.makeStatusBarTextLight(requireActivity())
                } else {
                    UiUtils.makeStatusBarTextDark(requireActivity())
                }
            }
        }

        override fun bannerAction(banner: ICPaymentBanner) {
            // An expandable banner hides its collapsed button and slides the panel up; any other
            // banner just follows its collapsed-button deep link.
            if (banner.shouldExpandOnClick()) {
                requireView().findViewById<ICBoldButton>(R.id.bt_banner).visibility = View.GONE
                paymentBannerController.slideUp()
            } else {
                DeepLink.handleDeepLink(banner.actionForCollapsedButton)
            }
        }

        @Suppress("DEPRECATION")
        override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
        ) {
            super.onActivityResult(requestCode, resultCode, data)
            // The popup result for code 333 is handled only on RESULT_OK. Any other result for
            // that code leaves the card and buttons as they are.
            if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
                mHandler.postDelayed({
                    // A non-blank action link replaces the normal like flow. The link is followed,
                    // the buttons are enabled again, the superliked user is saved as pending, and
                    // the early return skips the like, the animation and the card change.
                    val actionLink = data?.getStringExtra("extra-superlike-action")?.takeIf { it.isNotBlank() }
                    if (actionLink != null) {
                        DeepLink.handleDeepLink(actionLink)
                        requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action)?.isEnabled = true
                        requireView().findViewById<AppCompatImageButton>(R.id.ib_secondary_action)?.isEnabled = true
                        val userWithSuperlikesLeft = data?.getStringExtra("extra-superliked-user")
                        getMatcherPresenter().savePendingSuperlike(userWithSuperlikesLeft)
                        return@postDelayed
                    }
                    // On the normal path the like is sent first, then the circle animation starts
                    // another 200 ms later, about 400 ms after the result arrives, while the
                    // transition and the next card run right away.
                    getMatcherPresenter().likeUserAfterPopupClosing()
                    // A missing "extra-superlike" extra defaults to false and plays the plain like
                    // circle.
                    if (data?.getBooleanExtra("extra-superlike", false) == true) {
                        mHandler.postDelayed({ animateSuperlikeCircle() }, 200L)
                    } else {
                        mHandler.postDelayed({ animateLikeCircle() }, 200L)
                    }
                    animateTransition()
                    resetScroll()
                    populateCurrentMember(false)
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action)?.isEnabled = true
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_secondary_action)?.isEnabled = true
                }, 200L)
            } else if (requestCode == 801) {
                when (resultCode) {
                    909 -> {
                        // For result 909, a presenter popupAction takes priority over the photo
                        // index extra. The extra is read only when there is no popupAction.
                        val popupAction = getMatcherPresenter().popupAction
                        if (popupAction != null) {
                            DeepLink.handleDeepLink(popupAction)
                        } else {
                            data?.getStringExtra("bundle-photo-index")?.also { imageIndex ->
                                if (!TextUtils.isEmpty(imageIndex) && activity != null) {
                                    userDataModel.fullProfile?.also { fullProfile ->
                                        if (fullProfile.user?.id == getMatcherPresenter().current?.id) {
                                            NavigationController.openLikePopup(
                                                requireActivity(),
                                                fullProfile.user,
                                                "matches",
                                                LikePopupPresenter.Type.Photo,
                                                fullProfile.isLike,
                                                null,
                                                "app-member-profile",
                                                getMatcherPresenter().current?.likesEventPayload,
                                                null,
                                                imageIndex,
                                                null,
                                                null,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // For result 908, the blur action deep link runs 500 ms later; a missing or
                    // empty extra is ignored. Result codes other than 909 and 908 do nothing.
                    908 -> {
                        data?.getStringExtra("bundle-photo-blur-action")
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { actionString ->
                                mHandler.postDelayed(
                                    { DeepLink.handleDeepLink(actionString) },
                                    500L,
                                )
                            }
                    }
                }
            }
        }

        override fun onboardingTargetViews(): Map<String, View> {
            // LinkedHashMap keeps insertion order, so targets come out as wall, filters, boost,
            // like, skip, with the optional entries left out when their conditions fail.
            val devices =
                LinkedHashMap<String, View>()
            devices["wall"] = requireView().findViewById(R.id.ib_members_mode)
            devices["filters"] = requireView().findViewById(R.id.ib_filters)
            // The boost target is added only when the session has a boost object.
            if (ICSessionStorage.getInstance().session?.boost != null) {
                devices["boost"] = requireView().findViewById(R.id.ib_boost)
            }
            // Like and skip are offered only when the placeholder does not report the screen as
            // forbidden and no payment banner is present.
            if (!screenPlaceholderController.isForbidden() && paymentBannerController.getBanner() == null) {
                devices["like"] = requireView().findViewById(R.id.ib_main_action)
                devices["skip"] = requireView().findViewById(R.id.ib_secondary_action)
            }
            return devices
        }

        /**
         * Runs in this order: scroll reset, card fill, update check, and hiding the reconnect view
         * after a successful load.
         */
        override fun matcherDataLoaded() {
            mHandler.post {
                resetScroll()
                populateCurrentMember(false)
                showUpdateRequiredIfNeeded()
                requireView().findViewById<View?>(R.id.vg_wall_reconnect)?.makeGone()
            }
        }

        override fun matcherDataLoadFailed() {
            mHandler.post {
                requireView().findViewById<View?>(R.id.vg_wall_reconnect)?.makeVisible()
            }
        }

        override fun startLoadingMatches() {
            mHandler.post {
                // The logo is made transparent before it becomes visible and then fades in over
                // 400 ms, so it never appears at full opacity all at once. The frame animation
                // starts only if the drawable is an AnimationDrawable.
                requireView().findViewById<AppCompatImageView?>(R.id.iv_animated_logo)?.alpha = 0F
                requireView().findViewById<AppCompatImageView?>(R.id.iv_animated_logo)
                    ?.visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView?>(R.id.iv_animated_logo)
                    ?.animate()
                    ?.alpha(1F)
                    ?.setDuration(400L)
                    ?.start()
                (requireView().findViewById<AppCompatImageView?>(R.id.iv_animated_logo)?.drawable as? AnimationDrawable)
                    ?.start()
            }
        }

        override fun stopLoadingMatches() {
            stopLoadingIndicator()
        }

        /**
         * Changes only the logo's visibility to GONE; its alpha and drawable are left as they are.
         */
        private fun stopLoadingIndicator() {
            mHandler.post {
                requireView().findViewById<AppCompatImageView?>(R.id.iv_animated_logo)
                    ?.visibility = View.GONE
            }
        }

        /**
         * EventBus handler: a profile-fill threshold event triggers the same 500 ms delayed reload
         * of the current user.
         */
        @Subscribe
        fun onEvent(event: ProfileFillProgressLimitCrossedEvent) {
            refreshUserWithDelay()
        }

        /**
         * Sets shouldReloadProfileOnResume instead of reloading right away when profile photos
         * change.
         */
        @Subscribe
        fun onEvent(event: EditProfilePhotosUpdatedEvent) {
            shouldReloadProfileOnResume = true
        }
    }
