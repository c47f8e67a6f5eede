/*
 * Shows one reporting category as a screen with its title, a list of its reasons and up to two
 * action buttons. A caller builds it through instance, which packs the category, buttons, user ID
 * and trigger into the fragment arguments. onViewCreated reads these back, requires the category
 * and user ID, stores the user ID and trigger, then calls setupWith to fill the title, buttons and
 * list adapter. When the adapter's callback gets a view tagged with an ICReportingReason, open
 * swaps in ReportDetailsFragment using the stored userId and trigger. The close button and any
 * button tagged "cancel" just press back.
 */
package com.zalrito.components.reporting.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.databinding.FrSubCategoryBinding
import com.zalrito.helper.DividerItemDecoration
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICReportingButton
import com.zalrito.shared.pojo.ICReportingCategory
import com.zalrito.shared.pojo.ICReportingReason
import com.zalrito.utils.UiUtils

class SubCategoryFragment: Fragment() {

    // ---- Variables ---------------------------------------------------------------------------------------------------------------------------------------

    // Properties
    private lateinit var binding: FrSubCategoryBinding
    /**
     * Set in onViewCreated before setupWith runs, so open can read it once the view exists.
     * Reading it earlier throws because it is lateinit.
     */
    private lateinit var userId: String
    /**
     * Stays null when the argument is missing or is not a LikeSource, and is passed on to
     * ReportDetailsFragment as is.
     */
    private var trigger: LikeSource? = null

    companion object {
        const val TAG = "SubCategoryFragment"
        private const val ARG_CATEGORY = "arg-category"
        private const val ARG_BUTTONS = "arg-buttons"
        private const val ARG_USER_ID = "arg-user-id"
        private const val ARG_TRIGGER = "arg-trigger"

        // Method creates fragment instance with parameters
        fun instance(category: ICReportingCategory, buttons: ArrayList<ICReportingButton>?, userId: String, trigger: LikeSource?): SubCategoryFragment {
            // A null buttons list is stored as null, and setupWith then hides both action buttons.
            return SubCategoryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CATEGORY, category)
                    putParcelableArrayList(ARG_BUTTONS, buttons)
                    putString(ARG_USER_ID, userId)
                    putSerializable(ARG_TRIGGER, trigger)
                }
            }
        }
    }

    // ---- Overrides ---------------------------------------------------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FrSubCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup window elements
        UiUtils.makeStatusBarPrimary(activity)
        UiUtils.makeStatusBarTextDark(activity)

        // Setup close button listener
        binding.ibClose.setOnClickListener {
            activity?.onBackPressed()
        }

        // Action buttons listeners
        binding.btPrimary.setOnClickListener {
            // The tag holds the action string set in setupWith. Only "cancel" is handled here, so
            // a button with any other action does nothing when tapped.
            when (it.tag) {
                "cancel" -> activity?.onBackPressed()
            }
        }

        binding.btSecondary.setOnClickListener {
            when (it.tag) {
                "cancel" -> activity?.onBackPressed()
            }
        }

        // Setup recyclerview
        binding.rvItems.addItemDecoration(DividerItemDecoration(context = binding.rvItems.context))
        binding.rvItems.layoutManager = LinearLayoutManager(binding.rvItems.context, RecyclerView.VERTICAL, false)

        // The category is checked first, then the user ID. If either is missing, an
        // IllegalArgumentException is thrown during view creation. userId and trigger are assigned
        // before setupWith so that later taps in open see them.
        arguments?.getParcelable<ICReportingCategory>(ARG_CATEGORY)?.let { category ->
            arguments?.getString(ARG_USER_ID)?.let { id ->
                userId = id
                // The safe cast gives null instead of throwing if the stored value is not a
                // LikeSource.
                trigger = arguments?.getSerializable(ARG_TRIGGER) as? LikeSource
                setupWith(category, arguments?.getParcelableArrayList(ARG_BUTTONS))

            } ?: throw IllegalArgumentException("You must provide user ID in arguments")
        } ?: throw IllegalArgumentException("You must provide ICReportingCategory in arguments")
    }

    // ---- Methods -----------------------------------------------------------------------------------------------------------------------------------------

    // Method reads provided category and setup controls accordingly
    private fun setupWith(category: ICReportingCategory, buttons: ArrayList<ICReportingButton>?) {
        binding.tvTitle.text = category.title

        // Populate action buttons
        binding.vgButtons.makeGone()

        // With one button, an action of "cancel" goes on the secondary button and any other action
        // goes on the primary one. For example, [cancel] shows only btSecondary.
        if (buttons != null && buttons.size == 1) {   // Single action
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
        } else if ((buttons ?: emptyList()).size > 1) { // Dual actions
            binding.btPrimary.text = buttons!![0].label
            binding.btPrimary.tag = buttons[0].action
            binding.btPrimary.makeVisible()

            binding.btSecondary.text = buttons[1].label
            binding.btSecondary.tag = buttons[1].action
            binding.btSecondary.makeVisible()

            binding.vgButtons.makeVisible()
        } else {
            // No actions: hide both buttons
            binding.btPrimary.makeGone()
            // This branch also covers an empty list, and vgButtons stays gone from the earlier
            // call.
            binding.btSecondary.makeGone()
        }

        // Setup recyclerview adapter
        val adapter = ReportingReasonsAdapter(items = category.items ?: listOf()) {
            (it.tag as? ICReportingReason)?.let { reason ->
                this.open(reason)
            }
        }
        binding.rvItems.adapter = adapter
    }

    // Method opens reporting details screen
    private fun open(reason: ICReportingReason) {
        // The four animations are, in order, enter, exit, pop-enter and pop-exit. Adding the
        // transaction to the back stack lets back or cancel on the details screen return to this
        // list.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right_child,
                R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent,
                R.anim.slide_out_right_child
            )
            .replace(R.id.fragment_container, ReportDetailsFragment.instance(reason.reason, userId, trigger), "ReportDetailsFragment")
            .addToBackStack(null)
            .commit()
    }
}
