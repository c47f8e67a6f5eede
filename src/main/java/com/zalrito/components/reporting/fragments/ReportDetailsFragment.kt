/*
 * Loads the form for one report reason through ReportingViewModel, fills its texts, fields and
 * buttons, and sends the typed details and e-mail when a button's action is "submit". Buttons
 * carry their server action string in the view tag, so onAction dispatches on the tag, not on
 * which button was pressed. onViewCreated must read the reason and user id before loadData or
 * submit run, since both use them. The KeyboardAvoidingFragment callbacks hide the button bar
 * while the keyboard is up.
 */
package com.zalrito.components.reporting.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zalrito.R
import com.zalrito.components.reporting.KeyboardAvoidingFragment
import com.zalrito.components.reporting.ReportingViewModel
import com.zalrito.databinding.FrReportDetailsBinding
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICReportingButton
import com.zalrito.shared.pojo.ICReportingReasonFormElement
import com.zalrito.shared.pojo.ICReportingReasonResponse
import com.zalrito.utils.UiUtils

/**
 * Third reporting step: the chosen reason's form (details and e-mail). Its "submit" button sends
 * the report and opens ReportResultFragment with the server's confirmation; "cancel" goes back.
 */
class ReportDetailsFragment : Fragment(), KeyboardAvoidingFragment {

    private lateinit var binding: FrReportDetailsBinding
    /**
     * viewModels() scopes the view model to this fragment, so it is not shared with the other
     * reporting steps.
     */
    private val viewModel: ReportingViewModel by viewModels()

    private lateinit var reason: String
    private lateinit var userId: String
    /**
     * Optional; its value string is what goes to the server, and a null trigger is passed on as
     * null.
     */
    private var trigger: LikeSource? = null

    companion object {
        const val TAG = "ReportDetailsFragment"
        private const val ARG_REASON = "arg-reason"
        private const val ARG_USER_ID = "arg-user-id"
        private const val ARG_TRIGGER = "arg-trigger"

        /**
         * reason and userId are required: onViewCreated throws IllegalArgumentException if either
         * is missing.
         */
        fun instance(reason: String, userId: String, trigger: LikeSource?): ReportDetailsFragment {
            return ReportDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_REASON, reason)
                    putString(ARG_USER_ID, userId)
                    putSerializable(ARG_TRIGGER, trigger)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrReportDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        UiUtils.makeStatusBarPrimary(activity)
        UiUtils.makeStatusBarTextDark(activity)

        // A missing argument throws here, before any listener or request reads the lateinit
        // fields.
        reason = arguments?.getString(ARG_REASON)
            ?: throw IllegalArgumentException("You must provide reason in arguments")
        userId = arguments?.getString(ARG_USER_ID)
            ?: throw IllegalArgumentException("You must provide user ID in arguments")
        // An absent value, or one that is not a LikeSource, leaves trigger null.
        trigger = arguments?.getSerializable(ARG_TRIGGER) as? LikeSource

        binding.ibClose.setOnClickListener { activity?.onBackPressed() }
        binding.btPrimary.setOnClickListener { onAction(it.tag as? String) }
        binding.btSecondary.setOnClickListener { onAction(it.tag as? String) }
        // Retry always reloads the form, also when the reconnect view came from a failed submit.
        binding.vgReconnect.btRetry.setOnClickListener { loadData() }

        loadData()
    }

    override fun keyboardShown() {
        binding.vgButtons.makeGone()
    }

    override fun keyboardHidden() {
        binding.vgButtons.makeVisible()
    }

    private fun loadData() {
        binding.vgReconnect.root.makeGone()
        // A null value means the load failed, and the reconnect view is shown instead of the form.
        viewModel.loadReportingReason(reason, userId, trigger?.value).observe(viewLifecycleOwner) {
            if (it != null) {
                setupWith(it)
            } else {
                binding.vgReconnect.root.makeVisible()
            }
        }
    }

    private fun setupWith(response: ICReportingReasonResponse) {
        // Missing texts become empty strings before HTML parsing.
        binding.tvTitle.text = UiUtils.fromHtml(response.title ?: "")
        binding.tvSubtitle.text = UiUtils.fromHtml(response.text ?: "")
        binding.tvInfo.text = UiUtils.fromHtml(response.info ?: "")

        setupElement(response.form.details, binding.tvDetailsSection, binding.etDetails)
        setupElement(response.form.email, binding.tvEmailSection, binding.etEmail)
        setupButtons(response.buttons)
    }

    // A form element the server leaves out hides its label and field.
    private fun setupElement(element: ICReportingReasonFormElement?, label: TextView, field: TextView) {
        if (element == null) {
            label.makeGone()
            field.makeGone()
            return
        }
        label.text = element.label
        field.hint = element.placeholder
        // Keeps what the user typed when the form is set up again, e.g. after a retry; only an
        // empty field takes the server's value.
        if (field.text.isNullOrEmpty()) field.text = element.value
        label.makeVisible()
        field.makeVisible()
    }

    // The same one/two-button layout as the other reporting screens.
    private fun setupButtons(buttons: ArrayList<ICReportingButton>) {
        // Both buttons are hidden first, so a reload with fewer buttons leaves none stale; only
        // the first two buttons of the list are used.
        binding.btPrimary.makeGone()
        binding.btSecondary.makeGone()
        buttons.getOrNull(0)?.let {
            binding.btPrimary.text = it.label
            binding.btPrimary.tag = it.action
            binding.btPrimary.makeVisible()
        }
        buttons.getOrNull(1)?.let {
            binding.btSecondary.text = it.label
            binding.btSecondary.tag = it.action
            binding.btSecondary.makeVisible()
        }
        if (buttons.isEmpty()) binding.vgButtons.makeGone() else binding.vgButtons.makeVisible()
    }

    private fun onAction(action: String?) {
        // Any other action string, or a missing tag, does nothing.
        when (action) {
            "cancel" -> activity?.onBackPressed()
            "submit" -> submit()
        }
    }

    private fun submit() {
        // Disabled while the request runs so it cannot be sent twice; re-enabled on every
        // response.
        binding.btPrimary.isEnabled = false
        viewModel.submitReport(
            reason, userId, trigger?.value,
            binding.etDetails.text?.toString(), binding.etEmail.text?.toString()
        ).observe(viewLifecycleOwner) { response ->
            binding.btPrimary.isEnabled = true
            val result = response?.body()
            // A null response, an HTTP error or an empty body all show the reconnect view instead
            // of the result.
            if (response == null || !response.isSuccessful || result == null) {
                binding.vgReconnect.root.makeVisible()
                return@observe
            }
            // replace with no back stack entry puts the result screen in this form's place;
            // missing title and confirmation become empty strings.
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child
                )
                .replace(
                    R.id.fragment_container,
                    ReportResultFragment.instance(userId, trigger?.value, result.title ?: "",
                        result.confirmation ?: "", result.block, result.buttons),
                    ReportResultFragment.TAG
                )
                .commit()
        }
    }
}
