/*
 * Hosts one survey screen. The factory methods build launch intents that carry the survey under
 * ARG_SURVEY, and onCreate adds a SurveyFragment built from that extra into the fragment container
 * on first creation. Later questions are swapped in by the fragment itself under the same TAG. The
 * activity supplies only the container, the status bar styling and a slide transition for the
 * activities it starts, and a screening alert action closes it.
 */
package com.zalrito.components.survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalrito.R
import com.zalrito.activity.BaseConfigurationActivity
import com.zalrito.fragment.ScreeningAlertFragment
import com.zalrito.shared.models.survey.ICSurvey
import com.zalrito.shared.models.survey.OnboardingSurveyData
import com.zalrito.utils.UiUtils
import org.koin.core.component.KoinComponent

class SurveyActivity: BaseConfigurationActivity(), ScreeningAlertFragment.ScreeningAlertFragmentListener, KoinComponent {

    companion object {

        const val ARG_SURVEY = "arg-survey"
        const val TAG = "survey-tag"

        fun instance(context: Context, survey: ICSurvey): Intent {
            val intent = Intent(context, SurveyActivity::class.java)
            intent.putExtra(ARG_SURVEY, survey)
            // With CLEAR_TOP, activities above an existing SurveyActivity in the task are cleared
            // instead of another copy being stacked on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
        fun onBoardingSurveyInstance(context: Context, survey:OnboardingSurveyData): Intent {
            val intent = Intent(context, SurveyActivity::class.java)
            intent.putExtra(ARG_SURVEY, survey)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        UiUtils.makeStatusBarTextDark(this)
        UiUtils.makeStatusBarPrimary(this)
        setContentView(R.layout.ac_survey)
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a second SurveyFragment.
        if (savedInstanceState == null) {
            setupSubviews()
        }
    }



    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Every launch through this activity gets the same slide transition pair.
        overridePendingTransition(R.anim.slide_in_right_child, R.anim.slide_out_left_parent)
    }

    private fun setupSubviews() {
        // Reads the extra as OnboardingSurveyData. The throw runs only when the extra is absent,
        // because the let block yields commit()'s non-null result.
        intent.getParcelableExtra<OnboardingSurveyData>(ARG_SURVEY)?.let { survey ->
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, SurveyFragment.newInstance(survey), TAG).commit()
        } ?: throw IllegalArgumentException("There should be ICSurvey in intent")
    }

    override fun onScreeningActionClicked() {
        finish()
    }

}
