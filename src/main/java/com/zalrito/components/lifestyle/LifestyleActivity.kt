/*
 * Hosts the lifestyle flow in one fragment container. It first asks the view model whether an
 * intro is needed, then shows either the intro fragment or a content fragment. The step extra,
 * written by `instance`, picks one of three content fragments: the groups picker, the user's list,
 * or a text input for a single item. Every fragment is tagged with `FRAGMENT_TAG`, so back
 * handling can find whichever one is current. Window UI flags saved at creation are restored when
 * the content screen appears, and a refresh event is posted on the default EventBus when the
 * activity is destroyed.
 */
package com.zalrito.components.lifestyle

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import com.zalrito.R
import com.zalrito.activity.BaseConfigurationActivity
import com.zalrito.components.selectlist.RefreshProfile
import com.zalrito.databinding.ActivityLifestyleBinding
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.survey.OnboardingSurveyData
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class LifestyleActivity : BaseConfigurationActivity() {

    companion object {
        const val ARG_STEP = "arg-step"
        const val ARG_SOURCE = "arg-source"
        const val ARG_OPEN_ITEM_ID = "arg-open-item-id"
        const val ARG_OPEN_NEXT_ITEMS_IDS = "arg-open-next-items-ids"
        const val ARG_OPEN_QUESTION_ID = "arg-open-question-id"

        const val ARG_SURVEY = "arg-survey"
        const val FRAGMENT_TAG = "LIFESTYLES"

        /**
         * Any argument except `from` and `step` may be null. The step is stored by its enum name,
         * and `setupContentScreen` turns it back with `Step.valueOf`.
         */
        fun instance(
            from: Context,
            step: Step,
            source: String?,
            lifestyleId: String?,
            nextLifestyleIds: IntArray?,
            questionId: String?,
        ): Intent {
            val intent = Intent(from, LifestyleActivity::class.java)
            intent.putExtra(ARG_STEP, step.name)
            intent.putExtra(ARG_SOURCE, source)
            intent.putExtra(ARG_OPEN_ITEM_ID, lifestyleId)
            intent.putExtra(ARG_OPEN_NEXT_ITEMS_IDS, nextLifestyleIds)
            intent.putExtra(ARG_OPEN_QUESTION_ID, questionId)
            return intent
        }
    }

    private lateinit var binding: ActivityLifestyleBinding
    /**
     * Holds the decor view flags captured in `onCreate`. `setupContentScreen` writes them back
     * after the intro has replaced them with fullscreen flags.
     */
    private var systemUiVisibility = 0
    private var survey: OnboardingSurveyData? = null
    private val viewModel: LifestylesIntroViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Remembered so the content screen can restore it after the intro
        systemUiVisibility = window.decorView.systemUiVisibility

        binding = ActivityLifestyleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.decorView.rootView.setBackgroundColor(Color.TRANSPARENT)

        setupSubviews()
        setupViewModel()

        // The result arrives through the `shouldShowIntro` observer set up just above. The retry
        // button calls this again.
        viewModel.loadIntro()
    }

    /**
     * Back only proceeds when the current tagged fragment allows it. The groups and list fragments
     * are asked through `canClose()`, and the text input fragment always closes. Any other
     * fragment under the tag, such as the intro, falls through every branch, so the back press is
     * ignored.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) is SelectLifestylesFragment) {
            val lifestyleFragment: SelectLifestylesFragment =
                supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as SelectLifestylesFragment
            if (lifestyleFragment.canClose()) {
                onBackPressedDispatcher.onBackPressed()
            }
        } else if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) is MyLifestylesFragment) {
            val lifestyleFragment: MyLifestylesFragment =
                supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as MyLifestylesFragment
            if (lifestyleFragment.canClose()) {
                onBackPressedDispatcher.onBackPressed()
            }
        } else if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) is InputTextLifestyleFragment) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whatever the reason the activity is closing.
        EventBus.getDefault().post(RefreshProfile())
    }

    private fun setupSubviews() {
        binding.vgReconnect.btRetry.setOnClickListener { viewModel.loadIntro() }
    }

    private fun setupViewModel() {
        // Each emission adds or replaces a fragment, so repeated values put a new fragment in the
        // container each time.
        viewModel.shouldShowIntro.observe(this) {
            if (it) {
                setupIntroScreen()
            } else {
                setupContentScreen()
            }
        }
    }

    private fun setupIntroScreen() {
        // On API 35 and up the container padding is cleared. Below 35 the status bar is made
        // transparent instead.
        if (Build.VERSION.SDK_INT >= 35) {
            binding.fragmentContainer.setPadding(0, 0, 0, 0)
        }
        if (Build.VERSION.SDK_INT < 35) {
            UiUtils.makeStatusBarTransparent(this)
        }
        UiUtils.makeStatusBarTextLight(this)
        // Lets the intro draw behind the status bar. The earlier flags stay saved in
        // `systemUiVisibility`.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val fragment = LifestylesIntroFragment.newInstance(intent.getStringExtra(ARG_SOURCE))
        // Uses add, while the content screen uses replace, so moving to content removes the intro
        // under the same tag.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, FRAGMENT_TAG)
            .commit()
    }

    private fun setupContentScreen() {
        UiUtils.makeStatusBarTextDark(this)
        if (Build.VERSION.SDK_INT < 35) {
            UiUtils.makeStatusBarPrimary(this)
        }
        // Puts back the flags saved in `onCreate`, undoing the intro's fullscreen layout.
        window.decorView.systemUiVisibility = systemUiVisibility

        if (intent.extras != null) {
            val stepStrValue = intent.extras?.getString(ARG_STEP)
            if (stepStrValue != null) {
                // `valueOf` throws `IllegalArgumentException` if the stored name matches no `Step`
                // constant.
                val step = Step.valueOf(stepStrValue!!)
                when (step) {
                    Step.Groups -> {
                        val fragment = SelectLifestylesFragment.newInstance(
                            survey,
                            intent.getStringExtra(ARG_SOURCE)
                        )
                        supportFragmentManager.beginTransaction().replace(
                            R.id.fragment_container,
                            fragment,
                            FRAGMENT_TAG
                        ).commit()
                    }

                    Step.My -> {
                        val openItemId = intent.getStringExtra(ARG_OPEN_ITEM_ID)
                        val openQuestionId = intent.getStringExtra(ARG_OPEN_QUESTION_ID)

                        // A null or blank item id opens the full list. Any other id opens the text
                        // input for that one item.
                        if (openItemId.isNullOrBlank()) {
                            val fragment = MyLifestylesFragment.newInstance(
                                survey,
                                intent.getStringExtra(ARG_SOURCE),
                                openItemId,
                                openQuestionId
                            )

                            supportFragmentManager.beginTransaction().replace(
                                R.id.fragment_container,
                                fragment,
                                FRAGMENT_TAG
                            ).commit()
                        } else {
                            // `toInt()` expects a numeric id: "12" becomes 12, and a non-numeric
                            // value throws `NumberFormatException`.
                            val fragment = InputTextLifestyleFragment.newInstance(
                                survey,
                                openItemId.toInt(),
                                (intent.extras ?: null)?.getIntArray(ARG_OPEN_NEXT_ITEMS_IDS),
                                if (openQuestionId.isNullOrBlank()) null else openQuestionId.toInt()
                            )
                            supportFragmentManager.beginTransaction().replace(
                                R.id.fragment_container,
                                fragment,
                                FRAGMENT_TAG
                            ).commit()
                        }
                    }
                }

                // Set only once a content fragment has been chosen, so the intro keeps drawing
                // edge to edge.
                binding.root.fitsSystemWindows = true
                return
            }
        }
        // Reached when the intent has no extras or no step string.
        throw IllegalArgumentException("Intent for LifestyleActivity should have Step in bundle")
    }

    /**
     * Goes straight to the content screen without asking the view model again.
     */
    fun closeIntro() {
        setupContentScreen()
    }

    private fun hideReconnect() {
        binding.vgReconnect.root.makeGone()
    }

    private fun showReconnect() {
        binding.vgReconnect.root.makeVisible()
    }


}
