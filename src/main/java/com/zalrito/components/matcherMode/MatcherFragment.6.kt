package com.zalrito.components.matcherMode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.lifecycle.lifecycleScope
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.zalrito.R
import com.zalrito.activity.ImageGalleryActivity
import com.zalrito.components.filters.FiltersManagerListener
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.components.reporting.ReportingActivity
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.databinding.AcMatcherModeBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils2
import kotlinx.coroutines.launch

class MatcherFragment : BaseFragment(), FiltersManagerListener, StatusbarUpdater,
                      OnboardingViewProvider, StarSignAnchorViewProvider {

    companion object {
        private const val REQUEST_CODE_GALLERY = 801
    }

    lateinit var binding: AcMatcherModeBinding

    lateinit var memberResponse: ICMemberResponse

    private lateinit var reportingResult: ActivityResultLauncher<Intent>

    /**
     * The three loads run in order in one coroutine, so user data loads only after the match
     * screen and recommendations calls return.
     */
    fun getCurrentMember() {
        lifecycleScope.launch {
            val vm = matchesViewModel
            vm.loadMatchScreen()
            vm.reloadRecommendationsIfRequired()
            vm.loadUserData(false, false, AnimationTypes.START)
        }
    }

    /**
     * Does nothing when the user has no photos; the start index is sent only if the tapped photo
     * is in the list.
     */
    private fun openGalleryActivity(currentPhoto: String) {
        memberResponse.user.photos?.let {
            val intent = Intent(requireActivity(), ImageGalleryActivity::class.java)
            intent.putStringArrayListExtra("bundle-photos", it as ArrayList<String>)
            intent.putExtra("bundle-photo-reply", memberResponse.user.photoReply)
            intent.putExtra("bundle-photo-blur", memberResponse.photoBlur)
            val index = it.indexOf(currentPhoto)
            if (index >= 0) {
                intent.putExtra("bundle-photo-index", index)
            }
            startActivityForResult(intent, REQUEST_CODE_GALLERY)
            requireActivity().overridePendingTransition(R.anim.bottom_in, 0)
        }
    }

    private fun reportProfile() {
        val intent = ReportingActivity.instance(requireContext(), memberResponse.user.id, LikeSource.Matches)
        reportingResult.launch(intent)
    }

    private fun handleReportingResult(result: ActivityResult) {
        // Only a successful result that carries the block flag, with that flag true and a
        // non-empty user id, triggers ignoring the user.
        if (result.resultCode == Activity.RESULT_OK &&
            result.data?.hasExtra("EXTRA_BLOCK") == true) {
            val isBlock = result.data?.getBooleanExtra("EXTRA_BLOCK", false) ?: false
            val userId = result.data?.getStringExtra("EXTRA_USER_ID")
            val trigger = result.data?.getStringExtra("EXTRA_TRIGGER")
            if (isBlock) {
                if (!userId.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        matchesViewModel.toggleIgnore(userId, trigger)
                    }
                }
            }
        }
    }

    /**
     * A non-blank superlike action is handed to deep linking and ends here, so the buttons stay
     * enabled on that path.
     */
    private fun handleLikeResult(result: ActivityResult) {
        result.data?.getStringExtra("extra-superlike-action")?.let {
            if (!it.isBlank()) {
                DeepLink.handleDeepLink(it)
                return
            }
        }

        // Both buttons are disabled before the coroutine starts, so a second tap cannot act on the
        // same result.
        binding.matcherLikeBtn.isEnabled = false
        binding.matcherSkipBtn.isEnabled = false
        lifecycleScope.launch {
            handleLikeResultCoroutine(result, this@MatcherFragment)
        }
    }

    /**
     * A snapshot of the current profile shrinks, rises 50 dp and fades out while the real view
     * slides up from one full height below into place.
     */
    private fun animateTransition() {
        val view = binding.rcMatchProfile
        val viewHeight = binding.rcMatchProfile.height
        val imageView = ImageView(binding.rcMatchProfile.context)
        val bitmap = UiUtils2.takeScreenshotOfView(view, viewHeight, binding.rcMatchProfile.width)
        imageView.setImageBitmap(bitmap)
        binding.root.addView(imageView)
        binding.rcMatchProfile.translationY = binding.rcMatchProfile.height.toFloat()
        imageView.animate()
            .scaleY(0.8f)
            .scaleX(0.8f)
            .translationYBy(-TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, binding.rcMatchProfile.resources.displayMetrics))
            .alpha(0f).setDuration(500).withEndAction {
                val parent = imageView.parent
                if (parent != null) {
                    (parent as? ViewGroup)?.removeView(imageView)
                }
            }.start()
        binding.rcMatchProfile.animate()
            .translationY(0f).alpha(1f).setDuration(500).start()
    }

    private fun animateSuperlikeCircle() {
        animateCircle(binding.matcherLikeBtn, R.drawable.tertiary_circle, 0.8f, true)
    }

    private fun animateLikeCircle() {
        animateCircle(binding.matcherLikeBtn, R.drawable.secondary_circle, 0.5f, false)
    }

    private fun animateSkipCircle() {
        animateCircle(binding.matcherSkipBtn, R.drawable.grey_circle, 0.5f, false)
    }

    /**
     * Returns early when the fragment is detached, because the binding and resources used below
     * are only valid while it is added.
     */
    private fun animateCircle(v: View, @DrawableRes drawable: Int, startingAlpha: Float, showConfetti: Boolean) {
        if (!isAdded) {
            return
        }
        val sizePx = binding.root.resources.getDimensionPixelSize(R.dimen.member_profile_big_circle)
        var circle: View? = View(binding.root.context)
        circle?.layoutParams = FrameLayout.LayoutParams(sizePx, sizePx)
        circle?.setBackgroundResource(drawable)
        circle?.alpha = startingAlpha
        // Button coordinates are relative to vgButtons, so the container's offset is added to
        // place the circle over the button within root.
        circle?.x = v.x + binding.vgButtons.x
        circle?.y = v.y + binding.vgButtons.y
        circle?.let{ binding.root .addView(it)}

        var speedArrowsMultiplier = 1
        if(showConfetti){
            val bitmap = BitmapFactory.decodeResource(binding.root.context.resources, R.drawable.image_superlike_confetti)
            val imageSize = binding.root.context.resources.getDimensionPixelSize(R.dimen.superlike_confetti_size)

            // Three sizes of the same bitmap give variety; with imageSize 40 they are 40, 30 and
            // 20 px, and integer division rounds the smaller ones down.
            val bitmaps = arrayOf(
                Bitmap.createScaledBitmap(bitmap, imageSize     , imageSize, true),
                Bitmap.createScaledBitmap(bitmap, imageSize * 3/4, imageSize * 3/4, true),
                Bitmap.createScaledBitmap(bitmap, imageSize * 1/2, imageSize * 1/2, true)
            ).toList()

            // Picks one of the three bitmaps at random, falling back to the largest when no random
            // source is passed.
            val confettiGenerator = ConfettoGenerator { parameters -> BitmapConfetto(bitmaps[parameters?.nextInt(bitmaps.size) ?: 0]) }
            ConfettiManager(binding.root.context, confettiGenerator, ConfettiSource(circle?.x?.toInt() ?: 0, circle?.y?.toInt() ?: 0), binding.root as ViewGroup)
                .setVelocityX(0f, 3f * resources.getDimension(R.dimen.default_velocity_slow))  // emit to the right only
                .setVelocityY(-1f * resources.getDimension(R.dimen.default_velocity_normal), 3f * resources.getDimension(R.dimen.default_velocity_slow))
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360f, 180f)
                .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                .setTargetRotationalVelocity(360f)
                .setNumInitialCount(0)
                .setEmissionDuration(600)
                .setTTL(600)
                .setEmissionRate(16f)
                .animate()
            // A superlike runs the circle for twice as long; with the default 300 ms that is 600
            // ms, matching the confetti emission time.
            speedArrowsMultiplier = 2
        }

        // Keeps the buttons above the circle, which was added later and would otherwise cover them
        // as it grows.
        binding.vgButtons.bringToFront()
        val prefs = ICSessionStorage.getInstance().session
        val animationDuration = prefs?.likeAnimationDuration ?: 300
        // Growing 100x while fading out floods the screen from the button, and the end action
        // removes the view so circles do not pile up in root.
        circle?.animate()
           ?.scaleX(100f)
           ?.scaleY(100f)
           ?.alpha(0f)
           ?.setDuration( speedArrowsMultiplier * animationDuration.toLong())
           ?.withEndAction {
                binding.root.removeView(circle)
                circle = null
           }
           ?.start()
    }

}
