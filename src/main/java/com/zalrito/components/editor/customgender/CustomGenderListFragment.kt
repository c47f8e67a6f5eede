/*
 * The fragment is built through newInstance, which stores the ICProfileField in its arguments.
 * onViewCreated reads the field back, sizes the status bar spacer, and wires the back button, the
 * search box and the list adapter. Between onStart and onStop the fragment listens on the default
 * EventBus, and it leaves the back stack when a choice is posted.
 */
package com.zalrito.components.editor.customgender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrito.databinding.FrSelectGenderExtraListBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The searchable list of the gender_extra options. A tapped row posts GenderExtraListChosenEvent
 * (CustomGenderFragment saves it) and this screen closes.
 */
class CustomGenderListFragment : BaseFragment(), StatusbarUpdater {

    /**
     * Set in onCreateView, so it can only be used from onViewCreated onward.
     */
    private lateinit var binding: FrSelectGenderExtraListBinding

    companion object {
        const val ARG_FIELD = "arg-field"

        @JvmStatic
        fun newInstance(field: ICProfileField): Fragment {
            val fragment = CustomGenderListFragment()
            // Arguments survive recreation, so the field is available again after the fragment is
            // restored.
            fragment.arguments = Bundle().apply { putParcelable(ARG_FIELD, field) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrSelectGenderExtraListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen cannot work without the argument, so it fails at once instead of showing an
        // empty list.
        val field = arguments?.getParcelable<ICProfileField>(ARG_FIELD)
            ?: throw IllegalArgumentException("Please provide ICProfileField object in arguments")

        val statusbarParams = binding.vStatusbar.layoutParams
        // The spacer takes the status bar's height so the title bar sits below it.
        statusbarParams.height = UiUtils.getStatusBarHeight(binding.vStatusbar.context)
        binding.vStatusbar.layoutParams = statusbarParams

        binding.tvTitle.text = field.title
        binding.ibBack.setOnClickListener { parentFragmentManager.popBackStack() }

        val adapter = SelectGenderListAdapter(field)
        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvItems.adapter = adapter
        // Each edit refilters the adapter; a null Editable passes null to filter.
        binding.etSearch.doAfterTextChanged { adapter.filter(it?.toString()) }
    }

    override fun onStart() {
        super.onStart()
        // The fragment is registered only while started and is unregistered in onStop, so a
        // stopped screen does not react to choices.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onEvent(event: GenderExtraListChosenEvent) {
        // parentFragmentManager throws once the fragment is detached, hence the isAdded check.
        if (isAdded) parentFragmentManager.popBackStack()
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarPrimary(activity)
        UiUtils.makeStatusBarTextDark(activity)
    }

    override fun hasTabbar(): Boolean {
        return false
    }
}
