package com.zalrito.components.matcherMode

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import com.zalrito.R
import com.zalrito.components.filters.FiltersManagerListener
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.databinding.AcMatcherModeBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.utils.UiUtils

class MatcherFragment : BaseFragment(),
        FiltersManagerListener,
        StatusbarUpdater, OnboardingViewProvider,
        StarSignAnchorViewProvider {

    private lateinit var binding: AcMatcherModeBinding
    private var overallYScroll = 0
    private fun applyTintColorsForScroll() {

        // resources, requireContext() and requireActivity() below throw once the fragment is
        // detached, so a late scroll callback must stop here.
        if (!isAdded) return

        val toolbarHeight = resources
                .getDimensionPixelSize(R.dimen.toolbar_without_status_bar)
        val minToolbarHeight = UiUtils.getStatusBarHeight(requireContext()) + toolbarHeight


        // The toolbar is fully opaque once the scroll reaches one and a half screen widths, e.g.
        // 1620 px on a 1080 px wide screen.
        val maxAlphaPoint =
                resources.displayMetrics.widthPixels * 3 / 2
        // This is the scroll distance still left before that point. With a 1620 px point and 500
        // px scrolled, 1120 px remain.
        val maxAlphaYScroll = (maxAlphaPoint - overallYScroll)
        // While more than the status bar plus toolbar height remains, the bar stays transparent
        // with white icons. Otherwise it fades toward white with dark icons.
        if (maxAlphaYScroll > minToolbarHeight) {
            binding.apply {
                appBarLayout.setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                                Color.WHITE,
                                0
                        )
                )
                ColorStateList.valueOf(
                        ContextCompat.getColor(
                                ibRewind.context,
                                R.color.colorWhite
                        )
                ).apply {
                    ibRewind.imageTintList = this
                    ibBackBtn.imageTintList = this
                    ibFilters.imageTintList = this
                }
                // A disabled boost button keeps the filled icon and colorSecondary5 tint in both
                // branches. Only the enabled one follows the bar colour.
                if (binding.ibBoost.isEnabled) {
                    ibBoost.imageTintList =
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                            ibRewind.context,
                                            R.color.colorWhite
                                    )
                            )

                    ibBoost.setImageResource(R.drawable.icon_boost_clear)
                } else {
                    ibBoost.imageTintList =
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                            ibRewind.context,
                                            R.color.colorSecondary5
                                    )
                            )

                    ibBoost.setImageResource(R.drawable.icon_boost_filled)

                }

                // The activated flags are false only while the bar is transparent. The other
                // branch sets them all true.
                ibRewind.isActivated = false
                ibBackBtn.isActivated = false
                ibFilters.isActivated = false
                ibBoost.isActivated = false

                tvMatcherTitle.setTextColor(Color.WHITE)

                binding.tvMatcherTitle.visibility = View.GONE
                UiUtils.makeStatusBarTextLight(requireActivity())

                val valY1 = toolbarHeight.toFloat()
                // The hidden title is parked two toolbar heights down, so it has room to slide in
                // later.
                binding.tvMatcherTitle.translationY = 2 * valY1
            }

        } else {
            binding.apply {
                // Toolbar background fades in as the content scrolls under it
                val alpha = ((1 - (maxAlphaYScroll).toFloat() / minToolbarHeight) * 255).toInt()
                // Alpha goes over 255 once the scroll passes the opaque point, and is then fixed
                // at 255. With minToolbarHeight 200 and 100 px remaining, alpha is (1 - 0.5) * 255
                // = 127. Elevation is removed only while fading, not in the opaque case.
                if (alpha in 0..255) {
                    appBarLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, alpha))
                    UiUtils.removeElevation(appBarLayout)
                } else
                    appBarLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 255))

                ColorStateList.valueOf(
                        ContextCompat.getColor(
                                ibRewind.context,
                                R.color.colorPrimary5
                        )
                ).apply {
                    ibRewind.imageTintList = this
                    ibBackBtn.imageTintList = this
                    ibFilters.imageTintList = this
                }
                if (binding.ibBoost.isEnabled) {
                    ibBoost.imageTintList =
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                            ibRewind.context,
                                            R.color.colorPrimary5
                                    )
                            )

                    ibBoost.setImageResource(R.drawable.icon_boost_clear)

                } else {
                    ibBoost.imageTintList =
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                            ibRewind.context,
                                            R.color.colorSecondary5
                                    )
                            )

                    ibBoost.setImageResource(R.drawable.icon_boost_filled)

                }
                ibRewind.isActivated = true
                ibBackBtn.isActivated = true
                ibFilters.isActivated = true
                ibBoost.isActivated = true

                tvMatcherTitle.setTextColor(
                        ContextCompat.getColor(
                                tvMatcherTitle.context,
                                R.color.colorPrimary5
                        )
                )

                tvMatcherTitle.visibility = View.VISIBLE
                appBarLayout.animate().run {}
                UiUtils.makeStatusBarTextDark(requireActivity())

                // The title slides up with the scroll. With toolbarHeight 150 and 100 px remaining
                // it sits 400 px down. It stops at 0 once the remaining distance falls to -300.
                val valY = (maxAlphaYScroll + 2 * toolbarHeight).toFloat()
                if (valY > 0) tvMatcherTitle.translationY = valY
                else tvMatcherTitle.translationY = 0f
            }
        }
    }

    private fun setupToolbar() {
        // The bar's background extends under the status bar, matching the status bar height
        // counted in minToolbarHeight.
        binding.appBarLayout.setPadding(0, UiUtils.getStatusBarHeight(requireContext()), 0, 0)
    }

    private fun hideMultiAction() {
        // Made visible before fading in, because showMultiAction leaves it invisible at alpha 0.
        binding.matcherSkipBtn.makeVisible()
        binding.matcherSkipBtn
                .animate()
                .alpha(1f)
                .setDuration(150L)
                .start()
        // These buttons become gone only after returning to their resting offset, so the slide
        // back can be seen.
        binding.matcherSuperlikeBtn
                .animate()
                .translationY(0f)
                .setDuration(150L)
                .withEndAction { binding.matcherSuperlikeBtn.makeGone() }
                .start()
        binding.matcherChatBtn
                .animate()
                .translationY(0f)
                .translationX(0f)
                .setDuration(150L)
                .withEndAction { binding.matcherChatBtn.makeGone() }
                .start()

        binding.vLongTouch.makeGone()
    }

    private fun showMultiAction() {
        // Invisible rather than gone keeps the skip button's layout space while the other buttons
        // are fanned out.
        binding.matcherSkipBtn
                .animate()
                .alpha(0f)
                .setDuration(150L)
                .withEndAction { binding.matcherSkipBtn.makeInvisible() }
                .start()
        binding.matcherSuperlikeBtn.makeVisible()
        // Superlike rises 90 dp, and chat moves 37 dp up and 83 dp left. The offsets are converted
        // to pixels for the current density.
        binding.matcherSuperlikeBtn
                .animate()
                .translationY(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        -90f, resources.displayMetrics
                ))
                .setDuration(150L)
                .start()
        binding.matcherChatBtn.makeVisible()
        binding.matcherChatBtn
                .animate()
                .translationY(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        -37f, resources.displayMetrics
                ))
                .translationX(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        -83f, resources.displayMetrics
                ))
                .setDuration(150L)
                .start()

        binding.vLongTouch.makeVisible()
    }

    private fun setupTopBanner() {
        binding.vgTopBanner.root.makeGone()
        // This value is in pixels. The shadow follows the rounded outline below, with a 42 dp
        // corner radius, recomputed from the view's current size.
        ViewCompat.setElevation(binding.vgTopBanner.root, 20f)
        binding.vgTopBanner.root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                        0, 0, view.width,
                        view.height,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42f,
                                binding.vgTopBanner.root.context.resources.displayMetrics))
            }
        }
    }

}
