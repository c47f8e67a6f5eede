/*
 * Shows lifestyle groups from LifestylesViewModel for the user to pick from, then saves the picks.
 * On view creation the fragment sets up click and scroll listeners, subscribes to the view model's
 * groups, closeAction and autoSave LiveData, and then starts loading. The status of groups
 * switches between the loading animation, the reconnect panel and filling the list. The adapter
 * sends each selection back to the view model. Saving, once it yields a non-null result, replaces
 * this fragment with MyLifestylesFragment and passes on the survey and source arguments, while
 * closing with unsaved changes first asks for confirmation.
 */
package com.zalrito.components.lifestyle

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.databinding.FragmentSelectLifestylesBinding
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.survey.OnboardingSurveyData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectLifestylesFragment : Fragment() {

    val viewModel: LifestylesViewModel by viewModel()
    private val analyzer: AnalyzerTool by inject()
    /**
     * Assigned in onCreateView, so touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSelectLifestylesBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectLifestylesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subviews and observers are set up before loadLifestyles is called, so the observer is
        // attached before loading starts.
        setupSubviews()
        setupViewModel()
        viewModel.loadLifestyles()
        // The Source value is an empty string when the fragment was created without a source
        // argument.
        analyzer.logEvent(AnalyzerEventNames.Lifestyles.CategoriesOpen.value, mapOf("Source" to arguments?.getString("arg-source").orEmpty()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        analyzer.logEvent(AnalyzerEventNames.Lifestyles.CategoriesClosed.value, mapOf())
    }

    private fun setupSubviews() {
        binding.loadingAnimation.makeGone()

        // Retrying only reloads; the groups observer then hides the reconnect panel when LOADING
        // arrives.
        binding.vgReconnect.btRetry.setOnClickListener {
            viewModel.loadLifestyles()
        }

        binding.ibClose.setOnClickListener {
            // The confirmation dialog appears only when the view model reports changes; otherwise
            // back navigation happens at once.
            if (viewModel.hasChanges()) {
                confirmClose()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        binding.rvLifestyleGroups.layoutManager = WrapLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvLifestyleGroups.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // In edit mode the header state set in populateGroups stays fixed, so scrolling
                // must not toggle it.
                if(viewModel.editMode) return

                // Thresholds are in dp and converted to pixels; at density 2.0, 10dp is 20px, so
                // the shadow appears once the list has scrolled more than 20px.
                val elevationShadowAt = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, recyclerView.context.resources.displayMetrics)
                if(recyclerView.computeVerticalScrollOffset() > elevationShadowAt) {
                    binding.vgHeader.elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, recyclerView.context.resources.displayMetrics)
                } else {
                    binding.vgHeader.elevation = 0f
                }

                // Past 100dp of scroll the title text replaces the progress bar, and scrolling
                // back above it restores the bar.
                val progressFadeOut = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, recyclerView.context.resources.displayMetrics)
                if(recyclerView.computeVerticalScrollOffset() > progressFadeOut) {
                    binding.tvTitle.makeVisible()
                    binding.pbProgress.makeGone()
                } else {
                    binding.tvTitle.makeGone()
                    binding.pbProgress.makeVisible()
                }
            }
        })

        binding.tvTitle.makeGone()
        binding.pbProgress.makeVisible()
        // Progress is read from fillProgress once here; nothing in this fragment updates it again.
        binding.pbProgress.progress = viewModel.fillProgress()
        // The divider is added only if the drawable resolves.
        ContextCompat.getDrawable(requireContext(), R.drawable.lifestyles_categories_divider)?.let { drawable ->
            val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            divider.setDrawable(drawable)
            binding.rvLifestyleGroups.addItemDecoration(divider)
        }

        // Header and footer stay hidden until a SUCCESS status calls populateScreenData.
        binding.vgHeader.makeGone()
        binding.vgFooter.makeGone()
        binding.btPrimaryAction.setOnClickListener {
            val lifestyles = viewModel.selectedLifestylesMap()
            analyzer.logEvent(AnalyzerEventNames.Lifestyles.SaveLifestyles.value, mapOf("items" to lifestyles))
            // The button is disabled so repeated taps cannot start more saves before a result
            // arrives. Any emission re-enables it, but navigation happens only for a non-null
            // result.
            binding.btPrimaryAction.isEnabled = false
            val success = viewModel.saveLifestyles()
            // Each click observes the LiveData returned by that particular save call.
            success.observe(viewLifecycleOwner) { result ->
                binding.btPrimaryAction.isEnabled = true
                if (result != null) {
                    showMyLifestyles()
                }
            }
        }
    }

    private fun confirmClose() {
        // Confirming leaves the screen the same way as closing without changes.
        val action = {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        val lifestylesScreen = viewModel.screen
        AlertDialog.Builder(requireContext(), R.style.ProfilePromptSheetTheme)
                .setTitle(lifestylesScreen.alertUnsavedTitle)
                .setMessage(lifestylesScreen.alertUnsavedText)
                .setPositiveButton(lifestylesScreen.alertUnsavedButtonConfirm) { _, _ ->
                    action()
                }
                .setNegativeButton(lifestylesScreen.alertUnsavedButtonCancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    private fun showMyLifestyles() {
        // The survey may be null; it is passed through unchanged.
        val survey: OnboardingSurveyData? = arguments?.getParcelable("arg-survey")
        val fragment = MyLifestylesFragment.newInstance(survey, arguments?.getString("arg-source"), null, null)
        // Added to the back stack under the same tag, so back navigation returns to this fragment.
        parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, "LIFESTYLES")
                .addToBackStack("LIFESTYLES")
                .commit()
    }

    private fun setupViewModel() {
        viewModel.groups.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                    hideReconnect()
                }
                Status.ERROR -> {
                    hideLoading()
                    showReconnect()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    hideReconnect()
                    // populateGroups runs first because it throws if the groups data is missing.
                    populateGroups()
                    populateScreenData()
                }
            }
        }

        viewModel.closeAction.observe(viewLifecycleOwner) {
            // This visibility is also what canClose reports.
            binding.ibClose.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.autoSave.observe(viewLifecycleOwner) {
            if (it) {
                // Clicking the button programmatically reuses the whole save path: the analytics
                // event, disabling the button and navigation.
                binding.btPrimaryAction.performClick()
            }
        }
    }

    private fun populateScreenData() {
        binding.vgHeader.makeVisible()
        binding.tvTitle.text = viewModel.titleText()

        binding.vgFooter.makeVisible()
        binding.btPrimaryAction.text = viewModel.buttonText()
        binding.btPrimaryAction.isEnabled = viewModel.canSaveLifestyles()
    }

    private fun populateGroups() {
        // Only called from the SUCCESS branch, where data is expected; without data it throws
        // instead of showing an empty list.
        val groups = viewModel.groups.value?.data ?: throw IllegalArgumentException("LifestyleViewModel is not ready...")

        // Edit mode pins the title and elevated header that the scroll listener would otherwise
        // toggle.
        if (viewModel.editMode) {
            binding.pbProgress.makeGone()
            binding.tvTitle.makeVisible()
            binding.vgHeader.elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, binding.vgHeader.context.resources.displayMetrics)
        } else {
            binding.pbProgress.makeVisible()
            binding.tvTitle.makeGone()
        }

        // The adapter is created once; later SUCCESS emissions pass new groups to the existing
        // adapter's refresh instead of replacing it.
        if (binding.rvLifestyleGroups.adapter == null) {
            val adapter = LifestyleCategoriesAdapter(
                    groups,
                    viewModel.groupsHeaderText(),
                    viewModel.groupsDescriptionText(),
                    { group, subgroup, value -> viewModel.selectLifestyle(group, subgroup, value) },
                    { viewModel.canSelectMore() },
                    analyzer)
            binding.rvLifestyleGroups.adapter = adapter
        } else {
            (binding.rvLifestyleGroups.adapter as? LifestyleCategoriesAdapter)?.refresh(groups)
        }
    }

    private fun showLoading() {
        // Alpha starts at 0 so the animation fades in over 300ms rather than popping in.
        binding.loadingAnimation.alpha = 0f
        binding.loadingAnimation.makeVisible()
        binding.loadingAnimation.animate().alpha(1f).setDuration(300).start()
    }

    private fun hideLoading() {
        // The view is set to gone only after the 150ms fade ends, so it disappears smoothly.
        binding.loadingAnimation.animate().alpha(0f).setDuration(150).withEndAction {
            binding.loadingAnimation.makeGone()
        }.start()
    }

    private fun hideReconnect() {
        binding.vgReconnect.root.makeGone()
    }

    private fun showReconnect() {
        binding.vgReconnect.root.makeVisible()
    }

    /**
     * Reports whether the close button is currently shown, as last set by the closeAction
     * observer.
     */
    fun canClose(): Boolean {
        return binding.ibClose.visibility == View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun newInstance(survey: OnboardingSurveyData?, source: String?) = SelectLifestylesFragment().apply {
            arguments = Bundle().apply {
                putString("arg-source", source)
                putParcelable("arg-survey", survey)
            }
        }
    }

}
