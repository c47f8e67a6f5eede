/*
 * Drives the visual feedback of a profile matcher screen: rewinding a skipped profile, sliding a
 * profile into view, flashing an expanding coloured circle over a tapped action button, and
 * opening a full-screen photo gallery. rewindSkippedUser asks the presenter to rewind, then runs
 * animateTransition, resets the scroll, repopulates the member and re-enables the buttons. The
 * three circle helpers differ only in target button, drawable and starting alpha; the superlike
 * one also emits bitmap confetti and doubles the circle's duration. Both gallery launchers pack
 * photo URLs into an intent for the same gallery activity with request code 801. Every animation
 * duration here is derived from the session's like animation duration.
 */
package com.zalrito.members.matcher

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.zalrito.R
import com.zalrito.activity.ImageGalleryActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.fullprofile.UserDataModel
import com.zalrito.components.matcher.MatcherView
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.controller.tooltip.ReplyTooltipController
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.pojo.IGPhoto
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils2
import com.zalrito.widget.ICBoldButton
import java.io.Serializable

/**
 * The animation and gallery helpers below look up their views through requireView, so they assume
 * the fragment's view exists whenever they are called.
 */
class MatcherModeFragment :
    BaseFragment(),
    StatusbarUpdater,
    PinchZoomItemTouchListener.PinchZoomListener,
    OnboardingViewProvider,
    PaymentBannerControllerCallback,
    MatcherView {

    /**
     * Read by both gallery launchers; as a lateinit it throws if read before it has been assigned.
     */
    private lateinit var userDataModel: UserDataModel
    /**
     * Nullable, so the hide call on rewind does nothing when no controller is set.
     */
    private var replyTooltipController: ReplyTooltipController? = null
    /**
     * Zeroed in resetScroll together with scrolling the list back to position 0.
     */
    private var overallYScroll = 0

    /**
     * The rewind happens before animateTransition, and populateCurrentMember runs after it. The
     * screenshot taken by animateTransition therefore shows the list before it is repopulated.
     */
    private fun rewindSkippedUser() {
        // restore previous profile
        getMatcherPresenter().rewind()
        animateTransition()
        resetScroll()

        populateCurrentMember(true)

        // animateTransition has just disabled these buttons, so on the rewind path they become
        // usable again as soon as the animation has started.
        requireView().findViewById<View>(R.id.ib_main_action)?.isEnabled = true
        requireView().findViewById<View>(R.id.ib_secondary_action)?.isEnabled = true
        replyTooltipController?.hide()
        // Logged with an empty parameter map.
        getAnalyzer().logEvent(AnalyzerEventNames.Approved.RevertSkippedProfile, emptyMap())
    }

    private fun resetScroll() {
        overallYScroll = 0
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_matches_list)
        // A missing view or adapter counts as zero items, and with zero items no scroll is
        // requested.
        val count = recyclerView?.adapter?.itemCount ?: 0
        if (count > 0) {
            recyclerView?.smoothScrollToPosition(0)
        }
    }

    /**
     * Superlike uses a higher starting alpha than like or skip (0.8 against 0.5) and is the only
     * variant that turns on confetti.
     */
    private fun animateSuperlikeCircle() {
        val target = requireView().findViewById<View>(R.id.ib_superlike_action)
        animateCircle(target, R.drawable.purple_circle, 0.8f, superlike = true)
    }

    private fun animateLikeCircle() {
        val target = requireView().findViewById<View>(R.id.ib_main_action)
        animateCircle(target, R.drawable.blue_circle, 0.5f, superlike = false)
    }

    private fun animateSkipCircle() {
        val target = requireView().findViewById<View>(R.id.ib_secondary_action)
        animateCircle(target, R.drawable.grey_circle, 0.5f, superlike = false)
    }

    /**
     * draw a circle over target view based on params
     *
     * @param target animation target view
     * @param colorBacgkround drawResource id of the background
     * @param startAlpha starting alpha value to fade out from
     * @param superlike whether to also emit confetti and run the circle twice as long
     */
    private fun animateCircle(
        target: View,
        @DrawableRes colorBacgkround: Int,
        startAlpha: Float,
        superlike: Boolean
    ) {
        // The circle is a square of this dimension in pixels, added directly to the root layout.
        val size = requireView().findViewById<FrameLayout>(R.id.vg_matcher_mode_root)!!
            .resources!!.getDimensionPixelSize(R.dimen.member_profile_big_circle)
        val context = requireView().findViewById<FrameLayout>(R.id.vg_matcher_mode_root)!!.context
        var circle: View? = View(context)
        circle?.layoutParams = FrameLayout.LayoutParams(size, size)
        circle?.setBackgroundResource(colorBacgkround)
        circle?.alpha = startAlpha
        // The target's x and y are relative to vg_buttons, so adding the container's offset
        // converts them to root coordinates. For example, a target x of 120 plus a buttons x of 40
        // gives a circle x of 160. The circle's top-left corner is aligned with the target's
        // top-left corner.
        circle?.x = target.x + requireView().findViewById<LinearLayout>(R.id.vg_buttons).x
        circle?.y = target.y + requireView().findViewById<LinearLayout>(R.id.vg_buttons).y
        requireView().findViewById<FrameLayout>(R.id.vg_matcher_mode_root).addView(circle)

        // Scales the duration: 2 for superlike and 1 otherwise, so a 300 ms like duration becomes
        // 600 ms for a superlike.
        val multiplier = if (superlike) {
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.image_superlike_confetti)
            val confettiDimension = context.resources.getDimensionPixelSize(R.dimen.superlike_confetti_size)
            // Three sizes derived with integer arithmetic; a confetti size of 40 px gives 40, 30
            // and 20 px pieces.
            val bitmaps = listOf(
                Bitmap.createScaledBitmap(bitmap, confettiDimension, confettiDimension, true),
                Bitmap.createScaledBitmap(bitmap, confettiDimension * 3 / 4, confettiDimension * 3 / 4, true),
                Bitmap.createScaledBitmap(bitmap, confettiDimension / 2, confettiDimension / 2, true)
            )
            // Each confetto picks one of the three bitmaps at random, falling back to the largest
            // when no Random is supplied.
            val confettiGenerator = ConfettoGenerator { random ->
                BitmapConfetto(bitmaps[random?.nextInt(bitmaps.size) ?: 0])
            }

            // Emits from the circle's top-left point. X velocity is centred on 0 and Y velocity is
            // centred on an upward speed, each with a spread of three slow velocities. At 16 per
            // second for 600 ms, roughly 9 to 10 pieces appear, each living 600 ms and fading out.
            ConfettiManager(
                context,
                confettiGenerator,
                ConfettiSource(
                    circle?.x?.toInt() ?: 0,
                    circle?.y?.toInt() ?: 0
                ),
                requireView().findViewById<FrameLayout>(R.id.vg_matcher_mode_root)
            )
                .setVelocityX(0f, resources.getDimension(R.dimen.default_velocity_slow) * 3)
                .setVelocityY(-resources.getDimension(R.dimen.default_velocity_normal), resources.getDimension(R.dimen.default_velocity_slow) * 3)
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360f, 180f)
                .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                .setTargetRotationalVelocity(360f)
                .setNumInitialCount(0)
                .setEmissionDuration(600L)
                .setTTL(600L)
                .setEmissionRate(16f)
                .animate()
            2
        } else 1

        // keep the buttons and the banner on top while the circle animation is running
        requireView().findViewById<LinearLayout>(R.id.vg_buttons).bringToFront()
        // Brought to front after the buttons, so the banner and its button end up drawn above
        // them.
        requireView().findViewById<FrameLayout>(R.id.vg_banner).bringToFront()
        requireView().findViewById<ICBoldButton>(R.id.bt_banner).bringToFront()

        // Grows the circle 100 times while fading it to transparent over the like duration times
        // the multiplier.
        circle
            ?.animate()
            ?.scaleX(100f)
            ?.scaleY(100f)
            ?.alpha(0f)
            ?.setDuration(ICSessionStorage.getInstance().getSession().getLikeAnimationDuration() * multiplier)
            ?.withEndAction {
                // Uses the nullable view so that the removal is skipped, rather than throwing, if
                // the fragment's view is gone when the animation ends.
                view?.findViewById<FrameLayout>(R.id.vg_matcher_mode_root)?.removeView(circle)
                circle = null
            }
            ?.start()
    }

    private fun animateTransition() {
        // Returns without animating when the fragment is not attached.
        if (!isAdded) {
            return
        }
        // Disable the action buttons while the transition is running
        requireView().findViewById<View>(R.id.ib_main_action).isEnabled = false
        requireView().findViewById<View>(R.id.ib_secondary_action).isEnabled = false

        // Captures the list at its current size so that the outgoing content can keep animating
        // after the list moves.
        val screenshot = UiUtils2.takeScreenshotOfView(
            requireView().findViewById<RecyclerView>(R.id.rv_matches_list),
            requireView().findViewById<RecyclerView>(R.id.rv_matches_list).height,
            requireView().findViewById<RecyclerView>(R.id.rv_matches_list).width
        )
        // The screenshot is added as the root's last child, so it draws above the list.
        ImageView(requireView().findViewById<RecyclerView>(R.id.rv_matches_list).context)
            .apply {
                setImageBitmap(screenshot)
                requireView().findViewById<FrameLayout>(R.id.vg_matcher_mode_root).addView(this)
                // Moves the list down by its full height so that the animation below slides it
                // back up from beneath the screenshot.
                requireView().findViewById<RecyclerView>(R.id.rv_matches_list).translationY =
                    requireView().findViewById<RecyclerView>(R.id.rv_matches_list).height.toFloat()
                // The snapshot shrinks to 80%, rises 50 dp and fades out over the like duration
                // plus 50 ms, outlasting the list's slide by 50 ms, and then removes itself.
                animate()
                    .scaleY(0.8f)
                    .scaleX(0.8f)
                    .translationYBy(
                        -TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            50f,
                            requireView().findViewById<RecyclerView>(R.id.rv_matches_list).resources.displayMetrics
                        )
                    )
                    .alpha(0f)
                    .setDuration(ICSessionStorage.getInstance().getSession().getLikeAnimationDuration() + 50)
                    .withEndAction {
                        (parent as? ViewGroup)?.removeView(this)
                    }
                    .start()
            }

        // Returns the list to its resting position and full opacity over the like duration.
        requireView().findViewById<RecyclerView>(R.id.rv_matches_list)
            .animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(ICSessionStorage.getInstance().getSession().getLikeAnimationDuration())
            .start()
    }

    private fun openGalleryActivity(largePic: String) {
        // Opens nothing when the fragment is detached. It also opens nothing when the loaded
        // profile's id differs from the presenter's current member, though two null ids count as
        // equal and still proceed.
        if (!isAdded) return
        val currentId = getMatcherPresenter().getCurrent()?.id
        val loadedUserId = userDataModel.fullProfile?.user?.id
        if (currentId != loadedUserId) return

        val galleryPhotos = userDataModel.originalPhotos
        val intent = Intent(activity, ImageGalleryActivity::class.java)
        intent.putStringArrayListExtra("bundle-photos", galleryPhotos)
        intent.putExtra(
            "bundle-reply-tip",
            userDataModel.fullProfile?.photoReplyTip
        )
        // The cast selects the Serializable overload of putExtra; a null timeout is passed as
        // null.
        intent.putExtra(
            "bundle-reply-timeout",
            userDataModel.fullProfile?.photoReplyTipTimeout as Serializable?
        )
        intent.putExtra(
            "bundle-photo-reply",
            userDataModel.fullProfile?.user?.photoReply
        )
        intent.putExtra("bundle-photo-blur", userDataModel.fullProfile?.photoBlur)
        intent.putParcelableArrayListExtra(
            "bundle-gallery-tips",
            userDataModel.fullProfile?.galleryTips
        )
        // The start index is added only when the tapped photo is found in the list; otherwise the
        // extra is omitted.
        galleryPhotos.indexOf(largePic)
            .takeIf { it >= 0 }
            ?.let { intent.putExtra("bundle-photo-index", it) }
        // Request code 801 is also used by the Instagram launcher, so the result code alone does
        // not tell the two apart.
        startActivityForResult(intent, 801)
        activity?.overridePendingTransition(R.anim.bottom_in, 0)
    }

    private fun openInstagramGalleryActivity(largePhoto: IGPhoto) {
        if (!isAdded) return

        // Returns silently if any link in the chain is null; an empty item list still launches the
        // gallery.
        val instagramPhotos =
            userDataModel.fullProfile?.user?.instagramPhotos?.items
                ?.map { it.photo }
                ?.toList()
                ?.let { ArrayList<String>(it) } ?: return

        val intent = Intent(activity, ImageGalleryActivity::class.java)
        intent.putStringArrayListExtra("bundle-photos", instagramPhotos)
        // Sets the reply-hiding flag on the gallery intent, which the profile gallery launch does
        // not send.
        intent.putExtra("bundle-hide-reply", true)
        instagramPhotos.indexOf(largePhoto.photo)
            .takeIf { it >= 0 }
            ?.let { intent.putExtra("bundle-photo-index", it) }
        startActivityForResult(intent, 801)
        // Uses a fade-in and fade-out transition, unlike the bottom slide-in used for profile
        // photos.
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
