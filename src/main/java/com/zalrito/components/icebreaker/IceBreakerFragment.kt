/*
 * Shows a bottom sheet with one ice-breaker question at a time, drawn from an ICIceBreaker passed
 * in the arguments. The question list is shuffled once in onCreate, and the refresh button rotates
 * it with a flip animation. Each button records its outcome in sheetAction and dismisses the
 * sheet, and onDismiss turns that value into a callback and an analytics event. Build the fragment
 * through instance(), so that both the arguments and the callback are set; views are populated
 * only after onCreate has read the arguments.
 */
package com.zalrito.components.icebreaker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.controller.tooltip.ReplyTooltipController
import com.zalrito.databinding.FrIceBreakerBinding
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.icebreaker.ICIceBreaker
import com.zalrito.shared.models.icebreaker.ICIceBreakerButton
import com.zalrito.utils.IconUtils
import com.zalrito.utils.UiUtils
import org.koin.android.ext.android.inject

class IceBreakerFragment : BottomSheetDialogFragment() {

    private val analyzer: AnalyzerTool by inject()

    private lateinit var iceBreaker: ICIceBreaker
    private lateinit var binding: FrIceBreakerBinding

    /**
     * Holds the shuffled questions. The element at index 0 is always the one on screen, and
     * refresh rotates the list rather than indexing into it.
     */
    private val questions = arrayListOf<String>()

    // 1 = cancel, 2 = send
    private var sheetAction: Int = 0

    /**
     * Kept only in this field, not in the arguments, so an instance recreated from saved state has
     * no callback and the ?. calls in onDismiss do nothing.
     */
    private var questionCallback: IceBreakerFragmentCallback? = null

    interface IceBreakerFragmentCallback {
        fun cancelIceBreakerQuestion()
        fun sendIceBreakerQuestion(question: String)
    }

    companion object {
        const val TAG = "IceBreakerFragment"
        private const val ARG_DATA = "arg-data"

        fun instance(iceBreaker: ICIceBreaker, callback: IceBreakerFragmentCallback): IceBreakerFragment {
            return IceBreakerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_DATA, iceBreaker)
                }
                questionCallback = callback
            }
        }
    }

    /**
     * Skipping the collapsed state and starting expanded opens the sheet at full height and keeps
     * it from settling halfway.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrIceBreakerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // Fails fast when the fragment was created without instance(), because every later step
        // reads iceBreaker.
        iceBreaker = arguments?.getParcelable(ARG_DATA) ?: throw IllegalArgumentException("ICIceBreaker should be provided in arguments")
        // The questions are shuffled here only, so recreating the view does not reorder them.
        questions.addAll(iceBreaker.questions.shuffled())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSubviews()
        analyzer.logEvent(AnalyzerEventNames.IceBreaker.Open.value, null)
    }

    /**
     * When sheetAction is 0 (the sheet closed without a button or the empty-list path), only Close
     * is logged and no callback runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (sheetAction == 1) {
            questionCallback?.cancelIceBreakerQuestion()
            analyzer.logEvent(AnalyzerEventNames.IceBreaker.Close.value, null)
        } else if (sheetAction == 2) {
            // Sends the text currently shown in the view, which after refreshes is the head of the
            // rotated list.
            questionCallback?.sendIceBreakerQuestion(binding.tvQuestion.text.toString())
            analyzer.logEvent(AnalyzerEventNames.IceBreaker.Send.value, null)
        } else {
            analyzer.logEvent(AnalyzerEventNames.IceBreaker.Close.value, null)
        }
        super.onDismiss(dialog)
    }

    private fun setupTitle(title: String?) {
        binding.tvTitle.text = title
        // A null or blank title hides the view instead of leaving an empty gap.
        binding.tvTitle.isVisible = !title.isNullOrBlank()
    }

    private fun setupText(text: String?) {
        binding.tvText.text = UiUtils.fromHtml(text)
        binding.tvText.isVisible = !text.isNullOrBlank()
    }

    /**
     * A null button hides its view, so the layout can show zero, one or two buttons.
     */
    private fun setupButton(button: ICIceBreakerButton?, view: Button) {
        if (button != null) {
            view.makeVisible()
            view.text = UiUtils.fromHtml(button.title)
        } else {
            view.makeGone()
        }
    }

    private fun setupQuestion(question: String?) {
        binding.tvQuestion.text = question
    }

    private fun setupRefresh(icon: String?, iconTooltip: String?) {
        if (icon != null) {
            val drawable = IconUtils.getDrawableForIcon(binding.ibRefresh.context, icon)
            // Icon names without a bundled drawable are handed to loadImage to fetch.
            if (drawable == null) {
                binding.ibRefresh.loadImage(icon)
            } else {
                binding.ibRefresh.setImageDrawable(drawable)
            }
            binding.ibRefresh.makeVisible()
        } else {
            binding.ibRefresh.makeGone()
        }

        binding.ibRefresh.setOnClickListener {
            // Moves the head to the tail, so [a, b, c] becomes [b, c, a] and b is shown. With a
            // single question the list stays the same and the same text is shown again.
            val firstQuestion = questions.removeAt(0)
            questions.add(firstQuestion)

            binding.ibRefresh.animate().alpha(0f).setDuration(200).start()
            // The question rotates to 90 degrees, where it is edge-on and the text swap is hidden,
            // then jumps to -90 and turns back to 0.
            binding.tvQuestion.animate().rotationX(90f).setDuration(300).withEndAction {
                binding.tvQuestion.text = questions.first()
                binding.tvQuestion.rotationX = -90f
                binding.tvQuestion.animate().rotationX(0f).setDuration(300).start()
                binding.ibRefresh.animate().alpha(1f).setDuration(400).start()
            }.start()

            analyzer.logEvent(AnalyzerEventNames.IceBreaker.Change.value, null)
        }

        if (iconTooltip != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                // The tooltip is posted one second later, so it checks first that the fragment is
                // still attached.
                if (isAdded && activity != null) {
                    ReplyTooltipController(
                        binding.ibRefresh,
                        iconTooltip,
                        1209600,
                        ReplyTooltipController.Type.IceBreakerRefresh
                    ).show()
                }
            }, 1000)
        }
    }

    private fun setupSubviews() {
        // Runs before any view is filled in; sheetAction 1 makes onDismiss report a cancel.
        if (questions.isEmpty()) {
            // Nothing to show: close as cancelled.
            sheetAction = 1
            dismissAllowingStateLoss()
            return
        }

        setupTitle(iceBreaker.title)
        setupText(iceBreaker.text)
        // With a single button, only the primary view shows it.
        setupButton(iceBreaker.buttons.firstOrNull(), binding.btPrimary)
        // drop(1).lastOrNull gives null for one button, the second for two, and the last for
        // three, skipping the middle one.
        setupButton(iceBreaker.buttons.drop(1).lastOrNull(), binding.btSecondary)
        setupQuestion(questions.first())
        setupRefresh(iceBreaker.refreshIcon, iceBreaker.refreshIconTooltip)

        // The primary button sends and the secondary one cancels; both defer the outcome to
        // onDismiss.
        binding.btPrimary.setOnClickListener {
            sheetAction = 2
            dismissAllowingStateLoss()
        }

        binding.btSecondary.setOnClickListener {
            sheetAction = 1
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns the same style that onCreate passes to setStyle.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
