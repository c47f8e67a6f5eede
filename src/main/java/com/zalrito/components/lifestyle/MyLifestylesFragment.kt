/*
 * Shows the user's lifestyles as a centered flow-layout list with a header, a progress bar and
 * footer actions, and sends taps on to screens that answer or edit lifestyle questions. On view
 * creation it wires the static controls, observes the view model's items and then starts a load.
 * Each SUCCESS emission first opens any deep-linked item named in the arguments, then fills or
 * refreshes the adapter and picks the screen mode. Every navigation replaces
 * R.id.fragment_container under the tag "LIFESTYLES", and the survey data and source given to
 * newInstance travel to later screens through the arguments bundle.
 */
package com.zalrito.components.lifestyle

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.databinding.FragmentMyLifestylesBinding
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.survey.OnboardingSurveyData
import com.zalrito.utils.UiUtils
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyLifestylesFragment : Fragment() {

    private lateinit var binding: FragmentMyLifestylesBinding
    /**
     * Set while an answer-id lookup is running so that more item taps are ignored, and cleared
     * when that lookup's LiveData emits.
     */
    private var pauseTapWhileLoadingIds = false
    private val analyzer: AnalyzerTool by inject()
    val viewModel by viewModel<MyLifestylesViewModel>()
    /**
     * Recomputed by populateScreen on each successful load: Update when the view model reports the
     * user can continue, otherwise Clean.
     */
    private var mode: Mode = Mode.Clean

    enum class Mode {
        Clean,
        Update
    }

    companion object {
        /**
         * Stores the item and question ids as ints only when they are non-blank, so a missing id
         * reads back later as the default 0. Non-blank text must parse as an Int, because toInt
         * throws otherwise; "12" is stored as 12.
         */
        @JvmStatic
        fun newInstance(survey: OnboardingSurveyData?, source: String?, lifestyleId: String?, questionId: String?): MyLifestylesFragment {
            val fragment = MyLifestylesFragment()
            val bundle = Bundle()
            bundle.putString("arg-source", source)
            bundle.putParcelable("arg-survey", survey)

            if (!lifestyleId.isNullOrBlank()) {
                bundle.putInt("arg-open-item-id", lifestyleId.toInt())
            }
            if (!questionId.isNullOrBlank()) {
                bundle.putInt("arg-open-question-id", questionId.toInt())
            }

            fragment.arguments = bundle
            return fragment
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyLifestylesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Views and the observer are set up before loadMyLifestyles, so the first status the load
     * emits already reaches showLoading.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSubviews()
        setupViewModel()
        viewModel.loadMyLifestyles()

        // A missing source is logged as an empty string rather than null.
        analyzer.logEvent(AnalyzerEventNames.Lifestyles.MyLifestylesOpen.value, mapOf("Source" to arguments?.getString("arg-source").orEmpty()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        analyzer.logEvent(AnalyzerEventNames.Lifestyles.MyLifestylesClose.value, emptyMap())
    }

    private fun setupSubviews() {
        binding.vgReconnect.btRetry.setOnClickListener {
            viewModel.loadMyLifestyles()
        }

        // Close asks for confirmation first: the positive button only dismisses the dialog, and
        // the negative one finishes the whole activity.
        binding.ibClose.setOnClickListener {
            AlertDialog.Builder(requireContext(), R.style.ProfilePromptSheetTheme)
                .setTitle(viewModel.closeAlertTitle)
                .setMessage(viewModel.closeAlertText)
                .setPositiveButton(viewModel.closeAlertPositive) { di, _ -> di.dismiss() }
                .setNegativeButton(viewModel.closeAlertNegative) { _, _ ->
                    activity?.finish()
                }
                .create()
                .show()
        }

        // Texts are blank and the header and footer hidden until populateScreen fills them after
        // the first successful load.
        binding.tvMyLifestylesTitle.text = ""
        binding.tvMyLifestylesSubtitle.text = ""
        binding.pbProgress.progress = 0
        binding.vgHeader.makeGone()
        binding.vgFooter.makeGone()

        binding.btPrimaryAction.text = ""
        binding.btPrimaryAction.setOnClickListener {
            // A null from answerNext means nothing is logged and no screen opens.
            viewModel.answerNext()?.let {
                analyzer.logEvent(AnalyzerEventNames.Lifestyles.MyLifestylesAddMoreClick.value, mapOf("lifestyleId" to it.toString()))
                answerLifestyle(it)
            }
        }

        binding.btSecondaryAction.text = ""
        binding.btSecondaryAction.setOnClickListener {
            activity?.finish()
        }

        binding.btTertiaryAction.makeGone()
        binding.btTertiaryAction.text = ""
        binding.btTertiaryAction.setOnClickListener {
            // An empty back stack means this screen was reached without a previous entry, so it
            // replaces itself with the selection screen; otherwise back returns to the earlier
            // fragment.
            if (parentFragmentManager.backStackEntryCount == 0) {
                val data: OnboardingSurveyData? = arguments?.getParcelable("arg-survey")
                val sourceValue: String? = arguments?.getString("arg-source")

                val fragment = SelectLifestylesFragment.newInstance(data, sourceValue)
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment, "LIFESTYLES")
                    .commit()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        val layoutManager = FlowLayoutManager()
        layoutManager.setAlignment(Alignment.CENTER)
        layoutManager.setAutoMeasureEnabled(true)
        binding.rvMyLifestylesItems.layoutManager = layoutManager
        // The 10dp item spacing is converted to pixels for the current density; at density 2.0
        // that gives 20 pixels.
        binding.rvMyLifestylesItems.addItemDecoration(LifestyleItemDecorator(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                resources.displayMetrics
            ).toInt()
        ))
    }

    private fun setupViewModel() {
        // Each emission switches the loading and reconnect views, and only SUCCESS changes the
        // content.
        viewModel.items.observe(viewLifecycleOwner) {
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

                    //check openItem
                    checkItemToOpen()

                    populateItems()
                    populateScreen()
                }
            }
        }
    }

    private fun showLoading() {
        // The loading view starts fully transparent and fades in over 300 ms.
        binding.loadingAnimation.alpha = 0f
        binding.loadingAnimation.makeVisible()
        binding.loadingAnimation.animate()
            .alpha(1f)
            .setDuration(300)
            .start()
    }

    private fun hideLoading() {
        binding.loadingAnimation.animate()
            .alpha(0f)
            .setDuration(150)
            .withEndAction {
                // The view is set to gone only after the 150 ms fade-out ends, so the fade stays
                // visible.
                binding.loadingAnimation.makeGone()
            }
            .start()
    }

    private fun hideReconnect() {
        binding.vgReconnect.root.makeGone()
    }

    private fun showReconnect() {
        binding.vgReconnect.root.makeVisible()
    }

    private fun populateItems() {
        // Missing data is treated as an empty list.
        val items = viewModel.items.value?.data ?: arrayListOf()
        // The adapter and its tap callback are created only once; later loads pass the new list to
        // refresh.
        if (binding.rvMyLifestylesItems.adapter == null) {
            val adapter = MyLifestylesAdapter(items
            ) { itemId, isOpen ->
                if (pauseTapWhileLoadingIds) return@MyLifestylesAdapter
                analyzer.logEvent(AnalyzerEventNames.Lifestyles.MyLifestylesClick.value, mapOf("lifestyleId" to itemId.toString()))
                // For an isOpen item, the view model is asked for a question id and the edit
                // screen opens with that id. Any other item goes to answerLifestyle.
                if (isOpen) {
                    pauseTapWhileLoadingIds = true
                    val idsLiveData = viewModel.loadAnswersIds(itemId)
                    idsLiveData.observe(viewLifecycleOwner) { idsEvent ->
                        pauseTapWhileLoadingIds = false
                        val questionId = idsEvent?.data
                        if (idsEvent?.status == Status.SUCCESS && questionId != null) {
                            editQuestionAnswer(itemId, questionId)
                        } else {
                            Toast.makeText(requireContext(), "Should not happen", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    answerLifestyle(itemId)
                }
            }
            binding.rvMyLifestylesItems.adapter = adapter
        } else {
            if (binding.rvMyLifestylesItems.adapter is MyLifestylesAdapter) {
                (binding.rvMyLifestylesItems.adapter as MyLifestylesAdapter).refresh(items)
            }
        }
    }

    private fun checkItemToOpen() {
        // A missing key reads as 0, which means none. Both ids must be positive to edit a
        // question; item 5 with question 0 opens answering for item 5 instead.
        val itemToOpen = arguments?.getInt("arg-open-item-id", 0) ?: 0
        val questionToOpen = arguments?.getInt("arg-open-question-id", 0) ?: 0
        if (questionToOpen > 0 && itemToOpen > 0) {
            editQuestionAnswer(itemToOpen, questionToOpen)
            arguments?.remove("arg-open-question-id")
            arguments?.remove("arg-open-item-id")
        } else if (itemToOpen > 0) {
            answerLifestyle(itemToOpen)
            arguments?.remove("arg-open-item-id")
        }
    }

    private fun populateScreen() {
        // The mode follows canContinue at the time of this successful load.
        mode = if (viewModel.canContinue()) Mode.Update else Mode.Clean

        binding.pbProgress.progress = viewModel.fillProgress()
        binding.vgHeader.makeVisible()

        when (mode) {
            Mode.Update -> {
                binding.tvMyLifestylesTitle.text = viewModel.screen.myLifestylesContinueTitle
                binding.tvMyLifestylesSubtitle.text = UiUtils.fromHtml(viewModel.screen.myLifestylesContinueText ?: "")
                binding.btPrimaryAction.text = viewModel.screen.myLifestylesContinueButtonText
                // In Update mode the primary button is always enabled; in Clean mode it follows
                // canContinue.
                binding.btPrimaryAction.isEnabled = true
                binding.btSecondaryAction.text = viewModel.screen.myLifestylesContinueButtonCloseText
                binding.btSecondaryAction.makeVisible()
                binding.btTertiaryAction.makeGone()
            }
            Mode.Clean -> {
                binding.tvMyLifestylesTitle.text = viewModel.screen.myLifestylesTitle
                binding.tvMyLifestylesSubtitle.text = UiUtils.fromHtml(viewModel.screen.myLifestylesText ?: "")
                binding.btPrimaryAction.text = viewModel.screen.myLifestylesButton
                binding.btPrimaryAction.isEnabled = viewModel.canContinue()
                binding.btSecondaryAction.makeGone()
                binding.btTertiaryAction.text = viewModel.screen.myLifestylesEditSelectionText
                binding.btTertiaryAction.makeVisible()
            }
        }
        binding.vgFooter.makeVisible()
    }

    /**
     * Pushes the editor for a single question onto the back stack, so back returns here. No list
     * of remaining ids is passed.
     */
    private fun editQuestionAnswer(lifestyleId: Int, questionId: Int) {
        analyzer.logEvent(AnalyzerEventNames.Lifestyles.MyLifestylesEditAnswerClick.value, mapOf("questionId" to questionId.toString()))
        val data: OnboardingSurveyData? = arguments?.getParcelable("arg-survey")
        val fragment = InputTextLifestyleFragment.newInstance(data, lifestyleId, null, questionId)
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "LIFESTYLES")
            .addToBackStack("LIFESTYLES")
            .commit()
    }

    private fun answerLifestyle(lifestyleId: Int) {
        val data: OnboardingSurveyData? = arguments?.getParcelable("arg-survey")
        // Collects the ids of the other items without answers, with a null hasAnswers counting as
        // unanswered. With items 1 (answered), 2 and 3, and lifestyleId 2, this gives [3]. The
        // value is null if no data has loaded.
        val ids: IntArray? = viewModel.items.value?.data?.filter { it.id != lifestyleId && it.hasAnswers != true }?.map { it.id }?.toIntArray()
        val fragment = InputTextLifestyleFragment.newInstance(data, lifestyleId, ids, null)
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "LIFESTYLES")
            .addToBackStack("LIFESTYLES")
            .commit()
    }

    /**
     * Reports only whether the close button is currently visible.
     */
    fun canClose(): Boolean {
        return binding.ibClose.visibility == View.VISIBLE
    }
}
