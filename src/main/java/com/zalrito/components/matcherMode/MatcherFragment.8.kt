package com.zalrito.components.matcherMode

import androidx.core.content.ContextCompat
import com.zalrito.R
import com.zalrito.components.filters.FiltersManagerListener
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.databinding.AcMatcherModeBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.extensions.view.setupProfileTopBanner
import com.zalrito.shared.extensions.view.showProfileTopBanner
import com.zalrito.shared.models.translations.processed
import com.zalrito.shared.pojo.ICMemberHeaderIncomplete
import com.zalrito.shared.pojo.ICMemberHeaderTop
import com.zalrito.shared.pojo.ICMemberResponse

class MatcherFragment : BaseFragment(), FiltersManagerListener, StatusbarUpdater, OnboardingViewProvider, StarSignAnchorViewProvider {

    /**
     * Must be assigned before any setup or check method runs, since all of them read views from
     * it.
     */
    lateinit var binding: AcMatcherModeBinding

    private lateinit var memberResponse: ICMemberResponse

    private fun setupIncompleteBanner() {
        // Hidden until checkIncompleteProfile finds an enabled header. The click listeners are set
        // here only once.
        binding.vgIncomplete.root.makeGone()
        binding.vgIncomplete.ibIncompleteClose.setOnClickListener {
            // Slide the banner up out of view, then fall back to the top banner
            binding.vgIncomplete.root.animate()
                .translationY(-binding.vgIncomplete.root.measuredHeight.toFloat())
                .setDuration(400L)
                .withEndAction {
                    binding.vgIncomplete.root.makeGone()
                    // Reads the lateinit memberResponse when the animation ends. If it is not yet
                    // assigned, this throws.
                    val headerLayers = memberResponse.user?.headerLayers
                    checkTopBanner(headerLayers?.yourMatch, headerLayers?.superlikedYou, headerLayers?.likedYou)
                }.start()
        }
        binding.vgIncomplete.ibIncompleteEdit.setOnClickListener {
            DeepLink.handleDeepLink("zalrito://edit-profile")
            // Hidden at once, without the slide-up used by the close button.
            binding.vgIncomplete.root.makeGone()
        }
    }

    /**
     * Returns true only when the incomplete banner is shown. A null or disabled header hides it.
     */
    private fun checkIncompleteProfile(headerIncomplete: ICMemberHeaderIncomplete?): Boolean {
        return if (headerIncomplete == null || !headerIncomplete.enabled) {
            binding.vgIncomplete.root.makeGone()
            false
        } else {
            val headerLayers = getMatchesViewModel().userProfileTranslation.headerLayers
            binding.vgIncomplete.tvIncompleteText.text = headerLayers[headerIncomplete.text]
            // Start one app-bar height above the resting spot so it slides down into place. Before
            // layout, measuredHeight is 0 and no slide shows.
            binding.vgIncomplete.root.translationY = -binding.appBarLayout.measuredHeight.toFloat()
            binding.vgIncomplete.root.makeVisible()
            binding.vgIncomplete.root.animate()
                .translationY(0f)
                .setDuration(300L)
                .start()
            true
        }
    }

    private fun checkTopBanner(match: ICMemberHeaderTop?, superlike: ICMemberHeaderTop?, like: ICMemberHeaderTop?) {
        // A negative app-bar height. It is passed both to set up the hidden position and to show
        // the banner, so both use the same offset.
        val yOffset = -binding.appBarLayout.measuredHeight.toFloat()
        binding.vgTopBanner.root.setupProfileTopBanner(yOffset)
        // Show the first enabled banner: match, then superlike, then like
        when {
            match != null && match.enabled -> {
                val color = ContextCompat.getColor(binding.vgTopBanner.root.context, R.color.colorPrimary5)
                // A missing translation key falls back to an empty string, so the banner still
                // shows, with no text.
                val text = getMatchesViewModel().userProfileTranslation.headerLayers[match.text] ?: ""
                binding.vgTopBanner.root.showProfileTopBanner(
                    binding.vgTopBanner.tvTopBanner,
                    processed(text, memberResponse.user?.name),
                    binding.vgTopBanner.vLeftCircle,
                    binding.vgTopBanner.vRightCircle,
                    color,
                    yOffset
                )
            }
            superlike != null && superlike.enabled -> {
                val color = ContextCompat.getColor(binding.vgTopBanner.root.context, R.color.colorTertiary5)
                val text = getMatchesViewModel().userProfileTranslation.headerLayers[superlike.text] ?: ""
                binding.vgTopBanner.root.showProfileTopBanner(
                    binding.vgTopBanner.tvTopBanner,
                    processed(text, memberResponse.user?.name),
                    binding.vgTopBanner.vLeftCircle,
                    binding.vgTopBanner.vRightCircle,
                    color,
                    yOffset
                )
            }
            like != null && like.enabled -> {
                // Likes share the match colour. Only superlikes use colorTertiary5.
                val color = ContextCompat.getColor(binding.vgTopBanner.root.context, R.color.colorPrimary5)
                val text = getMatchesViewModel().userProfileTranslation.headerLayers[like.text] ?: ""
                binding.vgTopBanner.root.showProfileTopBanner(
                    binding.vgTopBanner.tvTopBanner,
                    processed(text, memberResponse.user?.name),
                    binding.vgTopBanner.vLeftCircle,
                    binding.vgTopBanner.vRightCircle,
                    color,
                    yOffset
                )
            }
            else -> binding.vgTopBanner.root.makeGone()
        }
    }
}
