/*
 * Shows welcome screens from the fragment arguments as a horizontal pager that snaps one page at a
 * time, advances by itself and hides the page indicator on the last page. WelcomeListAdapter
 * renders the pages and reports taps through WelcomeItemListener: a slide tap calls swipeNext, and
 * the action button asks UserSetupActivity to continue setup. Auto-advance runs on the main-thread
 * handler: first after 7000 ms, then 3000 ms after each scroll settles. It stops on the last page,
 * because swipeNext does not scroll there and so no new idle state reposts it.
 */
package com.zalrito.components.usersetup.items

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.zalrito.components.stories.getSnapPosition
import com.zalrito.components.usersetup.UserSetupActivity
import com.zalrito.databinding.FrWelcomeInfoItemBinding
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICWelcomeScreen

class WelcomeInfoItemFragment : Fragment(), SetupSliderFragment {

    private lateinit var screens: ArrayList<ICWelcomeScreen>
    private lateinit var binding: FrWelcomeInfoItemBinding

    /**
     * Makes each fling settle on exactly one page, and reports which page is current for the
     * indicator and for swipeNext.
     */
    private val snapHelper = PagerSnapHelper()
    /**
     * Set once the welcome action has been forwarded, so continueSetup runs at most once per
     * fragment instance even after repeated taps.
     */
    private var continued = false
    private val autoScrollRunnable = Runnable {
        // The delayed post can still fire while the fragment is not added, so nothing is swiped
        // then.
        if (!isAdded) return@Runnable
        swipeNext()
    }
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private val autoScrollInterval = 3000L
    private val autoScrollStartInterval = 7000L

    override fun hasToolbar() = false
    override fun setProgressPerScreen(value: Int) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending auto-advance so it does not run against a destroyed view.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrWelcomeInfoItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // API 33 and later use the typed getter; older versions use the deprecated one. A missing
        // list fails fast here.
        screens = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelableArrayList(ARG_SCREENS, ICWelcomeScreen::class.java)
        else
            @Suppress("DEPRECATION") arguments?.getParcelableArrayList<ICWelcomeScreen>(ARG_SCREENS))
                ?: throw RuntimeException("WelcomeInfoItemFragment should have ICWelcomeScreen object in arguments")

        with(binding) {
            rvItems.layoutManager = LinearLayoutManager(rvItems.context, RecyclerView.HORIZONTAL, false)
            populateScreen()
        }
    }

    private fun populateScreen() {
        binding.rvItems.adapter = WelcomeListAdapter(screens, object : WelcomeItemListener {
            override fun onSlideActionTriggered() { swipeNext() }
            override fun onWelcomeActionTriggered() {
                if (continued) return
                continued = true
                (activity as? UserSetupActivity)?.continueSetup()
            }
        })

        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any non-idle state, whether a user drag or a programmatic smooth scroll, pauses
            // auto-advance. Settling to idle rearms it.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    with(binding) {
                        // This is the last index, not the count. With 3 screens it is 2: positions
                        // 0 and 1 show the indicator, and position 2 hides it.
                        val itemCount = (rvItems.adapter?.itemCount ?: 0) - 1
                        val currentPosition = snapHelper.getSnapPosition(rvItems)
                        if (currentPosition < itemCount)
                            pageIndicator.makeVisible()
                        else
                            pageIndicator.makeGone()
                    } // slider scrolling is idle
                    autoScrollToNextPage() // reset runnable timer when scroll is finished
                } else {
                    autoScrollHandler.removeCallbacks(autoScrollRunnable) // pause auto scolling when user scrolls
                }
            }
        })
        binding.pageIndicator.attachTo(binding.rvItems)

        // Sets the initial visibility before any scroll has happened, so a single screen never
        // shows an indicator.
        if (screens.size > 1)
            binding.pageIndicator.makeVisible()
        else
            binding.pageIndicator.makeGone()

        with(snapHelper) {
            attachToRecyclerView(binding.rvItems)
        }

        // Start the auto-run after a longer initial delay
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollStartInterval)
    }

    private fun swipeNext() {
        with (binding) {
            val itemCount = (rvItems.adapter?.itemCount ?: 0) - 1
            val currentPosition = snapHelper.getSnapPosition(rvItems)
            if (currentPosition < itemCount) {
                // Defers the scroll to the view's message queue instead of starting it inside the
                // current callback.
                rvItems.handler.post {
                    rvItems.smoothScrollToPosition(currentPosition + 1)
                }
            }
        }
    }

    private fun autoScrollToNextPage() {
        // Cancels first so at most one auto-advance is ever pending.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollInterval)
    }

    companion object {
        const val TAG = "WelcomeInfoItemFragment"
        private const val ARG_SCREENS = "arg-screens"

        /**
         * Builds the fragment with the screen list that onViewCreated reads back under
         * ARG_SCREENS.
         */
        fun instance(screens: ArrayList<ICWelcomeScreen>): WelcomeInfoItemFragment {
            return WelcomeInfoItemFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_SCREENS, screens)
                }
            }
        }
    }
}
