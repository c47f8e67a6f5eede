/*
 * Shows a popup dialog with a title, a description, an optional score footer and three lines of
 * actions, each a bold title followed by a smaller description, all read from the arguments that
 * newInstance packs. onCreateView reads those arguments, marks the first popularity score as seen
 * in DataStorage, fills the views and logs an analytics event. onStart then styles the window. If
 * a PopularityAnchorViewProvider was set through setAnchorViewProviderCallback and returns a view,
 * onStart also moves the popup near that view and points the triangle at it. The callback must
 * therefore be set before onStart runs, or the dialog stays at the bottom.
 */
package com.zalrito.components.popularity

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment

import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.databinding.PopularityScorePopupBinding
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.storage.DataStorage

import java.io.Serializable

import org.koin.android.ext.android.inject

class PopularityScoreDialogFragment : DialogFragment() {

    /**
     * These lateinit fields are filled only from arguments, so the fragment must be built through
     * newInstance; otherwise loadPopularityData reads them uninitialized and throws.
     */
    private lateinit var title: String
    private var score: String? = null
    private lateinit var description: String
    private var anchorView: View? = null

    private lateinit var actionTitle: String
    private var actions: Serializable? = null
    private lateinit var binding: PopularityScorePopupBinding
    private val analyzer: AnalyzerTool by inject()

    private val dataStorage: DataStorage by inject()

    private var anchorViewProviderCallback: PopularityAnchorViewProvider? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PopularityScorePopupBinding.inflate(inflater)
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        arguments?.apply {
            title = getString(TITLE).toString()
            // score stays null unless the argument is non-empty, which drives the footer check in
            // loadPopularityData.
            if (getString(SCORE).isNullOrEmpty().not()) {
                score = getString(SCORE).toString()
            }
            description = getString(DESCRIPTION).toString()
            actionTitle = getString(ACTION_TITLE).toString()
            actions = getSerializable(ACTIONS)
        }
        // This is cleared on every view creation, including recreation after a configuration
        // change.
        dataStorage.firstPopularityScore = false
        loadPopularityData()
        analyzer.logEvent(AnalyzerEventNames.PopularityScore.PopularityScoreTooltipClicked.value, null)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setDimAmount(0.7F)
        }
        // The anchor is fetched again on every start, so the position is recomputed if the anchor
        // has moved.
        anchorView = anchorViewProviderCallback?.getAnchorView()
        anchorView?.let { locateDialog(it) }
    }

    fun setAnchorViewProviderCallback(callback: PopularityAnchorViewProvider) {
        anchorViewProviderCallback = callback
    }

    private fun loadPopularityData() {
        binding.popularityTitle.text = title
        binding.popularityDescription.text = description
        // Null, empty, "0" and "0.0" hide the footer, but "0.00" would still be shown. When the
        // footer is hidden, the bottom padding becomes general_side_margin so the content doesn't
        // end flush.
        if (score.isNullOrEmpty() || score == "0" || score == "0.0") {
            binding.footer.makeGone()
            val marginBottom = resources.getDimensionPixelSize(R.dimen.general_side_margin)
            binding.dialogContent.setPadding(
                binding.dialogContent.paddingLeft,
                binding.dialogContent.paddingTop,
                binding.dialogContent.paddingRight,
                marginBottom
            )
        } else {
            binding.percentageScore.text = score
        }
        binding.popularityActionTitle.text = actionTitle
        // Map values are taken by position in pairs (0,1), (2,3) and (4,5) as title and
        // description. The map needs at least six values, or elementAt throws, and the order
        // follows the map's iteration order.
        binding.popularityAction0.text = buildActions(0, 1)
        binding.popularityAction1.text = buildActions(2, 3)
        binding.popularityAction2.text = buildActions(4, 5)
    }

    private fun locateDialog(anchorView: View) {
        // If the parent is not a FrameLayout, the cast yields null and every margin and gravity
        // change below is skipped.
        val layoutParam = binding.popularityScorePopup.layoutParams as? FrameLayout.LayoutParams
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        val anchorPositions = IntArray(2)
        anchorView.getLocationOnScreen(anchorPositions)
        val anchorTop = anchorPositions[1]
        layoutParam?.bottomMargin = 0
        layoutParam?.gravity = Gravity.BOTTOM
        binding.popularityScorePopup.layoutParams = layoutParam
        // With the window gravity set to TOP, the top margin below is measured from the top of the
        // window.
        dialog?.window?.setGravity(Gravity.TOP)
        // The popup is placed 50dp above the anchor's screen top. For example, an anchor at
        // y=800px on a density-2 screen gives a top margin of 800 - 100 = 700px.
        layoutParam?.topMargin = anchorTop - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics
        ).toInt()
        layoutParam?.gravity = Gravity.TOP
        binding.popularityScorePopup.layoutParams = layoutParam
        locateTriangle(anchorView, binding.triangleViewTop)
    }

    private fun buildActions(indexTitle: Int, indexDescription: Int): SpannableStringBuilder {
        // This unchecked cast throws ClassCastException if the serialized actions are not a Map.
        val text = actions as Map<String, String>
        val title = text.values.elementAt(indexTitle)
        val description = text.values.elementAt(indexDescription)
        val titleSpan = SpannableString(title)
        titleSpan.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val descriptionSpan = SpannableString(description)
        descriptionSpan.setSpan(
            RelativeSizeSpan(0.9f),
            0,
            description.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val spannable = SpannableStringBuilder()
        spannable.append(titleSpan)
        // The single space separates the bold title from the description, which is drawn at 90%
        // size.
        spannable.append(" ")
        spannable.append(descriptionSpan)
        return spannable
    }

    private fun locateTriangle(anchorView: View, triangleView: View) {
        val triangleParam = triangleView.layoutParams as? RelativeLayout.LayoutParams
        val anchorPositions = IntArray(2)
        anchorView.getLocationOnScreen(anchorPositions)
        val anchorX = anchorPositions[0]
        // The offset is in raw pixels, not dp. For example, an anchor at x=400 with a popup start
        // padding of 16 gives 400 - 16 - 30 = 354.
        triangleParam?.leftMargin = anchorX - binding.popularityScorePopup.paddingStart - 30
        triangleView.layoutParams = triangleParam
        // The triangle is made visible only on this path, which runs only when an anchor view
        // exists.
        triangleView.visibility = View.VISIBLE
    }

    companion object {
        private const val TITLE = "title"
        private const val SCORE = "score"
        private const val DESCRIPTION = "description"
        private const val ACTION_TITLE = "action_title"
        private const val ACTIONS = "actions"

        fun newInstance(
            title: String,
            score: String?,
            description: String,
            actionTitle: String,
            actions: Map<String, String>
        ): PopularityScoreDialogFragment {
            val popupFragment = PopularityScoreDialogFragment()

            val bundle = Bundle()
            bundle.putString(TITLE, title)
            // An empty or null score is left out, so onCreateView finds no score and hides the
            // footer.
            if (score.isNullOrEmpty().not()) {
                bundle.putString(SCORE, score)
            }
            bundle.putString(DESCRIPTION, description)
            bundle.putString(ACTION_TITLE, actionTitle)
            // This throws ClassCastException if the given map's implementation is not
            // Serializable.
            bundle.putSerializable(ACTIONS, actions as Serializable)

            popupFragment.arguments = bundle
            return popupFragment
        }
    }
}
