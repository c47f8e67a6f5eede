package com.zalrito.components.discovering.details

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.helper.LinearLayoutManagerWithAccurateOffset
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.helper.TripDetailsDecorator
import com.zalrito.utils.UiUtils

/**
 * Base for discovering detail screens: subclasses supply the views, and any of them may be null,
 * so every use here is null-safe.
 */
abstract class DiscoveringBaseDetailsFragment : BaseFragment(), StatusbarUpdater {

    abstract fun refresh()
    abstract fun recyclerView(): RecyclerView?
    abstract fun headerGroup(): View?
    abstract fun toolbarGroup(): View?
    abstract fun reconnectGroup(): View?
    abstract fun ctaButton(): ImageButton?
    abstract fun backButton(): ImageButton?
    abstract fun bottomButton(): Button?
    abstract fun statusbarView(): View?
    abstract fun ctaAction()

    protected val divider = TripDetailsDecorator(true)
    protected var snapHelper: PagerSnapHelper? = null
    protected var photosAdapter: DiscoveringDetailsPhotosAdapter? = null

    /**
     * Holds the recycler's vertical scroll offset in pixels and drives the header, CTA and toolbar
     * positions.
     */
    protected var overallYScroll = 0
    protected var headerHeight = 0
    protected var scrollLimit = 0
    protected var actionSize = 0
    protected var statusbarHeight = 0
    protected var toolbarHeight = 0

    override fun hasTabbar(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set sizes
        statusbarHeight = UiUtils.getStatusBarHeight(view.context)
        toolbarHeight = view.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
        headerHeight = view.context.resources.getDimensionPixelSize(R.dimen.v4_trip_header_height_smaller)
        actionSize = view.context.resources.getDimensionPixelSize(R.dimen.v4_trip_header_action_size)
        // For example, a 200 px header and a 24 px status bar give 176.
        scrollLimit = headerHeight - statusbarHeight

        // setup reconnect view
        prepareReconnect()

        // setup transparent toolbar elements
        toolbarGroup()?.also {
            // The toolbar starts hidden and is shown from applyTintColorsForScroll once the header
            // scrolls up.
            it.visibility = View.GONE
            UiUtils.applyElevationWithLightBottomShadow(it)
        }
        backButton()?.also {
            ViewCompat.setElevation(it, view.context.resources.getDimension(R.dimen.general_margin))
            it.setOnClickListener {
                activity?.onBackPressed()
            }
            val backButtonLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            // This centres the back button vertically in the toolbar below the status bar, e.g. 24
            // + (56 - 40) / 2 = 32.
            backButtonLayoutParams.topMargin = statusbarHeight + (it.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) - it.resources.getDimensionPixelSize(R.dimen.toolbar_button_size)) / 2
            it.layoutParams = backButtonLayoutParams
        }

        // setup CTA button
        ctaButton()?.also {

            // The CTA stays disabled until a subclass enables it.
            it.isEnabled = false
            it.setOnClickListener {
                ctaAction()
            }

            ViewCompat.setElevation(it, view.context.resources.getDimension(R.dimen.general_half_margin))
        }

        // handle the deep link stored in the bottom button tag
        bottomButton()?.setOnClickListener {v ->
            DeepLink.handleDeepLink(v.tag as? String ?: "")
        }

        // dynamically change statusbar view height
        val layoutParams = statusbarView()?.layoutParams as? LinearLayout.LayoutParams
        // The spacer view takes the status bar height, so content starts below it.
        layoutParams?.height = statusbarHeight
        statusbarView()?.layoutParams = layoutParams

        // configure recycler view
        prepareRecyclerView()

        // make sure statusbar is updated
        applyStatusbarStyle()

