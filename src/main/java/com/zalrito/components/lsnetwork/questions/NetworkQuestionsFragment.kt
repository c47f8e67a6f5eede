/*
 * Shows a two-step set of questions for joining the network held in the repository's
 * networkBanner: first the application questions that still lack an answer, then the verification
 * questions. onViewCreated attaches the LiveData observers and then calls loadData, which asks the
 * view model for the questions. The data stream drives the loading, reconnect and list states, and
 * populate builds one answer field per question. Each field is tagged with its question id, and
 * its text watcher sends every edit to the view model. The action button either rebuilds the list
 * for verification or saves the answers, and a failed save shows a top snackbar.
 */
package com.zalrito.components.lsnetwork.questions

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.reporting.KeyboardAvoidingFragment
import com.zalrito.databinding.FragmentNetworkQuestionsBinding
import com.zalrito.databinding.LayoutNetworkQuestionBinding
import com.zalrito.databinding.LayoutNetworkSwitchBinding
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.pojo.NetworkQuestionsData
import com.zalrito.utils.FontsManager
import com.zalrito.utils.UiUtils
import com.zalrito.widget.TopSnackbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Keeps no answers in its own fields; every edit goes straight to the view model, and the button
 * checks completeness there rather than reading the views.
 */
class NetworkQuestionsFragment : Fragment(), KeyboardAvoidingFragment {

    private lateinit var binding: FragmentNetworkQuestionsBinding
    /**
     * Koin's viewModel() delegate resolves the instance lazily, on first access in setupViewModel.
     */
    val viewModel: NetworkQuestionsViewModel by viewModel()
    private val analytics: AnalyzerTool by inject()

    companion object {
        fun instance(): NetworkQuestionsFragment = NetworkQuestionsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNetworkQuestionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the first loadData call, so its LOADING and result
        // emissions reach this view; as LiveData they also get the latest value on attach.
        setupViewModel()

        // With application answers incomplete the tap does nothing. populate skips every
        // application question for which hasAnswer is true, so once those are answered a rebuild
        // lands in the verification branch; only when both steps are filled does the tap save.
        binding.btAction.setOnClickListener {
            if (viewModel.hasApplicationFilled()) {
                if (viewModel.hasVerificationFilled()) {
                    // With no banner the tap is ignored: no analytics event and no save.
                    viewModel.lifestylesNetworksRepository.networkBanner.value?.let {
                        analytics.logEvent(AnalyzerEventNames.Approved.NetworkApplyClicked, mapOf(Pair("value", it.name)))
                        viewModel.saveQuestions(it.id)
                    }
                } else {
                    // Rebuilds from the last loaded data instead of fetching again.
                    populate(viewModel.data.value?.data)
                }

            }
        }
        // Retry reruns the full load, which also resets the title and clears the texts.
        binding.vgReconnect.btRetry.setOnClickListener { loadData() }
        loadData()
    }

    private fun loadData() {
        // Without a banner nothing is requested, so the screen stays empty and no loading state
        // appears.
        viewModel.lifestylesNetworksRepository.networkBanner.value?.let {
            // "%name%" is replaced with the network name; for example "Join %name%" with name
            // "Runners" gives "Join Runners".
            binding.tvTitle.text = viewModel.translationsRepository.networksTranslation().questions.title.replace("%name%", it.name)
            // Description and button text stay blank until populate picks the step and fills them.
            binding.tvDescription.text = ""
            binding.btAction.text = ""
            viewModel.loadQuestions(it.id)
        }
    }

    private fun setupViewModel() {
        viewModel.data.observe(viewLifecycleOwner) {
            when(it.status) {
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
                    populate(it.data)
                }
            }
        }

