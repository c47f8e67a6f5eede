/*
 * Lets the user pick a profile prompt question from categories shown as horizontal tabs, with the
 * questions of the chosen category in a vertical list below them. onViewCreated reads the optional
 * replace ids, configures the views, observes the view model's data and then starts a load. Each
 * successful emission rebuilds the tabs and reopens the last category the user viewed. Tapping a
 * question, or asking for a random one, opens an EditProfilePromptFragment dialog. Its save
 * callback either closes the screen (replace mode) or writes the answer into the loaded questions
 * and refreshes or closes. Replace mode is on only while both replace ids are non-blank.
 */
package com.zalrito.components.editor.profileprompts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.databinding.FrChooseProfilePromptsBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.editprofile.ICProfilePromptCategory
import com.zalrito.shared.models.editprofile.ICProfilePromptQuestion
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import org.greenrobot.eventbus.EventBus

class ChooseProfilePromptsFragment : BaseFragment(), StatusbarUpdater {

    companion object {
        /**
         * Argument keys read back in onViewCreated; the two values are only used together, as the
         * replace-mode pair.
         */
        const val ARG_REPLACE_SECTION_ID = "arg-replace-section-id"
        const val ARG_REPLACE_OPTION_ID = "arg-replace-option-id"

        @JvmStatic
        fun newInstance(replaceSectionId: String?, replaceOptionId: String?): ChooseProfilePromptsFragment {
            return ChooseProfilePromptsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_REPLACE_SECTION_ID, replaceSectionId)
                    putString(ARG_REPLACE_OPTION_ID, replaceOptionId)
                }
            }
        }
    }

    private val viewModel: ChooseProfilePromptsViewModel by viewModels()

    private lateinit var binding : FrChooseProfilePromptsBinding

    private var isTablet = false
    /**
     * Kept across emissions so a refresh stays on the same tab; while null, the first category is
     * opened instead.
     */
    private var previouslyOpenedCategoryId: String? = null
    /**
     * Both replace ids are cleared after a normal save, so later picks in this fragment no longer
     * run in replace mode.
     */
    private var replaceSectionId: String? = null
    private var replaceOptionId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrChooseProfilePromptsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        replaceSectionId = arguments?.getString(ARG_REPLACE_SECTION_ID)
        replaceOptionId = arguments?.getString(ARG_REPLACE_OPTION_ID)

        // Sizes the spacer view to the real status bar height so the content starts below it.
        binding.vStatusbar.layoutParams = binding.vStatusbar.layoutParams.apply {
            height = UiUtils.getStatusBarHeight(binding.vStatusbar.context)
        }

        // Views and listeners are set up before the observer is attached and the load is started,
        // so every emission finds a configured screen.
        prepareReconnect()
        prepareTabs()
        prepareQuestions()
        prepareCancelButton()

        setupViewModel()

        viewModel.loadProfilePromptsOptions()

        isTablet = UiUtils2.isTablet(requireActivity())
    }

    private fun setupViewModel() {
        viewModel.data.observe(viewLifecycleOwner) {
            // Null emissions are ignored and leave the current screen untouched.
            if (it == null) {
                return@observe
            }

            when(it.status) {
                Status.LOADING -> {
                    // The refresh layout serves only as a loading spinner, since pulling is
                    // disabled in prepareQuestions.
                    binding.srlQuestions.isRefreshing = true
                }
                Status.SUCCESS -> {
                    binding.srlQuestions.isRefreshing = false

                    binding.tvTitle.text = it.data?.title

                    // A section counts as filled when any of its questions is highlighted. For
                    // example, a section "a" with one highlighted question puts "a" in the list.
                    val filledSectionIds : MutableList<String?> = mutableListOf()

                    it.data?.questions?.sections?.forEach { icProfilePromptQuestionSection ->
                        if (icProfilePromptQuestionSection.items.any { icProfilePromptQuestion -> icProfilePromptQuestion.isHighlighted }) {
                            filledSectionIds.add(icProfilePromptQuestionSection.id)
                        }
                    }

                    val categories = mutableListOf<ICProfilePromptCategory>()

                    // Category ids are matched against section ids, and the active flag is written
                    // into the loaded category objects themselves. With the example above,
                    // category "a" becomes active and every other category is marked inactive.
                    it.data?.categories?.items?.forEach { icProfilePromptCategory ->
                        icProfilePromptCategory.active = filledSectionIds.contains(icProfilePromptCategory.id)

                        categories.add(icProfilePromptCategory)
                    }

                    // A previously opened category that no longer exists leaves nothing selected
                    val openedCategory =
                        if (previouslyOpenedCategoryId != null) categories.find { category -> category.id == previouslyOpenedCategoryId }
                        else categories.firstOrNull()

                    // The selected flag is set before the tab adapter is built, so the opened tab
                    // is drawn as selected.
                    openedCategory?.selected = true

                    binding.rvTabs.adapter = ChooseProfilePromptsTabsAdapter(categories) {
                        selectCategory(it)
                    }

                    // A null category hides the question list rather than leaving a stale one on
                    // screen.
                    selectCategory(openedCategory)
                }
                Status.ERROR -> {
                    // The reconnect view stays visible until Retry hides it and loads again.
                    binding.vgReconnect.root.makeVisible()
                    binding.srlQuestions.isRefreshing = false
                }
            }
        }
    }

    private fun selectCategory(category: ICProfilePromptCategory?) {
        if (category == null) {
            binding.rvQuestions.makeGone()
        } else {
            // The questions come from the section whose id equals the category id. If no section
            // matches, the list is empty.
            val items = viewModel.data.value?.data?.questions?.sections?.find { it.id == category.id }?.items ?: listOf()
            val widgets = viewModel.data.value?.data?.widgets ?: listOf()
            val enableReplace = !replaceSectionId.isNullOrBlank() && !replaceOptionId.isNullOrBlank()

            // The two lambdas route a tapped question to addPrompt and the random-prompt action to
            // findRandomPrompt.
            binding.rvQuestions.adapter = ChooseProfilePromptsQuestionAdapter(category, items, widgets, enableReplace, isTablet, { icProfilePromptQuestion, sectionId ->
                addPrompt(icProfilePromptQuestion, sectionId)
            }) {
                findRandomPrompt()
            }
            binding.rvQuestions.makeVisible()

            // Recorded only for a real category, so a missing category keeps the earlier id.
            previouslyOpenedCategoryId = category.id
        }
    }

    /**
     * Does nothing when no section matches or when every question in the chosen section is already
     * highlighted.
     */
    private fun findRandomPrompt() {
        if (!replaceSectionId.isNullOrBlank() && !replaceOptionId.isNullOrBlank()) {
            // Replacing: pick a free question from the section being replaced
            val sectionId = viewModel.data.value?.data?.questions?.sections?.find {
                it.id == replaceSectionId
            }

            sectionId?.let { section ->
                val availableQuestions = section.items.filter { !it.isHighlighted }
                if (availableQuestions.isNotEmpty()) {
                    val random = availableQuestions.random()
                    addPrompt(random, section.id)
                }
            }
        } else {
            // Otherwise pick from the first section without any answered question
            val sections = viewModel.data.value?.data?.questions?.sections

            // For example, with sections A (one highlighted question) and B (none), B is chosen,
            // and its first such match wins.
            sections?.find { !it.items.any { item -> item.isHighlighted } }?.let { section ->
                val availableQuestions = section.items.filter { !it.isHighlighted }
                if (availableQuestions.isNotEmpty()) {
                    val random = availableQuestions.random()
                    addPrompt(random, section.id)
                }
            }
        }
    }

    private fun addPrompt(icProfilePromptQuestion: ICProfilePromptQuestion?, sectionId: String) {
        if (icProfilePromptQuestion == null) return
        // In replace mode, questions that already have a value are ignored, so only unanswered
        // questions can become the replacement.
        if (!replaceSectionId.isNullOrBlank() && !replaceOptionId.isNullOrBlank() && !icProfilePromptQuestion.value.isNullOrBlank()) return

        val title = icProfilePromptQuestion.title
        val value = icProfilePromptQuestion.value ?: ""
        val placeholder = icProfilePromptQuestion.placeholder ?: ""
        // Falls back to "Save" when the loaded data carries no save button title.
        val positiveTab = viewModel.data.value?.data?.editScreen?.buttons?.save?.title ?: "Save"

        val fragment = EditProfilePromptFragment.instance(title, value, placeholder, positiveTab, sectionId, icProfilePromptQuestion.id, replaceSectionId, replaceOptionId, object : EditProfilePromptFragment.ProfilePromptFragmentCallback {
            override fun positiveActionTriggered(updatedValue: String) {
                // The dialog can call back after this fragment is detached, and then the result is
                // dropped.
                if (!isAdded || activity == null) return

                // In replace mode a non-blank answer only announces the update and leaves the
                // screen. No local data changes and the view model is not refreshed.
                if (!replaceSectionId.isNullOrBlank() && !replaceOptionId.isNullOrBlank() && updatedValue.isNotBlank()) {
                    binding.srlQuestions.isRefreshing = false

                    EventBus.getDefault().post(ProfilePromptUpdatedEvent())
                    activity?.onBackPressed()

                    return
                }

                // Remove replace options
                replaceSectionId = null
                replaceOptionId = null

                EventBus.getDefault().post(ProfilePromptUpdatedEvent())

                // These are the loaded question objects themselves, so setting the value below
                // changes the view model's current data.
                val questions = viewModel.data.value?.data?.questions?.sections?.flatMap { it.items } ?: listOf()

                questions.forEach {
                    if (it.id == icProfilePromptQuestion.id) {
                        it.value = updatedValue
                        it.resetHighlightedIfEmpty()
                    }
                }

                val highlightedIds = questions.filter { it.isHighlighted }

                // The count is over all sections. For example, three highlighted questions close
                // the screen, while two trigger a refresh that rebuilds the tabs and the list.
                if (highlightedIds.size >= 3) {
                    activity?.onBackPressed()
                } else {
                    viewModel.refresh(questions)
                }
            }

            override fun negativeActionTriggered() {
                System.out.print("negative")
            }
        })

        // The dialog is shown through childFragmentManager, which ties it to this fragment.
        fragment.show(childFragmentManager, "EditProfilePromptFragment")
    }

    private fun prepareReconnect() {
        binding.vgReconnect.root.makeGone()

        // Hides the error view before reloading, so a new ERROR shows it again.
        binding.vgReconnect.btRetry.setOnClickListener {
            binding.vgReconnect.root.makeGone()
            viewModel.loadProfilePromptsOptions()
        }
    }

    private fun prepareTabs() {
        binding.rvTabs.layoutManager = WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Spacing between tabs uses the shared general margin dimension.
        binding.rvTabs.addItemDecoration(ChooseProfilePromptsTabDecorator(resources.getDimensionPixelSize(R.dimen.new_general_margin)))
    }

    private fun prepareQuestions() {
        binding.srlQuestions.setColorSchemeResources(R.color.colorPrimary5, R.color.colorSecondary5, R.color.colorTertiary5)
        // Pull-to-refresh is disabled, so only code sets the refreshing state.
        binding.srlQuestions.isEnabled = false

        binding.rvQuestions.layoutManager = WrapLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    private fun prepareCancelButton() {
        binding.ibClose.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarPrimary(activity)
        UiUtils.makeStatusBarTextDark(activity)
    }

    /**
     * This screen is shown without the tab bar.
     */
    override fun hasTabbar(): Boolean {
        return false
    }
}
