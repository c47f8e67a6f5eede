/*
 * Shows the result screen of a reporting flow: a title, a message and up to two action buttons.
 * `instance` packs the user id, trigger, texts, optional block-alert data and buttons into the
 * fragment's arguments, and `onViewCreated` reads them back and calls `setupWith` to lay out the
 * views. Each button's action string is stored as the view's tag, and one shared dispatch turns it
 * into behaviour: "done" finishes the host activity and "block" opens a confirmation dialog.
 * Confirming that dialog sets an OK result carrying the user id and trigger, then finishes the
 * activity.
 */
package com.zalrito.components.reporting.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zalrito.R
import com.zalrito.components.reporting.ReportingViewModel
import com.zalrito.databinding.FrReportResultBinding
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICReportingBlockAlert
import com.zalrito.shared.pojo.ICReportingButton
import com.zalrito.utils.UiUtils

class ReportResultFragment : Fragment() {

    /**
     * Inflated in onCreateView, so it is set before onViewCreated or any click handler touches
     * views.
     */
    private lateinit var binding: FrReportResultBinding
    private val viewModel: ReportingViewModel by viewModels()

    private lateinit var userId: String
    private lateinit var title: String
    private lateinit var text: String
    private var trigger: String? = null
    /**
     * May be null; then a "block" tap shows nothing.
     */
    private var block: ICReportingBlockAlert? = null
    private var buttons: ArrayList<ICReportingButton>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrReportResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        UiUtils.makeStatusBarPrimary(activity)
        UiUtils.makeStatusBarTextDark(activity)
        UiUtils.applyElevationWithLightTopShadow(binding.vgButtons)

        binding.ibClose.setOnClickListener { activity?.onBackPressed() }
        // The tag is the button's action copied in setupWith. String tags other than "done" and
        // "block", such as "cancel", do nothing here.
        binding.btPrimary.setOnClickListener {
            when {
                it.tag == "done" -> activity?.finish()
                it.tag == "block" -> showBlockAlert()
                it.tag is String -> Unit
            }
        }
        binding.btSecondary.setOnClickListener {
            when {
                it.tag == "done" -> activity?.finish()
                it.tag == "block" -> showBlockAlert()
                it.tag is String -> Unit
            }
        }

        // Title, text and user id are required, and a missing one throws IllegalArgumentException.
        // The fragment therefore has to be created through instance, which always puts these keys.
        userId = arguments?.getString(ARG_USER_ID) ?: throw java.lang.IllegalArgumentException(
            "You must provide user id in arguments"
        )

        title = arguments?.getString(ARG_TITLE) ?: throw java.lang.IllegalArgumentException(
            "You must provide title in arguments"
        )

        text = arguments?.getString(ARG_TEXT) ?: throw java.lang.IllegalArgumentException(
            "You must provide text in arguments"
        )

        trigger = arguments?.getString(ARG_TRIGGER)
        // Both may be absent, in which case they stay null and setupWith treats null buttons like
        // an empty list.
        block = arguments?.getParcelable(ARG_BLOCK)
        buttons = arguments?.getParcelableArrayList(ARG_BUTTONS)

        setupWith(title, text, buttons)
    }

    private fun setupWith(
        title: String,
        text: String,
        buttons: ArrayList<ICReportingButton>?
    ) {
        // An empty title hides the view instead of leaving a blank gap. Non-empty text is parsed
        // as HTML, so markup is rendered.
        when {
            title.isEmpty() -> binding.tvTitle.makeGone()
            else -> {
                binding.tvTitle.makeVisible()
                binding.tvTitle.text = UiUtils.fromHtml(title)
            }
        }

        when {
            text.isEmpty() -> binding.tvSubtitle.makeGone()
            else -> {
                binding.tvSubtitle.makeVisible()
                binding.tvSubtitle.text = UiUtils.fromHtml(text)
            }
        }

        // Hidden up front and shown again only in the branches that place at least one button.
        binding.vgButtons.makeGone()

        when {
            // With a single button, a "cancel" action goes in the secondary slot and any other
            // action in the primary slot, and the other slot is hidden. For example, [{label "OK",
            // action "done"}] shows only the primary button labelled "OK", tagged "done".
            buttons?.size == 1 -> {
                if (buttons[0].action == "cancel") {
                    binding.btSecondary.text = buttons[0].label
                    binding.btSecondary.tag = buttons[0].action
                    binding.btSecondary.makeVisible()
                    binding.btPrimary.makeGone()

                } else {
                    binding.btPrimary.text = buttons[0].label
                    binding.btPrimary.tag = buttons[0].action
                    binding.btPrimary.makeVisible()
                    binding.btSecondary.makeGone()
                }

                binding.vgButtons.makeVisible()
            }

            (buttons ?: emptyList()).size > 1 -> {
                // Two or more buttons: the first fills primary and the second fills secondary.
                // Entries past index 1 are not shown. The non-null assertion holds because a size
                // above 1 rules out null.
                binding.btPrimary.text = buttons!![0].label
                binding.btPrimary.tag = buttons[0].action
                binding.btPrimary.makeVisible()

                binding.btSecondary.text = buttons[1].label
                binding.btSecondary.tag = buttons[1].action
                binding.btSecondary.makeVisible()

                binding.vgButtons.makeVisible()
            }
            else -> {
                // Null or empty list: both buttons hidden and the container stays gone.
                binding.btPrimary.makeGone()
                binding.btSecondary.makeGone()
            }
        }
    }

    private fun showBlockAlert() {
        block?.let {
            // The dialog takes its context from the button container's view. Only the positive
            // choice proceeds to blockUser, while the negative choice just dismisses.
            AlertDialog.Builder(
                binding.vgButtons.context,
                R.style.ProfilePromptSheetTheme
            )
                .setTitle(it.title)
                .setMessage(it.text)
                .setPositiveButton(it.positive) { _, _ ->
                    blockUser()
                }
                .setNegativeButton(it.negative) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    private fun blockUser() {
        // Sets EXTRA_BLOCK to true along with the user id and trigger, where the trigger may be
        // null. It is delivered as RESULT_OK before the activity finishes.
        val resultData = Intent()
        resultData.putExtra("EXTRA_BLOCK", true)
        resultData.putExtra("EXTRA_USER_ID", userId)
        resultData.putExtra("EXTRA_TRIGGER", trigger)
        activity?.setResult(Activity.RESULT_OK, resultData)
        activity?.finish()
    }

    companion object {
        const val TAG = "ReportResultFragment"

        /**
         * The same keys are written by instance and read in onViewCreated, so they must stay in
         * sync.
         */
        private const val ARG_USER_ID = "arg-user-id"
        private const val ARG_BLOCK = "arg-block"
        private const val ARG_TITLE = "arg-title"
        private const val ARG_TEXT = "arg-text"
        private const val ARG_TRIGGER = "arg-trigger"
        private const val ARG_BUTTONS = "arg-buttons"

        /**
         * Title or text may be empty, which hides that view. Block and buttons may be null.
         */
        fun instance(
            userId: String,
            trigger: String?,
            title: String,
            text: String,
            block: ICReportingBlockAlert?,
            buttons: ArrayList<ICReportingButton>?
        ): ReportResultFragment {
            val fragment = ReportResultFragment()
            val args = Bundle().apply {
                putString(ARG_USER_ID, userId)
                putString(ARG_TRIGGER, trigger)
                putString(ARG_TITLE, title)
                putString(ARG_TEXT, text)
                putParcelable(ARG_BLOCK, block)
                putParcelableArrayList(ARG_BUTTONS, buttons)
            }

            fragment.arguments = args
            return fragment
        }
    }
}
