/*
 * Shows one survey question with its answer options and a closing button, and logs analytics
 * events as the user moves through it. The survey arrives in the arguments bundle and is handed to
 * the view model along with the fragment itself, which implements SurveyView. Those SurveyView
 * methods fill the title and list, end the flow, or swap in the next question. Answer taps record
 * an event name and typed text goes into params, and a later button tap logs that event with
 * params and asks the view model to continue.
 */
package com.zalrito.components.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.databinding.FragmentSurveyBinding
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.models.survey.OnboardingSurveyData
import com.zalrito.shared.models.survey.OnboardingSurveyOption
import com.zalrito.utils.UiUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SurveyFragment: Fragment(), SurveyView , SurveyAnswersAdapter.OnAnswerInteractionListener{

    companion object {
        fun newInstance(survey: OnboardingSurveyData): SurveyFragment {
            val fragment = SurveyFragment()
            val args = Bundle()
            args.putParcelable(SurveyActivity.ARG_SURVEY, survey)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentSurveyBinding

    val viewModel by viewModel<SurveyViewModel>()

    private val analyzer: AnalyzerTool by inject()
    /**
     * Stays empty until an answer tap supplies a String tag, and while it is empty button taps are
     * ignored.
     */
    private var surveyEventName: String = ""

    /**
     * Extra analytics parameters sent with the next answer event. Only the "text" key is ever
     * written, so later typing replaces earlier typing.
     */
    private val params = mutableMapOf<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.makeStatusBarTextDark(activity)
        UiUtils.makeStatusBarPrimary(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Throws when the bundle lacks the survey. The throw below covers a null arguments
            // bundle.
            if (it.getParcelable<OnboardingSurveyData>(SurveyActivity.ARG_SURVEY) == null) throw IllegalArgumentException(
                "ICSurvey must be supplied inside bundle"
            )
            val survey: OnboardingSurveyData = it.getParcelable(SurveyActivity.ARG_SURVEY)!!
            viewModel.setup(survey, this)
            setupSubviews()
            // Runs on every view creation, including when the view is recreated.
            analyzer.logEvent(viewModel.openQuestionEvent, null)

        } ?: throw IllegalArgumentException("ICSurvey must be supplied inside bundle")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onTextEntered(answer: OnboardingSurveyOption, text: String) {
        // Keeps only the latest text, which is sent and cleared on the next button tap that has an
        // event name.
        params["text"] = text
    }

    private fun setupSubviews() {
        setupClose()
        setupList()
    }

    private fun setupClose() {
        binding.ibClose.setOnClickListener {
            // Finishes the whole activity rather than returning to an earlier question.
            analyzer.logEvent(viewModel.closeQuestionEvent, null)
            activity?.finish()
        }
    }

    private fun setupList() {
        val mLayoutManager = WrapLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvAnswers.layoutManager = mLayoutManager
        binding.rvAnswers.setHasFixedSize(true)
    }

    override fun populateQuestion(question: String) {
        // The question is used as a key into the translation map and the title shows its value. A
        // question with no entry makes first() throw NoSuchElementException.
        binding.tvQuestionTitle.text = viewModel.translationsRepository.onBoardingSurveyTranslation().filter { it.key ==  question}.values.first()
    }

    override fun populateAnswers(answers: List<OnboardingSurveyOption>) {
        // Builds one row per option plus a trailing button row. Three options give four items, and
        // the last one holds the button.
        val items = mutableListOf<SurveyListItem>()
        for (sur in answers) {
            items.add(SurveyListItem(sur, null))
        }
        // The label comes from the "survey_complete" translation and may be null, and the button
        // starts disabled.
        val button = SurveyButton( buttonText = viewModel.translationsRepository.onBoardingSurveyTranslation().get("survey_complete"), enabled = false)
        items.add(SurveyListItem(null, button,))
        binding.rvAnswers.adapter = SurveyAnswersAdapter(items,viewModel.translationsRepository.onBoardingSurveyTranslation(), {
            val tag = it.tag
            // A button tag logs the chosen answer's event with any typed text, clears params and
            // lets the view model advance. A String tag is remembered as the current answer's
            // event, so the last tapped answer wins.
            if(tag is SurveyButton) {
                if (surveyEventName.isNotEmpty()) {
                    analyzer.logEvent(surveyEventName, if (params.isNotEmpty()) params else null)
                    params.clear()
                    viewModel.continueSurvey()
                }
            } else if (tag is String){
                surveyEventName = tag
            }
        }, this)
    }

    override fun surveyCompleted( eventName: String) {
        // Logs the final event before closing the host activity.
        analyzer.logEvent(eventName,null)
        activity?.finish()
    }

    override fun proceedToNextQuestion(survey: OnboardingSurveyData, eventName: String) {
        analyzer.logEvent( eventName, null)
        // The new fragment replaces this one under the same TAG, so looking up by TAG keeps
        // finding the current question.
        val fragment =  newInstance( survey)
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, SurveyActivity.TAG)
            .setCustomAnimations(
                R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent, R.anim.slide_out_right_child
            )
            .commit()
    }

}
