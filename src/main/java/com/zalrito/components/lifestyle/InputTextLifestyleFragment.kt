/*
 * Shows one free-text lifestyle question, lets the user type and save an answer, then moves on to
 * the next lifestyle or finishes the activity. The arguments give the current lifestyle, an
 * optional fixed question and the ids still to fill. onCreate copies them into fields, and
 * onViewCreated wires the views, attaches observers and asks LifestyleQuestionViewModel for a
 * question. The question LiveData drives loading, retry and filling of the form, while each
 * keystroke recomputes the counter, button state and format error. A successful save arrives
 * through shouldClose, which reuses this same fragment for the next lifestyle by rewriting its
 * arguments and loading again.
 */
package com.zalrito.components.lifestyle

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.databinding.FragmentInputTextLifestyleBinding
import com.zalrito.shared.Event
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.lifestyles.ICLifestyleQuestion
import com.zalrito.shared.models.survey.OnboardingSurveyData
import com.zalrito.shared.pojo.ICToast
import com.zalrito.utils.FontsManager
import com.zalrito.utils.UiUtils
import com.zalrito.widget.TopSnackbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

// Drops surrogate characters and other symbols (emoji) from typed input
fun EditText.filterEmoji(): InputFilter {
    return object : InputFilter {
        /**
         * Rebuilds the whole source sequence character by character and always returns the
         * filtered copy, so input made only of dropped characters becomes an empty insertion.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            var filtered = StringBuilder()
            for (i in 0..source.length - 1) {
                var c = source[i]
                if (Character.getType(c) == Character.SURROGATE.toInt() || Character.getType(c) == Character.OTHER_SYMBOL.toInt()) {
                } else {
                    filtered.append(c)
                }
            }
            return filtered
        }
    }
}

class InputTextLifestyleFragment : Fragment() {

    companion object {
        private const val ARG_LIFESTYLE_ID = "arg-item-id"
        private const val ARG_LIFESTYLES_IDS = "arg-items-ids"
        private const val ARG_QUESTION_ID = "arg-question-id"
        @JvmStatic
        fun newInstance(survey: OnboardingSurveyData?, lifestyleId: Int, lifestylesIds: IntArray?, questionId: Int?): InputTextLifestyleFragment = InputTextLifestyleFragment().apply {
            val bundle = Bundle().apply {
                putInt(ARG_LIFESTYLE_ID, lifestyleId)
                questionId?.let {
                    putInt(ARG_QUESTION_ID, it)
                }
                putIntArray(ARG_LIFESTYLES_IDS, lifestylesIds)
                putParcelable("arg-survey", survey)
            }
            arguments = bundle
        }
    }

    /**
     * Assigned in onCreateView; every view access below assumes the view has been created.
     */
    private lateinit var binding: FragmentInputTextLifestyleBinding

    private var lifestyleId: Int = 0
    private var lifestylesIds: IntArray? = null
    /**
     * Zero means no fixed question, which makes loads pick a random question for lifestyleId.
     */
    private var questionId: Int = 0
    val viewModel by viewModel<LifestyleQuestionViewModel>()
    private val analyzer: AnalyzerTool by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so 0 doubles as the absent value, and a
        // fragment created without a lifestyle id fails immediately.
        lifestyleId = arguments?.getInt(ARG_LIFESTYLE_ID) ?: 0
        if (lifestyleId == 0) throw IllegalArgumentException("InputTextLifestyleFragment should have lifestyle id in arguments")

        lifestylesIds = arguments?.getIntArray(ARG_LIFESTYLES_IDS)
        questionId = arguments?.getInt(ARG_QUESTION_ID) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and initial visibility are set first, so the observers attached next and the
        // load started after them act on a prepared layout.
        setupSubviews()
        setupViewModel()
        if (questionId > 0)
            viewModel.loadQuestion(questionId)
        else
            viewModel.loadRandomQuestion(lifestyleId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentInputTextLifestyleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Logged every time the view is destroyed, which also happens on configuration changes,
        // not only when the user leaves.
        analyzer.logEvent(AnalyzerEventNames.Lifestyles.QuestionScreenClosed.value, emptyMap())
        super.onDestroyView()
    }

    private fun setupSubviews() {
        binding.tvSkip.makeGone()

        // The hint stays empty until a loaded question supplies its placeholder.
        binding.etAnswer.hint = ""
        binding.etAnswer.doAfterTextChanged { text ->
            val charsLeft = viewModel.charsMaxLimit - text.toString().length
            if (charsLeft < 0) {
                binding.tvCounter.makeGone()
                binding.tvCounterError.makeVisible()
                binding.btPrimaryAction.isEnabled = false
            } else {
                binding.tvCounter.makeVisible()
                binding.tvCounterError.makeGone()
                // Within the limit, the view model decides from the trimmed text whether saving is
                // allowed.
                binding.btPrimaryAction.isEnabled = viewModel.canSave(text.toString().trim())
            }
            binding.tvCounter.text = charsLeft.toString()
            binding.tvCounterError.text = charsLeft.toString()
            binding.btPrimaryAction.text = viewModel.buttonText(text.toString().trim())
            // A non-null message from checkAnswerFormat on the untrimmed text is shown below the
            // field; null hides it.
            viewModel.checkAnswerFormat(binding.etAnswer.text.toString())?.let {
                binding.tvError.text = it
                binding.tvError.makeVisible()
            } ?: binding.tvError.makeGone()
        }
        // Done saves under the same enabled check as the button. Returning false leaves the
        // keyboard's default Done handling in place.
        binding.etAnswer.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                saveAnswer()
            false
        }

        binding.ibClose.setOnClickListener {
            UiUtils.hideSoftKeyboardFromView(binding.etAnswer)
            activity?.onBackPressed()
        }
        binding.btPrimaryAction.setOnClickListener {
            saveAnswer()
        }
        // The button stays hidden until the first successful question load reveals it in
        // populateScreen.
        binding.btPrimaryAction.makeGone()
        binding.ibShuffle.makeGone()

        // Retry repeats the load choice of onViewCreated, using the current fields, so it follows
        // any switch made by replaceLifestyleQuestion.
        binding.vgReconnect.btRetry.setOnClickListener { if (questionId > 0) viewModel.loadQuestion(questionId) else viewModel.loadRandomQuestion(lifestyleId) }
    }

    private fun saveAnswer() {
        // A save happens only while the button is enabled, so an over-limit or unsavable answer,
        // or a save already in progress, is ignored for both the button and the Done key.
        if (binding.btPrimaryAction.isEnabled) {
            viewModel.question.value?.data?.let { question ->
                val errorMessage = viewModel.saveQuestionAnswer(question.id, binding.etAnswer.text.toString())
                if (errorMessage == null) {
                    binding.tvError.makeGone()
                    // Disabling blocks a second submit until shouldClose reports ERROR or SUCCESS
                    // and re-enables the button.
                    binding.btPrimaryAction.isEnabled = false
                    UiUtils.hideSoftKeyboardFromView(binding.etAnswer)
                } else if (errorMessage.isNotBlank()) {
                    binding.tvError.text = errorMessage
                    binding.tvError.makeVisible()
                }
            }
        }
    }

    private fun setupViewModel() {
        // Any non-null message is shown as a top snackbar.
        viewModel.deleteNotification.observe(viewLifecycleOwner, Observer<String> {
            it?.let { message ->
                showToast(ICToast("notice", message))
            }
        })

        viewModel.question.observe(viewLifecycleOwner, Observer<Event<ICLifestyleQuestion>> {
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
                    // Reads the question from the LiveData's current value rather than from the
                    // emitted event; populateScreen then sets the button label and reveals the
                    // button.
                    populate(viewModel.question.value?.data)
                    populateScreen()
                }
            }
        })

        viewModel.shouldClose.observe(viewLifecycleOwner, Observer<Event<Boolean>> {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.ERROR -> {
                    // After a failed save the button comes back so the user can retry, and the
                    // typed text is kept.
                    binding.btPrimaryAction.isEnabled = true
                    hideLoading()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    binding.btPrimaryAction.isEnabled = true
                    // Moves on using the list held in the field, which replaceLifestyleQuestion
                    // keeps up to date.
                    fillAnotherLifestyle(lifestylesIds)
                }
            }
        })
    }

    private fun fillAnotherLifestyle(lifestylesIds: IntArray?) {
        // Finishes when nothing besides the current lifestyle is left. Example: lifestyleId 3 with
        // ids [3, 5, 7] goes to 5 keeping [7]; then 5 with [7] goes to 7 keeping []; then []
        // finishes.
        if (lifestylesIds == null || lifestylesIds.isEmpty() || (lifestylesIds.size == 1 && lifestylesIds.first() == lifestyleId)) {
            activity?.finish()
        } else {
            // continue with the first other lifestyle, keeping the rest for later
            val remaining = lifestylesIds.first { it != lifestyleId }
            replaceLifestyleQuestion(remaining, lifestylesIds.filter { it != lifestyleId && it != remaining }.toIntArray())
        }
    }

    private fun replaceLifestyleQuestion(lifestyleId: Int, lifestylesIds: IntArray?) {
        // The new values go into the arguments as well as the fields, so a recreated fragment
        // reads the current lifestyle in onCreate. The question id is reset to 0 so this load and
        // later ones pick a random question.
        arguments?.apply {
            putInt(ARG_LIFESTYLE_ID, lifestyleId)
            putIntArray(ARG_LIFESTYLES_IDS, lifestylesIds)
            putInt(ARG_QUESTION_ID, 0)
        }

        this.lifestyleId = arguments?.getInt(ARG_LIFESTYLE_ID) ?: 0
        this.lifestylesIds = arguments?.getIntArray(ARG_LIFESTYLES_IDS)
        this.questionId = arguments?.getInt(ARG_QUESTION_ID) ?: 0

        // The view is reused, so populate overwrites the title, question, hint and answer when the
        // new question arrives.
        viewModel.loadRandomQuestion(lifestyleId)
    }

    private fun populateScreen() {
        // Uses the trimmed current text, so the label matches what the text watcher would set.
        binding.btPrimaryAction.text = viewModel.buttonText(binding.etAnswer.text?.trim().toString())
        binding.btPrimaryAction.makeVisible()
    }

    private fun populate(question: ICLifestyleQuestion?) {
        question ?: return

        // Logged on every successful load, including each switch to another lifestyle.
        analyzer.logEvent(AnalyzerEventNames.Lifestyles.QuestionScreenOpen.value, mapOf("Type" to "text", "questionId" to question.id.toString()))

        binding.tvTitle.text = question.lifestyleLabel
        binding.tvQuestion.text = question.title
        binding.etAnswer.hint = question.placeholder
        // setText fires the doAfterTextChanged watcher, which refreshes the counters, button and
        // format error for the stored answer; a null answer leaves the field empty.
        binding.etAnswer.setText(question.answer?.value)

        // setFilters erases previous filters so we must apply all filters at the same time
        binding.etAnswer.filters = arrayOf<InputFilter>(
            binding.etAnswer.filterEmoji()
        )
        // Recomputed from the loaded answer. Unlike the watcher, this sets only the plain
        // counter's text, not which counter is visible.
        binding.tvCounter.text =
            (viewModel.charsMaxLimit - binding.etAnswer.text.toString().length).toString()
        // Here the limit is checked against the trimmed length, and canSave decides the rest.
        binding.btPrimaryAction.isEnabled = binding.etAnswer.text.toString().trim().let {
            if (it.length > viewModel.charsMaxLimit)
                false
            else viewModel.canSave(binding.etAnswer.text.toString().trim())
        }

        // Focus and the soft keyboard come up after each load so the user can type at once.
        binding.etAnswer.requestFocus()
        UiUtils.showSoftKeyboardForView(binding.etAnswer)
    }

    private fun showLoading() {
        // Resetting alpha to 0 first makes every show fade in from transparent over 300 ms, even
        // if an earlier hide left the view partly visible.
        binding.loadingAnimation.alpha = 0f
        binding.loadingAnimation.makeVisible()
        binding.loadingAnimation.animate().alpha(1f).setDuration(250L + 50L).start()
    }

    private fun hideLoading() {
        // Fades out over 150 ms and removes the view from layout only after the fade ends, so it
        // stays visible while fading.
        binding.loadingAnimation.animate().alpha(0f).setDuration(100L + 50L)
            .withEndAction { binding.loadingAnimation.makeGone() }.start()
    }

    private fun hideReconnect() {
        binding.vgReconnect.root.makeGone()
    }

    private fun showReconnect() {
        binding.vgReconnect.root.makeVisible()
    }

    private fun showToast(toast: ICToast) {
        // Without an attached activity there is no window, so nothing is shown.
        val anchor = activity?.window ?: return
        val view = anchor.decorView
        val snackbar = TopSnackbar.make(view, toast.text, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        // The height covers the status bar plus the toolbar dimension, so the snackbar fills the
        // top area of the screen.
        params.height = UiUtils.getStatusBarHeight(requireContext()) + resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
        snackbarView.layoutParams = params
        snackbarView.setBackgroundResource(R.color.colorSecondary5)
        val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        textView.typeface = FontsManager.getInstance().getTypeface("cabinet-grotesk-medium.otf")
        // Fixes the text at three lines, whatever the message length.
        textView.setLines(3)
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0)
        textView.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.snackbar_button_padding)
        textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        snackbar.show()
    }
}
