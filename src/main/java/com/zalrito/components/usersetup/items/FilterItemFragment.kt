/*
 * Shows one single-select filter, passed as a parcelable argument, as a list and moves user setup
 * forward once an option is chosen. onViewCreated() reads the filter, wires the list and button,
 * and reports half of progressPerScreen to the hosting UserSetupActivity. Each selection re-checks
 * the filter value to enable the button. Tapping the button either sends the chosen option id
 * through the view model and continues after the response, or continues at once.
 */
package com.zalrito.components.usersetup.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.components.selectlist.SelectListAdapter
import com.zalrito.components.usersetup.FilterItemViewModel
import com.zalrito.components.usersetup.UserSetupActivity
import com.zalrito.databinding.FrFilterItemBinding
import com.zalrito.shared.pojo.ICSingleSelectFilter

class FilterItemFragment : Fragment(), SetupSliderFragment {

    private lateinit var binding: FrFilterItemBinding
    private val viewModel: FilterItemViewModel by viewModels()

    private lateinit var filter: ICSingleSelectFilter

    /**
     * Progress units for this screen; it stays 0 until setProgressPerScreen runs, so earlier
     * increases add nothing.
     */
    private var progressPerScreen : Int = 0

    companion object {
        const val TAG = "FilterItemFragment"

        private const val ARG_FILTER = "arg-filter"
        fun instance(filter: ICSingleSelectFilter): FilterItemFragment {
            val fragment = FilterItemFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_FILTER, filter)
            fragment.arguments = bundle
            return fragment
        }
    }


    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrFilterItemBinding.inflate(inflater, container, false);
        return binding.root
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without the filter argument, the lambda after ?: is invoked and throws, so the fragment
        // needs the arguments that instance() sets.
        arguments?.getParcelable<ICSingleSelectFilter?>(ARG_FILTER)?.let {
            filter = it
            binding.rvItems.apply {
                addItemDecoration(FilterItemDividerDecoration(binding.rvItems.context));
                layoutManager = LinearLayoutManager(context);
            }
            // The button is disabled first, so it stays off until a selection validates it.
            prepareActionButton()
            populateFilter()
            populateStartProgress()
        } ?: { throw RuntimeException("FilterItemFragment should have ICFilter object in arguments") }()
    }

    private fun populateStartProgress() {
        val activity = activity as? UserSetupActivity
        // Integer division, so a value of 7 reports 3.
        activity?.increaseProgress(progressPerScreen / 2)
    }

    private fun populateSelectedProgress() {
        val activity = activity as? UserSetupActivity
        activity?.increaseProgress(progressPerScreen)
    }

    private fun primaryAction() {
        // Disabled at once so repeated taps do not send the action twice; nothing here enables it
        // again.
        binding.btAction.isEnabled = false

        val actionUrl = filter.button?.action
        val adapter = (binding.rvItems.adapter as? SelectListAdapter)
        val selectedId = adapter?.selectedOptions?.firstOrNull()?.id

        if (actionUrl != null && selectedId != null) {
            val value = selectedId
            // A null filter name falls back to the literal key "key".
            val key = filter.name ?: "key"

            // Setup continues only once the returned data emits while the view lifecycle is
            // active.
            viewModel.performAction(actionUrl, key, value).observe(
                viewLifecycleOwner,
                Observer { response ->
                    System.out.print(response)
                    val activity = activity as? UserSetupActivity
                    activity?.continueSetup()
                })

        } else {
            val activity = activity as? UserSetupActivity
            activity?.continueSetup()
        }
    }

    private fun prepareActionButton() = binding.btAction.run {
        setOnClickListener { primaryAction() }
        isEnabled = false
        alpha = 0.5f
    }

    private fun validateActionButton() {
        // The enabled state depends on filter.value, not on the adapter's selection.
        binding.btAction.isEnabled = filter.value != null;
        binding.btAction.alpha = if (binding.btAction.isEnabled) 1.0f else 0.5f;

        // This runs on each selection callback, so every callback that finds a value adds a full
        // progressPerScreen again.
        if (binding.btAction.isEnabled) {
            populateSelectedProgress()
        }
    }

    private fun populateFilter() {
        binding.btAction.text = filter.button?.label
        binding.tvTitle.text = filter.label

        binding.rvItems.adapter =
            SelectListAdapter(filter.asFilter(), multiselect = false,
                onSelectOptionAction = { index ->
                    if (index > 0) binding.rvItems.scrollToPosition(index)
                    validateActionButton()
                })
    }

    override fun setProgressPerScreen(value: Int) {
        this.progressPerScreen = value
    }

    override fun hasToolbar(): Boolean {
        return true
    }

}
