package com.zalrito.components.fullprofile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.zalrito.R
import com.zalrito.activity.MainActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.likepopup.LikePopupPresenter
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.MemberProfileActionButtonsDelegate
import com.zalrito.controller.NavigationController
import com.zalrito.controller.PaymentBannerController
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.databinding.FrMemberFullProfileBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICPaymentBanner
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2

class FullProfileFragment : BaseFragment(), StatusbarUpdater,
    MemberProfileActionButtonsDelegate, PaymentBannerControllerCallback, StarSignAnchorViewProvider {
    private lateinit var binding: FrMemberFullProfileBinding
    private var likesEventPayload: String? = null
    private lateinit var userDataModel: UserDataModel
    private lateinit var paymentBannerController: PaymentBannerController
    private var source: LikeSource? = null
    private var wallType: String? = null

    private fun animateTransition() {
        val transitionPicture = UiUtils2.takeScreenshotOfView(binding.rvProfile, binding.rvProfile.height, binding.rvProfile.width)

        val context = binding.rvProfile.context
        val imageView = ImageView(context).apply {
            setImageBitmap(transitionPicture)
        }
        binding.root.addView(imageView)

        // The list is moved down by its own height and slides back to 0 while the screenshot above
        // it shrinks to 0.8, rises 50 dp and fades out, both over 500 ms.
        binding.rvProfile.translationY = binding.rvProfile.height.toFloat()
        imageView.animate()
            .scaleY(0.8f)
            .scaleX(0.8f)
            .translationYBy(
                -TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50f, binding.rvProfile.resources.displayMetrics
                )
            )
            .alpha(0f)
            .setDuration(500L)
            .withEndAction {
                // The as? cast also covers a null parent, so an image that is already detached is
                // skipped.
                imageView.parent.let { parent ->
                    (parent as? ViewGroup)?.removeView(imageView)
                }
            }.start()

        binding.rvProfile.animate().translationY(0f).alpha(1f).setDuration(500L).start()
    }

    private fun animateSuperlikeCircle() {
        animateCircle(binding.ibMainAction, R.drawable.tertiary_circle, 0.8f, true)
    }

    private fun animateLikeCircle() {
        animateCircle(binding.ibMainAction, R.drawable.secondary_circle, 0.5f, false)
    }

    private fun animateSkipCircle() {
        animateCircle(binding.ibSecondaryAction, R.drawable.grey_circle, 0.5f, false)
    }

    /**
     * Draws a circle over the given button, scales it up 100x while fading it out, then removes
     * it. The duration comes from the session's likeAnimationDuration, defaulting to 300 ms, and
     * is doubled when confetti is shown (300 becomes 600 ms).
     */
    private fun animateCircle(view: View, background: Int, alpha: Float, withConfetti: Boolean) {
        var circle: View? = null
        val bigCircle = binding.root.resources.getDimensionPixelSize(R.dimen.member_profile_big_circle)
        val context = binding.root.context
        circle = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(bigCircle, bigCircle)
            setBackgroundResource(background)
            this.alpha = alpha
            // The button's x and y are relative to its parent, so adding vgButtons' offset places
            // the circle over the button in root's frame when the button sits directly in
            // vgButtons.
            x = view.x + binding.vgButtons.x
            y = view.y + binding.vgButtons.y
        }
        binding.root.addView(circle)
        // the superlike animation runs twice as long as the others
        val multiplier = if (withConfetti) {
            val confettiImage = BitmapFactory.decodeResource(context.resources, R.drawable.image_superlike_confetti)
            val rawSizePx = context.resources.getDimensionPixelSize(R.dimen.superlike_confetti_size)

            val source1: Bitmap = Bitmap.createScaledBitmap(confettiImage, rawSizePx, rawSizePx, true)
            // Three confetti sizes are used. For rawSizePx = 40 they are 40, 30 and 20 px. The
            // multiplication runs before the integer division.
            val source2: Bitmap = Bitmap.createScaledBitmap(confettiImage, rawSizePx * 3 /4, rawSizePx * 3 /4, true)
            val source3: Bitmap = Bitmap.createScaledBitmap(confettiImage, rawSizePx / 2, rawSizePx / 2, true)

            val bitmaps = arrayOf(source1, source2, source3).toList()

            ConfettiManager(
                context, ConfettoGenerator {
                    // The generator receives a Random that may be null; in that case the first
                    // bitmap is used.
                    BitmapConfetto(bitmaps[it?.nextInt(bitmaps.size) ?: 0])
                }, ConfettiSource(circle?.x?.toInt() ?: 0, circle?.y?.toInt() ?: 0), binding.root as ViewGroup
            ).setVelocityX(0f, resources.getDimension(R.dimen.default_velocity_slow) * 3)
                .setVelocityY(
                    -resources.getDimension(R.dimen.default_velocity_normal),
                    resources.getDimension(R.dimen.default_velocity_slow) * 3
                )
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360f, 180f)
                .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                .setTargetRotationalVelocity(360f)
                .setNumInitialCount(0)
                .setEmissionDuration(600)
                .setTTL(600)
                .setEmissionRate(16f)
                .animate()
            2
        } else {
            1
        }

        // The circle was added to root last, so the buttons are raised again to stay above it.
        binding.vgButtons.bringToFront()
        circle?.animate()
            ?.scaleX(100f)
            ?.scaleY(100f)
            ?.alpha(0f)
            ?.setDuration((ICSessionStorage.getInstance().session?.likeAnimationDuration ?: 300L) * multiplier)
            ?.withEndAction {
                binding.root.removeView(circle)
                // Clearing the reference after removal leaves no pointer to the detached view.
                circle = null
            }?.start()
    }

    private fun logSpecialModeIfRequired() {
        // Log special launch modes
        if (source == LikeSource.Wall) {
            // The Source value falls back to "wall" when no wallType is set.
            getAnalyzer().logEvent(AnalyzerEventNames.Approved.NavigateMatcher.value, mapOf("Source" to (wallType ?: "wall")))
        }
    }

    override fun bannerAction(banner: ICPaymentBanner) {
        // When the banner expands, the collapsed button is hidden before the full panel slides up.
        // Otherwise the banner's collapsed action runs as a deep link.
        if (banner.shouldExpandOnClick()) {
            binding.btBanner.visibility = View.GONE
            paymentBannerController.slideUp()
        } else {
            DeepLink.handleDeepLink(banner.actionForCollapsedButton)
        }
    }

    override fun applyStatusbarStyle() {
        // These calls need the host activity, which is absent when the fragment is not added.
        if (!isAdded) {
            return
        }

        // Light status bar text over the gradient, dark text without it.
        if (binding.vGradient.visibility == View.VISIBLE) {
            UiUtils.makeStatusBarTextLight(activity)
        } else {
            UiUtils.makeStatusBarTextDark(activity)
        }
        UiUtils.makeStatusBarTransparent(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            333 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // This runs only when a profile user is loaded. The 500 ms delay is followed
                    // by a second isAdded check, because the fragment may be removed while
                    // waiting.
                    userDataModel.fullProfile?.user?.let {
                        mHandler.postDelayed({
                            if (!isAdded) {
                                return@postDelayed
                            }
                            handleSuperlikeAction(data)
                        }, 500L)
                    }
                }
            }
            801 -> {
                when (resultCode) {
                    // The photo index arrives as a string. isEmpty is true for null, so a missing
                    // extra opens nothing.
                    909 ->
                        data?.getStringExtra("bundle-photo-index").let { photoIdx ->
                            if (!TextUtils.isEmpty(photoIdx)) {
                                activity?.let {
                                    userDataModel.fullProfile?.let {
                                        NavigationController.openLikePopup(
                                            activity as Activity,
                                            it.user,
                                            LikeSource.Profile,
                                            LikePopupPresenter.Type.Photo,
                                            it.isLike,
                                            source,
                                            "app-member-profile",
                                            likesEventPayload,
                                            null,
                                            photoIdx, // index of photo
                                            null,
                                            null
                                        )
                                    }
                                }
                            }
                        }

                    908 ->
                        data?.getStringExtra("bundle-photo-blur-action").let { blurActionUrl ->
                            if (!TextUtils.isEmpty(blurActionUrl)) {
                                mHandler.postDelayed({
                                    DeepLink.handleDeepLink(blurActionUrl)
                                }, 500L)
                            }
                        }
                }
            }
        }
    }

    override fun chatbarClicked() {
        (activity as? MainActivity)?.let { activity ->
            userDataModel.fullProfile?.user?.let { user ->
                getAnalyzer().logEvent(AnalyzerEventNames.MemberProfile.ChatBarClicked.value, null)
                // Only id, name and age are copied into the member passed to the chat screen.
                val member = ICMember().apply {
                        id = user.id
                        name = user.name
                        age = user.age
                }
                NavigationController.openChatScreen(activity, tag, member, LikeSource.Profile, true)
            }
        }
    }

    override fun resetMargins() {
        adjustBottomMargin(binding.srlProfile, 0)
        adjustBottomMargin(binding.vgButtons, 0)
    }
}