        viewModel.saveAnswers.observe(viewLifecycleOwner) {
            when(it.status) {
                Status.LOADING -> { /* nothing to do */
                }
                // Only an ICErrorResponse payload produces a warning; an error carrying any other
                // data shows nothing.
                Status.ERROR -> {
                    (it.data as? ICErrorResponse)?.let { error -> showWarning(error.data.message) }
                }
                Status.SUCCESS -> {
                    print("ok")
                }
            }
        }
    }

    private fun populate(data: NetworkQuestionsData?) {
        // Guards both callers, the observer and the button; the requireContext and resources calls
        // below need an attached fragment.
        if (data == null || !isAdded) {
            return
        }

        // Each call rebuilds the list from scratch: scroll to top, then drop the old rows along
        // with their watchers and listeners.
        binding.svContent.smoothScrollTo(0, 0)
        binding.vgQuestions.removeAllViews()

        val layoutInflater = LayoutInflater.from(requireContext())

        // Set once any application question still lacks an answer; it chooses between the
        // application and verification branches below.
        var hasApplicationToAdd = false
        data.applicationQuestions.forEach { question ->
            if (viewModel.hasAnswer(question.id))
                return@forEach

            hasApplicationToAdd = true

            val questionBinding = LayoutNetworkQuestionBinding.inflate(layoutInflater, binding.vgQuestions, false)
            // The stored answer is set before the watcher exists, so filling the field does not
            // echo back through updateQuestion.
            questionBinding.etAnswer.setText(question.answer ?: "")
            questionBinding.etAnswer.hint = question.placeholder
            questionBinding.etAnswer.filters = arrayOf(InputFilter.LengthFilter(question.length))
            questionBinding.tvTitle.text = question.question
            // "%number%" becomes the maximum length; for a length of 150 the hint text shows 150.
            questionBinding.tvLimit.text =
                viewModel.translationsRepository.networksTranslation().questions.answerMaxLength.replace("%number%", question.length.toString())

            questionBinding.etAnswer.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* nothing to do */
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* nothing to do */
                }

                // Reads the question id from the field's tag; until the tag is set, or if it is
                // not an Int, edits are not forwarded.
                override fun afterTextChanged(s: Editable?) {
                    (questionBinding.etAnswer.tag as? Int)?.let { tag ->
                        viewModel.updateQuestion(tag, s?.toString() ?: "")
                    }
                }
            })

            questionBinding.etAnswer.setOnFocusChangeListener { view, has ->
                if (has) {
                    // Scrolls so the field's parent row sits near the top, with a 40-pixel offset
                    // in raw pixels, not dp.
                    binding.svContent.smoothScrollTo(0, (view.parent as ViewGroup).top + 40)
                }
            }

            // The tag is set after the watcher is attached, and the watcher reads it on each edit,
            // so the row's id comes from the tag.
            questionBinding.etAnswer.tag = question.id

            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Each row gets the same top margin so the rows are evenly spaced.
            params.topMargin = resources.getDimensionPixelSize(R.dimen.general_quarter_margin_v5)

            binding.vgQuestions.addView(questionBinding.root, params)
        }

        if (hasApplicationToAdd) {
            binding.ivPhoto.loadImage(data.applicationPicture)

            viewModel.lifestylesNetworksRepository.networkBanner.value?.let { networkBanner ->
                binding.vRingApplication.animate().alpha(1f).setStartDelay(300).setDuration(700).start()
                binding.vRingVerification.alpha = 0f
                binding.tvDescription.text = viewModel.translationsRepository.networksTranslation().questions.applicationQuestionsDescription.replace("%name%", networkBanner.name)
                binding.btAction.text = viewModel.translationsRepository.networksTranslation().questions.applicationButtonText
                val showBinding = LayoutNetworkSwitchBinding.inflate(layoutInflater, binding.vgQuestions, false)
                showBinding.tvTitle.text = viewModel.translationsRepository.networksTranslation().questions.showOnProfileText.replace("%name%", networkBanner.name)
                // The switch is checked before its listener exists, so that change is not
                // reported; the next line sets the view model to true explicitly so it matches the
                // switch on every rebuild.
                showBinding.swShow.isChecked = true
                viewModel.updateShowOnProfile(true)
                showBinding.swShow.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.updateShowOnProfile(isChecked)
                }
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.topMargin = resources.getDimensionPixelSize(R.dimen.general_quarter_margin_v5)

                binding.vgQuestions.addView(showBinding.root, params)
            }
        } else {
            // The verification step lists every verification question, with no hasAnswer filter,
            // and shows the verification picture.
            binding.ivPhoto.loadImage(data.verificationPicture)

            viewModel.lifestylesNetworksRepository.networkBanner.value?.let { networkBanner ->
                binding.vRingApplication.alpha = 0f
                // The verification ring fades in while the application ring is hidden, the reverse
                // of the application step.
                binding.vRingVerification.animate().alpha(1f).setStartDelay(300).setDuration(700).start()
                binding.tvDescription.text = viewModel.translationsRepository.networksTranslation().questions.verificationQuestionsDescription.replace("%name%", networkBanner.name)
                binding.btAction.text = viewModel.translationsRepository.networksTranslation().questions.verificationButtonText
            }

            // Rows are built the same way as the application rows: length filter, limit text,
            // tag-driven watcher and focus scroll.
            data.verificationQuestions.forEach { question ->
                val questionBinding = LayoutNetworkQuestionBinding.inflate(layoutInflater, binding.vgQuestions, false)
                questionBinding.etAnswer.setText(question.answer ?: "")
                questionBinding.etAnswer.hint = question.placeholder
                questionBinding.etAnswer.filters = arrayOf(InputFilter.LengthFilter(question.length))
                questionBinding.tvTitle.text = question.question
                questionBinding.tvLimit.text =
                    viewModel.translationsRepository.networksTranslation().questions.answerMaxLength.replace("%number%", question.length.toString())
                questionBinding.etAnswer.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) { /* nothing to do */
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* nothing to do */
                    }

                    override fun afterTextChanged(s: Editable?) {
                        (questionBinding.etAnswer.tag as? Int)?.let { tag ->
                            viewModel.updateQuestion(tag, s?.toString() ?: "")
                        }
                    }
                })

                questionBinding.etAnswer.setOnFocusChangeListener { view, has ->
                    if (has) {
                        binding.svContent.smoothScrollTo(0, (view.parent as ViewGroup).top + 40)
                    }
                }

                questionBinding.etAnswer.tag = question.id

                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.topMargin = resources.getDimensionPixelSize(R.dimen.general_quarter_margin_v5)

                binding.vgQuestions.addView(questionBinding.root, params)
            }
        }

        // A blank view as tall as the bottom tab bar ends the list, leaving room for the last row
        // to scroll above it.
        binding.vgQuestions.addView(View(requireContext()), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.bottom_tabbar_height_v2)))
    }

    private fun showLoading() {
        // Alpha is reset to 0 first so each show fades in from transparent over 300 ms, even if
        // the view was partly visible.
        binding.loadingAnimation.alpha = 0f
        binding.loadingAnimation.makeVisible()
        binding.loadingAnimation.animate().alpha(1f).setDuration(300).start()
    }

    private fun hideLoading() {
        // The view becomes gone only in the end action, after the 150 ms fade, so it keeps its
        // space while fading.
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
     * Does nothing if the fragment has no activity or window; the snackbar is attached to the
     * window's decor view.
     */
    fun showWarning(message: String) {
        activity?.window?.let { window ->
            TopSnackbar.make(window.decorView, message, Snackbar.LENGTH_SHORT)
                .setDuration(3_000)
                .apply {
                    view.let {
                        val layoutParams = it.layoutParams as FrameLayout.LayoutParams
                        // The height equals the status bar plus the toolbar, so the warning covers
                        // that top area.
                        layoutParams.height =
                            UiUtils.getStatusBarHeight(requireContext()) + resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
                        it.layoutParams = layoutParams

                        it.setBackgroundResource(R.color.colorVermilion5)

                        FontsManager.getInstance().let { fontsmgr ->
                            val textView =
                                it.findViewById<View>(MaterialR.id.snackbar_text) as TextView
                            textView.typeface = fontsmgr.getTypeface("cabinet-grotesk-medium.otf")
                            // Three fixed lines keep the text height the same whatever the message
                            // length.
                            textView.setLines(3)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorWhite
                                )
                            )
                            textView.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_warning, 0, 0, 0
                            )
                            textView.compoundDrawablePadding =
                                resources.getDimensionPixelSize(R.dimen.snackbar_button_padding)
                            textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        }
                    }
                }
                .show()
        }
    }

    override fun keyboardShown() {
        // While the keyboard is open, the header shrinks to the status bar plus the toolbar
        // height, leaving more room for the fields.
        binding.vgHeader.layoutParams.height = UiUtils.getStatusBarHeight(requireContext()) + resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
    }

    override fun keyboardHidden() {
        // The header returns to its own dimension resource when the keyboard closes.
        binding.vgHeader.layoutParams.height = resources.getDimensionPixelSize(R.dimen.network_questions_header_size)
    }
}
