/*
 * Shows an open-question prompt with a collapsing header and a list of question cards, and saves
 * the user's choice to the profile. The fragment must be built through newInstance so that the
 * prompt arrives as a parcelable argument. onViewCreated reads that argument, takes the service
 * from a BaseAPIActivity host and fills the views, hiding each section whose prompt field is null.
 * A pick from the list calls saveProfile, posts the returned question on EventBus and goes back,
 * and each destroy posts a profile refresh event.
 */
package com.zalrito.components.openquestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.components.selectlist.RefreshProfile
import com.zalrito.fragment.BaseFragment
import com.zalrito.helper.PhotoItemDecorator
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICOpenQuestionPrompt
import com.zalrito.service.callback.ICSimpleKotlin4ServiceCallback
import com.zalrito.shared.pojo.ICProfileResponse
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2

import kotlinx.android.synthetic.main.fr_select_open_question.*

import org.greenrobot.eventbus.EventBus

class SelectOpenQuestionFragment : BaseFragment() {

    companion object {

        private const val ARG_PROMPT = "arg-prompt"

        fun newInstance(prompt: ICOpenQuestionPrompt) =
                SelectOpenQuestionFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_PROMPT, prompt)
                    }
                }
    }

    private lateinit var prompt: ICOpenQuestionPrompt

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_select_open_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is BaseAPIActivity) {
            mService = (activity as BaseAPIActivity).service
        }
        // A missing argument throws at once, so the lateinit prompt is set before the rest of this
        // method reads it.
        arguments?.getParcelable<ICOpenQuestionPrompt?>(ARG_PROMPT)?.let {
            prompt = it
        } ?: throw IllegalArgumentException("ICOpenQuestionPrompt shuold be present in fragment argument, use newInstance() method to instantiate fragment")

        // Extend the toolbar below the status bar
        (toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams).let {
            // Example: a clean height of 56px plus a 24px status bar gives an 80px toolbar.
            it.height = toolbar.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) + UiUtils.getStatusBarHeight(toolbar.context)
            toolbar.layoutParams = it
        }
        (toolbar as? ViewGroup)?.let {
            // Each child is pushed down by the status bar height and keeps the clean toolbar
            // height, so its content sits just under the status bar inside the taller toolbar.
            for (i in 0 until it.childCount) {
                it.getChildAt(i)?.layoutParams = (it.getChildAt(i).layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = UiUtils.getStatusBarHeight(toolbar.context)
                    height = toolbar.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
                }
            }
        }

        ib_back.setOnClickListener { activity?.onBackPressed() }

        prompt.questions?.let {
            rv_questions.apply {
                visibility = View.VISIBLE
                layoutManager = WrapLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                addItemDecoration(PhotoItemDecorator(LinearLayoutManager.VERTICAL, resources.getDimensionPixelSize(R.dimen.general_margin), true))
                // selectionListener is a property initializer, and those run when the fragment is
                // constructed, so it is already set by the time onViewCreated uses it here.
                adapter = OpenQuestionsAdapter(it, selectionListener)
            }
        } ?: run { rv_questions.visibility = View.GONE }

        prompt.icon?.let {
            iv_open_question_icon.loadImage(this, it)
        }

        tv_open_question_toolbar_title.visibility = View.INVISIBLE
        prompt.title?.let {
            tv_open_question_title.text = it
            tv_open_question_toolbar_title.text = it
            // Show the toolbar title once the large title has scrolled out of view
            abl_open_question.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, i ->
                if (!isAdded)
                    return@OnOffsetChangedListener
                val vertOffset = Math.abs(i)
                // Example: with an 8px half margin, 50dp equal to 150px at 3x density and a 60px
                // title, the threshold is 32 + 150 + 30 = 212px of scroll.
                val offsetIn = resources.getDimension(R.dimen.general_half_margin) * 4 + UiUtils2.dpToPx(appBar.context, 50f) + tv_open_question_title.measuredHeight / 2
                // Below the threshold the toolbar stays transparent with no title. Past it, the
                // title shows on a white, elevated toolbar.
                if (vertOffset < offsetIn) {
                    tv_open_question_toolbar_title.visibility = View.INVISIBLE
                    toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.context, android.R.color.transparent))
                } else {
                    tv_open_question_toolbar_title.visibility = View.VISIBLE
                    toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.context, android.R.color.white))
                    UiUtils.applyElevationWithLightBottomShadow(toolbar)
                }
            })
        } ?: run { tv_open_question_title.visibility = View.GONE }

        prompt.text?.let {
            tv_open_question_text.text = it
        } ?: run { tv_open_question_text.visibility = View.GONE }
        prompt.subtitle?.let {
            tv_open_question_subtitle.text = it
        } ?: run { tv_open_question_subtitle.visibility = View.GONE }
    }

    private val selectionListener = object : OpenQuestionsAdapterListener {
        override fun selectQuestion(text: String) {
            // The text is saved under the "open_question" profile key. Only success is handled
            // here: the returned question, possibly null, is broadcast and the screen closes.
            performApiCall(mService.saveProfile("open_question", text), object : ICSimpleKotlin4ServiceCallback() {
                override fun successResponse(r: ICProfileResponse?) {
                    EventBus.getDefault().post(NewOpenQuestionSelected(r?.openQuestion))
                    activity?.onBackPressed()
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides any keyboard raised by an editable card when the screen loses the foreground.
        UiUtils.hideSoftKeyboardFromView(rv_questions)
    }

    override fun hasTabbar(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether or not a question was saved, so subscribers reload the
        // profile either way.
        EventBus.getDefault().post(RefreshProfile())
    }
}
