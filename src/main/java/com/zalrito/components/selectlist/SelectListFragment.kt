/*
 * Shows one ICFilter, passed in through the fragment arguments, as a selectable list with a title,
 * a header or a search field, and one action button. newInstance stores the filter in a Bundle.
 * onViewCreated wires the back button, action button, list and search field, then reads the filter
 * back and hands it to populateFilter, which builds the SelectListAdapter. Typed search text goes
 * to the adapter. The action button posts a SelectListFilterOptionChosen event on the default
 * EventBus with the adapter's selected options and the filter.
 */
package com.zalrito.components.selectlist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrito.databinding.FrSelectListBinding
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.helper.SearchListDecoration
import com.zalrito.shared.pojo.ICFilter
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus

class SelectListFragment : Fragment(), StatusbarUpdater {
    companion object {
        const val ARG_TAG = "select-list-tag"

        private const val ARG_FILTER = "arg-filter"
        /**
         * Lists with more options than this show the search field instead of the header: 13
         * options keep the header, and 14 switch to search.
         */
        private const val SEARCH_LIMIT = 13

        /**
         * The filter travels as a Parcelable argument, so it comes back with the fragment's
         * arguments when the fragment is recreated.
         */
        fun newInstance(filter: ICFilter): SelectListFragment {
            val fragment = SelectListFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_FILTER, filter)
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var binding: FrSelectListBinding
    /**
     * Stays null until populateFilter runs, so without the argument the action button posts
     * nothing.
     */
    private var filter: ICFilter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrSelectListBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sizes the placeholder view to the system status bar height so the toolbar starts below
        // it.
        binding.vStatusbar.layoutParams = binding.vStatusbar.layoutParams.apply {
            height = UiUtils.getStatusBarHeight(binding.vStatusbar.context)
        }

        binding.ibBack.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.btAction.setOnClickListener {
            filter?.let {
                // Falls back to an empty list when no adapter is set, so the event is still posted
                // with the filter.
                val chosen = (binding.rvItems.adapter as? SelectListAdapter)?.selectedOptions ?: emptyList()
                EventBus.getDefault().post(SelectListFilterOptionChosen(chosen, it))
            }
        }

        binding.rvItems.addItemDecoration(SearchListDecoration(binding.rvItems.context))
        binding.rvItems.layoutManager = LinearLayoutManager(binding.rvItems.context, LinearLayoutManager.VERTICAL, false)

        // search
        binding.vgSearch.visibility = View.GONE
        // Each text change re-filters the adapter; before populateFilter sets an adapter the safe
        // cast yields null, so edits are ignored.
        binding.etSearch.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                (binding.rvItems.adapter as? SelectListAdapter)?.filter(s?.toString())
            }
        })
        // Returning true consumes the search action after hiding the keyboard; any other action is
        // left to the default handling.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UiUtils.hideSoftKeyboardFromView(v)
                true
            } else {
                false
            }
        }

        // populateFilter runs only when the argument holds a filter; otherwise the list never gets
        // an adapter.
        arguments?.getParcelable<ICFilter>(ARG_FILTER)?.let { populateFilter(it) }
        applyStatusbarStyle()
    }

    private fun populateFilter(filter: ICFilter) {
        this.filter = filter
        binding.tvTitle.text = filter.label
        binding.tvHeader.text = filter.title

        // Only the first button's title is used; a null or empty buttons list leaves the text
        // null.
        binding.btAction.text = filter.buttons?.firstOrNull()?.title

        // Elevation goes to whichever bar sits directly above the list: the search field for long
        // lists, the toolbar otherwise. The search hint reuses the header text it hides.
        if (filter.options.size > SEARCH_LIMIT) {
            UiUtils.removeElevation(binding.toolbar)
            UiUtils.applyElevationWithLightBottomShadow(binding.vgSearch)
            binding.tvHeader.visibility = View.GONE
            binding.vgSearch.visibility = View.VISIBLE
            binding.etSearch.hint = filter.title
        } else {
            UiUtils.applyElevationWithLightBottomShadow(binding.toolbar)
            UiUtils.removeElevation(binding.vgSearch)
            binding.tvHeader.visibility = View.VISIBLE
            binding.vgSearch.visibility = View.GONE
        }

        // The callback clears the search text, which fires the text watcher with empty text, then
        // hides the keyboard and scrolls to the reported position unless it is 0, the top.
        binding.rvItems.adapter = SelectListAdapter(filter) { position ->
            binding.etSearch.setText(null)
            UiUtils.hideSoftKeyboardFromView(binding.etSearch)
            if (position > 0) {
                binding.rvItems.scrollToPosition(position)
            }
        }
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTextDark(activity)
    }
}
