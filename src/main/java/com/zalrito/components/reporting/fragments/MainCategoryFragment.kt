/*
 * Shows the first step of a reporting flow: a title, a subtitle, up to two buttons and a list of
 * categories, all taken from the response passed in arguments. onViewCreated reads the arguments
 * and hands the response to setupWith. Tapping a category calls open, which puts
 * ReportDetailsFragment or SubCategoryFragment into fragment_container and adds that step to the
 * back stack. The button list is kept on vgButtons' tag so that open can pass it on.
 */
package com.zalrito.components.reporting.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrito.R
import com.zalrito.databinding.FrMainCategoryBinding
import com.zalrito.helper.DividerItemDecoration
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICReportingButton
import com.zalrito.shared.pojo.ICReportingCategory
import com.zalrito.shared.pojo.ICReportingResponse
import com.zalrito.utils.UiUtils

class MainCategoryFragment : Fragment() {

    private lateinit var binding: FrMainCategoryBinding

    /**
     * Filled from arguments in onViewCreated and forwarded, with trigger, to whichever screen open
     * starts.
     */
    private lateinit var userId: String
    private var trigger: LikeSource? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrMainCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing user ID fails here, before any later screen needs it.
        userId = arguments?.getString(ARG_USER_ID)
            ?: throw IllegalArgumentException("You must provide user ID in arguments")
        trigger = arguments?.getSerializable(ARG_TRIGGER) as? LikeSource

        binding.ibClose.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.btPrimary.setOnClickListener {
            // Only a button whose tag is "cancel" reacts. setupWith writes each button's action
            // into its tag, so any other action is ignored here.
            if (it.tag as? String == "cancel") {
                activity?.onBackPressed()
            }
        }

        binding.btSecondary.setOnClickListener {
            if (it.tag as? String == "cancel") {
                activity?.onBackPressed()
            }
        }

        binding.rvItems.addItemDecoration(DividerItemDecoration(binding.rvItems.context))
        binding.rvItems.layoutManager = LinearLayoutManager(binding.rvItems.context, LinearLayoutManager.VERTICAL, false)

        // This is null if the options argument is missing. setupWith then only hides the button
        // group and leaves the list without an adapter.
        setupWith(arguments?.getParcelable(ARG_OPTIONS))
    }

    private fun open(category: ICReportingCategory) {
        val subCategories = category.items
        if (subCategories.isNullOrEmpty()) {
            return
        } else if (subCategories.size == 1) {
            val reason = subCategories.first()
            parentFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child
                )
                .replace(R.id.fragment_container, ReportDetailsFragment.instance(reason.reason, userId, trigger), ReportDetailsFragment::class.java.simpleName)
                .addToBackStack(null)
                .commit()
        } else {
            // Reads back the button list that setupWith stored as the tag, so the sub-category
            // screen can offer the same buttons. It is null if none were stored.
            val additionalOptions = binding.vgButtons.tag as? ArrayList<ICReportingButton>
            parentFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child
                )
                .replace(
                    R.id.fragment_container,
                    SubCategoryFragment.instance(category, additionalOptions, userId, trigger),
                    SubCategoryFragment::class.java.simpleName
                )
                .addToBackStack(null)
                .commit()
        }
    }

    private fun setupWith(options: ICReportingResponse?) {
        UiUtils.makeStatusBarPrimary(activity)
        UiUtils.makeStatusBarTextDark(activity)

        // Hidden first, so the group shows only when a button is set up below.
        binding.vgButtons.makeGone()

        binding.vgButtons.tag = options?.buttons

        options?.let {
            binding.tvTitle.text = options.title
            binding.tvSubtitle.text = options.text
            // With exactly one button, a "cancel" action goes on the secondary button and any
            // other action on the primary. For example, [cancel] shows only btSecondary.
            if (options.buttons.size == 1) {
                if (options.buttons[0].action == "cancel") {
                    binding.btSecondary.text = options.buttons[0].label
                    binding.btSecondary.tag = options.buttons[0].action
                    binding.btSecondary.makeVisible()
                    binding.btPrimary.makeGone()
                } else {
                    binding.btPrimary.text = options.buttons[0].label
                    binding.btPrimary.tag = options.buttons[0].action
                    binding.btPrimary.makeVisible()
                    binding.btSecondary.makeGone()
                }
                binding.vgButtons.makeVisible()
            } else if (options.buttons.size > 1) {
                binding.btPrimary.text = options.buttons[0].label
                binding.btPrimary.tag = options.buttons[0].action
                binding.btPrimary.makeVisible()

                binding.btSecondary.text = options.buttons[1].label
                binding.btSecondary.tag = options.buttons[1].action
                binding.btSecondary.makeVisible()

                binding.vgButtons.makeVisible()
            } else {
                binding.btPrimary.makeGone()
                binding.btSecondary.makeGone()
            }

            // The listener gets the tapped title view. Its tag holds the category set by
            // CategoryItemViewHolder, and any other tag is ignored.
            val adapter = ReportingCategoriesAdapter(options.options) {
                val category: ICReportingCategory? = it.tag as? ICReportingCategory
                category?.let { this.open(it) }
            }
            binding.rvItems.adapter = adapter
        }
    }

    companion object {

        private const val ARG_USER_ID = "arg-user-id"
        private const val ARG_TRIGGER = "arg-trigger"
        private const val ARG_OPTIONS = "arg-options"

        /**
         * Packs the three values under the keys that onViewCreated reads back. trigger may be
         * null.
         */
        fun instance(userId: String, trigger: LikeSource?, options: ICReportingResponse): MainCategoryFragment {
            val fragment = MainCategoryFragment()

            val args = Bundle()
            args.putString(ARG_USER_ID, userId)
            args.putSerializable(ARG_TRIGGER, trigger)
            args.putParcelable(ARG_OPTIONS, options)
            fragment.arguments = args

            return fragment
        }
    }
}