        // start refreshing process
        refresh()
    }

    private fun prepareReconnect() {
        // Retry hides the group again before calling refresh, so it only reappears if the subclass
        // shows it.
        reconnectGroup()?.visibility = View.GONE // hide on start

        reconnectGroup()?.also {
            val btRetry = it.findViewById<TextView>(R.id.bt_retry)
            btRetry?.setOnClickListener {
                // hide connect view and try again
                reconnectGroup()?.visibility = View.GONE
                // initiate refreshing
                refresh()
            }
        }
    }

    private fun prepareRecyclerView() {
        recyclerView()?.also {
            it.layoutManager = LinearLayoutManagerWithAccurateOffset(it.context)
            it.addItemDecoration(divider)
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (overallYScroll < 0)
                        overallYScroll = 0

                    // The recycler's computed offset replaces the value on each event, so it is
                    // absolute rather than a sum of dy.
                    overallYScroll = recyclerView.computeVerticalScrollOffset()
                    applyTintColorsForScroll()
                }
            })
        }
    }

    private fun applyTintColorsForScroll() {
        // check if fragment is added to activity to access Context
        if (!isAdded) return
        // if header is hidden change colors
        if (headerGroup()?.visibility == View.GONE) {
            // change UI because header is hidden
            ctaButton()?.translationY = (toolbarHeight + statusbarHeight).toFloat()
            // With the header gone, the CTA is pinned just below the status bar and toolbar.
            applyStatusbarStyle()
            return
        }
        // scroll header also
        headerGroup()?.translationY = 0f - overallYScroll
        // CTA button also follows header
        ctaButton()?.translationY = (headerHeight - actionSize / 2).toFloat() - overallYScroll
        // calculate alphas and translations
        val topOfHeaderPosition = scrollLimit - overallYScroll - (statusbarHeight / 3)
        val fullAlphaPosition = statusbarHeight
        // check if header is still below the statusbar area
        if (topOfHeaderPosition > fullAlphaPosition) {
            // header is still fully visible
            toolbarGroup()?.setAlpha(0f)
            // While the header top is below the threshold, the toolbar stays hidden and the back
            // button stays white over the header.
            toolbarGroup()?.setVisibility(View.GONE)
            backButton()?.imageTintList = ColorStateList.valueOf(Color.WHITE)
            applyStatusbarStyle()
            return
        }
        // The fraction is the header top relative to the status bar height, and the toolbar alpha
        // is one minus it, e.g. 12 / 24 = 0.5 gives alpha 0.5. Values outside the 0..255 check
        // fall back to fully opaque.
        val toolbarPercent = topOfHeaderPosition / fullAlphaPosition.toFloat()
        // make sure alpha is between 0 and 255
        val alphaTest = (255 * (1f - toolbarPercent)).toInt()
        if (alphaTest in 0..255) {

            toolbarGroup()?.alpha = 1 - toolbarPercent
        } else {
            toolbarGroup()?.alpha = 1f
        }
        // Once the toolbar shows, the back button switches to colorPrimary5.
        backButton()?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary5))
        toolbarGroup()?.setVisibility(View.VISIBLE)
        toolbarGroup()?.animate()
        applyStatusbarStyle()
    }

    /**
     * Order matters: a hidden header wins over a visible toolbar, and both give dark status bar
     * text. Otherwise the text is light, and transparency is applied in every case.
     */
    override fun applyStatusbarStyle() {
        // check if fragment is added to activity to access Context
        if (!isAdded) return
        // if header is hidden change colors
        if (headerGroup()?.visibility == View.GONE) {
            // we always want dark style in this case
            backButton()?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary5))
            UiUtils.makeStatusBarTextDark(activity)
        }
        // check if the toolbar is shown
        else if (toolbarGroup()?.visibility == View.VISIBLE) {
            // we always want dark style in this case
            backButton()?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary5))
            UiUtils.makeStatusBarTextDark(activity)
        }
        // header is visible, we always want white text in this case
        else {
            backButton()?.imageTintList = ColorStateList.valueOf(Color.WHITE)
            UiUtils.makeStatusBarTextLight(activity)
        }

        // keep statusbar transparent
        UiUtils.makeStatusBarTransparent(activity)
    }
}
