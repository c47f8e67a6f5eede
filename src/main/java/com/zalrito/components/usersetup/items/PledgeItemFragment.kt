/*
 * Shows one pledge screen of the user setup flow: a title and a list of items ending in a continue
 * button. The screen comes from the fragment arguments set by instance, and the progress step
 * comes from setProgressPerScreen. Shortly after the view appears, half the step is added to the
 * hosting UserSetupActivity's progress. A button tap adds the full step and, after a short delay,
 * asks the activity to continue setup. Both calls do nothing when the host is not a
 * UserSetupActivity.
 */
package com.zalrito.components.usersetup.items

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.components.usersetup.UserSetupActivity
import com.zalrito.shared.pojo.ICPrivacyScreen
import com.zalrito.widget.NKBoldTextView

class PledgeItemFragment : Fragment(), SetupSliderFragment {
    private lateinit var screen: ICPrivacyScreen
    private var progressPerScreen: Int = 0
    private var continuePending = false
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_pledge_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails at once when the fragment was created without instance, since every later step
        // reads screen.
        screen = arguments?.getParcelable<ICPrivacyScreen>(ARG_SCREEN) ?: throw RuntimeException("PledgeItemFragment should have ICPrivacyScreen object in arguments")

        requireView().findViewById<RecyclerView>(R.id.rv_items).addItemDecoration(FilterItemDividerDecoration(requireView().findViewById<RecyclerView>(R.id.rv_items).context))
        requireView().findViewById<RecyclerView>(R.id.rv_items).layoutManager = LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.rv_items).context, RecyclerView.VERTICAL, false)

        populateScreen()

        // progressPerScreen is read when this runs, not when it is posted; integer halving turns a
        // step of 15 into 7.
        handler.postDelayed({ populateStartProgress() }, 300)
    }

    private fun populateStartProgress() {
        (activity as? UserSetupActivity)?.increaseProgress(progressPerScreen / 2)
    }

    private fun populateSelectedProgress() {
        (activity as? UserSetupActivity)?.increaseProgress(progressPerScreen)
    }

    private fun primaryAction() {
        (activity as? UserSetupActivity)?.continueSetup()
    }

    private fun populateScreen() {
        requireView().findViewById<NKBoldTextView>(R.id.tv_title).text = screen.title
        requireView().findViewById<RecyclerView>(R.id.rv_items).adapter = PledgeListAdapter(screen.items, screen.button, View.OnClickListener {
            // continuePending blocks repeated taps during the 200 ms wait, so progress is added
            // and continueSetup is called once per burst of taps; the flag is cleared just before
            // continuing.
            if (continuePending) return@OnClickListener
            continuePending = true
            populateSelectedProgress()
            handler.postDelayed({ continuePending = false; primaryAction() }, 200)
        })
    }

    /**
     * Only stored here; both progress calls read whatever value is current when they run.
     */
    override fun setProgressPerScreen(value: Int) {
        progressPerScreen = value
    }

    override fun hasToolbar() = true

    companion object {
        const val TAG = "PledgeItemFragment"
        private const val ARG_SCREEN = "arg-screen"

        fun instance(screen: ICPrivacyScreen): PledgeItemFragment {
            val fragment = PledgeItemFragment()

            fragment.arguments = Bundle().apply {
                putParcelable(ARG_SCREEN, screen)
            }

            return fragment
        }
    }
}
